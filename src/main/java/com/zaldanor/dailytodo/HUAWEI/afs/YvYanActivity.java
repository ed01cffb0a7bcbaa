/*
 * Lets the user pick one of six languages and marks the chosen one. onCreate attaches a welcome
 * listener from app.callbacks to each language view, marks the index stored under yvyian in
 * LocaleHelper's preferences, and fades the list in. resetAndFinish unmarks all six, marks the new
 * choice, sets result 8 and closes. When getMainIn() is below 1 it first shows a progress dialog
 * with message, which onDestroy dismisses. Back closes with result 4 instead. Static helpers
 * expose the locale helper, message and two methods to code outside the class.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.SpanishWelcomeListener;
import app.callbacks.ChineseWelcomeListener;
import app.callbacks.EnglishWelcomeListener;
import app.callbacks.FrenchWelcomeListener;
import app.callbacks.GermanWelcomeListener;
import app.callbacks.JapaneseWelcomeListener;
import app.todo.helper.AppPreferences;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

public class YvYanActivity extends AppCompatActivity {

    public LocaleHelper localeHelper;
    public AppPreferences prefs;
    public TextView chineseView, englishView, frenchView, germanView, japaneseView, spanishView;
    public LinearLayout rootLayout;
    public Context appContext;
    /**
     * Text for the progress dialog in resetAndFinish; empty until setMessage sets it.
     */
    public String message;
    /**
     * Null unless resetAndFinish has shown the dialog.
     */
    public ProgressDialog progressDialog;

    public static LocaleHelper getLocaleHelper(YvYanActivity inst) {
        return inst.localeHelper;
    }

    public static void setMessage(YvYanActivity inst, String text) {
        inst.message = text;
    }

    public static void bindClickListenersOf(YvYanActivity inst) {
        inst.bindClickListeners();
    }

    public static void resetAndFinish(YvYanActivity inst, int id) {
        inst.resetAndFinish(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yvyan);

        message = "";
        appContext = YvYanActivity.this;
        localeHelper = new LocaleHelper(appContext);
        prefs = new AppPreferences(appContext);

        rootLayout = findViewById(R.id.l_root);
        // The list stays hidden while its marks are set and until the fade below begins.
        rootLayout.setVisibility(View.GONE);
        chineseView = findViewById(R.id.l_zhongwen);
        englishView = findViewById(R.id.l_yingwen);
        frenchView = findViewById(R.id.l_fawen);
        germanView = findViewById(R.id.l_dewen);
        japaneseView = findViewById(R.id.l_riwen);
        spanishView = findViewById(R.id.l_xibanyawen);

        chineseView.setOnClickListener(new ChineseWelcomeListener(YvYanActivity.this));
        englishView.setOnClickListener(new EnglishWelcomeListener(YvYanActivity.this));
        frenchView.setOnClickListener(new FrenchWelcomeListener(YvYanActivity.this));
        germanView.setOnClickListener(new GermanWelcomeListener(YvYanActivity.this));
        japaneseView.setOnClickListener(new JapaneseWelcomeListener(YvYanActivity.this));
        spanishView.setOnClickListener(new SpanishWelcomeListener(YvYanActivity.this));


        // The stored index picks the marked view: 3 marks French. Index 0, also used when nothing
        // is stored, matches no case, so nothing is marked.
        int currentLocale = localeHelper.prefs.getInt("yvyian", 0);
        highlightLanguage(currentLocale);


        // The list goes from fully transparent to opaque over 1000 ms, and is made visible just
        // before the animation starts.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootLayout, "alpha", 0.0f, 1.0f).setDuration(1000);
        rootLayout.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Indexes 1 to 6 are Chinese, English, French, German, Japanese and Spanish, and anything else
     * is ignored. This only marks one view green at 30 dp, and nothing un-marks the
     * others.
     */
    public final void highlightLanguage(int index) {
        switch (index) {
            case 1:
                chineseView.setTextColor(appContext.getResources().getColor(R.color.green, null));
                chineseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);
                break;
            case 2:
                englishView.setTextColor(appContext.getResources().getColor(R.color.green, null));
                englishView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);
                break;
            case 3:
                frenchView.setTextColor(appContext.getResources().getColor(R.color.green, null));
                frenchView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);
                break;
            case 4:
                germanView.setTextColor(appContext.getResources().getColor(R.color.green, null));
                germanView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);
                break;
            case 5:
                japaneseView.setTextColor(appContext.getResources().getColor(R.color.green, null));
                japaneseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);
                break;
            case 6:
                spanishView.setTextColor(appContext.getResources().getColor(R.color.green, null));
                spanishView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F);
                break;
            default:
                // 默认不设置
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // SettingActivity acts only on result 8, so this result 4 leaves that screen open.
        setResult(4);
        finish();
    }

    /**
     * Replaces the six per-language welcome listeners set in onCreate with one shared
     * ClickListener.
     */
    public final void bindClickListeners() {
        ClickListener listener = new ClickListener();
        chineseView.setOnClickListener(listener);
        englishView.setOnClickListener(listener);
        frenchView.setOnClickListener(listener);
        germanView.setOnClickListener(listener);
        japaneseView.setOnClickListener(listener);
        spanishView.setOnClickListener(listener);
    }

    /**
     * Resetting all six views to h2o at 27 dp first leaves the new choice as the only marked view,
     * because highlightLanguage only marks. For example, id 2 leaves English green at 30 dp and
     * the other five at 27 dp; an id outside 1 to 6 leaves none marked.
     */
    public void resetAndFinish(int id) {

        chineseView.setTextColor(appContext.getResources().getColor(R.color.h2o, null));
        chineseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27F);
        englishView.setTextColor(appContext.getResources().getColor(R.color.h2o, null));
        englishView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27F);
        frenchView.setTextColor(appContext.getResources().getColor(R.color.h2o, null));
        frenchView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27F);
        germanView.setTextColor(appContext.getResources().getColor(R.color.h2o, null));
        germanView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27F);
        japaneseView.setTextColor(appContext.getResources().getColor(R.color.h2o, null));
        japaneseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27F);
        spanishView.setTextColor(appContext.getResources().getColor(R.color.h2o, null));
        spanishView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27F);

        highlightLanguage(id);
        // The result is set before finish so the caller receives 8; SettingActivity answers that
        // code by closing with 7.
        YvYanActivity.this.setResult(8);
        // The dialog shows only while getMainIn() is below 1, and finish follows right away;
        // onDestroy dismisses it.
        if (prefs.getMainIn() < 1) {
            progressDialog = ProgressDialog.show(YvYanActivity.this, "", message, false);
        }
        finish();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }
}
