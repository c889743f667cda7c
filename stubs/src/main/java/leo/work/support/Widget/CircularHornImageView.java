// Stand-in for leo.work.support's CircularHornImageView (the maker's support library, not served): an image drawn with rounded corners.
package leo.work.support.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircularHornImageView extends AppCompatImageView {

    private final Path path = new Path();

    private final RectF rect = new RectF();

    public CircularHornImageView(Context context) {
        super(context);
    }

    public CircularHornImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularHornImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // corner radius: a tenth of the shorter side
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
