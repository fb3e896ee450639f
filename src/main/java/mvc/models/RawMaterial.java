/*
 * Keeps the Rawmaterial stock table: it adds, lists, edits and deletes raw materials and moves
 * their stock quantity up or down. The second insert overload takes unit and category names, turns
 * them into ids through Unit and RawMaterialCategory helpers, then writes the same row as the
 * first overload. Each method calls the inherited Connect_Driver first. Without a connection,
 * writes return 0 and reads return a list holding a single null.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.Rawmaterial_Details;

public class RawMaterial extends DriverConnection {
	/**
	 * Takes the unit and category ids directly and stores sgstFlag in is_sgst. Any exception
	 * returns 3.
	 */
	public int insert(String item_name,Double item_price,Double qty,int unit_id,Double cgst,Double igst,Double sgst,int sgstFlag,int raw_material_category_id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("insert into Rawmaterial(item_name,item_price,qty,unit_id,cgst,igst,sgst,is_sgst,raw_material_category_id) values(?,?,?,?,?,?,?,?,?)");
				pstmt.setString(1,item_name);
				pstmt.setDouble(2,item_price);
				pstmt.setDouble(3,qty);
				pstmt.setInt(4,unit_id);
				pstmt.setDouble(5,cgst);
				pstmt.setDouble(6,igst);
				pstmt.setDouble(7,sgst);
				pstmt.setInt(8,sgstFlag);
				pstmt.setInt(9,raw_material_category_id);
				pstmt.executeUpdate();
				returnFlag =2;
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
	
	/**
	 * Each helper gets this object's ipAddress before its lookup. u.Display supplies unit_id, and
	 * RawMaterialCategory.Display supplies the category id, creating the category when the name is
	 * new. This call can therefore add a category row even if the raw material insert then fails.
	 */
	public int insert(String item_name,Double item_price,Double qty,String unit_name,Double cgst,Double igst,Double sgst,int sgstFlag,String raw_material_category_name)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				Unit u=new Unit();
				u.setIpAddress(ipAddress);
				int unit_id= u.Display(unit_name);
				RawMaterialCategory rmc=new RawMaterialCategory();
				rmc.setIpAddress(ipAddress);
				int raw_material_category_id= rmc.Display(raw_material_category_name);
				
				pstmt=con.prepareStatement("insert into Rawmaterial(item_name,item_price,qty,unit_id,cgst,igst,sgst,is_sgst,raw_material_category_id) values(?,?,?,?,?,?,?,?,?)");
				pstmt.setString(1,item_name);
				pstmt.setDouble(2,item_price);
				pstmt.setDouble(3,qty);
				pstmt.setInt(4,unit_id);
				pstmt.setDouble(5,cgst);
				pstmt.setDouble(6,igst);
				pstmt.setDouble(7,sgst);
				pstmt.setInt(8,sgstFlag);
				pstmt.setInt(9,raw_material_category_id);
				pstmt.executeUpdate();
				returnFlag =2;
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
	
	/**
	 * Inner joins with Unit and Raw_material_category, so a raw material whose unit or category
	 * has no matching row is left out. On an exception, the rows read so far are returned.
	 */
	public ArrayList<Rawmaterial_Details> Display()
	{
		ArrayList<Rawmaterial_Details> list=new ArrayList<Rawmaterial_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("select item_id,item_name,item_price,qty,unit,igst,cgst,sgst,is_sgst,category_name from Rawmaterial,Unit,Raw_material_category where Rawmaterial.unit_id=Unit.unit_id and id=RAW_MATERIAL_CATEGORY_ID ");
				while(rs.next())
				{
					list.add(new Rawmaterial_Details(rs.getInt(1),rs.getString(2),rs.getDouble(3),rs.getDouble(4),rs.getString(5),rs.getDouble(6),rs.getDouble(7),rs.getDouble(8),rs.getInt(9),rs.getString(10)));
				}
				System.out.println("List in try"+list);
			} catch (Exception e) {
				System.out.println(e.getMessage());
				System.out.println("List"+list);
				return list;
			}
			
		}
		else{
			list.add(null);
			System.out.println("List in else"+list);
			
		}
		return list;
	} 
	
	/**
	 * Uses the same joins as Display, filtered by exact item_name. An unknown name gives an empty
	 * list.
	 */
	public ArrayList<Rawmaterial_Details> Displaybyname(String item_name)
	{
		ArrayList<Rawmaterial_Details> list=new ArrayList<Rawmaterial_Details>();
		if(Connect_Driver())
		{
			try {
				pstmt=con.prepareStatement("select item_id,item_name,item_price,qty,unit,cgst,igst,sgst,is_sgst,category_name from Rawmaterial,Unit,Raw_material_category where Rawmaterial.unit_id=Unit.unit_id and id=RAW_MATERIAL_CATEGORY_ID and item_name=?");
				pstmt.setString(1,item_name);
				rs=pstmt.executeQuery();
				while(rs.next())
				{
					list.add(new Rawmaterial_Details(rs.getInt(1),rs.getString(2),rs.getDouble(3),rs.getDouble(4),rs.getString(5),rs.getDouble(6),rs.getDouble(7),rs.getDouble(8),rs.getInt(9),rs.getString(10)));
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
	 * Rewrites every column for item_id. Returns 2 even if no row matched, and 5 on any exception.
	 */
	public int Update(int item_id,String item_name,Double item_price,Double qty,int unit_id,Double cgst,Double igst,Double sgst,int sgstFlag,int raw_material_category_id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("update Rawmaterial set item_name=?,item_price=?,qty=?,unit_id=?,cgst=?,igst=?,sgst=?,is_sgst=?,raw_material_category_id=? where item_id=?");
				pstmt.setString(1,item_name);
				pstmt.setDouble(2,item_price);
				pstmt.setDouble(3,qty);
				pstmt.setInt(4,unit_id);
				pstmt.setDouble(5,cgst);
				pstmt.setDouble(6,igst);
				pstmt.setDouble(7,sgst);
				pstmt.setInt(8,sgstFlag);
				pstmt.setInt(9,raw_material_category_id);
				pstmt.setInt(10,item_id);
				pstmt.executeUpdate();
				returnFlag =2;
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
 * Subtracts qty inside the SQL, so stock 10.0 and qty 2.5 leave 7.5 without a prior read. Nothing
 * here stops the result going below zero. Returns 2 on success and 5 on any exception.
 */
public int Updateqty(int rawmaterial_id,double qty)
{
	if(Connect_Driver())
	{
		int returnFlag=0;
		try 
		{
			pstmt=con.prepareStatement("update Rawmaterial set qty=qty-? where item_id=?");
			pstmt.setDouble(1,qty);
			pstmt.setInt(2,rawmaterial_id );
			pstmt.executeUpdate();
			returnFlag =2;
		}catch(Exception e) 
		{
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
 * Mirrors Updateqty: adds qty to the stored stock in a single statement.
 */
public int Increaseqty(int rawmaterial_id,double qty)
{
	if(Connect_Driver())
	{
		int returnFlag=0;
		try 
		{
			pstmt=con.prepareStatement("update Rawmaterial set qty=qty+? where item_id=?");
			pstmt.setDouble(1,qty);
			pstmt.setInt(2,rawmaterial_id );
			pstmt.executeUpdate();
			returnFlag =2;
		}catch(Exception e) 
		{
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
	 * Returns 7 on any exception, and 2 even if no row matched.
	 */
	public int Delete(int item_id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("delete from Rawmaterial where item_id=?");
				pstmt.setInt(1,item_id);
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
