/* Stand-in for androidx.camera:camera-lifecycle (refused by the registry here): binds use cases to
 * a camera for a lifecycle. The cameras are the device's, as the platform CameraManager lists them
 * (none under the host here, so binding fails as CameraX does when no camera matches). */
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike CameraX, binding here opens no camera and ignores the lifecycle owner. It records the use
 * cases and returns a camera whose control switches the torch straight through
 * CameraManager.setTorchMode for the chosen camera id, and unbindAll only forgets the recorded use
 * cases.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider sInstance;

    private final CameraManager mCameraManager;
    private final List<UseCase> mBound = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(
            Context context) {
        if (sInstance == null) {
            sInstance = new ProcessCameraProvider(context.getApplicationContext());
        }
        // The future is already complete here, while in CameraX it completes once the provider has
        // initialised.
        return Futures.immediateFuture(sInstance);
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return findCameraId(cameraSelector) != null;
    }

    /**
     * Binds the use cases to the camera the selector picks; throws IllegalArgumentException when
     * the device has no such camera.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCase... useCases) {
        final String cameraId = findCameraId(cameraSelector);
        if (cameraId == null) {
            throw new IllegalArgumentException(
                    "Provided camera selector unable to resolve a camera for the given use case");
        }
        for (UseCase useCase : useCases) {
            if (useCase != null && !mBound.contains(useCase)) {
                mBound.add(useCase);
            }
        }
        final CameraControl control = torch -> {
            try {
                mCameraManager.setTorchMode(cameraId, torch);
                return Futures.immediateFuture(null);
            } catch (CameraAccessException | IllegalArgumentException e) {
                return Futures.immediateFailedFuture(e);
            }
        };
        return () -> control;
    }

    public void unbindAll() {
        mBound.clear();
    }

    private String findCameraId(CameraSelector cameraSelector) {
        if (mCameraManager == null) {
            return null;
        }
        try {
            String[] ids = mCameraManager.getCameraIdList();
            for (String id : Arrays.asList(ids)) {
                Integer wanted = cameraSelector.getLensFacing();
                if (wanted == null) {
                    return id;
                }
                Integer facing = mCameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.LENS_FACING);
                if (facing != null && toLensFacing(facing) == wanted) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static int toLensFacing(int cameraCharacteristicsFacing) {
        return cameraCharacteristicsFacing == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
    }
}
