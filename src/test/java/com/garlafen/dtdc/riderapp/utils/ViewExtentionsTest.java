/*
 * Checks that an EditText locked with toggleState and then unlocked again ends up focusable in
 * touch mode.
 */
package com.garlafen.dtdc.riderapp.utils;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewExtentionsTest {

    @Test
    public void aFieldLockedAndUnlockedAgainTakesFocusOnATouch() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Locking the field first makes the test cover the re-enable path.
        ViewExtentionsKt.toggleState(field, false);
        ViewExtentionsKt.toggleState(field, true);
        assertTrue(field.isFocusableInTouchMode());
    }
}
