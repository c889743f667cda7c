// Stand-in for Yandex MapKit's PlacemarkMapObject: a marker with an icon or a view.
package com.yandex.mapkit.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {

    private Point geometry;
    private ImageProvider icon;
    private ViewProvider view;

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }

    public void setView(ViewProvider view) {
        this.view = view;
    }

    /**
     * MapKit draws placemarks in its own renderer, but this stub paints them on the MapView
     * canvas: a view bottom-centred on the point, else the icon centred, else a red dot of radius
     * 8.
     */
    @Override
    void draw(Canvas canvas, MapWindow window, Paint paint) {
        if (geometry == null) return;
        ScreenPoint at = window.worldToScreen(geometry);
        if (view != null) {
            View shown = view.getView();
            shown.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
            canvas.save();
            canvas.translate(at.getX() - shown.getWidth() / 2f, at.getY() - shown.getHeight());
            shown.draw(canvas);
            canvas.restore();
        } else if (icon != null && icon.getImage() != null) {
            canvas.drawBitmap(icon.getImage(), at.getX() - icon.getImage().getWidth() / 2f,
                    at.getY() - icon.getImage().getHeight() / 2f, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(at.getX(), at.getY(), 8, paint);
        }
    }
}
