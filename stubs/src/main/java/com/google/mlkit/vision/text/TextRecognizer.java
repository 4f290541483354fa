/* Stand-in for com.google.mlkit:text-recognition (refused by the registry here). The on-device
 * recognition model is not rebuilt: every image answers, through a Task as in ML Kit, with a Text
 * that has no blocks. */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;

public class TextRecognizer implements Closeable {
    private boolean mClosed;

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (mClosed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        return Tasks.forResult(new Text("", Collections.emptyList()));
    }

    @Override
    public void close() {
        mClosed = true;
    }
}
