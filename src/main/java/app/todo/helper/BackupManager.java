/*
 * Copies the app's SQLite database file to and from the root of external storage, and checks for
 * storage permission before doing either. runWithPermission is the entry point: with permission
 * granted it calls backup or restore, and without it the code asks the user through a rationale
 * dialog or a direct permission request. Both operations use copyFile and report the outcome in a
 * Toast with localized text. Text comes from LocaleHelper, so the context must be an Activity.
 */
package app.todo.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaldanor.dailytodo.HUAWEI.R;

import app.data.TodoDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupManager {
    public Context context;
    public File dbFile, backupFile, sdCardDir;
    public TodoDao database;
    public Activity activity;
    public Resources resources;

    /**
     * The cast to Activity throws ClassCastException unless the caller passes an Activity, because
     * both LocaleHelper and the permission dialog need one.
     */
    public BackupManager(Context context) {
        this.context = context;
        database = TodoDao.getInstance(this.context);
        resources = new LocaleHelper(context).getLocalizedResources();
        activity = (Activity) context;

        dbFile = this.context.getDatabasePath("DailytodoData.db");
        sdCardDir = new File(Environment.getExternalStorageDirectory().getPath());

        // The backup keeps the database's file name, so only one backup exists, and each backup
        // replaces the previous one.
        backupFile = new File(sdCardDir, dbFile.getName());
    }

    /**
     * The success message is set first and is swapped for the failure text only if an exception
     * occurs, so exactly one Toast appears on every path.
     */
    public void backup() {

        boolean isSuccess = false;
        String message = resources.getString(R.string.beifenchenggong);
        try {
            // createNewFile returns false when the file already exists, and that is not an error
            // here. copyFile opens the file for writing and truncates it.
            backupFile.createNewFile();

            copyFile(dbFile, backupFile);
            isSuccess = true;
        } catch (Exception e) {

            message = resources.getString(R.string.beifenshibai);
        }

        if (isSuccess) {

            database.updateText("master", "one", "s0", "y");
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void restore() {

        String message = resources.getString(R.string.huanyuanchenggong);
        try {
            // Restore overwrites the live database file in place. If no backup file exists,
            // FileInputStream throws, and the failure message is shown.
            copyFile(backupFile, dbFile);
        } catch (Exception e) {

            message = resources.getString(R.string.huanyuanshibai);
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Copies the whole source through FileChannel.transferTo, starting at position 0 and covering
     * the source's size at the time of the call. The input channel is opened before the try block
     * but closed in finally, so it is released even when opening the output fails. IOExceptions go
     * to the caller.
     */
    public final void copyFile(File sourceFile, File dstFile) throws IOException {
        FileChannel inChannel = new FileInputStream(sourceFile).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dstFile).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    // operation 1 backs up, anything else restores
    public void runWithPermission(int operation) {

        // When permission is missing, no backup or restore runs on this call. The answer from
        // requestPermissions goes to the activity's onRequestPermissionsResult with request code
        // 1.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // True when the user has denied the permission before, so the code first explains why
            // it is needed. The positive button then makes the same request as the else branch.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(resources.getString(R.string.tishi));
                builder.setMessage(resources.getString(R.string.xuyaoquanxian));

                builder.setPositiveButton(resources.getString(R.string.queding), new PermissionRequestListener(this));

                builder.setNegativeButton(resources.getString(R.string.quxiao), new DialogCancelListener(this));

                builder.show();
            } else {

                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {

            if (operation == 1) backup();
            else restore();
        }
    }
}
