/*
 * A single Robolectric run that builds the home activity through its full start-up, draws its
 * window into a bitmap and writes that bitmap out as a PNG.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as the launcher would (the manifest creates
 * MyApplctionTolbucket), and renders the home screen to target/home.png. Not one of the tests:
 * README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The qualifiers give a 360 by 640 dp screen at xhdpi, which is two pixels per dp, so the
     * bitmap is 720 by 1280 pixels. Native graphics mode makes the draw produce real pixels.
     */
    @Test
    public void start() throws Exception {
        // setup runs create, start and resume and makes the window visible, so the decor view has
        // been measured before its size is read.
        HomeActivityTolbucket activity = Robolectric.buildActivity(HomeActivityTolbucket.class).setup().get();
        View decorView = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute only so the printed path
        // is complete.
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen rendered to " + png);
    }
}
