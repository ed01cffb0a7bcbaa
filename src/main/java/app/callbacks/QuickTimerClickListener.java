/*
 * Launches SmallActivity from TodayFragment. The intent is explicit, built on the fragment's host
 * activity, and reads theme and time from ThemePrefs at each click, so a changed preference is
 * used on the next launch; startActivity is called on the fragment itself.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class QuickTimerClickListener implements View.OnClickListener {
    public final TodayFragment main;

    public QuickTimerClickListener(TodayFragment todayFragment) {
        this.main = todayFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Opens SmallActivity with isSmall 1, the current theme and time from ThemePrefs,
        // and an empty name.
        Intent intent = new Intent(TodayFragment.getHostActivity(this.main), SmallActivity.class).putExtra("isSmall", 1);
        intent.putExtra("theme", TodayFragment.getThemePrefs(this.main).getTheme());
        intent.putExtra("time", TodayFragment.getThemePrefs(this.main).getTime()).putExtra("name", "");
        this.main.startActivity(intent);
    }
}
