/*
 * Data-access methods for the Tmbin_Delivery_boy table, covering insert, full listing, update by
 * boy_id and delete. Each method opens a connection with Connect_Driver and then uses the
 * inherited con, pstmt, stmt and rs fields, returning 0 when no connection opens. Write methods
 * return 2 on success, 4 on a duplicate key, 3 or 5 on other insert or update errors, and 7 on a
 * failed delete.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.DeliveryBoy_Details;

public class DeliveryBoy extends DriverConnection
{
	/**
	 * dateOfJoining is bound as a string, so the database does any conversion to the date_of_jion
	 * column. isActive is written to the status column.
	 */
	public int insert(String Name,String Mobile,String Address,String City,String dateOfJoining,int Salary, String Shift, int isActive)
	{
		if(Connect_Driver())
		{
			try
			{
				pstmt=con.prepareStatement("insert into Tmbin_Delivery_boy(boy_name,mobile,address,city,date_of_jion,salary,shift,status) values(?,?,?,?,?,?,?,?)");
				pstmt.setString(1, Name);
				pstmt.setString(2, Mobile);
				pstmt.setString(3, Address);
				pstmt.setString(4, City);
				pstmt.setString(5, dateOfJoining);
				pstmt.setInt(6, Salary);
				pstmt.setString(7, Shift);
				pstmt.setInt(8, isActive);
				pstmt.executeUpdate();

			}
			catch(SQLException ex)
			{
				System.out.println("Constraint Voilation");
				System.out.println(ex.getErrorCode());
				if (ex.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) {
				   
				  return 4;}
				else
					return 5;
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
				return 3;
			}
			return 2;
		}
		return 0;
	}
	
	public ArrayList<DeliveryBoy_Details> Display()
	{
		ArrayList<DeliveryBoy_Details> boys=new ArrayList<DeliveryBoy_Details>();
		if(Connect_Driver())
		{
			DeliveryBoy_Details.hasRecord=true;
			try
			{
				rs=stmt.executeQuery("select * from Tmbin_Delivery_boy");
				while(rs.next())
				{
					// Columns are read by position from select *, so this call depends on the
					// table keeping id, name, mobile, address, city, joining date, salary, shift
					// and status in that order.
					boys.add(new DeliveryBoy_Details(rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getDate(6), rs.getInt(7), rs.getString(8), rs.getInt(9)));
				}
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
		}
		else
		{
			// With no connection, the method returns a one-element list holding null and sets
			// hasRecord to false.
			DeliveryBoy_Details.hasRecord=false;
			boys.add(null);
		}
		return boys;
	}
	public int  Update(int Id,String Name,String Mobile,String Address,String City,String dateOfJoining,int Salary, String Shift, int isActive)
	{
		if(Connect_Driver())
		{
			try
			{
				// Every column is overwritten, so callers must pass current values for the fields
				// they do not mean to change.
				pstmt=con.prepareStatement("update Tmbin_Delivery_boy set boy_name=?,mobile=?,address=?,city=?,date_of_jion=?,salary=?,shift=?,status=? where boy_id=?");
				pstmt.setString(1, Name);
				pstmt.setString(2, Mobile);
				pstmt.setString(3, Address);
				pstmt.setString(4, City);
				pstmt.setString(5, dateOfJoining);
				pstmt.setInt(6, Salary);
				pstmt.setString(7, Shift);
				pstmt.setInt(8, isActive);
				pstmt.setInt(9, Id);
				pstmt.executeUpdate();

			}
			catch(SQLException ex)
			{
				System.out.println("Constraint Voilation");
				System.out.println(ex.getErrorCode());
				if (ex.getErrorCode() == ErrorCode.DUPLICATE_KEY_1) {
				   
				  return 4;}
				else
					return 5;
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
				return 5;
			}
			return 2;
		}
		return 0;
		
	}
	public int Delete(int Id)
	{
		if(Connect_Driver())
		{
			try
			{
				pstmt=con.prepareStatement("delete from Tmbin_Delivery_boy where boy_id=?");
				pstmt.setInt(1,Id);
				pstmt.executeUpdate();

			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
				return 7;
			}
			return 2;
		}
		return 0;
	}
	
}
