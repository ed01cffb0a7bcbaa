/*
 * Watches the main pager and sends the app's leftre broadcast with num set to 1 whenever page 0 is
 * selected; the scroll callbacks are left empty.
 */
package app.callbacks;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

public class PageChangeBroadcastListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public PageChangeBroadcastListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0, the paper list page in MainPagerAdapter, triggers the broadcast;
        // selecting position 1 sends nothing.
        if(position == 0)
        {
            Intent i = new Intent("com.zaldanor.dailytodo.leftre");
            i.putExtra("num", 1);
            activity.sendBroadcast(i);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
