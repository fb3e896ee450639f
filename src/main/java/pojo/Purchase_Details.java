/*
 * Holds one purchase's six values, set once by the constructor in field order: id, invoice number,
 * date, total, supplier id and tax amount.
 */
package pojo;

import java.sql.Date;

/**
 * One purchase row.
 */
public class Purchase_Details {

    int purchase_id;
    int invoice_no;
    Date purchase_date;
    double total_amount;
    int supplier_id;
    double tax_amount;

    public Purchase_Details(int purchase_id, int invoice_no, Date purchase_date, double total_amount,
            int supplier_id, double tax_amount) {
        this.purchase_id = purchase_id;
        this.invoice_no = invoice_no;
        this.purchase_date = purchase_date;
        this.total_amount = total_amount;
        this.supplier_id = supplier_id;
        this.tax_amount = tax_amount;
    }
}
