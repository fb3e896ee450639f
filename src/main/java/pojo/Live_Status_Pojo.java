package pojo;

/**
 * The first five columns of one LIVETABLESTATUS row, read as strings by position.
 */
public class Live_Status_Pojo {

    String id;
    String name;
    String color;
    String description;
    String is_active;

    public Live_Status_Pojo(String id, String name, String color, String description, String is_active) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.description = description;
        this.is_active = is_active;
    }
}
