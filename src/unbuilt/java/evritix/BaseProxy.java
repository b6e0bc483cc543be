/*
 * Wraps an IBinder and sends requests over it, returning each reply for the caller to read.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    public final IBinder binder;

    public BaseProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Sends parcel synchronously (flags 0) under the action code and returns the reply, which the
     * caller must recycle. The request is always recycled here. readException rethrows an
     * exception written by the remote side, and on a RuntimeException the reply is recycled before
     * it is rethrown.
     */
    public final Parcel transactAndRead(Parcel parcel, int action) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(action, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
