// Stand-in for Yandex runtime's PlatformGLSurfaceView, the GL surface a real map draws on; the stand-in map draws
// on its MapView, and this surface has no GL thread: a queued event runs at once.
package com.yandex.runtime.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PlatformGLSurfaceView extends GLSurfaceView {

    public PlatformGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
