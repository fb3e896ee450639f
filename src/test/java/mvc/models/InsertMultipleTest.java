/*
 * Runs the standalone filler against its own H2 database under ./Database, after loading the POS
 * schema through the filler's connection, then counts the rows its three loops write. Cleanup
 * closes that connection before it deletes the database files. It removes the Database folder only
 * when this test created it.
 */
package mvc.models;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.ResultSet;

import org.h2.tools.DeleteDbFiles;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.PosDatabase;

/** The standalone filler, whose database ./Database/my lies under the working directory. */
public class InsertMultipleTest {

    private static final File FOLDER = new File("Database");

    private final InsertMultiple filler = new InsertMultiple();
    private boolean madeFolder;

    @Before
    public void loadSchema() throws Exception {
        // This is recorded before Connect_Driver runs, because opening the database can create the
        // folder, and a folder that already existed must not be deleted.
        madeFolder = !FOLDER.exists();
        filler.Connect_Driver();
        PosDatabase.loadSchema(filler.con);
    }

    @After
    public void removeDatabase() throws Exception {
        // The connection may still be null if Connect_Driver failed in loadSchema.
        if (filler.con != null) {
            filler.con.close();
        }
        DeleteDbFiles.execute(FOLDER.getPath(), "my", true);
        if (madeFolder) {
            FOLDER.delete();
        }
    }

    @Test
    public void fillerWritesTheRowsOfItsLoops() throws Exception {
        filler.insert_category();
        filler.insert_Sub_category();
        filler.insert_item();
        assertEquals(20, count("Tmbin_Category"));
        assertEquals(20, count("Tmbin_Sub_Category"));
        // The item loop writes 10000 rows, against 20 rows each for categories and sub-categories.
        assertEquals(10000, count("Tmbin_Item"));
    }

    /**
     * It uses the filler's own statement, so it only works while the connection is open, before
     * removeDatabase closes it.
     */
    private int count(String table) throws Exception {
        try (ResultSet rs = filler.stmt.executeQuery("select count(*) from " + table)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
