/*
 * Binder interface whose single method, onResult, receives a result map.
 */
package drm.aidl;

import android.os.IInterface;

import java.util.Map;

public interface DrmCallback extends IInterface
{
	public void onResult(Map map); 
}
