package com.telrirel.solution;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds controls by the text they show and taps them, as a user does. */
final class Ui {
    private Ui() {
    }

    static void click(View root, String text) {
        List<View> controls = all(root, text);
        assertFalse("no control shows " + text, controls.isEmpty());
        controls.get(0).performClick();
    }

    /** Every view under root that shows the text, in layout order. */
    static List<View> all(View root, String text) {
        List<View> found = new ArrayList<View>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }
}
