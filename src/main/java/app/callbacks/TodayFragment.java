package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ThemeCatalog;
import app.data.TodoDao;
import app.data.TodoItem;
import app.text.StringAppender;
import app.todo.helper.DateHelper;
import app.todo.helper.LocaleHelper;
import app.todo.helper.TaskFilter;
import app.todo.helper.ThemePrefs;
import app.todo.helper.TodayPrefs;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

import java.util.List;

public class TodayFragment extends Fragment {

    public MainActivity activity;

    public RecyclerView recyclerView;

    public TodoDao taskRepository;
    /**
     * refreshViews() passes this same list object to the adapter, so the touch callback's position
     * checks against tasks.size() match the adapter's rows.
     */
    public List<TodoItem> tasks;
    public TaskAdapter adapter;

    public FrameLayout leftButton;
    public TextView progressText, dateText, statsText;
    public ImageView startButton;

    public TodayPrefs todayPrefs;
    public ThemePrefs themePrefs;
    public Resources strings;
    public DateHelper dateHelper;

    public TaskFilter taskFilter;
    public ThemeCatalog backgroundProvider;
    /**
     * animationFlag 0 makes bind() slide rows in; dialogFlag 0 lets clearView() fade the released
     * row back to full opacity. onCreateView() sets both to 0.
     */
    public int animationFlag, dialogFlag;

    public ItemTouchHelper itemTouchHelper;

    /**
     * Static pass-throughs that read or write a field of the given instance, or call
     * refreshViews() on it; none checks the instance for null.
     */
    public static MainActivity getHostActivity(TodayFragment inst) {
        return inst.activity;
    }

    public static ThemePrefs getThemePrefs(TodayFragment inst) {
        return inst.themePrefs;
    }

    public static TaskAdapter getAdapter(TodayFragment inst) {
        return inst.adapter;
    }

    public static TodoDao getTaskRepository(TodayFragment inst) {
        return inst.taskRepository;
    }

    public static DateHelper getDateHelper(TodayFragment inst) {
        return inst.dateHelper;
    }

    public static ThemeCatalog getBackgroundProvider(TodayFragment inst) {
        return inst.backgroundProvider;
    }

    public static void setAnimationFlag(TodayFragment inst, int flag) {
        inst.animationFlag = flag;
    }

    public static void triggerRefresh(TodayFragment inst) {
        inst.refreshViews();
    }

    /**
     * Holds the views of one list row, either a task or the trailing add row, and records the task
     * and position of its last bind.
     */
    class TaskHolder extends RecyclerView.ViewHolder {

        public final TodayFragment fragment = TodayFragment.this;

        public TodoItem task;

        public FrameLayout rootFrame, masterFrame;
        public LinearLayout planLayout, faceLayout;

        public static FrameLayout getMasterFrame(TaskHolder inst) {
            return inst.masterFrame;
        }

        public static FrameLayout getRootFrame(TaskHolder inst) {
            return inst.rootFrame;
        }

        public static TodoItem getTask(TaskHolder inst) {
            return inst.task;
        }

        public TextView nameText, timeText;
        public TextView detailText;
        public ImageView redDot, addButton, shadowView;

        /**
         * Reads the holder's task field when clicked, so it opens the task from the latest bind,
         * passing its theme, time and name with isSmall set to 0.
         */
        class OpenTaskListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SmallActivity.class);
                intent.putExtra("isSmall", 0).putExtra("theme", task.theme).putExtra("time", task.time).putExtra("name", task.name);
                TodayFragment.this.startActivity(intent);
            }
        }

        /**
         * Opens the editor with fixed extras (theme 0, empty name, isNew 1, time 25), whichever
         * row was tapped.
         */
        class AddTaskListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OptManyThingActivity.class);
                intent.putExtra("theme", 0).putExtra("name", "").putExtra("isNew", 1).putExtra("time", 25);
                TodayFragment.this.startActivity(intent);
            }
        }

        public String taskName;
        public int position;

        /**
         * Shows either the add button alone or the task views with the add button hidden, so a
         * recycled holder always ends up with one of the two sets visible. taskName is only
         * updated for a non-null task, so after an add-row bind it still holds the previous task's
         * name.
         */
        public void bind(TodoItem task, boolean isAdd, int position) {

            this.position = position;
            this.task = task;

            if (task != null) {
                taskName = task.name;
            }
            if (isAdd) {
                redDot.setVisibility(View.GONE);
                rootFrame.setVisibility(View.GONE);
                planLayout.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);

                addButton.setOnClickListener(new AddTaskListener());

            } else {
                // The red dot shows only when the filter places the task on today's weekday and
                // done is not 1; tasks for other days never show it.
                if (taskFilter.isOnWeekDay(task.day, dateHelper.currentWeekDay())) {
                    if (task.done == 1) {
                        redDot.setVisibility(View.GONE);
                    } else {
                        redDot.setVisibility(View.VISIBLE);
                    }
                } else {
                    redDot.setVisibility(View.GONE);
                }

                rootFrame.setVisibility(View.VISIBLE);
                planLayout.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);

                // Adds a new layout listener on each non-add bind; what it does is defined in
                // LayoutSizeListener.
                faceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
                nameText.setText(task.name);

                // 1666 marks a task without a set hour
                if (task.time == 1666) {
                    timeText.setText("- - : - -");
                } else {
                    // The hour is printed without padding, so a time of 9 shows as "9:00".
                    timeText.setText(task.time + ":00");
                }

                planLayout.setOnClickListener(new OpenTaskListener());

                // Uses getRepeatText() to turn the day flag number into the row's repeat label.
                detailText.setText(getRepeatText(TodayFragment.this, task.day));
            }
            // Later rows start further right and run longer: position 2 starts 600 px to the right
            // and slides in over 300 ms. This runs only while animationFlag is 0.
            if (animationFlag == 0) {
                TranslateAnimation animation = new TranslateAnimation(400f + position * 100f, 0f, 0f, 0f);
                animation.setDuration(200 + position * 50);
                masterFrame.setAnimation(animation);
                animation.start();
            }
        }

        public TaskHolder(View itemView) {
            super(itemView);

            masterFrame = itemView.findViewById(R.id.holder_item_master);
            addButton = itemView.findViewById(R.id.holder_item_add);

            rootFrame = itemView.findViewById(R.id.holder_item_root);
            planLayout = itemView.findViewById(R.id.holder_item_plan);
            nameText = itemView.findViewById(R.id.holder_item_name);
            timeText = itemView.findViewById(R.id.holder_item_time);
            detailText = itemView.findViewById(R.id.holder_item_text);
            redDot = itemView.findViewById(R.id.holder_item_red);
            shadowView = itemView.findViewById(R.id.item_shadow);
            faceLayout = itemView.findViewById(R.id.holder_item_face);
        }
    }

    /**
     * Wraps the fragment's task list and reports one row more than it holds, so the last position
     * is always the add row.
     */
    class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<TodoItem> tasks;

        public TaskAdapter(List<TodoItem> tasks) {
            this.tasks = tasks;
        }

        // one extra row for the "add" button
        @Override
        public int getItemCount() {
            return tasks.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TaskHolder myHolder = (TaskHolder) holder;

            // With 3 tasks, positions 0 to 2 bind tasks and position 3 binds the add row with a
            // null task.
            boolean isAdd = (position == tasks.size());
            if (isAdd) {
                myHolder.bind(null, isAdd, position);
            } else {
                myHolder.bind(tasks.get(position), isAdd, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates from the host activity and passes the parent without attaching, so the list
            // can size and attach the row itself.
            LayoutInflater inflater = LayoutInflater.from(activity);
            return new TaskHolder(inflater.inflate(R.layout.holder_item, parent, false));
        }
    }

    /**
     * Drives drag-to-reorder and swipe-to-delete on the list, and dims a row while it is held.
     */
    class ItemTouchCallback extends ItemTouchHelper.Callback {

        public final TodayFragment fragment = TodayFragment.this;

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            int fromPos = viewHolder.getAdapterPosition();
            int toPos = target.getAdapterPosition();

            // A move is only applied when neither end is the add row, which keeps it last. Both
            // cases still return true.
            if (fromPos != tasks.size() && toPos != tasks.size()) {
                taskRepository.moveItem(tasks, fromPos, toPos);
                adapter.notifyItemMoved(fromPos, toPos);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            // Swiping the add row only redraws the data set and opens no dialog.
            if (viewHolder.getAdapterPosition() == tasks.size()) {
                adapter.notifyDataSetChanged();
            } else {
                dialogFlag = 1;

                final TaskHolder myHolder = (TaskHolder)viewHolder;

                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(strings.getString(R.string.tishi));
                dialog.setMessage(strings.getString(R.string.quedingshanchuma));

                // The positive button gets the swiped holder; the negative button and cancelling
                // the dialog each get a listener bound to this callback.
                dialog.setPositiveButton(strings.getString(R.string.queding), new SwipeDeleteConfirmListener(this, myHolder));

                dialog.setNegativeButton(strings.getString(R.string.quxiao), new DialogRefreshClickListener(this));

                dialog.setOnCancelListener(new DialogCancelListener(this));

                dialog.show();
                // show() returns without waiting for the user, so dialogFlag is back to 0 as soon
                // as the dialog appears.
                dialogFlag = 0;
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Every row, the add row included, can be dragged up or down and swiped left only.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN, swipeFlags = ItemTouchHelper.LEFT;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // Pairs with onSelectedChanged(): the row's root frame goes from 0.3 back to full
            // opacity over 200 ms.
            if (dialogFlag == 0) {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(viewHolder.itemView.findViewById(R.id.holder_item_root), "alpha", 0.3f, 1f);
                alphaAnimator.setDuration(200).start();
            }
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // A drag or swipe dims the row to 30% opacity; the idle state leaves it unchanged.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(viewHolder.itemView.findViewById(R.id.holder_item_root), "alpha", 1f, 0.3f);
                alphaAnimator.setDuration(200).start();
            }
            if (viewHolder != null) {
                super.onSelectedChanged(viewHolder, actionState);
            }
        }
    }

    /**
     * Reloads tasks from storage and rebuilds the list and header. Both onCreateView() and onResume()
     * call it.
     */
    public final void refreshViews() {

        // The start button's background follows the saved theme on each refresh.
        startButton.setBackgroundResource(backgroundProvider.getIconRes(themePrefs.getTheme()));

        // Each refresh replaces both the list and the adapter, so drags and swipes act on the
        // freshly loaded list.
        tasks = taskRepository.getAllItems();
        adapter = new TaskAdapter(tasks);
        recyclerView.setAdapter(adapter);

        dateHelper.currentWeekDay();

        // weekday 1 is Sunday
        String todayDate = " ";
        // Weekdays 1 to 7 map to the resources xq7, xq1 to xq6, each with a leading space. Any
        // other value leaves the single space.
        int thisWeekday = dateHelper.weekDay;
        if (thisWeekday == 1) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq7, StringAppender.startBuilder(" "));
        } else if (thisWeekday == 2) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq1, StringAppender.startBuilder(" "));
        } else if (thisWeekday == 3) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq2, StringAppender.startBuilder(" "));
        } else if (thisWeekday == 4) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq3, StringAppender.startBuilder(" "));
        } else if (thisWeekday == 5) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq4, StringAppender.startBuilder(" "));
        } else if (thisWeekday == 6) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq5, StringAppender.startBuilder(" "));
        } else if (thisWeekday == 7) {
            todayDate = StringAppender.appendResourceString(dateHelper.resources, R.string.xq6, StringAppender.startBuilder(" "));
        }

        // date number is encoded as yyyyMMdd
        int todayDateNumber = dateHelper.currentDateNumber();
        // Zero padding is added by hand: when the last four digits are 0305, month is 3 and day is
        // 5, printed as ".03.05" after the year.
        int todayYear = todayDateNumber / 10000;
        int todayMonth = (todayDateNumber % 10000) / 100;
        int todayDay = todayDateNumber % 100;

        String todayFullDate;
        if (todayMonth < 10) {
            if (todayDay < 10) {
                todayFullDate = todayYear + ".0" + todayMonth + ".0" + todayDay;
            } else {
                todayFullDate = todayYear + ".0" + todayMonth + "." + todayDay;
            }
        } else {
            if (todayDay < 10) {
                todayFullDate = todayYear + "." + todayMonth + ".0" + todayDay;
            } else {
                todayFullDate = todayYear + "." + todayMonth + "." + todayDay;
            }
        }

        dateText.setText(todayFullDate + todayDate);

        // Counts only today's tasks from the full list. With 3 of them and 1 done, the label gets
        // 2 appended.
        List<TodoItem> todayTasks = taskFilter.filterByWeekDay(tasks, dateHelper.currentWeekDay());
        int doneTasks = taskFilter.countDone(todayTasks);
        int totalTasks = todayTasks.size();

        progressText.setText(strings.getString(R.string.jinridaiwancheng) + (totalTasks - doneTasks));

        // Replaces the remaining-count text when every task for today is done, or when there are
        // none, so an empty day never reads as all done.
        if (doneTasks == totalTasks && totalTasks != 0) {
            progressText.setText(strings.getString(R.string.jinrirenwuyiwancheng));
        } else if (totalTasks == 0) {
            progressText.setText(strings.getString(R.string.jinriwurenwu));
        }

        String statText = "";
        // Minutes are split into hours and minutes: 135 gives "2 h 15 min" and 45 gives "0 h 45
        // min", with both units read from the h and min resources.
        int totalMinutes = todayPrefs.getTodayTime();
        if (totalMinutes >= 60) {
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;

            statText = hours + " " + todayPrefs.resources.getString(R.string.h) + " " + minutes + " ";
            statText = StringAppender.appendResourceString(todayPrefs.resources, R.string.min, new StringBuilder(statText));
        } else {
            statText = "0 ";
            statText = statText + todayPrefs.resources.getString(R.string.h) + " " + totalMinutes + " ";
            statText = StringAppender.appendResourceString(todayPrefs.resources, R.string.min, new StringBuilder(statText));
        }

        statsText.setText(strings.getString(R.string.jinriyizhuanzhu) + statText);
    }

    // day is a flag number: 1 followed by one digit per weekday (Monday to Sunday)
    public static String getRepeatText(TodayFragment fragment, int day) {

        // Starts from the meizhou label and appends one label per set digit, from Monday to
        // Sunday. Exactly 10000000 gives budingqi; any other value outside the open range,
        // including 11111111, gives meiyitian.
        String repeatText = fragment.strings.getString(R.string.meizhou);

        if (!(day > 10000000 && day < 11111111)) {
            if (day == 10000000) {
                repeatText = fragment.strings.getString(R.string.budingqi);
            } else {
                repeatText = fragment.strings.getString(R.string.meiyitian);
            }
        } else {
            // Each test reads one digit through a modulo, so only digits of 0 or 1 are expected.
            // For example, 11010001 appends yi, san and ri.
            if (day - 10000000 >= 1000000) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.yi, StringAppender.startBuilder(repeatText));
            }

            if ((day % 1000000) >= 100000) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.er, StringAppender.startBuilder(repeatText));
            }

            if ((day % 100000) >= 10000) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.san, StringAppender.startBuilder(repeatText));
            }

            if ((day % 10000) >= 1000) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.si, StringAppender.startBuilder(repeatText));
            }

            if ((day % 1000) >= 100) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.wu, StringAppender.startBuilder(repeatText));
            }

            if ((day % 100) >= 10) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.liu, StringAppender.startBuilder(repeatText));
            }

            if ((day % 10) == 1) {
                repeatText = StringAppender.appendResourceString(fragment.strings, R.string.ri, StringAppender.startBuilder(repeatText));
            }

            // Removes the first match of the rere resource from the built string, applied after
            // all labels are appended.
            repeatText = repeatText.replaceFirst(fragment.strings.getString(R.string.rere), "");
        }
        return repeatText;
    }

    /**
     * Runs on every call, so tasks and header are reloaded from storage. EndSlideInRunnable is
     * posted to run 500 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshViews();
        // Uses a Handler made on the calling thread, which here is the main thread.
        new Handler().postDelayed(new EndSlideInRunnable(TodayFragment.this), 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_right, container, false);

        activity = (MainActivity) getActivity();
        // Text comes from LocaleHelper's resources rather than the fragment's own, so labels
        // follow the language that helper picks.
        strings = new LocaleHelper(activity).getLocalizedResources();

        // All helpers must exist before the refreshViews() call below, which reads every one of
        // them.
        themePrefs = new ThemePrefs(activity);
        todayPrefs = new TodayPrefs(activity);
        backgroundProvider = new ThemeCatalog(activity);
        dateHelper = new DateHelper(activity);
        taskFilter = new TaskFilter();

        animationFlag = 0;
        dialogFlag = 0;

        recyclerView = view.findViewById(R.id.item_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ItemTouchCallback callback = new ItemTouchCallback();

        dateText = view.findViewById(R.id.item_date_text);
        progressText = view.findViewById(R.id.item_jindu_text);
        statsText = view.findViewById(R.id.item_tongji_text);

        startButton = view.findViewById(R.id.item_start_small);
        leftButton = view.findViewById(R.id.item_go_left);
        leftButton.setOnClickListener(new GoLeftClickListener(TodayFragment.this));
        startButton.setOnClickListener(new QuickTimerClickListener(TodayFragment.this));

        // The DAO is fetched before refreshViews(), which loads items through it.
        taskRepository = TodoDao.getInstance(activity);

        // Fills the list on creation; onResume() reloads it again, so the first display runs
        // refreshViews() twice.
        refreshViews();

        itemTouchHelper = new ItemTouchHelper(callback);

        // attach the touch helper to the list
        itemTouchHelper.attachToRecyclerView(recyclerView);

        return view;
    }


}
