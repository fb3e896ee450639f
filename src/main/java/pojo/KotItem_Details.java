/*
 * Holds one item line of a KOT: item name, quantity, unit price and derived amount, plus,
 * depending on the constructor used, the KOT and table it belongs to, its date and time, status,
 * note, comment and display details. Each constructor fills a different subset and leaves other
 * fields at 0 or null; the time arrives either as text in kot_time or as a Time in kot_time1.
 * getAmount always recomputes price times qty. The amount field that equals and hashCode compare
 * depends on whether price was already set when setAmount ran.
 */
package pojo;

import java.sql.Time;

public class KotItem_Details {

    private int id;
    private int table_no;
    private int kot_no;
    private int kot_item_id;
    private int price;
    private int qty;
    private int amount;
    String item_name;
    String kot_date;
    String table_name;
    String kot_time;
    /**
     * Static, so one flag is shared across all item lines and read or set through isHasRecord and
     * setHasRecord.
     */
    public static boolean hasRecord = false;
    String status_name;
    String kot_note;
    String comment;
    String status_color;
    private int order_type;
    private int status;
    /**
     * Time-typed counterpart of kot_time, filled by the constructors that take a Time; the
     * String-time constructors leave it null.
     */
    Time kot_time1;

     public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }
    
    public Time getKot_time1() {
        return kot_time1;
    }

    public void setKot_time1(Time kot_time1) {
        this.kot_time1 = kot_time1;
    }

    
    /**
     * The amount argument is not read: setAmount runs while price is still 0 and stores 0, and the
     * later assignment replaces it with price times qty, e.g. price 60 and qty 2 give 120.
     */
    public KotItem_Details(int kot_item_id, int id, String item_name, int price, int qty,int amount) {
        this.qty = qty;
        this.setKot_item_id(kot_item_id);
        this.setAmount(amount);
        this.price = price;
        this.amount = price * qty;
        this.id = id;
        this.item_name = item_name;

    }

    /**
     * qty and price are assigned before setAmount here, so the stored amount is already their
     * product.
     */
    public KotItem_Details(int id,  String item_name , int price, int qty,int amount) {

        this.qty =qty;
        this.price = price;
        this.setAmount(amount);

        this.id = id;
        this.item_name =item_name;

    }
     /**
      * Fills only quantity, name, item id, status and note; price and amount stay 0, so getAmount
      * returns 0.
      */
     public KotItem_Details( int qty,String item_name,int kot_item_id,int status,  String kot_note) {

        this.qty =qty;
        this.item_name =item_name;
        this.kot_item_id = kot_item_id;
        this.status =status;
        this.kot_note  =kot_note;
    }
    public KotItem_Details( int qty,String item_name,int kot_item_id,int status,  String kot_note, String comment) {

        this.qty =qty;
        this.item_name =item_name;
        this.kot_item_id = kot_item_id;
        this.status =status;
        this.kot_note  =kot_note;
        this.comment = comment;
    }
    public KotItem_Details( int table_no, int kot_no, String kot_date,String kot_time,int qty, String item_name,int price,int amount, String status_name) {
        this.table_no = table_no;
        this.kot_no = kot_no;
        this.kot_date =kot_date;
        this.kot_time = kot_time;
        this.qty = qty;
        this.item_name =item_name;
        // price is still 0 at this point, so setAmount stores 0 in amount; getAmount still yields
        // price times qty because it recomputes from the fields.
        this.setAmount(amount);
        this.price = price;
        this.status_name =status_name;

    }
     public KotItem_Details( int table_no, int kot_no, String kot_date,String kot_time,int qty, String item_name,int price,int amount, String status_name, int kot_item_id,String table_name) {
        this.table_no = table_no;
        this.kot_no = kot_no;
        this.kot_date =kot_date;
        this.kot_time = kot_time;
        this.qty = qty;
        this.item_name =item_name;
        this.setAmount(amount);
        this.price = price;
        this.status_name =status_name;
        this.kot_item_id = kot_item_id;
        this.table_name =table_name;

    }
     /**
      * Takes the time as a Time into kot_time1 and adds a status colour and order type; as in the
      * other table constructors, setAmount runs before price is assigned, leaving amount at 0.
      */
     public KotItem_Details( int table_no, int kot_no, String kot_date,Time kot_time,int qty, String item_name,int price,int amount, String status_name, int kot_item_id,String table_name,String status_color,int order_type) {
        this.table_no = table_no;
        this.kot_no = kot_no;
        this.kot_date =kot_date;
        this.kot_time1 = kot_time;
        this.qty = qty;
        this.item_name =item_name;
        this.setAmount(amount);
        this.price = price;
        this.status_name =status_name;
        this.kot_item_id = kot_item_id;
        this.table_name =table_name;
        this.status_color = status_color;
        this.order_type = order_type;

    }
      public KotItem_Details( int table_no, int kot_no, String kot_date,Time kot_time,int qty, String item_name,int price,int amount, String status_name, int kot_item_id,String table_name) {
        this.table_no = table_no;
        this.kot_no = kot_no;
        this.kot_date =kot_date;
        this.kot_time1 = kot_time;
        this.qty = qty;
        this.item_name =item_name;
        this.setAmount(amount);
        this.price = price;
        this.status_name =status_name;
        this.kot_item_id = kot_item_id;
        this.table_name =table_name;

    }
    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }
     public String getKot_date() {
        return kot_date;
    }

    public void setKot_date(String kot_date) {
        this.kot_date = kot_date;
    }

    public String getKot_time() {
        return kot_time;
    }

    public void setKot_time(String kot_time) {
        this.kot_time = kot_time;
    }
    
     public int getTable_no() {
        return table_no;
    }

    public void setTable_no(int table_no) {
        this.table_no = table_no;
    }

    public int getKot_no() {
        return kot_no;
    }

    public void setKot_no(int kot_no) {
        this.kot_no = kot_no;
    }
    
    public static boolean isHasRecord() {
        return hasRecord;
    }

    public static void setHasRecord(boolean hasRecord) {
        KotItem_Details.hasRecord = hasRecord;
    }

   

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

   

   
    public int getAmount(){
        // Computed from price and qty on each call, not read from amount; the int product wraps on
        // overflow.
        return this.price*this.qty;
    }

    public void setAmount(int amount) {
        // Discards the argument and stores the product of the current price and qty fields, so it
        // must run after both are set to cache a non-zero total.
        this.amount =this.price * this.qty;
    }

    @Override
    public String toString() {
        // No separator comes before ID, e.g. item Tea with id 7 prints Name:TeaID:7.
        return "Name:"+item_name +"ID:"+id;
    }

    @Override
    public int hashCode() {
        // Hashes only amount, id, item_name, price and qty with multiplier 31, the same fields
        // equals compares; the KOT, table, status and note fields play no part.
        int hash = 1;
        hash = 31 * hash + this.amount;
        hash = 31 * hash + this.id;
        hash = 31 * hash + (this.item_name == null ? 0 : this.item_name.hashCode());
        hash = 31 * hash + this.price;
        hash = 31 * hash + this.qty;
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
        final KotItem_Details other = (KotItem_Details) obj;
        // Compares the stored amount, so two lines with equal price and qty but built by different
        // constructors, one storing 0 and one the product, are not equal.
        if (this.amount != other.amount) {
            return false;
        }
        if (this.id != other.id) {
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
        if (this.qty != other.qty) {
            return false;
        }
        return true;
    }

    public int getKot_item_id() {
        return kot_item_id;
    }

    public void setKot_item_id(int kot_item_id) {
        this.kot_item_id = kot_item_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKot_note() {
        return kot_note;
    }

    public void setKot_note(String kot_note) {
        this.kot_note = kot_note;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    
    
    

}
