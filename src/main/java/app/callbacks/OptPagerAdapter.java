package app.callbacks;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;

public class OptPagerAdapter extends a.j.a.x {

    public final OptManyThingActivity activity;

    public OptPagerAdapter(OptManyThingActivity optManyThingActivity, a.j.a.m manager) {
        super(manager);
        this.activity = optManyThingActivity;
    }

    /**
     * Small mode (isSmall == 1) has one page; every other mode has two.
     */
    @Override
    public int a() {
        if (activity.isSmall == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Position 0 gets the thing store page. Any other position gets the thing cache page.
     */
    @Override
    public a.j.a.g b(int position) {
        if (position == 0) {
            return OptManyThingActivity.getThingStore(activity);
        }
        return OptManyThingActivity.getThingCache(activity);
    }
}
