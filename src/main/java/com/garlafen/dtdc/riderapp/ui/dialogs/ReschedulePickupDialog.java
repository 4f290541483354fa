/*
 * Shows a pickup-rescheduling dialog where the rider picks a date, then one of the time slots the
 * server offers for that date, then submits the change for one task. The task id and current task
 * date arrive as fragment arguments and are read in onCreate. Picking a date runs
 * GetTimeSlotForDate and picking the button runs ReschedulePickup; each checks connectivity in the
 * background and then starts a Retrofit call tagged with its own constant. Results come back as
 * EventBus events, which the dialog registers for in onViewCreated and drops in onDestroyView; it
 * handles only its two tags and fills the spinner or posts a ReschedulePickupEvent and closes.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.events.ReschedulePickupEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupPostModel;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupResponse;
import com.garlafen.dtdc.riderapp.models.ReschedulingPickupSlotResponse;
import com.garlafen.dtdc.riderapp.models.TimeSlot;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class ReschedulePickupDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    //tag for rest call
    private static final String GET_TIME_SLOT_FOR_DATE_TAG = "GET_TIME_SLOT_FOR_DATE_TAG";
    /**
     * Tags that the EventBus handlers match, ignoring case, to pick out this dialog's responses
     * from any other Retrofit event.
     */
    private static final String RESCHEDULE_PICKUP_TAG = "RESCHEDULE_PICKUP_TAG";

    @BindView(R.id.spinner_reschedule_pickup_time_slot)
    Spinner spinnerTimeSlot;
    @BindView(R.id.tv_reschedule_pickup_date)
    TextView tvRescheduleDate;
    @BindView(R.id.iv_dismiss_reschedule_popup)
    ImageView ivDismissDialog;
    @BindView(R.id.bt_reschedule_pickup)
    Button btReschedule;

    /**
     * Display text of the chosen slot; validation needs it to be non-null, and it is cleared when
     * a new date is picked or the prompt row is selected.
     */
    private String timeSlot;
    private Date date;
    /**
     * Start and end of the chosen slot, copied from the server's TimeSlot and sent unchanged in
     * the reschedule request.
     */
    private Long selectedTimeSlotStart;
    private Long selectedTimeSlotEnd;

    private Unbinder unbinder;
    private String reschedulePickupTaskId;
    private Long reschedulePickupDate;
    private DatePickerDialog datePickerDialog;
    private ArrayAdapter<String> timeSlotListAdapter;

    /**
     * Stores the task id and date in the argument bundle, so they are read back in onCreate and
     * are still there when the system recreates the fragment.
     */
    public static ReschedulePickupDialog newInstance(String taskId, Long taskDate) {

        ReschedulePickupDialog f = new ReschedulePickupDialog();
        Bundle args = new Bundle();

        args.putString("reschedule_pickup_task_id", taskId);
        args.putLong("reschedule_pickup_task_date", taskDate);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        reschedulePickupTaskId = args.getString("reschedule_pickup_task_id");
        // Bundle.getLong gives 0 when the key is absent, so a missing date becomes the epoch
        // rather than null.
        reschedulePickupDate = args.getLong("reschedule_pickup_task_date");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Only inflates the layout; the DialogFragment puts it into the dialog built by
        // onCreateDialog.
        return inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The unbinder is kept so onDestroyView can release these view references.
        unbinder = ButterKnife.bind(this, view);

        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("hello", "already registered event bus for " + this);
        } else {
            EventBus.getDefault().register(this);
            Log.e("hello", "registering event bus for " + this);
        }

        // The date picker is built once per fragment instance, so a view that is re-created keeps
        // the date the rider already chose.
        if(datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(getContext(), this);

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 0);
            // The earliest selectable date is the current time minus 10,000 ms, ten seconds ago.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1 * 10000);

            Date reschedulePickupDate = new Date(this.reschedulePickupDate);
            // Day, month and year are read from the task date as text and parsed to ints to start
            // the picker on that date.
            int date = Integer.parseInt(DateFormat.format("dd", reschedulePickupDate).toString());
            int monthNumber = Integer.parseInt(DateFormat.format("MM", reschedulePickupDate).toString());;
            int year = Integer.parseInt(DateFormat.format("yyyy", reschedulePickupDate).toString());;
            // DatePicker months start at zero, so a task in month 3 opens the picker at index 2.
            datePickerDialog.updateDate(year, monthNumber - 1, date);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a bare dialog whose empty root is replaced by the fragment's own view; the
        // transparent background lets the layout draw its own frame.
        RelativeLayout root = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside does not close the dialog, so only the dismiss icon, back or a successful
        // reschedule close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Removes any dialog already shown under the same tag so two copies never stack, then adds to
     * the back stack so back closes this one.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //remove a previously shown instance with the same tag
        Fragment prevFragment = fragmentManager.findFragmentByTag("fragment_reschedule_pickup");
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment);
        }

        fragmentTransaction.addToBackStack(null);
        show(fragmentTransaction, "fragment_reschedule_pickup");
    }

    /**
     * Rebuilds the spinner from the server's slots: row 0 is always a prompt, and each later row
     * shows a slot's start and end via RiderUtils.epochToIST.
     */
    public void init(final List<TimeSlot> timeSlotObjectListList) {
        //make time slot
        List<String> timeSlotList = new ArrayList<>();
        timeSlotList.add(getResources().getString(R.string.reschedule_pickup_select_time_slot));
        for (TimeSlot timeSlot : timeSlotObjectListList) {
            timeSlotList.add(RiderUtils.epochToIST(timeSlot.getTime_slot_start()) + " - " + RiderUtils.epochToIST(timeSlot.getTime_slot_end()));
        }
        timeSlotListAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_bank_list_item, timeSlotList);
        spinnerTimeSlot.setAdapter(timeSlotListAdapter);

        spinnerTimeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt in row 0 shifts every slot down by one, so row 2 maps to TimeSlot
                // index 1; choosing the prompt clears the selection.
                if (position > 0 && timeSlotList != null) {
                    timeSlot = timeSlotList.get(position - 1);
                    selectedTimeSlotStart = timeSlotObjectListList.get(position - 1).getTime_slot_start();
                    selectedTimeSlotEnd = timeSlotObjectListList.get(position - 1).getTime_slot_end();
                } else {
                    timeSlot = null;
                    selectedTimeSlotEnd = null;
                    selectedTimeSlotStart = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the date first, then the slot, and shows a toast for the first one missing; only when
     * both are set may the request go out.
     */
    private boolean isFormDataValid() {
        if (date == null) {
            if (getView() != null && getView().getRootView() != null)
                ContextExtentionsKt.showToast(getContext(), R.string.validation_reschedule_pickup_empty_date);
            return false;
        } else if (timeSlot == null) {
            if (getView() != null && getView().getRootView() != null)
                ContextExtentionsKt.showToast(getContext(), R.string.reschedule_pickup_select_time_slot);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the chosen day, shows it as day/month/year with the month moved from zero-based to
     * one-based, then drops any slot chosen for the old date.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        date = new GregorianCalendar(year, month, day).getTime();
        tvRescheduleDate.setText(day + "/" + (month + 1) + "/" + year);

        // Slots listed for the previous date no longer apply to this one.
        timeSlot = null;
        selectedTimeSlotStart = null;
        selectedTimeSlotEnd = null;
        // An empty list leaves only the prompt row, so no stale slot can be picked while the new
        // list loads.
        init(new ArrayList<TimeSlot>());

        // The fetch passes this date in, so the task formats the date picked here even if the
        // field later changes.
        new GetTimeSlotForDate(date).execute();
    }

    @OnClick(R.id.tv_reschedule_pickup_date)
    public void onPickupDateClick(){
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_dismiss_reschedule_popup)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.bt_reschedule_pickup)
    public void onRescheduleClick() {
        // A request is sent only after validation passes; otherwise the toast from isFormDataValid
        // is all the rider sees.
        if(isFormDataValid()) {
            new ReschedulePickup().execute();
        }
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null)
            unbinder.unbind();

        // Unregistering is wrapped because onDestroyView can run without a matching register, and
        // EventBus may throw then; such errors are only reported.
        try {
            Log.e("hello", "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            Response response = retrofitSuccessEvent.getResponse();
            String tag = retrofitSuccessEvent.getTag();

            if (!tag.equalsIgnoreCase(GET_TIME_SLOT_FOR_DATE_TAG) && !tag.equalsIgnoreCase(RESCHEDULE_PICKUP_TAG)) {
                return;
            }

            // Responses that arrive after the dialog has closed or lost its activity are dropped
            // without UI changes.
            if (getActivity() == null || !isVisible()) {
                return;
            }

            Log.d("hello", "Relax i got this: " + retrofitSuccessEvent.getTag());
            switch (tag) {
                case GET_TIME_SLOT_FOR_DATE_TAG:
                    ReschedulingPickupSlotResponse timeSlotForDatePostModel = (ReschedulingPickupSlotResponse) response.body();
                    if (timeSlotForDatePostModel.getStatus() != null && timeSlotForDatePostModel.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(getActivity());
                        // An OK status fills the spinner with the returned pickup slots; any other
                        // status only shows a failure toast.
                        init(timeSlotForDatePostModel.getPickup_slots());
                    } else {
                        RiderUtils.removeLoader(getActivity());
                        ContextExtentionsKt.showToast(getContext(), R.string.reschedule_pickup_time_slot_failure_message);
                    }
                    break;
                case RESCHEDULE_PICKUP_TAG:
                    ReschedulePickupResponse reschedulePickupResponse = (ReschedulePickupResponse) response.body();
                    if (reschedulePickupResponse.getStatus() != null && reschedulePickupResponse.getStatus().equalsIgnoreCase("OK")) {
                        RiderUtils.removeLoader(getActivity());
                        ContextExtentionsKt.showToast(getContext(), R.string.reschedule_reschedule_pickup_success_message);
                        ReschedulePickupEvent reschedulePickupEvent = new ReschedulePickupEvent();
                        reschedulePickupEvent.setTimeSlot(reschedulePickupResponse.getData());
                        // Other screens learn of the new slot through this event before the dialog
                        // closes itself.
                        EventBus.getDefault().post(reschedulePickupEvent);
                        dismiss();
                    } else {
                        RiderUtils.removeLoader(getActivity());
                        ContextExtentionsKt.showToast(getContext(), R.string.reschedule_reschedule_pickup_failure_message);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any cast or null-body error is reported and the loader removed, so the screen is not
            // left blocked.
            RiderUtils.removeLoader(getActivity());
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.dtdc.riderapp.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            if (!tag.equalsIgnoreCase(GET_TIME_SLOT_FOR_DATE_TAG) && !tag.equalsIgnoreCase(RESCHEDULE_PICKUP_TAG)) {
                return ;
            }
            RiderUtils.removeLoader(getActivity());
            if (tag.equals(GET_TIME_SLOT_FOR_DATE_TAG) || tag.equals(RESCHEDULE_PICKUP_TAG)) {
                try {
                    if (error.getMessage() == null || error.getMessage().trim().equals("") || error.getMessage().contains("api.courier.example")) {
                        ContextExtentionsKt.showToast(getContext(), R.string.generic_error_msg);
                    } else {
                        Log.d("hello", error.getMessage());
                        if (getView() != null && getView().getRootView() != null)
                            ContextExtentionsKt.showToast(getContext(), error.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs before each time-slot request: shows the loader, checks connectivity off the main
     * thread, then starts the call for the date it was given.
     */
    private class GetTimeSlotForDate extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;
        private Date date;

        GetTimeSlotForDate(Date date) {
            this.date = date;
        }

        @Override
        protected void onPreExecute() {
            try {
                // Each stage quits when the activity is gone or finishing or the dialog is hidden;
                // if the first check fails, no loader is shown.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();

                RiderUtils.showLoader(getActivity());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }

                isOnline = RiderUtils.isNetworkConnected(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The date goes to the server as year-month-day text.
                    String strDate = RiderUtils.formatDate(date, "yyyy-MM-dd");
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getTimeSlotForDate(HeaderGenerator.createHeaderMap(getActivity()), strDate), GET_TIME_SLOT_FOR_DATE_TAG, null, null);
                } else {
                    // When offline no call is made, so the loader must be removed here because no
                    // response event will arrive.
                    RiderUtils.removeLoader(getActivity());
                    ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Same three-stage flow as GetTimeSlotForDate, but sends the chosen slot bounds and the task
     * id as the reschedule request.
     */
    private class ReschedulePickup extends AsyncTask<Void, Void, Void> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();

                RiderUtils.showLoader(getActivity());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }

                isOnline = RiderUtils.isNetworkConnected(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                // Slot bounds are read from the dialog's fields at this point, after validation,
                // not when the task was created.
                if (isOnline) {
                    ReschedulePickupPostModel reschedulePickupPostModel = new ReschedulePickupPostModel();
                    reschedulePickupPostModel.setTime_slot_end(selectedTimeSlotEnd);
                    reschedulePickupPostModel.setTime_slot_start(selectedTimeSlotStart);
                    reschedulePickupPostModel.setId(reschedulePickupTaskId);
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.reschedulePickup(HeaderGenerator.createHeaderMap(getActivity()), reschedulePickupPostModel), RESCHEDULE_PICKUP_TAG, null, null);
                } else {
                    RiderUtils.removeLoader(getActivity());
                    ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(getActivity());
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
