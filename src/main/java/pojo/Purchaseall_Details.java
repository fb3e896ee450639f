/*
 * Holds one flat line from a joined purchase query: the purchase's own values come first, then the
 * item's, then the vendor name. A purchase with several items repeats its purchase values on each
 * line.
 */
package pojo;

import java.sql.Date;

/**
 * One purchase item line joined with its purchase, raw material and vendor.
 */
public class Purchaseall_Details {

    int purchase_id;
    int invoice_no;
    int supplier_id;
    Date purchase_date;
    double total_amount;
    double tax_amount;
    String item_name;
    Date expiry;
    double qty;
    double base_price;
    double net_amount;
    String vendor_name;

    /**
     * purchase_date comes after supplier_id, and expiry comes after item_name; both are
     * java.sql.Date.
     */
    public Purchaseall_Details(int purchase_id, int invoice_no, int supplier_id, Date purchase_date,
            double total_amount, double tax_amount, String item_name, Date expiry, double qty,
            double base_price, double net_amount, String vendor_name) {
        this.purchase_id = purchase_id;
        this.invoice_no = invoice_no;
        this.supplier_id = supplier_id;
        this.purchase_date = purchase_date;
        this.total_amount = total_amount;
        this.tax_amount = tax_amount;
        this.item_name = item_name;
        this.expiry = expiry;
        this.qty = qty;
        this.base_price = base_price;
        this.net_amount = net_amount;
        this.vendor_name = vendor_name;
    }
}
