/*
 * Checks that `GlideUtils` cuts loaded pictures to the requested corners by reading real pixel
 * alpha, which is why Robolectric runs with `NATIVE` graphics. Each check writes a 60×60 red PNG
 * to a temporary file and shows a 120×120 center-cropped `ImageView`. It loads the file into that
 * view with one corner option, then polls the main looper until a bitmap 120 px wide is shown. An
 * alpha of 0 at a corner pixel means it was cut, and 255 means it was kept.
 */
package cn.pelvimex.kjyj.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

/** Row and banner pictures are cut to the corners their screens ask for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImagesTest {

    /**
     * JUnit builds a new test instance, and so a new activity, for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ImageView shownImage() {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        activity.setContentView(view, new FrameLayout.LayoutParams(120, 120));
        // Idling the main looper lets the view be laid out at 120×120 before a picture is loaded
        // into it.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private Bitmap loaded(ImageView view) throws Exception {
        // Polls up to 200 times with 20 ms sleeps, about 4 s in total. It waits for a bitmap
        // matching the view's 120 px width, not just any drawable.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 120) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the picture never loaded");
    }

    private String pictureFile() throws Exception {
        // 60 px is smaller than the view, so the loaded picture is scaled up to 120 before it is
        // cut.
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = File.createTempFile("room", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void theCornerTypeAndRadiusGivenAreCut() throws Exception {
        ImageView left = shownImage();
        GlideUtils.getInstance().loadCornerImage(activity, left, pictureFile(), R.mipmap.room_default1, CornerType.LEFT);
        Bitmap leftCut = loaded(left);
        // A left cut makes both left corners transparent while the top-right corner stays opaque.
        assertEquals(0, Color.alpha(leftCut.getPixel(0, 0)));
        assertEquals(0, Color.alpha(leftCut.getPixel(0, 119)));
        assertEquals(255, Color.alpha(leftCut.getPixel(119, 0)));

        ImageView wide = shownImage();
        GlideUtils.getInstance().loadCornerImage(activity, wide, pictureFile(), R.mipmap.room_default1, CornerType.ALL, 40);
        Bitmap wideCut = loaded(wide);
        // With a radius of 40, the pixel (6,6) lies inside the cut-off corner, while the top
        // edge's middle (60,0) stays opaque.
        assertEquals(0, Color.alpha(wideCut.getPixel(6, 6)));
        assertEquals(255, Color.alpha(wideCut.getPixel(60, 0)));

        ImageView top = shownImage();
        GlideUtils.getInstance().loadImageTopCir(activity, pictureFile(), top, R.mipmap.room_default1);
        Bitmap topCut = loaded(top);
        // A top-only cut clears the top-right corner but leaves the bottom-right one opaque.
        assertEquals(0, Color.alpha(topCut.getPixel(119, 0)));
        assertEquals(255, Color.alpha(topCut.getPixel(119, 119)));
    }
}
