/*
 * Writes and reads rows of Tmbin_bill_item, each tying a bill number to an item id and a quantity,
 * using the connection fields inherited from DriverConnection. Each method runs only when
 * Connect_Driver returns true; otherwise it returns 0 or a list holding one null. Write methods
 * return 2 on success, 3 after a failed insert, 5 after a failed update and 7 after a failed
 * delete. Each write calls close in a finally block once its statement has run.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.BillItem_Details;

public class BillItem extends DriverConnection {

    /**
     * Adds one line to a bill. Inserting the same item twice for one bill creates two rows, and
     * Updatequantity would then change both.
     */
    public int insert(int billNo, int itemId, int qty) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_bill_item(bill_no,item_id,qty) values(?,?,?)");
                pstmt.setInt(1, billNo);
                pstmt.setInt(2, itemId);
                pstmt.setInt(3, qty);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 3;
            } finally {
                // finally runs close after success and after a caught exception, so close has
                // always run by the time the flag is returned.
                close();
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }

    /**
     * Reads every row with select * and maps the first four columns by position into setValues.
     * The list is not filtered by bill. This method sets BillItem_Details.hasRecord, not
     * Bill_Details.hasRecord.
     */
    public ArrayList<BillItem_Details> Display() {
        ArrayList<BillItem_Details> billItemDetails = new ArrayList<>();
        if (super.Connect_Driver()) {
            BillItem_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_bill_item");
                BillItem_Details billitemdetail;
                while (rs.next()) {
                    billitemdetail = new BillItem_Details();
                    billitemdetail.setValues(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4));
                    billItemDetails.add(billitemdetail);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            BillItem_Details.hasRecord = false;
            billItemDetails.add(null);
        }
        return billItemDetails;
    }

    /**
     * Rewrites every field of the row with this id, so it can also move a line to another bill or
     * item.
     */
    public int Update(int id, int billNo, int itemId, int qty) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_bill_item set bill_no=?,item_id=?,qty=? where id=?");
                pstmt.setInt(1, billNo);
                pstmt.setInt(2, itemId);
                pstmt.setInt(3, qty);
                pstmt.setInt(4, id);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }
/**
 * Sets the quantity on every row matching both billNo and itemId, so duplicate lines for the same
 * item all receive the new qty. If none match, 2 is still returned.
 */
public int Updatequantity(int billNo, int itemId, int qty) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_bill_item set qty=? where bill_no=? and item_id=?");
                pstmt.setInt(1, qty);
                pstmt.setInt(2, billNo);
                pstmt.setInt(3, itemId);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }
    
    /**
     * Removes a single line by its id, not every line of a bill.
     */
    public int Delete(int id) {
        int returnFlag;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_bill_item where id=?");
                pstmt.setInt(1, id);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                returnFlag = 7;
            } finally {
                close();
            }
        } else {
            returnFlag = 0;
        }
        return returnFlag;
    }
}
