/*
 * Help screen with two buttons, one wired to OpenHwHelpClickListener and the other to
 * HelpPermissionClickListener. onCreate stores the context and locale-adjusted resources that the
 * static getters hand out. The activity also offers a battery-optimization check and a way to open
 * the exemption request screen.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.FrameLayout;

import app.callbacks.HelpPermissionClickListener;
import app.callbacks.OpenHwHelpClickListener;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

public class HelpActivity  extends AppCompatActivity
{
   public Context context;
   public Resources resources;
   public FrameLayout settingButton;
   public FrameLayout applyButton;
   
   public static Context getHostContext(HelpActivity exta)
   {
	  return exta.context;
   }
   
   public static Resources getHostResources(HelpActivity exta) {
       return exta.resources;
   }
   
   /**
    * Returns false when the PowerManager service is unavailable, so an unknown state reads as not
    * exempted.
    */
   public static boolean isIgnoringBatteryOptimizations(HelpActivity activity) {
        String packageName = activity.getPackageName();
        PowerManager pm = (PowerManager) activity.getSystemService(POWER_SERVICE);
        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(packageName);
        }
        return false;
    }
   
   @SuppressLint("BatteryLife")
   public void openBatteryOptimizationSettings() {
        try {
            // Opens the system prompt asking to exempt this package, addressed by a package: URI;
            // any exception, such as no activity handling the action, is only logged.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_help);
     context = this;
     // Set before the listeners are attached, so the getters return these values when a click
     // arrives.
     resources = new LocaleHelper(context).getLocalizedResources();
     
     settingButton=findViewById(R.id.help_gosetting);
     applyButton=findViewById(R.id.help_shenqing);
     

     
     settingButton.setOnClickListener(new OpenHwHelpClickListener(this));
     applyButton.setOnClickListener(new HelpPermissionClickListener(this));
     
   }
}
