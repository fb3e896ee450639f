// Stand-in for the point-of-sale program's Dashboard class. The POS registers
// Dashboard$InsertTrigger as an AFTER INSERT trigger on Tmbin_Bill to refresh its own
// dashboard; this copy does nothing. bin/start-pos-db compiles it and puts it on the
// database server's classpath so that Table.createTrigger succeeds against a local server.

import java.sql.Connection;
import java.sql.SQLException;

public class Dashboard {

    public static class InsertTrigger implements org.h2.api.Trigger {

        @Override
        public void init(Connection conn, String schemaName, String triggerName,
                String tableName, boolean before, int type) throws SQLException {
        }

        @Override
        public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
        }

        @Override
        public void close() throws SQLException {
        }

        @Override
        public void remove() throws SQLException {
        }
    }
}
