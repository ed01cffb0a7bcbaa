package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;

public class OptPageChangeListener implements ViewPager.f {

    public final OptManyThingActivity activity;

    public OptPageChangeListener(OptManyThingActivity optManyThingActivity) {
        this.activity = optManyThingActivity;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void a(int position) {
        if (position != 0) {
        } else if (activity.isSmall != 1) {
            OptManyThingActivity.getThingCache(activity).hideKeyboard();
        }
    }

    @Override
    public void b(int state) {
    }
}
