// Stands in for android-gif-drawable's GifDrawable, whose GIF decoder is a native Android library that the JVM host
// (Robolectric) cannot load: it shows the GIF's first frame as the platform decodes it, and keeps the play state.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private boolean running;
    private boolean recycled;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) throw new IOException("cannot decode " + res.getResourceName(id));
        return frame;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        running = false;
        recycled = true;
        getBitmap().recycle();
    }
}
