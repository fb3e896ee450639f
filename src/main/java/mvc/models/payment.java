/*
 * Records payments, each linking an order type id, a payment type id, a reference text and
 * optionally an IS_SPLIT flag. Report methods join these payments with Tmbin_Bill and the type
 * tables to count and total bills. maxid gives the highest id, which is the row just inserted only
 * when ids rise and no other insert happens between the two calls. The reports reuse
 * payment_Details through two constructor shapes whose int and double arguments mean different
 * things per report.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import pojo.payment_Details;

public class payment extends DriverConnection {

	/**
	 * IS_SPLIT is left to its column default; the four-argument overload sets it. Returns 3 on any
	 * exception.
	 */
	public int Insert(int orderTypeId,int paymentTypeId,String refer) {
		final int YES = 2;
		final int NO = 3;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into payment(order_type_id,payment_type_id,refer) values(?,?,?)");
				pstmt.setInt(1, orderTypeId);
				pstmt.setInt(2, paymentTypeId);
				pstmt.setString(3, refer);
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
	 * The flag is stored as given, and DisplaySplit only picks up payments stored with IS_SPLIT
	 * equal to 1.
	 */
	public int Insert(int orderTypeId,int paymentTypeId,String refer,int isSplit) {
		final int YES = 2;
		final int NO = 3;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into payment(order_type_id,payment_type_id,refer,IS_SPLIT) values(?,?,?,?)");
				pstmt.setInt(1, orderTypeId);
				pstmt.setInt(2, paymentTypeId);
				pstmt.setString(3, refer);
				pstmt.setInt(4, isSplit);
				pstmt.executeUpdate();
				return YES;

			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NO;
			}
		}
		return 0;
	}

	public ArrayList<payment_Details> Display() {
		ArrayList<payment_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from payment");
				while (rs.next()) {
					// Only the first four columns are read, by position.
					list.add(new payment_Details(rs.getInt(1),rs.getInt(2),rs.getInt(3),rs.getString(4)));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}

	/**
	 * Returns 0 when the table is empty, because max gives SQL NULL and getInt maps NULL to 0. It
	 * also returns 0 without a connection or on a query error.
	 */
	public int maxid() {
		int id=0;
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select max(id) from Payment");
				// An aggregate without GROUP BY yields exactly one row, so this loop runs once.
				while (rs.next()) {
					id = rs.getInt(1);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return id;
	}
	/**
	 * IS_SPLIT is left unchanged. Returns 5 on any exception and 2 even when no row matches.
	 */
	public int Update(int id,int orderTypeId,int paymentTypeId,String refer) {
		final int YES = 2;
		final int NO = 5;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("update payment set order_type_id=?,payment_type_id=?,refer=? where id = ?");
				pstmt.setInt(1, orderTypeId);
				pstmt.setInt(2, paymentTypeId);
				pstmt.setString(3, refer);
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
				pstmt = con.prepareStatement("delete from payment where id=?");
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
	public ArrayList<payment_Details> Display_payment_type(){
		ArrayList<payment_Details> list = new ArrayList<payment_Details>();
		if (super.Connect_Driver()) {
			try {
				// Counts and sums Tmbin_Bill.total_amount per payment type name over bills joined
				// to their payment, leaving out the type named 'Split'. For example, two bills of
				// 100 and 50 paid by one type give one entry with count 2 and sum 150.
				rs = stmt.executeQuery("select type,count(total_amount),sum(total_amount) from Tmbin_Bill,Payment,Payment_type where payment_id=Payment.id and Payment_type_id=Payment_type.id and Payment_type.type!='Split' group by type");
				while (rs.next()) {
					payment_Details pd = new payment_Details(rs.getString(1), rs.getInt(2), rs.getDouble(3));
					list.add(pd);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}

	public ArrayList<payment_Details> Display_Order_type(){
		ArrayList<payment_Details> list = new ArrayList<payment_Details>();
		if (super.Connect_Driver()) {
			try {
				// Groups the same bills by order type instead. The select lists the sum before the
				// count, and the constructor below takes them as sum, type, count.
				rs = stmt.executeQuery("select type,sum(total_amount),count(total_amount) from Tmbin_Bill,Payment,Order_type where payment_id=Payment.id and order_type_id=Order_type.id group by type");
				while (rs.next()) {
					payment_Details pd = new payment_Details(rs.getDouble(2), rs.getString(1), rs.getInt(3));
					list.add(pd);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}

	public ArrayList<payment_Details> DisplaySplit(){
		ArrayList<payment_Details> list = new ArrayList<payment_Details>();
		if (super.Connect_Driver()) {
			try {
				// Sums the split amounts from PAYMENT_SPLIT by type and bill. Ordering by
				// BILL_NO keeps the parts of one bill together.
				rs = stmt.executeQuery("select Tmbin_Bill.BILL_NO , type,sum(PAYMENT_SPLIT.AMOUNT) from Tmbin_Bill,Payment,Payment_type,PAYMENT_SPLIT " +
						"where TMBIN_BILL.payment_id=PAYMENT_SPLIT.PAYMENT_ID and PAYMENT_SPLIT.PAYMENT_TYPE_ID=PAYMENT_TYPE.id " +
						"and TMBIN_BILL.payment_id=PAYMENT.id and PAYMENT.IS_SPLIT=1 group by type,BILL_NO order by BILL_NO");
				while (rs.next()) {
					// Here the int argument is the bill number, not a count as in
					// Display_payment_type, though the constructor shape is the same.
					payment_Details pd = new payment_Details(rs.getString(2), rs.getInt(1), rs.getDouble(3));
					list.add(pd);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return list;
	}

}
