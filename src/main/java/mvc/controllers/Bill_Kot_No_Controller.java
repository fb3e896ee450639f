/*
 * Thin controller over a Bill_Kot_No model, built either with no arguments or with a server
 * address. It exposes the model's bill, KOT and purchase numbers and passes update requests
 * through. The two KOT getters also print the value they return to standard output.
 */
package mvc.controllers;

import mvc.models.Bill_Kot_No;

public class Bill_Kot_No_Controller {

    Bill_Kot_No bill_kot_no_obj;

    public Bill_Kot_No_Controller(){
        bill_kot_no_obj = new Bill_Kot_No();
    }
    public Bill_Kot_No_Controller(String IP) {
        bill_kot_no_obj = new Bill_Kot_No(IP);
    }

    public int Bill_no(){
        return bill_kot_no_obj.getBillNo();
    }
  public int getBill_no(){ return bill_kot_no_obj.getBillNumber(); }
    public int purchaseid() {return bill_kot_no_obj.getpurchaseid(); }
    public int Kot_no(){
        int kotno=  bill_kot_no_obj.getKotNo();
        System.out.println(""+ kotno);
        return kotno;
    }
    public int getKot_no(){
        int kotNumber=  bill_kot_no_obj.getKotnumber();
        System.out.println(""+ kotNumber);
        return kotNumber;
    }


    public void Kotno_Update(){

        bill_kot_no_obj.UpdateKotNo();
    }
    public void Bill_Update(){bill_kot_no_obj.UpdateBillNo(); }
    public void Purchaseid_Update(){bill_kot_no_obj.Updatepurchaseid(); }


    /**
     * Reads the current bill, KOT and purchase numbers from the model and passes them back to its
     * update methods. The bill and KOT numbers go through one call and the purchase id through a
     * second. The purchase id comes from getpurchaseID, not the getpurchaseid used by
     * purchaseid().
     */
    public void setBillnumber() {
        int billno = bill_kot_no_obj.getBillNumber();
        int kotno = bill_kot_no_obj.getKotnumber();
        int purchaseid = bill_kot_no_obj.getpurchaseID();

        bill_kot_no_obj.UpdateKandB(billno,kotno);
        bill_kot_no_obj.UpdatePurchaseID(purchaseid);
    }
}
