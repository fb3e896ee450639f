/*
 * Writes and reads purchase invoices in the Purchase table, and reports on them joined with their
 * items, raw materials and vendors. Each method calls the inherited Connect_Driver first and, if
 * it returns false, answers 0 or a list holding a single null. Writes return a status code instead
 * of throwing, with 2 for success. Reads print any exception and return the rows collected up to
 * that point.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.Purchase_Details;
import pojo.Purchaseall_Details;

public class Purchase extends DriverConnection {
	/**
	 * Returns 4 when H2 reports a duplicate key and 5 for any other SQLException. Other exceptions
	 * return 3, such as a null totalAmount failing to unbox in setDouble.
	 */
	public int insert(int invoiceNo,String date,Double totalAmount,int supplier_id,double taxAmount)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("insert into Purchase(invoice_no,purchase_date,total_amount,supplier_id,tax_amount) values(?,?,?,?,?)");
				pstmt.setInt(1,invoiceNo);
				pstmt.setString(2,date);
				pstmt.setDouble(3,totalAmount);
				pstmt.setInt(4,supplier_id);
				pstmt.setDouble(5,taxAmount);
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
			} finally {
				// Because it sits in finally, close() runs after success and after either catch.
				close();
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Reads columns by position 1 to 6, so the table's column order must match the
	 * Purchase_Details constructor. An empty list means either no rows or a failure before the
	 * first row.
	 */
	public ArrayList<Purchase_Details> Display()
	{
		ArrayList<Purchase_Details> list=new ArrayList<Purchase_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("select * from Purchase");
				while(rs.next())
				{
					list.add(new Purchase_Details(rs.getInt(1),rs.getInt(2),rs.getDate(3),rs.getDouble(4),rs.getInt(5),rs.getDouble(6)));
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
	 * Sums total_amount plus tax_amount over purchases dated today, then truncates with getInt, so
	 * 150.75 gives 150. With no purchases today SUM is NULL, which getInt reads as 0. A query
	 * failure returns 3.
	 */
	public int gettodaysTotal()
	{
		int sum=0;
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("select sum(TOTAL_AMOUNT+tax_amount) from Purchase where purchase_date =curdate()");
				while(rs.next())
				{
					sum=rs.getInt(1);
				}
				System.out.println(sum);
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return 3;
			}
			return sum;
		}else {
			return 0;
		}
	}
	
	
	
	public ArrayList<Purchase_Details> Displaytodays()
	{
		ArrayList<Purchase_Details> list=new ArrayList<Purchase_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("select * from Purchase where purchase_date=curdate()");
				while(rs.next())
				{
					list.add(new Purchase_Details(rs.getInt(1),rs.getInt(2),rs.getDate(3),rs.getDouble(4),rs.getInt(5),rs.getDouble(6)));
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
    * Builds one entry per purchase item, newest purchase date first. The inner joins drop
    * purchases that have no items or no matching raw material or vendor.
    */
   public ArrayList<Purchaseall_Details> Displayall()
	{
		ArrayList<Purchaseall_Details> list=new ArrayList<Purchaseall_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("SELECT * FROM PURCHASE,  PURCHASE_ITEM,RAWMATERIAL,TMBIN_VENDOR where PURCHASE.PURCHASE_ID =PURCHASE_ITEM.PURCHASE_ID and PURCHASE_ITEM.ITEM_ID =RAWMATERIAL.ITEM_ID and PURCHASE.SUPPLIER_ID =TMBIN_VENDOR.ID  order by PURCHASE.purchase_date desc");
					 
				while(rs.next())
				{
					System.out.println("Invoice:"+rs.getInt(2));
					// SELECT * lists the four tables' columns in FROM order. Indices 10 to 13, 20
					// and 30 therefore fall in the later tables, and they shift if any table gains
					// or reorders a column.
					list.add(new Purchaseall_Details(rs.getInt(1),rs.getInt(2),
							rs.getInt(5),rs.getDate(3),rs.getDouble(4),
							rs.getDouble(6),rs.getString(20) ,rs.getDate(10),rs.getDouble(11),
							rs.getDouble(12),rs.getDouble(13),rs.getString(30)
							));
				}
				System.out.println("List:"+list);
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
    * Keeps items whose EXPIRY lies from now through days days ahead, so days = 30 covers the
    * coming month. A negative value matches nothing because the BETWEEN bounds are then reversed.
    */
   public ArrayList<Purchaseall_Details> Displaybetween(int days)
	{
		ArrayList<Purchaseall_Details> list=new ArrayList<Purchaseall_Details>();
		if(Connect_Driver())
		{
			try {
				rs=stmt.executeQuery("SELECT * FROM PURCHASE,  PURCHASE_ITEM,RAWMATERIAL,TMBIN_VENDOR where PURCHASE.PURCHASE_ID =PURCHASE_ITEM.PURCHASE_ID and PURCHASE_ITEM.ITEM_ID =RAWMATERIAL.ITEM_ID and PURCHASE.SUPPLIER_ID =TMBIN_VENDOR.ID and EXPIRY between now() and dateadd(day,'"+days+"',getdate())");
				while(rs.next())
				{
					
							list.add(new Purchaseall_Details(rs.getInt(1),rs.getInt(2),
									rs.getInt(5),rs.getDate(3),rs.getDouble(4),
									rs.getDouble(6),rs.getString(20) ,rs.getDate(10),rs.getDouble(11),
									rs.getDouble(12),rs.getDouble(13), rs.getString(30)
									));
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
 * Both bounds are inclusive and are bound as strings, so the database must be able to read them as
 * dates. Unlike Displayall, the rows come back unordered.
 */
public ArrayList<Purchaseall_Details> DisplaybyDate(String from_date, String to_date)
	{
		ArrayList<Purchaseall_Details> list=new ArrayList<Purchaseall_Details>();
		if(Connect_Driver())
		{
			try
			{
				pstmt=con.prepareStatement("SELECT * FROM PURCHASE,  PURCHASE_ITEM,RAWMATERIAL ,TMBIN_VENDOR where PURCHASE.PURCHASE_ID =PURCHASE_ITEM.PURCHASE_ID and PURCHASE_ITEM.ITEM_ID =RAWMATERIAL.ITEM_ID and PURCHASE.SUPPLIER_ID =TMBIN_VENDOR.ID and purchase_date between ? and ?");
				pstmt.setString(1,from_date);
				pstmt.setString(2,to_date);
				rs=pstmt.executeQuery();
				while(rs.next())
				{
					
							list.add(new Purchaseall_Details(rs.getInt(1),rs.getInt(2),
									rs.getInt(5),rs.getDate(3),rs.getDouble(4),
									rs.getDouble(6),rs.getString(20),rs.getDate(10),rs.getDouble(11),
									rs.getDouble(12),rs.getDouble(13), rs.getString(30)
									));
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
	 * Returns 2 whenever the statement runs, even if no row has this purchase_id, since the update
	 * count is not read. Any exception, a duplicate key included, gives 5.
	 */
	public int Update(int id,int invoiceNo,String date,Double totalAmount,int supplier_id,double taxAmount)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				pstmt=con.prepareStatement("update Purchase set invoice_no=?,purchase_date=?,total_amount=?,supplier_id=?,tax_amount=? where purchase_id=?");
				pstmt.setInt(1,invoiceNo);
				pstmt.setString(2,date);
				pstmt.setDouble(3,totalAmount);
				pstmt.setInt(4,supplier_id);
				pstmt.setDouble(5,taxAmount);
				pstmt.setInt(6,id);
				pstmt.executeUpdate();
				returnFlag =2;
			}catch(Exception e) {
				System.out.println(e.getMessage());
				returnFlag =5;
			} finally {
				close();
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Returns 2 even when no row matched, and 7 on any exception.
	 */
	public int Delete(int purchase_id)
	{
		if(Connect_Driver())
		{
			int returnFlag=0;
			try {
				
				pstmt=con.prepareStatement("delete from Purchase where purchase_id=?");
				pstmt.setInt(1,purchase_id);
				pstmt.executeUpdate();
				returnFlag =2;
			}catch(Exception e) {
				System.out.println(e.getMessage());
				returnFlag =7;
			} finally {
				close();
			}
			return returnFlag;
		}
		else
		{
			return 0;
		}
	}
}
