/*
 * Wraps Glide image loading for ImageViews and bitmaps: each method builds a request from a
 * source, a placeholder and optional transforms, then sends it into a view or a target. Methods
 * that take no Context load through the application instance, so those requests follow the
 * application's lifecycle rather than a screen's. Circle and rounded-corner options are built once
 * and kept in a shared static array keyed by int, so later calls reuse them. The ImageView loaders
 * return early on a null view and log, rather than rethrow, any exception raised while building
 * the request.
 */
package cn.talmevo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.collection.SparseArrayCompat;

import cn.talmevo.common.R;
import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.common.image.RotateTransformation;
import cn.talmevo.third.xlog.xLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 *  功能：图像加载工具
 */
public class GlideUtils {

    /**
     * Log tag for each error written by the catch blocks below.
     */
    private static final String TAG = "GlideUtils";
    //缓存glide 的load options
    static SparseArrayCompat<RequestOptions> optionArray = new SparseArrayCompat<>();
    //option 缓存id
    private static final int CircleTAG = 99;
    private static final int CircleWithBorderTAG = 1001;

    /**
     * Delegates with the flag set to true. Like the three-argument form, it blocks the caller
     * until the bitmap is ready or the load fails.
     */
    public static Bitmap getBitmapForUrl(String iconUrl, int defaultRes) {
        return getBitmapForUrl(iconUrl, defaultRes, true);
    }
    public static void loadCircleImage(ImageView view, Object url) {
        if (view == null) {
            return;
        }
        try {
            // The circle-crop option is created on the first call and stored under CircleTAG, so
            // later calls fetch the same instance instead of building a new one.
            RequestOptions option = optionArray.get(CircleTAG);
            if (option == null) {
                option = RequestOptions.circleCropTransform();
                optionArray.put(CircleTAG, option);
            }
            // The application instance is used as the context, so the request is not cleared when
            // a screen stops. The circle placeholder shows until the image is ready.
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .placeholder(R.drawable.xng_placeholder_circle_icon)
                    .apply(option)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadCircleImage error:" + e.toString());
        }
    }

    public static void loadImage(ImageView view, Object url) {
        if (view == null) {
            return;
        }
        try {
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .placeholder(R.drawable.xng_place_holder_bg)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadImage error:" + e.toString());
        }
    }

    public static void loadImageDefaultHolder(ImageView view, Object url) {
        if (view == null) {
            return;
        }
        try {
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadImageDefaultHolder error:" + e.toString());
        }
    }

    /**
     * Same as loadImage but sets no placeholder drawable.
     */
    public static void loadImagePlayer(ImageView view, Object url) {
        if (view == null) {
            return;
        }
        try {
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadImage error:" + e.toString());
        }
    }

    public static void loadRotateImage(Context context, ImageView view, Object url, float rotate) {
        if (view == null || context == null) {
            return;
        }
        try {
            // Unlike loadRoundRotateImage, this adds the rotation transform for any angle,
            // including zero or negative values.
            Glide.with(context)
                    .load(url)
                    .transform(new RotateTransformation(rotate))
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadRotateImage error:" + e.toString());
        }
    }

    /**
     * Loads through the application instance. See the four-argument overload for how the option is
     * cached per value.
     */
    public static void loadRoundImage(ImageView view, Object url, int dp) {
        loadRoundImage(BaseApplication.getInstance(), view, url, dp);
    }

    /**
     * Delegates without center crop, so only corner rounding and, for a positive angle, rotation
     * are applied.
     */
    public static void loadRoundRotateImage(Context context, ImageView view, Object url, float rotate, int dp) {
        loadRoundRotateImage(context, view, url, rotate, dp, false);
    }


    public static void loadThumbnail(Context context, String url, float thumbnail, ImageView view) {
        if (view == null) {
            return;
        }
        try {
            // thumbnail asks Glide for a scaled copy alongside the full image. A value of 0.25
            // requests one at a quarter of the target size, which is shown until the full load
            // finishes.
            Glide.with(context)
                    .load(url)
                    .thumbnail(thumbnail)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadThumbnail error:" + e.toString());
        }
    }

    public static Bitmap getBitmapForUrl(String iconUrl, int defaultRes, boolean skipMemoryCache) {
        // A null or empty URL returns null at once, without starting a request.
        if (TextUtils.isEmpty(iconUrl)) {
            return null;
        }
        try {
            // submit().get() blocks the calling thread until decoding ends. defaultRes is used as
            // both target width and height, so 120 asks for a bitmap sized for a 120 by 120
            // target. Any failure, including an interrupted wait, is logged and falls through to
            // return null.
            return Glide.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(iconUrl)
                    .skipMemoryCache(!skipMemoryCache)
                    .override(defaultRes, defaultRes)
                    .submit()
                    .get();
        } catch (Exception e) {
            xLog.e(TAG, "getBitmapForUrl error:" + e.toString());
        }
        return null;
    }

    public static void loadRoundImage(Context context, ImageView view, Object url, int dp) {
        if (view == null) {
            return;
        }
        try {
            // Options are cached per value of dp. The first call with 8 builds a RoundedCorners(8)
            // option sized to 300 by 300 and stores it under key 8; every later call with 8 reuses
            // it. RoundedCorners treats the value as a pixel radius.
            RequestOptions option = optionArray.get(dp);
            if (option == null) {
                option = RequestOptions.bitmapTransform(new RoundedCorners(dp)).override(300, 300);
                optionArray.put(dp, option);
            }
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .apply(option)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadRoundImage error:" + e.toString());
        }
    }

    /**
     * 加载圆角和旋转图片
     */
    public static void loadRoundRotateImage(Context context, ImageView view, Object url, float rotate, int dp, boolean centerCrop) {
        if (view == null) {
            return;
        }
        try {
            // Each transform call alters this fresh option in place, so its return value can be
            // ignored. Transforms run in the listed order: crop first, then corners, then
            // rotation, so rotation acts on the already rounded image.
            BaseRequestOptions<RequestOptions> option = new RequestOptions();
            if (centerCrop) {
                // Only a positive angle adds rotation, so 0 or -90 leaves the image unrotated.
                if (rotate > 0.0f) {
                    option.transform(new CenterCrop(), new RoundedCorners(dp), new RotateTransformation(rotate));
                } else {
                    option.transform(new CenterCrop(), new RoundedCorners(dp));
                }
            } else {
                if (rotate > 0.0f) {
                    option.transform(new RoundedCorners(dp), new RotateTransformation(rotate));
                } else {
                    option.transform(new RoundedCorners(dp));
                }
            }
            // The caller's context ties this request to that component's lifecycle instead of the
            // application's.
            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadRoundRotateImage error:" + e.toString());
        }
    }


    /**
     * defaultRes serves as both placeholder and error image, so a failed load leaves the same
     * drawable that was shown while loading.
     */
    public static void loadImage(ImageView view, String url, int defaultRes) {
        if (view == null) {
            return;
        }
        try {
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .error(defaultRes)
                    .placeholder(defaultRes)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadImage error:" + e.toString());
        }

    }

    /**
     * No view is involved: the decoded bitmap is delivered to loadTarget. An empty URL returns
     * without notifying the target. Unlike the other loaders, exceptions from building the request
     * reach the caller.
     */
    public static void getBitmapForUrl(final Context ctx, final String iconUrl, final SimpleTarget<Bitmap> loadTarget) {
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        Glide.with(ctx)
                .asBitmap()
                .load(iconUrl)
                .into(loadTarget);
    }

    /**
     * Same as the other loadRotateImage, but with a caller-supplied placeholder drawable instead
     * of the bundled icon.
     */
    public static void loadRotateImage(Context context, ImageView view, Drawable drawable, Object url, float rotate) {
        if (view == null || context == null) {
            return;
        }
        try {
            Glide.with(context)
                    .load(url)
                    .transform(new RotateTransformation(rotate))
                    .placeholder(drawable)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadRotateImage error:" + e.toString());
        }
    }

    /**
     * Variant of loadImage that binds the request to the given context instead of the application
     * instance.
     */
    public static void loadImage(Context context, ImageView view, Object url) {
        if (view == null) {
            return;
        }
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.xng_place_holder_bg)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadImage error:" + e.toString());
        }
    }


    /**
     * 加载圆角 并 旋转图片
     */
    public static void loadRoundRotateImage(Context context, ImageView view, Object url, float rotate, int dp, boolean centerCrop, int width, int height) {
        if (view == null ) {
            return;
        }
        try {
            BaseRequestOptions<RequestOptions> option = new RequestOptions();
            // override sets the target size before any transform is added. With centerCrop set, a
            // width of 200 and a height of 100 yield a 200 by 100 image before its corners are
            // rounded.
            option.override (width, height);

            if (centerCrop) {
                if (rotate > 0.0f) {
                    option.transform(new CenterCrop(), new RoundedCorners(dp), new RotateTransformation(rotate));
                } else {
                    option.transform(new CenterCrop(), new RoundedCorners(dp));
                }
            } else {
                // Same rule as above: rotation is added only for a positive angle, after the
                // corners are rounded.
                if (rotate > 0.0f) {
                    option.transform(new RoundedCorners(dp), new RotateTransformation(rotate));
                } else {
                    option.transform(new RoundedCorners(dp));
                }
            }
            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(view);
        } catch (Exception e) {
            xLog.e(TAG, "loadRoundRotateImage error:" + e.toString());
        }
    }
}
