/* Stand-in for com.google.mlkit:text-recognition (refused by the registry here): the text found in
 * an image, as blocks. */
package com.google.mlkit.vision.text;

import java.util.Collections;
import java.util.List;

public class Text {
    private final String mText;
    private final List<TextBlock> mTextBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        mText = text;
        mTextBlocks = Collections.unmodifiableList(textBlocks);
    }

    public String getText() {
        return mText;
    }

    public List<TextBlock> getTextBlocks() {
        return mTextBlocks;
    }

    public static class TextBlock {
        private final String mText;

        public TextBlock(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }
}
