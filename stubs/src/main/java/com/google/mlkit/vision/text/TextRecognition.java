/* Stand-in for com.google.mlkit:text-recognition (refused by the registry here): gives the
 * TextRecognizer. */
package com.google.mlkit.vision.text;

public class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer();
    }
}
