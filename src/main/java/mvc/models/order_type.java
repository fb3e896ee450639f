/*
 * Manages order types stored in the order_type table as an id and a type string. Display and
 * Displayall differ only in their filter, so choose by whether ids of 1 and below should appear.
 * Insert and Update report H2's duplicate-key error as 4 and success as 2. Every method returns 0,
 * or an empty list, when Connect_Driver returns false.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.order_type_Details;

public class order_type extends DriverConnection {

	/**
	 * Returns 5 for SQL errors other than a duplicate key, and 3 for non-SQL exceptions.
	 */
	public int Insert(String type) {
		final int YES = 2;
		final int NO = 3;
		final int SAME = 4;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into order_type(type) values(?)");
				pstmt.setString(1, type);
				pstmt.executeUpdate();
				return YES;

			} catch (SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				if (e.getErrorCode() == ErrorCode.DUPLICATE_KEY_1)
					return SAME;
				else
					return 5;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}

	public ArrayList<order_type_Details> Display() {
		ArrayList<order_type_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				// The id>1 filter drops id 1 and any lower ids; for example, rows 1, 2 and 3 yield
				// only 2 and 3.
				rs = stmt.executeQuery("select * from order_type where id>1");
				while (rs.next()) {
					order_type_Details ld=new order_type_Details(rs.getInt(1),rs.getString(2));

					list.add(ld);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}
	public ArrayList<order_type_Details> Displayall() {
		ArrayList<order_type_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from order_type");
				while (rs.next()) {
					order_type_Details ld=new order_type_Details(rs.getInt(1),rs.getString(2));

					list.add(ld);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}




	/**
	 * Unlike Insert, every failure other than a duplicate key returns 5, whether or not it is an
	 * SQLException.
	 */
	public int Update(int id,String type) {
		final int YES = 2;
		final int SAME = 4;
		final int NO = 5;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("update order_type set type=? where id = ?");
				pstmt.setString(1, type);
				pstmt.setInt(2, id);
				pstmt.executeUpdate();
				return YES;

			} catch (SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				if (e.getErrorCode() == ErrorCode.DUPLICATE_KEY_1)
					return SAME;
				else
					return NO;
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
				pstmt = con.prepareStatement("delete from order_type where id=?");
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
