/*
 * Describes one item with its code, names, category and subcategory ids, unit price, active flag
 * and a quantity kept as text. The line total is the quantity parsed as an int times the price.
 * getAmount recomputes it on each call, while the amount field holds a copy that only setAmount
 * refreshes and that equals and hashCode compare. The constructor and both setValues methods store
 * the quantity before calling setAmount, because setAmount parses it.
 */
package pojo;

public class Item_Details {

    private int code;
    private String item_name;
    private String short_name;
    private int category;
    private int sub_category;
    private int price;
    private int is_active;
    private String nameandcat;
    public static boolean hasRecord = false;
    /**
     * Cached total read only by equals and hashCode; setQuantity and setPrice leave it unchanged
     * until setAmount runs again.
     */
    private int amount ;
    /**
     * Must hold decimal integer text such as "2" whenever getAmount or setAmount is called; null
     * or other text makes Integer.parseInt throw NumberFormatException.
     */
    private String quantity;
    /**
     * Leaves quantity null, so getAmount and setAmount throw until a quantity is set.
     */
    public Item_Details(){
        
    }
    public Item_Details(String item_name,  String short_name, String quantity, int code, int category,int sub_category,int price,int is_active){
        this.item_name = item_name;
        this.short_name = short_name;
        this.setQuantity(quantity);
        this.code = code;
        this.category = category;
        this.sub_category = sub_category;
        this.price = price;
        this.is_active = is_active;
        // setAmount does not use the price argument; it reads the quantity and price fields set
        // above, e.g. quantity "3" and price 40 store 120.
        this.setAmount(price);
    }

    public static boolean isHasRecord() {
        return hasRecord;
    }

    public static void setHasRecord(boolean hasRecord) {
        Item_Details.hasRecord = hasRecord;
    }

    public String getNameandcat() {
        return nameandcat;
    }

    public void setNameandcat(String nameandcat) {
        this.nameandcat = nameandcat;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getSub_category() {
        return sub_category;
    }

    public void setSub_category(int sub_category) {
        this.sub_category = sub_category;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    
    public int getAmount(){
        // Recomputed from the fields on every call rather than read from amount, so it reflects
        // the latest quantity and price; the int product wraps on overflow.
        return Integer.parseInt(quantity) * this.price;
    }

    public void setAmount(int amount) {
        // Ignores its argument and stores the parsed quantity times the price.
        this.amount =Integer.parseInt(quantity) * this.price;
    }
    
    
    
    /**
     * Fills every field for a single unit: quantity becomes "1", so the stored amount equals the
     * price.
     */
    public void setValues(int code, String item_name,  String short_name, int category, int sub_category,int price,int is_active) {
 
         this.item_name = item_name;
        this.short_name = short_name;
        this.setQuantity("1");
        this.code = code;
        this.category = category;
        this.sub_category = sub_category;
        this.price = price;
        this.is_active = is_active;
        this.setAmount(price);
        
        
    }
      /**
       * Same as setValues but with a caller-given quantity, turned into text by string
       * concatenation, e.g. 4 becomes "4", and with price 25 the stored amount is 100.
       */
      public void setValuesforbill(int code, String item_name,  String short_name, int category, int sub_category,int price,int is_active, int quantity) {
 
         this.item_name = item_name;
        this.short_name = short_name;
        this.setQuantity(""+quantity);
        this.code = code;
        this.category = category;
        this.sub_category = sub_category;
        this.price = price;
        this.is_active = is_active;
        this.setAmount(price);
        
        
    }
    

    @Override
    public String toString() {
       // Prints the name with the short name in brackets, e.g. Tea(T).
       return item_name + "("+this.short_name+")";
    }

    @Override
    public int hashCode() {
        // Mixes the cached amount and each field except nameandcat with multiplier 31, counting
        // null strings as 0; it covers the same fields equals compares.
        int hash = 1;
        hash = 31 * hash + this.amount;
        hash = 31 * hash + this.category;
        hash = 31 * hash + this.code;
        hash = 31 * hash + this.is_active;
        hash = 31 * hash + (this.item_name == null ? 0 : this.item_name.hashCode());
        hash = 31 * hash + this.price;
        hash = 31 * hash + (this.quantity == null ? 0 : this.quantity.hashCode());
        hash = 31 * hash + (this.short_name != null ? this.short_name.hashCode() : 0);
        hash = 31 * hash + this.sub_category;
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
        final Item_Details other = (Item_Details) obj;
        if (this.amount != other.amount) {
            return false;
        }
        if (this.category != other.category) {
            return false;
        }
        if (this.code != other.code) {
            return false;
        }
        if (this.is_active != other.is_active) {
            return false;
        }
        if (this.item_name == null) {
            if (other.item_name != null) {
                return false;
            }
        } else if (!this.item_name.equals(other.item_name)) {
            return false;
        }
        if (this.price != other.price) {
            return false;
        }
        if (this.quantity == null) {
            if (other.quantity != null) {
                return false;
            }
        } else if (!this.quantity.equals(other.quantity)) {
            return false;
        }
        if (this.short_name == null) {
            if (other.short_name != null) {
                return false;
            }
        } else if (!this.short_name.equals(other.short_name)) {
            return false;
        }
        if (this.sub_category != other.sub_category) {
            return false;
        }
        return true;
    }
    
    
    
}
