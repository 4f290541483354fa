/* Stand-in for androidx.camera:camera-core (refused by the registry here): the preview use case;
 * it hands frames to the surface provider of a PreviewView while a camera is bound (none here). */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider mSurfaceProvider;

    Preview(int targetRotation) {
        super(targetRotation);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        mSurfaceProvider = surfaceProvider;
    }

    /** Where the preview frames are drawn (a PreviewView's provider). */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        private int mTargetRotation;

        public Builder setTargetRotation(int rotation) {
            mTargetRotation = rotation;
            return this;
        }

        public Preview build() {
            return new Preview(mTargetRotation);
        }
    }
}
