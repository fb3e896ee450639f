/*
 * Pairs a category id with its name, both set once by the constructor.
 */
package pojo;

/**
 * One raw_material_category row.
 */
public class RawMaterialCategory_Details {

    int id;
    String category_name;

    public RawMaterialCategory_Details(int id, String category_name) {
        this.id = id;
        this.category_name = category_name;
    }
}
