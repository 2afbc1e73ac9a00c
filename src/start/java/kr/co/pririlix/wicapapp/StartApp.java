/*
 * Runs the app once end to end under Robolectric. It starts the local office server, finds the
 * activity that the manifest marks as launcher, and builds it through setup and visible. It then
 * drains the main looper, draws the window into a bitmap and writes it as a PNG. The server is
 * stopped in finally, so a failing step still frees its port.
 */
package kr.co.pririlix.wicapapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.office.OfficeServer;

/**
 * The app's start here (README): the office server stand-in on this machine, and the manifest's launcher
 * activity in Robolectric, which plays the phone. Its screen is saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        OfficeServer office = OfficeServer.start(new File("stubs/office/data.json"));
        try {
            // The intent is limited to this app's package, so resolveActivity returns this app's
            // own launcher and not another installed one.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            // Naming the class makes the intent explicit, so the built activity receives the same
            // intent a launcher tap would send.
            launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

            // The class comes from the manifest entry rather than a compile-time reference, so
            // changing the launcher in the manifest changes what starts here.
            Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(start, launcher).setup().visible().get();
            // Runs work queued on the main thread during startup before the screen is captured.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so the view must already be laid out,
            // which visible() above ensures.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + info.activityInfo.name + "; its screen is target/screen.png");
        } finally {
            office.stop();
        }
    }
}
