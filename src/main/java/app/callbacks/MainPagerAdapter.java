package app.callbacks;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

public class MainPagerAdapter extends a.j.a.x {

    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, a.j.a.m fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Position 0 gets the main model; every other position, even out of range, gets the state
     * cache.
     */
    @Override
    public a.j.a.g b(int position) {
        if (position == 0) return MainActivity.getMainModel(activity);
        return MainActivity.getStateCache(activity);
    }

    @Override
    public int a() {
        return 2;
    }
}
