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
        // Opens SmallActivity with isSmall 1, the current theme and time from the color helper,
        // and an empty name.
        Intent putExtra = new Intent(TodayFragment.getHostActivity(this.main), (Class<?>) SmallActivity.class).putExtra("isSmall", 1);
        putExtra.putExtra("theme", TodayFragment.getColorHelper(this.main).getTheme());
        putExtra.putExtra("time", TodayFragment.getColorHelper(this.main).getTime()).putExtra("name", "");
        this.main.startActivity(putExtra);
    }
}
