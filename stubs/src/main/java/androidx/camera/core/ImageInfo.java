/* Stand-in for androidx.camera:camera-core (refused by the registry here): the metadata of an
 * analysed frame. */
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
