/*
 * Acquires a partial wake lock for the timer service once and stores it on the service through its
 * static accessors, so the null check at the top of run makes later calls return early.
 */
package app.callbacks;

import android.content.Context;
import android.os.PowerManager;

import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

public class AcquireWakeLockTask implements Runnable {

    public final TimerService service;

    public AcquireWakeLockTask(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // A later start keeps the lock taken by the first one, which onDestroy releases.
        if (TimerService.getWakeLock(service) != null) return;
        PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        try {
            // The lock is stored before acquire is called, so getWakeLock on the next line reads
            // this new lock; any exception from creating or acquiring it is swallowed.
            TimerService.setWakeLock(service, powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "DailyToDo:WL"));
            TimerService.getWakeLock(service).acquire();
        } catch (Exception e) {
            // ignore
        }
    }
}
