package com.garlafen.dtdc.riderapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.LogoutEvent;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.BookingServiceType;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.DeliveryProcessValue;
import com.garlafen.dtdc.riderapp.models.DirectBookingImageUrl;
import com.garlafen.dtdc.riderapp.models.DummyModel;
import com.garlafen.dtdc.riderapp.models.FCMPayLoadRequest;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.HiddenAnnotationExclusionStrategy;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.payment.config.PaymentMethod;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Static helpers for dialogs, device checks, time values and JSON conversion.
 */
public class RiderUtils {
    public static AlertDialog messageDialog;

    /**
     * Shows a logout prompt whose positive button posts a LogoutEvent. Any exception is reported
     * to Crashlytics, and then no dialog is shown.
     */
    public static void showLogoutPopup(final Activity context, String title, String msg, String buttonText, Boolean showNegativeButton) {
        try {
            // Removes any open alert and loader first, so this popup does not appear behind them.
            removeSimpleAlert();
            removeLoader(context);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            // The loader shown here stays up until whatever handles LogoutEvent takes it down.
            alertDialog.setPositiveButton(buttonText, (dialog, which) -> {
                showLoader(context);
                EventBus.getDefault().post(new LogoutEvent(false, context));
            });
            if (showNegativeButton)
                alertDialog.setNegativeButton(context.getString(R.string.no), (dialog, which) -> dialog.dismiss());
            // Kept in the shared static field, replacing whatever dialog it held before.
            messageDialog = alertDialog.create();
            messageDialog.show();
            // Dialog buttons only exist after show(), so the colours must be set here and not on
            // the builder.
            messageDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
            messageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.Secondary));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Brings up the home screen instead of finishing activities, so the app's task stays alive in
     * the background. NEW_TASK lets a non-Activity context start it.
     */
    public static void closeApp(Context activity) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startMain);
    }

    /**
     * True only when Play services report SUCCESS. Any other result, or an exception, returns
     * false. Only resolvable errors show a dialog.
     */
    public static boolean checkPlayServices(Activity activity) {
        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(activity);
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    // Request code 10 comes back to the activity's onActivityResult once the user
                    // leaves Google's resolution dialog.
                    googleAPI.getErrorDialog(activity, result, 10).show();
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
     * Returns densityDpi, for example 480 on an xxhdpi screen, not the 3.0 scale factor. Returns 0
     * on failure, so callers that divide by it must check.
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
     * A missing LOCATION_MODE setting is treated as 0, which is LOCATION_MODE_OFF, so it reads as
     * disabled.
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
            // Example: first visible position 10 with 5 children gives last = 14, and pos 12 maps
            // to child index 2.
            final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

            if (pos < firstListItemPosition || pos > lastListItemPosition) {
                // A row that is off screen is built fresh with no convertView and is not attached
                // to the list, so changes to it never reach the screen.
                return listView.getAdapter().getView(pos, null, listView);
            } else {
                final int childIndex = pos - firstListItemPosition;
                return listView.getChildAt(childIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Reached when the list has no adapter or any step throws.
        return null;
    }


    public static void call(final Context context, String phone) {
        try {
            // ACTION_DIAL only fills in the dialer and needs no CALL_PHONE permission. The user
            // still has to press call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone));
            context.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each tap dials the chosen number. An empty list shows a dialog with just the title.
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

    public static String getCurrentTimestamp() {
        try {
            // Epoch milliseconds as a decimal string, or "" on failure.
            return String.valueOf(Calendar.getInstance().getTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * Returns 00:00:01 today in the zone stored under "rider_app_time_zone", falling back to
     * Asia/Kolkata, not in the device zone. The millisecond field is not reset, so a call at
     * 15:42:10.250 gives 00:00:01.250. Returns 0 if anything throws.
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
     * Returns 23:59:59 in the stored rider time zone, then adds "unresolve_days". The current
     * millisecond carries over as in getDefaultStartTime. With unresolve_days = 2 on the 5th, the
     * result is the 7th at 23:59:59. Returns 0 if anything throws.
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
     * Epoch milliseconds, or 0 on failure.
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

    public static String getCurrentTimestampHex() {
        try {
            // Epoch milliseconds in lowercase hex, for example 1700000000000 gives "18bcfe56800".
            // Returns "" on failure.
            return Long.toHexString(Calendar.getInstance().getTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return "";
    }

    /**
     * A negative counter comes out as 16 hex digits in two's complement, for example -1 gives
     * "ffffffffffffffff".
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
     * Uses the device default zone, not the stored rider zone, so it can disagree with
     * getDefaultStartTime and getDefaultEndTime. Passing false gives the standard-time short name,
     * for example "IST", even while daylight saving is in effect.
     */
    public static String getTimezone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static JsonObject convertToJSONObject(Consignment taskListData) {
        try {
            Gson gson = new Gson();
            // The round trip through a JSON string yields a Gson tree. It follows Gson defaults,
            // so null fields are left out and transient fields are skipped.
            return gson.fromJson(gson.toJson(taskListData), JsonObject.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    public static JsonObject convertPickupToJSONObject(PickupTask taskListData) {
        try {
            // Large pickup tasks go through HiddenAnnotationExclusionStrategy, so their JSON
            // leaves out whatever that strategy skips. Other tasks keep every field Gson
            // serialises.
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
     * Any failure, including a null metadata, yields an empty FCMPayLoadRequest and never null.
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
     * Only JSONException is caught here. Any other runtime exception reaches the caller.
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
     * A parse failure yields an empty list, so callers cannot tell bad input from no consignments.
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
     * A parse failure yields a blank Consignment and not null.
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
     * A null string makes Gson return null, not the empty fallback list. Only malformed JSON
     * reaches the catch.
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
     * A parse failure yields a blank PickupTask and not null.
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
     * Returns null on failure, unlike the list converters above that return an empty list.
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
     * A parse failure yields a blank BookingTask and not null.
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
     * Returns null when the metadata cannot be mapped.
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
     * The Gson output must be a JSON array, so only collections or arrays work here. Anything else
     * throws JSONException and returns null.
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
     * The Gson output must be a JSON object. A collection throws JSONException and returns null.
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
     * Same rule as convertJsonObjectToJSONMetadata: the input must serialise to a JSON object.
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
     * Returns null on failure, which callers must handle.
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
     * Example: ["a", "b"] becomes a two-element JSONArray of strings. A null list serialises to
     * "null", which is not an array, so the result is null.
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
     * Returns null on failure or when given a null array.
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

}
