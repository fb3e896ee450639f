/*
 * Stores kitchen order tickets and their item rows in a database and reads them back as lists for
 * a kitchen display. Tickets go to Tmbin_KOT through insert or to Tmbin_KOT_temp through
 * inserttempkot, which also writes the new id into Bill_Kot_no; item rows go to
 * Tmbin_kot_item_temp and are changed by their own row id. The display lists split each ticket
 * table by kot_status: 1 for tickets still showing and 0 for bumped ones, and the bump methods
 * flip that column to move a ticket between the lists. The generated keys are kept in currentKotno
 * and currentTemp, so a caller reads them from the same object after the insert.
 */
package mvc.models;

import android.content.Context;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import pojo.KOT_Details;

/**
 * Model for kitchen order tickets (KOTs) over the Tmbin_KOT and Tmbin_KOT_temp tables. Each method
 * opens its own connection through Connect_Driver, closes it before it returns, and reports its
 * outcome as an int code, not an exception.
 */
public class KOT extends DriverConnection {

    /**
     * Key generated by the last successful insert on this object; it keeps its old value if an
     * insert fails or returns no key.
     */
    private int currentKotno;
    /**
     * Key generated by the last inserttempkot on this object, set only after the Bill_Kot_no
     * update has been attempted.
     */
    int currentTemp;

    /**
     * Leaves the address and context unset, so only the getters and setters are usable until the
     * inherited fields are set some other way.
     */
    public KOT() {
    }

    public int getCurrentKotno() {
        return currentKotno;
    }

    public void setCurrentKotno(int currentKotno) {
        this.currentKotno = currentKotno;
    }

    /**
     * inserttempkot builds its helper KOT through this constructor, passing only the address, so
     * that helper has no Context.
     */
    public KOT(String ipaddress) {
        super.setIpAddress(ipaddress);
    }

    public KOT(String ipaddress, Context context) {
        super.setIpAddress(ipaddress);
        super.setContext(context);
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(int currentTemp) {
        this.currentTemp = currentTemp;
    }

    /**
     * Returns 0 when no connection could be made, 2 once the row is written and 3 on any
     * exception; the new kot_no is left in currentKotno. Both kot_time and kot_date take the
     * database's now(), and is_active always starts at 1.
     */
    public int insert(int billamount, int tableno, String TakenBy) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_KOT(kot_time,kot_date,is_active,amount,table_no,takenBy) values(now(),now(),?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                pstmt.setInt(1, 1);
                pstmt.setInt(2, billamount);
                pstmt.setInt(3, tableno);
                pstmt.setString(4, TakenBy);
                pstmt.executeUpdate();

                // The flag is set before the key is read, so the call still reports 2 if the
                // driver returns no key row; currentKotno then keeps its earlier value.
                returnFlag = 2;
                ResultSet rs = pstmt.getGeneratedKeys();
                if (rs.next()) {
                    // The key is read as a long and narrowed to int, so a key of 42 becomes 42 but
                    // one above Integer.MAX_VALUE would wrap.
                    currentKotno = (int) rs.getLong(1);
                }
            } catch (Exception ee) {
                System.out.println(ee.getMessage());
                returnFlag = 3;
            } finally {
                try {
                    // Unlike the other methods this finally closes stmt and con directly rather
                    // than calling close().
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed  add in kot table...");
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return returnFlag;
    }

    /**
     * Reads every ticket row. If the connection fails, the static KOT_Details.hasRecord is set to
     * false and the list holds a single null element, so callers must check the flag or the
     * element before reading it.
     */
    public ArrayList<KOT_Details> Display() {
        ArrayList<KOT_Details> list = new ArrayList<KOT_Details>();
        KOT_Details k;

        if (super.Connect_Driver()) {
            KOT_Details.hasRecord = true;
            try {

                rs = stmt.executeQuery("select * from Tmbin_KOT");
                while (rs.next()) {
                    k = new KOT_Details();
                    // Columns are read by position from select *, taking 1 to 5 and 7 and skipping
                    // 6, so this depends on the table's column order.
                    k.setValues(rs.getInt(1), rs.getTime(2), rs.getDate(3), rs.getInt(4), rs.getInt(5), rs.getInt(7));
                    list.add(k);
                }
            } catch (Exception ee) {
                // An SQL error is only printed: hasRecord stays true and the rows read so far,
                // possibly none, are returned.
                System.out.println(ee.getMessage());
            } finally {
                close();
            }

        } else {
            KOT_Details.hasRecord = false;
            list.add(null);
        }
        return list;
    }

    /**
     * Clears is_active on every row for the table, not just the latest, so checkforTable reports 0
     * for it afterwards. Returns 0 with no connection, 2 on success even if no row matched, and 5
     * on an exception.
     */
    public int Update(int tableno) {
        int returnFlag = 0;
        //updating kot with is active flag.
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_KOT set is_active=0 where table_no=?");
                pstmt.setInt(1, tableno);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Returns 1 when at least one active ticket exists for the table and 0 when none does or no
     * connection was made. Every matching row holds is_active 1, so the loop just ends on 1; an
     * exception returns 5.
     */
    public int checkforTable(int tNo) {
        int notpaid = 0;
        if (super.Connect_Driver()) {
            try {
                String s = "select is_active from Tmbin_KOT where is_active=1 and table_no=" + tNo;
                rs = stmt.executeQuery(s);
                while (rs.next()) {
                    notpaid = rs.getInt(1);
                }
            } catch (Exception ee) {
                System.out.println(ee.getMessage());
                notpaid = 5;
            } finally {
                close();
            }
        }
        return notpaid;
    }

    /**
     * The row count is ignored, so 2 comes back even when no ticket has that kot_no; 7 means an
     * exception and 0 no connection.
     */
    public int Delete(int kotNo) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_KOT where kot_no=?");
                pstmt.setInt(1, kotNo);
                pstmt.executeUpdate();

                returnFlag = 2;

            } catch (Exception ee) {
                System.out.println(ee.getMessage());
                returnFlag = 7;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /* -------------------FOR TEMP KOT---------------------------------- */
    public int inserttempkot(double billamount, int tableno, String TakenBy) {
        int returnFlag = 0;
        boolean connected = super.Connect_Driver();
        System.err.println("mvc.models.KOT.insert() for:" + tableno);
        if (connected) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_KOT_temp(kot_time,kot_date,is_active,amount,table_no,takenby) values(now(),now(),?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                pstmt.setInt(1, 1);
                pstmt.setDouble(2, billamount);
                pstmt.setInt(3, tableno);
                pstmt.setString(4, TakenBy);
                pstmt.executeUpdate();

                // A local ResultSet, separate from the inherited rs. UpdatetempKot runs on a KOT of
                // its own, so it opens and closes its own connection and leaves this one's to the
                // finally below.
                ResultSet rs = pstmt.getGeneratedKeys();
                if (rs.next()) {
                    long generatedKey = rs.getLong(1);
                    System.err.println("Inserted temp kot id:" + generatedKey);
                    int tempKotNo = (int)generatedKey;
                    // Any failure in UpdatetempKot is printed inside it and never reaches here, so
                    // this call still returns 2 when Bill_Kot_no was left unchanged.
                    new KOT(ipAddress).UpdatetempKot(tempKotNo);
                    currentTemp =tempKotNo;
                }
                returnFlag = 2;
            } catch (Exception ee) {
                ee.printStackTrace();
                returnFlag = 3;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * The update has no where clause, so every row of Bill_Kot_no gets the same tempkotno; with a
     * new key of 17 each row ends up holding 17. Errors are printed only and the method reports
     * nothing back.
     */
    public void UpdatetempKot(int tempKotNo) {

        if (super.Connect_Driver()) {
            try {
                String query = "update Bill_Kot_no set tempkotno =" + tempKotNo;
                pstmt = con.prepareStatement(query);
                pstmt.executeUpdate();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            } finally {
                close();
            }
        }
    }

    /**
     * Adds one item row for a ticket; nothing here checks that kotno exists in either ticket
     * table. Returns 0 with no connection, 2 on success and 3 on an exception.
     */
    public int inserttemp(int kotno, int itemId, int qty) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("insert into Tmbin_kot_item_temp(kot_no,item_id,qty) values(?,?,?)");
                pstmt.setInt(1, kotno);
                pstmt.setInt(2, itemId);
                pstmt.setInt(3, qty);
                pstmt.executeUpdate();

                returnFlag = 2;
            } catch (Exception ee) {
                ee.printStackTrace();
                returnFlag = 3;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Changes the quantity of one item row chosen by its own id, not by kot_no. Returns 0 with no
     * connection, 2 on success even when no row matched, and 5 on an exception.
     */
    public int tempUpdate(int id, int qty) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update Tmbin_kot_item_temp set qty=? where id=?");
                pstmt.setInt(1, qty);
                pstmt.setInt(2, id);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Removes one item row by id, with the same return codes as tempUpdate.
     */
    public int tempDelete(int id) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("delete from Tmbin_kot_item_temp where id=?");
                pstmt.setInt(1, id);
                pstmt.executeUpdate();
                returnFlag = 2;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Lists active Tmbin_KOT tickets with kot_status 1, newest first. The inner join drops any
     * ticket whose table_no has no row in TMBIN_TABLE. The connection failure and error handling
     * match Display.
     */
    public ArrayList<KOT_Details> getDineInKDSActiveKOT() {
        ArrayList<KOT_Details> list = new ArrayList<KOT_Details>();
        KOT_Details k;

        if (super.Connect_Driver()) {
            KOT_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("SELECT  tk.kot_NO,tt.table_name,tk.kot_note,tk.table_no "
                        + " FROM TMBIN_KOT as tk"
                        + " JOIN TMBIN_TABLE as tt "
                        + " ON  tk.table_no=tt.table_no"
                        + " where tk.is_active=1 and tk.kot_status=1"
                        + " order by tk.kot_NO desc");

                while (rs.next()) {
                    k = new KOT_Details();
                    // The third argument, 0 here and 1 in the Tmbin_KOT_temp lists, records which
                    // ticket table the row came from.
                    k.setValues(rs.getInt(1), rs.getString(2), 0, rs.getString(3), rs.getInt(4));
                    list.add(k);
                }

            } catch (Exception ee) {
                System.out.println(ee.getMessage());
            } finally {
                close();
            }

        } else {
            KOT_Details.hasRecord = false;
            list.add(null);
        }
        return list;
    }

    /**
     * Same query and handling as getDineInKDSActiveKOT but read from TMBIN_KOT_TEMP, so each entry
     * carries 1 as its table marker.
     */
    public ArrayList<KOT_Details> getTAHDKDSActiveKOT() {
        ArrayList<KOT_Details> list = new ArrayList<KOT_Details>();
        KOT_Details k;

        if (super.Connect_Driver()) {
            KOT_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("SELECT  tk.kot_NO,tt.table_name,tk.kot_note,tk.table_no "
                        + " FROM TMBIN_KOT_TEMP as tk"
                        + " JOIN TMBIN_TABLE as tt "
                        + " ON  tk.table_no=tt.table_no"
                        + " where tk.is_active=1 and tk.kot_status=1"
                        + " order by tk.kot_NO desc");

                while (rs.next()) {
                    k = new KOT_Details();
                    k.setValues(rs.getInt(1), rs.getString(2), 1, rs.getString(3), rs.getInt(4));
                    list.add(k);
                }

            } catch (Exception ee) {
                System.out.println(ee.getMessage());
            } finally {
                close();
            }

        } else {
            KOT_Details.hasRecord = false;
            list.add(null);
        }
        return list;
    }

    /**
     * Lists bumped tickets, those with kot_status 0, newest first, selecting amount in place of
     * table_no.
     */
    public ArrayList<KOT_Details> getDineInKDSActiveKOTBump() {
        ArrayList<KOT_Details> list = new ArrayList<KOT_Details>();
        KOT_Details k;

        if (super.Connect_Driver()) {
            KOT_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("SELECT  tk.kot_NO,tt.table_name,tk.kot_note,tk.amount "
                        + " FROM TMBIN_KOT as tk"
                        + " JOIN TMBIN_TABLE as tt "
                        + " ON  tk.table_no=tt.table_no"
                        + " where tk.is_active=1 and tk.kot_status=0"
                        + " order by tk.kot_NO desc");

                while (rs.next()) {
                    k = new KOT_Details();
                    // The amount is read as a String into the fifth argument, so this calls the
                    // setValues overload taking a String, whereas the active lists pass table_no
                    // as an int.
                    k.setValues(rs.getInt(1), rs.getString(2), 0, rs.getString(3), rs.getString(4));
                    list.add(k);
                }

            } catch (Exception ee) {
                System.out.println(ee.getMessage());
            } finally {
                close();
            }

        } else {
            KOT_Details.hasRecord = false;
            list.add(null);
        }
        return list;
    }

    /**
     * Bumped tickets from TMBIN_KOT_TEMP, shaped like getDineInKDSActiveKOTBump but marked with 1.
     */
    public ArrayList<KOT_Details> getTAHDKDSActiveKOTBump() {
        ArrayList<KOT_Details> list = new ArrayList<KOT_Details>();
        KOT_Details k;

        if (super.Connect_Driver()) {
            KOT_Details.hasRecord = true;
            try {
                rs = stmt.executeQuery("SELECT  tk.kot_NO,tt.table_name,tk.kot_note,tk.amount "
                        + " FROM TMBIN_KOT_TEMP as tk"
                        + " JOIN TMBIN_TABLE as tt "
                        + " ON  tk.table_no=tt.table_no"
                        + " where tk.is_active=1 and tk.kot_status=0"
                        + " order by tk.kot_NO desc");

                while (rs.next()) {
                    k = new KOT_Details();
                    k.setValues(rs.getInt(1), rs.getString(2), 1, rs.getString(3), rs.getString(4));
                    list.add(k);
                }

            } catch (Exception ee) {
                System.out.println(ee.getMessage());
            } finally {
                close();
            }

        } else {
            KOT_Details.hasRecord = false;
            list.add(null);
        }
        return list;
    }

    /**
     * Sets kot_status to 0, which moves the ticket out of getDineInKDSActiveKOT and into the bump
     * list. Success returns 1 here, not 2 as in the insert and update methods above; 5 means an
     * exception and 0 no connection.
     */
    public int UpdateDineIn_Bump_KOT_Status(int kotNo) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update TMBIN_KOT set KOT_STATUS=? where KOT_NO=?");
                pstmt.setInt(1, 0);
                pstmt.setInt(2, kotNo);
                pstmt.executeUpdate();
                returnFlag = 1;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Same bump for TMBIN_KOT_TEMP, moving the ticket from getTAHDKDSActiveKOT to
     * getTAHDKDSActiveKOTBump.
     */
    public int UpdateTAHD_Bump_KOT_Status(int kotNo) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update TMBIN_KOT_TEMP set KOT_STATUS=? where KOT_NO=?");
                pstmt.setInt(1, 0);
                pstmt.setInt(2, kotNo);
                pstmt.executeUpdate();
                returnFlag = 1;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Undoes a bump by setting kot_status back to 1 in TMBIN_KOT, so the ticket shows in the
     * active list again; return codes as for the bump.
     */
    public int UpdateDineIn_Bump_KOT_StatusTo_Noramal(int kotNo) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update TMBIN_KOT set KOT_STATUS=? where KOT_NO=?");
                pstmt.setInt(1, 1);
                pstmt.setInt(2, kotNo);
                pstmt.executeUpdate();
                returnFlag = 1;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

    /**
     * Undoes a TMBIN_KOT_TEMP bump the same way, putting the ticket back in getTAHDKDSActiveKOT.
     */
    public int UpdateTAHD_Bump_KOT_Status_To_Noramal(int kotNo) {
        int returnFlag = 0;
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update TMBIN_KOT_TEMP set KOT_STATUS=? where KOT_NO=?");
                pstmt.setInt(1, 1);
                pstmt.setInt(2, kotNo);
                pstmt.executeUpdate();
                returnFlag = 1;
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                returnFlag = 5;
            } finally {
                close();
            }
        }
        return returnFlag;
    }

}
