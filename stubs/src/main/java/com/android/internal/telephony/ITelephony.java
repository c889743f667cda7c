// Stand-in for the hidden ITelephony AIDL interface (older Android), which PhoneUtil reaches by reflection.
package com.android.internal.telephony;

import android.os.RemoteException;

public interface ITelephony {

    boolean endCall() throws RemoteException;
}
