/*
 * Built empty and then filled by setValues, which overwrites all eight fields at once; until it
 * runs, every field is null. Ids and other values stay as text, with no parsing or checks.
 */
package pojo;

/**
 * One Tmbin_Vendor row, every column held as a String.
 */
public class Vendor_Details {

    public static boolean hasRecord = false;

    String id;
    String name;
    String mobile;
    String email;
    String business_name;
    String address;
    String gst_no;
    String description;

    public Vendor_Details() {
    }

    public void setValues(String id, String name, String mobile, String email, String business_name,
            String address, String gst_no, String description) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.business_name = business_name;
        this.address = address;
        this.gst_no = gst_no;
        this.description = description;
    }
}
