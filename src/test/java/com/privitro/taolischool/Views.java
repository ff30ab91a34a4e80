package com.privitro.taolischool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;


import java.util.concurrent.TimeUnit;

/**
 * Looks a shown text up in a view tree (rows of lists included).
 */
public class Views {

    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets a frame pass, so changed rows are laid out again (and ButterKnife takes clicks again). */
    public static void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    public static boolean shows(View root, String text) {
        frame();
        return withText(root, text) != null;
    }

    /** Clicks the nearest ancestor that listens for clicks (a tab, a chip). */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Clicks the nearest ancestor with this id (the row a text sits in). */
    public static void clickRow(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        view.performClick();
    }
}
