/*
 * Holds one table's state: number, name, active flag, availability text, KOT number, print
 * counter, click and busy flags, and the list of saved ItemPojo entries for it. The constructors
 * fill different subsets, and any field they skip keeps its Java default. The class is
 * Serializable, so instance fields travel with it, but the static hasRecord flag does not.
 */
package pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Table_Details	implements Serializable
{
	private int table_no,is_active;
	
	private int	print	=	0;

	public Table_Details(int table_no, int is_active,String tableName,String is_available)
	{
		this.table_no = table_no;
		this.is_active = is_active;
		this.is_available	=	is_available;
		this.tableName	=	tableName;
	}

	/**
	 * Only this constructor sets kot_no; the others leave it at 0.
	 */
	public Table_Details(int table_no, int is_active,String tableName,String is_available, int kot_no)
	{
		this.table_no = table_no;
		this.is_active = is_active;
		this.is_available	=	is_available;
		this.tableName	=	tableName;
		this.kot_no = kot_no;
	}
	
	/**
	 * Field initializers run before every constructor body, so each instance starts with its own
	 * empty list even though this line sits after the constructors.
	 */
	ArrayList<ItemPojo> savedproductlist	=	new	ArrayList<>();
	
	public Table_Details()
	{
		
	}
	
	public	Table_Details(int	table_id, String	table_name)
	{
		this.table_no	=	table_id;
		this.tableName	=	table_name;
	}
	public int getPrint() {
		return print;
	}

	public void setPrint(int print) {
		this.print = print;
	}

	boolean isclick	=	false;
	int	kot_no;
	
	public boolean isIsclick() {
		return isclick;
	}

	public void setIsclick(boolean isclick) {
		this.isclick = isclick;
	}
	
	public boolean getIsclick() {
		return isclick;
	}

	public int getKot_no() {
		return kot_no;
	}

	public void setKot_no(int kot_no) {
		this.kot_no = kot_no;
	}
	
	public static boolean hasRecord = false;
	
	public	static	boolean	gethasRecords()	{	return	hasRecord;	}

	public ArrayList<ItemPojo> getSavedproductlist() {
		return savedproductlist;
	}

	public void setSavedproductlist(ArrayList<ItemPojo> savedproductlist) {
		this.savedproductlist = savedproductlist;
	}

	boolean	isBusy;
	
	String	is_available;
	
	public boolean isBusy() {
		return isBusy;
	}

	public void setBusy(boolean isBusy) {
		this.isBusy = isBusy;
	}

	String	tableName;
	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getTable_no() {
		return table_no;
	}

	public void setTable_no(int table_no) {
		this.table_no = table_no;
	}

	public int getIs_active() {
		return is_active;
	}

	public void setIs_active(int is_active) {
		this.is_active = is_active;
	}
	
	public void setValues(int table_no, int is_active) {
		this.table_no = table_no;
		this.is_active = is_active;
	}
	
	public int getTableNo(){ return this.table_no; }
	
	/**
	 * Returns null for a table built with the no-argument constructor until setTableName is
	 * called.
	 */
	@Override
	public String toString() {
		return this.tableName;
	}
	
}
