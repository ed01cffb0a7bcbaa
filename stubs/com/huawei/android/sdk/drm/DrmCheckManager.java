package com.huawei.android.sdk.drm;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the app store DRM client's check manager (not in the first commit), written from
 * its callers. It holds the binding and the timeout of the check in progress.
 */
public final class DrmCheckManager {
    /** With no answer from the sign service within this time the check fails with code 6. */
    public static final long TIMEOUT_MS = 30000;

    private static DrmCheckManager instance;

    private Context context;
    private ServiceConnection connection;
    private Handler handler;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            DrmCore.onTimeout();
        }
    };

    public static synchronized DrmCheckManager getInstance() {
        if (instance == null) {
            instance = new DrmCheckManager();
        }
        return instance;
    }

    /**
     * Keeps the binding made by DrmCore.check so stop() can release it, and starts the timeout.
     */
    final synchronized void start(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.postDelayed(this.timeout, TIMEOUT_MS);
    }

    /**
     * Ends the check in progress: drops its pending timeout and unbinds the sign service.
     */
    public final synchronized void stop() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timeout);
            this.handler = null;
        }
        if (this.connection != null) {
            Log.i(DrmCore.TAG, "DrmCheckManager unbind");
            this.context.unbindService(this.connection);
            this.connection = null;
            this.context = null;
        }
    }
}
