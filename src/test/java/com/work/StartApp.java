package com.work;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: launches SplashActivity under Robolectric, prints the view
 * tree and saves a screenshot. Run: mvn -q test-compile exec:exec@start [-Dshot=target/screen.png]
 * (surefire skips it: the class name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // TEMPORARY: by name while SplashActivity is on pom.xml's exclude list
        Class<? extends Activity> splash = (Class<? extends Activity>) Class.forName("com.work.ui.SplashActivity");
        Activity a = Robolectric.buildActivity(splash).setup().get();
        View root = a.getWindow().getDecorView();
        dump(root, "");
        String shot = System.getProperty("shot", "target/screen.png");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream(shot)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + shot);
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
