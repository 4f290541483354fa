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

public class RiderUtils {

  public static final int SUCCESS_CODE = 200;
  public static AlertDialog alertdialog;
  public static AlertDialog gpsDialog;
  public static ProgressDialog mProgressDialog;
  public static AlertDialog messageDialog;
  /**
   * A fixed +05:30 offset with no daylight-saving changes.
   */
  public static final TimeZone INDIA = TimeZone.getTimeZone("GMT+05:30");
  public static String pincodeFinal = "";
  public static String phoneNumberFinal = "";
  private static long lastScanTime = 0L;
  private static String lastScanResult = "";
  private static final Object waitObj = new Object();

  /**
   * On failure the colour returned is 0, which is fully transparent.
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
   * Scales by densityDpi / 160. For example, at 480 dpi 10 dp becomes 30 px. Returns 0 if the
   * resources cannot be read.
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
   * Inverse of convertDpToPixel. At 480 dpi 30 px becomes 10 dp. Returns 0 on failure.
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
   * A null view does nothing, since there is no window token to hide the keyboard from.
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


  public static AppSharedPrefManager getAppSharedPrefManger(Context context) {
    return new AppSharedPrefManager(getSharedPrefs(context));
  }

  public static SharedPreferences.Editor getSharedPrefEditor(Context context) {
    return getSharedPrefs(context).edit();
  }

  /**
   * All preference accessors here share this one private file, so keys must be unique across the
   * app.
   */
  public static SharedPreferences getSharedPrefs(Context context) {
    return context.getSharedPreferences("garlafen_rider_app", Context.MODE_PRIVATE);
  }


  public static String getGsonFromList(List<DirectBookingImageUrl> imageUrllist) {
    Gson gson = new Gson();
    return gson.toJson(imageUrllist);
  }

  public static String getGsonFromRiskSurchargeList(List<RiskSurchargeOption> riskSurchargeOptionList) {
    Gson gson = new Gson();
    return gson.toJson(riskSurchargeOptionList);
  }

  public static String getGsonFromDeliveryTimeSlotList(List<TimeSlotsModel> deliveryTimeSlotList) {
    Gson gson = new Gson();
    return gson.toJson(deliveryTimeSlotList);
  }

  public static String getGsonFromHolidayList(List<Holiday> holidayList) {
    Gson gson = new Gson();
    return gson.toJson(holidayList);
  }

  /**
   * Returns null when parsing fails, so callers must check for null as well as for an empty list.
   */
  public static List<TimeSlotsModel> getDeliveryTimeSlotListFromJson(String deliveryTimeSlot) {

    try {
      Gson gson = new Gson();
      // The TypeToken keeps the element type at runtime. Without it Gson would fill the list with
      // generic maps instead of model objects.
      Type LIST_OF_deliveryTimeSlotListS_TYPE = new TypeToken<ArrayList<TimeSlotsModel>>() {
      }.getType();
      return gson.fromJson(deliveryTimeSlot, LIST_OF_deliveryTimeSlotListS_TYPE);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    return null;
  }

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


  public static String getGsonFromInscanConsignmentList(List<InscanFailedConsignment> failedConsignmentListList) {
    Gson gson = new Gson();
    return gson.toJson(failedConsignmentListList);
  }

  /**
   * Only checks that an active network exists. A network that is still connecting counts as
   * present.
   */
  public static boolean isNetworkConnectedSimple(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return activeNetwork != null;
  }

  /**
   * Unlike isNetworkConnectedSimple, this also requires the active network to be in the connected
   * state.
   */
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
  }

  private static FirebaseAnalytics mFirebaseAnalytics;

  /**
   * The DNS lookup blocks on the network. Any failure, including an unresolved host, returns
   * false.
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
   * Blocks the calling thread until one ping finishes. Exit code 0 means a reply came back. An I/O
   * failure or an interrupt returns false.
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

  public static void showSnackbar(View view, String message, int duration) {

    try {
      Snackbar.make(view, message, duration).show();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

  }

  public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setMessage(message);

    builder.setPositiveButton(context.getString(R.string.alert_button_pos_ok), clickListener);

    builder.show();
  }

  /**
   * isPositiveBtnVisible only decides whether back and outside taps can dismiss. The OK button is
   * always added.
   */
  public static void showFixedDialog(Context context, String title, String message, DialogInterface.OnClickListener clickListener, boolean isPositiveBtnVisible) {

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setPositiveButton(context.getString(R.string.alert_button_pos_ok), clickListener);
    builder.setCancelable(isPositiveBtnVisible);
    builder.show();
  }


  public static void showSimpleProgressDialog(Context context) {
    try {
      removeSimpleAlert();
      removeSimpleProgressDialog();
      showSimpleProgressDialog(context, null, context.getResources()
          .getString(R.string.simple_progress_dialog_loading), false);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

    }
  }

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

  public static void showSimpleProgressDialog(Context context, String title, String msg, boolean isCancelable) {
    try {
      // Message and cancelability are set only when a new dialog is built. A call that finds a
      // dialog already held keeps its earlier message. The first build shows even in background,
      // while a re-show needs the app in the foreground.
      if (mProgressDialog == null) {
        mProgressDialog = new ProgressDialog(context, R.style.ProgressDialogTheme);
        mProgressDialog.setMessage(msg);

        mProgressDialog.show();
        mProgressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mProgressDialog.setCancelable(isCancelable);

      }
      if ((!mProgressDialog.isShowing()) && !isAppIsInBackground(context)) {
        mProgressDialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  public static void setProgressDialog(Context context, boolean forceLoader) {
    try {
      LinearLayout llPadding = new LinearLayout(context);
      llPadding.setOrientation(LinearLayout.HORIZONTAL);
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
      // With forceLoader the held reference is dropped and a new loader is always built. Without
      // it, a call made while a loader is held dismisses that loader through removeLoader, so
      // repeated calls with false alternate between showing and hiding.
      if (forceLoader) {
        alertdialog = null;
      }
      if (alertdialog == null) {
        alertdialog = builder.create();
        alertdialog.setCancelable(false);
        alertdialog.show();
        alertdialog.setCanceledOnTouchOutside(false);
        // The window attributes are applied after show() so the full-width size lands on the shown
        // window. Once sized, the activity window is made untouchable until
        // removeSimpleProgressBar clears the same flag, and that cast requires a RiderActivity
        // context.
        if (alertdialog.getWindow() != null) {
          WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
          layoutParams.copyFrom(alertdialog.getWindow().getAttributes());
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          alertdialog.getWindow().setAttributes(layoutParams);
          ((RiderActivity) context).getWindow().setFlags(16, 16);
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
   * Any previous message or progress dialog is removed first, so messageDialog tracks only the
   * latest alert.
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
      // getButton returns null until the dialog is shown, so the colour is set after show().
      messageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }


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


  public static void removeLoader(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      removeSimpleProgressBar(context);
    } else {
      removeSimpleProgressDialog();
    }
  }
  /**
   * On API 26 and above the loader is an AlertDialog held in alertdialog. Below that it is a
   * ProgressDialog held in mProgressDialog. A loader must be removed with removeLoader on the same
   * device so the matching field is cleared.
   */
  public static void showLoader(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setProgressDialog(context, false);
    } else {
      showSimpleProgressDialog(context);
    }
  }
  public static void showLoader(Context context, String msg) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      setProgressDialog(context, true);
    } else {
      showSimpleProgressDialog(context);
    }
  }
  /**
   * The context must be a RiderActivity. Any other type throws before dismiss(), which is caught
   * and reported, and the loader stays up. Callers holding a plain Activity should use the
   * overload below.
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
   * Removes the loader before drawing. nextInt(2000) gives 0..1999, and 1499 of those exceed 500,
   * so true comes back about 75% of the time. Any exception returns false.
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

  private static Pattern pinCodePattern = Const.pinCodePattern;

  /**
   * Asks the geocoder for at most one result and ends each address line with a newline. A null
   * result, an empty list or any failure returns "No Address found".
   */
  public static String getCompleteAddressString(double LATITUDE, double LONGITUDE, Context context) {
    String strAdd = "No Address found";
    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
    try {
      List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
      if (addresses != null) {
        Address returnedAddress = addresses.get(0);
        StringBuilder strReturnedAddress = new StringBuilder("");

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
   * Starts as background and turns foreground only when a foreground process lists this package. A
   * null process list counts as foreground, while any exception counts as background.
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
   * A null bitmap writes nothing. Quality runs from 0 to 100. The stream is closed in finally even
   * when compress throws, and failures are only printed.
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
   * startActivity throws if no app can handle the URI, and nothing here catches it, so the caller
   * must.
   */
  public static void openBrowser(String url,Activity activity){
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    activity.startActivity(i);

  }
}
