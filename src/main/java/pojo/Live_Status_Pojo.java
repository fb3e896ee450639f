package pojo;

/**
 * The first five columns of one LIVETABLESTATUS row, read as strings by position.
 */
public class Live_Status_Pojo {

    String id;
    String name;
    String color;
    String column4;
    String column5;

    public Live_Status_Pojo(String id, String name, String color, String column4, String column5) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.column4 = column4;
        this.column5 = column5;
    }
}
