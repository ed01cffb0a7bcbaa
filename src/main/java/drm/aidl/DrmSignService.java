/*
 * Binder interface type for the sign service; its calls are made through DrmSignServiceProxy.
 */
package drm.aidl;

import android.os.IInterface;

public abstract interface DrmSignService extends IInterface
{
}
