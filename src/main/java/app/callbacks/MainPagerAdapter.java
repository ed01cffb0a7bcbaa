/*
 * Supplies the main screen's two pages from fragments held by MainActivity: position 0 returns the
 * paper list fragment and any other position returns the today fragment.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount fixes the positions at 0 and 1, so the fallback line serves only position 1.
        if (position == 0) return MainActivity.getPaperListFragment(activity);
        return MainActivity.getTodayFragment(activity);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
