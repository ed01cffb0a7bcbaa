/*
 * Left page of the options screen: a vertical list of themes from ThemeCatalog, with a mark on the
 * one matching currentTheme. onCreateView sets all the shared state before building the adapter:
 * activity, database, prefs, the broadcast intent and the starting theme. The static accessors
 * used by ThemeItemClickListener therefore work only after the view exists. A row click updates
 * currentTheme through those accessors and calls refreshThemes, which rebinds every row and moves
 * the mark.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ThemeCatalog;
import app.data.ThemeEntry;
import app.data.TodoDao;
import app.todo.helper.ThemePrefs;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;

import java.util.List;

public class ThemeFragment extends Fragment {

    /**
     * Host activity, cast from getActivity() in onCreateView. It holds the theme, pager and item
     * state that the click listener changes.
     */
    public OptManyThingActivity activity;

    /**
     * Index of the selected theme. It is compared with each ThemeEntry index while binding and
     * starts from the activity's theme.
     */
    public int currentTheme;

    /**
     * Broadcast intent with a fixed action, created once and reused by the click listener for
     * every change broadcast.
     */
    public Intent themeIntent;

    public RecyclerView recyclerView;

    public ThemeAdapter adapter;

    public ThemeCatalog catalog;

    public ThemePrefs themePrefs;

    public TodoDao database;

    /**
     * These static accessors let the listener classes read and change this fragment's fields from
     * outside.
     */
    public static OptManyThingActivity getActivity(ThemeFragment fragment) {
        return fragment.activity;
    }

    public static int getCurrentTheme(ThemeFragment fragment) {
        return fragment.currentTheme;
    }

    public static void refreshThemes(ThemeFragment fragment) {
        fragment.adapter.notifyDataSetChanged();
    }

    public static ThemePrefs getThemePrefs(ThemeFragment fragment) {
        return fragment.themePrefs;
    }

    public static TodoDao getDatabase(ThemeFragment fragment) {
        return fragment.database;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setCurrentTheme(ThemeFragment fragment, int theme) {
        fragment.currentTheme = theme;
        return theme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_omt_left, group, false);
        activity = (OptManyThingActivity) getActivity();
        database = TodoDao.getInstance(activity);
        themePrefs = new ThemePrefs(activity);
        themeIntent = new Intent("com.zaldanor.dailytodo.activityre");
        currentTheme = activity.theme;
        catalog = new ThemeCatalog(activity);
        recyclerView = view.findViewById(R.id.opt_manything_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps the list built here once; refreshThemes only rebinds it.
        adapter = new ThemeAdapter(catalog.buildThemes());
        recyclerView.setAdapter(adapter);
        // Scrolls to the row four positions past the current theme index, so theme 2 scrolls to
        // position 6.
        recyclerView.scrollToPosition(currentTheme + 4);
        return view;
    }

    class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Theme list for this adapter. A row's list position and its ThemeEntry index are separate
         * values, and only the index is compared with currentTheme.
         */
        public List<ThemeEntry> themes;

        public ThemeAdapter(List<ThemeEntry> themes) {
            this.themes = themes;
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder always returns a ThemeViewHolder.
            ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
            ThemeEntry theme = themes.get(position);
            holder.nameText.setText(theme.getTitle());
            holder.rootLayout.setBackgroundResource(theme.getIconRes());
            // Only the row whose index equals currentTheme shows the mark.
            if (theme.getIndex() == currentTheme) {
                holder.currentMark.setVisibility(View.VISIBLE);
            } else {
                holder.currentMark.setVisibility(View.GONE);
            }
            // A new listener is made on every bind so it carries this holder and the entry at this
            // position.
            holder.rootLayout.setOnClickListener(new ThemeItemClickListener(holder, theme));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Rows are inflated with the host activity and not attached to the parent, because the
            // RecyclerView adds them itself.
            return new ThemeViewHolder(LayoutInflater.from(ThemeFragment.getActivity(ThemeFragment.this)).inflate(R.layout.holder_opt_manything, viewGroup, false));
        }
    }

    /**
     * Row view holder; its views are looked up once in the constructor from the
     * holder_opt_manything layout.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {

        // Owning fragment, reached by the item click listener
        public final ThemeFragment fragment = ThemeFragment.this;

        public TextView nameText;

        public FrameLayout rootLayout;

        public ImageView currentMark;

        public ThemeViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.theme_name_text);
            rootLayout = view.findViewById(R.id.theme_root);
            currentMark = view.findViewById(R.id.theme_current);
        }
    }
}
