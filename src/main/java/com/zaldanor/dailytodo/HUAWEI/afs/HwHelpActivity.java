/*
 * Guide screen that points the user to a system manager app, shown with language-specific
 * screenshots. onCreate reads the first-run flag from the isfirst extra, loads preferences and
 * locale-adjusted resources, and wires the go button to OpenSystemManagerClickListener and a
 * hidden cancel button to HwHelpFinishClickListener. Static getters expose the go text, cancel
 * button, first-run flag, preferences and resources, and launchPackage opens another app by
 * package name. On a first run, Back asks for confirmation instead of closing.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.EmptyHwHelpDialogClickListener;
import app.callbacks.HwHelpDialogFinishListener;
import app.callbacks.HwHelpFinishClickListener;
import app.callbacks.OpenSystemManagerClickListener;
import app.todo.helper.AppPreferences;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

public class HwHelpActivity extends AppCompatActivity
{
  public ImageView firstImage;
  public ImageView secondImage;
  public FrameLayout goButton;
  public FrameLayout cancelButton;
  public TextView goText;
  public Context context;
  public Resources resources;
  /**
   * True only when the isfirst extra equals 1; a missing extra reads as 0, giving false.
   */
  public boolean isFirst;
  public AppPreferences prefs;
  
  public static Resources getHostResources(HwHelpActivity exp) {
       return exp.resources;
  }
   
  public static TextView getGoText(HwHelpActivity exp) {
       return exp.goText;
  }
   
  public static FrameLayout getCancelButton(HwHelpActivity exp) {
       return exp.cancelButton;
  }
   
  public static boolean isFirstRun(HwHelpActivity exp) {
       return exp.isFirst;
  }
   
  /**
   * Returns false when no PowerManager is available.
   */
  public static boolean isIgnoringBatteryOptimizations(HwHelpActivity activity) {
        String packageName = activity.getPackageName();
        PowerManager pm = (PowerManager) activity.getSystemService(POWER_SERVICE);
        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(packageName);
        }
        return false;
    }
   
   public static Context getHostContext(HwHelpActivity activity) {
       return activity.context;
   }
   
   public static AppPreferences getPrefs(HwHelpActivity activity) {
       return activity.prefs;
   }
   
  @SuppressLint("BatteryLife")
  public void openBatteryOptimizationSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   
  public final void launchPackageIntent(String packageName) {
        try {
            // Any exception while resolving or starting the app shows a long toast with the
            // meizhaodaoguanjia string instead of propagating.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(launchIntent);
        } catch (Exception e) {
            Toast.makeText(context, resources.getString(R.string.meizhaodaoguanjia), Toast.LENGTH_LONG).show();
        }
    }
   
   public static void launchPackage(HwHelpActivity activity, String pkg) {
        activity.launchPackageIntent(pkg);
    }
   
   @Override
   public void onBackPressed() {
        // On a first run Back opens a dialog with the tishi title and the quedingguanbiyindaoma
        // message; queding goes to HwHelpDialogFinishListener, quxiao to
        // EmptyHwHelpDialogClickListener, and Back alone does not close the screen.
        if (isFirst) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(resources.getString(R.string.tishi));
            builder.setMessage(resources.getString(R.string.quedingguanbiyindaoma));
            builder.setPositiveButton(resources.getString(R.string.queding), new HwHelpDialogFinishListener(this));
            builder.setNegativeButton(resources.getString(R.string.quxiao), new EmptyHwHelpDialogClickListener(this));
            builder.show();
        } else {
            // Outside a first run, Back behaves normally.
            super.onBackPressed();
        }
    }

   @Override
   @SuppressLint("SetTextI18n")
   public void onCreate(Bundle savedInstanceState)
   {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_hwhelp);
     context = this;
     resources = new LocaleHelper(context).getLocalizedResources();
     isFirst = getIntent().getIntExtra("isfirst", 0) == 1;
     prefs = new AppPreferences(context);
     
     firstImage=findViewById(R.id.hwhelp_img_1);
     secondImage=findViewById(R.id.hwhelp_img_2);

     goButton=findViewById(R.id.hwhelp_go);
     cancelButton=findViewById(R.id.hwhelp_cancel);
     
     goText=findViewById(R.id.hwhelp_go_text);
     
     goButton.setOnClickListener(new OpenSystemManagerClickListener(this));
     cancelButton.setOnClickListener(new HwHelpFinishClickListener(this));
     
     // The go label is the qianwangshezhi string, a space, then youjiantou.
     goText.setText(resources.getString(R.string.qianwangshezhi)+" "+resources.getString(R.string.youjiantou));
     // Cancel starts hidden; getCancelButton exposes it so it can be shown later.
     cancelButton.setVisibility(View.GONE);
     
     // Screenshots are chosen by language: when the localized queding string equals the Chinese
     // literal, the c-suffixed drawables load, otherwise the e-suffixed ones, all taken from the
     // same locale-adjusted resources.
     if(resources.getString(R.string.queding).equals("确定")){
  	   firstImage.setImageDrawable(resources.getDrawable(R.drawable.hw_help_c1, null));
  	   secondImage.setImageDrawable(resources.getDrawable(R.drawable.hw_help_c2, null));
     }else{
  	   firstImage.setImageDrawable(resources.getDrawable(R.drawable.hw_help_e1, null));
 	   secondImage.setImageDrawable(resources.getDrawable(R.drawable.hw_help_e2, null));
     }
     
   }
}
