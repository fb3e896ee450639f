/*
 * Fills the H2 database with random test rows: 20 categories, 20 sub-categories and 10,000 items,
 * each named with a random six-letter string. Connect_Driver must run first, because every insert
 * method uses the con it opens. The public fields hold the connection and statements between
 * calls.
 */
package mvc.models;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Random;

public class InsertMultiple
{
	public Connection con=null;
	public PreparedStatement pstmt=null;
	public Statement stmt=null;
	public ResultSet rs=null;
	public String sql=null;
	
	public String getSaltString() {
		    String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		    StringBuilder salt = new StringBuilder();
		    Random rnd = new Random();
		    while (salt.length() < 6) { // length of the random string.
		        // nextFloat stays below 1, so index runs from 0 to 25. A draw of 0.5 gives 13, the
		        // letter N.
		        int index = (int) (rnd.nextFloat() * SALTCHARS.length());
		        salt.append(SALTCHARS.charAt(index));
		    }
		    return salt.toString();

		}
	
	public void Connect_Driver()
	{
		try 
		{
		   	Class.forName("org.h2.Driver").newInstance();
			// Opens a file database under ./Database, relative to the working directory. If this
			// fails, the message is printed and con stays null.
			con = DriverManager.getConnection("jdbc:h2:./Database/my","","");
			stmt=con.createStatement();
		} 
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		
		
	}
	
	public void insert_item()
	{
		try
		{
			System.out.println("in item insert ");
			Random rand=new Random();
			// The first failing insert ends the loop, and rows already stored remain.
			for(int i=0;i<10000;i++) {
			pstmt=con.prepareStatement("insert into Tmbin_Item(item_name,short_name,category,sub_category,price,is_active) values(?,?,?,?,?,?)");
			pstmt.setString(1,getSaltString());
			pstmt.setString(2,getSaltString());
			// nextInt(19)+1 gives ids 1 to 19 for category and sub_category, and the price below
			// it runs from 10 to 199.
			pstmt.setInt(3,rand.nextInt(19)+1);
			pstmt.setInt(4,rand.nextInt(19)+1);
			pstmt.setInt(5,rand.nextInt(190)+10);
			pstmt.setInt(6,1);
			pstmt.executeUpdate();
			pstmt.close();
			}
			System.out.println("item insert");
		}
		catch(Exception ex)
		{System.err.println(ex.getMessage());}
	}
	
	public void insert_category() throws SQLException
	{
		for(int i=0;i<20;i++) {
		pstmt=con.prepareStatement("insert into Tmbin_Category(name) values(?)");
		pstmt.setString(1,getSaltString());
		pstmt.executeUpdate();
		pstmt.close();
		}
		System.out.println("item insert");
	}
	
	public void insert_Sub_category() throws SQLException
	{
		Random rand=new Random();
		for(int i=0;i<20;i++) {
		pstmt=con.prepareStatement("insert into Tmbin_Sub_Category(category_id,name) values(?,?)");
		pstmt.setInt(1,rand.nextInt(19)+1);
		pstmt.setString(2,getSaltString());
		pstmt.executeUpdate();
		pstmt.close();
		}
		System.out.println("item insert");
	}
	
}
