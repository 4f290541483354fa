/* Stand-in for androidx.camera:camera-core (refused by the registry here): the analysis use case;
 * a bound camera would hand each frame to the analyzer on the given executor (no camera here). */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private Executor mExecutor;
    private Analyzer mAnalyzer;

    ImageAnalysis(int targetRotation) {
        super(targetRotation);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            mExecutor = executor;
            mAnalyzer = analyzer;
        }
    }

    public void clearAnalyzer() {
        synchronized (this) {
            mExecutor = null;
            mAnalyzer = null;
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int mTargetRotation;

        public Builder setTargetRotation(int rotation) {
            mTargetRotation = rotation;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(mTargetRotation);
        }
    }
}
