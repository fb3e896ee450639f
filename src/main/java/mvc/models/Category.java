/*
 * Data-access methods for the Tmbin_Category table: add, rename and delete categories, look up or
 * create one category's id by name, and list rows as Category_Details objects. Each method opens a
 * connection through the superclass and then uses the inherited con, pstmt, stmt and rs fields, so
 * calls on one instance must not overlap. Write methods return 0 when no connection opens, 2 on
 * success, 4 on a duplicate key, and 3, 5 or 7 on other failures.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.Category_Details;

public class Category extends DriverConnection {
	
	/**
	 * The address goes to the superclass and is passed on to each Category_Details that the list
	 * methods build.
	 */
	public Category(String ipAddress)
	{
		super.setIpAddress(ipAddress);
		System.err.println("------------>IP:"+ipAddress);
	}
	/**
	 * H2's DUPLICATE_KEY_1 code, raised when a unique constraint rejects the name, maps to 4, any
	 * other SQL error to 5 and any other exception to 3. The finally block closes the connection
	 * even on these early returns.
	 */
	public int insert(String Name) {
		if (super.connectMethod()) {
			try {
				pstmt =con.prepareStatement("insert into Tmbin_Category(name) values(?)");
				pstmt.setString(1, Name);
				pstmt.executeUpdate();
			   
			} catch (SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				if (e.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) {
				   
				   
				   return 4;}
				else
					return 5;
			}
			catch (Exception ex) {
				System.out.println(ex.getMessage());
				return 3;
			} finally {
				close();
			}
			return 2;
		}
		return 0;
	}
	
	// Returns the id of the named category, inserting it first if it does not exist yet
	public int Display(String Name)
	{
		if(super.connectMethod())
		{
			try
			{
				pstmt=con.prepareStatement("select id from Tmbin_Category where name=?");
				pstmt.setString(1, Name);
				rs=pstmt.executeQuery();
				while(rs.next())
				{
					System.err.println(rs.getInt(1));
					return rs.getInt(1);
				}
				// The lookup runs again once the row is stored. A null name, which the select never
				// matches, or a failed insert gives 0.
				if (Name == null || insert(Name) != 2)
					return 0;
				return Display(Name);
		}
		catch(Exception ex)
		{
			
			System.out.println(ex.getMessage());
			return 0;
		}
		}
		return 0;
	}
	/**
	 * The update count is not checked, so an id that matches no row still returns 2.
	 */
	public int Update(int ID,String Name) {
		if (super.Connect_Driver()) {
			try {
				pstmt=con.prepareStatement("update Tmbin_Category set name=? where id=?");
				pstmt.setString(1,Name);
				pstmt.setInt(2, ID);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				if (e.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) return 4;
				else
					return 5;
			}
			 catch (Exception ex)
			 {
				 System.out.println(ex.getMessage());
				 return 5;

			 } finally {
				 close();
			 }
			return 2;
		}
		return 0;
	}
	/**
	 * Any exception returns 7, and a missing id still returns 2.
	 */
	public int Delete(int ID) {
		if (super.Connect_Driver()) {
			try {
				pstmt=con.prepareStatement("delete from Tmbin_Category where id=?");
				pstmt.setInt(1, ID);
				pstmt.executeUpdate();
			}
			 catch (Exception ex)
			 {
				 System.out.println(ex.getMessage());
				 return 7;

			 } finally {
				 close();
			 }
			return 2;
		}
		return 0;
	}
	
	/**
	 * If no connection opens, the list holds a single null element rather than being empty, so
	 * callers should check hasRecord before reading entries. A query error keeps the rows already
	 * read. Columns are read by position, so id must be first and name second.
	 */
	public ArrayList<Category_Details> Display()
	{
		ArrayList<Category_Details> categories = new ArrayList<Category_Details>();
		if (super.Connect_Driver()) 
		{   Category_Details.hasRecord=true;
			try 
			{
				rs=stmt.executeQuery("select * from Tmbin_Category");
				while(rs.next())
				{   
					Category_Details category=new Category_Details(ipAddress);
					category.setValues(rs.getInt(1),rs.getString(2));
					categories.add(category);
				}
				
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
		}
		else
		{
			Category_Details.hasRecord=false;
			categories.add(null);
			return categories;
		}
		return categories;
	}
	/**
	 * Same listing as Display, but it reads columns by name and its finally block closes stmt and
	 * con directly instead of calling close().
	 */
	public ArrayList<Category_Details> Display1()
	{
		ArrayList<Category_Details> categories = new ArrayList<Category_Details>();
		if (super.connectMethod()) 
		{   Category_Details.hasRecord=true;
		
			try 
			{
				rs=stmt.executeQuery("SELECT id,name FROM TMBIN_CATEGORY");
				while(rs.next())
				{   
				    Category_Details category=new Category_Details(ipAddress);
					category.setValues(rs.getInt("id"),rs.getString("name"));
					categories.add(category);
				}
				
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
				
			}
			finally
			{
				try {
					stmt.close();
					con.close();
					System.out.println("Connection Closed get category...");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			
			}
			
		}
		else
		{
			Category_Details.hasRecord=false;
			categories.add(null);
			return categories;
		}
		return categories;
	}
	public ArrayList<Category_Details> Displayafterfilter()
	{
		ArrayList<Category_Details> categories = new ArrayList<Category_Details>();
		if (super.Connect_Driver())
		{   Category_Details.hasRecord=true;
			try 
			{
				// The join on category_id together with distinct keeps only categories that have
				// at least one sub-category, lists each once, and sorts them by name.
				rs=stmt.executeQuery("SELECT distinct TMBIN_CATEGORY.id, TMBIN_CATEGORY.name FROM TMBIN_CATEGORY ,tmbin_sub_category where TMBIN_CATEGORY.id=tmbin_sub_category.category_id order by TMBIN_CATEGORY.name;");
				while(rs.next())
				{   
					Category_Details category=new Category_Details(ipAddress);
					category.setValues(rs.getInt(1),rs.getString(2));
					categories.add(category);
				}
				
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
		}
		else
		{
			Category_Details.hasRecord=false;
			categories.add(null);
			return categories;
		}
		return categories;
	}
	
	

	

}
