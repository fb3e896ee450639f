package mvc.models;

/**
 * The running bill, KOT and purchase numbers, kept in the single row of Bill_Kot_no.
 * getBillNo, getKotNo and getpurchaseid read the stored numbers, and the Update methods without
 * arguments advance them by one. getBillNumber, getKotnumber and getpurchaseID give the next
 * free number from the bills, KOTs and purchases themselves, which the controller stores with
 * UpdateKandB and UpdatePurchaseID. The reads return 0 without a connection or on error.
 */
public class Bill_Kot_No extends DriverConnection {

    public Bill_Kot_No() {
    }

    public Bill_Kot_No(String ipaddress) {
        super.setIpAddress(ipaddress);
    }

    public int getBillNo() {
        return readNumber("select billno from Bill_Kot_no");
    }

    public int getKotNo() {
        return readNumber("select kotno from Bill_Kot_no");
    }

    public int getpurchaseid() {
        return readNumber("select purchaseid from Bill_Kot_no");
    }

    public int getBillNumber() {
        return readNumber("select coalesce(max(bill_no),0)+1 from Tmbin_Bill");
    }

    public int getKotnumber() {
        return readNumber("select coalesce(max(kot_no),0)+1 from Tmbin_KOT");
    }

    public int getpurchaseID() {
        return readNumber("select coalesce(max(purchase_id),0)+1 from purchase");
    }

    public void UpdateBillNo() {
        update("update Bill_Kot_no set billno=billno+1");
    }

    public void UpdateKotNo() {
        update("update Bill_Kot_no set kotno=kotno+1");
    }

    public void Updatepurchaseid() {
        update("update Bill_Kot_no set purchaseid=purchaseid+1");
    }

    public void UpdateKandB(int billno, int kotno) {
        update("update Bill_Kot_no set billno=?,kotno=?", billno, kotno);
    }

    public void UpdatePurchaseID(int purchaseid) {
        update("update Bill_Kot_no set purchaseid=?", purchaseid);
    }

    private int readNumber(String sql) {
        if (super.Connect_Driver()) {
            try {
                rs = stmt.executeQuery(sql);
                if (rs.next()) {
                    return rs.getInt(1);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            } finally {
                close();
            }
        }
        return 0;
    }

    private void update(String sql, int... values) {
        if (super.Connect_Driver()) {
            try {
                pstmt = con.prepareStatement(sql);
                for (int i = 0; i < values.length; i++) {
                    pstmt.setInt(i + 1, values[i]);
                }
                pstmt.executeUpdate();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            } finally {
                close();
            }
        }
    }
}
