/*
 * Stores vendor contact records in Tmbin_Vendor, with methods to list, edit and delete them
 * through the inherited con, pstmt, stmt and rs fields. Writes map their outcome to an int: 2 for
 * success, 4 for an H2 duplicate key and 0 when Connect_Driver returns false. Other failure codes
 * vary by method. Display also sets the static flag Vendor_Details.hasRecord, which records
 * whether its last call got a connection.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.Vendor_Details;

public class Vendor extends DriverConnection {

	/**
	 * The seven values are bound in the order of the insert's column list. Returns 4 on a
	 * duplicate key, 5 on other SQL errors and 3 on other exceptions.
	 */
	public int insert(String name, String mobile, String email, String businessName, String address, String gstNo, String description) {
		final int YES = 2;
		final int NO = 3;
		final int SAME = 4;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into Tmbin_Vendor(name,mobile,email,business_name,address,GST_NO,description) values(?,?,?,?,?,?,?)");
				pstmt.setString(1, name);
				pstmt.setString(2, mobile);
				pstmt.setString(3, email);
				pstmt.setString(4, businessName);
				pstmt.setString(5, address);
				pstmt.setString(6, gstNo);
				pstmt.setString(7, description);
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

	public ArrayList<Vendor_Details> Display() {
		ArrayList<Vendor_Details> list = new ArrayList<>();
		if (super.Connect_Driver()) {
			// The flag is set before the query runs, so it stays true even when the query throws
			// and the list comes back empty.
			Vendor_Details.hasRecord = true;
			try {
				rs = stmt.executeQuery("select * from Tmbin_Vendor");
				while (rs.next()) {
					Vendor_Details vd = new Vendor_Details();
					// The integer id is turned into text because setValues takes all eight fields
					// as Strings. Columns 2 to 8 are read by position from select *, so a change
					// in the table's column order shifts every field.
					vd.setValues(String.valueOf(rs.getInt(1)), rs.getString(2), rs.getString(3),
										rs.getString(4), rs.getString(5), rs.getString(6),
											rs.getString(7), rs.getString(8));
					list.add(vd);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		} else {
			Vendor_Details.hasRecord = false;
			
			// Without a connection the list holds one null element and the flag is false.
			list.add(null);
		}
		return list;
	}

	/**
	 * The id is bound with setString against the id column, leaving type conversion to the driver.
	 * Non-SQL exceptions return 6 here, not the 3 that insert uses. 2 is returned even when no row
	 * matches.
	 */
	public int Update(String id, String name, String mobile, String email, String businessName, String address, String gstNo, String description) {
		final int YES = 2;
		final int NO = 6;
		final int SAME = 4;

		if (super.Connect_Driver()) {
			try {
				
				pstmt = con.prepareStatement("update Tmbin_Vendor set name=?,mobile=?,email=?,business_name=?,address=?,GST_NO=?,description=? where id=?");
				pstmt.setString(1, name);
				pstmt.setString(2, mobile);
				pstmt.setString(3, email);
				pstmt.setString(4, businessName);
				pstmt.setString(5, address);
				pstmt.setString(6, gstNo);
				pstmt.setString(7, description);
				pstmt.setString(8, id);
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

	/**
	 * Returns 2 whether or not a row matched, and 7 on any exception.
	 */
	public int Delete(int id) {
		final int YES = 2;
		final int NO = 7;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("delete from Tmbin_Vendor where id=?");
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
