/*
 * Keeps per-bill balance rows for customers in the customerbalance table, with methods to insert,
 * list, list joined with TMBIN_CUSTOMER, update and delete. Every method works through the
 * inherited con, pstmt, stmt and rs fields. Each returns 0, or an empty list, when Connect_Driver
 * returns false. Writes return 2 on success and a per-method code on any exception, with no
 * separate duplicate-key case.
 */
package mvc.models;

import java.util.ArrayList;

import pojo.customerbalance_Details;

public class customerbalance extends DriverConnection {

	/**
	 * The three amounts are boxed Doubles, so a null one throws on unboxing when passed to
	 * setDouble, and the catch turns that into 3.
	 */
	public int Insert(int billNo,int customerId,Double amount,Double debitAmount,Double creditAmount,int isPaid) {
		final int YES = 2;
		final int NO = 3;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into customerbalance(billNo,customerId,amount,debitAmount,creditAmount,is_paid) values(?,?,?,?,?,?)");
			pstmt.setInt(1, billNo);
			pstmt.setInt(2, customerId);
			pstmt.setDouble(3, amount);
			pstmt.setDouble(4, debitAmount);
			pstmt.setDouble(5, creditAmount);
			pstmt.setInt(6, isPaid);
			pstmt.executeUpdate();
				return YES;

			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}

	public ArrayList<customerbalance_Details> Display() {
		ArrayList<customerbalance_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from customerbalance");
				while (rs.next()) {
					// The first seven columns are passed to the constructor by position, so the
					// table's column order must match the constructor's parameter order.
					list.add(new customerbalance_Details(rs.getInt(1),rs.getInt(2),rs.getInt(3),rs.getDouble(4),rs.getDouble(5),rs.getDouble(6),rs.getInt(7)));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}

		/**
		 * Only balances whose CUSTOMERID matches a TMBIN_CUSTOMER id are returned. The extra
		 * string comes from position 9 of the combined row, so its meaning depends on both tables'
		 * column layouts.
		 */
		public ArrayList<customerbalance_Details> Displayall() {
		ArrayList<customerbalance_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from customerbalance,TMBIN_CUSTOMER  where customerbalance.CUSTOMERID =TMBIN_CUSTOMER.ID ");
				while (rs.next()) {
					list.add(new customerbalance_Details(rs.getInt(1),rs.getInt(2),rs.getInt(3),rs.getDouble(4),rs.getDouble(5),rs.getDouble(6),rs.getInt(7),rs.getString(9)));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}




	/**
	 * Overwrites all six value columns of the row with the given id. Returns 5 on any exception
	 * and 2 even when no row matches.
	 */
	public int Update(int id,int billNo,int customerId,Double amount,Double debitAmount,Double creditAmount,int isPaid) {
		final int YES = 2;
		final int NO = 5;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("update customerbalance set billNo=?,customerId=?,amount=?,debitAmount=?,creditAmount=?,is_paid=? where id = ?");
			pstmt.setInt(1, billNo);
			pstmt.setInt(2, customerId);
			pstmt.setDouble(3, amount);
			pstmt.setDouble(4, debitAmount);
			pstmt.setDouble(5, creditAmount);
			pstmt.setInt(6, isPaid);
			

			
			pstmt.setInt(7, id);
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
				pstmt = con.prepareStatement("delete from customerbalance where id=?");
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
