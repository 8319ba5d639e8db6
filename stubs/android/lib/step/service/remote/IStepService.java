/*
 * Part of the stand-in for the step-counting library (TodayStepCounter, which no registry
 * serves): the step service's bound interface, written by hand in the shape an AIDL compiler
 * gives it. The service runs in the app's own process, so a connection always receives the
 * service's local Stub and asInterface hands it back as it is.
 */
package lib.step.service.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IStepService extends IInterface {

    /** Today's steps. */
    int getCurrentStep() throws RemoteException;

    /** Adds the given number of steps to today's count. */
    void setOffsetStep(int step) throws RemoteException;

    abstract class Stub extends Binder implements IStepService {

        private static final String DESCRIPTOR = "lib.step.service.remote.IStepService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStepService asInterface(IBinder binder) {
            return binder == null ? null : (IStepService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
