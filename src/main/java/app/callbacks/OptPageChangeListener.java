/*
 * Page listener for the options pager that reacts only to page selection. Landing on page 0 hides
 * the right fragment's keyboard unless the activity is in small mode.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;

public class OptPageChangeListener implements ViewPager.OnPageChangeListener {

    public final OptManyThingActivity activity;

    public OptPageChangeListener(OptManyThingActivity optManyThingActivity) {
        this.activity = optManyThingActivity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Nonzero positions take no action, and isSmall equal to 1 also skips the keyboard call.
        if (position != 0) {
        } else if (activity.isSmall != 1) {
            OptManyThingActivity.getOptRightFragment(activity).hideKeyboard();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
