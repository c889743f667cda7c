// Stand-in for Yandex MapKit's MapView: a plain view that draws the map's objects on a ground colour and
// reports taps as map taps. Its first child is the GL surface a snapshot reads, as on the real map.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {

    private final MapWindow mapWindow = new MapWindow(this);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        addView(new com.yandex.runtime.view.PlatformGLSurfaceView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mapWindow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mapWindow.getMap().tap(mapWindow.screenToWorld(new ScreenPoint(event.getX(), event.getY())));
        }
        return true;
    }
}
