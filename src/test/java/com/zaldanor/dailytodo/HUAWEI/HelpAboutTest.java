/*
 * Opens the about and help screens from a freshly built SettingActivity and checks their timed
 * effects and the intents they send. Each test clicks a panel, then builds the recorded start with
 * startNext. idle advances the main looper so that posted steps run at their times. The guide test
 * registers a launcher for MANAGER halfway through, so the same button is seen first without the
 * package installed and then with it.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zaldanor.dailytodo.HUAWEI.afs.AboutActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.HelpActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The about screen, the help screen and its guide, all opened from settings. */
public class HelpAboutTest extends AppTestBase {
    /**
     * Package whose launcher activity the guide's go button looks for.
     */
    static final String MANAGER = "com.huawei.systemmanager";

    SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    HelpActivity openHelp() {
        SettingActivity s = settings();
        // The click records a start of HelpActivity, which startNext then builds.
        s.helpPanel.performClick();
        return startNext(s, HelpActivity.class);
    }

    @Test
    public void aboutTypesTheNameThenFadesIn() {
        SettingActivity s = settings();
        s.aboutPanel.performClick();
        AboutActivity about = startNext(s, AboutActivity.class);
        TextView name = about.findViewById(R.id.about_app_name);
        // Typed out one letter every 20 ms.
        idle(70);
        String part = name.getText().toString();
        // At 20 ms per letter, 70 ms gives about three letters; two to four are accepted, and the
        // text must be a prefix of the full name.
        assertTrue(part, part.length() > 1 && part.length() < 5 && "Daily To Do".startsWith(part));
        // 470 ms in all covers eleven letters at 20 ms each (220 ms); by then the name is complete
        // at alpha 0.5.
        idle(400);
        assertEquals("Daily To Do", name.getText().toString());
        assertEquals(0.5f, name.getAlpha(), 0.001f);
        // After three more seconds both the name and the icon have reached 0.8.
        idle(3000);
        assertEquals(0.8f, name.getAlpha(), 0.001f);
        assertEquals(0.8f, about.findViewById(R.id.about_ico_img).getAlpha(), 0.001f);
    }

    @Test
    public void helpAsksBatteryExemptionOrSaysAlready() {
        HelpActivity help = openHelp();
        help.findViewById(R.id.help_shenqing).performClick();
        Intent asked = shadowOf(help).getNextStartedActivity();
        // Without the exemption, the click sends the system request carrying this package's data
        // URI.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());

        // Once the package is exempt, the second click starts nothing and only shows a toast.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        help.findViewById(R.id.help_shenqing).performClick();
        assertNull(shadowOf(help).getNextStartedActivity());
        assertEquals("Permission already granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideOpensSystemManagerOrSaysNotFound() {
        HelpActivity help = openHelp();
        help.findViewById(R.id.help_gosetting).performClick();
        HwHelpActivity guide = startNext(help, HwHelpActivity.class);
        TextView go = guide.findViewById(R.id.hwhelp_go_text);
        View cancel = guide.findViewById(R.id.hwhelp_cancel);
        assertEquals(View.GONE, cancel.getVisibility());

        // No system manager installed: the toast says so; a second later the hint and cancel show.
        guide.findViewById(R.id.hwhelp_go).performClick();
        assertEquals("Phone Manager was not found", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals("Go to settings", go.getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Installed: its launcher activity is started.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = MANAGER;
        info.activityInfo.name = MANAGER + ".MainActivity";
        // Matched to the exact query form, MAIN with LAUNCHER limited to MANAGER; any other intent
        // still resolves to nothing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MANAGER), info);
        guide.findViewById(R.id.hwhelp_go).performClick();
        assertEquals(MANAGER, shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());

        // Cancel outside the first run closes with result 9 and asks for nothing.
        cancel.performClick();
        assertEquals(9, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
