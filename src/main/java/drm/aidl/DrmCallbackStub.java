/*
 * Receiving side of DrmCallback: subclasses implement onResult, and onTransact unpacks incoming
 * calls into it.
 */
package drm.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class DrmCallbackStub extends Binder implements DrmCallback
{
	public DrmCallbackStub()
	{
		attachInterface(this, "com.huawei.appmarket.service.pay.drm.ICallback");
	}

	public IBinder asBinder()
	{
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException{
		// This code is answered by writing the interface name into the reply.
		if(code == 1598968902)
		{
			reply.writeString("com.huawei.appmarket.service.pay.drm.ICallback");
			return true;
		}
		if(code == 1)
		{
		  // Code 1 verifies the caller's interface token, reads a HashMap with this class's loader
		  // and hands it to onResult.
		  data.enforceInterface("com.huawei.appmarket.service.pay.drm.ICallback");
		  Map result = data.readHashMap(getClass().getClassLoader());
		  
		  onResult(result);
		  reply.writeNoException();
		  return true;
		}
		// Any other code falls back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

 }
