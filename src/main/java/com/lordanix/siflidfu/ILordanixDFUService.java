/*
 * The binder's implementation forwards each method to the service's static starter of the same
 * name, which sends a start intent.
 */
package com.lordanix.siflidfu;

import android.content.Context;

import java.util.ArrayList;

/**
 * What a client bound to LordanixDFUService can start.
 */
public interface ILordanixDFUService {
    void startActionDFUNor(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency);

    void startActionDFUNorExt(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency);

    void startActionDFUNand(Context context, String mac, ArrayList<DFUImagePath> images, int mode, int imageResponseFrequency);
}
