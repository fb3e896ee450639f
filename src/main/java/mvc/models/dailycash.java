/*
 * Records a day's cash count in the dailycash table as a date, a total amount and eleven count
 * fields, with methods to insert, list, update and delete these rows. Values are bound and read
 * strictly by position, so the parameter order, the SQL column lists and the result-set indexes
 * must stay aligned. Writes return 2 on success and a fixed code on any exception. Every method
 * returns 0, or an empty list, when Connect_Driver returns false.
 */
package mvc.models;

import java.sql.Date;
import java.util.ArrayList;

import pojo.dailycash_Details;

public class dailycash extends DriverConnection {

	/**
	 * The date is bound as a String while Display reads it back with getDate, so the text must be
	 * in a form the database can convert to a date. Otherwise the SQL error returns 3, and a null
	 * totalAmount also gives 3 when it throws on unboxing.
	 */
	public int Insert(String date,Double totalAmount, int twoK, int fiveH,int twoH , int oneH , int fifty, int twenty,int ten, int tenCoin, int fiveCoin , int twoCoin, int oneCoin) {
		final int YES = 2;
		final int NO = 3;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into dailycash(date,totalamount,twok,fiveh,twoh,oneh,fifty,twenty,ten,tencoin,fivecoin,twocoin,onecoin) values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
				pstmt.setString(1,date);
				pstmt.setDouble(2,totalAmount);
				pstmt.setInt(3,twoK);
				pstmt.setInt(4,fiveH);
				pstmt.setInt(5,twoH);
				pstmt.setInt(6,oneH);
				pstmt.setInt(7,fifty);
				pstmt.setInt(8,twenty);
				pstmt.setInt(9,ten);
				pstmt.setInt(10,tenCoin);
				pstmt.setInt(11,fiveCoin);
				pstmt.setInt(12,twoCoin);
				pstmt.setInt(13,oneCoin);
				pstmt.executeUpdate();
				return YES;

			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}

	public ArrayList<dailycash_Details> Display() {
		ArrayList<dailycash_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from dailycash");
				while (rs.next()) {
					// The fourteen columns are read by index, which assumes the table declares id
					// and date first, then the total, then the counts in the same order as the
					// insert's column list.
					int id=rs.getInt(1);
					Date date=rs.getDate(2);
					Double totalAmount=rs.getDouble(3);
					int twoK=rs.getInt(4);
					int fiveH=rs.getInt(5);
					int twoH=rs.getInt(6);
					int oneH=rs.getInt(7);
					int fifty=rs.getInt(8);
					int twenty=rs.getInt(9);
					int ten=rs.getInt(10);
					int tenCoin=rs.getInt(11);
					int fiveCoin=rs.getInt(12);
					int twoCoin=rs.getInt(13);
					int oneCoin=rs.getInt(14);

					dailycash_Details ld=new dailycash_Details(id,date,totalAmount,twoK,fiveH,twoH,oneH,fifty,twenty,ten,tenCoin,fiveCoin,twoCoin,oneCoin);

					list.add(ld);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}




	/**
	 * Rewrites all thirteen value fields of the row. The id is bound last, as parameter 14, to
	 * match the WHERE clause placed after the SET list. Returns 5 on any exception.
	 */
	public int Update(int id,String date,Double totalAmount, int twoK, int fiveH,int twoH , int oneH , int fifty, int twenty,int ten, int tenCoin, int fiveCoin , int twoCoin, int oneCoin) {
		final int YES = 2;
		final int NO = 5;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("update dailycash set date=?, totalamount=?,twok=?,fiveh=?,twoh=?,oneh=?,fifty=?,twenty=?,ten=?,tencoin=?,fivecoin=?,twocoin=?,onecoin=? where id = ?");
				pstmt.setString(1,date);
				pstmt.setDouble(2,totalAmount);
				pstmt.setInt(3,twoK);
				pstmt.setInt(4,fiveH);
				pstmt.setInt(5,twoH);
				pstmt.setInt(6,oneH);
				pstmt.setInt(7,fifty);
				pstmt.setInt(8,twenty);
				pstmt.setInt(9,ten);
				pstmt.setInt(10,tenCoin);
				pstmt.setInt(11,fiveCoin);
				pstmt.setInt(12,twoCoin);
				pstmt.setInt(13,oneCoin);
				
				pstmt.setInt(14,id);
				pstmt.executeUpdate();
				return YES;

			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}

	/**
	 * Returns 2 whether or not a row matched, and 7 on any exception.
	 */
	public int Delete(int id) {
		final int YES = 2;
		final int NO = 7;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("delete from dailycash where id=?");
				pstmt.setInt(1, id);
				pstmt.executeUpdate();
				return YES;

			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}


}
