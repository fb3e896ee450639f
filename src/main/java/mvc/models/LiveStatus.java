/*
 * Loads every row of LIVETABLESTATUS into Live_Status_Pojo objects over a connection opened for
 * each call through the inherited DriverConnection.
 */
package mvc.models;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;

import pojo.Live_Status_Pojo;

public class LiveStatus extends DriverConnection{

    /**
     * Stores both the address and the context in the superclass before getLiveStatus connects.
     */
    public LiveStatus(String ipAddress,Context context)
    {
        super.setIpAddress(ipAddress);
        super.setContext(context);
    }
    /**
     * Returns an empty or partial list on a query error, and a list holding one null when there is
     * no connection.
     */
    public ArrayList<Live_Status_Pojo> getLiveStatus(Context context)
    {
        ArrayList<Live_Status_Pojo> list=new ArrayList<Live_Status_Pojo>();
        if(super.Connect_Driver())
        {
            try{
                pstmt=con.prepareStatement("SELECT * FROM LIVETABLESTATUS");
                rs=pstmt.executeQuery();
                while (rs.next())
                {
                    // SELECT * fills the first five columns in table order, all read as strings,
                    // so changing the table's column order changes what each argument receives.
                    Live_Status_Pojo lsp=new Live_Status_Pojo(rs.getString(1),rs.getString(2),rs.getString(3),rs.getString(4),rs.getString(5));
                    list.add(lsp);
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

            list.add(null);
            return list;
        }
    }
}
