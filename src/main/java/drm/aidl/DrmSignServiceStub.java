/*
 * Turns a raw IBinder into a DrmSignService: null stays null, a same-process object with the
 * matching descriptor is returned directly, and anything else is wrapped in a DrmSignServiceProxy.
 */
package drm.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DrmSignServiceStub extends Binder
  implements DrmSignService
{
  public static DrmSignService asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.huawei.appmarket.service.pay.drm.IDrmSignService");
    if ((localInterface != null) && (localInterface instanceof DrmSignService))
      return (DrmSignService)localInterface;
    return new DrmSignServiceProxy(binder);
  }
}
