package testsupport;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import mvc.models.DriverConnection;

/**
 * The POS database for the tests: H2 1.4.200's TCP server on a free localhost port, started
 * once per class loader, holding the shipped schema. The app's URL names ~/Database/my; the
 * server maps that name to a temporary folder with -key.
 */
public final class PosDatabase {

    private static Server server;

    private PosDatabase() {
    }

    /** Empties the database, loads src/main/sql/schema.sql, and returns "localhost:port". */
    public static synchronized String fresh() throws Exception {
        if (server == null) {
            String dir = Files.createTempDirectory("pos-db").toString();
            server = Server.createTcpServer("-tcpPort", "0", "-tcpDaemon", "-ifNotExists",
                    "-key", "~/Database/my", dir + "/Database/my").start();
        }
        try (Connection c = connect(); Statement st = c.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            loadSchema(c);
        }
        return address();
    }

    /** Loads src/main/sql/schema.sql into a database that a connection is open to. */
    public static void loadSchema(Connection c) throws Exception {
        try (Reader schema = new FileReader("src/main/sql/schema.sql")) {
            RunScript.execute(c, schema);
        }
    }

    /** A model with no address constructor, given the address as its caller gives it. */
    public static <T extends DriverConnection> T at(T model, String address) {
        model.setIpAddress(address);
        return model;
    }

    public static String address() {
        return "localhost:" + server.getPort();
    }

    public static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:h2:tcp://" + address() + "/~/Database/my", "", "");
    }

    /** The first column of the first row of a query, or null when it has no row. */
    public static Object value(String sql, Object... params) throws Exception {
        try (Connection c = connect()) {
            return value(c, sql, params);
        }
    }

    /** The same, on a connection that the caller holds. */
    public static Object value(Connection c, String sql, Object... params) throws Exception {
        try (java.sql.PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }

    /** The id of the newest session on the database that a connection reaches. Ids only grow. */
    public static int newestSession(Connection c) throws Exception {
        return (Integer) value(c, "SELECT MAX(ID) FROM INFORMATION_SCHEMA.SESSIONS");
    }

    /** How many sessions that opened after the given one are still open, the asking one left out. */
    public static int openedSince(Connection c, int session) throws Exception {
        return ((Number) value(c, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"
                + " WHERE ID > ? AND ID <> SESSION_ID()", session)).intValue();
    }

    public static int newestSession() throws Exception {
        try (Connection c = connect()) {
            return newestSession(c);
        }
    }

    public static int openedSince(int session) throws Exception {
        try (Connection c = connect()) {
            return openedSince(c, session);
        }
    }

    /** Runs one statement, for rows that the POS program itself would write. */
    public static void update(String sql, Object... params) throws Exception {
        try (Connection c = connect(); java.sql.PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            st.executeUpdate();
        }
    }
}
