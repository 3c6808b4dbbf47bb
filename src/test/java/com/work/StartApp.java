package com.work;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.work.ui.SplashActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.server.StandInServer;

/**
 * Starts the app as its host would: starts the stand-in servers on a free port of this machine,
 * launches SplashActivity under Robolectric against them, prints the view tree (and any dialog's, such as
 * the privacy consent) and saves a screenshot. Run: mvn -q test-compile exec:exec@start [-Dshot=target/screen.png]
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
    public void start() throws Exception {
        // the stand-in servers on this machine, and the app's base-URL setting pointed at them
        StandInServer server = TestServer.get();
        try {
            show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        } finally {
            server.stop();
        }
    }

    private static void show(Activity a) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = a.getWindow().getDecorView();
        dump(root, "");
        // the privacy dialog is a window of its own over the splash
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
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
