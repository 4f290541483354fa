/*
 * Turns on the print option and gives Robolectric's camera service one back-facing camera. On the
 * print screen it feeds the scanner's analyzer a synthetic frame holding a Code 128 barcode. It
 * then checks that the decoded value is shown and that the label-download toast follows.
 * cameraSees reaches, through reflection, the ImageAnalysis the scanner keeps in a static field
 * and calls its analyzer on its executor, so no real camera pipeline runs.
 */
package io.garlafen.scanninglib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.garlafen.backend.BackendServer;
import com.garlafen.dtdc.riderapp.AppDriver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ScannerModuleTest {

    /** The label's Code 128 barcode, seen by the phone's back camera, is read into the print screen. */
    @Test
    public void aBarcodeTheCameraSeesIsDecodedForTheScreen() throws Exception {
        // Written to the backend state before AppDriver.onDuty(), so the app starts with the
        // setting.
        BackendServer.state().getAsJsonObject("app_settings").addProperty("show_print_option_on_landing", true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Registered under id 0 before the app starts, so a back-facing lens is present when the
        // scanner looks for a camera.
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        try (AppDriver app = AppDriver.onDuty()) {
            app.tapRow("rv_landing", "Print");
            app.tap("tv_firebase_scan_click_anywhere");
            // cameraSees only posts the analysis to the executor. The wait below lets it run and
            // lets the result reach the screen.
            cameraSees("D1000001");
            app.waitUntil(() -> app.texts().contains("D1000001"));
            app.tap("bt_scan_and_print_label");
            app.waitUntil(() -> "Label_D1000001.pdf Downloaded Successfully".equals(app.toast()));
        }
    }

    /**
     * The camera hands the analysis use case the scanner bound a frame showing the value as a
     * Code 128 barcode (the luminance plane of a YUV_420_888 frame), on the use case's executor.
     */
    private static void cameraSees(String value) throws Exception {
        // 480 by 120 is only the requested size. The writer can widen the matrix to fit the code,
        // so width and height are read back from it.
        BitMatrix bars = new Code128Writer().encode(value, BarcodeFormat.CODE_128, 480, 120);
        int width = bars.getWidth(), height = bars.getHeight();
        ByteBuffer luminance = ByteBuffer.allocate(width * height);
        for (int y = 0; y < height; y++) {
            // Bars become 0 (black) and gaps 255 (white), one byte per pixel, with row y starting
            // at y * width. This matches a row stride of width and a pixel stride of 1.
            for (int x = 0; x < width; x++) luminance.put(y * width + x, bars.get(x, y) ? 0 : (byte) 255);
        }
        // Only a luminance plane is supplied, although YUV_420_888 frames normally have three. The
        // frame therefore serves only an analyzer that reads plane 0 alone.
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return width; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return luminance; }
        };
        Image frame = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
            @Override public void close() { }
        };
        ImageProxy proxy = new ImageProxy() {
            // close() does nothing, so the buffers stay readable however the analyzer handles the
            // proxy.
            @Override public void close() { }
            @Override public Image getImage() { return frame; }
            @Override public androidx.camera.core.ImageInfo getImageInfo() { return () -> 0; }
        };
        // get(null) works because the field is static. It holds the use case only once the scanner
        // has set it.
        ImageAnalysis analysis = (ImageAnalysis) field(ScannerModule.class, "imageAnalyzer").get(null);
        Executor executor = (Executor) field(ImageAnalysis.class, "mExecutor").get(analysis);
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field(ImageAnalysis.class, "mAnalyzer").get(analysis);
        // Running on mExecutor puts the analyzer on the executor the use case was given, not the
        // test thread.
        executor.execute(() -> analyzer.analyze(proxy));
    }

    /**
     * Looks up a declared field, private ones included, on exactly the given class (not its
     * superclasses) and makes it readable.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
