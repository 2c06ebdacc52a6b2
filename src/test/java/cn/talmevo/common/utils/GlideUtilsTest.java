package cn.talmevo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.talmevo.common.R;
import cn.talmevo.common.base.BaseApplication;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideUtilsTest {

    private Context context;
    /** 40x20 picture: left half red, right half blue. */
    private File picture;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        picture = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private ImageView newView() {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    /** Waits for Glide's worker threads and hands their result to the view on the main thread. */
    private static Bitmap loaded(ImageView view) throws InterruptedException {
        Request request = new DrawableImageViewTarget(view).getRequest();
        for (int i = 0; i < 500 && !request.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap placeholderOf(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void loadsPlainCircleAndRoundedImages() throws Exception {
        ImageView plain = newView();
        GlideUtils.loadImage(plain, picture);
        Bitmap bitmap = loaded(plain);
        assertEquals(2.0, bitmap.getWidth() / (double) bitmap.getHeight(), 0.01);
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1));

        ImageView circle = newView();
        GlideUtils.loadCircleImage(circle, picture);
        bitmap = loaded(circle);
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2));

        ImageView round = newView();
        GlideUtils.loadRoundImage(round, picture, 8);
        bitmap = loaded(round);
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(Color.RED, bitmap.getPixel(8, bitmap.getHeight() / 2));
        assertEquals(Color.BLUE, bitmap.getPixel(bitmap.getWidth() - 9, bitmap.getHeight() / 2));
    }

    @Test
    public void rotatesTheImage() throws Exception {
        ImageView view = newView();
        GlideUtils.loadRotateImage(context, view, picture, 90f);
        Bitmap bitmap = loaded(view);

        assertEquals(2.0, bitmap.getHeight() / (double) bitmap.getWidth(), 0.01);
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 1));
    }

    @Test
    public void emptyUrlKeepsThePlaceholder() throws Exception {
        ImageView circle = newView();
        GlideUtils.loadCircleImage(circle, "");
        ImageView icon = newView();
        GlideUtils.loadRoundImage(icon, null, 8);
        ImageView background = newView();
        GlideUtils.loadImage(background, "");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(Color.rgb(0x90, 0x90, 0x90), placeholderOf(circle.getDrawable()).getPixel(24, 24));
        assertEquals(Color.rgb(0xB0, 0xB0, 0xB0), placeholderOf(icon.getDrawable()).getPixel(0, 0));
        assertEquals(Color.rgb(0xE0, 0xE0, 0xE0), placeholderOf(background.getDrawable()).getPixel(0, 0));
        GlideUtils.loadImage(null, "");
    }
}
