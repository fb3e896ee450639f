/*
 * Holds one bill's values, set once through one of three constructors that chain, each adding
 * fields to the one before it. The sixteen-argument constructor fills the bill columns, the
 * seventeen-argument one adds order_type_name, and the nineteen-argument one adds payment_id and
 * payment_type_name. Fields that a shorter constructor doesn't take keep their defaults: 0 for
 * payment_id and null for both names.
 */
package pojo;

import java.sql.Date;
import java.sql.Time;

/**
 * One Tmbin_Bill row, optionally with its ORDER_TYPE and PAYMENT_TYPE names from the joins.
 */
public class Bill_Details {

    /**
     * hasRecord is static, so it is one flag for the whole process rather than one per bill, and
     * this class never sets it.
     */
    public static boolean hasRecord = false;

    int bill_no;
    int total_person;
    /**
     * bill_date and bill_time are java.sql types, the ones JDBC's getDate and getTime return.
     */
    Date bill_date;
    Time bill_time;
    /**
     * Money and tax values are doubles, so sums of them carry binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    double total_amount;
    int table_no;
    double discount_amount;
    double igst;
    double cgst;
    double sgst;
    double tax_rate;
    String order_type;
    double tax_amount;
    int discount_id;
    int customer_id;
    int delivery_boy_id;
    int payment_id;
    String order_type_name;
    String payment_type_name;

    public Bill_Details(int bill_no, int total_person, Date bill_date, Time bill_time, double total_amount,
            int table_no, double discount_amount, double igst, double cgst, double sgst, double tax_rate,
            String order_type, double tax_amount, int discount_id, int customer_id, int delivery_boy_id) {
        this.bill_no = bill_no;
        this.total_person = total_person;
        this.bill_date = bill_date;
        this.bill_time = bill_time;
        this.total_amount = total_amount;
        this.table_no = table_no;
        this.discount_amount = discount_amount;
        this.igst = igst;
        this.cgst = cgst;
        this.sgst = sgst;
        this.tax_rate = tax_rate;
        this.order_type = order_type;
        this.tax_amount = tax_amount;
        this.discount_id = discount_id;
        this.customer_id = customer_id;
        this.delivery_boy_id = delivery_boy_id;
    }

    public Bill_Details(int bill_no, int total_person, Date bill_date, Time bill_time, double total_amount,
            int table_no, double discount_amount, double igst, double cgst, double sgst, double tax_rate,
            String order_type, double tax_amount, int discount_id, int customer_id, int delivery_boy_id,
            String order_type_name) {
        this(bill_no, total_person, bill_date, bill_time, total_amount, table_no, discount_amount, igst, cgst,
                sgst, tax_rate, order_type, tax_amount, discount_id, customer_id, delivery_boy_id);
        this.order_type_name = order_type_name;
    }

    /**
     * payment_id comes after delivery_boy_id and before the two names, in the order payment_id,
     * order_type_name, payment_type_name.
     */
    public Bill_Details(int bill_no, int total_person, Date bill_date, Time bill_time, double total_amount,
            int table_no, double discount_amount, double igst, double cgst, double sgst, double tax_rate,
            String order_type, double tax_amount, int discount_id, int customer_id, int delivery_boy_id,
            int payment_id, String order_type_name, String payment_type_name) {
        this(bill_no, total_person, bill_date, bill_time, total_amount, table_no, discount_amount, igst, cgst,
                sgst, tax_rate, order_type, tax_amount, discount_id, customer_id, delivery_boy_id, order_type_name);
        this.payment_id = payment_id;
        this.payment_type_name = payment_type_name;
    }
}
