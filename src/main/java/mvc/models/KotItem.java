/*
 * Reads and writes kitchen order ticket (KOT) items in a remote SQL database through the
 * connection, statement and result set fields inherited from DriverConnection. Each public method
 * gates its work on Connect_Driver, runs one query or a loop of updates, and releases the
 * connection in a finally block, so nothing carries over between calls except the static hasRecord
 * flags on KotItem_Details and ItemPojo. The queries are split between the
 * TMBIN_KOT/TMBIN_KOT_ITEM tables and their _TEMP counterparts. The KDS readers produce item ids
 * that the bump updaters match on, and the confirmation readers produce the row ids that
 * updateRejectApproveReady and RejectOrder take.
 */
package mvc.models;

import android.content.Context;
import android.widget.Toast;

import java.sql.SQLException;
import java.util.ArrayList;

import pojo.ItemPojo;
import pojo.KotItem_Details;

public class KotItem extends DriverConnection
{

    /**
     * Leaves the IP address as DriverConnection already holds it, so the caller must set it before
     * any method here tries to connect.
     */
    public KotItem() {
    }

    /**
     * Stores the server address in the superclass before any method calls Connect_Driver, which
     * every query here depends on.
     */
    public KotItem(String ipAddress)
    {
        super.setIpAddress(ipAddress);
    }

    /**
     * Adds one row linking an item and a quantity to a KOT number. Returns 2 on success, 3 if
     * preparing or executing the insert throws, and 0 when Connect_Driver fails.
     */
    public int insert(int kotno,int item_id, int qty)
    {
        if(super.Connect_Driver())
        {
            try{
                pstmt=con.prepareStatement("insert into Tmbin_kot_item(kot_no,item_id,qty) values(?,?,?)");
                pstmt.setInt(1,kotno);
                pstmt.setInt(2,item_id);
                pstmt.setInt(3,qty);
                pstmt.executeUpdate();
            }
            catch(Exception ex)
            {
                System.out.println(ex.getMessage());
               // Returning 3 from the catch still runs the finally block first, so the connection
               // is closed on the failure path too.
               return 3;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed  add in kot item table ...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }
            // Reached only when the try block finished without an exception, after the finally
            // block has closed the connection.
            return 2;
        }
        else
            return 0;
    }

    /**
     * Counts the table's active KOTs. Rows are already limited to IS_ACTIVE=1, so the sum equals
     * their number; for example, two open KOTs give 2. With no matching rows SUM yields SQL NULL,
     * which getInt reads as 0. Returns 0 on error and when there is no connection.
     */
    public int isTablebusystat(int tableno)
    {
        int num=0;
        if(super.Connect_Driver())
        {
            try{
                rs=stmt.executeQuery("SELECT sum(IS_ACTIVE)  FROM TMBIN_KOT where TABLE_NO="+tableno+" and IS_ACTIVE=1");
                // The aggregate returns at most one row, so the loop assigns num once or not at
                // all.
                while(rs.next())
                {
                    num=rs.getInt(1);
                }
                System.out.println(num);
                return num;
            }
            catch (Exception ex)
            {
                System.out.println(ex.getMessage());
                return 0;
            }
            finally{
                close();
            }
        }
        else
            return num;
    }

    /**
     * Returns the items running on a table, one entry per item code, built from every active KOT
     * of that table.
     */
    public ArrayList<KotItem_Details> Display(int table_no)
    {
        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            // Set to true as soon as a connection exists, even if no rows come back. Callers can
            // therefore tell "no connection" (false, list holding one null) from "no items" (true,
            // empty list).
            KotItem_Details.hasRecord=true;
            try{
                // Sums quantities per item code across all active KOTs on the table, counting only
                // kot items with status 1. For example, price 50 ordered once as 2 and again as 3
                // gives qty 5 and amount 250.
                pstmt=con.prepareStatement("select code,item_name, price , sum(qty)  ,price*sum(qty) from Tmbin_Item , Tmbin_Table, Tmbin_KOT , Tmbin_kot_item  where Tmbin_Table.table_no=Tmbin_KOT.table_no and Tmbin_KOT.is_active=1 and Tmbin_kot_item.kot_no=Tmbin_KOT.kot_no and Tmbin_kot_item.status=1 and Tmbin_Table.table_no=? and Tmbin_Item.code=Tmbin_kot_item.item_id group by code ");

                pstmt.setInt(1,table_no);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    // Arguments in query order: code, name, price, summed quantity, and price
                    // times summed quantity.
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getString(2),rs.getInt(3),rs.getInt(4),rs.getInt(5));
                    System.out.println("Name:"+rs.getString(2)+" Price:"+rs.getInt(3) + " "+rs.getInt(4)+" "+ rs.getInt(5));
                   list.add(p);
                }
                return list;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                // On a query error the caller receives whatever rows were read before the failure,
                // which may be none, while hasRecord stays true.
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        else
        {
            // The single null element marks the no-connection case. Code that iterates the list
            // must check hasRecord or skip the null.
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;
        }
    }

    /**
     * Lists every kot-item row of the table's active KOTs separately, with no grouping and no
     * status filter, ordered by row id. The row id in column 1 is the id that Update and Delete
     * expect.
     */
    public ArrayList<KotItem_Details> DisplayOldKotItem(int table_no)
    {
        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try{
                pstmt=con.prepareStatement("select Tmbin_kot_item.id,code,item_name, price , qty , price*qty as amount from Tmbin_Item , Tmbin_Table, Tmbin_KOT , Tmbin_kot_item  where Tmbin_Table.table_no=Tmbin_KOT.table_no and Tmbin_KOT.is_active=1 and Tmbin_kot_item.kot_no=Tmbin_KOT.kot_no and Tmbin_Table.table_no=? and Tmbin_Item.code=Tmbin_kot_item.item_id order by Tmbin_kot_item.id");

                pstmt.setInt(1,table_no);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    // Unlike Display, this passes six values: the kot-item row id comes first,
                    // then code, name, price, the row's own quantity, and amount.
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getInt(2),rs.getString(3),rs.getInt(4),rs.getInt(5),rs.getInt(6));
                    list.add(p);
                }
                return list;
            }
            catch (Exception ex)
            {
                System.out.println(ex.getMessage());
                return list;
            }
            finally{
                close();
            }
        }
        else
        {
            // Same no-connection signal as Display: hasRecord false and a list holding one null.
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;

        }
    }

    /**
     * Overwrites the quantity of one kot-item row chosen by row id. Returns 2 on success, 5 on an
     * exception, and 0 with no connection. The affected-row count is ignored, so an id that
     * matches nothing still returns 2.
     */
    public int Update(int id,int qty)
    {
        if(super.Connect_Driver())
        {
            try{
                pstmt=con.prepareStatement("update Tmbin_kot_item set qty=? where id=?");
                pstmt.setInt(1,qty);
                pstmt.setInt(2,id);
                pstmt.executeUpdate();
                return 2;
            }
            catch(Exception ex)
            {

                System.out.println(ex.getMessage());
                return 5;
            }
            finally{
                close();
            }
        }
        else{
            return 0;
        }
    }

    /**
     * Removes one kot-item row by row id. Returns 2 on success, 7 on an exception, and 0 with no
     * connection. As in Update, an id that matches no row still returns 2.
     */
    public int Delete(int id)
    {
        if(super.Connect_Driver())
        {
            try{
                pstmt=con.prepareStatement("delete from Tmbin_kot_item where id=?");
                pstmt.setInt(1,id);
                pstmt.executeUpdate();
                return 2;
            }
            catch(Exception ex)
            {
                System.out.println(ex.getMessage());
               return 7;
            }
            finally{
                close();
            }
        }
        else
            return 0;
    }

    /**
     * Returns one entry per item code from the table's active KOTs in the _TEMP tables. Failures
     * are shown to the user as Toast messages on the given context rather than only printed.
     */
    public ArrayList<ItemPojo> getTakeAwayTableItems(int table_no,Context context)
    {
        ArrayList<ItemPojo> list=new ArrayList<>();
        if(super.Connect_Driver())
        {
            ItemPojo.hasRecord=true;
            try {
                // Running the query and reading the rows sit in separate try blocks. An error in
                // either is shown as a Toast and not rethrown, so control still reaches the final
                // return with whatever the list holds.
                try {
                    pstmt=con.prepareStatement("select code,item_name,short_name, price,\n" +
                            "sum(qty),price*sum(qty),id,Tmbin_kot_item_temp.kot_no from Tmbin_Item,\n" +
                            "Tmbin_Table, Tmbin_KOT_temp, Tmbin_kot_item_temp where \n" +
                            "Tmbin_Table.table_no=Tmbin_KOT_temp.table_no and \n" +
                            "Tmbin_KOT_temp.is_active=1 and Tmbin_kot_item_temp.kot_no=Tmbin_KOT_temp.kot_no\n" +
                            "and Tmbin_Table.table_no=? and Tmbin_Item.code=Tmbin_kot_item_temp.item_id\n" +
                            "group by code");

                    pstmt.setInt(1,table_no);
                    rs=pstmt.executeQuery();
                }catch (Exception e)
                {
                    Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
                }
                try {

                    while(rs.next())
                    {
                        // Arguments in query order: code, item name, short name, price, summed
                        // quantity, amount, id and kot_no.
                        ItemPojo p=new ItemPojo(rs.getInt(1),rs.getString(2),rs.getString(3),rs.getInt(4),rs.getInt(5)
                                ,rs.getInt(6),rs.getInt(7),rs.getInt(8));
                        list.add(p);
                    }
                }catch (Exception e)
                {
                    Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }catch(Exception ex)
            {
                Toast.makeText(context,ex.toString(),Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
                // Only this outer catch returns early. Otherwise the method returns the list after
                // the finally block has closed the connection.
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                }
                catch(SQLException ex)
                {
                    // A close failure is also shown as a Toast, and the list is still returned
                    // afterwards.
                    Toast.makeText(context,ex.toString(),Toast.LENGTH_SHORT).show();
                }


            }
            // Reached after both inner blocks, whether or not they caught an error.
            return list;
        }
        else

        {
            ItemPojo.hasRecord=false;
            list.add(null);
            return list;
        }
    }

/**
 * Runs the same grouped _TEMP query as getTakeAwayTableItems. Errors are only printed, with no
 * Toast, so the Context argument is not consulted.
 */
public ArrayList<ItemPojo> getHomeDTableItems(int table_no,Context context)
{
    ArrayList<ItemPojo> list=new ArrayList<>();
    if(super.Connect_Driver())
    {
        ItemPojo.hasRecord=true;
        try{
            // Groups by item code over active temporary KOTs with no kot-item status filter. It
            // returns code, name, short name, price, summed quantity, amount, id and kot_no.
            pstmt=con.prepareStatement("select code,item_name,short_name, price,\n" +
                    "sum(qty),price*sum(qty),id,Tmbin_kot_item_temp.kot_no from Tmbin_Item,\n" +
                    "Tmbin_Table, Tmbin_KOT_temp, Tmbin_kot_item_temp where \n" +
                    "Tmbin_Table.table_no=Tmbin_KOT_temp.table_no and \n" +
                    "Tmbin_KOT_temp.is_active=1 and Tmbin_kot_item_temp .kot_no=Tmbin_KOT_temp.kot_no\n" +
                    "and Tmbin_Table.table_no=? and Tmbin_Item.code=Tmbin_kot_item_temp.item_id\n" +
                    "group by code");

            pstmt.setInt(1,table_no);
            rs=pstmt.executeQuery();
            while(rs.next())
            {
                ItemPojo p=new ItemPojo(rs.getInt(1),rs.getString(2),rs.getString(3),rs.getInt(4),rs.getInt(5)
                        ,rs.getInt(6),rs.getInt(7),rs.getInt(8));
                list.add(p);
            }
            return list;
        }catch(Exception ex)
        {
            ex.printStackTrace();
            return list;
        }
        finally{
            try {
                stmt.close();
                con.close();
                System.out.println("Connection Closed get running items...");
            }
            catch(SQLException ex)
            {
                ex.printStackTrace();
            }


        }
    }
        else

    {
        // Sets the ItemPojo flag rather than the KotItem_Details one, because the list here holds
        // ItemPojo entries.
        ItemPojo.hasRecord=false;
        list.add(null);
        return list;
    }
}


    /**
     * Lists each item row of the table's active KOTs in the permanent tables. Each row carries its
     * KOT number, date, time and a status name found by joining the kot item's status to
     * LIVETABLESTATUS.
     */
    public ArrayList<KotItem_Details> getLiveTableItems(int table_no)
    {
        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try{
                pstmt=con.prepareStatement("SELECT tk.table_no,tk.kot_no,tk.kot_date,tk.kot_time,tki.qty,ti.item_name,ti.price,tki.qty*ti.price AS amount ,lts.name as status_name FROM TMBIN_KOT AS tk JOIN TMBIN_KOT_ITEM AS tki ON tk.kot_no=tki.kot_no\n" +
                        "                        JOIN TMBIN_ITEM as ti  on tki.item_id=ti.code JOIN LIVETABLESTATUS as lts on tki.status=lts.id where tk.is_active=1 and tk.table_no=?");

                pstmt.setInt(1,table_no);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    // Arguments: table number, KOT number, date and time as strings, quantity,
                    // item name, price, qty*price amount, and status name.
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getInt(2),
                            rs.getString(3),rs.getString(4),rs.getInt(5),rs.getString(6),
                            rs.getInt(7),rs.getInt(8),rs.getString(9));
                    list.add(p);
                }
                return list;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else

        {
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;
        }
    }

    /**
     * Collects, across all tables, every active kot item whose orderstatus equals status_id. It
     * reads both the temporary and the permanent tables, for screens that list items by their
     * current status.
     */
    public ArrayList<KotItem_Details> getConfPreReadyItem(int status_id)
    {

        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try{
                // UNION ALL places the temporary rows first and then the permanent rows. The two
                // halves keep the same thirteen columns so they stack. Duplicates are kept, and
                // nothing in a row shows which table it came from.
                pstmt=con.prepareStatement("SELECT tk.table_no,tk.kot_no,tk.kot_date,tk.kot_time,tki.qty,ti.item_name,ti.price,tki.qty*ti.price AS amount " +
                        ",lts.name as status_name,tki.id as kot_item_id ,tt.table_name as table_name,lts.color as color " +
                        ",tt.type as order_type FROM TMBIN_KOT_TEMP AS tk JOIN TMBIN_KOT_ITEM_TEMP AS tki " +
                        "ON tk.kot_no=tki.kot_no JOIN TMBIN_ITEM as ti  on tki.item_id=ti.code " +
                        "JOIN LIVETABLESTATUS as lts on tki.orderstatus=lts.id " +
                        " JOIN tmbin_table as tt on tk.table_no=tt.table_no " +
                        "where tk.is_active=1 and lts.id=?\n" +
                        "\n" +
                        "UNION ALL\n" +
                        " \n" +
                        "SELECT tk.table_no,tk.kot_no,tk.kot_date,tk.kot_time,tki.qty,ti.item_name," +
                        "ti.price,tki.qty*ti.price AS amount ,lts.name as status_name,tki.id " +
                        "as kot_item_id ,tt.table_name as table_name,lts.color as color,tt.type as order_type " +
                        "FROM TMBIN_KOT AS tk JOIN TMBIN_KOT_ITEM AS tki ON tk.kot_no=tki.kot_no " +
                        "JOIN TMBIN_ITEM as ti  on tki.item_id=ti.code JOIN LIVETABLESTATUS as lts " +
                        "on tki.orderstatus=lts.id " +
                        " JOIN tmbin_table as tt on tk.table_no=tt.table_no " +
                        "where tk.is_active=1 and lts.id=?");

                // The same status id fills both placeholders, one in each half of the union.
                pstmt.setInt(1,status_id);
                pstmt.setInt(2,status_id);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    // Column 10 is the kot-item row id that updateRejectApproveReady and
                    // RejectOrder take as kotItemId.
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getInt(2),
                            rs.getString(3),rs.getTime(4),rs.getInt(5),rs.getString(6),
                            rs.getInt(7),rs.getInt(8),rs.getString(9),rs.getInt(10),
                            rs.getString(11),rs.getString(12),rs.getInt(13));
                    list.add(p);
                }
                return list;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else

        {
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;
        }
    }

    /**
     * Same thirteen-column query as the first half of getConfPreReadyItem, limited to the _TEMP
     * tables.
     */
    public ArrayList<KotItem_Details> getConfTempItem(int status_id)
    {

        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try{
                pstmt=con.prepareStatement("SELECT tk.table_no,tk.kot_no,tk.kot_date,tk.kot_time,tki.qty,ti.item_name,ti.price,tki.qty*ti.price AS amount " +
                        ",lts.name as status_name,tki.id as kot_item_id ,tt.table_name as table_name,lts.color as color " +
                        ",tt.type as order_type FROM TMBIN_KOT_TEMP AS tk JOIN TMBIN_KOT_ITEM_TEMP AS tki " +
                        "ON tk.kot_no=tki.kot_no JOIN TMBIN_ITEM as ti  on tki.item_id=ti.code " +
                        "JOIN LIVETABLESTATUS as lts on tki.orderstatus=lts.id " +
                        " JOIN tmbin_table as tt on tk.table_no=tt.table_no " +
                        "where tk.is_active=1 and lts.id=?");

                pstmt.setInt(1,status_id);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    // As in getConfPreReadyItem, kot_time is read with getTime, whereas
                    // getLiveTableItems reads it as a string.
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getInt(2),
                            rs.getString(3),rs.getTime(4),rs.getInt(5),rs.getString(6),
                            rs.getInt(7),rs.getInt(8),rs.getString(9),rs.getInt(10),
                            rs.getString(11),rs.getString(12),rs.getInt(13));
                    list.add(p);
                }
                return list;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else

        {
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;
        }
    }

    /**
     * order_group 0 updates TMBIN_KOT_ITEM and any other value updates TMBIN_KOT_ITEM_TEMP.
     * Returns 2 on success, 0 on failure or without a connection.
     */
    public int updateRejectApproveReady(int kotItemId,int orderStatus,int order_group)
    {
        if(super.Connect_Driver())
        {
            // hasRecord is set here even though no rows are read, so it reflects only that a
            // connection was made.
            KotItem_Details.hasRecord=true;
            // kotItemId is matched against the id column of whichever table order_group selects.
            // The caller must pass the group that matches where the id was read from.
            String str = order_group == 0 ? "update  TMBIN_KOT_ITEM  set orderstatus=? where id=?":"update  TMBIN_KOT_ITEM_TEMP  set orderstatus=? where id=?";
            try{
                pstmt=con.prepareStatement(str);
                pstmt.setInt(1,orderStatus);
                pstmt.setInt(2,kotItemId);
                // The affected-row count is ignored, so 2 is returned even when no row has that
                // id.
                pstmt.executeUpdate();
                return 2;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else
            return 0;
    }

    /**
     * Works like updateRejectApproveReady and also stores the given text in COMMENT. Returns 2 on
     * success, 0 on an exception, and 0 with no connection.
     */
    public int RejectOrder(int kotItemId,int orderStatus,String comment,int order_group)
    {
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            // As in updateRejectApproveReady, order_group 0 targets TMBIN_KOT_ITEM and any other
            // value targets TMBIN_KOT_ITEM_TEMP.
            String str = order_group == 0 ? "update  TMBIN_KOT_ITEM  set orderstatus=?,COMMENT=? where id=?":"update  TMBIN_KOT_ITEM_TEMP  set orderstatus=?,COMMENT=? where id=?";
            try{
                pstmt=con.prepareStatement(str);
                pstmt.setInt(1,orderStatus);
                pstmt.setString(2,comment);
                pstmt.setInt(3,kotItemId);
                pstmt.executeUpdate();
                return 2;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else
            return 0;
    }

    /**
     * Reads all items of one KOT from the permanent tables, without checking whether the KOT is
     * active, for a kitchen display.
     */
    public ArrayList<KotItem_Details> getKDSDineKOTItems(int kotNo)
    {
        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try{
                // When IS_WITH_OPTION is nonzero, the option name is appended after a space; for
                // example, item "Pizza" with option "Large" becomes "Pizza Large". Column 3 is the
                // item code aliased as kot_item_id, which the bump updaters later match against
                // ITEM_ID.
                pstmt=con.prepareStatement("select Tmbin_kot_item.qty as qty,CASE WHEN Tmbin_kot_item.IS_WITH_OPTION=0 THEN ITEM_NAME ELSE CONCAT(ITEM_NAME, ' ', OPTION_NAME ) END AS FINAL_ITEM_NAME," +
                "Tmbin_kot_item.item_id as kot_item_id,Tmbin_kot_item.status,Tmbin_kot_item.kot_note,Tmbin_kot_item.comment " +
                "FROM Tmbin_kot_item JOIN TMBIN_ITEM ON Tmbin_kot_item.item_id = TMBIN_ITEM.code " +
                "WHERE  Tmbin_kot_item.kot_no=?");

                pstmt.setInt(1,kotNo);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    // Arguments: quantity, final item name, item id, status, KOT note and comment.
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getString(2),
                            rs.getInt(3),rs.getInt(4),rs.getString(5),rs.getString(6));
                    list.add(p);
                }
                return list;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else

        {
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;
        }
    }

    /**
     * Same as getKDSDineKOTItems, but it reads the kot_no from Tmbin_kot_item_temp.
     */
    public ArrayList<KotItem_Details> getKDSTAHDKOTItems(int kotNo)
    {
        ArrayList<KotItem_Details> list=new ArrayList<KotItem_Details>();
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try{
                pstmt=con.prepareStatement("select Tmbin_kot_item_temp.qty as qty,CASE WHEN Tmbin_kot_item_temp.IS_WITH_OPTION=0 THEN ITEM_NAME ELSE CONCAT(ITEM_NAME, ' ', OPTION_NAME ) END AS FINAL_ITEM_NAME," +
                "Tmbin_kot_item_temp.item_id as kot_item_id,Tmbin_kot_item_temp.status,Tmbin_kot_item_temp.kot_note,Tmbin_kot_item_temp.comment " +
                "FROM Tmbin_kot_item_temp JOIN TMBIN_ITEM ON Tmbin_kot_item_temp.item_id = TMBIN_ITEM.code " +
                "WHERE  Tmbin_kot_item_temp.kot_no=?");

                pstmt.setInt(1,kotNo);
                rs=pstmt.executeQuery();
                while(rs.next())
                {
                    KotItem_Details p=new KotItem_Details(rs.getInt(1),rs.getString(2),rs.getInt(3),
                                                        rs.getInt(4),rs.getString(5),rs.getString(6));
                    list.add(p);
                }
                return list;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return list;
            }
            finally{
                try {
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }


            }
        }
        else

        {
            KotItem_Details.hasRecord=false;
            list.add(null);
            return list;
        }
    }

    /**
     * Sets ORDERSTATUS to 4 on every TMBIN_KOT_ITEM row of the KOT whose ITEM_ID equals an entry's
     * getKot_item_id(). Several rows of the same item in one KOT are all changed. Returns 1 on
     * success and 0 on an exception or with no connection, unlike the 2 used elsewhere here.
     */
    public int Update_Bump_DineIn_Kot_items(int kot_no, ArrayList<KotItem_Details> list){
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try {
                // Runs one update per list entry. An empty list returns 1 without touching the
                // database, and duplicate entries repeat the same update. An exception stops the
                // loop, leaves earlier updates already executed, and issues no rollback here.
                for (KotItem_Details item:list) {
                    pstmt = con.prepareStatement("update  TMBIN_KOT_ITEM  set ORDERSTATUS=? where KOT_NO=? and ITEM_ID=?");
                    pstmt.setInt(1,4);
                    pstmt.setInt(2,kot_no);
                    pstmt.setInt(3, item.getKot_item_id());
                    pstmt.executeUpdate();
                }
                return 1;
            }catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }finally {
                try{
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }

        }else {
            return 0;
        }
    }

    /**
     * Same matching and return codes as Update_Bump_DineIn_Kot_items, but writes ORDERSTATUS 2
     * instead of 4.
     */
    public int Update_Bump_DineIn_Kot_items_To_Normal(int kot_no, ArrayList<KotItem_Details> list){
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try {
                for (KotItem_Details item:list) {
                    pstmt = con.prepareStatement("update  TMBIN_KOT_ITEM  set ORDERSTATUS=? where KOT_NO=? and ITEM_ID=?");
                    pstmt.setInt(1,2);
                    pstmt.setInt(2,kot_no);
                    pstmt.setInt(3, item.getKot_item_id());
                    pstmt.executeUpdate();
                }
                return 1;
            }catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }finally {
                try{
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }

        }else {
            return 0;
        }
    }

    /**
     * The _TEMP counterpart of Update_Bump_DineIn_Kot_items. It sets orderstatus 4 in
     * TMBIN_KOT_ITEM_TEMP for each listed item id within kot_id.
     */
    public int Update_Bump_TAHD_Kot_items(int kot_id,ArrayList<KotItem_Details> list)
    {
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try {
                // Same per-entry loop as the dine-in version, with the same behaviour for an empty
                // list and for a failure partway through.
                for (KotItem_Details item:list) {
                    pstmt = con.prepareStatement("update  TMBIN_KOT_ITEM_TEMP  set orderstatus=? where kot_no=? and item_id=?");
                    pstmt.setInt(1,4);
                    pstmt.setInt(2,kot_id);
                    pstmt.setInt(3, item.getKot_item_id());
                    pstmt.executeUpdate();
                }
                return 1;
            }catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }finally {
                try{
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }

        }else {
            return 0;
        }
    }

    /**
     * The _TEMP counterpart of Update_Bump_DineIn_Kot_items_To_Normal. It writes orderstatus 2 in
     * TMBIN_KOT_ITEM_TEMP for each listed item id within kot_id.
     */
    public int Update_Bump_TAHD_Kot_items_To_Normal(int kot_id,ArrayList<KotItem_Details> list)
    {
        if(super.Connect_Driver())
        {
            KotItem_Details.hasRecord=true;
            try {
                for (KotItem_Details item:list) {
                    pstmt = con.prepareStatement("update  TMBIN_KOT_ITEM_TEMP  set orderstatus=? where kot_no=? and item_id=?");
                    pstmt.setInt(1,2);
                    pstmt.setInt(2,kot_id);
                    pstmt.setInt(3, item.getKot_item_id());
                    pstmt.executeUpdate();
                }
                return 1;
            }catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }finally {
                try{
                    stmt.close();
                    con.close();
                    System.out.println("Connection Closed get running items...");
                }
                catch(SQLException ex)
                {
                    ex.printStackTrace();
                }
            }

        }else {
            return 0;
        }
    }
}
