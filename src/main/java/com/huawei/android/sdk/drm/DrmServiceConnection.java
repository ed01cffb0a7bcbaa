/*
 * Once the signing service connects, stores its interface in DrmCore.signService and asks it to
 * sign the package name and developer id, with a DrmStub receiving the answer later. If no
 * interface is obtained or the remote call fails, DrmCore.onError gets code 1.
 */
package com.huawei.android.sdk.drm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import drm.aidl.DrmSignServiceProxy;
import drm.aidl.DrmSignServiceStub;

import java.util.HashMap;
import java.util.Map;

public final class DrmServiceConnection implements ServiceConnection {

    public DrmServiceConnection(byte ignored) {
    }

    public DrmServiceConnection() {
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i(DrmCore.TAG, "DrmServiceConnection ServiceConnected");
        DrmStub callback = new DrmStub((byte) 0);
        DrmCore.signService = DrmSignServiceStub.asInterface(iBinder);
        if (DrmCore.signService == null) {
            Log.e(DrmCore.TAG, "signService null");
            DrmCore.onError(1);
            return;
        }
        // Both values are read from DrmCore statics at connect time and sent under the keys
        // pkgName and developerId.
        Map hashMap = new HashMap();
        hashMap.put("pkgName", DrmCore.packageName);
        hashMap.put("developerId", DrmCore.developerId);
        try {
            ((DrmSignServiceProxy) DrmCore.signService).signWithCallback(hashMap, callback);
        } catch (RemoteException e) {
            Log.e(DrmCore.TAG, "RemoteException");
            // A failed remote call is also reported as event 260102 before the error callback
            // runs.
            DrmCore.reportEvent("260102", 1, null);
            DrmCore.onError(1);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.i("ServiceConnection", "onServiceDisconnected() called");
    }
}
