/*
 * Holds one delivery boy's nine column values, all set once by the constructor in field order,
 * with no accessors here.
 */
package pojo;

import java.sql.Date;

/**
 * One Tmbin_Delivery_boy row.
 */
public class DeliveryBoy_Details {

    /**
     * Static, so one flag is shared by every instance; nothing in this class sets it.
     */
    public static boolean hasRecord = false;

    int boy_id;
    String boy_name;
    String mobile;
    String address;
    String city;
    Date date_of_jion;
    int salary;
    String shift;
    int status;

    public DeliveryBoy_Details(int boy_id, String boy_name, String mobile, String address, String city,
            Date date_of_jion, int salary, String shift, int status) {
        this.boy_id = boy_id;
        this.boy_name = boy_name;
        this.mobile = mobile;
        this.address = address;
        this.city = city;
        this.date_of_jion = date_of_jion;
        this.salary = salary;
        this.shift = shift;
        this.status = status;
    }
}
