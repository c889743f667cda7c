/*
 * Callback interface that passes a captured map screenshot bitmap back.
 */
package com.evdevan.xunoversea.mibrofit.model.Interface;

import android.graphics.Bitmap;

public interface OnMapShareCallBack {
    void onMapScreenShot(Bitmap bitmap);
}
