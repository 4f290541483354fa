/*
 * Reports soft-keyboard show and hide events by watching a view's height on each global layout
 * pass; a shrink is read as the keyboard opening and a growth as it closing.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {

    public static void setKeyboardVisibilityListener(final View contentView,
                                                     final KeyboardVisibilityListener keyboardVisibilityListener) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mPreviousHeight;
            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                // mPreviousHeight starts at 0, so the first layout only records a baseline; for
                // example, heights 1800 then 1100 report true, and a return to 1800 then reports
                // false.
                if (mPreviousHeight != 0) {
                    if (mPreviousHeight > newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
                    } else if (mPreviousHeight < newHeight) {
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                    } else {
                        // No change
                    }
                }
                mPreviousHeight = newHeight;
            }
        });
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }
}
