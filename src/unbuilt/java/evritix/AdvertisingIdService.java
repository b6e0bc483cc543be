/*
 * Remote interface for the two ad-tracking flags and the advertising ID; each call can throw
 * RemoteException.
 */
package evritix;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isAdTrackingEnabled() throws RemoteException;

    String getAdvertisingId() throws RemoteException;
}
