/*
 * Robolectric tests of the login screen, MainActivity. Each test gives App.database the rows it
 * needs, then builds the screen directly or through App.login. It checks the version labels, which
 * activity was started, the makeCon session fields that were set, or the message in lblMsg.
 */
package com.example.yoginder.thentou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.yoginder.thentou.App.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Member_Name has spaces around it; the member test expects "ram kumar", so login trims and
     * lower-cases the stored name into strUserName.
     */
    static final String MEMBER = "insert into Member_Master_Tmp (Member_ID, Member_Name, Member_TruckNo, Member_Password)"
            + " values (7, ' Ram Kumar ', 'HR58A1234', 'ram7')";

    @Test
    public void launcherStartsLoginScreenAndChecksVersion() throws Exception {
        // Andr_Parm holds the version the app requires, while lblVer shows the app's own 1.0. So
        // '2.0' brings up the update message and '1.0', in the second database, leaves it blank.
        database("insert into Andr_Parm values ('2.0')");
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity, so the cast at the next line also proves that
        // MainActivity is the launcher.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        assertEquals("1.0", shown(activity, R.id.lblVer));
        assertEquals("Pls Update App to 2.0", shown(activity, R.id.lblVerMsg));
        assertEquals("", shown(activity, R.id.txtUName) + shown(activity, R.id.txtPassword) + shown(activity, R.id.lblMsg));

        database("insert into Andr_Parm values ('1.0')");
        assertEquals("", shown(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.lblVerMsg));
    }

    @Test
    public void adminLogsInWithAnyCase() throws Exception {
        database("insert into Andr_User_Master values ('secret')");
        // "Admin" is accepted and stored as "admin", so the admin name is compared without regard
        // to case.
        MainActivity activity = login("Admin", "secret");
        assertEquals(Main4Activity.class, started(activity));
        assertEquals("admin", makeCon.strUserName);
    }

    @Test
    public void memberLogsInWithTruckNoInAnyCase() throws Exception {
        database(MEMBER);
        // The lower-case truck number matches the stored HR58A1234, while strTruckNo keeps the
        // stored spelling.
        MainActivity activity = login("hr58a1234", "ram7");
        assertEquals(newInbox.class, started(activity));
        assertEquals("ram kumar", makeCon.strUserName);
        assertEquals("HR58A1234", makeCon.strTruckNo);
        assertEquals(7, makeCon.dblUserID, 0);
    }

    @Test
    public void loginErrorsShowInLblMsg() throws Exception {
        database("insert into Andr_User_Master values ('secret')", MEMBER);
        // A single space counts as a missing entry, so input is trimmed before the empty checks.
        assertEquals("Please enter Password", shown(login("admin", " "), R.id.lblMsg));
        assertEquals("Please enter User Name", shown(login(" ", "secret"), R.id.lblMsg));
        // Each account is checked only against its own password: the admin with the member's
        // password fails, and so does the member with the admin's.
        assertEquals("Invalid UserName or Password..Pls re-check", shown(login("admin", "ram7"), R.id.lblMsg));
        assertEquals("Invalid UserName or Password..Pls re-check", shown(login("HR58A1234", "secret"), R.id.lblMsg));

        // SQLite can't create a file in a folder that doesn't exist, so connectionclass returns
        // null and the screen shows the connection message.
        System.setProperty("thentou.url", "jdbc:sqlserver-standin:/no/such/folder/thentou.db");
        assertEquals("Check internet connection.Unable to connect ", shown(login("admin", "secret"), R.id.lblMsg));
    }
}
