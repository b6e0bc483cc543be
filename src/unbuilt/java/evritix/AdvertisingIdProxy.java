/*
 * Client-side Binder proxy for the advertising-ID service. Each method writes the service's
 * interface token into a fresh request and sends it through BaseProxy.transactAndRead with a fixed
 * transaction code. It then reads one reply value and recycles the reply. The request is recycled
 * inside transactAndRead, so these methods recycle only the reply.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BaseProxy implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 6; a nonzero int in the reply means true.
        Parcel obtainRead = transactAndRead(parcel, 6);
        // Read for its class-loading side effect.
        int codecMarker = ParcelCodec.marker;
        boolean optionalBoolean = obtainRead.readInt() != 0;
        obtainRead.recycle();
        return optionalBoolean;
    }

    @Override
    public final boolean isAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Read for its class-loading side effect.
        int codecMarker = ParcelCodec.marker;
        // Writes 1 as the only argument after the token, then sends with code 2.
        parcel.writeInt(1);
        Parcel obtainRead = transactAndRead(parcel, 2);
        boolean optionalBoolean = obtainRead.readInt() != 0;
        obtainRead.recycle();
        return optionalBoolean;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 1; the reply carries the ID as a string.
        Parcel obtainRead = transactAndRead(parcel, 1);
        String readString = obtainRead.readString();
        obtainRead.recycle();
        return readString;
    }
}
