/*
 * Manages the Tmbin_Table rows that stand for tables and reads their state from the KOT tables,
 * using the connection, statement and result set inherited from DriverConnection. Each database
 * method first calls Connect_Driver and falls back to a code, an empty list or a list holding one
 * null when it returns false. Writers return 2 on success, 4 on an H2 duplicate key and 5 or 3 on
 * other errors. Displayallwithstat, getTakeAway, getHomeDTable and getLiveStatusTable close stmt
 * and con in a finally block, so every later call reconnects before use. Takeaway and
 * home-delivery tables are picked out by the MTA and MHD name prefixes, and the dine-in board by
 * TYPE 0.
 */
package mvc.models;

import android.content.Context;
import android.widget.Toast;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.KotItem_Details;
import pojo.Table_Details;

public class Table extends DriverConnection {

    public Table() {
    }

    public Table(String Ip) {
        super.setIpAddress(Ip);
    }


    public Table(String ip, Context c) {

        super.setIpAddress(ip);
        super.setContext(c);
    }

    /**
     * Inserts with an explicit table number, so reusing a number takes the duplicate-key path and
     * returns 4. Unlike insertTableDetails, it does not set type.
     */
    public int insert(int tno, int status, String tableName) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Table(table_no, is_available,TABLE_NAME) values(?,?,?)");
                pstmt.setInt(1, tno);
                pstmt.setInt(2, status);
                pstmt.setString(3,tableName);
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
     * table_no is not supplied, so its value comes from the column's definition in the database.
     */
    public int insert(int status, String tableName) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Table(is_available,TABLE_NAME) values(?,?)");
                pstmt.setInt(1, status);
                pstmt.setString(2,tableName);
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
     * Returns is_available for this table number, or 0 when no row matches, 5 on an exception and
     * 7 without a connection. The loop keeps the last row read, so if the number appears more than
     * once the last returned row wins.
     */
    public int getTablestatus(int table) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("select is_available from Tmbin_Table where table_no=?");
                pstmt.setInt(1, table);
                rs = pstmt.executeQuery();
                int status = 0;

                while (rs.next()) {
                    status = rs.getInt(1);

                }
                return status;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 5;
            }
        } else {
            return 7;
        }
    }

    public void createTrigger(Context context) {
        if (super.Connect_Driver()) {
            try {

                System.err.println("Creating trigger");

                // IF NOT EXISTS makes repeated calls do nothing once BILL_INS exists. H2 calls the
                // quoted class for each row inserted into Tmbin_Bill.
                stmt.execute("CREATE TRIGGER IF NOT EXISTS BILL_INS "
                        + "AFTER INSERT ON Tmbin_Bill "
                        + "FOR EACH ROW CALL \"Dashboard$InsertTrigger\" ");
                // Toast has to be shown from a thread with a Looper, normally the UI thread, so
                // this method belongs there.
                Toast.makeText(context, "Trigger Success ", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Trigger Exception ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Not Connected ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists every table ordered by number. Unlike the other readers, the branch without a
     * connection returns an empty list and leaves hasRecord unchanged.
     */
    public ArrayList<Table_Details> Displayall() {

        ArrayList<Table_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            Table_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("select * from Tmbin_Table order by table_no");
                while (rs.next()) {
                    Table_Details al = new Table_Details();
                    al.setValues(rs.getInt(1), rs.getInt(2));
                    al.setTableName(rs.getString(3));
                    c.add(al);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return c;
            }
            return c;
        } else {
            return c;
        }

    }

    /**
     * Builds the dine-in board: one row per TYPE 0 table, with ACTIVE set to 1 when at least one
     * TMBIN_KOT row for it has IS_ACTIVE 1, and 0 otherwise.
     */
    public ArrayList<Table_Details> Displayallwithstat(Context cn) {

        ArrayList<Table_Details> c = new ArrayList<>();

        if (super.Connect_Driver()) {
            Table_Details.hasRecord = true;
            try {
                // The left join keeps tables with no active KOT, where Kot.active is NULL and the
                // CASE gives 0. GROUP BY TABLE_NO folds several active KOTs for one table into a
                // single row, so table 4 with two active KOTs yields one row with ACTIVE 1.
                rs = stmt.executeQuery("SELECT TMBIN_TABLE.TABLE_NAME,TMBIN_TABLE.TABLE_NO,(CASE WHEN Kot.active='1' then 1 else 0 END) as ACTIVE,TMBIN_TABLE.IS_AVAILABLE FROM TMBIN_TABLE LEFT JOIN (SELECT IS_ACTIVE AS active,TABLE_NO FROM TMBIN_KOT WHERE IS_ACTIVE = 1) as Kot ON TMBIN_TABLE.TABLE_NO = Kot.TABLE_NO WHERE TYPE=0 GROUP BY TMBIN_TABLE.TABLE_NO");

                while (rs.next()) {
                    c.add(new Table_Details(rs.getInt("TABLE_NO"), rs.getInt("ACTIVE"), rs.getString("TABLE_NAME"), rs.getString("IS_AVAILABLE")));
                }

            } catch (Exception e) {

                e.printStackTrace();
                System.out.println(e.getMessage());
                return c;
            } finally {
                // Runs on both the normal return and the exception return and closes the inherited
                // stmt and con. The next method call goes through Connect_Driver again before it
                // uses them.
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed While Refreshing Tables...");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return c;
        } else {
            return c;
        }

    }

    /**
     * Builds the takeaway board the same way as Displayallwithstat, but from TMBIN_KOT_TEMP, for
     * tables whose names start with MTA, highest table number first, and with the active KOT
     * number added.
     */
    public ArrayList<Table_Details> getTakeAway(Context cn) {

        ArrayList<Table_Details> c = new ArrayList<>();

        if (super.Connect_Driver()) {
            Table_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("SELECT TMBIN_TABLE.TABLE_NAME,TMBIN_TABLE.TABLE_NO,(CASE WHEN Kot.active='1' then 1 else 0 END) as ACTIVE,TMBIN_TABLE.IS_AVAILABLE,KOT.KOT_NO " +
                        " FROM TMBIN_TABLE LEFT JOIN (SELECT IS_ACTIVE AS active,TABLE_NO,KOT_NO FROM TMBIN_KOT_TEMP WHERE IS_ACTIVE = 1) as Kot " +
                        "ON TMBIN_TABLE.TABLE_NO = Kot.TABLE_NO where TMBIN_TABLE.TABLE_NAME LIKE 'MTA%' GROUP BY TMBIN_TABLE.TABLE_NO ORDER BY  TMBIN_TABLE.TABLE_NO DESC");

                while (rs.next()) {
                    // For a table with no active temp KOT, KOT_NO is SQL NULL and getInt returns
                    // 0, so 0 here means there is no open order.
                    c.add(new Table_Details(rs.getInt("TABLE_NO"), rs.getInt("ACTIVE"), rs.getString("TABLE_NAME"), rs.getString("IS_AVAILABLE"), rs.getInt("KOT_NO")));
                }

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
                return c;
            } finally {
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed While Refreshing Tables...");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return c;

        } else {
            return c;
        }

    }

    /**
     * Runs the same query as getTakeAway, for tables whose names start with MHD.
     */
    public ArrayList<Table_Details> getHomeDTable(Context cn) {

        ArrayList<Table_Details> c = new ArrayList<>();

        if (super.Connect_Driver()) {
            Table_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("SELECT TMBIN_TABLE.TABLE_NAME,TMBIN_TABLE.TABLE_NO,(CASE WHEN Kot.active='1' then 1 else 0 END) as ACTIVE,TMBIN_TABLE.IS_AVAILABLE,KOT.KOT_NO " +
                        " FROM TMBIN_TABLE LEFT JOIN (SELECT IS_ACTIVE AS active,TABLE_NO,KOT_NO FROM TMBIN_KOT_TEMP WHERE IS_ACTIVE = 1) as Kot " +
                        "ON TMBIN_TABLE.TABLE_NO = Kot.TABLE_NO where TMBIN_TABLE.TABLE_NAME LIKE 'MHD%' GROUP BY TMBIN_TABLE.TABLE_NO ORDER BY  TMBIN_TABLE.TABLE_NO DESC");

                while (rs.next()) {
                    c.add(new Table_Details(rs.getInt("TABLE_NO"), rs.getInt("ACTIVE"), rs.getString("TABLE_NAME"), rs.getString("IS_AVAILABLE"), rs.getInt("KOT_NO")));
                }

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
                return c;
            } finally {
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed While Refreshing Tables...");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return c;

        } else {
            return c;
        }

    }

    /**
     * Counts the active KOTs for the table. Each summed IS_ACTIVE is 1, so three active KOTs give
     * 3. With none, SUM yields NULL and getInt returns 0, which is also what an error or a missing
     * connection returns.
     */
    public int isTablebusystat(int table) {

        if (super.Connect_Driver()) {

            try {

                rs = stmt.executeQuery("SELECT sum(IS_ACTIVE)  FROM TMBIN_KOT where TABLE_NO=" + table + " and IS_ACTIVE=1");
                int status = 0;

                while (rs.next()) {

                    status = rs.getInt(1);

                }
                System.out.println(status);
                return status;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 0;
            }
        } else {
            return 0;
        }

    }

    /**
     * Matches on table_no and overwrites both status and name. A number with no row still returns
     * 2 because the row count is ignored, and any non-SQL exception returns 5.
     */
    public int Update(int tableno, int status, String tableName) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_Table set is_available=?,TABLE_NAME=? where table_no=?");
                pstmt.setInt(1, status);
                pstmt.setString(2, tableName);
                pstmt.setInt(3, tableno);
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
     * Any exception returns 7, and a table number with no row still returns 2.
     */
    public int Delete(int tno) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_Table where table_no=?");
                pstmt.setInt(1, tno);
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
     * Returns the highest table number, or 0 for an empty table because max gives NULL. It returns
     * 5 on error and 7 without a connection.
     */
    public int getmaxTable() {
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery("SELECT max(table_no) FROM TMBIN_TABLE ");
                int maxtable = 0;
                while (rs.next()) {
                    maxtable = rs.getInt(1);
                    System.out.println("mvc.models.Table.getmaxTable():" + rs.getInt(1));
                }
                return maxtable;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 5;
            }
        } else {
            return 7;
        }

    }

    /**
     * Builds the bill lines for one table. It joins items, the table, its active KOTs and their
     * KOT items, and groups by item code so each item appears once with its summed quantity.
     */
    public ArrayList<KotItem_Details> Display(int no) {

        ArrayList<KotItem_Details> c = new ArrayList<>();
        if (super.Connect_Driver()) {
            KotItem_Details.hasRecord = true;
            try {
                // Example: an item priced 40, ordered with qty 1 on one active KOT and qty 2 on
                // another, gives sum 3 and a line total of 120. KOTs whose is_active is not 1 are
                // not counted.
                pstmt = con.prepareStatement("select code,item_name, price , sum(qty)  ,price*sum(qty) from Tmbin_Item , Tmbin_Table, Tmbin_KOT , Tmbin_kot_item  where Tmbin_Table.table_no=Tmbin_KOT.table_no and Tmbin_KOT.is_active=1 and Tmbin_kot_item.kot_no=Tmbin_KOT.kot_no and Tmbin_Table.table_no=? and Tmbin_Item.code=Tmbin_kot_item.item_id group by code ");
                pstmt.setInt(1, no);
                rs = pstmt.executeQuery();

                while (rs.next()) {
                    KotItem_Details al = new KotItem_Details(rs.getInt(1), rs.getString(2), rs.getInt(3), rs.getInt(4), rs.getInt(5));
                    System.out.println("Name:" + rs.getString(2) + " Price:" + rs.getInt(3) + " " + rs.getInt(4) + " " + rs.getInt(5));
                    c.add(al);
                }
            } catch (Exception e) {
                // A failure prints the trace and returns the rows read so far, with hasRecord
                // already set to true.
                e.printStackTrace();
                return c;
            }
            return c;
        } else {
            KotItem_Details.hasRecord = false;
            c.add(null);
            return c;
        }

    }

    /**
     * The next KOT number is one above max(tempkotno) in Bill_Kot_no. An empty table gives NULL,
     * which reads as 0, so the first number is 1. Errors return 3 and a missing connection returns
     * 0.
     */
    public int getCurrentKOT(Context context) {

        if (super.Connect_Driver()) {

            try {

                rs = stmt.executeQuery("select max(tempkotno) from Bill_Kot_no");
                // An aggregate with no GROUP BY always yields exactly one row, so next() is called
                // once without checking its result.
                rs.next();
                return rs.getInt(1) + 1;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 3;
            }

        } else {
            return 0;
        }

    }

    /**
     * Returns the next free table number, max(table_no) plus one, which is 1 for an empty table.
     * It returns 3 on error and 0 without a connection.
     */
    public int getMaximumTable(Context context) {

        if (super.Connect_Driver()) {

            try {

                rs = stmt.executeQuery("SELECT max(table_no) FROM TMBIN_TABLE ");
                rs.next();
                return rs.getInt(1) + 1;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return 3;
            }

        } else {
            return 0;
        }

    }

    /**
     * Does a full insert including type, the column Displayallwithstat filters on with type 0. SQL
     * errors map to 4 or 5 as elsewhere, but other exceptions are rethrown as RuntimeException, so
     * callers must be ready to catch it.
     */
    public int insertTableDetails(Context c, int tno, int status,  String tableName, int type ) {

        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_Table(table_no, is_available,TABLE_NAME,type) values(?,?,?,?)");
                pstmt.setInt(1, tno);
                pstmt.setInt(2, status);
                pstmt.setString(3,tableName);
                pstmt.setInt(4, type);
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
                e.printStackTrace();
                throw new RuntimeException("Model:Table Method:insert Error: while inserting table " + e.toString());
            }
        } else {
            return 0;
        }
    }

    /**
     * Lists the tables that have at least one active KOT, each once because of DISTINCT. The inner
     * join drops KOT table numbers that have no Tmbin_Table row. Like the other board readers, it
     * closes stmt and con afterwards.
     */
    public ArrayList<Table_Details> getLiveStatusTable(Context c) {

        ArrayList<Table_Details> cn = new ArrayList<>();

        if (super.Connect_Driver()) {
            Table_Details.hasRecord = true;
            try {

                rs = stmt.executeQuery("SELECT kot.table_no,tmbin_table.table_name from tmbin_table join (SELECT distinct TABLE_NO FROM TMBIN_KOT where is_active=1) as Kot " +
                        " on tmbin_table.table_no=kot.table_no");

                while (rs.next()) {
                    cn.add(new Table_Details(rs.getInt("TABLE_NO"), rs.getString("TABLE_NAME")));
                }

            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
                return cn;
            } finally {
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed While Refreshing Tables...");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return cn;
        } else {
            return cn;
        }

    }


}
