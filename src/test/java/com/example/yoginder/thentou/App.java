package com.example.yoginder.thentou;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a new stand-in database for each test, and a user's typing, clicks and reading. */
class App {

    static void database(String... rows) throws Exception {
        File file = File.createTempFile("thentou", ".db");
        file.deleteOnExit();
        // makeCon reads thentou.url in a field initializer, so every makeCon created after this
        // line connects to this file.
        System.setProperty("thentou.url", "jdbc:sqlserver-standin:" + file);
        sql(rows);
    }

    static void sql(String... rows) throws Exception {
        try (Connection con = new makeCon().connectionclass(""); Statement stmt = con.createStatement()) {
            for (String row : rows)
                stmt.executeUpdate(row);
        }
    }

    /**
     * Sets makeCon's static fields directly, so a screen can be opened as a logged-in user without
     * the database or the login screen.
     */
    static void session(String userName, String truckNo, double userID) {
        makeCon.strUserName = userName;
        makeCon.strTruckNo = truckNo;
        makeCon.dblUserID = userID;
    }

    static MainActivity login(String userName, String password) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(activity, R.id.txtUName, userName);
        type(activity, R.id.txtPassword, password);
        click(activity, R.id.cmdShow);
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows that the list view knows of, as it shows them */
    static List<String> items(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            items.add((String) list.getItemAtPosition(i));
        return items;
    }

    /** Whether the activity started the login screen in place of every screen of its task */
    static boolean loggedOut(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call of
        // loggedOut or started uses up one started activity, in the order they were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName().equals(MainActivity.class.getName())
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    }

    static Class<?> started(Activity activity) {
        try {
            // Turns the started component's class name back into a Class, so tests can compare it
            // with assertEquals against activity classes.
            return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
