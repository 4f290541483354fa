/* Stand-in for androidx.camera:camera-core (refused by the registry here): the control of a bound
 * camera (the torch). */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
