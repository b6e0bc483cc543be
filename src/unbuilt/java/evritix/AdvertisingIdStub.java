/*
 * Binder-side base for the advertising-ID service, declaring a default transaction code of 0.
 */
package evritix;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int DEFAULT_CODE = 0;
}
