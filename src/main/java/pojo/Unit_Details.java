/*
 * Pairs a unit id with its unit text, set once.
 */
package pojo;

/**
 * One unit row.
 */
public class Unit_Details {

    int unit_id;
    String unit;

    public Unit_Details(int unit_id, String unit) {
        this.unit_id = unit_id;
        this.unit = unit;
    }
}
