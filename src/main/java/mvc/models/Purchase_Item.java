/*
 * Stores the line items of a purchase in Purchase_item and derives each item's net and total
 * amounts from the figures passed in. Insert, update and delete return status codes, with 2 for
 * success and 0 without a connection. The read joins Rawmaterial to add item names.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.PurchaseItem_Details;

public class Purchase_Item extends DriverConnection {
	/**
	 * net_amount is base_price times qty, and total_amount adds tax_amount to it. So qty 4, price
	 * 25.0 and tax 9.0 store 100.0 and 109.0. Any exception returns 3, including a null argument
	 * failing to unbox.
	 */
	public int insert(int purchase_id,int item_id,String expiry,Double qty,Double base_price,Double tax_amount,Double Cgst,Double Igst,Double Sgst)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("insert into Purchase_item(purchase_id,item_id,expiry,qty,base_price,net_amount,tax_amount,total_amount,cgst,igst,sgst) values(?,?,?,?,?,?,?,?,?,?,?)");
					
				pstmt.setInt(1,purchase_id);
				pstmt.setInt(2,item_id);
				pstmt.setString(3,expiry);
				pstmt.setDouble(4,qty);
				pstmt.setDouble(5,base_price);
				pstmt.setDouble(6,base_price*qty);
				pstmt.setDouble(7,tax_amount);
				pstmt.setDouble(8,tax_amount+base_price*qty);
				pstmt.setDouble(9,Cgst);
				pstmt.setDouble(10,Igst);
				pstmt.setDouble(11,Sgst);
				
				pstmt.executeUpdate();
				returnFlag =2;
			}catch(Exception e) {
				System.out.println(e.getMessage());
				returnFlag =3;
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}
	
	public ArrayList<PurchaseItem_Details> Display()
	{
	ArrayList<PurchaseItem_Details> list=new ArrayList<PurchaseItem_Details>();
	
	if(Connect_Driver())
	{
		try {
			// Purchase_item.qty is qualified because Rawmaterial also has a qty column. The inner
			// join drops items whose item_id has no raw material.
			rs=stmt.executeQuery("select id,purchase_id,expiry,Purchase_item.qty,base_price,net_amount,tax_amount,total_amount,item_name,cgst,igst,sgst from Purchase_item,Rawmaterial where Rawmaterial.item_id=Purchase_item.item_id");
			while(rs.next())
			{
				list.add(new PurchaseItem_Details(rs.getInt(1),rs.getInt(2),rs.getDate(3),rs.getDouble(4),rs.getDouble(5),rs.getDouble(6),rs.getDouble(7),rs.getDouble(8),rs.getString(9),rs.getDouble(10),rs.getDouble(11),rs.getDouble(12)));
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return list;
	}else 
	{
		list.add(null);
		return list;
	}
	}
	
	/**
	 * Recomputes net_amount and total_amount as insert does, so they follow the new qty, price and
	 * tax. A failure returns 5, and an unknown id still returns 2.
	 */
	public int Update(int id,int purchase_id,int item_id,String expiry,Double qty,Double base_price,Double tax_amount,Double Cgst,Double Igst,Double Sgst)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("update Purchase_item set purchase_id=?,item_id=?,expiry=?,qty=?,base_price=?,net_amount=?,tax_amount=?,total_amount=?,cgst=?,igst=?,sgst=? where id=?");
				pstmt.setInt(1,purchase_id);
				pstmt.setInt(2,item_id);
				pstmt.setString(3,expiry);
				pstmt.setDouble(4,qty);
				pstmt.setDouble(5,base_price);
				pstmt.setDouble(6,base_price*qty);
				pstmt.setDouble(7,tax_amount);
				pstmt.setDouble(8,tax_amount+base_price*qty);
				pstmt.setDouble(9,Cgst);
				pstmt.setDouble(10,Igst);
				pstmt.setDouble(11,Sgst);
				pstmt.setInt(12,id);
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
	 * Returns 7 on any exception, and 2 even if no row matched.
	 */
	public int Delete(int id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("delete from Purchase_item where id=?");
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
