/*
 * Groups one category's id and name with its list of ItemPojo entries and an isload flag. The
 * getter hands back the same list object the setter stored, so changes made through it are seen by
 * this cart.
 */
package pojo;

import java.util.ArrayList;

public class ManageItemCart {
	private int CategoryId;
	private String CategoryName;
	private ArrayList<ItemPojo> itemList;
	private boolean isload;
	
	
	public boolean isIsload() {
		return isload;
	}
	public void setIsload(boolean isload) {
		this.isload = isload;
	}
	public ArrayList<ItemPojo> getItemList() {
		return itemList;
	}
	public void setItemList(ArrayList<ItemPojo> itemList) {
		this.itemList = itemList;
	}
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public int getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}
}
