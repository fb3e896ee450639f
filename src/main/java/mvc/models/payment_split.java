/*
 * Stores the parts of a split payment in payment_split, each tying a payment id and a payment type
 * id to an amount, with methods to insert, list, update and delete them. Writes return 2 on
 * success and a fixed code on any exception. Every method returns 0, or an empty list, when
 * Connect_Driver returns false.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.payment_split_Details;

public class payment_split extends DriverConnection {

	/**
	 * A part counts in payment.DisplaySplit only when paymentId is the payment of a bill whose
	 * IS_SPLIT is 1. A null amount throws on unboxing and returns 3.
	 */
	public int Insert(int paymentId,int paymentTypeId,Double amount) {
		final int YES = 2;
		final int NO = 3;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into payment_split(payment_id,payment_type_id,amount) values(?,?,?)");
				pstmt.setInt(1, paymentId);
				pstmt.setInt(2, paymentTypeId);
				pstmt.setDouble(3, amount);
				pstmt.executeUpdate();
				return YES;

			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}

	public ArrayList<payment_split_Details> Display() {
		ArrayList<payment_split_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from payment_split");
				while (rs.next()) {
					// The first four columns are passed to the constructor by position.
					list.add(new payment_split_Details(rs.getInt(1),rs.getInt(2),rs.getInt(3), rs.getDouble(4)));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}
	


	/**
	 * Returns 5 on any exception and 2 even when no row has the id.
	 */
	public int Update(int id,int paymentId,int paymentTypeId,Double amount) {
		final int YES = 2;
		final int NO = 5;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("update payment_split set payment_id=?,payment_type_id=?,amount=? where id = ?");
				pstmt.setInt(1, paymentId);
				pstmt.setInt(2, paymentTypeId);
				pstmt.setDouble(3, amount);
				pstmt.setInt(4, id);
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
				pstmt = con.prepareStatement("delete from payment_split where id=?");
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
