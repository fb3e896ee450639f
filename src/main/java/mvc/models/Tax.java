/*
 * Creates, lists, updates and deletes Tmbin_Tax rows through the inherited connection, statement
 * and result set. Each method calls Connect_Driver first; when it fails, a write returns 0 and a
 * reader returns a list holding a single null with Tax_Details.hasRecord false. Writes return 2 on
 * success. insert returns 4 for an H2 duplicate key and 3 or 5 for other errors, Update returns 5
 * for any error, and Delete returns 7 for any error.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.Tax_Details;

public class Tax extends DriverConnection {

    /**
     * The percentage goes into the tex_percent column. A null percentage throws
     * NullPointerException when it is unboxed for setDouble, and the general catch turns that into
     * 3.
     */
    public int insert(String tax_name, Double percentage, String description) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Tax(tax_name,tex_percent,description) values(?,?,?)");
                pstmt.setString(1, tax_name);
                pstmt.setDouble(2, percentage);
                pstmt.setString(3, description);
                pstmt.executeUpdate();
                return 2;
            } catch (SQLException e) {
                System.out.println("Constraint Voilation");
                System.out.println(e.getErrorCode());
                if (e.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) {
                    return 4;
                } else {
                    return 5;
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 3;
            }
        } else {
            return 0;
        }
    }

    /**
     * Reads every tax row by position as id, name, percent and description. A failure partway
     * through returns the rows read so far.
     */
    public ArrayList<Tax_Details> Display() {
        ArrayList<Tax_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            Tax_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Tax");
                while (rs.next()) {
                    c.add(new Tax_Details(rs.getInt(1), rs.getString(2), rs.getDouble(3), rs.getString(4)));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return c;
            }
            return c;
        } else {
            Tax_Details.hasRecord = false;
            c.add(null);
            return c;
        }

    }

    /**
     * Keeps only rows with tax_id above 1, so a table holding ids 1 and 2 gives a list with only
     * id 2.
     */
    public ArrayList<Tax_Details> Displayall() {
        ArrayList<Tax_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            Tax_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Tax where tax_id>1");
                while (rs.next()) {
                    c.add(new Tax_Details(rs.getInt(1), rs.getString(2), rs.getDouble(3), rs.getString(4)));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return c;
            }
            return c;
        } else {
            Tax_Details.hasRecord = false;
            c.add(null);
            return c;
        }

    }

    /**
     * Any exception returns 5, including a NullPointerException from unboxing a null percentage,
     * so duplicate keys are not told apart here. An id with no row still returns 2.
     */
    public int Update(int tax_id, String tax_name, Double percentage, String description) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_Tax set tax_name=?,tex_percent=?,description=? where tax_id=?");
                pstmt.setString(1, tax_name);
                pstmt.setDouble(2, percentage);
                pstmt.setString(3, description);
                pstmt.setInt(4, tax_id);
                pstmt.executeUpdate();
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 5;
            }
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Any exception returns 7, and an unknown id still returns 2.
     */
    public int Delete(int tax_id) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_Tax where tax_id=?");
                pstmt.setInt(1, tax_id);
                pstmt.executeUpdate();
                return 2;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 7;
            }
        } else {
            return 0;
        }
    }

}
