/*
 * Reads and writes rows of the Tmbin_Item table through the connection, statement, prepared
 * statement and result set inherited from DriverConnection. Each method first opens a connection
 * with either Connect_Driver() or connectMethod(), runs one SQL statement, and closes the
 * connection in a finally block. Write methods return an int status: 0 for no connection, 2 for
 * success, and higher codes for different failures. Read methods return a list and set a static
 * hasRecord flag on the pojo class. When there is no connection they return a list holding a
 * single null. Displayforbill also leaves the bill total in the public total field, so read it
 * right after that call.
 */
package mvc.models;

import android.content.Context;
import android.widget.Toast;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.ItemPojo;
import pojo.Item_Details;
import pojo.Item_allDetails;

public class Item extends DriverConnection{

	/**
	 * Bill sum written only by Displayforbill, which resets it on every call. Because it is per
	 * instance, read it from the same Item object that ran the query.
	 */
	public double total=0.0;
	/**
	 * Passed to the Category and SubCategory lookups in the insertinMob methods. It stays null
	 * when the no-argument constructor is used.
	 */
	String ipAddress;
	public Item(){
		
	}
	/**
	 * Stores the address here and in the superclass, so the later connect calls and the lookup
	 * objects built in insertinMob use the same address.
	 */
	public Item(String ip){
		ipAddress=ip;
		super.setIpAddress(ipAddress);
		System.err.println("------------>IP:"+ipAddress);
	}

	// Returns 2 on success, 4 on duplicate key, 5 on other SQL errors, 3 on other errors, 0 when not connected
	public int insert(String itemName,String shortName,int category,int subCategory,int price,int isActive){
		// Without a connection nothing is prepared and no close() runs. Callers get 0 straight
		// away.
		if(super.Connect_Driver()){
			try {
				pstmt = con.prepareStatement("insert into Tmbin_Item(item_name,short_name,category,sub_category,price,is_active) values(?,?,?,?,?,?)");
				pstmt.setString(1, itemName);
				pstmt.setString(2, shortName);
				pstmt.setInt(3, category);
				pstmt.setInt(4, subCategory);
				pstmt.setInt(5, price);
				pstmt.setInt(6, isActive);

				pstmt.executeUpdate();
				return 2;
			} catch (SQLException ce) {
				System.out.println("Constraint Voilation");
				System.out.println(ce.getErrorCode());
				// The match uses H2's duplicate-key code. Any other SQL error, such as a bad
				// category value or a null in a required column, falls through to 5.
				if(ce.getErrorCode()==ErrorCode.DUPLICATE_KEY_1){
					return 4;
				}else{
					return 5;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return 3;
			} finally {
				// Runs after the return value has been chosen, on success and on every caught
				// failure, so each call opens and closes its own connection.
				close();
			}
		}else{
			return 0;
		}
	}
	/**
	 * Same statement and status codes as insert(), but connects through connectMethod() and prints
	 * the SQL stack trace before mapping the error code.
	 */
	public int insertData(String itemName,String shortName,int category,int subCategory,int price,int isActive){
		if(super.connectMethod()){
			try {
				pstmt = con.prepareStatement("insert into Tmbin_Item(item_name,short_name,category,sub_category,price,is_active) values(?,?,?,?,?,?)");
				pstmt.setString(1, itemName);
				pstmt.setString(2, shortName);
				pstmt.setInt(3, category);
				pstmt.setInt(4, subCategory);
				pstmt.setInt(5, price);
				pstmt.setInt(6, isActive);

				pstmt.executeUpdate();
				return 2;
			} catch (SQLException ce) {
				ce.printStackTrace();
				System.out.println("Constraint Voilation");
				System.out.println(ce.getErrorCode());
				if(ce.getErrorCode()==ErrorCode.DUPLICATE_KEY_1){
					return 4;
				}else{
					return 5;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return 3;
			} finally {
				close();
			}
		}else{
			return 0;
		}
	}

	public int insertinMob(String itemName,String shortName,String categoryName,int isActive,String subCateName,int price){
		if(super.connectMethod()){
			try {
				pstmt = con.prepareStatement("insert into Tmbin_Item(item_name,short_name,category,sub_category,price,is_active) values(?,?,?,?,?,?)");
				// The category and sub-category ids are resolved by name with new lookup objects
				// built on this instance's address. A non-SQL exception from either lookup returns
				// 3 without running the insert.
				int categoryCode =new Category(ipAddress).Display(categoryName);
				System.out.println("mvc.models.Item.insert()"+categoryCode);
				// The sub-category lookup takes the category name as well, so the same
				// sub-category name can resolve to different ids under different categories.
				int subCateId =new SubCategory(ipAddress).Display(categoryName, subCateName);
				pstmt.setString(1, itemName);
				pstmt.setString(2, shortName);
				pstmt.setInt(3, categoryCode);
				pstmt.setInt(4, subCateId);
				pstmt.setInt(5, price);
				pstmt.setInt(6, isActive);
				pstmt.executeUpdate();
				return 2;
			} catch (SQLException ce) {
				System.out.println("Constraint Voilation");
				System.out.println(ce.getErrorCode());
				if(ce.getErrorCode()==ErrorCode.DUPLICATE_KEY_1){
					return 4;
				}else{
					return 5;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return 3;
			} finally {
				close();
			}
		}else{
			return 0;
		}
	}
	
	
	//INSERT METHOD WITH CODE
	public int insertinMobwithCodde(int code,String itemName,String shortName,String categoryName,int isActive,String subCateName,int price){
		if(super.connectMethod()){
			try {
				// Unlike insertinMob, the caller supplies code. A code that already exists gives
				// the duplicate-key status 4.
				pstmt = con.prepareStatement("insert into Tmbin_Item(code,item_name,short_name,category,sub_category,price,is_active) values(?,?,?,?,?,?,?)");
				int categoryCode =new Category(ipAddress).Display(categoryName);
				System.out.println("mvc.models.Item.insert()"+categoryCode);
				int subCateId =new SubCategory(ipAddress).Display(categoryName, subCateName);
				pstmt.setInt(1, code);
				pstmt.setString(2, itemName);
				pstmt.setString(3, shortName);
				pstmt.setInt(4, categoryCode);
				pstmt.setInt(5, subCateId);
				pstmt.setInt(6, price);
				pstmt.setInt(7, isActive);
				pstmt.executeUpdate();
				return 2;
			} catch (SQLException ce) {
				System.out.println("Constraint Voilation");
				System.out.println(ce.getErrorCode());
				if(ce.getErrorCode()==ErrorCode.DUPLICATE_KEY_1){
					return 4;
				}else{
					return 5;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return 3;
			}finally{
				// Closes the inherited stmt and then con directly instead of calling close(), and
				// reports a close failure only as a stack trace.
				try {
					stmt.close();
					con.close();
					System.out.println("Connection Closed adding items in mobile db...");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}else{
			return 0;
		}
	}
	
	
	public ArrayList<Item_Details> Display(){ //method overloading
		ArrayList<Item_Details> items;
		items = new ArrayList<Item_Details>();
		if(super.Connect_Driver()){
			// Set to true as soon as the connection succeeds. If the query then fails, callers get
			// an empty list with hasRecord still true.
			Item_Details.hasRecord = true;
			try {
				rs = stmt.executeQuery("select * from Tmbin_Item");
				while(rs.next()){
					Item_Details item = new Item_Details();
					item.setValues(rs.getInt(1), rs.getString(2), rs.getString(3),rs.getInt(4), rs.getInt(5), rs.getInt(6),rs.getInt(7));
					items.add(item);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			} finally {
				close();
			}
		}//connection else complete
		else{
			Item_Details.hasRecord = false;
			// A list of size one holding null marks a failed connection. Check hasRecord or the
			// first element before using the items.
			items.add(null);
		}
		return items;
	}

	
	public ArrayList<ItemPojo> getAllItems(){
		ArrayList<ItemPojo> items=new ArrayList<>();
		
		if(super.connectMethod()){
			ItemPojo.hasRecord = true;
			try {
				rs = stmt.executeQuery("SELECT code,item_name,short_name,category,sub_category,price,is_active from Tmbin_Item");
				while(rs.next()){
					// Builds each ItemPojo from named columns, with a literal 0 as the second
					// constructor argument. Category, sub-category and is_active are selected but
					// not passed on.
					items.add(new ItemPojo(rs.getString("item_name"), 0,rs.getInt("price"), rs.getString("short_name"),rs.getInt("code")));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			finally {
				try {
					stmt.close();
					con.close();
					System.out.println("Connection Closed  get all items from mobile db...");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}//connection else complete
		else{
			ItemPojo.hasRecord = false;
			items.add(null);
		}
		return items;
	}
	
	
	public ArrayList<Item_Details> DisplayfromInternal(){
		ArrayList<Item_Details> items;
		items = new ArrayList<Item_Details>();
		if(super.connectMethod()){
			Item_Details.hasRecord = true;
			try {
				rs = stmt.executeQuery("select * from Tmbin_Item");
				while(rs.next()){
					Item_Details item = new Item_Details();
					item.setValues(rs.getInt(1), rs.getString(2), rs.getString(3),rs.getInt(4), rs.getInt(5), rs.getInt(6),rs.getInt(7));
					items.add(item);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			} finally {
				close();
			}
		}//connection else complete
		else{
			Item_Details.hasRecord = false;
			items.add(null);
		}
		return items;
	}
	
	
	public ArrayList<ItemPojo> DisplayfromInternal1(int idCat){
		ArrayList<ItemPojo> items;
		items = new ArrayList<ItemPojo>();
		if(super.connectMethod()){
			ItemPojo.hasRecord = true;
			try {
				// Filters by category id only. Inactive items are included, unlike Display(int).
				pstmt=con.prepareStatement("SELECT code,item_name,short_name,category,sub_category,price,is_active FROM TMBIN_ITEM WHERE CATEGORY=?");
				pstmt.setInt(1, idCat);
				rs=pstmt.executeQuery();
				while(rs.next()){
					items.add(new ItemPojo(rs.getString("item_name"), 0, rs.getInt("price"), rs.getString("short_name"),rs.getInt("code")));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			finally {
				try {
					stmt.close();
					con.close();
					System.out.println("Connection Closed  get item by category...");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}//connection else complete
		else{
			ItemPojo.hasRecord = false;
			items.add(null);
		}
		return items;
	}
	
	
	public ArrayList<Item_Details> Displayforbill(int billNo,int table_No){
		ArrayList<Item_Details> items;
		items = new ArrayList<Item_Details>();
		boolean connected=super.Connect_Driver();
		// Reset before the connection check, so a failed connection leaves total at 0.0 rather
		// than the previous bill's sum.
		total=0.0;
		if(connected){
			Item_Details.hasRecord = true;
			try {
				// The billNo and table_No ints are joined into the SQL text. A row comes back only
				// when the bill matches both numbers, and then one row per bill item with its qty
				// as column 8.
				rs = stmt.executeQuery("select tmbin_item.code,tmbin_item.item_name ,tmbin_item.short_name ,tmbin_item.category ,tmbin_item.sub_category ,tmbin_item.price ,tmbin_item.is_active,tmbin_bill_item.qty  from tmbin_item,tmbin_bill,tmbin_bill_item where tmbin_bill.bill_no="+billNo+" and tmbin_bill.bill_no=tmbin_bill_item.bill_no and tmbin_bill_item.item_id=tmbin_item.code and tmbin_bill.table_no="+table_No+";");
				while(rs.next()){
					Item_Details item = new Item_Details();
					item.setValuesforbill(rs.getInt(1), rs.getString(2), rs.getString(3),rs.getInt(4), rs.getInt(5), rs.getInt(6),rs.getInt(7),rs.getInt(8));
					items.add(item);
					// Example: two lines at price 120 qty 3 and price 50 qty 2 give 360 + 100, so
					// total ends at 460.0.
					total+=rs.getInt(6)*rs.getInt(8); // total+= price * qty
				}
				System.out.println("Total:"+total);
				System.out.println(items);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			} finally {
				close();
			}
		}//connection else complete
		else{
			Item_Details.hasRecord = false;
			items.add(null);
		}
		return items;
	}

	public ArrayList<Item_allDetails> Displaywithdetails(Context ctx){
		ArrayList<Item_allDetails> items;
		items = new ArrayList<Item_allDetails>();
		boolean connected=super.Connect_Driver();
		System.err.println("Is Connected: "+connected);
		if(connected){
			Item_Details.hasRecord = true;
			try {
				// Inner joins on category and sub-category ids, so items whose category or
				// sub-category row is missing are left out. The aliases CName and SCName carry the
				// two names.
				rs = stmt.executeQuery("SELECT Tmbin_Item.code,Tmbin_Item.item_name,Tmbin_Item.short_name,Tmbin_Item.category,Tmbin_Item.sub_category,Tmbin_Item.price,Tmbin_Item.is_active,Tmbin_Category.name as CName,Tmbin_Sub_Category.name as SCName FROM tmbin_item,tmbin_category,tmbin_sub_category where tmbin_item.category=tmbin_category.id and tmbin_item.sub_category=tmbin_sub_category.id;");
				while(rs.next()){
					Item_allDetails item = new Item_allDetails();
					item.setValues(rs.getInt("code"), rs.getString("item_name"), rs.getString("short_name"),rs.getInt("category"), rs.getInt("sub_category"), rs.getInt("price"),rs.getInt("is_active"),rs.getString("CName"),rs.getString("SCName"));
					items.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				try {
					stmt.close();
					con.close();
					System.out.println("Connection Closed Load menu...");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}//connection else complete
		else{
			Item_Details.hasRecord = false;
			// A failed connection also shows a short Toast, which is why this variant needs a
			// Context.
			Toast.makeText(ctx, "Network Connection Error", Toast.LENGTH_SHORT).show();
			items.add(null);
		}
		return items;
	}
	
	
	public ArrayList<Item_allDetails> Displaywithdetailsfordead(){
		ArrayList<Item_allDetails> items;
		items = new ArrayList<Item_allDetails>();
		if(super.Connect_Driver()){
			Item_Details.hasRecord = true;
			try {
				// Selects only items whose code never appears in any bill item row. With SELECT *
				// across three tables, the columns are read by position.
				rs = stmt.executeQuery("SELECT * FROM tmbin_item,tmbin_category,tmbin_sub_category where tmbin_item.category=tmbin_category.id and tmbin_item.sub_category=tmbin_sub_category.id and TMBIN_ITEM.CODE NOT IN (select distinct(ITEM_ID) from TMBIN_BILL_ITEM );");
				while(rs.next()){
					Item_allDetails item = new Item_allDetails();
					// Positions 1 to 7 are the item columns. Positions 9 and 12 are passed where
					// Displaywithdetails passes CName and SCName, so changing the column layout of
					// the category or sub-category table shifts them.
					item.setValues(rs.getInt(1), rs.getString(2), rs.getString(3),rs.getInt(4), rs.getInt(5), rs.getInt(6),rs.getInt(7),rs.getString(9),rs.getString(12));
					items.add(item);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			} finally {
				close();
			}
		}//connection else complete
		else{
			Item_Details.hasRecord = false;
			items.add(null);
		}
		return items;
	}

	/**
	 * Updates every field of the row with the given code. If no row has that code, nothing changes
	 * and the method still returns 2.
	 */
	public int Update(int code,String itemName,String shortName,int category,int subCategory,int price,int isActive){
		if(super.Connect_Driver()){
			try {
				pstmt = con.prepareStatement("update Tmbin_Item set item_name=?,short_name=?,category=?,sub_category=?,price=?,is_active=? where code=?");
				pstmt.setString(1, itemName);
				pstmt.setString(2, shortName);
				pstmt.setInt(3, category);
				pstmt.setInt(4, subCategory);
				pstmt.setInt(5, price);
				pstmt.setInt(6, isActive);
				pstmt.setInt(7, code);
				pstmt.executeUpdate();
				return 2;
			} catch (SQLException ce) {
				System.out.println("Constraint Voilation");
				System.out.println(ce.getErrorCode());
				if(ce.getErrorCode()==ErrorCode.DUPLICATE_KEY_1){
					return 4;
				}else{
					return 5;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				// A non-SQL failure returns 5 here, where the insert methods return 3.
				return 5;
			} finally {
				close();
			}
		}else{
			return 0;
		}

	}
	
	public int Delete(int code){
		if(super.Connect_Driver()){
			try {
				pstmt = con.prepareStatement("delete from Tmbin_Item where code=?");
				pstmt.setInt(1, code);
				pstmt.executeUpdate();
				return 2;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				// Every failure, including a SQL error such as a constraint rejecting the delete,
				// returns 7.
				return 7;
			} finally {
				close();
			}
		}else{
			return 0;
		}
	}
	
	public ArrayList<Item_Details> Display(int subCategory){
		ArrayList<Item_Details> items;
		items = new ArrayList<Item_Details>();
		if(super.Connect_Driver()){
			Item_Details.hasRecord = true;
			try {
				// Only active rows (is_active=1) of the given sub-category are returned. The int
				// is concatenated into the SQL text.
				rs = stmt.executeQuery("select * from Tmbin_Item where sub_category="+subCategory+" and is_active=1");
				while(rs.next()){
					Item_Details item = new Item_Details();
					item.setValues(rs.getInt(1), rs.getString(2), rs.getString(3),rs.getInt(4), rs.getInt(5), rs.getInt(6),rs.getInt(7));
					items.add(item);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			} finally {
				close();
			}
		}//connection else complete
		else{
			Item_Details.hasRecord = false;
			items.add(null);
		}
		return items;
	}
}
