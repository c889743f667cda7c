package com.evdevan.module.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.base.info.AppPath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots of views, saving bitmaps, and the device picture's height.
 */
public class ImageUtils {

    /** saves bitmap as a JPEG dir/fileName; its path, or null when it can't be written */
    public static String saveBitMap(Bitmap bitmap, String fileName, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** the whole content of the scroll view, on backgroundColor; null when it has no size */
    public static Bitmap shotScrollView(ViewGroup scrollView, int backgroundColor) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        if (scrollView.getWidth() <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** gives view the height of the dimension dimenId and returns it (px) */
    public static int setDeviceBgHeight(Context context, int deviceType, View view, int dimenId) {
        int height = context.getResources().getDimensionPixelSize(dimenId);
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        return height;
    }

    /** saves bitmap as a JPEG in the app's image cache */
    public static String saveBitMap(Bitmap bitmap, String fileName) {
        return saveBitMap(bitmap, fileName, AppPath.getAppImageCache());
    }

    public static Bitmap shotScrollView(ViewGroup scrollView) {
        return shotScrollView(scrollView, Color.WHITE);
    }

    /** the scroll view's content drawn from its first child, on backgroundColor */
    public static Bitmap shotScrollView2(ViewGroup scrollView, int backgroundColor) {
        if (scrollView.getChildCount() == 0) return null;
        View child = scrollView.getChildAt(0);
        if (child.getWidth() <= 0 || child.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        child.draw(canvas);
        return bitmap;
    }

    /** every row of the list, one under the other, on white */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || view.getWidth() <= 0) return null;
        int width = view.getWidth();
        java.util.List<Bitmap> rows = new java.util.ArrayList<>();
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            if (item.getMeasuredHeight() <= 0) continue;
            Bitmap row = Bitmap.createBitmap(width, item.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            item.draw(new Canvas(row));
            rows.add(row);
            height += row.getHeight();
        }
        if (height == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap row : rows) {
            canvas.drawBitmap(row, 0, top, null);
            top += row.getHeight();
        }
        return bitmap;
    }

    /** draws the view as it is shown and saves it as a JPEG in the app's image cache; its path */
    public static String viewSaveToImage(View view, String fileName) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return saveBitMap(bitmap, fileName);
    }
}
