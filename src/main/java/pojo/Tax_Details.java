/*
 * Holds one tax's four values, set by the constructor; hasRecord is a single static flag shared by
 * all instances.
 */
package pojo;

/**
 * One Tmbin_Tax row.
 */
public class Tax_Details {

    public static boolean hasRecord = false;

    int tax_id;
    String tax_name;
    double tex_percent;
    String description;

    public Tax_Details(int tax_id, String tax_name, double tex_percent, String description) {
        this.tax_id = tax_id;
        this.tax_name = tax_name;
        this.tex_percent = tex_percent;
        this.description = description;
    }
}
