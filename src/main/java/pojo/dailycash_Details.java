/*
 * Holds one day's cash count, set once by the constructor, with the counts in field order from
 * twok to onecoin. totalamount is a boxed Double, so it can hold null where the int counts cannot,
 * and it isn't checked against the counts.
 */
package pojo;

import java.sql.Date;

/**
 * One dailycash row: the day's total and the count of each note and coin.
 */
public class dailycash_Details {

    int id;
    Date date;
    Double totalamount;
    int twok;
    int fiveh;
    int twoh;
    int oneh;
    int fifty;
    int twenty;
    int ten;
    int tencoin;
    int fivecoin;
    int twocoin;
    int onecoin;

    public dailycash_Details(int id, Date date, Double totalamount, int twok, int fiveh, int twoh, int oneh,
            int fifty, int twenty, int ten, int tencoin, int fivecoin, int twocoin, int onecoin) {
        this.id = id;
        this.date = date;
        this.totalamount = totalamount;
        this.twok = twok;
        this.fiveh = fiveh;
        this.twoh = twoh;
        this.oneh = oneh;
        this.fifty = fifty;
        this.twenty = twenty;
        this.ten = ten;
        this.tencoin = tencoin;
        this.fivecoin = fivecoin;
        this.twocoin = twocoin;
        this.onecoin = onecoin;
    }
}
