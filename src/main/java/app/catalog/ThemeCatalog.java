/*
 * Produces the theme list: buildThemes walks indexes 0 to count minus one, giving each ThemeEntry
 * its index, a drawable from getIconRes and a title from a localized string. Titles are read from
 * Resources captured once in the constructor through LocaleHelper, either from the given context
 * or from ContextHolder.activity, so they follow the language in effect when the catalog is
 * created.
 */
package app.catalog;

import android.content.Context;
import android.content.res.Resources;

import app.data.ThemeEntry;
import app.todo.helper.ContextHolder;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds 22 theme entries, indexes 0 to 21, each with a localized title and an icon. count must
 * match the cases in both switches.
 */
public class ThemeCatalog {
    /**
     * Set by whichever constructor runs; every title lookup in buildThemes reads it.
     */
    public Resources resources;
    /**
     * Loop bound for buildThemes; 22 covers the cases in both switches, so every built entry gets
     * a real icon id and a real title.
     */
    public int count = 22;

    /**
     * Resolved from ContextHolder.activity, which must be set before this runs. The other
     * constructor resolves from the context it is given instead.
     */
    public ThemeCatalog() {
        resources = new LocaleHelper(ContextHolder.activity).getLocalizedResources();
    }

    /**
     * Used when a context is at hand, which avoids depending on ContextHolder.activity being set.
     */
    public ThemeCatalog(Context context) {
        resources = new LocaleHelper(context).getLocalizedResources();
    }

    /**
     * Entries come back in index order, so a theme's position in the list equals its entry.index.
     */
    public List<ThemeEntry> buildThemes() {
        // A new list is built per call; each call rereads all titles from the same captured
        // resources.
        List<ThemeEntry> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ThemeEntry entry = new ThemeEntry();
            entry.index = i;
            // The icon is resolved before the title; both come from the same index, e.g. index 7
            // gets aaat07 and t7.
            entry.iconRes = getIconRes(i);
            String label;
            // Unlike MusicCatalog, the title switch is inline here rather than in a separate
            // getter, so a title can only be fetched by building the whole list.
            switch (i) {
                case 0:  label = resources.getString(R.string.t0);  break;
                case 1:  label = resources.getString(R.string.t1);  break;
                case 2:  label = resources.getString(R.string.t2);  break;
                case 3:  label = resources.getString(R.string.t3);  break;
                case 4:  label = resources.getString(R.string.t4);  break;
                case 5:  label = resources.getString(R.string.t5);  break;
                case 6:  label = resources.getString(R.string.t6);  break;
                case 7:  label = resources.getString(R.string.t7);  break;
                case 8:  label = resources.getString(R.string.t8);  break;
                case 9:  label = resources.getString(R.string.t9);  break;
                case 10: label = resources.getString(R.string.t10); break;
                case 11: label = resources.getString(R.string.t11); break;
                case 12: label = resources.getString(R.string.t12); break;
                case 13: label = resources.getString(R.string.t13); break;
                case 14: label = resources.getString(R.string.t14); break;
                case 15: label = resources.getString(R.string.t15); break;
                case 16: label = resources.getString(R.string.t16); break;
                case 17: label = resources.getString(R.string.t17); break;
                case 18: label = resources.getString(R.string.t18); break;
                case 19: label = resources.getString(R.string.t19); break;
                case 20: label = resources.getString(R.string.t20); break;
                case 21: label = resources.getString(R.string.t21); break;
                // Never reached while count is 22. Raising count without adding cases gives
                // entries with empty titles.
                default: label = "";                                break;
            }
            // label always holds a value here, since every case and the default assign it.
            entry.title = label;
            result.add(entry);
        }
        return result;
    }

    /**
     * Index 0 maps to aaat0 and the rest to two-digit names. Any index outside 0 to 21 gives 0,
     * which no drawable uses as its id.
     */
    public int getIconRes(int index) {
        // For example, index 12 returns aaat12 and index 22 returns 0.
        switch (index) {
            case 0:  return R.drawable.aaat0;
            case 1:  return R.drawable.aaat01;
            case 2:  return R.drawable.aaat02;
            case 3:  return R.drawable.aaat03;
            case 4:  return R.drawable.aaat04;
            case 5:  return R.drawable.aaat05;
            case 6:  return R.drawable.aaat06;
            case 7:  return R.drawable.aaat07;
            case 8:  return R.drawable.aaat08;
            case 9:  return R.drawable.aaat09;
            case 10: return R.drawable.aaat10;
            case 11: return R.drawable.aaat11;
            case 12: return R.drawable.aaat12;
            case 13: return R.drawable.aaat13;
            case 14: return R.drawable.aaat14;
            case 15: return R.drawable.aaat15;
            case 16: return R.drawable.aaat16;
            case 17: return R.drawable.aaat17;
            case 18: return R.drawable.aaat18;
            case 19: return R.drawable.aaat19;
            case 20: return R.drawable.aaat20;
            case 21: return R.drawable.aaat21;
            default: return 0;
        }
    }
}
