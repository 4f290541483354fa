/* Stand-in for androidx.camera:camera-core (refused by the registry here): a frame handed to an
 * ImageAnalysis.Analyzer. */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    Image getImage();

    ImageInfo getImageInfo();
}
