package com.garlafen.dtdc.riderapp.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.vision.text.Text;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.interfaces.ValidImageListener;
import com.garlafen.dtdc.riderapp.models.Bank;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.FirebaseLiveTrackModel;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import org.json.JSONArray;

public class RiderUtils {
    private static Pattern pinCodePattern = Const.pinCodePattern;
    /**
     * These two fields are shared by both text-recognition methods. A value left here by one call
     * can show up in the next one.
     */
    public static String pincodeFinal = "";
    public static String phoneNumberFinal = "";
    private static String lastScanResult = "";// to check if same barcode scan is called giving false response but based on time different of 7 secs
    /**
     * Because this starts at 0, the elapsed time on the first scan is huge, so the first scan
     * always beeps.
     */
    private static long lastScanTime = 0;
    private static final Object waitObj = new Object();

    public static List<Bank> loadBanksSeedData(Context context) {
        try {
            Gson gson = new GsonBuilder().create();
            JSONArray bankArray = new JSONArray(loadJSONFromAsset(context, "seed/banks.json"));
            List<Bank> bankList = new ArrayList<>();
            for (int i = 0; i < bankArray.length(); i++) {
                Bank bank = gson.fromJson(bankArray.getString(i), Bank.class);
                bankList.add(bank);
            }

            // Banks saved in preferences are appended after the asset list without removing
            // duplicates.
            String sharedBankList = getSharedPrefs(context).getString("bank_list", "[]");
            Type type = new TypeToken<List<Bank>>() {}.getType();
            List<Bank> bankBookingDGList = new Gson().fromJson(sharedBankList, type);

            if (bankBookingDGList != null && bankBookingDGList.size() > 0) {
                for (Bank bank: bankBookingDGList) {
                    bankList.add(bank);
                }

            }

            // A missing or malformed asset causes an exception that is caught below, so callers
            // get null rather than an empty list.
            return bankList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The asset is decoded as UTF-8. Any IOException makes this return null.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, yy, mm, dd);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        return datePickerDialog;

    }

    public static DatePickerDialog getDatePickerDialog(Context context, int day, int month, int year, DatePickerDialog.OnDateSetListener listener) {
        // The month is 0-based, as in Calendar.MONTH. The parameters arrive as day, month, year,
        // but the dialog takes year, month, day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        return datePickerDialog;

    }

    public static int searchIndex(List<String> list, String item) {

        if (item == null || list == null)
            return -1;

        for (String string: list) {
            // The match is case-insensitive. indexOf then finds the same position, because no
            // earlier element could have matched. A null element in the list would throw.
            if (string.equalsIgnoreCase(item))
            {
                return list.indexOf(string);
            }
        }

        return -1;
    }

    public static boolean isEmpty(String text) {
        // The text must not be null. A string of only whitespace counts as empty.
        String temp = text.trim();
        return temp.equalsIgnoreCase("");
    }

    public static void stopBackgroundServices(Context context) {
        //stopping the service
        if (UploadDataService.Companion.isAlive())
            context.stopService(new Intent(context, UploadDataService.class));
        if (GPSTrackerService.isAlive)
            context.stopService(new Intent(context, GPSTrackerService.class));
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static int fetchPlayServicesVersion(Context context) {
        try {
            // Returns 0 when Play services are not installed or cannot be read.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void completeActiveEventFile() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        EventFileObject eventFileObjects = dbHelper.getActiveEvent();
        // Does nothing when there is no active event file.
        if (eventFileObjects != null) {
            dbHelper.updateEventFileEntry(eventFileObjects.getFilePath(), 1, "csv");
        }
    }

    public static void runDeviceSpecificCode() {
        String deviceName = RiderUtils.getDeviceName();
        if (deviceName != null) {
            // Only this exact device name, compared case-insensitively, gets the connectivity flag
            // forced on.
            if (deviceName.equalsIgnoreCase("OnePlusONEPLUS A3003"))
                NetworkReceiver.isConnected = true;
        }
    }


    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // OR-ing 0x100 forces three hex digits for every byte, and substring(1, 3) drops
                // the leading 1, so each byte always becomes two digits. For example, 0x0A becomes
                // 0x10A, then "10a", then "0a".
                hexString.append(Integer.toHexString(messageDigest[i] & 0xFF | 0x100).substring(1, 3));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void showTutorial(Activity activity, View view, String title, int gravity,
                                    DismissListener dismissListener) {
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .title(title)
                .titleStyle(R.style.LanguageTutorialStyle, gravity)
                .dismissListener(dismissListener).build();
        fancyShowCaseView.show();
    }

    public static void showTutorial(Activity activity, View view, String title, FocusShape focusShape,
                                    int gravity, DismissListener dismissListener) {
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .focusShape(focusShape)
                .title(title)
                .titleStyle(R.style.LanguageTutorialStyle, gravity)
                .dismissListener(dismissListener).build();
        fancyShowCaseView.show();
    }

    private static void processTextRecognitionResult(final Activity activity, Text texts,
                                                     Uri saveImageUri, Bitmap bm) {
        List<Text.TextBlock> blocks = texts.getTextBlocks();
        // With no text blocks, the pin code from the previous scan is broadcast again, because
        // this method does not clear the field.
        if (blocks.size() == 0) {
            if (activity != null) {
                activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", pincodeFinal));
            }
            return;
        }
        boolean pinCodeFound = false;
        boolean phoneNoFound = false;
        for (int i = 0; i < blocks.size(); i++) {
            if (pinCodeFound && phoneNoFound) {
                break; //already find pin code and phone no break the loop
            }
            Matcher pincodeMatcher = pinCodePattern.matcher(blocks.get(i).getText());
            Matcher phoneMatcher = Const.phoneNumberPattern.matcher(blocks.get(i).getText());
            // Only the first match of each kind is kept. A single block can supply both the pin
            // code and the phone number.
            if (pincodeMatcher.find() && !pinCodeFound) {
                String fineBit = pincodeMatcher.group(2);
                String secondBit = pincodeMatcher.group(4);
                Log.e("hello", "Found Pincode " + fineBit + secondBit);
                pincodeFinal = fineBit + secondBit;
                activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", pincodeFinal));
                // The image is written only once a pin code is found, and only if the bitmap is
                // still usable.
                if (!bm.isRecycled())
                    storeBitmapToURI(bm, saveImageUri);

                pinCodeFound = true;
            }
            if (phoneMatcher.find() && !phoneNoFound) {
                String phoneNo = phoneMatcher.group(1);
                Log.e("hello", "Found Phone " + phoneNo);
                phoneNumberFinal = phoneNo;
                activity.sendBroadcast(new Intent().setAction("PHONE").putExtra("PHONE", phoneNumberFinal));
                phoneNoFound = true;
            }

        }
        // When nothing matched, the previous values are broadcast, so receivers always get exactly
        // one Pincode and one PHONE broadcast.
        if(!pinCodeFound)
            activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", pincodeFinal));
        if (!phoneNoFound)
            activity.sendBroadcast(new Intent().setAction("PHONE").putExtra("PHONE", phoneNumberFinal));
    }

    public static void extractTextRecognitionResult(Text texts, ValidImageListener listener) {
        List<Text.TextBlock> blocks = texts.getTextBlocks();
        if (blocks.size() == 0) {
            listener.onFailure();
            return;
        }
        boolean pinCodeFound = false;
        boolean phoneNoFound = false;
        for (int i = 0; i < blocks.size(); i++) {
            if (pinCodeFound && phoneNoFound) {
                break; //already find pin code and phone no break the loop
            }
            Matcher pincodeMatcher = pinCodePattern.matcher(blocks.get(i).getText());
            Matcher phoneMatcher = Const.phoneNumberPattern.matcher(blocks.get(i).getText());
            if (pincodeMatcher.find() && !pinCodeFound) {
                String fineBit = pincodeMatcher.group(2);
                String secondBit = pincodeMatcher.group(4);
                Log.e("hello", "Found Pincode " + fineBit + secondBit);
                pincodeFinal = fineBit + secondBit;
                pinCodeFound = true;
            }
            if (phoneMatcher.find() && !phoneNoFound) {
                String phoneNo = phoneMatcher.group(1);
                Log.e("hello", "Found Phone " + phoneNo);
                phoneNumberFinal = phoneNo;
                phoneNoFound = true;
            }

        }
        if (!pinCodeFound) {
            listener.onFailure();
        } else {
            // Success needs only a pin code. If no phone was matched in this call, the phone
            // passed on is whatever the field held beforehand.
            listener.onSuccess(pincodeFinal, phoneNumberFinal);
        }
        // The fields are cleared only after the listener has run, so the listener receives the
        // values from this scan.
        pincodeFinal = "";
        phoneNumberFinal = "";
    }

    private static int getRotation(Context context, Uri imageUri) {
        int rotation;
        rotation = getRotationFromCamera(context, imageUri);
        return rotation;
    }


    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {

            // The EXIF data is read from the URI's path, so only file-backed URIs give a rotation.
            // Anything else falls through to 0.
            context.getContentResolver().notifyChange(imageFile, null);
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // The values are clockwise degrees. Normal, flipped and transposed orientations, and
            // any read error, all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static Bitmap rotate(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        // With 0 degrees the same instance is returned. Otherwise a new bitmap is returned and the
        // input is left as is.
        if (orientationDegree != 0) {
            m.postRotate(orientationDegree);
            Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            return bitmap;
        } else {
            return bm;
        }
    }

    public static Bitmap getBitmapImageFromYUV(byte[] imageBytes, int width, int height) {
        // The bytes must be NV21: a full Y plane followed by interleaved VU at quarter resolution,
        // so the length must be width*height*3/2. For 640x480 that is 460800 bytes.
        YuvImage yuvImage = new YuvImage(imageBytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
        byte[] jpegArray = byteArrayOutputStream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel, so a 640x480 result takes 614400 bytes instead of
        // twice that with ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length, options);

        return bitmap;
    }

    public static void storeBitmapToURI(Bitmap bm, Uri imageUri) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageUri.getPath());
            // Quality 100 is the highest JPEG quality. The file at the path is overwritten, and
            // failures are only logged.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Map<String, Object> stringToObjectMap(Map<String, String> map) {
        Map<String, Object> output = new HashMap<>();
        // A null input gives an empty map, not null.
        if (map == null)
            return output;
        for (String key : map.keySet()) {
            output.put(key, map.get(key));
        }
        return output;
    }

    /**
     * The argument is a package name. Any lookup failure counts as not installed.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    public static Locale getCurrentAppLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N onward, the first entry of the locale list is the app's primary
            // locale.
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    public static String getCurrentAppLocaleLanguage(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            // The saved locale label overrides the system language code and returns "Arabic"
            // instead of a language code.
            if(getSharedPrefs(context).getString("current_locale","").equals("عربى")){
                return "Arabic";
            }
            return locale.getLanguage();
        }

        return "";
    }

    public static boolean validateConsignmentTimeSlot(Consignment consignment) {
        try {
            // Times are epoch milliseconds and both ends are inclusive: with start 1000 and end
            // 2000, a current time of 2000 passes. If either bound is missing, the slot counts as
            // valid.
            if (consignment.getTime_slot_start() != null && consignment.getTime_slot_end() != null) {

                long currentTime = System.currentTimeMillis();
                long startTime = consignment.getTime_slot_start();
                long endTime = consignment.getTime_slot_end();

                return currentTime >= startTime && currentTime <= endTime;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static boolean validatePickupTaskTimeSlot(PickupTask pickupTask) {
        try {
            if (pickupTask.getTime_slot_start() != null && pickupTask.getTime_slot_end() != null) {

                long currentTime = System.currentTimeMillis();
                long startTime = pickupTask.getTime_slot_start();
                long endTime = pickupTask.getTime_slot_end();

                return currentTime >= startTime && currentTime <= endTime;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static boolean validateConsignmentsTimeSlot(List<Consignment> consignments) {

        // A null or empty list fails here, even though a single item with no slot passes.
        if (consignments == null || consignments.isEmpty())
            return false;

        for (Consignment consignment: consignments) {
            if (!validateConsignmentTimeSlot(consignment))
                return false;
        }

        return true;
    }

    public static boolean validatePickupTasksTimeSlot(List<PickupTask> pickupTasks) {

        if (pickupTasks == null || pickupTasks.isEmpty())
            return false;

        for (PickupTask pickupTask: pickupTasks) {
            if (!validatePickupTaskTimeSlot(pickupTask))
                return false;
        }

        return true;
    }

    public static ArrayList<Consignment> filterConsignmentsByTimeSlot(List<Consignment> consignments) {

        // Null is passed through as null. Otherwise a new list is returned, in the original order.
        if (consignments == null)
            return null;
        else if (consignments.isEmpty())
            return new ArrayList<>();


        ArrayList<Consignment> newConsignments = new ArrayList<>();
        for (Consignment consignment: consignments) {
            if (RiderUtils.validateConsignmentTimeSlot(consignment))
                newConsignments.add(consignment);
        }
        return newConsignments;
    }

    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, or this cast throws.
        View view = ((Activity) ctx).getCurrentFocus();
        if (view == null)
            return;
        try {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<PickupTask> filterPickupTaskByTimeSlot(List<PickupTask> pickupTasks) {
        if (pickupTasks == null) {
            return null;
        } else if (pickupTasks.isEmpty())
            return new ArrayList<>();

        ArrayList<PickupTask> newPickupTasks = new ArrayList<>();
        for (PickupTask task: pickupTasks) {
            if (RiderUtils.validatePickupTaskTimeSlot(task))
                newPickupTasks.add(task);
        }
        return newPickupTasks;

    }

    public static String formatDate(Date date, String format) {
        // Locale.US keeps digits and AM/PM in ASCII whatever the device locale is.
        DateFormat formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(date);
    }

    public static String epochToIST(long epoch) {
        // This uses the device's default time zone. In "hh:mm a", 14:05 becomes "02:05 PM", with
        // the AM/PM text taken from the default locale.
        TimeZone istTimeZone = Calendar.getInstance().getTimeZone();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        format.setTimeZone(istTimeZone);
        return format.format(new Date(epoch));
    }

    public static boolean isSlotMissed(String timeSlot) throws ParseException {
        // Only "SLOT1", compared case-insensitively, can be missed. Every other value returns
        // false.
        if (timeSlot != null && timeSlot.equalsIgnoreCase("SLOT1")) {
            return RiderUtils.currentTimeAfter2PM();
        }
        return false;
    }

    public static boolean currentTimeAfter2PM() throws ParseException {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Uses the local hour, so 13:59 gives false and 14:00 gives true.
        if (hour >= 14)
            return true;
        else
            return false;
    }

    public static void sendDataToFirebase(Context context, double lat, double lng, int battery) {
        String workerCode = getSharedPrefs(context).getString("USER_LOGIN_WORKER_CODE", "");
        String org_id = getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "");
        String hub_code = getSharedPrefs(context).getString("HUB_CODE", "");
        DatabaseReference parentRef = FirebaseDatabase.getInstance().getReference();
        FirebaseLiveTrackModel model = new FirebaseLiveTrackModel();
        model.setLn(lng);
        model.setLt(lat);
        model.setB(battery);
        // The key is "org<>hub<>worker", so missing preferences leave empty segments. setValue
        // replaces the node, keeping only the latest position per worker.
        parentRef.child(org_id + "<>" + hub_code + "<>" + workerCode).setValue(model);
    }

    public static void generateBeepSound(String result) {
        try {
            if (isLastScanTimeValid(result)) {
                // The check is repeated under the lock because two scans can both pass the
                // unlocked check. Only one of them may beep and update the last-scan fields.
                synchronized (waitObj) {
                    if (isLastScanTimeValid(result)) {
                        Log.d("hello", "generateBeepSound: callling beep " + (Calendar.getInstance().getTimeInMillis() - lastScanTime) + " value " + lastScanResult);
                        lastScanResult = result;
                        lastScanTime = Calendar.getInstance().getTimeInMillis();
                        ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                        toneG.startTone(88, 150);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean isLastScanTimeValid(String result) {
        // A scan is allowed to beep if more than 7000 ms have passed since the last beep, or if
        // the result differs from the last one. With the same code at t=0, t=5000 and t=8000, only
        // t=0 and t=8000 beep.
        return (Calendar.getInstance().getTimeInMillis() - lastScanTime > 7000) || (!lastScanResult.equals(result));
    }

}
