package com.garlafen.dtdc.riderapp.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Files for the photos the app takes: a new file:// Uri in the app's pictures folder, the
 * content:// Uri the camera app writes to, saving a bitmap, and deleting a file once uploaded.
 */
public class ImageUtility {

    // The FileProvider authority the app's own screens share files under (see DownloadReceiver).
    private static final String FILE_PROVIDER_AUTHORITY = "unique_authority";

    /**
     * A file:// Uri for a photo file that does not exist yet; getPath() is where it is written.
     */
    public static Uri generateNewImageUri(Context context) {
        return Uri.fromFile(newImageFile(context, ".jpg"));
    }

    /**
     * The content:// Uri of the file behind a file:// Uri, for handing to another app (camera).
     */
    public static Uri getFileSharingUri(Uri fileUri, Context context) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(fileUri.getPath()));
    }

    /**
     * Writes the bitmap as PNG into a new file and returns its file:// Uri; null when it can't be
     * written.
     */
    public static Uri savePicture(Context context, Bitmap bitmap) {
        File file = newImageFile(context, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    public static boolean deleteFileFromStorage(String filePath) {
        File file = new File(filePath);
        return file.exists() && file.delete();
    }

    private static File newImageFile(Context context, String extension) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_"
                + UUID.randomUUID().toString().substring(0, 8) + extension);
    }
}
