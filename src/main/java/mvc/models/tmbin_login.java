package mvc.models;

import android.content.Context;

/**
 * The POS users that may log in to the kitchen app, in TMBIN_LOGIN.
 */
public class tmbin_login extends DriverConnection {

    public tmbin_login(Context context, String ipaddress) {
        super.setContext(context);
        super.setIpAddress(ipaddress);
    }

    /**
     * Returns 1 when a login row matches the user and password, 0 when none does, 2 when the
     * server can't be reached and 3 on any other error.
     */
    public int Display1(String user, String password) {
        if (!super.Connect_Driver()) {
            return 2;
        }
        try {
            pstmt = con.prepareStatement("select id from TMBIN_LOGIN where user_name=? and password=?");
            pstmt.setString(1, user);
            pstmt.setString(2, password);
            rs = pstmt.executeQuery();
            return rs.next() ? 1 : 0;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return 3;
        } finally {
            close();
        }
    }

    /**
     * Records on the user's row the login status and the address of the device it came from.
     */
    public void Updatelogstat(String deviceIp, String userName, String status) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement("update TMBIN_LOGIN set log_status=?,device_ip=? where user_name=?");
                pstmt.setInt(1, Integer.parseInt(status));
                pstmt.setString(2, deviceIp);
                pstmt.setString(3, userName);
                pstmt.executeUpdate();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            } finally {
                close();
            }
        }
    }
}
