package pojo;

/**
 * One raw material row with its unit and category names.
 */
public class Rawmaterial_Details {

    int item_id;
    String item_name;
    double item_price;
    double qty;
    String unit;
    double igst;
    double cgst;
    double sgst;
    int is_sgst;
    String category_name;

    /**
     * igst comes before cgst as RawMaterial.Display passes them; Displaybyname passes cgst first.
     */
    public Rawmaterial_Details(int item_id, String item_name, double item_price, double qty, String unit,
            double igst, double cgst, double sgst, int is_sgst, String category_name) {
        this.item_id = item_id;
        this.item_name = item_name;
        this.item_price = item_price;
        this.qty = qty;
        this.unit = unit;
        this.igst = igst;
        this.cgst = cgst;
        this.sgst = sgst;
        this.is_sgst = is_sgst;
        this.category_name = category_name;
    }
}
