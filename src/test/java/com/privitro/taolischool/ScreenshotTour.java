/*
 * Follows the launcher path under Robolectric with native graphics. It accepts the policy dialog,
 * lets the welcome countdown run, logs in through the second login tab, then opens each bottom tab
 * of MainActivity and saves a screenshot at each step. At each hand-off, the Intent the current
 * activity started is read from its shadow and used to build the next controller. Screens are
 * drawn by hand onto a fixed-size bitmap, with a dialog drawn centred over a dimmed copy, because
 * the dialog has its own window apart from the activity's.
 */
package com.privitro.taolischool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.activity.welcome.WelcomeActivity;
import com.privitro.taolischool.util.update.UpdateBaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app as a new user meets it, from the launcher: Welcome with the policy dialog, agree, the splash
 * countdown, Login (seed account), Main and its tabs. A PNG of each screen goes to target/screenshots.
 * Run by name: mvn -q test -Dtest=ScreenshotTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTour {
    /**
     * Every screenshot uses this size, whatever display Robolectric is configured with.
     */
    private static final int W = 480, H = 800;

    @Test
    public void tour() throws Exception {
        TestSupport.backend();
        File[] old = new File("target/screenshots").listFiles();
        // Old PNGs are removed so the folder holds only this run's shots; listFiles returns null
        // when the folder does not exist yet.
        if (old != null) for (File f : old) f.delete();
        ShadowEnvironment.addExternalDir("sdcard");   // the device's shared storage (the update check looks at it)
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest's launcher entry no longer points at WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        // The policy dialog is the most recent dialog shown during setup().
        Dialog policy = ShadowDialog.getLatestDialog();
        shot(welcome.get(), policy, "01-welcome-policy");
        policy.findViewById(R.id.tv_argee).performClick();
        TextView version = welcome.get().findViewById(R.id.tv_version);
        // The condition waited on is that the version TextView holds some text.
        TestSupport.await(() -> version.length() > 0);
        settle();
        shot(welcome.get(), null, "02-welcome");
        // Each idle advances the paused main looper's clock by one second and runs what falls due,
        // four seconds in all.
        for (int i = 0; i < 4; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // 3-2-1
        Intent next = next(welcome.get(), LoginActivity.class);
        // The welcome activity is taken through the rest of its lifecycle before the login
        // activity is built.
        welcome.pause().stop().destroy();

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity l = login.get();
        shot(l, null, "03-login");
        ((ViewGroup) ((ViewGroup) l.findViewById(R.id.tab_login)).getChildAt(0)).getChildAt(1).performClick();
        ((EditText) l.findViewById(R.id.et_loginPhone)).setText("13800000000");
        ((EditText) l.findViewById(R.id.edit_pwd)).setText("123456");
        l.findViewById(R.id.img_agree).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife takes the next click once the looper has run
        shot(l, null, "04-login-account");
        l.findViewById(R.id.tv_login).performClick();
        // Login counts as done once the activity finishes itself, after which its started Intent
        // is checked.
        TestSupport.await(l::isFinishing);
        next = next(l, MainActivity.class);
        login.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ViewGroup tabs = main.get().findViewById(R.id.easy_radio_group);
        // Names follow the order of the tab group's children and are used only in file names.
        String[] names = {"home", "course", "live", "questions", "mine"};
        TestSupport.await(() -> update() != null);   // the stand-in backend offers a newer version
        settle();
        // The update dialog is captured over the main screen, then cancelled so the tab shots show
        // no dialog.
        shot(main.get(), update(), "05-main-update");
        update().cancel();
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            settle();
            // Numbering continues after 05, giving 06-main-home through 10-main-mine.
            shot(main.get(), null, String.format("%02d-main-%s", 6 + i, names[i]));
        }
    }

    private static Dialog update() {
        // Scans every dialog shown so far but returns only an UpdateBaseDialog that is still
        // showing, so once cancelled it yields null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateBaseDialog && d.isShowing()) return d;
        return null;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the Intent off the shadow's queue; if nothing was started
        // it returns null, and getComponent then throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Lets answers and images arrive (io threads post to the main looper). */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idle plus a 50 ms sleep give background threads about one second to
        // post to the main looper.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The last idle runs whatever arrived during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    private static void shot(Activity activity, Dialog dialog, String name) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the full 480 by 800 before layout and draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
        root.draw(canvas);
        if (dialog != null) {
            // Alpha 0x99 is 153 of 255, about 60% opaque black over the screen.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            View d = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog pick its own size up to the screen. It is laid out at the
            // origin and moved into place by the translate.
            d.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            canvas.save();
            // Centres the dialog: one that is 400 by 300 is shifted by (40, 250).
            canvas.translate((W - d.getWidth()) / 2f, (H - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false when encoding fails, which fails the test instead of leaving
            // an empty file.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
    }
}
