package testsupport;

import mvc.models.Item;
import mvc.models.KOT;
import mvc.models.KotItem;
import mvc.models.Table;

/** Tables, items and KOTs written as the POS program writes them, through its own models. */
public final class Orders {

    public static final int T1 = 1;
    public static final int MTA1 = 2;
    public static final int TEA = 1;
    public static final int COFFEE = 2;

    private Orders() {
    }

    /** Table T1 (dine-in) and MTA1 (takeaway, type 1); the items Tea (40) and Coffee (60). */
    public static void menuAndTables(String ip) {
        new Table(ip).insertTableDetails(null, T1, 0, "T1", 0);
        new Table(ip).insertTableDetails(null, MTA1, 0, "MTA1", 1);
        new Item(ip).insert("Tea", "T", 1, 1, 40, 1);
        new Item(ip).insert("Coffee", "C", 1, 1, 60, 1);
    }

    /** A dine-in KOT for the table, with item and quantity pairs; returns its number. */
    public static int dineIn(String ip, int table, int amount, int... itemAndQty) {
        KOT kot = new KOT(ip);
        kot.insert(amount, table, "chef");
        for (int i = 0; i < itemAndQty.length; i += 2) {
            new KotItem(ip).insert(kot.getCurrentKotno(), itemAndQty[i], itemAndQty[i + 1]);
        }
        return kot.getCurrentKotno();
    }

    /** A takeaway or home-delivery KOT (the temp tables); returns its number. */
    public static int takeaway(String ip, int table, int amount, int... itemAndQty) {
        KOT kot = new KOT(ip);
        kot.inserttempkot(amount, table, "chef");
        for (int i = 0; i < itemAndQty.length; i += 2) {
            kot.inserttemp(kot.getCurrentTemp(), itemAndQty[i], itemAndQty[i + 1]);
        }
        return kot.getCurrentTemp();
    }
}
