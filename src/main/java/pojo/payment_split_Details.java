package pojo;

/**
 * One payment_split row: the part of a payment paid with one payment type.
 */
public class payment_split_Details {

    int id;
    int payment_id;
    int payment_type_id;
    double amount;

    public payment_split_Details(int id, int payment_id, int payment_type_id, double amount) {
        this.id = id;
        this.payment_id = payment_id;
        this.payment_type_id = payment_type_id;
        this.amount = amount;
    }
}
