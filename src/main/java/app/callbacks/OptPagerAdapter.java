package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;

/**
 * Fragment pager for the options screen. Page 0 is the activity's theme fragment, and any other
 * position gets its right-hand fragment.
 */
public class OptPagerAdapter extends FragmentPagerAdapter {

    public final OptManyThingActivity activity;

    public OptPagerAdapter(OptManyThingActivity optManyThingActivity, FragmentManager manager) {
        super(manager);
        this.activity = optManyThingActivity;
    }

    @Override
    public int getCount() {
        // Small mode (isSmall 1) reports one page, so only position 0 is ever requested. Any other
        // value gives two pages.
        if (activity.isSmall == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OptManyThingActivity.getThemeFragment(activity);
        }
        return OptManyThingActivity.getOptRightFragment(activity);
    }
}
