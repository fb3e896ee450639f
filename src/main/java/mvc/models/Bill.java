/*
 * Stores, changes and reports bills in the Tmbin_Bill table using the connection, statement and
 * result-set fields inherited from DriverConnection. Every method first calls Connect_Driver and
 * touches the database only when it returns true. Write methods return 0 for no connection, 2 for
 * success, and 3, 5 or 7 after an exception in an insert, update or delete. List methods build
 * Bill_Details or BillItem_Details from columns read by position and set the static
 * Bill_Details.hasRecord flag; with no connection they return a list holding one null. Aggregate
 * methods return one int from SUM or COUNT, giving 0 for no connection and 3 after an exception.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.BillItem_Details;
import pojo.Bill_Details;

public class Bill extends DriverConnection {

    /**
     * Inserts one bill and returns 2 on success, 3 on any exception and 0 when Connect_Driver
     * fails. payment_id is not in the column list, so the new row takes that column's default. The
     * joined reports below show this bill only if that value matches a payment ID. The new bill's
     * number is not returned.
     */
    public int insert(int totalPerson, Double totalAmount, int tableNo, Double discountAmount, Double igst, Double cgst, Double sgst, Double taxRate, String orderType, Double taxAmount, int discountId, int customerId,int Delivery_boy_id) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                // Thirteen placeholders match the thirteen setters below in order. bill_date and
                // bill_time take now() instead of a parameter, which is why total_amount is
                // parameter 2 although it is the fourth column named.
                pstmt = con.prepareStatement("insert into Tmbin_Bill(total_person,bill_date,bill_time,total_amount,table_no,discount_amount,IGST,CGST,SGST,tax_rate,order_type,tax_amount,discount_id,customer_id,delivery_boy_id) values(?,now(),now(),?,?,?,?,?,?,?,?,?,?,?,?)");
                pstmt.setInt(1, totalPerson);
                // setDouble unboxes each Double parameter, so a null amount throws
                // NullPointerException. The catch then returns 3 and nothing is inserted.
                pstmt.setDouble(2, totalAmount);
                pstmt.setInt(3, tableNo);
                pstmt.setDouble(4, discountAmount);
                pstmt.setDouble(5, igst);
                pstmt.setDouble(6, cgst);
                pstmt.setDouble(7, sgst);
                pstmt.setDouble(8, taxRate);
                pstmt.setString(9, orderType);
                pstmt.setDouble(10, taxAmount);
                pstmt.setInt(11, discountId);
                pstmt.setInt(12, customerId);
                pstmt.setInt(13, Delivery_boy_id);
                pstmt.executeUpdate();
                // 2 is the success code shared by the write methods here. It is set once
                // executeUpdate returns, without checking how many rows were affected.
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 3;
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }

        /**
         * Same insert as the overload above, but it also writes payment_id as the fourteenth
         * parameter. That column is the key the date, order, table and receipt reports join on, so
         * a bill inserted here can appear in them.
         */
        public int insert(int totalPerson, Double totalAmount, int tableNo, Double discountAmount, Double igst, Double cgst, Double sgst, Double taxRate, String orderType, Double taxAmount, int discountId, int customerId,int Delivery_boy_id,int paymentId) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Bill(total_person,bill_date,bill_time,total_amount,table_no,discount_amount,IGST,CGST,SGST,tax_rate,order_type,tax_amount,discount_id,customer_id,delivery_boy_id,payment_id) values(?,now(),now(),?,?,?,?,?,?,?,?,?,?,?,?,?)");
                pstmt.setInt(1, totalPerson);
                pstmt.setDouble(2, totalAmount);
                pstmt.setInt(3, tableNo);
                pstmt.setDouble(4, discountAmount);
                pstmt.setDouble(5, igst);
                pstmt.setDouble(6, cgst);
                pstmt.setDouble(7, sgst);
                pstmt.setDouble(8, taxRate);
                pstmt.setString(9, orderType);
                pstmt.setDouble(10, taxAmount);
                pstmt.setInt(11, discountId);
                pstmt.setInt(12, customerId);
                pstmt.setInt(13, Delivery_boy_id);
                pstmt.setInt(14, paymentId);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 3;
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }
    
    /**
     * Lists bills whose BILL_DATE lies between fromDate and toDate. SQL BETWEEN includes both
     * ends, so passing the same day twice returns just that day. The strings are bound as text,
     * and the database converts them, so they must be in a date format it accepts. On a query
     * error the message is printed, the rows read so far are returned and hasRecord stays true.
     */
    public ArrayList<Bill_Details> DisplaybyDate(String fromDate, String toDate) {
        ArrayList<Bill_Details> billDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            // hasRecord is static on Bill_Details, so it reflects whichever list method last ran
            // on any instance, not this call alone.
            Bill_Details.hasRecord = true;
            try {
                // The WHERE conditions act as inner joins. A bill appears only when its payment_id
                // finds a payment row whose ORDER_TYPE_ID and PAYMENT_TYPE_ID both find matching
                // rows.
                pstmt = con.prepareStatement("select * from Tmbin_Bill,payment ,ORDER_TYPE,PAYMENT_TYPE  where Tmbin_Bill.payment_id=payment.ID and PAYMENT.ORDER_TYPE_ID=ORDER_TYPE.ID and PAYMENT.PAYMENT_TYPE_ID=PAYMENT_TYPE.ID and BILL_DATE  between ? and ?");
                pstmt.setString(1, fromDate);
                pstmt.setString(2, toDate);
                rs = pstmt.executeQuery();
                Bill_Details bill_Details;
                while (rs.next()) {
                    // select * lists Tmbin_Bill's columns first because it is named first, so
                    // positions 1 to 17 are bill columns and 24 and 26 come from the joined
                    // tables. Adding or reordering a column in any of these tables shifts these
                    // indexes. The getter types expect a date at 3, a time at 4 and a string at
                    // 12.
                    bill_Details = new Bill_Details(rs.getInt(1), rs.getInt(2), rs.getDate(3), rs.getTime(4), rs.getDouble(5), rs.getInt(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getString(12), rs.getDouble(13), rs.getInt(14), rs.getInt(15), rs.getInt(16), rs.getInt(17),rs.getString(24),rs.getString(26));
                    billDetails.add(bill_Details);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            // With no connection the list holds a single null rather than being empty. Callers
            // iterating it must check hasRecord or skip the null before use.
            billDetails.add(null);
        }
        return billDetails;
    }
    
    
    
    /**
     * Reads every Tmbin_Bill row with no join, so bills without a matching payment also appear.
     * Only columns 1 to 16 are read, through the sixteen-argument Bill_Details constructor.
     */
    public ArrayList<Bill_Details> Display() {
        ArrayList<Bill_Details> billDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Bill");
                Bill_Details bill_Details;
                while (rs.next()) {
                    bill_Details = new Bill_Details(rs.getInt(1), rs.getInt(2), rs.getDate(3), rs.getTime(4), rs.getDouble(5), rs.getInt(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getString(12), rs.getDouble(13), rs.getInt(14), rs.getInt(15), rs.getInt(16));
                    billDetails.add(bill_Details);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billDetails.add(null);
        }
        return billDetails;
    }
    
    /**
     * Joins only payment and ORDER_TYPE, not PAYMENT_TYPE. A bill therefore needs a matching
     * payment and order type but no payment type, and column 24 is the only joined column read.
     */
    public ArrayList<Bill_Details> DisplayforOrder() {
        ArrayList<Bill_Details> billDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Bill,payment ,ORDER_TYPE where Tmbin_Bill.payment_id=payment.ID and PAYMENT.ORDER_TYPE_ID=ORDER_TYPE.ID ");
                Bill_Details bill_Details;
                while (rs.next()) {
                    bill_Details = new Bill_Details(rs.getInt(1), rs.getInt(2), rs.getDate(3), rs.getTime(4), rs.getDouble(5), rs.getInt(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getString(12), rs.getDouble(13), rs.getInt(14), rs.getInt(15), rs.getInt(16),rs.getString(24));
                    billDetails.add(bill_Details);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billDetails.add(null);
        }
        return billDetails;
    }
    
    /**
     * Lists one BillItem_Details per bill line, not one total per item. Each entry pairs a bill
     * number and quantity with the item name and its category name. The join drops lines whose
     * bill, item or category has no matching row.
     */
    public ArrayList<BillItem_Details> DisplayforSold() {
        ArrayList<BillItem_Details> billItemDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                // The explicit column list fixes the four positions read below, so column order in
                // the tables does not affect this query.
                rs = stmt.executeQuery("SELECT TMBIN_BILL.BILL_NO ,TMBIN_BILL_ITEM.QTY ,TMBIN_ITEM.ITEM_NAME "
                        + ",TMBIN_CATEGORY.NAME  FROM TMBIN_BILL_ITEM ,TMBIN_BILL ,TMBIN_ITEM,TMBIN_CATEGORY  where TMBIN_BILL_ITEM.BILL_NO=TMBIN_BILL.BILL_NO "
                        + "and TMBIN_BILL_ITEM.ITEM_ID =TMBIN_ITEM.CODE  and TMBIN_ITEM.CATEGORY=TMBIN_CATEGORY.ID ");
                BillItem_Details billItem;
                while (rs.next()) {
                    billItem = new BillItem_Details(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getString(4));
                    billItemDetails.add(billItem);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billItemDetails.add(null);
        }
        return billItemDetails;
    }


    /**
     * Same sold-item listing as DisplayforSold, limited to bills whose BILL_DATE is BETWEEN the
     * two strings. Both ends are included, so a line sold on toDate is listed.
     */
    public ArrayList<BillItem_Details> DisplayforSoldbydate(String fromDate,String toDate) {
        ArrayList<BillItem_Details> billItemDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                pstmt = con.prepareStatement("SELECT TMBIN_BILL.BILL_NO ,TMBIN_BILL_ITEM.QTY ,TMBIN_ITEM.ITEM_NAME "
                        + ",TMBIN_CATEGORY.NAME  FROM TMBIN_BILL_ITEM ,TMBIN_BILL ,TMBIN_ITEM,TMBIN_CATEGORY  where TMBIN_BILL_ITEM.BILL_NO=TMBIN_BILL.BILL_NO "
                        + "and TMBIN_BILL_ITEM.ITEM_ID =TMBIN_ITEM.CODE  and TMBIN_ITEM.CATEGORY=TMBIN_CATEGORY.ID and BILL_DATE  between ? and ?");
                // The dates are bound as strings, the same way as in DisplaybyDate, so both
                // reports accept the same input format.
                pstmt.setString(1, fromDate);
                pstmt.setString(2, toDate);
                rs = pstmt.executeQuery();
                BillItem_Details billItem;
                while (rs.next()) {
                    billItem = new BillItem_Details(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getString(4));
                    billItemDetails.add(billItem);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billItemDetails.add(null);
        }
        return billItemDetails;
    }
    
    
    /**
     * Keeps bills whose order_type exactly equals the argument, for example 'Takeaway', 'Table' or
     * 'Delivery' as the count methods below use. There is no join here, so bills without a
     * matching payment still appear.
     */
    public ArrayList<Bill_Details> Bill_DisplayforOrder(String orderType) {
        ArrayList<Bill_Details> billDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                pstmt = con.prepareStatement("select * from Tmbin_Bill where order_type=?");
                pstmt.setString(1, orderType);
                rs = pstmt.executeQuery();
                Bill_Details billdetail;
                while (rs.next()) {
                    billdetail = new Bill_Details(rs.getInt(1), rs.getInt(2), rs.getDate(3), rs.getTime(4), rs.getDouble(5), rs.getInt(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getString(12), rs.getDouble(13), rs.getInt(14), rs.getInt(15), rs.getInt(16));
                    billDetails.add(billdetail);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billDetails.add(null);
        }
        return billDetails;
    }
    
    /**
     * Lists bills for one table number, using the same four-table join and nineteen-argument
     * mapping as DisplaybyDate. The int is appended to the query text rather than bound as a
     * parameter.
     */
    public ArrayList<Bill_Details> Displayfortable(int tablenumber) {
        ArrayList<Bill_Details> billDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Bill,payment ,ORDER_TYPE,PAYMENT_TYPE  where Tmbin_Bill.payment_id=payment.ID and PAYMENT.ORDER_TYPE_ID=ORDER_TYPE.ID and PAYMENT.PAYMENT_TYPE_ID=PAYMENT_TYPE.ID and table_no=" + tablenumber + ";");
                Bill_Details billdetail;
                while (rs.next()) {
                    billdetail = new Bill_Details(rs.getInt(1), rs.getInt(2), rs.getDate(3), rs.getTime(4), rs.getDouble(5), rs.getInt(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getString(12), rs.getDouble(13), rs.getInt(14), rs.getInt(15), rs.getInt(16),rs.getInt(17),rs.getString(24),rs.getString(26) );
                    billDetails.add(billdetail);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billDetails.add(null);
        }
        return billDetails;
    }
    /**
     * Returns every bill that has matching payment, order type and payment type rows, with no
     * filter. Each row is built the same way as in DisplaybyDate.
     */
    public ArrayList<Bill_Details> Displayforreceipt() {
        ArrayList<Bill_Details> billDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            Bill_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Bill,payment ,ORDER_TYPE,PAYMENT_TYPE  where Tmbin_Bill.payment_id=payment.ID and PAYMENT.ORDER_TYPE_ID=ORDER_TYPE.ID and PAYMENT.PAYMENT_TYPE_ID=PAYMENT_TYPE.ID");
                Bill_Details billdetail;
                while (rs.next()) {
                    billdetail = new Bill_Details(rs.getInt(1), rs.getInt(2), rs.getDate(3), rs.getTime(4), rs.getDouble(5), rs.getInt(6), rs.getDouble(7), rs.getDouble(8), rs.getDouble(9), rs.getDouble(10), rs.getDouble(11), rs.getString(12), rs.getDouble(13), rs.getInt(14), rs.getInt(15), rs.getInt(16),rs.getInt(17),rs.getString(24),rs.getString(26) );
                    billDetails.add(billdetail);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            Bill_Details.hasRecord = false;
            billDetails.add(null);
        }
        return billDetails;
    }
    
    /**
     * Rewrites only the money fields and discount_id of one bill. Person count, table, order type,
     * customer, delivery and payment columns stay unchanged. Returns 2 on success, 5 on an
     * exception and 0 with no connection.
     */
    public int Updatebill(int billNo, Double totalAmount,  Double discountAmount, Double igst, Double cgst, Double sgst, Double taxRate, Double taxAmount, int discountId) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_Bill set total_amount=?,discount_amount=?,IGST=?,CGST=?,SGST=?,tax_rate=?,tax_amount=?,discount_id=? where bill_no=?");
                pstmt.setDouble(1, totalAmount);
                pstmt.setDouble(2, discountAmount);
                pstmt.setDouble(3, igst);
                pstmt.setDouble(4, cgst);
                pstmt.setDouble(5, sgst);
                pstmt.setDouble(6, taxRate);
                pstmt.setDouble(7, taxAmount);
                pstmt.setInt(8, discountId);                
                // bill_no is bound last because it fills the WHERE placeholder after the eight SET
                // placeholders. If no row has this number, nothing changes and 2 is still
                // returned.
                pstmt.setInt(9, billNo);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 5;
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }
    /**
     * Like Updatebill, but it also rewrites total_person, table_no and order_type. customer_id,
     * delivery_boy_id, payment_id and the stored date and time keep their inserted values.
     */
    public int Update(int billNo, int totalPerson, Double totalAmount, int tableNo, Double discountAmount, Double igst, Double cgst, Double sgst, Double taxRate, String orderType, Double taxAmount, int discountId) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_Bill set total_person=?,total_amount=?,table_no=?,discount_amount=?,IGST=?,CGST=?,SGST=?,tax_rate=?,order_type=?,tax_amount=?,discount_id=? where bill_no=?");
                pstmt.setInt(1, totalPerson);
                pstmt.setDouble(2, totalAmount);
                pstmt.setInt(3, tableNo);
                pstmt.setDouble(4, discountAmount);
                pstmt.setDouble(5, igst);
                pstmt.setDouble(6, cgst);
                pstmt.setDouble(7, sgst);
                pstmt.setDouble(8, taxRate);
                pstmt.setString(9, orderType);
                pstmt.setDouble(10, taxAmount);
                pstmt.setInt(11, discountId);                
                // billNo is the twelfth parameter because the WHERE placeholder follows the eleven
                // SET placeholders.
                pstmt.setInt(12, billNo);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 5;
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }

    /**
     * Deletes the bill row with this number and returns 7 on an exception. This statement does not
     * touch the Tmbin_bill_item rows for the bill.
     */
    public int Delete(int billNo) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_Bill where bill_no=?");
                pstmt.setInt(1, billNo);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 7;
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }
    
    /**
     * Sums total_amount over all bills and reads the single aggregate row with getInt, so the
     * result is an int. On an empty table SUM gives SQL NULL, which getInt returns as 0. Returns 3
     * after an exception and 0 with no connection.
     */
    public int getTotal() {
        int total = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("select sum(total_amount) from Tmbin_Bill");                
                // The aggregate query yields one row, so this loop runs once. It assigns rather
                // than adds.
                while(rs.next()){
                    total= rs.getInt(1);
                }
                System.out.println(total);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                total = 3;
            }
        } else {
            total = 0;
        }
        return total;
    }
    
    /**
     * Counts all bill rows. count(*) is never NULL, so an empty table gives 0. Returns 3 after an
     * exception.
     */
    public int getTotalorders() {
        int count = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("select count(*) from Tmbin_Bill");                
                while(rs.next()){
                    count= rs.getInt(1);
                }
                System.out.println(count);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                count = 3;
            }
        } else {
            count = 0;
        }
        return count;
    }
    
    
    /**
     * Same pattern as getTotal, applied to discount_amount.
     */
    public int getTotaldiscount() {
        int total = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("select sum(discount_amount) from Tmbin_Bill");                
                while(rs.next()){
                    total= rs.getInt(1);
                }
                System.out.println(total);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                total = 3;
            }
        } else {
            total = 0;
        }
        return total;
    }
     /**
      * Same pattern, applied to tax_amount. The result sums each bill's stored tax_amount and does
      * not recompute tax from the rates.
      */
     public int getTotaltax() {
        int total = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("select sum(tax_amount) from Tmbin_Bill");                
                while(rs.next()){
                    total= rs.getInt(1);
                }
                System.out.println(total);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                total = 3;
            }
        } else {
            total = 0;
        }
        return total;
    }
     
    
    
    /**
     * Counts bills whose order_type equals 'Takeaway'. The count depends on insert and Update
     * storing exactly this text.
     */
    public int getTotaltakeaway() {
        int count = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("SELECT count(*) FROM tmbin_bill where order_type='Takeaway'");                
                while(rs.next()){
                    count= rs.getInt(1);
                }
                System.out.println(count);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                count = 3;
            }
        } else {
            count = 0;
        }
        return count;
    }
        
    /**
     * Counts bills whose order_type equals 'Table', the same way as getTotaltakeaway.
     */
    public int getTotaldine() {
        int count = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("SELECT count(*) FROM tmbin_bill where order_type='Table'");                
                while(rs.next()){
                    count= rs.getInt(1);
                }
                System.out.println(count);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                count = 3;
            }
        } else {
            count = 0;
        }
        return count;
    }
    
    /**
     * Counts bills whose order_type equals 'Delivery', the same way as getTotaltakeaway.
     */
    public int getTotalhome() {
        int count = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("SELECT count(*) FROM tmbin_bill where order_type='Delivery'");                
                while(rs.next()){
                    count= rs.getInt(1);
                }
                System.out.println(count);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                count = 3;
            }
        } else {
            count = 0;
        }
        return count;
    }

/**
 * Sums total_amount only for rows whose bill_date equals curdate(), the database server's current
 * date. Both this date and the one insert stores with now() come from the database clock, not the
 * application's.
 */
public int gettodaysTotal() {
        int total = 0;
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("select sum(total_amount) from Tmbin_Bill where bill_date=curdate()");                
                while(rs.next()){
                    total= rs.getInt(1);
                }
                System.out.println(total);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                total = 3;
            }
        } else {
            total = 0;
        }
        return total;
    }
}
