package com.garlafen.dtdc.riderapp.utils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import com.google.gson.Gson;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.features.consolidated_task.ConsolidatedTaskListFragment;
import com.garlafen.dtdc.riderapp.models.AppStateMetadata;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.HeaderObject;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for building app-state files under the external storage "/Rider" folder,
 * uploading files by HTTPS PUT, navigating fragments and reading device details. Most methods
 * catch every exception and return a fallback value instead of throwing.
 */
public class RiderUtils {
    /**
     * Writes the current timestamp and rider id as JSON to "/Rider/metadata.json". The File is
     * returned even when writing failed.
     */
    public static File generateMetadataFile(Context context) {
        File file = null;

        try {
            String state_path = getExternalStorageObject().getPath();
            String metadata_json = "/Rider/metadata.json";
            String meta_data_file_path = state_path + metadata_json;

            file = new File(meta_data_file_path);
            Gson gson = new Gson();
            FileWriter fileWriter = new FileWriter(file);

            AppStateMetadata metadata = new AppStateMetadata(Long.parseLong(getCurrentTimestamp()), getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", ""));
            // Round-trips the Gson output through JSONObject, so malformed JSON surfaces as a
            // JSONException.
            JSONObject metadataObj = new JSONObject(gson.toJson(metadata));

            fileWriter.write(metadataObj.toString());
            fileWriter.close();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                // Marks the file for removal when the VM ends, so it only lives as long as the
                // process.
                file.deleteOnExit();
            }
        }

        return file;
    }

    /**
     * Copies the app database "DTDCRiderApp.db" byte by byte to "/Rider/app_database.db" on
     * external storage.
     */
    public static File generateDBFile(Context context) {
        File dbFile = new File(context.getDatabasePath("DTDCRiderApp.db").getPath());
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File file = null;

        try {
            String state_path = getExternalStorageObject().getPath();
            String dbFilePath = "/Rider/app_database.db";
            String db_file_path = state_path + dbFilePath;

            file = new File(db_file_path);
            fis = new FileInputStream(dbFile);
            fos = new FileOutputStream(file);

            int c;
            while ((c = fis.read()) != -1) {
                fos.write(c);
            }

            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            if (file != null) {
                file.deleteOnExit();
            }

            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        return file;
    }

    /**
     * Entries are named by file name only. Two paths ending in the same name cause a
     * duplicate-entry ZipException, which is caught.
     */
    public static String createZipFile(List<String> filePaths) {
        FileOutputStream dest = null;
        String zip_file_path = null;

        try {
            zip_file_path = getExternalStorageObject().getPath() + "/Rider/riderapp_state.zip";
            dest = new FileOutputStream(zip_file_path);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[4096];

            for (String strFile : filePaths) {
                File file = new File(strFile);
                FileInputStream fi = new FileInputStream(file);
                int origin = 0;
                ZipEntry entry = new ZipEntry(file.getName());
                Log.d("Zipping the file: ", file.getName());
                out.putNextEntry(entry);
                while ((origin = fi.read(data)) != -1) {
                    out.write(data, 0, origin);
                }
                out.flush();
                fi.close();
            }

            out.close();
            Log.d("Done Zipped the files", "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The loader is dismissed on every path, whether zipping succeeded or failed.
            removeLoader(RiderApplication.context);
            if (dest != null) {
                try {
                    // This covers failures thrown before out.close(). Closing an already-closed
                    // FileOutputStream has no effect.
                    dest.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The path is assigned before any writing starts, so a non-null result does not prove the
        // archive was completed.
        return zip_file_path;
    }

    /**
     * String.matches needs the whole string to match the regex. An empty list returns false.
     */
    public static boolean isMatchRegex(String strToCheckAgainst, List<String> listOfRegex){
        for(String regex: listOfRegex){
            if(strToCheckAgainst.matches(regex)){
                return true;
            }
        }
        return false;
    }

    /**
     * Uploads the archive at file_path with a PUT to the given URL. Returns the HTTP status, or 0
     * on any failure.
     */
    public static int sendAppState(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        try {
            URL url = new URL(upload_file_state_url);
            // The cast requires an https URL. A plain http URL throws ClassCastException, which is
            // caught, and the method returns 0.
            HttpURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "application/gzip");
            OutputStream out = urlConnection.getOutputStream();

            File zipFile = new File(file_path);
            FileInputStream zipFileInputStream = new FileInputStream(zipFile);
            // The whole file is read into one array sized from its length. Sizes above
            // Integer.MAX_VALUE wrap to a negative int, and the resulting exception makes the
            // method return 0.
            byte[] data = new byte[(int) zipFileInputStream.getChannel().size()];
            zipFileInputStream.read(data);
            out.write(data);
            out.flush();
            Log.d("hello", "flushing file to server");

            // Reading the response code completes the request. The return value is the HTTP
            // status, or 0 when anything before this line threw.
            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    public static int uploadVideoToS3(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        Log.d("hello", "uploading file to server " + file_path);
        try {
            URL url = new URL(upload_file_state_url);
            HttpURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "video/mp4");
            OutputStream out = urlConnection.getOutputStream();

            File eventFile = new File(file_path);
            FileInputStream eventFileInputStream = new FileInputStream(eventFile);
            byte[] data = new byte[(int) eventFileInputStream.getChannel().size()];
            eventFileInputStream.read(data);
            out.write(data);
            out.flush();
            Log.d("hello", "flushing events file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    public static int uploadImageToS3(Context context, String imageType, String filePath, URL uploadUrl) {
        int httpResult = 0;
        try {
            // The output stream is opened before the image is decoded.
            HttpURLConnection urlConnection = (HttpsURLConnection) uploadUrl.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "image/jpeg");

            OutputStream out = urlConnection.getOutputStream();
            // The file is decoded and re-encoded as JPEG at quality 100, so the uploaded bytes
            // differ from the file on disk. An undecodable file yields a null bitmap, and the
            // method returns 0.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Log.d("hello","image height is : "+bitmap.getHeight());

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            byte[] data = stream.toByteArray();
            out.write(data);
            out.flush();

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    public static int uploadFileToS3(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        Log.d("hello", "uploading file to server " + file_path);

        try {
            URL url = new URL(upload_file_state_url);
            HttpURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "zip");
            OutputStream out = urlConnection.getOutputStream();

            File eventFile = new File(file_path);
            FileInputStream eventFileInputStream = new FileInputStream(eventFile);
            byte[] data = new byte[(int) eventFileInputStream.getChannel().size()];
            eventFileInputStream.read(data);
            out.write(data);
            out.flush();
            Log.d("hello", "flushing file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    public static int uploadPdfFileToS3(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        Log.d("hello", "uploading file to server " + file_path);

        try {
            URL url = new URL(upload_file_state_url);
            HttpURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "pdf");
            OutputStream out = urlConnection.getOutputStream();

            File eventFile = new File(file_path);
            FileInputStream eventFileInputStream = new FileInputStream(eventFile);
            byte[] data = new byte[(int) eventFileInputStream.getChannel().size()];
            eventFileInputStream.read(data);
            out.write(data);
            out.flush();
            Log.d("hello", "flushing file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    /**
     * Great-circle (haversine) distance from (lat1, lng1) to currentLocation, in meters. A null
     * location throws inside the try, so the result is 0, the same as for two identical points.
     */
    public static double getDistanceBetweenLocationsInMeters(double lat1, double lng1, Location currentLocation) {
        double distance = 0D;

        try {
            double lat2 = currentLocation.getLatitude();
            double lng2 = currentLocation.getLongitude();

            // haversine formula
            double earthRadius = 6371000; //meters
            double dLat = Math.toRadians(lat2 - lat1);
            double dLng = Math.toRadians(lng2 - lng1);
            double sindLat = Math.sin(dLat / 2);
            double sindLng = Math.sin(dLng / 2);
            // aVal lies in [0, 1] for valid coordinates, so both square roots in the atan2 step
            // are defined.
            double aVal = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                    * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
            double cVal  = 2 * Math.atan2(Math.sqrt(aVal), Math.sqrt(1 - aVal));
            // The float cast keeps only about 7 significant digits. A 1° latitude step is 6371000
            // * π/180 ≈ 111195 m, which survives the cast with only sub-meter error.
            distance = (float) (earthRadius * cVal);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return distance;
    }

    public static HeaderObject createHeaderObject(Context context) {
        HeaderObject headerObject = null;

        try {
            headerObject = new HeaderObject();

            // Missing prefs fall back to empty strings, so the header is still built before login.
            String userId = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            String organisationId = getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "");

            headerObject.setUser_id(userId);
            headerObject.setAccess_token(accessToken);
            headerObject.setOrganisation_id(organisationId);
            headerObject.setX_app_type("android");
            headerObject.setX_app_flavor("prod3PLPlaystore");
            headerObject.setX_app_version(String.valueOf(RiderUtils.getAppVersionCode(context)));
            CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            if (currentCachedLocation != null) {
                // A fix is sent only when both coordinates are non-zero. A real point on the
                // equator or the prime meridian is therefore treated as having no location.
                if (currentCachedLocation.getLat() != 0.0D && currentCachedLocation.getLng() != 0.0D) {
                    headerObject.setX_location_lat(String.valueOf(currentCachedLocation.getLat()));
                    headerObject.setX_location_lng(String.valueOf(currentCachedLocation.getLng()));
                    headerObject.setX_location_accuracy(String.valueOf(currentCachedLocation.getAccuracy()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Callers must handle null here, which is distinct from a header with empty prefs
            // values.
            return null;
        }

        return headerObject;
    }

    /**
     * With the consolidated flag set, existing fragments are left in place and the container is
     * not toggled. Otherwise the activity must be a MainLandingActivity. If it is not, the task
     * list fragment is already added before the cast fails.
     */
    public static void moveToPendingDeliveryTaskList(RiderActivity context, boolean pudo) {
        try {
            boolean isShowConsolidatedTaskList = getSharedPrefs(context).getBoolean("shared_pref_show_consolidated_task_list", false);
            if (isShowConsolidatedTaskList) {
                moveToConsolidatedTaskListFragment(context);
            } else {
                context.removeAllFragments(context, null);

                Bundle bundle = new Bundle();
                // Tells the task list whether it is showing PUDO self-pickup tasks.
                bundle.putBoolean("IS_PUDO_SELF_PICKUP", pudo);

                TaskListItemFragment taskListItemFragment = TaskListItemFragment.newInstance();
                taskListItemFragment.setArguments(bundle);

                context.switchFragment(context.getSupportFragmentManager(), taskListItemFragment,
                        context.getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                ((MainLandingActivity) context).toggleFragmentContainerOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private static void moveToConsolidatedTaskListFragment(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), ConsolidatedTaskListFragment.newInstance(),
                "ConsolidatedTaskListFragment", "ADD");
    }

    /**
     * Clears all fragments and hides the container. Requires a MainLandingActivity.
     */
    public static void moveToMainActivity(RiderActivity context) {
        try {
            context.removeAllFragments(context, null);
            ((MainLandingActivity) context).toggleFragmentContainerOff();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Follows the same flag-based branching as the delivery list, without a PUDO argument.
     */
    public static void moveToPendingPickupTaskList(RiderActivity context) {
        try {
            boolean isShowConsolidatedTaskList = getSharedPrefs(context).getBoolean("shared_pref_show_consolidated_task_list", false);
            if (isShowConsolidatedTaskList) {
                moveToConsolidatedTaskListFragment(context);
            } else {
                context.removeAllFragments(context, null);
                context.switchFragment(context.getSupportFragmentManager(), PickupTaskListItemFragment.newInstance(),
                        context.getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
                ((MainLandingActivity) context).toggleFragmentContainerOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public static void moveToOnlineBookingTaskList(RiderActivity context) {
        try {
            context.removeAllFragments(context, null);
            context.switchFragment(context.getSupportFragmentManager(), AddBookingTaskFragment.newInstance(),
                    context.getString(R.string.fragment_add_booking_task), "ADD");
            ((MainLandingActivity) context).toggleFragmentContainerOn();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The startsWith check is case-sensitive. Manufacturer "abc" with model "Z1" gives "AbcZ1",
     * with no separator. Model "abc Z1" gives "Abc Z1".
     */
    public static String getDeviceName() {
        String deviceName = "";

        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            if (model.startsWith(manufacturer)) {
                String capitalizedModel = capitalize(model);
                return capitalizedModel != null ? capitalizedModel : "";
            } else {
                String capitalizedManufacturer = capitalize(manufacturer);
                return capitalizedManufacturer != null ? capitalizedManufacturer + model : deviceName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return deviceName;
    }

    public static String getDeviceModel() {
        String deviceModel = "";

        try {
            deviceModel = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return deviceModel;
    }

    public static String getDeviceManufacturer() {
        String deviceManufacturer = "";

        try {
            deviceManufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return deviceManufacturer;
    }

    /**
     * Only the first character changes, so "abc" becomes "Abc". Null or empty input gives "". Null
     * is returned only when an exception was caught.
     */
    public static String capitalize(String s) {
        String capitalizedString = null;

        try {
            if (s == null || s.length() == 0) {
                return "";
            }

            char first = s.charAt(0);
            if (Character.isUpperCase(first)) {
                return s;
            } else {
                return Character.toUpperCase(first) + s.substring(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return capitalizedString;
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Zips a single file or a whole directory into toLocation. Returns false on any exception.
     */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        try {
            FileOutputStream fos = new FileOutputStream(toLocation);
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
            if (sourceFile.isDirectory()) {
                // Passing the parent path length makes entry names relative to the parent, so the
                // directory's own name is kept. A source with no parent throws, which returns
                // false.
                zipSubFolder(zos, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                String lastPathComponent = getLastPathComponent(sourcePath);
                // With no entry started, the write below throws, so a null last component also
                // ends in false.
                if (lastPathComponent != null) {
                    ZipEntry entry = new ZipEntry(lastPathComponent);
                    zos.putNextEntry(entry);
                }
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    zos.write(data, 0, count);
                }
            }
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
