/*
 * Describes one sub-category: its id, name, parent category id (kept in code) and optional
 * category name, plus the item details list fetched for it. The server address given to the
 * constructor is handed to a new Item each time setValues runs, and Item.Display with the
 * sub-category id supplies the list. Until setValues is called, getItemDetails returns null.
 */
package pojo;

import java.util.ArrayList;

import mvc.models.Item;

public class SubCategory_Details
{
	private String category_name,subcategory_name;
	private int code,id;
	/**
	 * The server address, passed on to the Item that setValues reads the item list with.
	 */
	private String ip;

	public SubCategory_Details(String ip) {
		this.ip = ip;
	}
	
	private ArrayList<Item_Details> itemdetails_obj;

	public static boolean hasRecord = false;
	
	public static boolean gethasRecords()
	{ return hasRecord; }
	
	public String getCategory_name() { 	return category_name; 	}

	public void setCategory_name(String category_name) { this.category_name = category_name; }

	public String getSubcategory_name() { return subcategory_name;	}

	public void setSubcategory_name(String subcategory_name) { this.subcategory_name = subcategory_name; 	}
	
	/**
	 * The category_id argument is stored in code, which getCode returns; the category name keeps
	 * whatever it held before.
	 */
	public void setValues(int id,int category_id,String subcategory_name)
	{
		Item	item	=	new		Item(ip);
		
		this.id=id;
		itemdetails_obj=item.Display(id);
		this.code=category_id;
		this.subcategory_name=subcategory_name;
	}

	public void setValues(int id,int category_id,String subcategory_name,String categoryName)
	{
		Item	item	=	new		Item(ip);
		
		this.id=id;
		itemdetails_obj=item.Display(id);
		this.code=category_id;
		this.subcategory_name=subcategory_name;
		this.setCategory_name(categoryName);
	}
	
	public int getId() {
		return id;
	}
	
	public ArrayList<Item_Details> getItemDetails()
	{
		return itemdetails_obj;
	}
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
	public String getSubCategoryName(){ return this.subcategory_name; }
	
	@Override
	public String toString() {
		return this.subcategory_name;
	}
}
