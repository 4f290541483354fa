/*
 * Shows a live preview from the back-facing camera through the legacy android.hardware.Camera API
 * and takes a picture when the capture button is tapped. CameraPictureCallback handles the JPEG,
 * and the fragment then waits for a BookingPhotoTakenEvent on EventBus. On success it posts a
 * CameraResultEvent with the photo path and removes itself. On failure it offers one retry and
 * then falls back to manual entry. The single camera field is released on pause, on view
 * destruction and on back press, and it is reopened in onResume if it was released.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import static android.hardware.Camera.Parameters.FOCUS_MODE_AUTO;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.BookingPhotoTakenEvent;
import com.garlafen.dtdc.riderapp.events.CameraResultEvent;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.CameraUtils;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.camera.CameraPictureCallback;
import com.garlafen.dtdc.riderapp.utils.camera.CameraPreview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CameraFragment extends RiderFragment {
    public static final String TAG = "CameraFragment";

    @BindView(R.id.fl_camera_preview)
    FrameLayout cameraPreviewLayout;
    @BindView(R.id.fl_camera_parent)
    FrameLayout cameraPreviewParent;

    private Camera camera;
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Counts failed captures for this instance; it is never reset, so a retry dialog appears only
     * after the first failure.
     */
    private int photoRetryCount = 0;

    /**
     * Retry button of the first failure dialog: reopens the camera, which onBookingPhotoTaken has
     * already released.
     */
    DialogInterface.OnClickListener reAttemptListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            startCamera();
        }
    };

    /**
     * Manual-entry button: posts a failed result with no photo path and closes this screen.
     */
    DialogInterface.OnClickListener manualEntryListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            pushCameraResultEvent(null, false);
        }
    };


    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Forces landscape before inflating. The EventBus subscription is made here rather
            // than in onViewCreated and is removed in onDestroyView.
            switchToLandscape(getRiderActivity());
            if (EventBus.getDefault().isRegistered(this))
                Log.e(TAG, "already registered event bus for " + this);
            else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
            return inflater.inflate(R.layout.fragment_camera, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (getRiderActivity() == null) {
                activity = (RiderActivity) requireActivity();
            }
            unbinder = ButterKnife.bind(this, view);
            startCamera();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Opens the back camera, turns on auto-focus only when the device lists it, sets the preview
     * rotation, then swaps in a new CameraPreview. Clearing the layout first keeps a single
     * preview surface when this runs again from onResume or a retry. Any failure while opening is
     * reported as non-fatal.
     */
    void startCamera() {
        if (CameraUtils.checkCameraHardware(getRiderActivity())) {
            cameraPreviewParent.setVisibility(View.VISIBLE);
            try {
                camera = Camera.open(findBackFacingCamera());
                if (camera.getParameters().getSupportedFocusModes().contains(FOCUS_MODE_AUTO)) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFocusMode(FOCUS_MODE_AUTO);
                    camera.setParameters(parameters);
                }
                camera.setDisplayOrientation(getCameraDisplayOrientation(findBackFacingCamera()));
                CameraPreview cameraPreview = new CameraPreview(getRiderActivity(), camera);
                cameraPreviewLayout.removeAllViews();
                cameraPreviewLayout.addView(cameraPreview);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        } else {
            showToast("Camera not available in phone");
        }
    }

    /**
     * Returns the index of the first camera facing back, or -1 when none does.
     */
    private static int findBackFacingCamera() {
        int cameraId = -1;
        // Search for the back facing camera
        // get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        // for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                Log.d(TAG, "Camera found");
                break;
            }
        }
        return cameraId;
    }

    @Subscribe
    public void onBookingPhotoTaken(BookingPhotoTakenEvent bookingPhotoTakenEvent) {
        try {

            // The camera is stopped and released before anything else, so a retry through
            // startCamera can open it again.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            // Removes the loader that onClick showed before taking the picture.
            RiderUtils.removeLoader(getRiderActivity());
            if (RiderUtils.randomFunc()) {
                pushCameraResultEvent(bookingPhotoTakenEvent.getPhotoPath(), true);
            } else {
                photoRetryCount++;
                // The count reaches 1 on the first failure, which shows the retry dialog; on the
                // second failure it reaches 2, which shows the manual-entry dialog.
                if (photoRetryCount < 2) {
                    RiderUtils.showDialog(getRiderActivity(), "Failed Image Capture", "Image could not be captured, Please retry!!!", reAttemptListner);

                } else {
                    RiderUtils.showDialog(getRiderActivity(), "Failed Image Capture", "Image could not be captured, Please enter manually!!!", manualEntryListener);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Every exit from this screen goes through here: the result is posted first, then
     * onBackPressed releases the camera and removes the fragment.
     */
    private void pushCameraResultEvent(String photoPath, boolean isSuccess) {
        CameraResultEvent cameraResultEvent = new CameraResultEvent();
        cameraResultEvent.setPhotoPath(photoPath);
        cameraResultEvent.setSuccess(isSuccess);
        EventBus.getDefault().post(cameraResultEvent);
        onBackPressed();
    }

    @OnClick(R.id.iv_click_photo)
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // The shutter and raw callbacks are null, so only the JPEG callback runs. It leads
                // to BookingPhotoTakenEvent, where the loader shown here is removed.
                case R.id.iv_click_photo:
                    RiderUtils.showLoader(getRiderActivity());
                    camera.takePicture(null, null, new CameraPictureCallback(getRiderActivity()));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Preview orientation for the given camera, compensating the display rotation.
     */
    public int getCameraDisplayOrientation(int cameraId) {
        int degrees = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getRiderActivity().getWindowManager().getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Adding 360 keeps the value non-negative before the modulo. For example, sensor 90 at
        // rotation 270 gives (90 − 270 + 360) % 360 = 180, and sensor 90 at rotation 90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera that onPause released. The layout check skips this when the view has
        // not been bound yet.
        if (camera == null && cameraPreviewLayout != null) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // The camera is released before removal, so it is not left held after this screen closes.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_complete_business_pickup_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).
                    setCurrentScreen(getActivity(), "Camera Fragment", "CameraFragment");
        }
    }
}
