/*
 * Crops the centre square of the bitmap, then paints it through a circular shader onto a new
 * bitmap of that size and returns it.
 */
package com.elrizo.customer.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to the largest centred circle, as used for driver
 * and contact photos.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The circle's diameter is the shorter side; a 300x200 source gives size 200, x 50 and y
        // 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when the crop covers it all, and recycling
        // it then would destroy the pixels still needed.
        if (squared != source) {
            source.recycle();
        }

        Bitmap circle = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        // The circle holds its own pixels, so the square copy can go once drawn.
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso puts this key in its cache key; it is constant because the result depends on
        // nothing but the source.
        return "circle";
    }
}
