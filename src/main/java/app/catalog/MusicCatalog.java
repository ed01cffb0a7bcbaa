/*
 * Produces numbered music entries by index: buildAll walks indexes 0 to count minus one and fills
 * each NumberedText with its index and the label from getLabel, while getRawResId maps the same
 * index to a raw resource. Labels come from Resources localized once when the object is built, so
 * they follow the language in effect at that moment.
 */
package app.catalog;

import android.content.Context;
import android.content.res.Resources;

import app.data.NumberedText;
import app.todo.helper.ContextHolder;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps indexes 0 to 16 to localized strings and raw resources. count must match the number of
 * cases in both switches.
 */
public class MusicCatalog {
    /**
     * Resolved from ContextHolder.activity when the object is built, so that must already be set.
     * The constructor's context is not used.
     */
    public Resources resources = new LocaleHelper(ContextHolder.activity).getLocalizedResources();
    /**
     * Number of indexes buildAll covers; values above 17 give entries with empty labels from the
     * default case, e.g. count 18 makes index 17 blank.
     */
    public int count = 17;

    public MusicCatalog(Context context) {}

    /**
     * Returns a new list of count entries in index order, so list position equals entry.index;
     * with count 0 the list is empty.
     */
    public List<NumberedText> buildAll() {
        List<NumberedText> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            NumberedText entry = new NumberedText();
            entry.index = i;
            // The raw id is looked up but never stored in entry.
            getRawResId(i);
            entry.text = getLabel(i);
            result.add(entry);
        }
        return result;
    }

    /**
     * Any index outside 0 to 16 gives an empty string.
     */
    public String getLabel(int index) {
        // For example, index 3 returns the text of R.string.m3 from the captured resources, and -1
        // falls to the default.
        switch (index) {
            case 0:  return resources.getString(R.string.m0);
            case 1:  return resources.getString(R.string.m1);
            case 2:  return resources.getString(R.string.m2);
            case 3:  return resources.getString(R.string.m3);
            case 4:  return resources.getString(R.string.m4);
            case 5:  return resources.getString(R.string.m5);
            case 6:  return resources.getString(R.string.m6);
            case 7:  return resources.getString(R.string.m7);
            case 8:  return resources.getString(R.string.m8);
            case 9:  return resources.getString(R.string.m9);
            case 10: return resources.getString(R.string.m10);
            case 11: return resources.getString(R.string.m11);
            case 12: return resources.getString(R.string.m12);
            case 13: return resources.getString(R.string.m13);
            case 14: return resources.getString(R.string.m14);
            case 15: return resources.getString(R.string.m15);
            case 16: return resources.getString(R.string.m16);
            default: return "";
        }
    }

    /**
     * Any index outside 0 to 16 gives 0, which no resource uses as its id.
     */
    public int getRawResId(int index) {
        // The same index pairs a label in getLabel with a raw id here, such as 10 with m10;
        // single-digit raw names carry a leading zero (m05) while labels do not (m5).
        switch (index) {
            case 0:  return R.raw.m00;
            case 1:  return R.raw.m01;
            case 2:  return R.raw.m02;
            case 3:  return R.raw.m03;
            case 4:  return R.raw.m04;
            case 5:  return R.raw.m05;
            case 6:  return R.raw.m06;
            case 7:  return R.raw.m07;
            case 8:  return R.raw.m08;
            case 9:  return R.raw.m09;
            case 10: return R.raw.m10;
            case 11: return R.raw.m11;
            case 12: return R.raw.m12;
            case 13: return R.raw.m13;
            case 14: return R.raw.m14;
            case 15: return R.raw.m15;
            case 16: return R.raw.m16;
            default: return 0;
        }
    }
}
