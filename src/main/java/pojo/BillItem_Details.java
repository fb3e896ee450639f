package pojo;

/**
 * One Tmbin_Bill_Item row, or a sold-item line (bill number, quantity, item and category name).
 */
public class BillItem_Details {

    public static boolean hasRecord = false;

    int id;
    int bill_no;
    int item_id;
    int qty;
    String item_name;
    String category_name;

    public BillItem_Details() {
    }

    public BillItem_Details(int bill_no, int qty, String item_name, String category_name) {
        this.bill_no = bill_no;
        this.qty = qty;
        this.item_name = item_name;
        this.category_name = category_name;
    }

    public void setValues(int id, int bill_no, int item_id, int qty) {
        this.id = id;
        this.bill_no = bill_no;
        this.item_id = item_id;
        this.qty = qty;
    }
}
