/*
 * Holds one KOT record: its number, table number and name, active flag, amount both as an int and
 * as text, date, time, note, a check flag and the list of its item records. The overloaded
 * setValues methods each fill a different subset of fields and leave the rest untouched. What a
 * caller reads therefore depends on which overload filled the object. No equals or hashCode is
 * defined, so instances compare by identity.
 */
package pojo;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;

public class KOT_Details {

    private String table_name;
    private int table_no;
    private int kot_no;
    private int is_active;
    private int amount;
    private String amount1;
    Date kot_date;
    Time kot_time;
    /**
     * Static and public, so one value is shared by every instance and is readable through
     * gethasRecords.
     */
    public static boolean hasRecord = false;
    private ArrayList<KotItem_Details> currentkot_itemlist;
    private String kot_note;
    /**
     * Starts at 0 and changes only through setCheck_flag or the setValues overloads that take a
     * check flag.
     */
    private int check_flag=0;
    public static boolean gethasRecords() {
        return hasRecord;
    }

    /**
     * The only overload that sets the int amount, date, time and active flag; table name, note and
     * amount1 keep their earlier values.
     */
    public void setValues(int kot_no, Time kot_time,  Date kot_date, int is_active, int amount, int table_no) {
        this.kot_no = kot_no;
        this.table_no = table_no;

        this.is_active = is_active;
        this.amount = amount;
        this.kot_date = kot_date;
        this.kot_time = kot_time;
    }
    
      /**
       * Sets number, table name, flag and note but leaves table_no, the int amount and amount1
       * unchanged, which are 0 or null on a fresh object.
       */
      public void setValues(int kot_no,  String table_name , int check_flag, String kot_note) {
        this.kot_no = kot_no;
        this.table_name = table_name;
        this.check_flag = check_flag;
        this.kot_note = kot_note;
         
    }
      public void setValues(int kot_no,  String table_name , int check_flag, String kot_note, String amount1) {
        this.kot_no = kot_no;
        this.table_name = table_name;
        this.check_flag = check_flag;
        this.kot_note = kot_note;
        this.amount1 = amount1;
         
    }
      
      public void setValues(int kot_no,  String table_name , int check_flag, String kot_note, int table_no) {
        this.kot_no = kot_no;
        this.table_name = table_name;
        this.check_flag = check_flag;
        this.kot_note = kot_note;
        this.table_no = table_no;
         
    }
      
      public void setValues(int kot_no,  String table_name , int check_flag, String kot_note, String amount1, int table_no) {
        this.kot_no = kot_no;
        this.table_name = table_name;
        this.check_flag = check_flag;
        this.kot_note = kot_note;
         this.amount1 = amount1;
        this.table_no = table_no;
         
    }
    public int getTableNo() {
        return table_no;
    }

    public int getIsActive() {
        return is_active;
    }

    

    public int getKotNo() {
        return kot_no;
    }

    public int getAmount() {
        return amount;
    }
      public Date getDate() {
        return kot_date;
    }

    public Time getTime() {
        return kot_time;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public ArrayList<KotItem_Details> getCurrentkot_itemlist() {
        return currentkot_itemlist;
    }

    public void setCurrentkot_itemlist(ArrayList<KotItem_Details> currentkot_itemlist) {
        // Keeps the given list itself, so later changes through either reference show up in the
        // other.
        this.currentkot_itemlist = currentkot_itemlist;
    }

    public int getCheck_flag() {
        return check_flag;
    }

    public void setCheck_flag(int check_flag) {
        this.check_flag = check_flag;
    }

    public String getKot_note() {
        return kot_note;
    }

    public void setKot_note(String kot_note) {
        this.kot_note = kot_note;
    }

    public String getAmount1() {
        return amount1;
    }

    public void setAmount1(String amount1) {
        this.amount1 = amount1;
    }
    
    
    
    
}
