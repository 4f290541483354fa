/* Stand-in for androidx.camera:camera-core (refused by the registry here): which camera to use,
 * by lens facing. */
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_BACK).build();

    private final Integer mLensFacing;

    CameraSelector(Integer lensFacing) {
        mLensFacing = lensFacing;
    }

    /** The lens facing asked for, or null when any camera will do. */
    public Integer getLensFacing() {
        return mLensFacing;
    }

    public static final class Builder {
        private Integer mLensFacing;

        public Builder requireLensFacing(int lensFacing) {
            mLensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(mLensFacing);
        }
    }
}
