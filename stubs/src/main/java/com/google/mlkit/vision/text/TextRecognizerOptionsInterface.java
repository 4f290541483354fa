/* Stand-in for com.google.mlkit:text-recognition (refused by the registry here): the options type
 * that TextRecognition.getClient takes. */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
