/*
 * Reads and writes rows of the Tmbin_Sub_category table through the connection, statements and
 * result set inherited from DriverConnection. Each method first asks Connect_Driver or
 * connectMethod for a connection and returns 0 when that fails. Writes report an int code: 2 for
 * success, 4 for an H2 duplicate key, 5 for another SQL error, 3 for any other exception, and 7
 * from a failed Delete. Display(String, String) ties lookup to creation: an unknown name is
 * inserted under a category id that Category.Display resolves, and then it is looked up again. The
 * list readers set the static SubCategory_Details.hasRecord flag, which callers read together with
 * the returned list.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.SubCategory_Details;

public class SubCategory extends DriverConnection {

    /**
     * Stores the IP before any query, because Display(String, String) and the list readers pass
     * ipAddress on to Category and SubCategory_Details.
     */
    public SubCategory(String ip) {
        super.setIpAddress(ip);
        System.err.println("------------>IP:" + ip);
    }

    /**
     * Inserts with an id chosen by the caller, so reusing an id takes the duplicate-key branch and
     * returns 4 instead of 2.
     */
    public int insert(int id, int categoryId, String name) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Sub_category(id,category_id,name) values(?,?,?)");
                pstmt.setInt(1, id);
                pstmt.setInt(2, categoryId);
                pstmt.setString(3, name);
                pstmt.executeUpdate();
                return 2;
            } catch (SQLException e) {
                System.out.println("Constraint Voilation");
                System.out.println(e.getErrorCode());
                // Only H2's duplicate-key error maps to 4, and every other SQL error maps to 5.
                if (e.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) {
                    return 4;
                } else {
                    return 5;
                }
            } catch (Exception e) {
                // Exceptions that are not SQLException return 3, which keeps them apart from the
                // SQL codes 4 and 5.
                System.out.println(e.getMessage());
                return 3;
            }
        } else {
            return 0;
        }
    }

    /**
     * Connects through connectMethod, not Connect_Driver. The row id is left to the database, and
     * the category id comes from Category.Display(category).
     */
    public int insert(String category, String name) {
        if (super.connectMethod()) {
            try {
                // Turns the category name into its id first, and the insert goes ahead with
                // whatever int Category.Display returns.
                int categoryId = new Category(ipAddress).Display(category);
                System.err.println(categoryId);
                pstmt = con.prepareStatement("insert into Tmbin_Sub_Category(category_id,name) values(?,?)");
                pstmt.setInt(1, categoryId);
                pstmt.setString(2, name);
                int i = pstmt.executeUpdate();
                System.out.println("mvc.models.SubCategory.insert()" + i);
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
     * The category argument plays no part in the lookup. The select matches on name alone, so an
     * existing sub category with this name is returned whatever category it belongs to, and
     * category is only used when a new row has to be inserted.
     */
    public int Display(String category, String name) {
        if (super.connectMethod()) {
            try {

                String SQL = "select id "
                        + "from Tmbin_Sub_Category where name=?";
                System.out.println(SQL);
                pstmt = con.prepareStatement(SQL);
                pstmt.setString(1, name);
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    System.err.println(rs.getInt(1));
                    // When several rows share the name, the first row the query returns supplies
                    // the id.
                    return rs.getInt(1);
                } else {
                    // Not found: create the sub category, then look it up again. A null name, which
                    // the select never matches, or a failed insert gives 0.
                    if (name == null || insert(category, name) != 2) {
                        return 0;
                    }

                    System.out.println("mvc.models.SubCategory.Display()");
                    // Example: for a new name the first call's select finds nothing, insert
                    // returns 2, and this second call finds the new row and returns its id.
                    return Display(category, name);
                }

            } catch (Exception e) {
                System.out.println(e.getMessage());
                // A failure in the select gives 0, the same value as a missing name or a missing
                // connection.
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Does the same insert as insert(String, String), but the category id is already known, so no
     * Category lookup is made and the id column is left to the database.
     */
    public int insert(int categoryId, String name) {
        if (super.connectMethod()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Sub_category(category_id,name) values(?,?)");
                pstmt.setInt(1, categoryId);
                pstmt.setString(2, name);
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
     * Unlike the inserts, a non-SQL exception returns 5 here, not 3.
     */
    public int Update(int id, int categoryId, String name) {
        // Matches on id. An id with no row still returns 2, because the row count from
        // executeUpdate is ignored.
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_Sub_category set category_id=?,name=? where id=?");
                pstmt.setInt(1, categoryId);
                pstmt.setString(2, name);
                pstmt.setInt(3, id);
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
                return 5;
            }
        } else {
            return 0;
        }
    }

    /**
     * Any exception returns 7, and an id with no matching row still returns 2.
     */
    public int Delete(int id) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_Sub_category where id=?");
                pstmt.setInt(1, id);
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

    /**
     * Returns the sub categories of one category. When connected, the list holds one entry per row
     * (possibly none) and hasRecord is true. When not connected, hasRecord is false and the list
     * holds a single null, so callers must check hasRecord before reading entries.
     */
    public ArrayList<SubCategory_Details> Display(int categoryId) {
        ArrayList<SubCategory_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            SubCategory_Details.hasRecord = true;
            try {
                // categoryId is an int, so concatenating it always yields a plain numeric literal.
                rs = stmt.executeQuery("select * from Tmbin_Sub_category where category_id=" + categoryId);
                // An exception in the middle of the loop returns the rows read so far.
                while (rs.next()) {
                    SubCategory_Details al = new SubCategory_Details(ipAddress);
                    al.setValues(rs.getInt(1), rs.getInt(2), rs.getString(3));
                    c.add(al);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return c;
            }
            return c;
        } else {
            SubCategory_Details.hasRecord = false;
            c.add(null);
            return c;
        }

    }

    /**
     * Works like Display(int) but without the category filter.
     */
    public ArrayList<SubCategory_Details> Display() {
        ArrayList<SubCategory_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            SubCategory_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Sub_category");
                while (rs.next()) {
                    SubCategory_Details al = new SubCategory_Details(ipAddress);
                    al.setValues(rs.getInt(1), rs.getInt(2), rs.getString(3));
                    c.add(al);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return c;
            }
            return c;
        } else {
            SubCategory_Details.hasRecord = false;
            c.add(null);
            return c;
        }
    }

    public ArrayList<SubCategory_Details> Displaywithcat() {
        ArrayList<SubCategory_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            SubCategory_Details.hasRecord = true;
            try {
                // This is an implicit inner join, so sub categories whose category id has no
                // matching category row are left out. With select *, every TMBIN_SUB_CATEGORY
                // column comes before TMBIN_CATEGORY's, so column 5 is counted across both tables.
                rs = stmt.executeQuery("SELECT * FROM TMBIN_SUB_CATEGORY ,TMBIN_CATEGORY where TMBIN_SUB_CATEGORY.CATEGORY_ID =TMBIN_CATEGORY.ID ");
                while (rs.next()) {
                    SubCategory_Details al = new SubCategory_Details(ipAddress);
                    al.setValues(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getString(5));
                    c.add(al);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return c;
            }
            return c;
        } else {
            SubCategory_Details.hasRecord = false;
            c.add(null);
            return c;
        }
    }

}
