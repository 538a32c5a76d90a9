/*
 * Stand-in for the union's SQL Server, which can't run here: a JDBC driver for the URLs
 * jdbc:sqlserver-standin:<file> that opens that SQLite file through sqlite-jdbc, gives a new,
 * empty database the app's schema (schema.sql of the main code), and adds the T-SQL functions
 * DAY, MONTH and YEAR that the app's SQL calls.
 */
package stubs;

import org.sqlite.Function;
import org.sqlite.JDBC;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.Properties;
import java.util.logging.Logger;

public class SqlServerStandIn implements Driver {

    static final String PREFIX = "jdbc:sqlserver-standin:";

    static {
        try {
            DriverManager.registerDriver(new SqlServerStandIn());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        Connection con = new JDBC().connect("jdbc:sqlite:" + url.substring(PREFIX.length()), info);
        datePart(con, "DAY", ChronoField.DAY_OF_MONTH);
        datePart(con, "MONTH", ChronoField.MONTH_OF_YEAR);
        datePart(con, "YEAR", ChronoField.YEAR);
        try (Statement stmt = con.createStatement()) {
            boolean empty;
            try (ResultSet rs = stmt.executeQuery("select count(*) from sqlite_master")) {
                empty = rs.next() && rs.getInt(1) == 0;
            }
            if (empty)
                for (String sql : schema().split(";"))
                    if (!sql.isBlank())
                        stmt.executeUpdate(sql);
        }
        return con;
    }

    private static String schema() throws SQLException {
        try {
            return new String(SqlServerStandIn.class.getResourceAsStream("/schema.sql").readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new SQLException("schema.sql", e);
        }
    }

    // A date part of the date (yyyy-MM-dd, maybe with a time after it) in the function's argument
    private static void datePart(Connection con, String name, ChronoField field) throws SQLException {
        Function.create(con, name, new Function() {
            @Override
            protected void xFunc() throws SQLException {
                String date = value_text(0);
                if (date == null)
                    result();
                else
                    result(LocalDate.parse(date.substring(0, 10)).get(field));
            }
        });
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
