/* Stand-in for androidx.camera:camera-core (refused by the registry here): the camera that
 * ProcessCameraProvider.bindToLifecycle returns. */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
