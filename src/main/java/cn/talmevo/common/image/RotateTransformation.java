/*
 * Glide BitmapTransformation that rotates each bitmap by a fixed angle in degrees. equals,
 * hashCode and updateDiskCacheKey all derive from the same id string plus degrees. Two instances
 * with equal angles therefore share Glide memory and disk cache entries, and different angles do
 * not.
 */
package cn.talmevo.common.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片旋转
 *
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String id = "cn.talmevo.common.ui.RotateTransformation";
    /**
     * Encoded once with Glide's key charset, so every cache-key update reuses the same bytes.
     */
    private static final byte[] idBytes = id.getBytes(Key.CHARSET);

    private float degrees = 0f;

    public RotateTransformation(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public boolean equals(Object o) {
        // Exact float comparison: 90f matches 90f, but 90f and 90.0001f count as different
        // transformations.
        return (o instanceof RotateTransformation
                && ((RotateTransformation) o).degrees == degrees);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(id.hashCode(), Util.hashCode(degrees));
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        //实现旋转
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // outWidth and outHeight are not used; rotating a 200x100 source by 90 yields 100x200. The
        // filter flag true smooths the result, and the bitmap is created directly rather than
        // taken from the pool.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // Writes the angle as 4 big-endian bytes after the id, so the disk cache key changes with
        // every distinct angle.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
    }
}
