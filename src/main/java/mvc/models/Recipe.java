/*
 * Stores recipe lines in Recipe, each tying a recipe id to one raw material and the quantity it
 * uses. Writes return 2 on success and 0 without a connection. Insert, update and delete return 3,
 * 5 and 7 respectively on failure. The read joins in both names.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.Recipe_Details;

public class Recipe extends DriverConnection{
	public int insert(int recipe_id,int rawmaterial_id,Double qty)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("insert into Recipe(recipe_id,rawmaterial_id,qty) values(?,?,?)");
				pstmt.setInt(1,recipe_id);
				pstmt.setInt(2,rawmaterial_id);
				pstmt.setDouble(3,qty);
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
	 * Matches recipe_id to Tmbin_Item.code and rawmaterial_id to Rawmaterial.item_id, returning
	 * both names with the quantity. Lines whose product or raw material is missing are dropped by
	 * the inner joins.
	 */
	public ArrayList<Recipe_Details> Display()
	{
		ArrayList<Recipe_Details> list=new ArrayList<Recipe_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("select id,Tmbin_Item.item_name,Rawmaterial.item_name,Recipe.qty from Recipe,Tmbin_Item,Rawmaterial where Tmbin_Item.code=Recipe.recipe_id and rawmaterial_id=item_id;\n");
				while(rs.next())
				{
					list.add(new Recipe_Details(rs.getInt(1),rs.getString(2),rs.getString(3),rs.getDouble(4)));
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
	 * Rewrites the line with this id. Returns 2 even if no row matched, and 5 on any exception.
	 */
	public int Update(int id,int recipe_id,int rawmaterial_id,Double qty)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("update Recipe set recipe_id=?,rawmaterial_id=?,qty=? where id=?");
				pstmt.setInt(1,recipe_id);
				pstmt.setInt(2,rawmaterial_id);
				pstmt.setDouble(3,qty);
				pstmt.setInt(4,id);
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

	public int Delete(int id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("delete from Recipe where id=?");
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
