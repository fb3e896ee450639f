/*
 * Holds one purchase item line's twelve values, set once by the constructor. Quantities and
 * amounts are doubles, so fractional quantities are kept, and expiry is a java.sql.Date.
 */
package pojo;

import java.sql.Date;

/**
 * One purchase_item row with its raw material name.
 */
public class PurchaseItem_Details {

    int id;
    int purchase_id;
    Date expiry;
    double qty;
    double base_price;
    double net_amount;
    double tax_amount;
    double total_amount;
    String item_name;
    double cgst;
    double igst;
    double sgst;

    /**
     * item_name comes after total_amount and before cgst, igst and sgst.
     */
    public PurchaseItem_Details(int id, int purchase_id, Date expiry, double qty, double base_price,
            double net_amount, double tax_amount, double total_amount, String item_name, double cgst,
            double igst, double sgst) {
        this.id = id;
        this.purchase_id = purchase_id;
        this.expiry = expiry;
        this.qty = qty;
        this.base_price = base_price;
        this.net_amount = net_amount;
        this.tax_amount = tax_amount;
        this.total_amount = total_amount;
        this.item_name = item_name;
        this.cgst = cgst;
        this.igst = igst;
        this.sgst = sgst;
    }
}
