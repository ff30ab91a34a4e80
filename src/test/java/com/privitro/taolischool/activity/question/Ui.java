package com.privitro.taolischool.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

/** Screens opened by a test (destroyed after it, so none stays subscribed to EventBus), clicks and look-ups. */
public class Ui {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A plain activity showing fragment (for fragments whose screen is not testable yet). */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Call from @After. */
    public static void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /**
     * Clicks and runs what the click posted. ButterKnife ignores a click until the previous one's
     * posted re-enable has run, and a test that failed may have left it disabled, so it is re-enabled first.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first TextView under root showing exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The view with the given id that holds the TextView showing text (e.g. a list row). */
    public static View row(View root, String text, int rowId) {
        View v = text(root, text);
        while (v != null && v.getId() != rowId) v = (View) v.getParent();
        return v;
    }
}
