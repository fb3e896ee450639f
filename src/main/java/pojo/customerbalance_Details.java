/*
 * Holds one balance entry, set by two chained constructors. The eight-argument one runs the
 * seven-argument one and then adds customer_name, which otherwise stays null. is_paid is an int
 * flag, and nothing here ties amount, debitAmount and creditAmount to each other.
 */
package pojo;

/**
 * One customerbalance row, optionally with the customer's name.
 */
public class customerbalance_Details {

    int id;
    int billNo;
    int customerId;
    double amount;
    double debitAmount;
    double creditAmount;
    int is_paid;
    String customer_name;

    public customerbalance_Details(int id, int billNo, int customerId, double amount, double debitAmount,
            double creditAmount, int is_paid) {
        this.id = id;
        this.billNo = billNo;
        this.customerId = customerId;
        this.amount = amount;
        this.debitAmount = debitAmount;
        this.creditAmount = creditAmount;
        this.is_paid = is_paid;
    }

    public customerbalance_Details(int id, int billNo, int customerId, double amount, double debitAmount,
            double creditAmount, int is_paid, String customer_name) {
        this(id, billNo, customerId, amount, debitAmount, creditAmount, is_paid);
        this.customer_name = customer_name;
    }
}
