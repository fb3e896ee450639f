/*
 * Reads and writes the Unit table through the con, pstmt, stmt and rs fields inherited from
 * DriverConnection. Every method reassigns those fields, so all calls on one instance share them.
 * Each method first calls Connect_Driver and returns 0, or a list with one null element, when it
 * reports false. Display(String) combines a lookup with insert so that callers always get an id
 * for a unit name.
 */
package mvc.models;

import java.sql.SQLException;
import java.util.ArrayList;

import org.h2.api.ErrorCode;

import pojo.Unit_Details;

public class Unit extends DriverConnection {

	/**
	 * Returns 2 on success, 4 on a duplicate key, 5 for any other SQLException, 3 for a non-SQL
	 * exception and 0 without a connection.
	 */
	public int insert(String unit) {
		final int YES = 2;
		final int NO = 3;
		final int SAME = 4;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("insert into Unit(unit) values(?)");
				pstmt.setString(1, unit);
				pstmt.executeUpdate();
				return YES;

			} catch (SQLException e) {
				System.out.println("Constraint Voilation");
				System.out.println(e.getErrorCode());
				// DUPLICATE_KEY_1 is H2's code for a unique-index violation, so a value that a
				// unique index already holds gives SAME rather than 5.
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

	// Returns the id of the given unit, inserting the unit first when it does not exist yet.
	public int Display(String unit) {
		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("select unit_id from Unit where unit=?");
				pstmt.setString(1, unit);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					System.err.println(rs.getInt(1));
					// Only the first matching row's id is returned.
					return rs.getInt(1);
				}
				else {
					// Queries again after the insert so that the returned id comes from the stored
					// row. A null unit, which the select never matches, or a failed insert gives 0.
					if (unit == null || insert(unit) != 2)
						return 0;
					return 	Display(unit);
				}

			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return 0;
	}

	/**
	 * Returns every row as an id and text pair; a query error leaves the list empty or partial.
	 */
	public ArrayList<Unit_Details> Display() {
		ArrayList<Unit_Details> list = new ArrayList<Unit_Details>();
		if (super.Connect_Driver()) {
			try {
				rs = stmt.executeQuery("select * from Unit");
				while (rs.next()) {
					list.add(new Unit_Details(rs.getInt(1), rs.getString(2)));
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		} else {
			// This single null element, not an empty list, is what marks a failed connection, so
			// callers must check for it before reading entries.
			list.add(null);
		}
		return list;
	}

	/**
	 * Unlike insert, every failure other than a duplicate key gives 5, including non-SQL
	 * exceptions. An id with no row still gives 2, because the update count is not checked.
	 */
	public int Update(int id,String unit) {
		final int YES = 2;
		final int SAME = 4;
		final int NO = 5;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("update Unit set unit=? where unit_id=?");
				pstmt.setString(1, unit);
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
	 * Returns 2 whether or not a row had the id, and 7 on any exception.
	 */
	public int Delete(int id) {
		final int YES = 2;
		final int NO = 7;

		if (super.Connect_Driver()) {
			try {
				pstmt = con.prepareStatement("delete from Unit where unit_id=?");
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
