/*
 * Second page of the item options screen, where the user names an item and picks the weekdays it
 * repeats on. Its state is two fields: itemName, which ItemNameWatcher keeps current, and day, an
 * eight-digit weekday mask that the week listeners toggle through applyAdjustment before calling
 * refresh to repaint. onCreateView must run first, because it sets every view, listener and helper
 * that the static methods read. save either creates the item and its paper row and opens
 * SmallActivity, or renames and updates an existing item and broadcasts the change; both paths
 * finish the hosting activity.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.TodoDao;
import app.todo.helper.DateHelper;
import app.todo.helper.LocaleHelper;
import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class OptRightFragment extends Fragment {

    // Weekday mask: 1 followed by one digit per weekday (Monday..Sunday);
    // 10000000 means no fixed days, any other value means every day.
    public int day;
    /**
     * Current text of the name field. It starts as the activity's itemName, and save compares the
     * two to tell a rename from an unchanged name.
     */
    public String itemName;
    public TextView weekLabel1;
    public TextView weekLabel2;
    public TextView weekLabel3;
    public TextView weekLabel4;
    public TextView weekLabel5;
    public TextView weekLabel6;
    public TextView weekLabel7;
    public TextView leftLabel;
    public TextView rightLabel;
    public TextView aboutTitleView;
    public TextView aboutView;
    public LinearLayout goLeftLayout;
    public LinearLayout saveCancelRow;
    public ImageView saveButton;
    public ImageView cancelButton;
    public LinearLayout saveCancelRow2;
    public ImageView saveButton2;
    public ImageView cancelButton2;
    public ImageView deleteButton;
    public FrameLayout  rootLayout;

    public EditText editText;

    public Resources resources;
    public DateHelper dateHelper;
    public TodoDao database;
    /**
     * Its action is set once in onCreateView. save adds the time and name extras each time it
     * sends it for an existing item.
     */
    public Intent broadcastIntent;

    /**
     * Host activity, cast in onCreateView. Its isNew, itemName and theme fields decide which
     * branch save takes.
     */
    public OptManyThingActivity activity;

    /**
     * These static helpers give the listener classes in this package access to the fragment's
     * fields; the setters return the value they store.
     */
    public static String setItemName(OptRightFragment owner, String name) {
        owner.itemName = name;
        return name;
    }

    public static DateHelper getDateHelper(OptRightFragment owner) {
        return owner.dateHelper;
    }

    public static Intent getBroadcastIntent(OptRightFragment owner) {
        return owner.broadcastIntent;
    }

    public static void refresh(OptRightFragment owner) {
        owner.refresh();
    }

    public static OptManyThingActivity getActivity(OptRightFragment owner) {
        return owner.activity;
    }

    /**
     * A name already in the item table is refused unless it equals the activity's original name,
     * so saving an existing item without renaming it still passes. For example, renaming item A to
     * an existing B shows the yiyoutongminghuodong toast, while keeping A goes on to the update
     * branch. An empty name ends in the huodongmingbudeweinull toast.
     */
    public static void save(OptRightFragment owner) {
        if (owner.database.exists("item", owner.itemName) && !owner.itemName.equals(owner.activity.itemName)) {
            Toast.makeText(owner.activity, owner.resources.getString(R.string.yiyoutongminghuodong), Toast.LENGTH_SHORT).show();
        } else if (!owner.itemName.equals("") && owner.itemName != null) {
            NoOpClickListener noOp = owner.new NoOpClickListener();
            // The touch listeners are cleared and the action buttons get the no-op click listener
            // before any database write, so a second tap cannot save or delete again.
            owner.rootLayout.setOnTouchListener(null);
            owner.editText.setOnTouchListener(null);
            owner.weekLabel1.setOnTouchListener(null);
            owner.weekLabel2.setOnTouchListener(null);
            owner.weekLabel3.setOnTouchListener(null);
            owner.weekLabel4.setOnTouchListener(null);
            owner.weekLabel5.setOnTouchListener(null);
            owner.weekLabel6.setOnTouchListener(null);
            owner.weekLabel7.setOnTouchListener(null);
            owner.leftLabel.setOnTouchListener(null);
            owner.rightLabel.setOnTouchListener(null);
            owner.aboutTitleView.setOnTouchListener(null);
            owner.aboutView.setOnTouchListener(null);
            owner.goLeftLayout.setOnTouchListener(null);
            owner.saveCancelRow.setOnTouchListener(null);
            owner.saveCancelRow.setOnTouchListener(null);
            owner.saveButton.setOnClickListener(noOp);
            owner.cancelButton.setOnClickListener(noOp);
            owner.saveCancelRow2.setOnTouchListener(null);
            owner.saveButton2.setOnClickListener(noOp);
            owner.cancelButton2.setOnClickListener(noOp);
            owner.deleteButton.setOnClickListener(noOp);
            OptManyThingActivity activity = owner.activity;
            // New item: its row gets the activity theme, 25 and the chosen day, and the same 25 is
            // sent below as the time extra.
            if (activity.isNew == 1) {
                owner.database.insertItem(owner.itemName, activity.theme, 25, owner.day, 0);
                // If a paper row with this name already exists, its over column is reset to 0
                // rather than a second row being inserted.
                if (!owner.database.exists("paper", owner.itemName)) {
                    owner.database.insertPaper(owner.itemName, owner.dateHelper.currentDateNumber(), 0, 0, 0, 0, 0, 0);
                } else {
                    owner.database.updateInt("paper", owner.itemName, "over", 0);
                }
                // Opens SmallActivity for the new item, then finishes the options activity so it
                // leaves the back stack.
                Intent intent = new Intent(owner.activity, SmallActivity.class);
                intent.putExtra("isSmall", 0).putExtra("theme", owner.activity.theme).putExtra("time", 25).putExtra("name", owner.itemName);
                owner.startActivity(intent);
                owner.activity.finish();
            } else {
                // Rows are renamed first, under the old name, because the day update below looks
                // the item up by the new name.
                if (!owner.itemName.equals(activity.itemName)) {
                    owner.database.updateText("item", owner.activity.itemName, "name", owner.itemName);
                    owner.database.updateText("paper", owner.activity.itemName, "name", owner.itemName);
                }
                owner.database.updateInt("item", owner.itemName, "day", owner.day);
                // The change is broadcast with the new name as the name extra, and then the
                // options activity finishes.
                owner.broadcastIntent.putExtra("time", 99999999L);
                owner.broadcastIntent.putExtra("name", owner.itemName);
                owner.activity.sendBroadcast(owner.broadcastIntent);
                owner.activity.finish();
            }
        } else {
            Toast.makeText(owner.activity, owner.resources.getString(R.string.huodongmingbudeweinull), Toast.LENGTH_SHORT).show();
        }
    }

    public static Resources getResources(OptRightFragment owner) {
        return owner.resources;
    }

    public static TodoDao getDatabase(OptRightFragment owner) {
        return owner.database;
    }

    /**
     * Repaints the week labels, leftLabel (every day), rightLabel (no fixed days) and the summary
     * from day. Values strictly between 10000000 and 11111111 are read one digit at a time,
     * millions digit first. Exactly 10000000 marks only rightLabel. Any other value marks
     * leftLabel and all seven labels; this includes 11111111, where all seven digits are set.
     * Example: 10100001 bolds weekLabel2 and weekLabel7 and leaves the other labels plain.
     */
    public final void refresh() {

        if (day > 10000000 && day < 11111111) {

            styleLabel(leftLabel, false);
            styleLabel(rightLabel, false);

            if (day - 10000000 >= 1000000) {
                styleLabel(weekLabel1, true);
            } else {
                styleLabel(weekLabel1, false);
            }

            if (day % 1000000 >= 100000) {
                styleLabel(weekLabel2, true);
            } else {
                styleLabel(weekLabel2, false);
            }

            if (day % 100000 >= 10000) {
                styleLabel(weekLabel3, true);
            } else {
                styleLabel(weekLabel3, false);
            }

            if (day % 10000 >= 1000) {
                styleLabel(weekLabel4, true);
            } else {
                styleLabel(weekLabel4, false);
            }

            if (day % 1000 >= 100) {
                styleLabel(weekLabel5, true);
            } else {
                styleLabel(weekLabel5, false);
            }

            if (day % 100 >= 10) {
                styleLabel(weekLabel6, true);
            } else {
                styleLabel(weekLabel6, false);
            }

            // The units digit is compared with == 1, so the test holds only while each digit is 0
            // or 1.
            if (day % 10 == 1) {
                styleLabel(weekLabel7, true);
            } else {
                styleLabel(weekLabel7, false);
            }

        } else if (day == 10000000) {

            styleLabel(leftLabel, false);
            styleLabel(rightLabel, true);

            styleLabel(weekLabel1, false);
            styleLabel(weekLabel2, false);
            styleLabel(weekLabel3, false);
            styleLabel(weekLabel4, false);
            styleLabel(weekLabel5, false);
            styleLabel(weekLabel6, false);
            styleLabel(weekLabel7, false);

        } else {

            styleLabel(leftLabel, true);
            styleLabel(rightLabel, false);

            styleLabel(weekLabel1, true);
            styleLabel(weekLabel2, true);
            styleLabel(weekLabel3, true);
            styleLabel(weekLabel4, true);
            styleLabel(weekLabel5, true);
            styleLabel(weekLabel6, true);
            styleLabel(weekLabel7, true);

        }

        // The summary starts with meizhou, adds one string for each selected digit in order, then
        // adds juhao.
        String temp = resources.getString(R.string.meizhou);

        if (day > 10000000 && day < 11111111) {

            if (day - 10000000 >= 1000000) {
                temp = temp + resources.getString(R.string.yi);
            }

            if (day % 1000000 >= 100000) {
                temp = temp + resources.getString(R.string.er);
            }

            if (day % 100000 >= 10000) {
                temp = temp + resources.getString(R.string.san);
            }

            if (day % 10000 >= 1000) {
                temp = temp + resources.getString(R.string.si);
            }

            if (day % 1000 >= 100) {
                temp = temp + resources.getString(R.string.wu);
            }

            if (day % 100 >= 10) {
                temp = temp + resources.getString(R.string.liu);
            }

            if (day % 10 == 1) {
                temp = temp + resources.getString(R.string.ri);
            }

            // Only the first match of the rere string is removed, and replaceFirst treats that
            // string as a regular expression.
            temp = temp.replaceFirst(resources.getString(R.string.rere), "");

            temp = temp + resources.getString(R.string.juhao);

        } else if (day == 10000000) {

            temp = resources.getString(R.string.budingqi) + resources.getString(R.string.juhao);

        } else {

            temp = resources.getString(R.string.meiyitian) + resources.getString(R.string.juhao);

        }

        aboutView.setText(temp);
    }

    /**
     * A failure getting the input method service or the window token is swallowed, so the row swap
     * and clearFocus below still run. The swap undoes showSaveRow by hiding saveCancelRow2 and
     * showing saveCancelRow again.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder binder = editText.getWindowToken();
            inputManager.hideSoftInputFromWindow(binder, 0);
        } catch (Exception excp) {
            // ignored
        }
        saveCancelRow2.setVisibility(View.GONE);
        saveCancelRow.setVisibility(View.VISIBLE);
        editText.clearFocus();
    }

    /**
     * Entry point for the week listeners. adjustDay changes day but does not repaint, so callers
     * follow it with refresh.
     */
    public static void applyAdjustment(OptRightFragment owner, int fieldCode) {
        owner.adjustDay(fieldCode);
    }

    public static int setDay(OptRightFragment owner, int day) {
        owner.day = day;
        return day;
    }

    /**
     * The helpers and the database are set up before day is read, because an existing item's mask
     * comes from its item row. A new item starts at 10000000, which refresh shows as no fixed
     * days. setText runs after ItemNameWatcher is attached, so itemName is set again to the same
     * name, and refresh runs last, once every label has been found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_omt_right, container, false);
        activity = (OptManyThingActivity)getActivity();
        // These localized resources supply the strings used by refresh and save. The colors in
        // styleLabel come from the fragment's own getResources() instead.
        resources = new LocaleHelper(activity).getLocalizedResources();
        dateHelper = new DateHelper(activity);
        database = TodoDao.getInstance(activity);
        broadcastIntent = new Intent("com.zaldanor.dailytodo.activityre");
        itemName = activity.itemName;
        if (activity.isNew == 1) {
            day = 10000000;
        } else {
            day = database.readInt("item", itemName, "day");
        }
        rootLayout = view.findViewById(R.id.opt_root);
        editText = view.findViewById(R.id.opt_edit_text);
        weekLabel1 = view.findViewById(R.id.opt_xq1);
        weekLabel2 = view.findViewById(R.id.opt_xq2);
        weekLabel3 = view.findViewById(R.id.opt_xq3);
        weekLabel4 = view.findViewById(R.id.opt_xq4);
        weekLabel5 = view.findViewById(R.id.opt_xq5);
        weekLabel6 = view.findViewById(R.id.opt_xq6);
        weekLabel7 = view.findViewById(R.id.opt_xq7);
        leftLabel = view.findViewById(R.id.opt_xq_left);
        rightLabel = view.findViewById(R.id.opt_xq_right);
        aboutTitleView = view.findViewById(R.id.opt_xq_about_title);
        aboutView = view.findViewById(R.id.opt_xq_about);
        goLeftLayout = view.findViewById(R.id.opt_go_left);
        saveCancelRow = view.findViewById(R.id.opt_save_and_cancel);
        saveCancelRow.setVisibility(View.GONE);
        saveButton = view.findViewById(R.id.opt_save);
        cancelButton = view.findViewById(R.id.opt_cancel);
        saveCancelRow2 = view.findViewById(R.id.opt_save_and_cancel2);
        saveButton2 = view.findViewById(R.id.opt_save2);
        cancelButton2 = view.findViewById(R.id.opt_cancel2);
        deleteButton = view.findViewById(R.id.opt_delete);
        rootLayout.setOnClickListener(new HideKeyboardClickListener(this));
        aboutTitleView.setOnClickListener(new AboutTitleClickListener(this));
        aboutView.setOnClickListener(new AboutTextClickListener(this));
        editText.setOnFocusChangeListener(new ShowSaveRowFocusListener(this));
        editText.addTextChangedListener(new ItemNameWatcher(this));
        weekLabel1.setOnClickListener(new WeekOneClickListener(this));
        weekLabel2.setOnClickListener(new WeekTwoClickListener(this));
        weekLabel3.setOnClickListener(new WeekThreeClickListener(this));
        weekLabel4.setOnClickListener(new WeekFourClickListener(this));
        weekLabel5.setOnClickListener(new WeekFiveClickListener(this));
        weekLabel6.setOnClickListener(new WeekSixClickListener(this));
        weekLabel7.setOnClickListener(new WeekSevenClickListener(this));
        leftLabel.setOnClickListener(new EveryDayClickListener(this));
        rightLabel.setOnClickListener(new NoFixedDaysClickListener(this));
        goLeftLayout.setOnClickListener(new FirstPageClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
        saveButton2.setOnClickListener(new SecondSaveClickListener(this));
        cancelButton2.setOnClickListener(new SecondCloseClickListener(this));
        deleteButton.setOnClickListener(new DeleteDialogClickListener(this));
        editText.setText(itemName);
        editText.requestFocus();
        refresh();
        return view;
    }

    /**
     * Flips one digit of day: code 1 is the millions digit and code 7 the units digit. It adds the
     * place value when that digit is 0 and subtracts it when it is 1. Example: day 10000000 with
     * code 3 gives 10000000 % 100000 = 0, which is below 10000, so day becomes 10010000; code 3
     * again brings it back to 10000000. Codes outside 1..7 leave day unchanged.
     */
    public final void adjustDay(int fieldCode) {
        switch (fieldCode) {
            case 1:
                if (day - 10000000 >= 1000000) {
                    day = day - 1000000;
                } else {
                    day = day + 1000000;
                }
                break;
            case 2:
                if (day%1000000 >= 100000) {
                    day = day - 100000;
                } else {
                    day = day + 100000;
                }
                break;
            case 3:
                if (day%100000 >= 10000) {
                    day = day - 10000;
                } else {
                    day = day + 10000;
                }
                break;
            case 4:
                if (day%10000 >= 1000) {
                    day = day - 1000;
                } else {
                    day = day + 1000;
                }
                break;
            case 5:
                if (day%1000 >= 100) {
                    day = day - 100;
                } else {
                    day = day + 100;
                }
                break;
            case 6:
                if (day%100 >= 10) {
                    day = day - 10;
                } else {
                    day = day + 10;
                }
                break;
            case 7:
                if (day%10 == 1) {
                    day = day - 1;
                } else {
                    day = day + 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A selected label gets fake-bold text, text_mark_color and the pan background; a plain one
     * gets h2o and pan_empty. setFlags replaces every paint flag, so anti-aliasing is switched
     * back on right after in both branches.
     */
    public final void styleLabel(TextView textView, boolean isActive) {
        if (isActive) {
            textView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
            textView.setTextColor(getResources().getColor(R.color.text_mark_color, null));

            textView.setBackgroundResource(R.drawable.pan);
        } else {
            textView.getPaint().setFlags(0);
            textView.getPaint().setAntiAlias(true);
            textView.setTextColor(getResources().getColor(R.color.h2o, null));

            textView.setBackgroundResource(R.drawable.pan_empty);
        }
    }

    /**
     * Hides the first save/cancel row and shows the second; hideKeyboard swaps them back.
     */
    public static void showSaveRow(OptRightFragment owner) {
        owner.saveCancelRow.setVisibility(View.GONE);
        owner.saveCancelRow2.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so save creates it with owner.new. Every click it receives is dropped.
     */
    private class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // intentionally empty
        }
    }
}
