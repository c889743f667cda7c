// Stand-in for Yandex runtime's PlatformGLSurfaceView, the GL surface a real map draws on (the stand-in map has none).
package com.yandex.runtime.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PlatformGLSurfaceView extends GLSurfaceView {

    public PlatformGLSurfaceView(Context context) {
        super(context);
    }
}
