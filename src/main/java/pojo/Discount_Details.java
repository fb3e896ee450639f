/*
 * Carries one discount record: its id, name, type, numeric value, a minimum amount and an optional
 * description. The two constructors differ only in whether the description is filled; the shorter
 * one leaves it null. equals and hashCode use the same five fields and leave the description out,
 * so two records that differ only in description count as equal.
 */
package pojo;

import java.util.Objects;

public class Discount_Details {

    int id;
    int min_maount;
    String Discount_name;
    String discount_type;
    Double discount;
    /**
     * Static, so one flag is shared by every instance; it is read and written through the static
     * accessors below.
     */
    public static boolean hasRecord;
    String Desc;
       public Discount_Details(int id,  String  Discount_name, String discount_type, Double discount, int min_maount) {
        this.id = id;
        this.min_maount = min_maount;
        this.Discount_name  = Discount_name;
        this.discount_type = discount_type;
        this.discount = discount;
       
    }
       public Discount_Details(int id,  String  Discount_name, String discount_type, Double discount, int min_maount, String desc) {
        this.id = id;
        this.min_maount = min_maount;
        this.Discount_name  = Discount_name;
        this.discount_type = discount_type;
        this.discount = discount;
        this.Desc = desc;
       
    }

    public static boolean isHasRecord() {
        return hasRecord;
    }

    public static void setHasRecord(boolean hasRecord) {
        Discount_Details.hasRecord = hasRecord;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMin_maount() {
        return min_maount;
    }

    public void setMin_maount(int min_maount) {
        this.min_maount = min_maount;
    }

    public String getDiscount_name() {
        return Discount_name;
    }

    public void setDiscount_name(String Discount_name) {
        this.Discount_name = Discount_name;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
       // Joins name, type and value with colon separators, e.g. name Festive, type percent and
       // value 10.0 give Festive: percent: 10.0; a null field prints as null.
       return this.Discount_name+": "+ this.discount_type+": "+ this.discount;
    }

    @Override
    public int hashCode() {
        // Starts at 5 and folds in each field with multiplier 19; Objects.hashCode turns a null
        // name, type or value into 0, so null fields do not throw.
        int hash = 5;
        hash = 19 * hash + this.id;
        hash = 19 * hash + this.min_maount;
        hash = 19 * hash + Objects.hashCode(this.Discount_name);
        hash = 19 * hash + Objects.hashCode(this.discount_type);
        hash = 19 * hash + Objects.hashCode(this.discount);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Discount_Details other = (Discount_Details) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.min_maount != other.min_maount) {
            return false;
        }
        if (!Objects.equals(this.Discount_name, other.Discount_name)) {
            return false;
        }
        if (!Objects.equals(this.discount_type, other.discount_type)) {
            return false;
        }
        // Objects.equals falls back to Double.equals here, so 0.0 and -0.0 differ and NaN equals
        // NaN, unlike a primitive comparison.
        if (!Objects.equals(this.discount, other.discount)) {
            return false;
        }
        return true;
    }

  
   
}
