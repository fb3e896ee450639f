/*
 * Holds one category row, its id and name, with the list of subcategories loaded for it. The ip
 * given at construction is passed on to a new SubCategory each time setValues runs.
 */
package pojo;

import java.util.ArrayList;

import mvc.models.SubCategory;

public class Category_Details {
    

    private int id;
    private String category_name;
    private String ip;
    private ArrayList<SubCategory_Details> subcategory_details;
    public static boolean hasRecord = false;

    public Category_Details(String ip){
        
        this.ip = ip;
    
    }
    
    public static boolean gethasRecords() {
        return hasRecord;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Each call replaces the subcategory list with whatever SubCategory.Display returns for the
     * given id.
     */
    public void setValues(int id, String category_name) {
        SubCategory subcategory = new SubCategory(ip);
 
        this.id = id;
        subcategory_details = subcategory.Display(id);
        this.category_name = category_name;
    }

    public int getId() {
        return id;
    }

    
    public ArrayList<SubCategory_Details> getSubCategoryDetails() {
        return subcategory_details;
    }
    
    public String getCategoryName(){
        return this.category_name;
    }
    
    @Override
    public String toString() {
        return category_name;
    }
}
