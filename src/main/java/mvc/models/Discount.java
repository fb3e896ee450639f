/*
 * Data-access methods for the Tmbin_Discount table: inserts and updates with or without a
 * description, listings, a filter by minimum amount, and delete by discount_id. Each method opens
 * a connection with Connect_Driver and shares the inherited con, pstmt, stmt and rs fields. Write
 * methods return 0 without a connection, 2 on success, and 3 for a failed insert, 5 for a failed
 * update or 7 for a failed delete. When no connection opens, list methods set
 * Discount_Details.hasRecord to false and return a list holding a single null.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.Discount_Details;

public class Discount extends DriverConnection{
	/**
	 * Omits the description column, which the five-argument overload sets. A null Discount fails
	 * when it is unboxed for setDouble, and that is reported as 3.
	 */
	public int insert( String Name,String Discount_Type,Double Discount,int Min_Amount)
	{
		if(Connect_Driver())
		{
			try {
				pstmt = con.prepareStatement("insert into Tmbin_Discount(discount_name,discount_type,discount,min_amount) values(?,?,?,?)");
				pstmt.setString(1,Name);
				pstmt.setString(2,Discount_Type);
				pstmt.setDouble(3, Discount);
				pstmt.setInt(4,Min_Amount);
				pstmt.executeUpdate();

			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
				return 3;}
			return 2;
		}
		return 0;
	}
	public int insert( String Name,String Discount_Type,Double Discount,int Min_Amount, String Desc)
	{
		if(Connect_Driver())
		{
			try {
				pstmt = con.prepareStatement("insert into Tmbin_Discount(discount_name,discount_type,discount,min_amount,description) values(?,?,?,?,?)");
				pstmt.setString(1,Name);
				pstmt.setString(2,Discount_Type);
				pstmt.setDouble(3, Discount);
				pstmt.setInt(4,Min_Amount);
				pstmt.setString(5, Desc);
				pstmt.executeUpdate();

			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
				return 3;}
			return 2;
		}
		return 0;
	}
	
	/**
	 * Returns discounts whose min_amount is at most minAmount. For 500, rows with 0, 300 or 500
	 * match, but a row with 600 does not. This method uses the five-value constructor, so
	 * descriptions are not read.
	 */
	public ArrayList<Discount_Details> DisplayByMinAmount(int minAmount) {
		ArrayList<Discount_Details> dis=new ArrayList<Discount_Details>();
		if (Connect_Driver())
		{  
			Discount_Details.hasRecord=true;
			try
			{
			pstmt = con.prepareStatement("select * from Tmbin_Discount where min_amount <= ?");
			pstmt.setInt(1, minAmount);
			rs = pstmt.executeQuery();
			while(rs.next())
			{
				dis.add(new Discount_Details(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getDouble(4), rs.getInt(5)));
			}
			
			}
			catch(Exception ex)
			{System.out.println(ex.getMessage());}
			
		}
		else 
		{
			Discount_Details.hasRecord=false;
			dis.add(null);
			return dis;
		}
		return dis;
		
		
	}
	
	
	public ArrayList<Discount_Details> Display()
	{
		ArrayList<Discount_Details> dis=new ArrayList<Discount_Details>();
		if (Connect_Driver())
		{  
			Discount_Details.hasRecord=true;
			try
			{
			rs = stmt.executeQuery("select * from Tmbin_Discount");
			while(rs.next())
			{
				// Positional reads assume that id, name, type, discount, minimum amount and
				// description are the first six columns.
				dis.add(new Discount_Details(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getDouble(4), rs.getInt(5), rs.getString(6)));
			}
			
			}
			catch(Exception ex)
			{System.out.println(ex.getMessage());}
			
		}
		else 
		{
			Discount_Details.hasRecord=false;
			dis.add(null);
			return dis;
		}
		return dis;
		
		
	}
	public ArrayList<Discount_Details> Displayall()
	{
		ArrayList<Discount_Details> dis=new ArrayList<Discount_Details>();
		if (Connect_Driver())
		{
			Discount_Details.hasRecord=true;
			
			try
			{
			// Leaves out the row with discount_id 1 and any lower id, and is otherwise the same as
			// Display.
			rs = stmt.executeQuery("select * from Tmbin_Discount where discount_id >1");
			while(rs.next())
			{
				dis.add(new Discount_Details(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getDouble(4), rs.getInt(5),rs.getString(6)));
			}
			
			}
			catch(Exception ex)
			{System.out.println(ex.getMessage());}
			
		}
		else 
		{
			Discount_Details.hasRecord=false;
			dis.add(null);
			return dis;
		}
		return dis;
		
		
	}
	
	/**
	 * Leaves the description unchanged. An id with no matching row still returns 2.
	 */
	public int Update(int ID, String Name,String Discount_Type,Double Discount,int Min_Amount)
	{
		if(Connect_Driver())
		{
			try
			{
			pstmt = con.prepareStatement("update Tmbin_Discount set discount_name=?, discount_type=?,discount=?,min_amount=?  where discount_id=?");
			pstmt.setString(1,Name);
			pstmt.setString(2,Discount_Type);
			pstmt.setDouble(3,Discount);
			pstmt.setInt(4,Min_Amount);
			pstmt.setInt(5, ID);
			pstmt.executeUpdate();
			}
			catch(Exception ex)
			{System.out.println(ex.getMessage());
			return 5;
			}
			
			return 2;
		}
		return 0;
	}
/**
 * Also rewrites the description. Failures print a full stack trace and return 5.
 */
public int Update(int ID, String Name,String Discount_Type,Double Discount,int Min_Amount, String Desc)
{
	if(Connect_Driver())
	{
		try
		{
		pstmt = con.prepareStatement("update Tmbin_Discount set discount_name=?, discount_type=?,discount=?,min_amount=?,description=?  where discount_id=?");
		pstmt.setString(1,Name);
		pstmt.setString(2,Discount_Type);
		pstmt.setDouble(3,Discount);
		pstmt.setInt(4,Min_Amount);
		pstmt.setString(5, Desc);
		pstmt.setInt(6, ID);
		pstmt.executeUpdate();
		}
		catch(Exception ex)
		{ex.printStackTrace();
		return 5;
		}
		
		return 2;
	}
	return 0;
}
	/**
	 * A missing id still returns 2. The code 7 marks only an exception.
	 */
	public int Delete(int ID)
	{
		if(Connect_Driver())
		{
			
			try
			{
			pstmt = con.prepareStatement("delete from Tmbin_Discount where discount_id=?");
			pstmt.setInt(1, ID);
			pstmt.executeUpdate();
			}
			catch(Exception ex)
			{System.out.println(ex.getMessage());
			return 7;
			}
			
			return 2;
		}
		return 0;
	}
	


}
