/*
 * Checks that ImageViewActivity, opened with a photo's id, section code and name, fetches the
 * photo from the office server, shows it in its ImageView and puts the name in the action bar
 * title.
 */
package kr.co.pririlix.wicapapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewActivityTest {

    @Test
    public void downloadedPhotoReachesTheImageView() throws Exception {
        Office.start();
        Intent intent = new Intent().putExtra("opertId", "P002").putExtra("opertSeCode", "INSTL").putExtra("opertNm", "단자함");
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();

        ImageView imageView = activity.findViewById(R.id.image_view_opert);
        // The image arrives asynchronously. The loop polls up to 100 times at 50 ms, about five
        // seconds in all, and idles the main looper each time so posted results reach the view. It
        // stops as soon as a drawable is set.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Comparing one pixel proves the downloaded content was drawn, not just that some drawable
        // was set.
        assertEquals(Color.parseColor("#2E7D32"), bitmap.getPixel(10, 10));
        assertEquals("단자함", activity.getSupportActionBar().getTitle());
    }
}
