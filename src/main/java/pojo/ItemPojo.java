/*
 * Holds one item's values through two constructors: the eight-argument one sets every field, while
 * the five-argument one leaves amount, kot_item_id and kot_no at 0.
 */
package pojo;

/**
 * One menu item, either from Tmbin_Item or as a summed line of a temporary KOT.
 */
public class ItemPojo {

    public static boolean hasRecord = false;

    int code;
    String item_name;
    String short_name;
    int price;
    int qty;
    int amount;
    int kot_item_id;
    int kot_no;

    public ItemPojo(int code, String item_name, String short_name, int price, int qty, int amount,
            int kot_item_id, int kot_no) {
        this.code = code;
        this.item_name = item_name;
        this.short_name = short_name;
        this.price = price;
        this.qty = qty;
        this.amount = amount;
        this.kot_item_id = kot_item_id;
        this.kot_no = kot_no;
    }

    /**
     * The argument order differs from the fields: name, qty, price, short_name, and code last.
     */
    public ItemPojo(String item_name, int qty, int price, String short_name, int code) {
        this.item_name = item_name;
        this.qty = qty;
        this.price = price;
        this.short_name = short_name;
        this.code = code;
    }
}
