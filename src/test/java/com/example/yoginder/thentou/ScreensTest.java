/*
 * Robolectric tests of the screens opened after login: the member inbox, the admin menu, truck
 * details, truck search, the parchi list, password change and RdTest. Each test loads rows through
 * App.database and sets the makeCon session with App.session instead of logging in. It then builds
 * the activity, drives it with type and click, and checks list rows and lblMsg. started and
 * loggedOut each use up one started intent, so checks must follow clicks in order.
 */
package com.example.yoginder.thentou;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.example.yoginder.thentou.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Fills every column of Member_Master_Tmp in table order. Going by the expected inbox rows and
     * the update on Apr1 and Dec1, the first and ninth of the twelve flags after the password mark
     * April and December as pending.
     */
    static final String RAM = "insert into Member_Master_Tmp values (7, '98120', 'RAM KUMAR', 'Hari Singh', 'Model Town, Panipat',"
            + " 'HR58A1234', 'Ram', 'PNB', '0101', 'Ram Kumar', '10 Tyre', 'ram7', 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0)";
    /**
     * Leaves truck type unset, so the search row shows it as the text "null".
     */
    static final String SHAM = "insert into Member_Master_Tmp (Member_ID, Member_Name, Member_Father, Member_Address, Member_TruckNo)"
            + " values (8, 'SHAM LAL', 'Mohan Lal', 'Sector 12, Karnal', 'HR58B5678')";
    /**
     * Spacer row of eleven spaces that the inbox, search and parchi lists put after each entry.
     */
    static final String BLANK = "           ";

    @Test
    public void inboxListsMessagesNewestFirstThenPendingMonths() throws Exception {
        // Message 3 belongs to member 8 and must not appear in the inbox of member 7; messages 2
        // and 1 are shown in falling ID order.
        database(RAM, "insert into Andr_Member_Msg values (1, 7, 'first')", "insert into Andr_Member_Msg values (2, 7, 'second')",
                "insert into Andr_Member_Msg values (3, 8, 'not his')");
        session("ram kumar", "HR58A1234", 7);
        newInbox activity = Robolectric.buildActivity(newInbox.class).setup().get();
        String pending = "You have parchi pending for the month %s. Pls Pay the amount to avoid Truck being blocked for GR";
        // Messages come first, newest first, then one row for each pending month flag, each
        // followed by BLANK.
        assertEquals(Arrays.asList("second", BLANK, "first", BLANK, String.format(pending, "APR"), BLANK,
                String.format(pending, "DEC"), BLANK), items(activity, R.id.lstViewMsg));
        // The title goes through toTitleCase, which upper-cases the first character and each
        // character after a space: "ram kumar" becomes "Ram Kumar".
        assertEquals("Welcome Ram Kumar - HR58A1234", shown(activity, R.id.lblTitle));

        sql("insert into Andr_Member_Msg values (4, 7, 'newest')");
        // cmdMain reloads the list from the database, so a message inserted after the screen
        // opened shows up at the top.
        click(activity, R.id.cmdMain);
        assertEquals("newest", items(activity, R.id.lstViewMsg).get(0));
        sql("delete from Andr_Member_Msg", "update Member_Master_Tmp set Apr1 = 0, Dec1 = 0");
        click(activity, R.id.cmdMain);
        // With no messages and no pending months, the list is empty, without even spacer rows.
        assertEquals(Arrays.asList(), items(activity, R.id.lstViewMsg));
        click(activity, R.id.cmdChgPwd);
        assertEquals(frmChgPwd.class, started(activity));
        click(activity, R.id.cmdLogout);
        assertTrue(loggedOut(activity));
    }

    @Test
    public void adminMenuOpensEachScreen() {
        session("admin", "-", 1);
        Main4Activity activity = Robolectric.buildActivity(Main4Activity.class).setup().get();
        assertEquals("Welcome  :admin", shown(activity, R.id.txtUName));
        int[] buttons = {R.id.cmdTruckDetails, R.id.cmdTruckSearch, R.id.cmdTruckParchi, R.id.cmdChangePwd};
        Class<?>[] screens = {Main2Activity.class, Main3Activity.class, Main5Activity.class, frmChgPwd.class};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            // Each click starts one activity and started removes it, so the next pass of the loop
            // reads the next button's intent.
            assertEquals(screens[i], started(activity));
        }
        click(activity, R.id.cmdLogout);
        assertTrue(loggedOut(activity));

        session("ram kumar", "HR58A1234", 7);
        activity = Robolectric.buildActivity(Main4Activity.class).setup().get();
        // For a member session, the menu hides truck search.
        assertEquals(View.GONE, activity.findViewById(R.id.cmdTruckSearch).getVisibility());
    }

    @Test
    public void truckDetailsForAdmin() throws Exception {
        database(RAM);
        session("admin", "-", 1);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // With an empty truck number, the screen shows a message and runs no lookup.
        click(activity, R.id.cmdShow);
        assertEquals("Please enter valid Truck No", shown(activity, R.id.lblMsg));
        type(activity, R.id.txtTruckNo, "HR58A1234");
        click(activity, R.id.cmdShow);
        // One labelled row per column of the RAM row, in table order; the phone label has no space
        // after "Ph.".
        assertEquals(Arrays.asList("Token : 7", "Ph.98120", "Name : RAM KUMAR", "Father : Hari Singh",
                "Address : Model Town, Panipat", "Truck No : HR58A1234", "Truck Owner : Ram", "Bank : PNB",
                "Bank A/c : 0101", "A/c Name : Ram Kumar", "TruckType Name : 10 Tyre"), items(activity, R.id.lstViewDetails));
        type(activity, R.id.txtTruckNo, "HR58Z0000");
        click(activity, R.id.cmdShow);
        // An unknown truck clears the rows left from the previous lookup as well as showing the
        // message.
        assertEquals("Invalid Truck No..Pls recheck", shown(activity, R.id.lblMsg));
        assertEquals(Arrays.asList(), items(activity, R.id.lstViewDetails));
        click(activity, R.id.cmdFind);
        assertEquals(Main3Activity.class, started(activity));
    }

    @Test
    public void memberSeesOnlyHisOwnTruck() throws Exception {
        database(RAM, SHAM);
        session("ram kumar", "HR58A1234", 7);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // For a member, the truck field is disabled, yet cmdShow still finds token 7, so the
        // lookup uses the session's truck number.
        assertFalse(activity.findViewById(R.id.txtTruckNo).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.cmdFind).getVisibility());
        click(activity, R.id.cmdShow);
        assertEquals("Token : 7", items(activity, R.id.lstViewDetails).get(0));
    }

    @Test
    public void truckSearchByNameTruckNoAndAddress() throws Exception {
        database(RAM, SHAM);
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class).setup().get();
        // An empty search string is rejected before any query is run.
        click(activity, R.id.cmdName);
        assertEquals("Please enter valid Search String", shown(activity, R.id.lblMsg));
        type(activity, R.id.txtSearchText, "lal");
        click(activity, R.id.cmdName);
        // "lal" matches "SHAM LAL" whatever its case. Each row reads "ID - name S/o father - truck
        // - type - address" and is followed by BLANK.
        assertEquals(Arrays.asList("8 - SHAM LAL S/o Mohan Lal - HR58B5678 - null - Sector 12, Karnal", BLANK),
                items(activity, R.id.lstViewResult));
        assertEquals("1 Record(s) Found", shown(activity, R.id.lblMsg));
        type(activity, R.id.txtSearchText, "a1234");
        // Part of a truck number is enough for a match.
        click(activity, R.id.cmdTruckNo);
        assertEquals("7 - RAM KUMAR S/o Hari Singh - HR58A1234 - 10 Tyre - Model Town, Panipat", items(activity, R.id.lstViewResult).get(0));
        type(activity, R.id.txtSearchText, "karnal");
        click(activity, R.id.cmdAddress);
        assertEquals("8", items(activity, R.id.lstViewResult).get(0).substring(0, 1));
        type(activity, R.id.txtSearchText, "Delhi");
        click(activity, R.id.cmdAddress);
        assertEquals(Arrays.asList(), items(activity, R.id.lstViewResult));
        // A search with no match still reports its count, as 0.
        assertEquals("0 Record(s) Found", shown(activity, R.id.lblMsg));
    }

    @Test
    public void parchiListMergesBothTablesInDateOrder() throws Exception {
        // Columns are ID, date, month, year, truck, four amounts, place and member ID. The amounts
        // 500 + 10 + 50 + 5 give the 565 shown in each row.
        String parchi = "insert into %s values (%d, '%s', %d, %d, 'HR58A1234', 500, 10, 50, 5, 'Panipat', %d)";
        // Every row has truck HR58A1234, but row 3 carries member 8, and the expected list leaves
        // it out.
        database(RAM, SHAM, String.format(parchi, "Andr_Parchi_Master", 1, "2026-10-05", 10, 2026, 7),
                String.format(parchi, "Andr_Parchi_Master", 2, "2025-12-01", 12, 2025, 7),
                String.format(parchi, "Andr_Parchi_Master", 3, "2026-02-01", 2, 2026, 8),
                String.format(parchi, "Andr_Parchi_Master_Combined", 4, "2026-09-20", 9, 2026, 7),
                String.format(parchi, "Andr_Parchi_Master_Combined", 5, "2026-01-15", 1, 2026, 7));
        session("admin", "-", 1);
        Main5Activity activity = Robolectric.buildActivity(Main5Activity.class).setup().get();
        click(activity, R.id.btnShow);
        assertEquals("Pls give some Truck No", shown(activity, R.id.lblMsg));
        type(activity, R.id.txtTruckNo, "hr58a1234");
        click(activity, R.id.btnShow);
        // Rows from both tables are merged in date order: 2025-12-01, 2026-01-15, 2026-09-20,
        // 2026-10-05. Dates are shown day-month-year without leading zeros, so 2025-12-01 becomes
        // 1-12-2025, and the lower-case truck input still matches.
        assertEquals(Arrays.asList("2  1-12-2025  12-2025  HR58A1234  565  Panipat", BLANK,
                "5  15-1-2026  1-2026  HR58A1234  565  Panipat", BLANK, "4  20-9-2026  9-2026  HR58A1234  565  Panipat", BLANK,
                "1  5-10-2026  10-2026  HR58A1234  565  Panipat", BLANK), items(activity, R.id.lstViewResult));
        // This screen writes "found" in lower case, unlike the search screen's "Found".
        assertEquals("4 Record(s) found", shown(activity, R.id.lblMsg));
        type(activity, R.id.txtTruckNo, "HR58Z0000");
        click(activity, R.id.btnShow);
        assertEquals(Arrays.asList(), items(activity, R.id.lstViewResult));
        assertEquals("0 Record(s) found", shown(activity, R.id.lblMsg));
    }

    private String changePassword(String oldPwd, String newPwd, String rePwd) {
        // Builds a new screen on each call, so every attempt starts with empty fields and no
        // earlier message.
        frmChgPwd activity = Robolectric.buildActivity(frmChgPwd.class).setup().get();
        type(activity, R.id.txtOldPwd, oldPwd);
        type(activity, R.id.txtNewPwd, newPwd);
        type(activity, R.id.txtRePwd, rePwd);
        click(activity, R.id.btnChange);
        return shown(activity, R.id.lblMsg);
    }

    @Test
    public void changePasswordChecksFieldsAndOldPassword() throws Exception {
        database("insert into Andr_User_Master values ('secret')");
        session("admin", "-", 1);
        // A single space counts as a missing old password. Each following case breaks just one
        // rule, leaving the others met.
        assertEquals("Pls give old password", changePassword(" ", "new", "new"));
        assertEquals("Pls give valid new password", changePassword("secret", "", "new"));
        assertEquals("Pls give valid retype password", changePassword("secret", "new", ""));
        assertEquals("Password and retype password not matches", changePassword("secret", "new", "neu"));
        assertEquals("Old password does not matches.Pls retry", changePassword("wrong", "new", "new"));
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        database("insert into Andr_User_Master values ('secret')", RAM, SHAM);
        session("admin", "-", 1);
        assertEquals("Password saved successfully", changePassword("secret", "admin2", "admin2"));
        // The admin's new password works at login, so it was saved where the admin login checks.
        assertEquals(Main4Activity.class, started(login("admin", "admin2")));

        session("ram kumar", "HR58A1234", 7);
        assertEquals("Password saved successfully", changePassword("ram7", "ram8", "ram8"));
        // A member's change is saved for that member's own login, which uses the truck number.
        assertEquals(newInbox.class, started(login("HR58A1234", "ram8")));
    }

    @Test
    public void rdTestOpens() {
        RdTest activity = Robolectric.buildActivity(RdTest.class).setup().get();
        // Only checks that the screen set one root view as its content.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
