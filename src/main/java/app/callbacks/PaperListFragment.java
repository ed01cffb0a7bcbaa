package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.dailytodo.HUAWEI.R;

import app.data.PaperRecord;
import app.data.TodoDao;
import app.text.StringAppender;
import app.todo.helper.DateHelper;
import app.todo.helper.LocaleHelper;

import java.util.Collections;
import java.util.List;

/**
 * Lists the stored papers and a header with day count and total time. The list reloads on
 * creation, in onResume, and on a refresh broadcast.
 */
public class PaperListFragment extends Fragment {
    /**
     * Replaced with a new adapter on every updateViews call instead of being updated in place.
     */
    public PaperAdapter adapter;
    public Context context;
    public TextView downText;
    public TextView emptyText;
    public DateHelper formatter;
    /**
     * Holds the list returned by loadPapers. It is sorted in place, and the adapter shares this
     * same list object.
     */
    public List<PaperRecord> items;
    /**
     * Registered on the activity context in onCreateView and unregistered in onDestroyView, so
     * there is one registration per view lifetime.
     */
    public RefreshReceiver refreshReceiver;
    public RecyclerView recyclerView;
    /**
     * Localized Resources from LocaleHelper. All strings and drawables in this fragment and its
     * listeners come from here, not from Fragment.getResources().
     */
    public Resources resources;
    public ImageView settingButton;
    public TextView upText;
    public TodoDao database;

    /**
     * Reloads the list when the refresh broadcast arrives.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        public RefreshReceiver(OpenSettingForResultClickListener openSettingForResultClickListener) {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // An intent without a "num" extra reads as 0 and is ignored. Only a value of 1
            // triggers a reload.
            if (intent.getIntExtra("num", 0) == 1) {
                PaperListFragment.this.updateViews();
            }
        }
    }

    /**
     * Holds the views of one paper row plus the record bound to it. Holders are recycled, so item
     * and the badges change on every bind.
     */
    class PaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView badge1;
        public ImageView badge2;
        public ImageView badge3;
        public TextView contentView;
        public PaperRecord item;
        public TextView nameView;
        public LinearLayout panel;
        public TextView timeView;

        public PaperViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.holder_paper_name);
            this.timeView = view.findViewById(R.id.holder_paper_time);
            this.contentView = view.findViewById(R.id.holder_paper_text);
            this.badge1 = view.findViewById(R.id.img_no1);
            this.badge2 = view.findViewById(R.id.img_no2);
            this.badge3 = view.findViewById(R.id.img_no3);
            this.panel = view.findViewById(R.id.holder_papaer_pan);
            // The panel starts with the empty foreground. This is the same state that the cancel
            // and negative-button listeners restore after a long-click highlight.
            this.panel.setForeground(PaperListFragment.getResources(PaperListFragment.this).getDrawable(R.drawable.pan_empty, null));
        }

        /** Returns the fragment that owns this holder. */
        public PaperListFragment getFragment() {
            return PaperListFragment.this;
        }
    }

    /**
     * Adapter over a list of PaperRecord objects. Position 0, 1 and 2 get rank badges.
     */
    class PaperAdapter extends RecyclerView.Adapter {

        public List<PaperRecord> papers;

        public PaperAdapter(List<PaperRecord> list) {
            this.papers = list;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.papers.size();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Holders always come from onCreateViewHolder below, which only creates
            // PaperViewHolder, so this cast holds.
            PaperViewHolder paperViewHolder = (PaperViewHolder) viewHolder;
            paperViewHolder.item = this.papers.get(i);
            paperViewHolder.nameView.setText(paperViewHolder.item.name);
            paperViewHolder.timeView.setText(PaperListFragment.this.formatTimeRange(paperViewHolder.item));
            // Builds the text as yizhuanzhu + " " + allX + ci_gong + formatMinutes(allTime). For
            // allX = 5 this gives the yizhuanzhu text, a space, "5", the ci_gong text, then the
            // formatted minutes.
            paperViewHolder.contentView.setText(PaperListFragment.this.resources.getString(R.string.yizhuanzhu) + " " + paperViewHolder.item.allX + PaperListFragment.this.resources.getString(R.string.ci_gong) + PaperListFragment.this.formatter.formatMinutes(paperViewHolder.item.allTime));
            // A new listener is attached on each bind and replaces the previous one, so a long
            // press always acts on the record currently bound.
            paperViewHolder.panel.setOnLongClickListener(new PaperLongClickListener(paperViewHolder));
            // Only the first three entries get a rank badge.
            if (i == 0) {
                paperViewHolder.badge1.setVisibility(View.VISIBLE);
                paperViewHolder.badge2.setVisibility(View.GONE);
                paperViewHolder.badge3.setVisibility(View.GONE);
                return;
            }
            if (i == 1) {
                paperViewHolder.badge1.setVisibility(View.GONE);
                paperViewHolder.badge2.setVisibility(View.VISIBLE);
                paperViewHolder.badge3.setVisibility(View.GONE);
                return;
            }
            if (i == 2) {
                paperViewHolder.badge1.setVisibility(View.GONE);
                paperViewHolder.badge2.setVisibility(View.GONE);
                paperViewHolder.badge3.setVisibility(View.VISIBLE);
                return;
            }
            // Every branch sets all three badges because a recycled holder may still show a badge
            // from an earlier position.
            paperViewHolder.badge1.setVisibility(View.GONE);
            paperViewHolder.badge2.setVisibility(View.GONE);
            paperViewHolder.badge3.setVisibility(View.GONE);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new PaperViewHolder(LayoutInflater.from(PaperListFragment.this.context).inflate(R.layout.holder_paper, viewGroup, false));
        }
    }

    /**
     * Returns formatDate(entry) + " ~ ", followed by formatDate(over), or by the zhijin string
     * when over is 0 or negative.
     */
    public final String formatTimeRange(PaperRecord paperRecord) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.formatter.formatDate(paperRecord.entry));
        sb.append(" ~ ");
        // The prefix becomes a String so that either branch can start a new builder from it with
        // StringAppender.
        String sb2 = sb.toString();
        // A paper without an end date is still running.
        if (paperRecord.over < 1) {
            return StringAppender.appendResourceString(this.resources, R.string.zhijin, StringAppender.startBuilder(sb2));
        }
        return StringAppender.startBuilder(sb2).append(this.formatter.formatDate(paperRecord.over)).toString();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onCreateView. A later onCreateView registers a
        // new receiver.
        this.context.unregisterReceiver(this.refreshReceiver);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so records changed while the fragment was
        // paused show up.
        updateViews();
    }

    /**
     * Reloads papers and headers from the DAO. This is called from onCreateView, onResume, the
     * refresh receiver and the static refresh method.
     */
    public final void updateViews() {
        this.items = this.database.loadPapers();
        // The empty-state text is set again on each reload so it always comes from the localized
        // resources.
        this.emptyText.setText(this.resources.getString(R.string.meiyou));
        if (this.items.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.GONE);
        }
        // Sorts with PaperRecord's natural ordering, so that order decides which three records get
        // the rank badges.
        Collections.sort(this.items);
        this.adapter = new PaperAdapter(this.items);
        this.recyclerView.setAdapter(this.adapter);
        // Reads the entry day, today's day and the total time from row "one" of the "master"
        // table.
        int entryDate = this.database.readInt("master", "one", "entry");
        int todayDate = this.database.readInt("master", "one", "today");
        int allTime = this.database.readInt("master", "one", "alltime");
        String headerPrefix = this.database.readText("master", "one", "s1");
        // An empty stored prefix falls back to the default app-name prefix.
        if (headerPrefix.equals("")) {
            headerPrefix = "DailyToDo - ";
        }
        // For example, if daysBetween returns 3, the header reads "DailyToDo - " + di_ + "3" +
        // _tian.
        this.upText.setText(StringAppender.startBuilder(headerPrefix).append(this.resources.getString(R.string.di_)).append(this.formatter.daysBetween(entryDate, todayDate)).append(this.resources.getString(R.string._tian)).toString());
        // Total time goes through formatMinutes, the same formatter the rows use for each paper's
        // time.
        this.downText.setText(this.resources.getString(R.string.gongzhuanzhu) + " " + this.formatter.formatMinutes(allTime));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_main_left, viewGroup, false);
        // The activity context is used for inflation, the DAO, the formatter and receiver
        // registration.
        this.context = getActivity();
        this.database = TodoDao.getInstance(this.context);
        this.formatter = new DateHelper(this.context);
        this.resources = new LocaleHelper(this.context).getLocalizedResources();
        this.refreshReceiver = new RefreshReceiver(null);
        IntentFilter intentFilter = new IntentFilter();
        // The action only routes the broadcast here. The receiver still filters by the "num"
        // extra.
        intentFilter.addAction("com.zaldanor.dailytodo.leftre");
        this.context.registerReceiver(this.refreshReceiver, intentFilter);
        this.emptyText = inflate.findViewById(R.id.paper_meiyou);
        // Stays hidden until updateViews decides based on the item count.
        this.emptyText.setVisibility(View.GONE);
        this.upText = inflate.findViewById(R.id.paper_up_text);
        this.downText = inflate.findViewById(R.id.paper_down_text);
        this.settingButton = inflate.findViewById(R.id.paper_list_setting);
        this.settingButton.setOnClickListener(new OpenSettingForResultClickListener(this));
        this.recyclerView = inflate.findViewById(R.id.paper_rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // Initial load. onResume calls updateViews again once the fragment resumes.
        updateViews();
        return inflate;
    }

    /**
     * These static accessors expose fragment state to the listener classes in this package.
     */
    public static String formatTimeRangeOf(PaperListFragment paperListFragment, PaperRecord paperRecord) {
        return paperListFragment.formatTimeRange(paperRecord);
    }

    public static Context getContext(PaperListFragment paperListFragment) {
        return paperListFragment.context;
    }

    public static DateHelper getFormatter(PaperListFragment paperListFragment) {
        return paperListFragment.formatter;
    }

    /**
     * Returns the localized resources field, not the Fragment's own resources.
     */
    public static Resources getResources(PaperListFragment paperListFragment) {
        return paperListFragment.resources;
    }

    /**
     * Runs the same reload as onResume, for callers outside the fragment.
     */
    public static void refresh(PaperListFragment paperListFragment) {
        paperListFragment.updateViews();
    }

    public static TodoDao getDatabase(PaperListFragment paperListFragment) {
        return paperListFragment.database;
    }
}
