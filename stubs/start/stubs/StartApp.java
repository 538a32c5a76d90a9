/*
 * The app's start on this machine, where Robolectric stands in for the Android device: fills a new
 * stand-in database (target/sample.db) from schema.sql and stubs/sample.sql, starts the manifest's
 * launcher activity and prints what its screen shows. Run it with the README's start command.
 */
package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yoginder.thentou.makeCon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File db = new File("target/sample.db");
        db.delete();
        System.setProperty("thentou.url", SqlServerStandIn.PREFIX + db);
        try (Connection con = new makeCon().connectionclass(""); Statement stmt = con.createStatement()) {
            for (String sql : Files.readString(new File("stubs/sample.sql").toPath()).split(";"))
                if (!sql.isBlank())
                    stmt.executeUpdate(sql);
        }
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        System.out.println("Started " + launcher.activityInfo.name + ", titled " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView)
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + "): \"" + ((TextView) view).getText() + "\"");
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
