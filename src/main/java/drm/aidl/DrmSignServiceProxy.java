/*
 * Client-side proxy that packs sign requests into Parcels and sends them over the remote binder.
 */
package drm.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public final class DrmSignServiceProxy
  implements DrmSignService
{
  public IBinder remote;

  public DrmSignServiceProxy(IBinder binder)
  {
    this.remote = binder;
  }

  public final IBinder asBinder()
  {
	  
	return this.remote;
  }

  @SuppressWarnings("rawtypes")
public final void sign(Map map)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The interface token goes first so the remote side can check it before reading the map.
      data.writeInterfaceToken("com.huawei.appmarket.service.pay.drm.IDrmSignService");
      data.writeMap(map);
      // Transaction 2 carries only the map; flags 0 makes it a blocking call, and readException
      // rethrows any exception the remote reported.
      this.remote.transact(2, data, reply, 0);
      reply.readException();
    }
    finally
    {
      // Both parcels return to the pool even when transact or readException throws.
      reply.recycle();
      data.recycle();
    }
  }

  public final void signWithCallback(Map map, DrmCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.huawei.appmarket.service.pay.drm.IDrmSignService");
      data.writeMap(map);
      // A null callback is written as a null binder.
      IBinder binder = null;
      if (callback != null)
        binder = callback.asBinder();
      data.writeStrongBinder(binder);
      // Transaction 1 sends the map followed by the callback binder.
      this.remote.transact(1, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
