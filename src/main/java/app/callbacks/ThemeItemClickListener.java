/*
 * Row click handler for the theme list. It shows the theme title as a toast, makes the theme
 * current in both the fragment and the activity, and repaints the activity background. For an
 * existing item it then saves and broadcasts the choice, and in every case it moves the pager to
 * page 1. Small mode saves to the stheme preference; otherwise the theme column of the item row
 * for the activity's itemName is updated.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import app.data.ThemeEntry;

public class ThemeItemClickListener implements View.OnClickListener {

    public final ThemeFragment.ThemeViewHolder holder;

    public final ThemeEntry theme;

    public ThemeItemClickListener(ThemeFragment.ThemeViewHolder holder, ThemeEntry theme) {
        this.holder = holder;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(ThemeFragment.getActivity(this.holder.fragment), theme.title, Toast.LENGTH_SHORT).show();
        ThemeFragment.setCurrentTheme(this.holder.fragment, theme.index);
        // Rebinding all rows moves the current mark to the clicked row.
        ThemeFragment.refreshThemes(this.holder.fragment);
        ThemeFragment.getActivity(this.holder.fragment).theme = ThemeFragment.getCurrentTheme(this.holder.fragment);
        ThemeFragment.getActivity(this.holder.fragment).rootLayout.setBackgroundResource(theme.iconRes);
        // When isNew is 1, saving and the broadcast are skipped, but the activity's in-memory
        // theme has already changed.
        if (ThemeFragment.getActivity(this.holder.fragment).isNew != 1) {
            if (ThemeFragment.getActivity(this.holder.fragment).isSmall == 1) {
                ThemeFragment.getThemePrefs(this.holder.fragment).prefs.edit().putInt("stheme", ThemeFragment.getCurrentTheme(this.holder.fragment)).apply();
            } else {
                ThemeFragment.getDatabase(this.holder.fragment).updateInt("item", ThemeFragment.getActivity(this.holder.fragment).itemName, "theme", ThemeFragment.getCurrentTheme(this.holder.fragment));
            }
            // The same fixed marker is set in the time extra before the fragment's shared intent
            // is sent.
            this.holder.fragment.themeIntent.putExtra("time", 99998888L);
            ThemeFragment.getActivity(this.holder.fragment).sendBroadcast(this.holder.fragment.themeIntent);
        }
        // The pager is moved to page 1, and then small mode finishes the activity.
        ThemeFragment.getActivity(this.holder.fragment).pager.setCurrentItem(1);
        if (ThemeFragment.getActivity(this.holder.fragment).isSmall == 1) {
            ThemeFragment.getActivity(this.holder.fragment).finish();
        }
    }
}
