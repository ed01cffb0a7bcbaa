package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.callbacks.ClearDataClickListener;
import app.callbacks.ClearTextClickListener;
import app.callbacks.FocusToggleListener;
import app.callbacks.HelpClickListener;
import app.callbacks.RestoreDialogClickListener;
import app.callbacks.SignTextWatcher;
import app.callbacks.SettingBackClickListener;
import app.callbacks.SignDoneClickListener;
import app.callbacks.SoundToggleListener;
import app.callbacks.BackupClickListener;
import app.callbacks.YvYanOpenListener;
import app.callbacks.AboutOpenListener;
import app.data.TodoDao;
import app.todo.helper.AppPreferences;
import app.todo.helper.BackupManager;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

public class SettingActivity extends AppCompatActivity {

    public Context appContext;
    public AppPreferences prefs;
    public EditText editText;
    /**
     * Starts as the stored value and changes here only through setSavedText; onDestroy saves
     * whatever it holds then.
     */
    public String savedText;
    public BackupManager backupManager;
    public LinearLayout rootLayout;
    public FrameLayout aboutPanel, languagePanel, signDonePanel, signRePanel, helpPanel;
    public Switch soundSwitch;
    public TextView dataInView, dataOutView, dataCleanView, signDoneView, signReView;
    private static final int REQUEST_CODE = 1;
    /**
     * 1 makes a permission result run backupManager.backup and 2 runs restore; 0, the start value,
     * and any other value run nothing.
     */
    public int pendingAction = 0;
    public Resources appResources;

    public TodoDao dataStore;

    /**
     * Static accessors and setters over this instance's fields, for the app.callbacks listeners,
     * which are each built with this instance.
     */
    public static Context getAppContext(SettingActivity inst) {
        return inst.appContext;
    }

    public static Resources getAppResources(SettingActivity inst) {
        return inst.appResources;
    }

    public static EditText getEditText(SettingActivity inst) {
        return inst.editText;
    }

    public static AppPreferences getPrefs(SettingActivity inst) {
        return inst.prefs;
    }

    public static FrameLayout getSignDonePanel(SettingActivity inst) {
        return inst.signDonePanel;
    }

    public static FrameLayout getSignRePanel(SettingActivity inst) {
        return inst.signRePanel;
    }

    public static BackupManager getBackupManager(SettingActivity inst) {
        return inst.backupManager;
    }

    public static TodoDao getStore(SettingActivity inst) {
        return inst.dataStore;
    }

    public static void setPendingAction(SettingActivity inst, int action) {
        inst.pendingAction = action;
    }

    public static void setSavedText(SettingActivity inst, String text) {
        inst.savedText = text;
    }

    public static void hideKeyboardOf(SettingActivity inst) {
        inst.hideKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        appContext = this;
        LocaleHelper localeHelper = new LocaleHelper(appContext);
        appResources = localeHelper.getLocalizedResources();

        // The store, preferences and backup manager are made before any listener is attached, so
        // the getters return set values by the time a listener can run.
        dataStore = TodoDao.getInstance(appContext);
        prefs = new AppPreferences(appContext);
        backupManager = new BackupManager(appContext);

        rootLayout = findViewById(R.id.setting_root);
        editText = findViewById(R.id.setting_edit);
        soundSwitch = findViewById(R.id.setting_sound_switch);
        dataInView = findViewById(R.id.setting_data_in);
        dataOutView = findViewById(R.id.setting_data_out);
        dataCleanView = findViewById(R.id.setting_data_clean);
        aboutPanel = findViewById(R.id.setting_about);
        languagePanel = findViewById(R.id.setting_l);
        signDoneView = findViewById(R.id.setting_sign_done);
        signDonePanel = findViewById(R.id.setting_sign_done_pan);
        signReView = findViewById(R.id.setting_sign_re);
        signRePanel = findViewById(R.id.setting_sign_re_pan);
        helpPanel = findViewById(R.id.setting_help);

        // Every view must be found first; a missing id gives null here and the setter call throws.
        rootLayout.setOnClickListener(new SettingBackClickListener(SettingActivity.this));
        editText.addTextChangedListener(new SignTextWatcher(SettingActivity.this));
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(SettingActivity.this));
        dataInView.setOnClickListener(new RestoreDialogClickListener(SettingActivity.this));
        dataOutView.setOnClickListener(new BackupClickListener(SettingActivity.this));
        dataCleanView.setOnClickListener(new ClearDataClickListener(SettingActivity.this));
        languagePanel.setOnClickListener(new YvYanOpenListener(SettingActivity.this));
        aboutPanel.setOnClickListener(new AboutOpenListener(SettingActivity.this));
        signDoneView.setOnClickListener(new SignDoneClickListener(SettingActivity.this));
        signReView.setOnClickListener(new ClearTextClickListener(SettingActivity.this));
        editText.setOnFocusChangeListener(new FocusToggleListener(SettingActivity.this));
        helpPanel.setOnClickListener(new HelpClickListener(SettingActivity.this));

        // Reads the value under the keys master, one and s1. SignTextWatcher is already attached,
        // so this setText also reaches it as a text change.
        savedText = dataStore.readText("master", "one", "s1");
        editText.setText(savedText);
        // The switch is on when soundset is 1, and a missing key counts as 1; SoundToggleListener
        // is attached above, so it runs if this changes the switch state.
        soundSwitch.setChecked(prefs.prefs.getInt("soundset", 1) == 1);

        // The screen starts with the keyboard down and both sign panels hidden, whatever the
        // layout declares.
        hideKeyboard();
        signDonePanel.setVisibility(View.GONE);
        signRePanel.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard for editText's window, then clears its focus; an exception from the
     * hide call is dropped so the focus is still cleared, which runs FocusToggleListener if the
     * box had focus.
     */
    public final void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);} catch (Exception e){}
        editText.clearFocus();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For any other request code only the base class handles the result.
        if (requestCode == REQUEST_CODE) {
            if (pendingAction == 1) backupManager.backup();
            else if (pendingAction == 2) {
                backupManager.restore();}
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 8, the code YvYanActivity.resetAndFinish sets, closes this screen too and
        // passes 7 to whatever started it; other codes leave it open.
        if (resultCode == 8) {
            setResult(7);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves savedText under the same keys onCreate read, so the next visit shows it, then
        // announces the close by broadcast.
        dataStore.updateText("master", "one", "s1", savedText);
        Intent intent = new Intent("com.zaldanor.dailytodo.leftre");
        intent.putExtra("num", 1);
        sendBroadcast(intent);
    }


}
