/*
 * Pairs an order type id with its type text.
 */
package pojo;

/**
 * One order_type row.
 */
public class order_type_Details {

    int id;
    String type;

    public order_type_Details(int id, String type) {
        this.id = id;
        this.type = type;
    }
}
