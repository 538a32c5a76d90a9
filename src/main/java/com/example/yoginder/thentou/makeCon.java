package com.example.yoginder.thentou;

import android.os.StrictMode;
import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Session of the logged in user, and the connection to the database
 */

public class makeCon {

    static String strUserName = "", strTruckNo;
    static double dblUserID;

    // Connection settings: the JDBC driver class and the database URL, by default the SQL Server
    // stand-in of stubs/ on this machine; the system properties thentou.driver and thentou.url change them
    String driver = System.getProperty("thentou.driver", "stubs.SqlServerStandIn");
    String url = System.getProperty("thentou.url", "jdbc:sqlserver-standin:thentou.db");

    public Connection connectionclass(String strErr) {
        // The screens connect on the UI thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        try {
            Class.forName(driver);
            return DriverManager.getConnection(url);
        } catch (Exception ee) {
            Log.e("makeCon", "connectionclass", ee);
            return null;
        }
    }

    public String toTitleCase(String str) {
        StringBuilder sb = new StringBuilder(str);
        for (int i = 0; i < sb.length(); i++)
            if (i == 0 || sb.charAt(i - 1) == ' ')
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
        return sb.toString();
    }
}
