/*
 * Shows option pages for a single item in a ViewPager. onCreate reads the theme, name, isSmall and
 * isNew extras and paints the root layout with ThemeCatalog's resource for the theme. It creates
 * the ThemeFragment and OptRightFragment instances and hands this activity to OptPagerAdapter and
 * OptPageChangeListener. The static accessors return those fragments for a given instance.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.OptPageChangeListener;
import app.callbacks.OptPagerAdapter;
import app.callbacks.OptRightFragment;
import app.callbacks.ThemeFragment;
import app.catalog.ThemeCatalog;

import com.zaldanor.dailytodo.HUAWEI.R;

/**
 * Two-page pager for one item. The background comes from ThemeCatalog for the "theme" extra, and
 * the extras default to 0.
 */
public class OptManyThingActivity extends AppCompatActivity {

    public ViewPager pager;
    public ThemeFragment themeFragment;
    public OptRightFragment optRightFragment;
    public ThemeCatalog themeResolver;
    public LinearLayout rootLayout;

    public String itemName;
    public int theme;
    public int isSmall;
    public int isNew;
    public Intent intent;

    public static ThemeFragment getThemeFragment(OptManyThingActivity inst) {
        return inst.themeFragment;
    }

    public static OptRightFragment getOptRightFragment(OptManyThingActivity inst) {
        return inst.optRightFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optmanything);

        themeResolver = new ThemeCatalog(this);

        intent = getIntent();
        theme = intent.getIntExtra("theme", 0);
        // getStringExtra returns null when no "name" extra was sent, so itemName can be null.
        itemName = intent.getStringExtra("name");
        isSmall = intent.getIntExtra("isSmall", 0);
        isNew = intent.getIntExtra("isNew", 0);

        rootLayout = findViewById(R.id.opt_manything_root);
        rootLayout.setBackgroundResource(themeResolver.getIconRes(theme));

        themeFragment = new ThemeFragment();
        optRightFragment = new OptRightFragment();
        pager = findViewById(R.id.optmaything_viewpager);
        FragmentManager fm = getSupportFragmentManager();
        OptPagerAdapter adapter = new OptPagerAdapter(this, fm);
        pager.setAdapter(adapter);
        // When isSmall is 1 the pager stays on page 0. Any other value, including the default 0,
        // opens page 1.
        if (isSmall != 1) pager.setCurrentItem(1);
        // setOnPageChangeListener replaces any earlier listener instead of adding another.
        pager.setOnPageChangeListener(new OptPageChangeListener(this));
    }
}
