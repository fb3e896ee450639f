package pojo;

/**
 * One recipe line: the menu item, the raw material it uses and the quantity.
 */
public class Recipe_Details {

    int id;
    String item_name;
    String rawmaterial_name;
    double qty;

    public Recipe_Details(int id, String item_name, String rawmaterial_name, double qty) {
        this.id = id;
        this.item_name = item_name;
        this.rawmaterial_name = rawmaterial_name;
        this.qty = qty;
    }
}
