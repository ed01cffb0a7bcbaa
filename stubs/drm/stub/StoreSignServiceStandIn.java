package drm.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app store's DRM sign service, which is not on these machines. It ALWAYS
 * REFUSES: it answers signWithCallback (transaction 1, token
 * "com.huawei.appmarket.service.pay.drm.IDrmSignService") by calling the callback binder's
 * onResult (transaction 1, token "com.huawei.appmarket.service.pay.drm.ICallback") with
 * resultCode 1 (this app is not bought for this account) and no signature. Nothing in src/main
 * registers it; the start and the tests register it with Robolectric for
 * DrmCore.signServiceIntent().
 */
public final class StoreSignServiceStandIn extends Binder {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.huawei.appmarket.service.pay.drm.IDrmSignService");
        Map request = data.readHashMap(getClass().getClassLoader());
        IBinder callback = data.readStrongBinder();
        Map result = new HashMap();
        result.put("resultCode", 1);
        result.put("pkgName", request.get("pkgName"));
        result.put("developerId", request.get("developerId"));
        Parcel callbackData = Parcel.obtain();
        Parcel callbackReply = Parcel.obtain();
        try {
            callbackData.writeInterfaceToken("com.huawei.appmarket.service.pay.drm.ICallback");
            callbackData.writeMap(result);
            callback.transact(1, callbackData, callbackReply, 0);
            callbackReply.readException();
        } finally {
            callbackReply.recycle();
            callbackData.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
