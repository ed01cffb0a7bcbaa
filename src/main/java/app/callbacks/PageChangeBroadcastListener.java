package app.callbacks;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

public class PageChangeBroadcastListener implements ViewPager.f {

    public final MainActivity activity;

    public PageChangeBroadcastListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        if(position == 0)
        {
            Intent i = new Intent("com.zaldanor.dailytodo.leftre");
            i.putExtra("num", 1);
            activity.sendBroadcast(i);
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
