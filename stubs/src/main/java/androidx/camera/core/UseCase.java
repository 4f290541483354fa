/* Stand-in for androidx.camera:camera-core (refused by the registry here): the base of the use
 * cases bound to a camera. */
package androidx.camera.core;

public abstract class UseCase {
    private final int mTargetRotation;

    UseCase(int targetRotation) {
        mTargetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return mTargetRotation;
    }
}
