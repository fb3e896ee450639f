/*
 * Manages raw material categories in Raw_material_category and maps a category name to its id.
 * Insert and update report an H2 duplicate key as 4, separately from other failures. The name
 * lookup inserts a missing category and then looks again, and RawMaterial uses it to turn a
 * category name into an id.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.RawMaterialCategory_Details;

public class RawMaterialCategory extends DriverConnection
{
	/**
	 * Returns 2 on success, 4 for an H2 duplicate key, 5 for other SQLExceptions, 3 for other
	 * exceptions, and 0 without a connection.
	 */
	public int insert(String category_name)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("insert into Raw_material_category(category_name) values(?)");
				pstmt.setString(1,category_name);
				pstmt.executeUpdate();
				returnFlag =2;
			}catch(SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				if(e.getErrorCode()==ErrorCode.DUPLICATE_KEY_1)
				{
					returnFlag =4;
				}else {
					returnFlag =5;
				}
			} catch (Exception e)
			{
				System.out.println(e.getMessage());
				returnFlag=3;
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}

	// Returns the id of the named category, inserting the category first when it does not exist yet.
	public int Display(String category_name)
	{
		if(Connect_Driver())
		{
			try {
				pstmt=con.prepareStatement("select id from Raw_material_category where category_name=?");
				pstmt.setString(1,category_name);
				rs=pstmt.executeQuery();
				if(rs.next())
				{
					System.err.println(rs.getInt(1));
					return rs.getInt(1);			
				}
				else
				{
					// The second lookup reads the id the insert just created. A null name, which the
					// select never matches, or a failed insert gives 0.
					if (category_name == null || insert(category_name) != 2)
						return 0;
					return Display(category_name);
				}
			}catch(Exception e) {
				System.out.println(e.getMessage());
				return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Reads id and name by positions 1 and 2. A list holding one null means no connection.
	 */
	public ArrayList<RawMaterialCategory_Details> Display()
	{
		ArrayList<RawMaterialCategory_Details> list=new ArrayList<RawMaterialCategory_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("select * from Raw_material_category");
				while(rs.next())
				{
					list.add(new RawMaterialCategory_Details(rs.getInt(1),rs.getString(2)));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			return list;
		}else {
			list.add(null);
			return list;
		}
	}
	
	/**
	 * A duplicate key reported by H2 returns 4 and other errors return 5. It returns 2 even if no
	 * row has this id.
	 */
	public int Update(int id,String category_name)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("update Raw_material_category set category_name=? where id=?");
				pstmt.setString(1,category_name);
				pstmt.setInt(2,id);
				pstmt.executeUpdate();
				returnFlag =2;
			}catch(SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				if(e.getErrorCode()==ErrorCode.DUPLICATE_KEY_1)
				{
					returnFlag =4;
				}else {
					returnFlag =5;
				}
			}catch(Exception e) {
				System.out.println(e.getMessage());
				returnFlag =5;
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Returns 7 on any exception, and 2 even when no row matched.
	 */
	public int Delete(int id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("delete from Raw_material_category where id=?");
				pstmt.setInt(1,id);
				pstmt.executeUpdate();
				returnFlag =2;
			}catch(Exception e) {
				System.out.println(e.getMessage());
				returnFlag =7;
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}
}
