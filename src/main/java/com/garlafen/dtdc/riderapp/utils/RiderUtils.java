/*
 * Static helpers shared across the rider app. They cover loader and alert dialogs, unit and time
 * conversions, Gson conversions between models and JSON, and syncing server task lists into the
 * local database. They also build transaction ids, write dump and state files to external storage,
 * upload files by HTTP PUT, log analytics events, parse recognised text, and read settings from
 * the shared preferences file. The dialog helpers share the static alertdialog, mProgressDialog,
 * messageDialog and gpsDialog fields, so most show methods first dismiss what those fields hold.
 * Transaction ids join hex of the rider id, a timestamp or counter, and a random value, and the
 * batch helpers give each item the counter plus its index. Many methods catch exceptions, report
 * them as non-fatal and return a fallback such as null, 0, false, an empty string or an empty
 * list.
 */
package com.garlafen.dtdc.riderapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.data_manager.AppSharedPrefManager;
import com.garlafen.dtdc.riderapp.models.DirectBookingImageUrl;
import com.garlafen.dtdc.riderapp.models.Holiday;
import com.garlafen.dtdc.riderapp.models.InscanFailedConsignment;
import com.garlafen.dtdc.riderapp.models.RiskSurchargeOption;
import com.garlafen.dtdc.riderapp.models.TimeSlotsModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;
import android.provider.Settings;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.DummyModel;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.HiddenAnnotationExclusionStrategy;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.payment.config.PaymentMethod;
import java.util.Calendar;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.DeliveryDetailsChangedEvent;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.database.Cursor;
import android.os.Handler;
import androidx.core.app.NotificationCompat;
import com.opencsv.CSVWriter;
import com.garlafen.dtdc.riderapp.models.AppUpdate;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.receiver.DownloadReceiver;
import com.garlafen.dtdc.riderapp.service.DownloadAppService;
import com.garlafen.dtdc.riderapp.ui.activities.ForceUpdateActivity;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import com.garlafen.dtdc.riderapp.features.consolidated_task.ConsolidatedTaskListFragment;
import com.garlafen.dtdc.riderapp.models.AppStateMetadata;
import com.garlafen.dtdc.riderapp.models.CachedLocation;
import com.garlafen.dtdc.riderapp.models.HeaderObject;
import com.garlafen.dtdc.riderapp.service.GPSTrackerService;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.AddBookingTaskFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.HttpsURLConnection;
import com.garlafen.dtdc.riderapp.models.Rider;
import com.garlafen.dtdc.riderapp.network.NetworkReceiver;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.compress.utils.IOUtils;
import android.app.DatePickerDialog;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.ToneGenerator;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.mlkit.vision.text.Text;
import com.garlafen.dtdc.riderapp.interfaces.ValidImageListener;
import com.garlafen.dtdc.riderapp.models.Bank;
import com.garlafen.dtdc.riderapp.models.EventFileObject;
import com.garlafen.dtdc.riderapp.models.FirebaseLiveTrackModel;
import com.garlafen.dtdc.riderapp.service.UploadDataService;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import me.toptas.fancyshowcase.DismissListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import android.content.pm.ResolveInfo;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import com.google.android.gms.maps.model.LatLng;
import com.garlafen.dtdc.riderapp.models.WhatsappConfigModel;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import java.util.Set;

/**
 * Static helpers for dialogs, device checks, time values and JSON conversion.
 *
 * Static helpers for building app-state files under the external storage "/Rider" folder,
 * uploading files by HTTPS PUT, navigating fragments and reading device details. Most methods
 * catch every exception and return a fallback value instead of throwing.
 *
 * Static helpers that read rider settings from shared preferences, validate phone numbers
 * and regexes, format text, and build WhatsApp links.
 */
public class RiderUtils {

  /**
   * Status code of a successful HTTP response; the upload helpers below return the raw code from
   * getResponseCode, or 0 when the request throws, so callers can compare against this value.
   */
  public static final int SUCCESS_CODE = 200;
  /**
   * Loader dialog built by setProgressDialog. A non-null value means a loader is held, and
   * setProgressDialog without forcing treats that as the signal to hide rather than show.
   */
  public static AlertDialog alertdialog;
  /**
   * Dialog held by showGPSPopup; a showing one is dismissed before the next is built, so at most
   * one GPS prompt is visible from this field.
   */
  public static AlertDialog gpsDialog;
  /**
   * ProgressDialog used by the pre-API-26 loader path; it is created once and reused until
   * removeSimpleProgressDialog dismisses it while showing and clears it.
   */
  public static ProgressDialog mProgressDialog;
  /**
   * Single alert slot shared by showSimpleAlert, showLogoutPopup and showSimplePopup; each clears
   * the previous dialog through removeSimpleAlert before storing its own.
   */
  public static AlertDialog messageDialog;
  /**
   * Fixed offset zone five and a half hours ahead of GMT; the day-bound helpers below do not use
   * it and read their zone from preferences instead.
   */
  public static final TimeZone INDIA = TimeZone.getTimeZone("GMT+05:30");
  /**
   * Last pin code found by the text recognition parsers; processTextRecognitionResult keeps it
   * across calls, while extractTextRecognitionResult resets it to empty after reporting.
   */
  public static String pincodeFinal = "";
  /**
   * Last phone number found by the text recognition parsers, kept and reset under the same rules
   * as pincodeFinal.
   */
  public static String phoneNumberFinal = "";
  /**
   * Epoch milliseconds of the last scan that produced a beep; with lastScanResult it suppresses
   * repeat beeps for the same value inside the 7000 ms window.
   */
  private static long lastScanTime = 0L;
  private static String lastScanResult = "";// to check if same barcode scan is called giving false response but based on time different of 7 secs
  /**
   * Lock object guarding the check-and-update of lastScanTime and lastScanResult in
   * generateBeepSound.
   */
  private static final Object waitObj = new Object();
  /**
   * Created lazily on the first beep and reused for later beeps.
   */
  private static ToneGenerator beepToneGenerator;

  /**
   * Uses ContextCompat on API 23 and later and the older Resources call before that. A missing
   * resource or bad context is reported and gives 0, which as a color int is fully transparent
   * black.
   */
  public static int getColor(Context context, int id) {
    int version = Build.VERSION.SDK_INT;
    try{
      if (version >= Build.VERSION_CODES.M) {
        return ContextCompat.getColor(context, id);
      } else {
        return context.getResources().getColor(id);
      }
    }catch (Exception e){
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
      return 0;
    }
  }


  /**
   * Scales by densityDpi over the 160 dpi baseline: 8 dp on a 480 dpi screen gives 8 * (480 / 160)
   * = 24 px. Returns 0 if reading the display metrics fails.
   */
  public static float convertDpToPixel(float dp, Context context) {
  float px = 0;
    try {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      px = dp * (metrics.densityDpi / 160f);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return px;
  }


  /**
   * Inverse of convertDpToPixel: 24 px on a 480 dpi screen gives 24 / 3 = 8 dp. Returns 0 if
   * reading the display metrics fails.
   */
  public static float convertPixelsToDp(float px, Context context) {
  float dp = 0;

    try {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      dp = px / (metrics.densityDpi / 160f);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return dp;
  }

  /**
   * Hides the keyboard tied to the window of the given view. A null view does nothing, and only a
   * NullPointerException is caught and reported.
   */
  public static void hideSoftKeyboard(Context context, View textEdit) {
    try {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (textEdit != null) {
        imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }


  /**
   * Each call wraps the same preferences file in a new AppSharedPrefManager, so no manager
   * instance is cached here.
   */
  public static AppSharedPrefManager getAppSharedPrefManger(Context context) {
    return new AppSharedPrefManager(getSharedPrefs(context));
  }

  /**
   * Returns a new editor; changes reach the file only after the caller commits or applies it.
   */
  public static SharedPreferences.Editor getSharedPrefEditor(Context context) {
    return getSharedPrefs(context).edit();
  }

  /**
   * The one private preferences file that every settings reader in this class goes through.
   */
  public static SharedPreferences getSharedPrefs(Context context) {
    return context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE);
  }


  /**
   * Serialises the list to a JSON array string with default Gson settings; a null list gives the
   * text null rather than an empty array.
   */
  public static String getGsonFromList(List<DirectBookingImageUrl> imageUrllist) {
    Gson gson = new Gson();
    return gson.toJson(imageUrllist);
  }

  /**
   * Same default Gson serialisation, for risk surcharge options.
   */
  public static String getGsonFromRiskSurchargeList(List<RiskSurchargeOption> riskSurchargeOptionList) {
    Gson gson = new Gson();
    return gson.toJson(riskSurchargeOptionList);
  }

  /**
   * Same default Gson serialisation, for delivery time slots.
   */
  public static String getGsonFromDeliveryTimeSlotList(List<TimeSlotsModel> deliveryTimeSlotList) {
    Gson gson = new Gson();
    return gson.toJson(deliveryTimeSlotList);
  }

  /**
   * Same default Gson serialisation, for holidays.
   */
  public static String getGsonFromHolidayList(List<Holiday> holidayList) {
    Gson gson = new Gson();
    return gson.toJson(holidayList);
  }

  /**
   * Parses a JSON array string into time slots. Malformed JSON is reported and yields null, and a
   * null or empty input also makes Gson return null, so callers must handle null.
   */
  public static List<TimeSlotsModel> getDeliveryTimeSlotListFromJson(String deliveryTimeSlot) {

    try {
      Gson gson = new Gson();
      // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
      // TimeSlotsModel items rather than maps.
      Type LIST_OF_deliveryTimeSlotListS_TYPE = new TypeToken<ArrayList<TimeSlotsModel>>() {
      }.getType();
      return gson.fromJson(deliveryTimeSlot, LIST_OF_deliveryTimeSlotListS_TYPE);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return null;
  }

  /**
   * Parses a JSON array of holidays; the argument holds holiday JSON despite its name. Failures
   * are reported and give null.
   */
  public static List<Holiday> getHolidayListFromJson(String riskSurchargeOptionList) {

    try {
      Gson gson = new Gson();
      Type HOLIDAY_LIST_TYPE = new TypeToken<ArrayList<Holiday>>() {
      }.getType();
      return gson.fromJson(riskSurchargeOptionList, HOLIDAY_LIST_TYPE);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return null;
  }


  /**
   * Parses a JSON array of risk surcharge options; failures are reported and give null.
   */
  public static List<RiskSurchargeOption> getRiskSurchargeOptionFromJson(String riskSurchargeOptionList) {

    try {
      Gson gson = new Gson();
      Type LIST_OF_RISK_SURCHARGE_TYPE = new TypeToken<ArrayList<RiskSurchargeOption>>() {
      }.getType();
      return gson.fromJson(riskSurchargeOptionList, LIST_OF_RISK_SURCHARGE_TYPE);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return null;
  }

  /**
   * Parses a JSON array of consignments that failed inscan; failures are reported and give null.
   */
  public static List<InscanFailedConsignment> getInscanFailedConsignmentFromJson(String failedConsignment) {

    try {
      Gson gson = new Gson();
      Type LIST_OF_INSCAN_FAILED_CONSIGNMENT = new TypeToken<ArrayList<InscanFailedConsignment>>() {
      }.getType();
      return gson.fromJson(failedConsignment, LIST_OF_INSCAN_FAILED_CONSIGNMENT);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return null;
  }


  /**
   * Default Gson serialisation of the failed-inscan list, the inverse of
   * getInscanFailedConsignmentFromJson.
   */
  public static String getGsonFromInscanConsignmentList(List<InscanFailedConsignment> failedConsignmentListList) {
    Gson gson = new Gson();
    return gson.toJson(failedConsignmentListList);
  }

  /**
   * Treats any active network as connected, even one still connecting; isNetworkConnected below
   * also requires isConnected.
   */
  public static boolean isNetworkConnectedSimple(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return activeNetwork != null;
  }

  /**
   * Calls getActiveNetworkInfo twice; the first result must be non-null and the second must report
   * connected.
   */
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
  }

  /**
   * Reassigned by each eventLog call to the analytics instance for the given context.
   */
  private static FirebaseAnalytics mFirebaseAnalytics;

  /**
   * Resolves a public host name by DNS on the calling thread and blocks until that finishes. On
   * the main thread the platform throws, which is caught, reported and returns false, as does any
   * lookup failure.
   */
  public static boolean isInternetAvailable() {
    InetAddress ipAddr = null;
    try {
      ipAddr = InetAddress.getByName("google.com");
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
      return false;
    }
    return !ipAddr.equals("");

  }

  /**
   * Runs one ping to a public host through the system ping binary and waits for the process to
   * end; exit code 0 means a reply arrived. It blocks for the whole ping, and an I/O error or
   * interruption returns false.
   */
  public static boolean isOnline() {

    Runtime runtime = Runtime.getRuntime();
    try {

      Process ipProcess = runtime.exec("/system/bin/ping -c 1 google.com");
      int exitValue = ipProcess.waitFor();
      return (exitValue == 0);

    } catch (IOException e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    } catch (InterruptedException e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

    return false;

  }

  /**
   * Wraps Snackbar.make, which needs a view attached to a suitable parent; any failure is reported
   * and nothing is shown.
   */
  public static void showSnackbar(View view, String message, int duration) {

    try {
      Snackbar.make(view, message, duration).show();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

  }

  /**
   * Shows a title, message and one OK button wired to the listener. The dialog is not stored in
   * any static field, so the remove helpers cannot dismiss it.
   */
  public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setMessage(message);

    builder.setPositiveButton(context.getString(R.string.alert_button_pos_ok), clickListener);

    builder.show();
  }

  /**
   * The flag named for the positive button only sets cancelability: false keeps the dialog open on
   * back press and outside touch. The OK button is added in both cases.
   */
  public static void showFixedDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener, boolean isPositiveBtnVisible) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(context.getString(R.string.alert_button_pos_ok), clickListener);
    builder.setCancelable(isPositiveBtnVisible);
    builder.show();
  }


  /**
   * Clears any held alert and progress dialog, then shows a non-cancelable progress dialog with
   * the loading string.
   */
  public static void showSimpleProgressDialog(Context context) {
    try {
      // Clearing first lets the four-argument overload build a new dialog, since it only creates
      // one when mProgressDialog is null. A held dialog that is not showing is not cleared, so its
      // old message is reused.
      removeSimpleAlert();
      removeSimpleProgressDialog();
      showSimpleProgressDialog(context, null, context.getResources()
          .getString(R.string.simple_progress_dialog_loading), false);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

    }
  }

  /**
   * Same as the loading variant but with the caller's message.
   */
  public static void showSimpleProgressDialog(Context context, String msg) {
    try {
      removeSimpleAlert();
      removeSimpleProgressDialog();
      showSimpleProgressDialog(context, null, msg, false);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Builds the ProgressDialog only when none is held, and never reads title. On creation it is
   * shown, widened to full width and made cancelable or not. A held dialog that is hidden is shown
   * again, but only while the app is in the foreground.
   */
  public static void showSimpleProgressDialog(Context context, String title, String msg, boolean isCancelable) {
    try {
      if (mProgressDialog == null) {
        mProgressDialog = new ProgressDialog(context, R.style.ProgressDialogTheme);
        mProgressDialog.setMessage(msg);

        mProgressDialog.show();
        mProgressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mProgressDialog.setCancelable(isCancelable);

      }
      // A dialog just created is already showing, so this branch only re-shows an older hidden
      // one; isAppIsInBackground decides whether that happens.
      if ((!mProgressDialog.isShowing()) && !isAppIsInBackground(context)) {
        mProgressDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Builds a horizontal spinner-and-text view in code and shows it inside a non-cancelable
   * AlertDialog stored in alertdialog. It then blocks touches on the activity window, casting the
   * context to RiderActivity to reach it.
   */
  public static void setProgressDialog(Context context, boolean forceLoader) {
    try {
      LinearLayout llPadding = new LinearLayout(context);
      llPadding.setOrientation(LinearLayout.HORIZONTAL);
      // Padding values are raw pixels, not dp, so the visible gap changes with screen density.
      llPadding.setPadding(30, 30, 30, 30);
      llPadding.setGravity(Gravity.CENTER);
      LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      llParam.gravity = Gravity.CENTER;
      llPadding.setLayoutParams(llParam);

      ProgressBar progressBar = new ProgressBar(context);
      progressBar.setIndeterminate(true);
      progressBar.setPadding(0, 0, 30, 0);
      progressBar.setLayoutParams(llParam);

      // A new params object is created for the text view, since the first one is already attached
      // to the container and the spinner.
      llParam = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      llParam.gravity = Gravity.CENTER;
      TextView tvText = new TextView(context);
      tvText.setText("Loading ...");
      tvText.setTextColor(Color.parseColor("#333333"));
      tvText.setTextSize(15);
      tvText.setLayoutParams(llParam);

      llPadding.addView(progressBar);
      llPadding.addView(tvText);

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setView(llPadding);
      // With forceLoader the held loader is removed and a new loader is always built. Without
      // it, a call made while a loader is held dismisses that loader through removeLoader, so
      // repeated calls with false alternate between showing and hiding.
      if (forceLoader) {
        removeSimpleProgressBar(context);
        alertdialog = null;
      }
      if (alertdialog == null) {
        alertdialog = builder.create();
        alertdialog.setCancelable(false);
        alertdialog.show();
        alertdialog.setCanceledOnTouchOutside(false);
        // Widens the dialog by copying its current window attributes and changing only width and
        // height. FLAG_NOT_TOUCHABLE on the activity window then stops taps reaching the screen
        // behind until removeSimpleProgressBar clears it.
        if (alertdialog.getWindow() != null) {
          WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
          layoutParams.copyFrom(alertdialog.getWindow().getAttributes());
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          alertdialog.getWindow().setAttributes(layoutParams);
          ((RiderActivity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
      } else {
        removeLoader(context);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }


  /**
   * Clears any held alert and progress dialog, then shows the message with a single Done button
   * tinted with the Secondary color. The dialog is stored in messageDialog.
   */
  public static void showSimpleAlert(Context context, String title, String msg) {
    try {
      removeSimpleAlert();
      removeSimpleProgressDialog();
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(title);
      builder.setMessage(msg);

      builder.setPositiveButton(context.getString(R.string.done), new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();

        }
      });

      messageDialog = builder.create();
      messageDialog.show();
      // getButton returns a button only after show, so the tint must come after it.
      messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }


  /**
   * Dismisses and forgets messageDialog only when it is showing; a held dialog that is not showing
   * keeps its reference.
   */
  public static void removeSimpleAlert() {
    try {
      if (messageDialog != null) {
        if (messageDialog.isShowing()) {
          messageDialog.dismiss();
          messageDialog = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Same rule for mProgressDialog: only a showing dialog is dismissed and cleared, and a hidden
   * one stays held for reuse.
   */
  public static void removeSimpleProgressDialog() {
    try {
      if (mProgressDialog != null) {
        if (mProgressDialog.isShowing()) {
          mProgressDialog.dismiss();
          mProgressDialog = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }


  /**
   * Picks the dismiss path that matches showLoader: the AlertDialog loader on API 26 and later,
   * the ProgressDialog before that.
   */
  public static void removeLoader(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      removeSimpleProgressBar(context);
    } else {
      removeSimpleProgressDialog();
    }
  }
  /**
   * On API 26 and later this calls setProgressDialog without forcing, so a call made while a
   * loader is held hides it instead of showing another.
   */
  public static void showLoader(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setProgressDialog(context, false);
    } else {
      showSimpleProgressDialog(context);
    }
  }
  /**
   * The message is not passed on. Newer versions force a fresh loader with the fixed loading text,
   * and older ones show the default loading string.
   */
  public static void showLoader(Context context, String msg) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setProgressDialog(context, true);
    } else {
      showSimpleProgressDialog(context);
    }
  }
  /**
   * Clears the touch block set by setProgressDialog before dismissing. The context is cast to
   * RiderActivity, and only a showing loader is dismissed and cleared.
   */
  public static void removeSimpleProgressBar(Context context) {
    try {
      if (alertdialog != null) {
        if (alertdialog.isShowing()) {
          if (alertdialog.getWindow() != null) {
            ((RiderActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          }
          alertdialog.dismiss();
          alertdialog = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Activity overload of the same logic, with no cast. The compiler picks it when the argument's
   * static type is Activity.
   */
  public static void removeSimpleProgressBar(Activity context) {
    try {
      if (alertdialog != null) {
        if (alertdialog.isShowing()) {
          if (alertdialog.getWindow() != null) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
          }
          alertdialog.dismiss();
          alertdialog = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }


  /**
   * Hides the loader, then returns true with odds of 1499 in 2000: nextInt(2000) yields 0 to 1999,
   * and only 501 through 1999 exceed 500.
   */
  public static boolean randomFunc() {
    try {
      removeLoader(RiderApplication.context);
      Random rand = new Random();
      int num = rand.nextInt(2000);
      return num > 500;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Pattern taken from Const; the text parsers build the pin code from its capture groups 2 and 4.
   */
  private static Pattern pinCodePattern = Const.pinCodePattern;

  /**
   * Reverse geocodes to at most one result and joins its address lines, each followed by a
   * newline. The geocoder call blocks. An empty result list throws on get(0), which is caught and
   * leaves the default text.
   */
  public static String getCompleteAddressString(double LATITUDE, double LONGITUDE, Context context) {
    String strAdd = "No Address found";
    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
    try {
      List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
      if (addresses != null) {
        Address returnedAddress = addresses.get(0);
        StringBuilder strReturnedAddress = new StringBuilder("");

        // The bound is inclusive because getMaxAddressLineIndex is an index, not a count; it is -1
        // when there are no lines, which gives an empty string.
        for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
          strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
        }
        strAdd = strReturnedAddress.toString();

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return strAdd;
  }

  /**
   * Scans running processes for a foreground one whose package list holds this app's package;
   * finding one returns false. A null process list returns false, as if in the foreground, while
   * an exception returns true.
   */
  public static boolean isAppIsInBackground(Context context) {
    boolean isInBackground = true;
    try {
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> runningProcesses;
      runningProcesses = activityManager.getRunningAppProcesses();
      if (runningProcesses == null)
        return false;
      for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          for (String activeProcess : processInfo.pkgList) {
            if (activeProcess.equals(context.getPackageName())) {
              isInBackground = false;
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
      return true;
    }

    return isInBackground;

  }


  /**
   * Encodes the bitmap to JPEG in memory at the given quality, then returns the same bitmap
   * object; returns null if that step throws.
   */
  public static Bitmap compressBitmap(Bitmap bm, int bitmapPercentage) {
    Bitmap temp = null;
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      bm.compress(Bitmap.CompressFormat.JPEG, bitmapPercentage, bos);
      bos.close();
      temp = bm;

    } catch (Exception e) {
      e.printStackTrace();
    }
    return temp;
  }

  /**
   * Writes the bitmap as JPEG at the given quality, 0 to 100, to the path. A null bitmap does
   * nothing, errors are only printed, and the stream is closed in finally even after a failed
   * compress.
   */
  public static void saveBitmapToFile(Bitmap bmp, String filename, int bitmapPercentage ) {
      if(bmp!=null){
          FileOutputStream out = null;
          try {
              out = new FileOutputStream(filename);
              bmp.compress(Bitmap.CompressFormat.JPEG, bitmapPercentage, out);
          } catch (Exception e) {
              e.printStackTrace();
          } finally {
              try{
                  if (out != null) {
                      out.close();
                  }
              } catch(IOException e) {
                  e.printStackTrace();
              }
          }
      }
  }

  /**
   * Starts a VIEW intent for the URL. With no app to handle it, startActivity throws, and nothing
   * here catches that.
   */
  public static void openBrowser(String url,Activity activity){
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    activity.startActivity(i);

  }


    /**
     * Replaces any held alert and loader with a logout prompt. The positive button shows the
     * loader and posts a LogoutEvent on the default EventBus for subscribers to act on. The
     * negative button is added only when showNegativeButton is true, and the dialog is stored in
     * messageDialog.
     */
    public static void showLogoutPopup(final Activity context, String title, String msg, String buttonText, Boolean showNegativeButton) {
        try {
            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            alertDialog.setPositiveButton(buttonText, (dialog, which) -> {
                showLoader(context);
                EventBus.getDefault().post(new LogoutEvent(false, context));
            });
            if (showNegativeButton)
                alertDialog.setNegativeButton(context.getString(R.string.no), (dialog, which) -> dialog.dismiss());
            messageDialog = alertDialog.create();
            messageDialog.show();
            messageDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
            messageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends the user to the home screen without finishing any activity. NEW_TASK is set because
     * the context may not be an activity.
     */
    public static void closeApp(Context activity) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startMain);
    }

    /**
     * Returns true only when Play services report SUCCESS. A user-resolvable error also shows the
     * platform fix dialog with Const.PLAY_SERVICES_RESOLUTION_REQUEST as its request code, and the
     * method still returns false.
     */
    public static boolean checkPlayServices(Activity activity) {
        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(activity);
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(activity, result, Const.PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Returns densityDpi, such as 160, 320 or 480, as a float rather than the scale factor; 0 when
     * reading it fails.
     */
    public static float getDisplayDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            return 0F;
        }
    }

    public static ArrayList<DummyModel> dummyModels(int size) {
        final ArrayList<DummyModel> nearestHubs = new ArrayList<DummyModel>();
        for (int i = 0; i < size; i++) {
        }
        return nearestHubs;
    }

    /**
     * Reads the secure LOCATION_MODE setting, and a missing setting counts as off. Every other
     * mode, including battery saving or device-only, counts as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            locationMode = 0;
        }
        return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
    }

    // Returns the visible row for the position, or a freshly built one from the adapter when it is off screen.
    public static View getViewFromListByPosition(int pos, ListView listView) {
        try {
            final int firstListItemPosition = listView.getFirstVisiblePosition();
            // Last visible position is the first plus the child count minus one: first 10 with 5
            // children covers 10 to 14.
            final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition) {
                // An off-screen row gets a newly built view from the adapter with no recycled
                // view; that view is not attached to the list, so changes to it are not displayed.
                return listView.getAdapter().getView(pos, null, listView);
            } else {
                // Child index is relative to the first visible row: position 12 with first visible
                // 10 is child 2.
                final int childIndex = pos - firstListItemPosition;
                return listView.getChildAt(childIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return null;
    }


    /**
     * Opens the dialer with the number filled in; ACTION_DIAL needs no call permission, and the
     * user still has to press call.
     */
    public static void call(final Context context, String phone) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Lists the numbers in a single-choice dialog; tapping one passes it straight to call, which
     * opens the dialer.
     */
    public static void showCallDialog(final Context context, List<String> mobNoList) {
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
            builderSingle.setTitle("Choose Phone to call");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice);
            arrayAdapter.addAll(mobNoList);
            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String strName = arrayAdapter.getItem(which);
                    call(context, strName);
                }
            });
            builderSingle.show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Epoch milliseconds as a decimal string; empty on failure.
     */
    public static String getCurrentTimestamp() {
        try {
            return String.valueOf(Calendar.getInstance().getTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Start of today at 00:00:01 in the zone stored under rider_app_time_zone, defaulting to the
     * Asia/Kolkata zone id. Milliseconds are not reset, so the value keeps the current millisecond
     * part; 0 on failure.
     */
    public static long getDefaultStartTime() {
        try {
            Log.e("hello", "getDefaultStartTime: " + getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata")));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 1);
            Log.e("hello", "getDefaultStartTime: " + calendar.getTimeInMillis());
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    /**
     * End of today at 23:59:59 in the same stored zone, keeping the current milliseconds, then
     * shifted by unresolve_days: with 2 the result is 23:59:59 two days after today. 0 on failure.
     */
    public static long getDefaultEndTime() {
        try {
            Log.e("hello", "getDefaultEndTime: " + getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(getSharedPrefs(RiderApplication.context).getString("rider_app_time_zone", "Asia/Kolkata")));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            // End of today pushed forward by the configured number of unresolved days
            calendar.add(Calendar.DATE, getSharedPrefs(RiderApplication.context).getInt("unresolve_days", 0));
            Log.e("hello", "getDefaultEndTime: " + calendar.getTimeInMillis());
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return 0;
        }
    }

    /**
     * Same instant as getCurrentTimestamp but as a long; 0 on failure.
     */
    public static long getCurrentTimestampLong() {
        try {
            return Calendar.getInstance().getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return 0;
    }

    /**
     * Epoch milliseconds in lowercase hex with no padding; for example a value of 255 would give
     * ff. Empty on failure.
     */
    public static String getCurrentTimestampHex() {
        try {
            return Long.toHexString(Calendar.getInstance().getTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Hex of the given counter; Long.toHexString handles any value, and a negative one gives its
     * 16-digit two's-complement form.
     */
    public static String getCurrentTimestampCounterHex(long timestampCounter) {
        try {
            return Long.toHexString(timestampCounter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Short display name of the device default zone in its standard-time form, such as GMT+05:30
     * or an abbreviation; daylight saving is not applied.
     */
    public static String getTimezone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Round-trips the consignment through a JSON string to get a Gson tree; null on failure.
     */
    public static JsonObject convertToJSONObject(Consignment taskListData) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(taskListData), JsonObject.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Large pickup tasks, as decided by isLargePickupTask, are serialised with
     * HiddenAnnotationExclusionStrategy, so fields that strategy excludes are left out. Other
     * tasks keep every field. Passing PickupTask.class serialises by the declared type, so
     * subclass-only fields are not written.
     */
    public static JsonObject convertPickupToJSONObject(PickupTask taskListData) {
        try {
            if (PickupTaskExtentionsKt.isLargePickupTask(taskListData)) {
                Gson gson = new GsonBuilder().setExclusionStrategies(new HiddenAnnotationExclusionStrategy()).create();
                return gson.fromJson(gson.toJson(taskListData, PickupTask.class), JsonObject.class);
            } else {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(taskListData, PickupTask.class), JsonObject.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    public static JsonObject convertBookingToJSONObject(BookingTask taskListData) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(taskListData, BookingTask.class), JsonObject.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Parses the org.json text into the payload model. On failure it returns an empty
     * FCMPayLoadRequest rather than null, so callers get an object with unset fields.
     */
    public static FCMPayLoadRequest convertFCMRequestFromJSONObject(JSONObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<FCMPayLoadRequest>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new FCMPayLoadRequest();
    }

    /**
     * Goes through a Gson string into an org.json object; only JSONException is caught, and it
     * gives null.
     */
    public static JSONObject convertKMToJSONObject(KMReadingObject  metadataObject) {
        try {
            Gson gson = new Gson();
            return  new JSONObject(gson.toJson(metadataObject));
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Returns an empty list on failure, unlike the null returned by several other parsers here, so
     * callers can iterate without a null check.
     */
    public static List<Consignment> convertMetadataToPrepareDRSListDataObject(JSONArray metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<ArrayList<Consignment>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new ArrayList<>();
    }

    /**
     * Falls back to a new empty Consignment when parsing fails.
     */
    public static Consignment convertMetadataToTaskListDataObject(JsonObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<Consignment>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new Consignment();
    }

    /**
     * Parses a JSON array of pickup tasks; an empty list on failure.
     */
    public static List<PickupTask> convertMetadataToPreparePRSPickupTaskListDataObject(JSONArray metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<ArrayList<PickupTask>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new ArrayList<>();
    }

    /**
     * Parses the stored payment master JSON. Malformed text gives an empty list, but a null string
     * makes Gson return null.
     */
    public static ArrayList<PaymentMethod> convertMetadataToPreparePaymentMasterListDataObject(String metadata) {
        try {
            return new Gson().fromJson(metadata, new TypeToken<ArrayList<PaymentMethod>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new ArrayList<>();
    }

    /**
     * T is erased at runtime, so the TypeToken holds ArrayList of an unresolved type variable and
     * Gson builds elements with its default mapping: strings stay strings, numbers become Double
     * and objects become maps.
     */
    public static <T> ArrayList<T> convertMetadataToListDataObject(String data) {
        try {
            return new Gson().fromJson(data, new TypeToken<ArrayList<T>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new ArrayList<>();
    }

    /**
     * Falls back to a new empty PickupTask when parsing fails.
     */
    public static PickupTask convertMetadataToPickupTaskListDataObject(JsonObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<PickupTask>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new PickupTask();
    }

    /**
     * Parses stored image URL JSON; null on failure.
     */
    public static List<DirectBookingImageUrl> convertJsonIntoDirectBookingImageUrl(String data) {
        try {
            return new Gson().fromJson(data, new TypeToken<ArrayList<DirectBookingImageUrl>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Falls back to a new empty BookingTask when parsing fails.
     */
    public static BookingTask convertMetadataToBookingTaskListDataObject(JsonObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<BookingTask>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new BookingTask();
    }

    /**
     * Parses a stored delivery status payload back into a BulkArray; null on failure, so callers
     * must check before reading paths from it.
     */
    public static BulkArray convertMetadataToUpdateStatusPostObject(JsonObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<BulkArray>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Parses a stored pickup status payload back into a BulkPickupArray; null on failure.
     */
    public static BulkPickupArray convertMetadataToUpdatePickupStatusPostObject(JsonObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<BulkPickupArray>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Serialises any object and wraps the text in a JSONArray. An object that serialises to a JSON
     * object makes the constructor throw JSONException, which gives null.
     */
    public static JSONArray convertObjectToJSONMetadata(Object metadataObject) {
        try {
            Gson gson = new Gson();
            return new JSONArray(gson.toJson(metadataObject));
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Serialises the object and parses it as a JSONObject; arrays or primitives throw
     * JSONException and give null.
     */
    public static JSONObject convertJsonObjectToJSONMetadata(Object metadataObject) {
        try {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(metadataObject));
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Same conversion as convertJsonObjectToJSONMetadata, with the same null result for non-object
     * JSON.
     */
    public static JSONObject convertObjectToJSONObjectMetadata(Object metadataObject) {
        try {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(metadataObject));
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Parses a Gson tree into AddKMParams; null on failure.
     */
    public static AddKMParams convertKmMetadataToKmObject(JsonObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<AddKMParams>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Parses an org.json object into a KMReadingObject, the inverse of convertKMToJSONObject; null
     * on failure.
     */
    public static KMReadingObject convertKmMetadataToKmReadingObject(JSONObject metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<KMReadingObject>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Parses a JSON array of delivery process values into an ArrayList; null on failure.
     */
    public static ArrayList<DeliveryProcessValue> convertMetadataToDeliveryObject(JSONArray metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<ArrayList<DeliveryProcessValue>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Parses a JSON array of id and name pairs; null on failure.
     */
    public static List<GenericIdName> convertMetadataToGenericObject(JSONArray metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<ArrayList<GenericIdName>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Same parse as convertMetadataToDeliveryObject, typed as List; null on failure.
     */
    public static List<DeliveryProcessValue> convertMetadataToDeliveryProcessObject(JSONArray metadata) {
        try {
            return new Gson().fromJson(metadata.toString(), new TypeToken<ArrayList<DeliveryProcessValue>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Turns a list of regex strings into a JSONArray for storage; null on a JSON error.
     */
    public static JSONArray convertRegexListToJsonObject(List<String> list) {
        try {
            Gson gson = new Gson();
            return new JSONArray(gson.toJson(list));
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Turns booking service types into a JSONArray for storage; null on a JSON error.
     */
    public static JSONArray convertBookingRegexListToJsonObject(List<BookingServiceType> list) {
        try {
            Gson gson = new Gson();
            return new JSONArray(gson.toJson(list));
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Inverse of convertBookingRegexListToJsonObject; null on failure.
     */
    public static ArrayList<BookingServiceType> convertObjectToBookingRegexList(JSONArray regexObject) {
        try {
            return new Gson().fromJson(regexObject.toString(), new TypeToken<ArrayList<BookingServiceType>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Inverse of convertRegexListToJsonObject; null on failure.
     */
    public static ArrayList<String> convertObjectToRegexList(JSONArray regexObject) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(regexObject.toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }

    }

    /**
     * Finds the file with the newest modification time in the camera folder of external storage
     * and deletes it. An empty folder or a null listing throws on the first index, which returns
     * false.
     */
    public static boolean deleteLastFromDCIM() {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM/Camera");
            File[] files = file.listFiles();

            File latestSavedFile = files[0];

            for (int i = 1; i < files.length; i++) {
                if (files[i].lastModified() > latestSavedFile.lastModified()) {
                    latestSavedFile = files[i];
                }
            }
            return latestSavedFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Matches by class name and by package of each running service. On newer Android versions
     * getRunningServices reports only this app's own services.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName()) &&
                        serviceClass.getPackage().getName().equals(service.service.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /**
     * Returns the resources' DisplayMetrics; null only when the context fails.
     */
    public static DisplayMetrics getScreenSize(Context context) {
        try {
            return context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    /**
     * Expects a body like {"error": {"message": "Invalid token"}}, which gives Invalid token. The
     * error field is read as a string and parsed again, so it may be a nested object or a JSON
     * string. Missing fields or bad JSON give an empty string.
     */
    public static String getErrorMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject errorObject = new JSONObject(jsonObject.getString("error"));
            return errorObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the local database file byte by byte into a fixed file name under
     * getExternalStorageObject, replacing any earlier copy. Returns true on success and false on
     * any failure. The loader is hidden on the UI thread at the end, so it can be called from a
     * background thread.
     */
    public static boolean exportDB(Activity activity) {

        File dbFile = new File(activity.getDatabasePath("DTDCRiderApp.db").getPath());
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            String newDBPath = RiderUtils.getExternalStorageObject().getPath() + "/" + "GARLAFENRiderApp.db";
            /** Finds if any file already exist **/
            RiderUtils.deleteFileFromSDCard(newDBPath);

            fis = new FileInputStream(dbFile);
            fos = new FileOutputStream(newDBPath);

            int data = 0;
            while ((data = fis.read()) != -1) {
                fos.write(data);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            // finally runs on every outcome, including the early false return, so the loader is
            // always removed.
            activity.runOnUiThread(() -> RiderUtils.removeLoader(activity));
        }
        return true;
    }

    /**
     * Returns true only when a file existed and was deleted; a missing path returns false.
     */
    private static boolean deleteFileFromSDCard(String fileName) {
        try {
            File fileDir = new File(fileName);
            if (fileDir.exists()) {
                return fileDir.delete();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return false;
        }
    }

    /** This method removes stored consignments that have no transaction and adds the consignments of the list that are not yet in the database. **/
    public static void updateConsignmentTable(List<Consignment> taskListDataArrayList) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // A null filter fetches every stored consignment.
            List<ConsignmentDB> storedConsignmentDBList = dbHelper.getAllConsignments(null);
            for (ConsignmentDB consignmentDB : storedConsignmentDBList) {
                /** This condition will check whether a consignment has any transaction, if it has then we will not delete it else it will be delete**/
                if (!dbHelper.transactionExists(consignmentDB.getReferenceNumber(), null)) {
                    dbHelper.deleteConsignment(consignmentDB.getReferenceNumber());
                }
            }

            // Reads the table again to log the reference numbers that survived the cleanup.
            List<ConsignmentDB> remainingConsignmentDBList = dbHelper.getAllConsignments(null);
            for (ConsignmentDB consignmentDB : remainingConsignmentDBList) {
                Log.d("hello", consignmentDB.getReferenceNumber());
            }

            // Positions count down: in a list of 3, the first item is inserted with 3, the next
            // with 2 and the last with 1, so earlier items get larger positions.
            int totalnoofitems = taskListDataArrayList.size();
            for (int i = 0; i < taskListDataArrayList.size(); i++) {
                addConsignmentInTable(dbHelper, taskListDataArrayList.get(i), totalnoofitems);
                totalnoofitems--;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** This will give all consignments stored in the local table **/
    public static ArrayList<ConsignmentDB> getAllUnSyncConsignmentWithNoTransaction() {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            return dbHelper.getAllConsignments(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return new ArrayList<>();
        }
    }

    /** This method adds consignment in local database (if it is not present there) **/
    public static void addConsignmentInTable(DBHelper dbHelper, Consignment taskListData, Integer defaultPosition) {
        String consignmentNumberValue = taskListData.getReference_number();
        String consignmentStatusValue = taskListData.getStatus();
        JsonObject consignmentMetadataValue = RiderUtils.convertToJSONObject(taskListData);
        Integer delivery_priority = taskListData.getPriority();
        Long selection_time = taskListData.getSelection_time();
        // Existing rows are left as they are even if the server data changed; only reference
        // numbers not yet stored are inserted.
        if (!dbHelper.consignmentExistsReferenceNumber(consignmentNumberValue))
            dbHelper.insertConsignment(consignmentNumberValue, consignmentStatusValue, consignmentMetadataValue, defaultPosition, delivery_priority, selection_time);
    }

    /** This method removes stored pickup-tasks that have no transaction and adds the pickup-tasks of the list that are not yet in the database. **/
    public static void updatePickuptaskTable(List<PickupTask> taskListDataArrayList) {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Pickup rows are keyed by task id, while consignments are keyed by reference number.
            List<PickupTaskDB> pickupTaskDBList = dbHelper.getAllPickupTasks(null);
            for (PickupTaskDB pickupTaskDB : pickupTaskDBList) {
                /** This condition will check whether a pickup has any transaction, if it has then we will not delete it else it will be delete**/
                if (!dbHelper.transactionExists(pickupTaskDB.getTaskId(), null)) {
                    dbHelper.deletePickuptask(pickupTaskDB.getTaskId());
                }
            }
            // Same countdown positions as the consignment sync: first item gets the list size, the
            // last gets 1.
            int totalnoofitems = taskListDataArrayList.size();
            for (int i = 0; i < taskListDataArrayList.size(); i++) {
                addPickupTaskInTable(dbHelper, taskListDataArrayList.get(i), totalnoofitems);
                totalnoofitems--;
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /** This will give all pickup-tasks stored in the local table **/
    public static ArrayList<PickupTaskDB> getAllUnSyncPickupWithNoTransaction() {
        try {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            return dbHelper.getAllPickupTasks(null);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return new ArrayList<>();
        }
    }

    /** This method adds pickup-task in local database (if it is not present there) **/
    public static void addPickupTaskInTable(DBHelper dbHelper, PickupTask taskListData, Integer defaultPosition) {
        String consignmentNumberValue = taskListData.getId();
        String refernceNo = taskListData.getTask_reference_number();
        String taskStatusValue = taskListData.getStatus();
        JsonObject taskTypeValue = RiderUtils.convertPickupToJSONObject(taskListData);
        Integer deliverypriority = taskListData.getSorting_priority();
        Long selection_time = taskListData.getSelection_time();

        // Inserts only when the task id is new. adm_pickup tasks pass 1 in the extra flag slot and
        // others pass null, and the task type must be non-null for the equals call.
        if (!dbHelper.pickuptaskExistsTaskId(consignmentNumberValue))
            dbHelper.insertPickupTask(refernceNo, consignmentNumberValue, taskStatusValue, taskTypeValue,
                    defaultPosition, deliverypriority, selection_time, null
                    , taskListData.getTask_type().equals("adm_pickup") ? 1 : null, taskListData.getArrivalTime());
    }

    /**
     * Updates status, metadata, sorting priority and arrival time of a stored task by id, passing
     * null for the other slots. Unknown ids are ignored.
     */
    public static void updatePickupTaskInTable(DBHelper dbHelper, PickupTask taskListData) {
        String taskId = taskListData.getId();
        String refernceNo = taskListData.getTask_reference_number();
        String taskStatusValue = taskListData.getStatus();
        JsonObject taskTypeValue = RiderUtils.convertPickupToJSONObject(taskListData);
        Integer deliverypriority = taskListData.getSorting_priority();
        Long selection_time = taskListData.getSelection_time();

        if (dbHelper.pickuptaskExistsTaskId(taskId))
            dbHelper.updatePickupTask(taskId, taskStatusValue, taskTypeValue,
                    null, null, deliverypriority, null, null, taskListData.getArrivalTime());
    }

    /** Applies the location, time slot and alternate receiver changes of an FCM payload to the stored consignment **/
    public static void updateConsignmentsOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", fcmPayLoadRequest.getReference_number());
        DBHelper dbHelper = RiderApplication.getDbHelper();
        // The reference number is embedded in the SQL literal with each single quote doubled, so a
        // value containing a quote still forms a valid string.
        List<ConsignmentDB> consignmentDBList = dbHelper.getAllConsignments("where reference_number =  "
                + "'" + String.valueOf(fcmPayLoadRequest.getReference_number()).replace("'", "''") + "'");
        List<Consignment> consignmentList = new ArrayList<>();
        for (ConsignmentDB consignmentDB : consignmentDBList) {
            consignmentList.add(RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData()));
        }
        for (Consignment consignment : consignmentList) {
            // Repeats the reference check case-insensitively on the parsed metadata, since the SQL
            // filter already chose the rows.
            if (consignment.getReference_number().equalsIgnoreCase(fcmPayLoadRequest.getReference_number())) {
                // Blank lat or lng strings are skipped; non-numeric text throws
                // NumberFormatException, which is not caught here and reaches the caller.
                if (fcmPayLoadRequest.getLng() != null && !fcmPayLoadRequest.getLng().isEmpty())
                    consignment.getLocation().setLng(Double.parseDouble(fcmPayLoadRequest.getLng()));
                if (fcmPayLoadRequest.getLat() != null && !fcmPayLoadRequest.getLat().isEmpty())
                    consignment.getLocation().setLat(Double.parseDouble(fcmPayLoadRequest.getLat()));
                // A new time slot also marks the consignment as rescheduled.
                if (fcmPayLoadRequest.getDelivery_time_slot() != null && !fcmPayLoadRequest.getDelivery_time_slot().isEmpty()) {
                    consignment.setDelivery_time_slot(fcmPayLoadRequest.getDelivery_time_slot());
                    consignment.setIs_rescheduled(true);
                }
                if (fcmPayLoadRequest.getAlternate_receiver_details() != null) {
                    consignment.setAlternate_receiver_details(fcmPayLoadRequest.getAlternate_receiver_details());
                }
                // Writes the new metadata and the update time; null fills the other slots.
                dbHelper.updateConsignment(consignment.getReference_number(), null,
                        RiderUtils.convertToJSONObject(consignment), null, null, null, getCurrentTimestamp());
            }
            // Posted once for each stored row found, matched or not, so subscribers refresh after
            // each pass.
            DeliveryDetailsChangedEvent deliveryDetailsChangedEvent = new DeliveryDetailsChangedEvent();
            EventBus.getDefault().post(deliveryDetailsChangedEvent);
        }
    }

    /** Checks that the consignment with ref_no of an FCM payload is neither stored locally nor has a transaction **/
    public static boolean validateConsignmentLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", "reference number " + fcmPayLoadRequest.getReference_number());
        boolean isValid = false;
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String refNum = fcmPayLoadRequest.getReference_number();
        if (refNum != null) {
            // Valid means new: no stored row with this reference number and no transaction
            // recorded for it. A null reference number is never valid.
            if (dbHelper.getConsignmentCount("where reference_number =  " + "'" + refNum.replace("'", "''") + "'") == 0
                    && !dbHelper.transactionExists(fcmPayLoadRequest.getReference_number(), null)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /** Checks that the task with taskId of an FCM payload is neither stored locally nor has a transaction **/
    public static boolean validatePickupLocallyOnFcmMessage(FCMPayLoadRequest fcmPayLoadRequest) {
        Log.d("FCM in update Ref Id ", "task id " + fcmPayLoadRequest.getId());
        boolean isValid = false;
        String id = fcmPayLoadRequest.getId();
        if (id != null) {
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Same rule for pickups, keyed by task id: no stored row and no transaction for it; a
            // null id is never valid.
            if (dbHelper.getPickupCount("where task_id =  " + "'" + id.replace("'", "''") + "'") == 0
                    && !dbHelper.transactionExists(fcmPayLoadRequest.getId(), null)) {
                isValid = true;
            }
        }
        return isValid;
    }

    /** This method is used to convert a object to string**/
    public static String convertObjToString(Object obj) {
        // A null object gives an empty string rather than the text null.
        Gson gson;
        String json = "";
        if (obj != null) {
            gson = new Gson();
            json = gson.toJson(obj);
        }
        return json;
    }

    /** This method is used to convert string to object
     *
     * @param classObj: It is the type to which we want to convert**/
    public static Object convertStringToObject(String json, Type classObj) {
        // Nothing is caught: malformed JSON throws JsonSyntaxException to the caller.
        Gson gson = new Gson();
        return gson.fromJson(json, classObj);
    }

    /**
     * Asks TelephonyManager for the device id only on API 28 or lower with telephony hardware.
     * Newer versions, devices without telephony, a null id and exceptions such as a missing phone
     * permission all give an empty string.
     */
    public static String getDeviceImei(Context mContext) {
        try {
            if (RiderUtils.getDeviceSDKVersion() <= Build.VERSION_CODES.P) {
                if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceIMEI = telephonyManager.getDeviceId();
                    if (deviceIMEI != null)
                        return deviceIMEI;
                    return "";
                }
                return "";
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    /**
     * Returns the ANDROID_ID string; null only when the lookup throws.
     */
    public static String getDeviceUniqueId(Context mContext) {
        try {
            return Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    public static int getDeviceSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Version name from the installed package info; an empty string if the lookup fails.
     */
    public static String getAppVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pInfo.versionName;
            Log.d("hello", "app version name is: " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return versionName;
    }

    /**
     * Reads the int versionCode field; 0 means the lookup failed or the code really is 0.
     */
    public static int getAppVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
            if (versionCode == 0) {
                Log.d("hello", "app version code is: 0");
            } else {
                Log.d("hello", "app version code is: " + versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return versionCode;
    }

    /*
     * Shows a common alert popup
     * */

    public static void showSimplePopup(final Context mContext, String title, String msg, String positiveButtonName,
                                       String negativeButtonName, boolean isNegativeButtonClickable, DialogInterface.OnClickListener positiveClickListener,
                                       DialogInterface.OnClickListener negativeClickListener, boolean isPopupCancelable) {
        // Replaces any held alert and loader, then stores the new dialog in messageDialog so
        // removeSimpleAlert can dismiss it. The negative button appears only when
        // isNegativeButtonClickable is true, and tinting comes after show because buttons exist
        // only then. Errors are printed but not reported.
        try {
            RiderUtils.removeSimpleAlert();
            removeLoader(mContext);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(isPopupCancelable);
            builder.setPositiveButton(positiveButtonName, positiveClickListener);
            if (isNegativeButtonClickable)
                builder.setNegativeButton(negativeButtonName, negativeClickListener);
            messageDialog = builder.create();
            messageDialog.show();

            if (isNegativeButtonClickable)
                messageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.Secondary));
            messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** This method used to get time difference when last task is finished to the time when user tapped on the task. **/
    public static String getTimeDifference(String previousFinishedTaskTimeStamp, String currentTaskTimeStamp) {
        // Both strings are epoch milliseconds. With a previous value, the result is their
        // difference: 5000 and 12000 give 7000. Without one, the current timestamp is returned as
        // it is, and unparseable text gives null.
        try {
            if (previousFinishedTaskTimeStamp != null) {
                long currentTime = Long.parseLong(currentTaskTimeStamp);
                long previousTime = Long.parseLong(previousFinishedTaskTimeStamp);
                long diffEpochTime = currentTime - previousTime;
                return String.valueOf(diffEpochTime);
            } else {
                return currentTaskTimeStamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    /** This method returns the hex string of a random number between 0 and 65535 **/
    public static String generateUniqueRandomHex() {
        try {
            // Output has no zero padding, so it is 1 to 4 hex digits: 10 gives a and 4095 gives
            // fff.
            Random rand = new Random(System.currentTimeMillis());
            return Integer.toHexString(rand.nextInt(65536));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    /** converts date to a calendar object **/
    public static Calendar dateToCalendar(Date currentDate) {

        // Uses the device default zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);

        return cal;
    }

    /**
     * Joins three unpadded hex parts: the rider id, then the counter or current millis when the
     * counter is null or 0, then a random value below 65536. Rider id 255, counter 4096 and random
     * 10 give ff + 1000 + a = ff1000a. A missing or non-numeric rider id throws in parseLong,
     * which returns null.
     */
    public static String generateTransactionHex(Context mContext, Long lastHexValue) {
        try {
            String currentEpoch = "";

            if (lastHexValue == null || lastHexValue == 0) {
                currentEpoch = RiderUtils.getCurrentTimestampHex();
                if (currentEpoch.equalsIgnoreCase(""))
                    currentEpoch = "";
            } else {
                currentEpoch = RiderUtils.getCurrentTimestampCounterHex(lastHexValue);
                if (currentEpoch.equalsIgnoreCase(""))
                    currentEpoch = "";
            }
            // Reads the rider id from the given context's preferences on every call.
            String workerId = getSharedPrefs(mContext).getString("USER_LOGIN_RIDER_ID", "");
            long workerIdValue = Long.parseLong(workerId);
            String workerIdHex = Long.toHexString(workerIdValue);
            String uniqueRandomHex = generateUniqueRandomHex();

            Log.d("hello", "Worker id in hex string is: " + workerIdHex);
            Log.d("hello", "Current epoch time hex string is: " + currentEpoch);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomHex);

            StringBuffer transactionId = new StringBuffer();
            transactionId.append(workerIdHex);
            transactionId.append(currentEpoch);
            transactionId.append(uniqueRandomHex);

            Log.d("hello", "Final hex code is: " + transactionId.toString());

            return transactionId.toString();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }
    }

    // Transaction hex = rider id in hex + timestamp (or timestamp counter) hex + unique random hex.
    public static String  generateTransactionHexV2(Long timestampCounter) {

        // Starts as null and is assigned only after every part is built, so any failure returns
        // null. The rider id comes from the application context's preferences.
        String transactionHex = null;

        try {

            String currentTimestampCounterHexString = "";
            if (timestampCounter == null || timestampCounter == 0) {
                currentTimestampCounterHexString = getCurrentTimestampHex();
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            } else {
                currentTimestampCounterHexString = getCurrentTimestampCounterHex(timestampCounter);
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            }
            String riderIdHexString = Long.toHexString(Long.parseLong(getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", "")));
            String uniqueRandomCharactersHexString = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + riderIdHexString);
            Log.d("hello", "Current epoch time hex string is: " + currentTimestampCounterHexString);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomCharactersHexString);
            StringBuffer sb = new StringBuffer();
            sb.append(riderIdHexString);
            sb.append(currentTimestampCounterHexString);
            sb.append(uniqueRandomCharactersHexString);
            Log.d("hello", "Final hex code is: " + sb.toString());
            transactionHex = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return transactionHex;

    }

    /**
     * Same construction as the other overloads, with the rider id read from the given preferences:
     * id 16 becomes 10 in hex.
     */
    public static String generateTransactionHexV2(SharedPreferences prefs,Long timestampCounter) {

        String transactionHex = null;

        try {
            String currentTimestampCounterHexString = "";
            if (timestampCounter == null || timestampCounter == 0) {
                currentTimestampCounterHexString = getCurrentTimestampHex();
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            } else {
                currentTimestampCounterHexString = getCurrentTimestampCounterHex(timestampCounter);
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            }
            String riderIdHexString = Long.toHexString(Long.parseLong(prefs.getString("USER_LOGIN_RIDER_ID", "")));
            String uniqueRandomCharactersHexString = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + riderIdHexString);
            Log.d("hello", "Current epoch time hex string is: " + currentTimestampCounterHexString);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomCharactersHexString);
            StringBuffer sb = new StringBuffer();
            sb.append(riderIdHexString);
            sb.append(currentTimestampCounterHexString);
            sb.append(uniqueRandomCharactersHexString);
            Log.d("hello", "Final hex code is: " + sb.toString());
            transactionHex = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return transactionHex;
    }

    /**
     * Takes the rider id directly, so preferences are not read. The id must be decimal digits for
     * parseLong, or null is returned.
     */
    public static String generateTransactionHexV2(String riderId,Long timestampCounter) {

        String transactionHex = null;

        try {

            String currentTimestampCounterHexString = "";
            if (timestampCounter == null || timestampCounter == 0) {
                currentTimestampCounterHexString = getCurrentTimestampHex();
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            } else {
                currentTimestampCounterHexString = getCurrentTimestampCounterHex(timestampCounter);
                if (currentTimestampCounterHexString.equalsIgnoreCase("")) { currentTimestampCounterHexString = ""; }
            }
            String riderIdHexString = Long.toHexString(Long.parseLong(riderId));
            String uniqueRandomCharactersHexString = generateUniqueRandomHex();
            Log.d("hello", "Worker id in hex string is: " + riderIdHexString);
            Log.d("hello", "Current epoch time hex string is: " + currentTimestampCounterHexString);
            Log.d("hello", "Unique random hex string is: " + uniqueRandomCharactersHexString);
            StringBuffer sb = new StringBuffer();
            sb.append(riderIdHexString);
            sb.append(currentTimestampCounterHexString);
            sb.append(uniqueRandomCharactersHexString);
            Log.d("hello", "Final hex code is: " + sb.toString());
            transactionHex = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return transactionHex;
    }

    /**
     * Writes the transactions of the rider's organisation to a new CSV named after the current
     * timestamp and returns the file path. If the file cannot be created, the folder path is
     * returned instead, and errors after creation still return the file path.
     */
    public static String takeTransactionTableDump(String offlineDumpTypeTransaction) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String path;
        // Any type other than transaction, ignoring case, goes to the complete folder.
        if (offlineDumpTypeTransaction.equalsIgnoreCase("transaction")) {
            path = getExternalStorageObject() + "/RiderDump/transaction";
        } else {
            path = getExternalStorageObject() + "/RiderDump/complete";
        }
        File folder = new File(path);
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
            Log.d("hello", "making dir for dumping transaction: " + path);
        }
        String filename = getCurrentTimestamp() + "_transactions.csv";
        File file = new File(folder, filename);
        try {
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            if (!file.createNewFile()) {
                return path;
            }
            path = file.getPath();
            Log.d("hello", "file path is: " + path);
            CSVWriter writer = new CSVWriter(new FileWriter(file));
            // Reads every column of the transactions table for the organisation id of the stored
            // rider; getRider(null) must return a rider or this throws.
            Cursor res = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM transactions WHERE org_id = ?", new String[]{String.valueOf(dbHelper.getRider(null).getOrg_id())});
            // The header uses the column names at indexes 1, 3, 5, 8 and 9, matching the values
            // read for each row, plus a hash column. These indexes depend on the table's column
            // order.
            String[] firstRow = {res.getColumnName(1), res.getColumnName(3), res.getColumnName(5), res.getColumnName(8), res.getColumnName(9),"secret_hash"};
            writer.writeNext(firstRow);
            while (res.moveToNext()) {
                String m_id = res.getString(1);
                String ref_no = res.getString(3);
                String transaction_type = res.getString(5);
                String transaction_hex = res.getString(8);
                String timestamp_counter = res.getString(9);
                // The hash input is the reference number, transaction type and timestamp counter
                // joined by commas, hashed by md5 into 32 lowercase hex characters.
                String toBeHashed = ref_no+","+transaction_type+","+timestamp_counter;
                Log.d("hello","original :"+toBeHashed);
                toBeHashed = md5(toBeHashed);
                Log.d("hello","after hashing "+toBeHashed);
                String[] row = {m_id, ref_no, transaction_type, transaction_hex, timestamp_counter,toBeHashed};
                writer.writeNext(row);
                for(int i=0;i<6;i++){
                    Log.d("hello","writing to dump "+row[i]);
                }
            }
            writer.close();
            res.close();
        } catch (Exception e) {
            Log.e("hello", e.getMessage(), e);
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return path;
    }

    /**
     * Writes header.json with worker_id, dump_time and type into the transaction or complete
     * folder, replacing any earlier header, and returns its path. It always uses the shared
     * external storage root, even on API 30 and later. mkdir creates only the last folder, so a
     * missing RiderDump parent makes file creation fail and the folder path is returned.
     */
    public static String dumpHeaderFile(Context context, String type) {
        String path;
        if (type.equalsIgnoreCase("transaction")) {
            path = Environment.getExternalStorageDirectory() + "/RiderDump/transaction";
        } else {
            path = Environment.getExternalStorageDirectory() + "/RiderDump/complete";
        }
        File dir = new File(path);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdir();
        }
        File file = new File(dir, "header.json");
        FileWriter fileWriter = null;
        try {
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            if (!file.createNewFile()) {
                return path;
            }
            path = file.getPath();

            Log.d("hello", "file path is: " + path);
            String workerId = getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            JSONObject json = new JSONObject();
            json.put("worker_id", workerId);
            json.put("dump_time", getCurrentTimestamp());
            json.put("type", type);
            fileWriter = new FileWriter(file);
            fileWriter.write(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            // Flush and close run in finally, so a partly written header is still closed.
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }
        return path;
    }


    /**
     * Maps file_type_tar to tarFile.tar and file_type_gzip to gzipFile.gz. It deletes any earlier
     * file with that name under RiderDump, creates an empty one and returns its path, or an empty
     * string if creation fails.
     */
    public static String getFilePath(String fileType) {

        String path = "";
        String fileName = "";

        switch (fileType) {

            case "file_type_tar":
                fileName = "tarFile.tar";
                break;

            case "file_type_gzip":
                fileName = "gzipFile.gz";
                break;

        }

        File folder = new File(Environment.getExternalStorageDirectory(), "/RiderDump");
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdir();
        }
        File file = new File(folder, fileName);
        try {
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            if (!file.createNewFile()) {
                return "";
            }
            path = file.getPath();

            Log.d("hello", "file path is: " + path);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return path;
    }

    /**
     * Recreates an empty RiderLogs/logsGzipFile.zip on shared external storage and returns its
     * path, or an empty string when the file cannot be created.
     */
    public static String getFilePathForLogZip() {


        String path = "";
        String fileName = "logsGzipFile.zip";

        File folder = new File(Environment.getExternalStorageDirectory(), "/RiderLogs");
        if (!folder.exists()) {
            folder.mkdir();
        }
        File file = new File(folder, fileName);
        try {
            if (file.exists()) { file.delete();}
            boolean fileCreated = file.createNewFile();
            Log.d("hello", "file created: "+ fileCreated);
            if (!fileCreated) {
                return "";
            }
            path = file.getPath();

            Log.d("hello", "file path is: " + path);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return path;
    }

    public static void downloadAndInstallLatestApp(final Context context, String appURL, boolean killActivityAfterUpdate) {

        // Requires a connected network and a non-null URL. It shows a download notification, then
        // starts DownloadAppService with the URL and a DownloadReceiver holding the notification
        // manager and the kill-after-update flag. Otherwise a retry toast is shown.
        if (isNetworkConnected(context) && appURL != null) {

            NotificationManager notificationManager = showNotification(context);

            // Initiate DownloadAppService
            Intent intent = new Intent(context, DownloadAppService.class);
            intent.putExtra("latest_app_download_link", appURL);
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, such as the main thread.
            intent.putExtra("latest_app_download_receiver", new DownloadReceiver(new Handler(), context, killActivityAfterUpdate, notificationManager));
            context.startService(intent);
        } else {
            ContextExtentionsKt.showToast(RiderApplication.context, "cannot download app, please try again!!!");
        }
    }

    /**
     * Posts with notification id 0, so each call replaces the last notification with that id.
     */
    private static NotificationManager showNotification(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0,
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_cloud_download_black_36dp)
                        .setContentTitle("Downloading latest app...")
                        .setAutoCancel(true).build());

        return notificationManager;
    }

    /**
     * Hides the loader, then checks the server's minimum and latest version codes against this
     * build's code independently. With minimum 380 and latest 390, the forced update screen starts
     * and the optional dialog also shows; with minimum 370 and latest 400, only the optional
     * dialog shows.
     */
    public static void handleUpdate(final AppUpdate appUpdateObject, final Context context) {

        boolean isMinSupportedVersionAvailable = appUpdateObject.getMin_supported_version_code() != null;
        boolean isLatestVersionAvailable = appUpdateObject.getLatest_version_code() != null;

        removeLoader(context);

        // 378 is the version code of this build
        if (isMinSupportedVersionAvailable && appUpdateObject.getMin_supported_version_code() > 378) {
            startForceUpdateActivity(context);
        }

        if (isLatestVersionAvailable && appUpdateObject.getLatest_version_code() > 378) {
            showLatestAppUpdateDialog(appUpdateObject, context);
        }

    }

    /**
     * Optional update prompt: the positive button opens the update link in a browser with a
     * redirect toast, and the ignore button dismisses the dialog.
     */
    private static void showLatestAppUpdateDialog(final AppUpdate appUpdateObject, final Context context) {

        String negativeText = context.getString(R.string.ignore);

        showSimplePopup(context, context.getString(R.string.optional_update_title), appUpdateObject.getMessage(), context.getString(R.string.optional_update_pos_button), negativeText, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openBrowser(context, appUpdateObject.getLink(), Boolean.valueOf(appUpdateObject.isAllow_s3_update()));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);
    }

    /**
     * Starts ForceUpdateActivity from the given context without NEW_TASK, so the context is
     * expected to be an activity.
     */
    private static void startForceUpdateActivity(Context context) {

        Intent intent = new Intent(context, ForceUpdateActivity.class);
        context.startActivity(intent);

    }

    public static void handleWrongTime(com.garlafen.dtdc.riderapp.models.Error errorObject, Context context) {

        // In the background no dialog is shown at all, so the wrong-time message is not queued for
        // later.
        if (isAppIsInBackground(context)) {
            return;
        }

        // Shows the server's title and message with only an OK button, since the negative button
        // flag is false.
        showSimplePopup(context, errorObject.getPopup_title(), errorObject.getMessage(), context.getString(R.string.alert_button_pos_ok), "", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);
    }

    public static void moveImagesToImagesDumpFolder() {

        // Copies, without deleting, the signature and photo files of every Delivered transaction
        // into complete/images on shared external storage. Undelivered rows are fetched but
        // skipped by the type check. Each transaction has its own try, so one failure does not
        // stop the rest.
        ArrayList<Transaction> transactionsWithPhotoAndSignPaths = RiderApplication.getDbHelper().getAllTransactions("where (transaction_type =  'Delivered' OR transaction_type =  'Undelivered')");
        String newFileDirectory = Environment.getExternalStorageDirectory() + "/complete/images/";

        for (Transaction transaction : transactionsWithPhotoAndSignPaths) {
            try {
                Log.d("hello", "copy image found a transaction: " + transaction.getReferenceNumber());

                // Only delivered transactions carry signature and photo paths to copy
                if (transaction.getTransactionType().equalsIgnoreCase("Delivered")) {
                    // Parses the transaction metadata into a BulkArray to read the signature path,
                    // and parses it again below for the photo path.
                    String signaturePath = convertMetadataToUpdateStatusPostObject(transaction.getMetaData()).getSignaturePath();
                    Log.d("hello", "it's delivered transaction, sign path is: "+signaturePath);
                    if (signaturePath != null && !signaturePath.equals("")) {
                        Log.d("hello", "from "+signaturePath+" to "+newFileDirectory);
                        moveImageToDumpFolder(signaturePath, newFileDirectory);
                    }
                    String photoPath = convertMetadataToUpdateStatusPostObject(transaction.getMetaData()).getPhotoPath();
                    Log.d("hello", "photo path is: "+photoPath);
                    if (photoPath != null && !photoPath.equals("")) {
                        Log.d("hello", "from "+photoPath+" to "+newFileDirectory);
                        moveImageToDumpFolder(photoPath, newFileDirectory);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whether the copy happened; errors are reported and give false.
     */
    private static boolean moveImageToDumpFolder(String oldFilePath, String newFileDirectory) {

        File sourceFile = null, destinationFile = null;
        boolean isCopied = false;
        try {
            sourceFile = new File(oldFilePath);
            destinationFile = new File(newFileDirectory);
            isCopied = copyFile(sourceFile, destinationFile);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return isCopied;
    }

    /**
     * Copies the file into the directory under its own name in 1024-byte chunks, creating the
     * directory when missing and overwriting a file with the same name. A missing source returns
     * false, and I/O errors go to the caller.
     */
    private static boolean copyFile(File sourceFile, File destinationFileDirectory) throws Exception {

        if (!sourceFile.exists()) {return false;}
        if (!destinationFileDirectory.exists()) {
            boolean status = destinationFileDirectory.mkdirs();
            Log.d("hello", "creating dir to store images: "+destinationFileDirectory.getPath()+" & it's status is: "+status);
        }


        InputStream in = new FileInputStream(sourceFile);
        OutputStream out = new FileOutputStream(new File(destinationFileDirectory, sourceFile.getName()));

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // The loop stops when read returns 0 or -1; with a non-empty buffer, read returns 0 only
        // at end of stream as -1, so it ends at end of file.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();

        return true;
    }

    public static void directToThePlayStore(Context context) {

        String appPackageName = context.getPackageName();

        try {
            // Tries the store app's market URI first and falls back to the web page when no
            // activity handles it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Dumps every preference key and value as one JSON object into Rider/shared_pref.json under
     * the external storage object and returns the File. The Rider folder must already exist;
     * otherwise FileWriter throws, the error is printed and the unwritten File is still returned.
     */
    public static File generateSharedPrefFile(Context context) {

        File sharedPrefFile = null;

        try {
            String path = getExternalStorageObject().getPath() + "/Rider/shared_pref.json";
            sharedPrefFile = new File(path);

            Gson gson = new Gson();
            FileWriter fileWriter = new FileWriter(sharedPrefFile);
            fileWriter.write(new JSONObject(gson.toJson(getSharedPrefs(context).getAll())).toString());
            fileWriter.close();

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (sharedPrefFile != null) {
                // deleteOnExit only registers the file for deletion at normal VM shutdown; it does
                // not delete it now.
                sharedPrefFile.deleteOnExit();
            }
        }

        return sharedPrefFile;
    }
    /**
     * Writes metadata.json with the current timestamp and the rider id from AppStateMetadata into
     * the same Rider folder. It returns the File even when writing failed.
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
            JSONObject metadataObj = new JSONObject(gson.toJson(metadata));

            fileWriter.write(metadataObj.toString());
            fileWriter.close();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                file.deleteOnExit();
            }
        }

        return file;
    }

    /**
     * Copies the database file byte by byte to Rider/app_database.db and returns the target File;
     * failures are reported and the File object is still returned.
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
     * Zips the given files into Rider/riderapp_state.zip, naming each entry by file name only. Two
     * paths with the same name therefore give a duplicate entry, which ZipOutputStream rejects
     * with an exception. The zip path is returned even when zipping fails, and the loader is
     * hidden in finally.
     */
    public static String createZipFile(List<String> filePaths) {
        FileOutputStream dest = null;
        String zip_file_path = null;

        try {
            zip_file_path = getExternalStorageObject().getPath() + "/Rider/riderapp_state.zip";
            dest = new FileOutputStream(zip_file_path);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            // 4096-byte buffer reused for every file.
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
            removeLoader(RiderApplication.context);
            if (dest != null) {
                try {
                    dest.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return zip_file_path;
    }

    /**
     * True when the whole string matches any regex in the list. String.matches anchors to the full
     * string, so \d{3} matches 123 but not 1234; an empty list gives false.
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
     * PUTs the whole file as the request body with an application/gzip content type and returns
     * the HTTP status, or 0 if anything throws. The file is read into one byte array sized from
     * its channel, so it must fit in memory and within int range.
     */
    public static int sendAppState(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(upload_file_state_url);
            // setDoOutput with PUT sends a request body; getResponseCode sends the request if it
            // has not been sent yet and waits for the reply.
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "application/gzip");
            OutputStream out = urlConnection.getOutputStream();

            File zipFile = new File(file_path);
            try (FileInputStream zipFileInputStream = new FileInputStream(zipFile)) {
                byte[] data = new byte[(int) zipFileInputStream.getChannel().size()];
                zipFileInputStream.read(data);
                out.write(data);
                out.flush();
            }
            Log.d("hello", "flushing file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        } finally {
            // Disconnect in finally releases the connection on every outcome.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return httpResult;
    }

    /**
     * Same whole-file PUT as sendAppState, labelled video/mp4; returns the status code, or 0 on
     * error.
     */
    public static int uploadVideoToS3(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        Log.d("hello", "uploading file to server " + file_path);
        try {
            URL url = new URL(upload_file_state_url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "video/mp4");
            OutputStream out = urlConnection.getOutputStream();

            File eventFile = new File(file_path);
            try (FileInputStream eventFileInputStream = new FileInputStream(eventFile)) {
                byte[] data = new byte[(int) eventFileInputStream.getChannel().size()];
                eventFileInputStream.read(data);
                out.write(data);
                out.flush();
            }
            Log.d("hello", "flushing events file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    /**
     * Decodes the image file and re-encodes it as JPEG at quality 100 before the PUT, so the body
     * is a fresh JPEG rather than the original bytes. An unreadable file gives a null bitmap,
     * which throws and returns 0.
     */
    public static int uploadImageToS3(Context context, String imageType, String filePath, URL uploadUrl) {
        int httpResult = 0;
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) uploadUrl.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "image/jpeg");

            OutputStream out = urlConnection.getOutputStream();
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

    /**
     * Whole-file PUT with the content type set to the bare text zip; returns the status code, or 0
     * on error.
     */
    public static int uploadFileToS3(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        Log.d("hello", "uploading file to server " + file_path);

        try {
            URL url = new URL(upload_file_state_url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "zip");
            OutputStream out = urlConnection.getOutputStream();

            File eventFile = new File(file_path);
            try (FileInputStream eventFileInputStream = new FileInputStream(eventFile)) {
                byte[] data = new byte[(int) eventFileInputStream.getChannel().size()];
                eventFileInputStream.read(data);
                out.write(data);
                out.flush();
            }
            Log.d("hello", "flushing file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    /**
     * Whole-file PUT with the content type set to the bare text pdf; returns the status code, or 0
     * on error.
     */
    public static int uploadPdfFileToS3(String file_path, String upload_file_state_url) {
        int httpResult = 0;
        Log.d("hello", "uploading file to server " + file_path);

        try {
            URL url = new URL(upload_file_state_url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "pdf");
            OutputStream out = urlConnection.getOutputStream();

            File eventFile = new File(file_path);
            try (FileInputStream eventFileInputStream = new FileInputStream(eventFile)) {
                byte[] data = new byte[(int) eventFileInputStream.getChannel().size()];
                eventFileInputStream.read(data);
                out.write(data);
                out.flush();
            }
            Log.d("hello", "flushing file to server");

            httpResult = urlConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return httpResult;
    }

    /**
     * Great-circle distance by the haversine formula on a sphere of radius 6371000 m. Two points
     * one degree of latitude apart on one meridian give about 111195 m. A null location throws and
     * returns 0.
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
            double aVal = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                    * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
            double cVal  = 2 * Math.atan2(Math.sqrt(aVal), Math.sqrt(1 - aVal));
            // The float cast keeps only about seven significant digits before the value widens
            // back to double.
            distance = (float) (earthRadius * cVal);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return distance;
    }

    /**
     * Fills request header values from preferences: user id, access token and organisation id,
     * plus the android app type, a fixed flavor string and this build's version code. Location
     * fields are set only when a cached fix exists with both coordinates non-zero. Returns null if
     * anything throws.
     */
    public static HeaderObject createHeaderObject(Context context) {
        HeaderObject headerObject = null;

        try {
            headerObject = new HeaderObject();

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
                if (currentCachedLocation.getLat() != 0.0D && currentCachedLocation.getLng() != 0.0D) {
                    headerObject.setX_location_lat(String.valueOf(currentCachedLocation.getLat()));
                    headerObject.setX_location_lng(String.valueOf(currentCachedLocation.getLng()));
                    headerObject.setX_location_accuracy(String.valueOf(currentCachedLocation.getAccuracy()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return null;
        }

        return headerObject;
    }

    public static void moveToPendingDeliveryTaskList(RiderActivity context, boolean pudo) {
        try {
            // With the consolidated list preference on, the consolidated fragment is added without
            // clearing existing ones. Otherwise all fragments are cleared, the delivery task list
            // is added with the PUDO flag and the container is shown. That last step casts to
            // MainLandingActivity, and a failed cast is caught.
            boolean isShowConsolidatedTaskList = getSharedPrefs(context).getBoolean("shared_pref_show_consolidated_task_list", false);
            if (isShowConsolidatedTaskList) {
                moveToConsolidatedTaskListFragment(context);
            } else {
                context.removeAllFragments(context, null);

                Bundle bundle = new Bundle();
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

    /**
     * Adds the consolidated list with a fixed tag and does not change container visibility.
     */
    private static void moveToConsolidatedTaskListFragment(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), ConsolidatedTaskListFragment.newInstance(),
                "ConsolidatedTaskListFragment", "ADD");
    }

    /**
     * Clears every fragment and hides the container to return to the main screen; the context must
     * be a MainLandingActivity for the hide step.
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

    public static void moveToPendingPickupTaskList(RiderActivity context) {
        try {
            // Same consolidated-list switch as the delivery path; otherwise it clears fragments,
            // adds the pickup task list and shows the container.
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

    /**
     * Always clears fragments and opens the booking screen, with no consolidated-list check.
     */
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
     * When the model already starts with the manufacturer, it returns only the model with its
     * first letter upper-cased. Otherwise it returns the capitalized manufacturer followed
     * directly by the model with no space: manufacturer abc and model X1 give AbcX1.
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
     * Upper-cases only the first character. Null or empty input returns empty, and a first
     * character that is already upper-case returns the input unchanged.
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
     * Zips a single file or a whole directory tree to toLocation and returns false on any error.
     * For a directory, entry names are paths minus the parent's length, so zipping /a/b with
     * /a/b/c.txt inside gives the entry /b/c.txt. A single file uses its last path component.
     */
    public static boolean zipFileAtPath(String sourcePath, String toLocation) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        ZipOutputStream zos = null;
        BufferedInputStream origin = null;
        try {
            FileOutputStream fos = new FileOutputStream(toLocation);
            zos = new ZipOutputStream(new BufferedOutputStream(fos));
            if (sourceFile.isDirectory()) {
                zipSubFolder(zos, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                String lastPathComponent = getLastPathComponent(sourcePath);
                if (lastPathComponent != null) {
                    ZipEntry entry = new ZipEntry(lastPathComponent);
                    zos.putNextEntry(entry);
                }
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    zos.write(data, 0, count);
                }
            }
            // Closed here and again in finally; closing a ZipOutputStream that is already closed
            // does nothing.
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (origin != null) {
                    origin.close();
                }
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Recurses into subfolders and adds each file under its path minus the first basePathLength
     * characters. Folders get no entries of their own, so empty folders are left out. Errors are
     * reported and end the walk at that point.
     */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {

        File[] fileList = folder.listFiles();
        BufferedInputStream origin = null;
        try {
            for (File file : fileList) {
                if (file.isDirectory()) {
                    zipSubFolder(out, file, basePathLength);
                } else {
                    int BUFFER = 2048;
                    String unmodifiedFilePath = file.getPath();

                    String relativePath = unmodifiedFilePath
                            .substring(basePathLength);

                    FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                    origin = new BufferedInputStream(fi, BUFFER);

                    ZipEntry entry = new ZipEntry(relativePath);
                    out.putNextEntry(entry);
                    int count;

                    byte[] data = new byte[BUFFER];
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Splits on / and returns the last segment: /a/b/c.txt gives c.txt. Trailing empty segments
     * are dropped, so /a/b/ gives b, and / alone splits to an empty array and gives an empty
     * string.
     */
    public static String getLastPathComponent(String filePath) {
        try {
            String[] segments = filePath.split("/");
            if (segments.length == 0) {
                return "";
            }
            String lastPathComponent = segments[segments.length - 1];

            return lastPathComponent;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    /**
     * Appends one CSV row, creating the file if needed: current timestamp, the value, latitude,
     * longitude, accuracy, speed, and the event JSON text or empty. Returns true when the row is
     * written; a null location throws and returns false.
     */
    public static boolean writeToFile(String filename, String writeType, final String writeValue, final Location location, final JSONObject eventData) {
        String timeStamp = getCurrentTimestamp();

        File sound_file = new File(filename);
        boolean localFile = false;
        CSVWriter csvWriter = null;
        try {
            // Append mode is used only when a regular file already exists; otherwise FileWriter
            // creates a new file.
            if (sound_file.exists() && !sound_file.isDirectory()) {
                FileWriter mFileWriter = new FileWriter(filename, true);
                csvWriter = new CSVWriter(mFileWriter);
            } else {
                csvWriter = new CSVWriter(new FileWriter(filename));

            }

            switch (writeType) {
                case "FILE_WRITE_TYPE_GPS":
                case "FILE_WRITE_TYPE_KM_READING":
                case "FILE_WRITE_TYPE_ATTEMPT_OR_DELIVERY":
                    break;
                default:
                    break;
            }

            //Write data to file
            String eventDataString = eventData != null ? eventData.toString() : "";
            String[] data = {timeStamp, writeValue, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(location.getAccuracy()), String.valueOf(location.getSpeed()), eventDataString};
            csvWriter.writeNext(data);
            csvWriter.close();
            localFile = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (csvWriter != null) {
                try {
                    csvWriter.close();
                } catch (Exception closeEx) {
                    closeEx.printStackTrace();
                }
            }
        }
        return localFile;
    }

    /**
     * Creates the Rider and RiderEventFiles folders when missing and returns the path for a new
     * timestamp-named CSV inside them; the file itself is not created here.
     */
    public static String getNewEventFileName() {
        File riderfolder = getFile();
        boolean dirCreated = false;
        if (!riderfolder.exists()) {
            dirCreated = riderfolder.mkdirs();
            Log.d("hello", "rider dir created" + dirCreated);
        }
        File eventfolder = new File(riderfolder, "/RiderEventFiles/");
        if (!eventfolder.exists()) {
            dirCreated = eventfolder.mkdirs();
            Log.d("hello", "rider event dir created" + dirCreated);
        }
        String fileName = getCurrentTimestamp() + "_event.csv";
        File mFile = new File(eventfolder, fileName);
        Log.d("hello", " event dir : " + eventfolder + " file name - " + fileName);
        String filepath = "";
        try {
            filepath = mFile.getPath();
            Log.d("hello", "file path is: " + filepath);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return filepath;
    }

    private static File getFile() {
        // On API 30 and later the Rider folder is inside the app-specific Documents directory;
        // before that it is at the root of shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new File(RiderApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Rider/");
        } else {
            return new File(Environment.getExternalStorageDirectory() + "/Rider/");
        }
    }

    public static File getExternalStorageObject() {
        // Same version split without the Rider suffix; getExternalFilesDir can return null when
        // storage is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return RiderApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    /**
     * Writes a gzip-compressed tar of file_dir to targz_dir_path plus .tar.gz, creating file_dir
     * when missing. The streams are finished and closed in finally, outermost first. Errors while
     * adding entries are printed and return false, but failing to open the output file throws to
     * the caller.
     */
    public static boolean createTarGZ(String file_dir, String targz_dir_path) throws Exception {

        Log.d("hello", "create a tar of dir: " + file_dir);
        Log.d("hello", "create tar at dir: " + targz_dir_path);

        File folder = new File(file_dir);
        if (!folder.exists()) {
            folder.mkdir();
        }

        File tarGz = new File(targz_dir_path + ".tar.gz");
        FileOutputStream fileOutputStream = new FileOutputStream(tarGz);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        GzipCompressorOutputStream gzipCompressorOutputStream = new GzipCompressorOutputStream(bufferedOutputStream);
        TarArchiveOutputStream tarArchiveOutputStream = new TarArchiveOutputStream(gzipCompressorOutputStream);
        try {
            addFileToTarGz(tarArchiveOutputStream, file_dir, "");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            tarArchiveOutputStream.finish();
            tarArchiveOutputStream.close();
            gzipCompressorOutputStream.close();
            bufferedOutputStream.close();
            fileOutputStream.close();
        }
        return true;
    }

    /**
     * Adds the path under base plus its name. Regular files get their bytes copied. Names
     * containing .tar.gz get a zero-size entry with no content, which keeps an archive inside the
     * source folder from being copied into itself. Folders get a directory entry and then recurse
     * with the entry name plus a slash as the new base, so base empty and folder logs with a.csv
     * give logs and logs/a.csv.
     */
    private static void addFileToTarGz(TarArchiveOutputStream tOut, String path, String base) throws IOException {
        try {
            File f = new File(path);
            String entryName = base + f.getName();
            TarArchiveEntry tarEntry = new TarArchiveEntry(f, entryName);
            if (f.getName().contains(".tar.gz")) {
                tarEntry.setSize(0);
            }
            tOut.putArchiveEntry(tarEntry);
            Log.d("hello", "hello hello " + f.getName());
            if (f.isFile() && !f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a file: " + f.getName());
                try (FileInputStream fileInputStream = new FileInputStream(f)) {
                    IOUtils.copy(fileInputStream, tOut);
                }
                tOut.closeArchiveEntry();
            } else if (f.getName().contains(".tar.gz")) {
                Log.d("hello", "found a tar.gz file: " + f.getName());
                tOut.closeArchiveEntry();
            } else {
                Log.d("hello", "found a folder " + f.getName());
                tOut.closeArchiveEntry();
                File[] children = f.listFiles();
                if (children != null) {
                    for (File child : children) {
                        Log.d("hello", child.getName());
                        addFileToTarGz(tOut, child.getAbsolutePath(), entryName + "/");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Builds a Bundle with the proof flags, the stored rider's name and id, the first
     * consignment's reference number, the cached location when both coordinates are non-zero, and
     * the network flag. It logs task_delivered for status Delivered, task_undeliveredRetained when
     * retained, and task_undelivered otherwise. Errors are reported, not thrown, despite the
     * throws clause.
     */
    public static void pushDeliveryActionEvent(BulkArray fragmentBulkArray, Context context, boolean iSPocNotTaken, boolean isSignatureNotTaken) throws Exception {
        try {
            Bundle bundle = new Bundle(); // extra info to be attached to event
            bundle.putBoolean("poc_not_taken", iSPocNotTaken);
            bundle.putBoolean("signature_not_taken", isSignatureNotTaken);
            // Get rider details from db
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider != null && rider.getName() != null) {
                bundle.putString("name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }

            // A separate try means an empty consignment list drops only ref_no, not the whole
            // event.
            try {
                bundle.putString("ref_no", fragmentBulkArray.getConsignments().get(0).getReference_number());
            } catch (Exception e) {
                e.printStackTrace();
            }

            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                bundle.putDouble("latitude", cachedLocation.getLat());
                bundle.putDouble("longitude", cachedLocation.getLng());
            }
            if (NetworkReceiver.isConnected) {
                bundle.putBoolean("network_status", true);
            } else {
                bundle.putBoolean("network_status", false);
            }
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("Delivered")) {
                eventLog("task_delivered", bundle, context);
            } else {
                if (fragmentBulkArray.getIs_retained()) {
                    eventLog("task_undeliveredRetained", bundle, context);
                } else {
                    eventLog("task_undelivered", bundle, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Gets the analytics instance for the context and logs the event with its bundle.
     */
    private static void eventLog(String event, Bundle bundle, Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Same bundle as the delivery event, but ref_no is the first pickup task id and the
     * coordinates are stored as strings. Status success logs task_picked; otherwise task_failed is
     * logged only when the failed flag is set, and nothing is logged in the remaining case.
     */
    public static void pushPickupActionEvent(BulkPickupArray fragmentBulkArray, Context context) throws Exception {
        try {
            Bundle bundle = new Bundle(); // extra info to be attached to event
            // Get rider details from db
            Rider rider = RiderApplication.getDbHelper().getRider(null);
            if (rider != null && rider.getName() != null) {
                bundle.putString("name", rider.getName());
            }
            if (rider != null) {
                bundle.putString("rider_id", rider.getId());
            }

            try {
                bundle.putString("ref_no", fragmentBulkArray.getPickupTasks().get(0).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                bundle.putString("latitude", String.valueOf(cachedLocation.getLat()));
                bundle.putString("longitude", String.valueOf(cachedLocation.getLng()));
            }
            if (NetworkReceiver.isConnected) {
                bundle.putBoolean("network_status", true);
            } else {
                bundle.putBoolean("network_status", false);
            }
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("success")) {
                eventLog("task_picked", bundle, context);
            } else {
                if (fragmentBulkArray.getIs_failed()) {
                    eventLog("task_failed", bundle, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }



    /**
     * True as soon as any consignment is cash on delivery; an exception, such as a null list, is
     * reported and gives false.
     */
    public static boolean isCodPresent(ArrayList<Consignment> consignments) {
        boolean isCodPresent = false;
        try {
            for (int i = 0; i < consignments.size(); i++) {
                if (consignments.get(i).getIs_cod()) {
                    isCodPresent = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return isCodPresent;
    }

    /**
     * With CHECK_OTP_FROM_HISTORY on, a non-empty OTP history marks OTP as required; otherwise a
     * non-empty OTP in extra_details does. One match is enough.
     */
    public static boolean isOtpPresent(ArrayList<Consignment> consignments) {
        boolean isOtpReq = false;
        try {
            if (getSharedPrefs(RiderApplication.context).getBoolean("CHECK_OTP_FROM_HISTORY", false)) {
                for (Consignment consignment : consignments) {
                    if (consignment.getOtpHistory() != null && !consignment.getOtpHistory().isEmpty()) {
                        isOtpReq = true;
                        break;
                    }
                }
            } else {
                for (Consignment consignment : consignments) {
                    if (consignment.getExtra_details() != null && consignment.getExtra_details().getOtp() != null && !consignment.getExtra_details().getOtp().isEmpty()) {
                        isOtpReq = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return isOtpReq;
    }


    /**
     * Gives every consignment the same completion time and a transaction id from
     * generateTransactionHex using the current millis plus its index. Three items get counters t,
     * t+1 and t+2, so their middle parts differ even within one millisecond. Each item is removed
     * and put back at its index, which keeps the order.
     */
    public static BulkArray setConsignmentsState(Context context, BulkArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment oldConsignment = bulkArray.getConsignments().get(i);
            oldConsignment.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHex(context, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHex(context, counter + i);
            }
            oldConsignment.setTransaction_id(transactionId);
            Log.d("hello", "Setting consignment " + oldConsignment.getReference_number() + " hex code to " + oldConsignment.getTransaction_id());// remove and reset object to modify
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, oldConsignment);
        }
        return bulkArray;
    }

    /**
     * Same stamping as setConsignmentsState, with ids built from the given rider id and no
     * preference lookup.
     */
    public static BulkArray setConsignmentsStateV2(String riderId, BulkArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment oldConsignment = bulkArray.getConsignments().get(i);
            oldConsignment.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHexV2(riderId, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHexV2(riderId, counter + i);
            }
            oldConsignment.setTransaction_id(transactionId);
            Log.d("hello", "Setting consignment " + oldConsignment.getReference_number() + " hex code to " + oldConsignment.getTransaction_id());// remove and reset object to modify
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, oldConsignment);
        }
        return bulkArray;
    }

    /**
     * Same stamping, with ids built from the rider id in the application preferences.
     */
    public static BulkArray setConsignmentsStateV2(BulkArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
            Consignment oldConsignment = bulkArray.getConsignments().get(i);
            oldConsignment.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHexV2(counter);
            } else {
                transactionId = RiderUtils.generateTransactionHexV2(counter + i);
            }
            oldConsignment.setTransaction_id(transactionId);
            Log.d("hello", "Setting consignment " + oldConsignment.getReference_number() + " hex code to " + oldConsignment.getTransaction_id());// remove and reset object to modify
            bulkArray.getConsignments().remove(i);
            bulkArray.getConsignments().add(i, oldConsignment);
        }
        return bulkArray;
    }

    /**
     * Stamps completion time and sequential ids like setConsignmentsState, but collects the tasks
     * into a new list and sets that list back on the batch.
     */
    public static BulkPickupArray setPickuptasksState(Context context, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        ArrayList<PickupTask> pickupTasks = new ArrayList<>();
        for (int i = 0; i < bulkArray.getPickupTasks().size(); i++) {
            PickupTask oldPickupTask = bulkArray.getPickupTasks().get(i);
            oldPickupTask.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHex(context, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHex(context, counter + i);
            }
            oldPickupTask.setTransaction_id(transactionId);
            Log.d("hello", "Setting pickuptask " + oldPickupTask.getTask_reference_number() + " hex code to " + oldPickupTask.getTransaction_id());
            pickupTasks.add(oldPickupTask);
        }
        bulkArray.setPickupTasks(pickupTasks);
        return bulkArray;
    }

    /**
     * Same as setPickuptasksState, reading the rider id from the given preferences.
     */
    public static BulkPickupArray setPickupTasksStateV2(SharedPreferences pref, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        ArrayList<PickupTask> pickupTasks = new ArrayList<>();
        for (int i = 0; i < bulkArray.getPickupTasks().size(); i++) {
            PickupTask oldPickupTask = bulkArray.getPickupTasks().get(i);
            oldPickupTask.setCompletion_time(Long.parseLong(timestamp));
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHexV2(pref, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHexV2(pref, counter + i);
            }
            oldPickupTask.setTransaction_id(transactionId);
            Log.d("hello", "Setting pickuptask " + oldPickupTask.getTask_reference_number() + " hex code to " + oldPickupTask.getTransaction_id());
            pickupTasks.add(oldPickupTask);
        }
        bulkArray.setPickupTasks(pickupTasks);
        return bulkArray;
    }

    /**
     * For booking tasks, the counter itself, not the string timestamp, becomes each task's
     * timestamp, and ids use the counter plus the index.
     */
    public static BulkPickupArray setDirectBookingState(Context context, BulkPickupArray bulkArray) {
        String timestamp = RiderUtils.getCurrentTimestamp();
        Long counter = RiderUtils.getCurrentTimestampLong();
        String transactionId;
        bulkArray.setTimestamp(timestamp);
        for (int i = 0; i < bulkArray.getBookingTasks().size(); i++) {
            BookingTask oldBookingTask = bulkArray.getBookingTasks().get(i);
            oldBookingTask.setTimestamp(counter);
            if (i == 0) {
                transactionId = RiderUtils.generateTransactionHex(context, counter);
            } else {
                transactionId = RiderUtils.generateTransactionHex(context, counter + i);
            }
            oldBookingTask.setTransaction_id(transactionId);
            bulkArray.getBookingTasks().remove(i);
            bulkArray.getBookingTasks().add(i, oldBookingTask);
        }
        return bulkArray;
    }


    /**
     * Shows a redirect toast, then opens the URL with a VIEW intent; a missing handler or bad URL
     * is caught and reported.
     */
    public static void openBrowser(Context context, String url, Boolean allowS3SoftUpdate) {
        try {
            Intent browseintent = new Intent(Intent.ACTION_VIEW);
            Log.e("hello", "Url to open is " + url);
            browseintent.setData(Uri.parse(url));
            ContextExtentionsKt.showToast(context, "Redirecting to playstore..");
            context.startActivity(browseintent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    /**
     * Function to show settings alert dialog
     * */
    public static void showGPSPopup(final Context context, String title, String msg, String positiveText, String negativeText, boolean showNegativeButton, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListner, boolean isPopupCancelable) {
            try {
                // Dismisses a visible GPS dialog first, so this field holds at most one, then
                // clears the shared alert and the loader.
                if (gpsDialog != null && gpsDialog.isShowing()) {
                    gpsDialog.dismiss();
                }
                removeSimpleAlert();
                removeLoader(context);
                AlertDialog.Builder builder  = new AlertDialog.Builder(context);

                // Setting Dialog Title
                builder.setTitle(title);

                // Setting Dialog Message
                builder.setMessage(msg);
                builder.setCancelable(isPopupCancelable);

                // Setting Positive "Yes" Button
                builder.setPositiveButton(positiveText , positiveClickListener);

                // Setting Negative "NO" Button
                if (showNegativeButton)
                    builder.setNegativeButton(negativeText , negativeClickListner);

                // create alert dialog
                gpsDialog = builder.create();

                // show it
                gpsDialog.show();
                // Buttons exist only after show, so the tinting comes after it; the negative
                // button is tinted only when it was added.
                if(showNegativeButton){
                    gpsDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
                }
                gpsDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bundled seed/banks.json array and parses each element into a Bank. It then appends
     * any banks stored as JSON under bank_list in preferences, with no duplicate removal. Returns
     * null on any error.
     */
    public static List<Bank> loadBanksSeedData(Context context) {
        try {
            Gson gson = new GsonBuilder().create();
            JSONArray bankArray = new JSONArray(loadJSONFromAsset(context, "seed/banks.json"));
            List<Bank> bankList = new ArrayList<>();
            for (int i = 0; i < bankArray.length(); i++) {
                // getString on an object element returns its JSON text, which Gson then parses
                // into a Bank.
                Bank bank = gson.fromJson(bankArray.getString(i), Bank.class);
                bankList.add(bank);
            }

            String sharedBankList = getSharedPrefs(context).getString("bank_list", "[]");
            Type type = new TypeToken<List<Bank>>() {}.getType();
            List<Bank> bankBookingDGList = new Gson().fromJson(sharedBankList, type);

            if (bankBookingDGList != null && bankBookingDGList.size() > 0) {
                for (Bank bank: bankBookingDGList) {
                    bankList.add(bank);
                }

            }

            return bankList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the asset with one read call into a buffer sized by available() and decodes it as
     * UTF-8; an I/O error gives null.
     */
    private static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Opens on today's date with spinners requested; the month is zero-based, as Calendar gives
     * it.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        final Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, yy, mm, dd);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        return datePickerDialog;

    }

    /**
     * The month must be zero-based, 0 for January, as DatePickerDialog expects.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, int day, int month, int year, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        return datePickerDialog;

    }

    /**
     * Case-insensitive search that returns the index of the element that matched. indexOf uses
     * exact equals, so with duplicates, as in [A, a], searching a returns 0. A null item or list
     * returns -1.
     */
    public static int searchIndex(List<String> list, String item) {

        if (item == null || list == null)
            return -1;

        for (String string: list) {
            if (string.equalsIgnoreCase(item))
            {
                return list.indexOf(string);
            }
        }

        return -1;
    }

    /**
     * True for empty or whitespace-only text; null throws.
     */
    public static boolean isEmpty(String text) {
        return text.trim().equalsIgnoreCase("");
    }

    /**
     * Stops each background service only when its own alive flag says it is running.
     */
    public static void stopBackgroundServices(Context context) {
        //stopping the service
        if (UploadDataService.Companion.isAlive())
            context.stopService(new Intent(context, UploadDataService.class));
        if (GPSTrackerService.isAlive)
            context.stopService(new Intent(context, GPSTrackerService.class));
    }

    /**
     * Same availability check as checkPlayServices but without showing any dialog.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Version code of the Play services package; 0 when it is missing or on error.
     */
    public static int fetchPlayServicesVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * When there is an active event file entry, it passes that entry's path, 1 and csv to
     * updateEventFileEntry; with none, nothing changes.
     */
    public static void completeActiveEventFile() {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        EventFileObject eventFileObjects = dbHelper.getActiveEvent();
        if (eventFileObjects != null) {
            dbHelper.updateEventFileEntry(eventFileObjects.getFilePath(), 1, "csv");
        }
    }

    /**
     * For one exact device name from getDeviceName, NetworkReceiver.isConnected is forced to true;
     * every other device is left alone.
     */
    public static void runDeviceSpecificCode() {
        String deviceName = RiderUtils.getDeviceName();
        if (deviceName != null) {
            if (deviceName.equalsIgnoreCase("OnePlusONEPLUS A3003"))
                NetworkReceiver.isConnected = true;
        }
    }


    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, or an empty string if MD5 is unavailable.
     */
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
                // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the last
                // two, so byte 0x0a becomes 10a and then 0a, keeping the leading zero.
                hexString.append(Integer.toHexString(messageDigest[i] & 0xFF | 0x100).substring(1, 3));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Spotlights the view with a titled overlay in LanguageTutorialStyle; the listener fires when
     * the overlay is dismissed.
     */
    public static void showTutorial(Activity activity, View view, String title, int gravity,
                                    DismissListener dismissListener) {
        FancyShowCaseView fancyShowCaseView = new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .title(title)
                .titleStyle(R.style.LanguageTutorialStyle, gravity)
                .dismissListener(dismissListener).build();
        fancyShowCaseView.show();
    }

    /**
     * Same overlay with a chosen focus shape.
     */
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

    /**
     * Scans recognised text blocks in order for the first pin code and first phone number,
     * broadcasting each under the Pincode and PHONE actions. A found pin code also saves the
     * bitmap to saveImageUri unless it is recycled. A value not found is broadcast with the
     * previous static value, since these fields are not reset here.
     */
    private static void processTextRecognitionResult(final Activity activity, Text texts,
                                                     Uri saveImageUri, Bitmap bm) {
        List<Text.TextBlock> blocks = texts.getTextBlocks();
        // With no blocks, only the pin code broadcast is sent, carrying the previous value; only
        // this path checks the activity for null.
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
            if (pincodeMatcher.find() && !pinCodeFound) {
                // The pin code is capture group 2 followed by group 4 of the pattern, with
                // anything between them dropped.
                String fineBit = pincodeMatcher.group(2);
                String secondBit = pincodeMatcher.group(4);
                Log.e("hello", "Found Pincode " + fineBit + secondBit);
                pincodeFinal = fineBit + secondBit;
                activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", pincodeFinal));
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
        if(!pinCodeFound)
            activity.sendBroadcast(new Intent().setAction("Pincode").putExtra("PINCODE", pincodeFinal));
        if (!phoneNoFound)
            activity.sendBroadcast(new Intent().setAction("PHONE").putExtra("PHONE", phoneNumberFinal));
    }

    /**
     * Same block scan without broadcasts. Success needs a pin code and also passes the phone
     * number, which may be empty or a value left by an earlier processTextRecognitionResult call.
     * Both statics are cleared after the listener runs.
     */
    public static void extractTextRecognitionResult(Text texts, ValidImageListener listener) {
        List<Text.TextBlock> blocks = texts.getTextBlocks();
        // No blocks ends with onFailure and leaves the statics untouched.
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
            listener.onSuccess(pincodeFinal, phoneNumberFinal);
        }
        pincodeFinal = "";
        phoneNumberFinal = "";
    }

    private static int getRotation(Context context, Uri imageUri) {
        int rotation;
        // Delegates to getRotationFromCamera.
        rotation = getRotationFromCamera(context, imageUri);
        return rotation;
    }


    /**
     * Reads the EXIF orientation from the URI's file path and maps the rotate tags to 90, 180 or
     * 270 degrees. Normal or mirrored orientations and read errors give 0. Only the path is
     * opened, so the URI must point to a file.
     */
    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {

            context.getContentResolver().notifyChange(imageFile, null);
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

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

    /**
     * Returns the input itself for 0 degrees; otherwise it returns a new rotated bitmap with
     * filtering, and the original is not recycled.
     */
    public static Bitmap rotate(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        if (orientationDegree != 0) {
            m.postRotate(orientationDegree);
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } else {
            return bm;
        }
    }

    /**
     * Converts an NV21 camera frame to a bitmap by compressing it to JPEG at quality 100 and
     * decoding it as RGB_565, which uses 2 bytes per pixel instead of 4. The array must hold width
     * * height * 3 / 2 bytes: 640 by 480 needs 460800.
     */
    public static Bitmap getBitmapImageFromYUV(byte[] imageBytes, int width, int height) {
        YuvImage yuvImage = new YuvImage(imageBytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
        byte[] jpegArray = byteArrayOutputStream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length, options);

        return bitmap;
    }

    /**
     * Writes the bitmap as quality-100 JPEG to the URI's path, so only file URIs work. Errors are
     * printed, and the stream is closed in finally.
     */
    public static void storeBitmapToURI(Bitmap bm, Uri imageUri) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageUri.getPath());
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

    /**
     * Copies a string map into an Object-valued map; null input gives an empty map.
     */
    public static Map<String, Object> stringToObjectMap(Map<String, String> map) {
        Map<String, Object> output = new HashMap<>();
        if (map == null)
            return output;
        for (String key : map.keySet()) {
            output.put(key, map.get(key));
        }
        return output;
    }

    /**
     * True when the package manager knows the package; the uri argument is a package name, not a
     * URI.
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

    /**
     * First locale of the configuration list on API 24 and later; the single legacy locale before
     * that.
     */
    public static Locale getCurrentAppLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * Returns the current locale's language code, except that a stored current_locale equal to the
     * one fixed label gives Arabic. No locale gives an empty string.
     */
    public static String getCurrentAppLocaleLanguage(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            if(getSharedPrefs(context).getString("current_locale","").equals("عربى")){
                return "Arabic";
            }
            return locale.getLanguage();
        }

        return "";
    }

    /**
     * A consignment with both slot bounds set is valid only while now lies between them, inclusive
     * at both ends: with start 1000 and end 2000, now 2000 passes and 2001 fails. A missing bound
     * means no limit and gives true; exceptions give false.
     */
    public static boolean validateConsignmentTimeSlot(Consignment consignment) {
        try {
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

    /**
     * Same inclusive window rule for a pickup task; a missing bound gives true and exceptions give
     * false.
     */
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

    /**
     * Every consignment must pass. A null or empty list is rejected, while the filters below
     * return an empty list for empty input.
     */
    public static boolean validateConsignmentsTimeSlot(List<Consignment> consignments) {

        if (consignments == null || consignments.isEmpty())
            return false;

        for (Consignment consignment: consignments) {
            if (!validateConsignmentTimeSlot(consignment))
                return false;
        }

        return true;
    }

    /**
     * Every pickup task must pass; a null or empty list gives false.
     */
    public static boolean validatePickupTasksTimeSlot(List<PickupTask> pickupTasks) {

        if (pickupTasks == null || pickupTasks.isEmpty())
            return false;

        for (PickupTask pickupTask: pickupTasks) {
            if (!validatePickupTaskTimeSlot(pickupTask))
                return false;
        }

        return true;
    }

    /**
     * Keeps consignments that are inside their slot now or have no slot. Null input returns null
     * and empty input a new empty list.
     */
    public static ArrayList<Consignment> filterConsignmentsByTimeSlot(List<Consignment> consignments) {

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

    /**
     * Uses the activity's focused view, and nothing happens when no view has focus. The context is
     * cast to Activity.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) ctx).getCurrentFocus();
        if (view == null)
            return;
        try {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps pickup tasks that are inside their slot now or have no slot; null input returns null.
     */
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

    /**
     * Uses the US locale, so digits and month names do not follow the device language.
     */
    public static String formatDate(Date date, String format) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(date);
    }

    /**
     * Formats as 12-hour time with AM/PM, so 14:05 becomes 02:05 PM, in the device default zone
     * despite the name; the AM/PM text follows the default locale.
     */
    public static String epochToIST(long epoch) {
        TimeZone istTimeZone = Calendar.getInstance().getTimeZone();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        format.setTimeZone(istTimeZone);
        return format.format(new Date(epoch));
    }

    /**
     * Only SLOT1, ignoring case, can be missed, and it counts as missed from 14:00 local time
     * onward.
     */
    public static boolean isSlotMissed(String timeSlot) throws ParseException {
        if (timeSlot != null && timeSlot.equalsIgnoreCase("SLOT1")) {
            return RiderUtils.currentTimeAfter2PM();
        }
        return false;
    }

    /**
     * Hour of day in the default zone: 13:59 gives false and 14:00 gives true.
     */
    public static boolean currentTimeAfter2PM() throws ParseException {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 14)
            return true;
        else
            return false;
    }

    /**
     * Writes longitude, latitude and battery to a Realtime Database child keyed by org id, hub
     * code and worker code joined with <>, replacing the earlier value there. Empty preference
     * values still produce a key such as <><>.
     */
    public static void sendDataToFirebase(Context context, double lat, double lng, int battery) {
        String workerCode = getSharedPrefs(context).getString("USER_LOGIN_WORKER_CODE", "");
        String org_id = getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "");
        String hub_code = getSharedPrefs(context).getString("HUB_CODE", "");
        DatabaseReference parentRef = FirebaseDatabase.getInstance().getReference();
        FirebaseLiveTrackModel model = new FirebaseLiveTrackModel();
        model.setLn(lng);
        model.setLt(lat);
        model.setB(battery);
        parentRef.child(org_id + "<>" + hub_code + "<>" + workerCode).setValue(model);
    }

    /**
     * Beeps for a new scan value, or for the same value after more than 7000 ms. The check runs
     * once without the lock as a quick filter and again inside it, so two threads reporting the
     * same value together beep only once. The same code at 0 ms and 3000 ms beeps once, and again
     * at 8000 ms.
     */
    public static void generateBeepSound(String result) {
        try {
            if (isLastScanTimeValid(result)) {
                synchronized (waitObj) {
                    if (isLastScanTimeValid(result)) {
                        Log.d("hello", "generateBeepSound: callling beep " + (Calendar.getInstance().getTimeInMillis() - lastScanTime) + " value " + lastScanResult);
                        lastScanResult = result;
                        lastScanTime = Calendar.getInstance().getTimeInMillis();
                        if (beepToneGenerator == null) {
                            // Uses the music stream at volume 100, the ToneGenerator maximum.
                            beepToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                        }
                        // Tone lasts 150 ms.
                        beepToneGenerator.startTone(88, 150);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when more than 7000 ms have passed since the last beep or the value differs from the
     * last one.
     */
    private static boolean isLastScanTimeValid(String result) {
        return (Calendar.getInstance().getTimeInMillis() - lastScanTime > 7000) || (!lastScanResult.equals(result));
    }

    /**
     * Parses the stored INTERNATIONAL_BOOKING_SERVICE_TYPE JSON array of service types and reports
     * whether the reference number fully matches any of their regex patterns. Empty or malformed
     * preference text gives false.
     */
    public static boolean isConsignmentInternational(Context context, String refNo) {
        String serializedSet;
        boolean isInternational = false;
        serializedSet = getSharedPrefs(context).getString("INTERNATIONAL_BOOKING_SERVICE_TYPE", "");

        ArrayList<BookingServiceType> bookingRegexList;
        try {
            bookingRegexList = convertObjectToBookingRegexList(new JSONArray(serializedSet));

            for (BookingServiceType item : bookingRegexList) {
                if (refNo.matches(item.getRegexPattern())) {
                    isInternational = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isInternational;
    }

    /**
     * Queries activities that handle a plain-text share and reports whether any has a class name
     * containing com.whatsapp.
     */
    public static boolean isWhatsAppInstalled() {
        boolean found = false;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        PackageManager pManager = RiderApplication.context.getPackageManager();
        List<ResolveInfo> activityList = pManager.queryIntentActivities(sendIntent, 0);

        for (ResolveInfo item : activityList) {
            if (item.activityInfo.name.contains("com.whatsapp")) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Maps the numeric country calling code to its region, parses the number for that region and
     * asks libphonenumber whether it is valid; code 91 maps to region IN. A non-numeric country
     * code throws NumberFormatException to the caller, and parse errors give false.
     */
    public static Boolean isPhoneNumberValid(String phonenum, String country_code, Context context) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        String region = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(country_code));
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phonenum, region);
            return phoneUtil.isValidNumber(numberProto);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        return false;
    }

    /**
     * Formats the parsed number in E.164 form, a plus sign then the country code and national
     * number with no spaces; a parse failure gives an empty string.
     */
    public static String validatedPhoneNumber(String phone, String country_code, Context context) {
        String validatedNumber = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        String region = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(country_code));
        try {
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phone, region);
            validatedNumber = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return validatedNumber;
    }

    /**
     * Requests focus first and shows the keyboard only when focus was granted; SHOW_FORCED keeps
     * it open until it is hidden explicitly.
     */
    public static void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Each flag getter below reads one boolean from the rider preferences through the application
     * context and gives false when the key is missing.
     */
    public static Boolean isRouteOptimizationEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_ROUTE_OPTIMIZATION", false);
    }

    public static Boolean isRoadRoutesEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_ROAD_ROUTES", false);
    }

    public static Boolean isHubLocationPresent() {
        return getSharedPrefs(RiderApplication.context).getBoolean("HUB_CODE_IS_LOC_THERE", false);
    }

    public static Boolean isEnablePinCodeCategory() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENBALE_PICODE_CATEGORY", false);
    }

    public static boolean isAllowPartialForPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PARTIAL_PICKUP_FOR_COUNT", false);
    }

    public static Boolean isShowDutyCharges() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_DUTY_CHARGES", false);
    }

    public static Boolean isShowVATCharges() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHOW_VAT_CHARGE", false);
    }

    public static Boolean isShowDeclaredCurrency() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_DECLARED_CURRENCY", false);
    }

    /**
     * Hub coordinates are stored as strings. Missing keys give 0.0, 0.0 rather than null; only
     * unparseable text gives null.
     */
    public static LatLng getHubLocation() {
        LatLng latLng = null;
        try {
            double lat = Double.parseDouble(getSharedPrefs(RiderApplication.context).getString("HUB_CODE_LAT", "0.0"));
            double lng = Double.parseDouble(getSharedPrefs(RiderApplication.context).getString("HUB_CODE_LNG", "0.0"));
            latLng = new LatLng(lat, lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    /**
     * With extraction on, a scan longer than 15 characters is cut to its first 9: a 20-character
     * code keeps characters 0 to 8. Shorter scans are returned unchanged.
     */
    public static String getAwbFrom1DBarcode(String result) {
        if (getSharedPrefs(RiderApplication.context).getBoolean("ALLOW_1D_BARDCODE_EXTRACTION", false) && result.length() > 15) {
            result = result.substring(0, 9);
        }
        return result;
    }

    /**
     * Reads a regex from the REMOVE_KYC_VALIDATION preference and reports whether the whole
     * reference number matches it; with no regex stored, the result is false.
     */
    public static boolean isRTOConsignment(String refNo) {
        String kycValidationRegex = getSharedPrefs(RiderApplication.context).getString("REMOVE_KYC_VALIDATION", "");
        if (kycValidationRegex != null && !kycValidationRegex.isEmpty()) {
            return Pattern.matches(kycValidationRegex, refNo);
        }
        return false;
    }

    /**
     * False for a null consignment and true when it has no usable location. Otherwise it is true
     * only when a cached fix exists and its haversine distance to the consignment is strictly
     * below destinationRange metres: 99.5 m passes a range of 100, and 100 m does not.
     */
    public static boolean isCurrentLocationInGeofence(long destinationRange, Consignment consignment) {

        if (consignment == null) {
            return false;
        }

        boolean isCurrentLocationInRange = false;
        CachedLocation currLocation = GPSTrackerService.getCurrentCachedLocation(RiderApplication.context);

        com.garlafen.dtdc.riderapp.models.Location consignmentLocation = consignment.getLocation();

        // Without a consignment location there is nothing to fence against.
        if (!isConsignmentLocationAvailable(consignmentLocation)) {
            return true;
        }
        Location deliveryLocation = new Location("");

        if (currLocation != null) {
            deliveryLocation.setLatitude(consignmentLocation.getLat());
            deliveryLocation.setLongitude(consignmentLocation.getLng());

            double distance = getDistanceBetweenLocationsInMeters(currLocation.getLat(), currLocation.getLng(), deliveryLocation);
            isCurrentLocationInRange = distance != -1.0 && distance < destinationRange;

        }
        return isCurrentLocationInRange;
    }

    /**
     * A coordinate of exactly 0 counts as missing, so a point on the equator or prime meridian is
     * treated as unavailable.
     */
    public static boolean isConsignmentLocationAvailable(com.garlafen.dtdc.riderapp.models.Location consignmentLocation) {
        return consignmentLocation != null && consignmentLocation.getLat() != null
                && consignmentLocation.getLng() != null && consignmentLocation.getLat() != 0d && consignmentLocation.getLng() != 0d;
    }

    public static boolean isPieceLevelScanningEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PIECE_LEVEL_SEARCH", false);
    }

    public static boolean isIsFromUnifiedFlow() {
        return getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_show_consolidated_task_list", false);
    }

    public static Boolean isAllowMultimediaUpload() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
    }

    public static Boolean isAllowPartialPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PARTIAL_PICKUP", false);
    }

    public static Boolean isEnablePartialCounterForPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_PICKUP", false);
    }

    public static Boolean isEnablePartialCounterForDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_PARTIAL_COUNTER_FOR_DELIVERY", false);
    }

    public static Boolean isEnableFollowDeliveriesSequence() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_FOLLOW_DELIVERIES_SEQUENCE", false);
    }

    public static boolean shouldShowSenderName() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHOW_SENDER_NAME_IN_TASK_LIST", false);
    }

    public static boolean shouldUseHUsForDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
    }

    /**
     * Turns year-month-day text into day, short month name and year, using the default locale for
     * the month name; unparseable text is returned unchanged.
     */
    public static String formatDateToReadable(String dateString) {
        final String pattern = "yyyy-MM-dd";
        final String readable = "dd MMM yyyy";

        DateFormat input = new SimpleDateFormat(pattern);
        DateFormat output = new SimpleDateFormat(readable);
        Date date = null;

        try {
            date = input.parse(dateString);  // parse input
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }

        return output.format(date);

    }

    public static boolean isConsignmentLoadingAllowed() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_TRIP_LOADING", false);
    }

    public static boolean isQualityCheckEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_SHOW_QUALITY_CHECK", false);
    }

    public static Boolean isAllowCounterForPartialDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENBALE_COUNTER_PARTIAL_DELIVERY", false);
    }

    public static boolean isPieceLevelNdrFlowEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHOW_PIECE_LEVEL_ATTEMPT_FLOW", false);
    }

    /**
     * The string getters below give an empty string when the key is missing.
     */
    public static String getRiderEmployeeCode() {
        return getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_WORKER_CODE", "");
    }

    public static String getRiderWorkerId() {
        return getSharedPrefs(RiderApplication.context).getString("USER_LOGIN_RIDER_ID", "");
    }

    public static String getRiderHubCode() {
        return getSharedPrefs(RiderApplication.context).getString("HUB_CODE", "");
    }

    public static String getRiderHubId() {
        return getSharedPrefs(RiderApplication.context).getString("HUB_ID", "");
    }


    public static String getTripHubId() {
        return getSharedPrefs(RiderApplication.context).getString("TRIP_HUB_ID", "");
    }

    public static String getTripId() {
        return getSharedPrefs(RiderApplication.context).getString("trip_id", "");
    }

    public static Boolean isUpiNewPaymentFlowEnable() {
        return getSharedPrefs(RiderApplication.context).getBoolean("is_upi_new_payment_flow_enable", false);
    }

    /**
     * Parses TRIP_CREDITS and rounds it to two decimals. With roundOff it rounds up to the next
     * multiple of ten: 23.456 becomes 23.46, ceil gives 24, and (24 + 9) / 10 * 10 = 30, while
     * exactly 30 stays 30. Non-numeric text throws.
     */
    public static double getTripCredits(boolean roundOff) {
        double credits = Math.round(Double.parseDouble(getSharedPrefs(RiderApplication.context)
                .getString("TRIP_CREDITS", "0.0")) * 100.0) / 100.0;

        // Round up to the next multiple of ten.
        if (roundOff)
            credits = ((int) Math.ceil(credits) + 9) / 10 * 10;

        return credits;
    }

    /**
     * Blocks typing by removing the input type, turning off selection and consuming every key
     * event; the field can still take focus.
     */
    public static void disableInput(EditText editText) {
        editText.setInputType(InputType.TYPE_NULL);
        editText.setTextIsSelectable(false);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    public static Boolean isDeliveryFeedbackFragmentEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_FEEDBACK", false);
    }

    /**
     * Reads the reverse-flow key when isIsFromReverseFlow is true and the forward key otherwise;
     * both default to false.
     */
    public static Boolean isScanMandatory(boolean isIsFromReverseFlow) {
        if (isIsFromReverseFlow) {
            return getSharedPrefs(RiderApplication.context).getBoolean("CHECK_IF_SCAN_MANDATORY_REVERSE", false);
        } else {
            return getSharedPrefs(RiderApplication.context).getBoolean("CHECK_IF_SCAN_MANDATORY", false);
        }
    }

    public static Boolean isHusEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("shared_pref_use_hus_for_delivery", false);
    }

    public static Boolean isShowPieceDetailScreenPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PIECE_DETAIL_PICKUP", false);
    }

    public static Boolean isShowPieceDetailScreenDelivery() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_PIECE_DETAIL_DELIVERY", false);
    }

    public static Boolean isReAttemptPickupAndDeliveryTask() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_RE_ATTEMPT_PICKUP_AND_DELIVERY", false);
    }

    /**
     * Defaults to 3 when no count is stored.
     */
    public static Integer maxReAttemptCount() {
        return getSharedPrefs(RiderApplication.context).getInt("SHARED_RE_ATTEMPT_MAX_COUNT", 3);
    }

    public static Boolean isBulkPickupEnable() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_BULK_PICKUP_ENABLE", false);
    }

    public static Boolean isBulkDeliveryEnable() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_BULK_DELIVERY_ENABLE", false);
    }

    /**
     * Defaults to -1 when no limit is stored.
     */
    public static Integer maxBulkLimit() {
        return getSharedPrefs(RiderApplication.context).getInt("SHARED_PREF_MAX_BULK_LIMIT", -1);
    }

    public static boolean isEnableTaskAddressTag() {
        return getSharedPrefs(RiderApplication.context).getBoolean("enable_task_address_tag", false);
    }

    /**
     * The stored JSON array of payment methods; a missing key parses [] into an empty list.
     */
    public static ArrayList<PaymentMethod> getPaymentMasterData() {
        String metadata = getSharedPrefs(RiderApplication.context).getString("PAYMENT_MASTER_CONFIG", "[]");
        return convertMetadataToPreparePaymentMasterListDataObject(metadata);
    }

    public static Boolean isPaymentV2FlowEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("use_payment_flow_v2", false);
    }

    /**
     * A missing key parses [] into an empty list.
     */
    public static ArrayList<String> getDefaultDeliveryPaymentReferenceIds() {
        String metadata = getSharedPrefs(RiderApplication.context).getString("default_delivery_payment_reference_ids", "[]");

        return convertMetadataToListDataObject(metadata);
    }

    public static boolean isShowSimulatedEta() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED", false);
    }

    /**
     * Calling is shown by default. When number_masking_regex holds patterns, it is shown only if
     * the reference number fully matches one of them.
     */
    public static boolean showCallingOption(String referenceNumber) {
        boolean showCallingOption = true;
        Set<String> regexSet;
        try {
            regexSet = getSharedPrefs(RiderApplication.context).getStringSet("number_masking_regex", null);
            if (regexSet != null && regexSet.size() > 0) {
                showCallingOption = validateRegex(referenceNumber, regexSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return showCallingOption;
    }

    /**
     * Stops at the first full match; a null reference number throws, which the caller catches.
     */
    private static boolean validateRegex(String inputRefNumber, Set<String> regexSet) {
        boolean matched = false;
        for (String regexString : regexSet) {
            if (inputRefNumber.matches(regexString)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * Builds a DecimalFormat pattern from the digits after the point. Up to three digits give
     * #.###; more give one # per digit, so 1.23456 gives #.#####. The amount must contain a point,
     * or index 1 is out of range.
     */
    public static String getDecimalFormatPattern(String originalAmount) {

        String[] fractionalPart = originalAmount.split("\\.");
        if (fractionalPart[1].length() <= 3) {
            return "#.###";
        } else {
            StringBuilder dynamicCountForHashCharEntry = new StringBuilder();
            dynamicCountForHashCharEntry.append("#.");
            for (int i = 0; i < fractionalPart[1].length(); i++) {
                dynamicCountForHashCharEntry.append('#');
            }
            return dynamicCountForHashCharEntry.toString();
        }
    }

    /**
     * One # per requested fraction digit: 2 gives #.##, and 0 gives just # followed by the point.
     */
    public static String getDecimalFormatPatternFromLength(int ct) {
        StringBuilder dynamicCountForHashCharEntry = new StringBuilder();
        dynamicCountForHashCharEntry.append("#.");
        for (int i = 0; i < ct; i++) {
            dynamicCountForHashCharEntry.append('#');
        }

        return dynamicCountForHashCharEntry.toString();
    }

    /**
     * True when the load type appears, by exact match, in the kyc_doc_val_type JSON array. An
     * empty preference gives false, and malformed JSON throws JSONException to the caller.
     */
    public static boolean isValidForInternationalPickup(RiderActivity riderActivity, String txtLoadType) throws JSONException {
        boolean isValidForInternationalPickup = false;
        String typesString = getSharedPrefs(riderActivity).getString("kyc_doc_val_type", "");
        if (typesString != null && !typesString.isEmpty()) {
            ArrayList<String> kycDocValidationList = convertObjectToRegexList(new JSONArray(typesString));
            if (kycDocValidationList != null && kycDocValidationList.size() > 0) {
                isValidForInternationalPickup = kycDocValidationList.contains(txtLoadType);
            }
        }
        return isValidForInternationalPickup;
    }

    public static Boolean isAllowPrintForScheduledPickup() {
        return getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENBALE_PRINTING_FOR_NORMAL_PICKUP", false);
    }

    public static Boolean isLogCallButtonEnabled() {
        return getSharedPrefs(RiderApplication.context).getBoolean("allow_call_log_in_rider_app", false);
    }
    /**
     * Reads the global AUTO_TIME setting, which is 1 when network-provided time is on; a missing
     * value counts as off.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Validates the recipient phone against the configured country code. It then fills template
     * placeholders such as _driver_name_ and _cod_amount_ with consignment and rider values,
     * URL-encodes the text and opens a chat link. An invalid number, a missing code or any
     * exception shows the invalid-number toast.
     */
    public static void onWhatsAppClicked(Context context, Consignment listData, WhatsappConfigModel data) {
        try {
            com.garlafen.dtdc.riderapp.models.Location consignmentLocation = ConsignmentExtentionKt.getConsignmentLocation(listData);
            String countryCode = "";
            if (data.getCode() != null) {
                countryCode = data.getCode();
            }
            String recipientMobileNo = "";
            // The phone is read from the consignment's own location, while the name and address
            // fields below come from getConsignmentLocation.
            recipientMobileNo = listData.getLocation().getPhone();
            String template = "";
            if (data.getTemplate() != null) {
                template = data.getTemplate();
            }
            if (!countryCode.isEmpty() && recipientMobileNo != null &&
                    isPhoneNumberValid(recipientMobileNo, countryCode, context)) {
                String recipientNumber = validatedPhoneNumber(recipientMobileNo, countryCode, context);
                String driverName = getSharedPrefs(context).getString("RIDER_NAME", "");
                String referenceNumber = "";
                String codAmount = "";
                String customerName = "";
                String receiverName = "";
                String destAddressLine1 = "";
                String destCity = "";
                String consignorName = "";
                if (listData.getReference_number() != null) {
                    referenceNumber = listData.getReference_number();
                }
                if (listData.getCod_amount() != null) {
                    codAmount = listData.getCod_amount().toString();
                }
                if (consignmentLocation != null && consignmentLocation.getName() != null) {
                    receiverName = consignmentLocation.getName();
                }
                if (listData.getCustomer_name() != null) {
                    customerName = listData.getCustomer_name();
                }
                if (consignmentLocation != null) {
                    if (consignmentLocation.getAddress_line_1() != null) {
                        destAddressLine1 = consignmentLocation.getAddress_line_1();
                    }
                    if (consignmentLocation.getCity() != null) {
                        destCity = consignmentLocation.getCity();
                    }
                }
                if (listData.getSrcSenderName() != null) {
                    consignorName = listData.getSrcSenderName();
                }
                // Fill the template placeholders and open the chat with the recipient.
                Uri uri = Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", recipientNumber,
                        Uri.encode(template.replaceAll("_driver_name_", driverName)
                                .replaceAll("_consignment_number_", referenceNumber)
                                .replaceAll("_customer_name_", customerName)
                                .replaceAll("_cod_amount_", codAmount)
                                .replaceAll("_receiver_name_", receiverName)
                                .replaceAll("_address_line1_", destAddressLine1)
                                .replaceAll("_city_", destCity)
                                .replaceAll("_consignor_name_", consignorName))));
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(sendIntent);
            } else {
                ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
        }
    }

    public int getLocationMode(Context context) {
        return 0;
    }
}
