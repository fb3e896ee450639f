/*
 * Gives each model that extends it a JDBC link to an H2 database. Connect_Driver reaches an H2 TCP
 * server at ipAddress, and connectMethod opens an H2 file database in the app's data directory.
 * Both put the connection in the static con, which every instance shares, and a Statement in this
 * instance's stmt. Subclasses then run queries through stmt or pstmt, read rs and call close.
 * setIpAddress has to run before Connect_Driver, because the URL is built from ipAddress.
 */
package mvc.models;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DriverConnection {
    public Statement stmt;
    public PreparedStatement pstmt;
    public String sql = null;
    public String ipAddress;
    public ResultSet rs = null;
    private Context context;
    public static Connection con;

    public void setIpAddress(String ip){

        this.ipAddress = ip;
    }
    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public boolean Connect_Driver() {
        boolean chk=false;
        try {
            //for getting the ip address of system for h2 database
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            // Allowing everything on this thread lets the socket connection below run even when it
            // is called from the main thread, which Android's default policy rejects.
            StrictMode.setThreadPolicy(policy);


            InetAddress ip;
            try {

                // The local address is only printed, and an UnknownHostException here is logged
                // without stopping the connection attempt.
                ip = InetAddress.getLocalHost();
                System.out.println("System IP Address : " +
                        (ip.getHostAddress()).trim());

            } catch (UnknownHostException e) {

                e.printStackTrace();

            }


            Class.forName("org.h2.Driver").newInstance();
            // ipAddress is a host or host:port, for example localhost:9092, and the database sits
            // at ~/Database/my on that server.
            con = DriverManager.getConnection("jdbc:h2:tcp://" + ipAddress + "/~/Database/my;AUTO_SERVER=TRUE","", "");
            stmt = con.createStatement();

            chk=true;

        } catch (SQLException se) {
            se.printStackTrace();
            System.err.println("Code:" + se.getErrorCode());
            // Every failure returns false instead of throwing, so callers read false as no
            // connection.
            chk=false;
        } catch (Exception e) {
            Log.e("ExceptionError", e.toString());
            e.printStackTrace();
            chk=false;
        }

        return chk;

    }

    public boolean connectMethod() {
        try {
            Class.forName("org.h2.Driver");

            con = DriverManager.getConnection("jdbc:h2:/data/data/com.velvavia.tmbill.tmbillkitchen/data/database;FILE_LOCK=FS;PAGE_SIZE=1024;CACHE_SIZE=8192");
            stmt = con.createStatement();
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Closes the statement that this model's last connect opened and the connection it was made
     * on. con is shared by all models, so a model called in between may have replaced it.
     */
    void close() {
        try {
            Connection own = stmt.getConnection();
            stmt.close();
            own.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
}
