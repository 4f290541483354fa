/*
 * Collects one reschedule day from the rider through a date picker, records it on the task being
 * failed, and then hands control back through the caller's callback. The caller builds the dialog
 * with the activity, the task type and the callback, then calls show(FragmentManager).
 * onViewCreated sets the labels and creates the picker. onDateSet stores the chosen day in date
 * and displays it. onRescheduleClick writes that day to the task and runs the callback. The
 * picker, date and tvRescheduleDate are shared state filled in that order, so confirming before a
 * day is picked only shows a toast.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.base.RiderDialogFragment;
import com.garlafen.dtdc.riderapp.features.consolidated_task.BaseTaskTypeTag;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for the date a failed delivery or pickup is to be attempted again, while the failure is
 * being recorded. The date is written on the task being failed (the consignments' expected
 * delivery date for a delivery, the pickup's rescheduled date for a pickup) and then the failure
 * flow goes on through onRescheduled. Dismissing the dialog stops the flow there.
 */
public class RescheduleDeliveryDialog extends RiderDialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Context for the date picker and for the empty-date toast; it is null when the no-argument
     * constructor builds the dialog.
     */
    private final RiderActivity activity;
    /**
     * PICKUP sends the date to the pickup model; any other value, null included, takes the
     * consignment branch in onRescheduleClick.
     */
    private final BaseTaskTypeTag taskType;
    /**
     * Invoked only after the date has been written without an exception, and at most once per
     * confirm tap.
     */
    private final Function0<Unit> onRescheduled;

    private Unbinder unbinder;
    private TextView tvRescheduleDate;
    /**
     * Built once in onViewCreated and reused on every tap of the date field.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Midnight of the chosen day in the default time zone; it stays null until onDateSet runs, and
     * that null keeps onRescheduleClick from writing anything.
     */
    private Date date;

    // The fragment manager recreates the dialog through this constructor.
    public RescheduleDeliveryDialog() {
        this(null, null, null);
    }

    public RescheduleDeliveryDialog(RiderActivity activity, BaseTaskTypeTag taskType, Function0<Unit> onRescheduled) {
        this.activity = activity;
        this.taskType = taskType;
        this.onRescheduled = onRescheduled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The pickup layout is shared by both task types; onViewCreated relabels it for
        // deliveries.
        return inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Recreated, the dialog has lost the task type and callback its caller gave it, so it
        // closes; the failure flow opens it again.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        tvRescheduleDate = view.findViewById(R.id.tv_reschedule_pickup_date);
        tvRescheduleDate.setHint(R.string.validation_reschedule_pickup_empty_date);
        // Only DELIVERY changes the button and header text; every other task type keeps the texts
        // from the layout.
        if (taskType == BaseTaskTypeTag.DELIVERY) {
            ((TextView) view.findViewById(R.id.bt_reschedule_pickup)).setText(R.string.reschedule_delivery);
            ((TextView) view.findViewById(R.id.tv_header)).setText(R.string.reschedule_delivery);
        }
        // Only a day is chosen here; the time slot belongs to the pickup reschedule call.
        view.findViewById(R.id.spinner_reschedule_pickup_time_slot).setVisibility(View.GONE);

        // The null check means each dialog instance creates its picker only once, so a later view
        // reuses the same picker.
        if (datePickerDialog == null) {
            datePickerDialog = RiderUtils.getDatePickerDialog(activity, this);
            // Today and later days only.
            datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 10000);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty layout is only a placeholder; DialogFragment puts the view returned by
        // onCreateView into the dialog as its content.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // A transparent window background means no default dialog frame is drawn behind the
            // inflated layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Taps outside the dialog do not close it, so a stray touch does not end the failure flow.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void show(FragmentManager fragmentManager) {
        // Any earlier dialog under the same tag is removed in the same transaction that adds this
        // one, so the two are not shown together.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentByTag("fragment_reschedule_delivery");
        if (prevFragment != null) {
            fragmentTransaction.remove(prevFragment);
        }
        fragmentTransaction.addToBackStack(null);
        // DialogFragment.show adds this fragment under the tag and commits the transaction.
        show(fragmentTransaction, "fragment_reschedule_delivery");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months count from 0, and so do GregorianCalendar's, so month passes through
        // unchanged. Only the label adds 1: day 5 with month 2 is shown as 5/3/ followed by the
        // year.
        date = new GregorianCalendar(year, month, day).getTime();
        tvRescheduleDate.setText(day + "/" + (month + 1) + "/" + year);
    }

    @OnClick(R.id.tv_reschedule_pickup_date)
    public void onPickupDateClick() {
        datePickerDialog.show();
    }

    @OnClick(R.id.iv_dismiss_reschedule_popup)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.bt_reschedule_pickup)
    public void onRescheduleClick() {
        // With no day picked, the toast reuses the empty-date hint text and the dialog stays open.
        if (date == null) {
            ContextExtentionsKt.showToast(activity, R.string.validation_reschedule_pickup_empty_date);
            return;
        }
        try {
            // A pickup stores the day as text in yyyy-MM-dd form. Each consignment of a delivery
            // gets the same midnight as epoch milliseconds and is marked rescheduled.
            if (taskType == BaseTaskTypeTag.PICKUP) {
                BulkPickupArray bulkPickupArray = getBulkPickupArray();
                bulkPickupArray.setRescheduled_date(RiderUtils.formatDate(date, "yyyy-MM-dd"));
            } else {
                BulkArray bulkArray = getBulkDeliveryArray();
                for (Consignment consignment : bulkArray.getConsignments()) {
                    consignment.setIs_rescheduled(true);
                    consignment.setExpectedDeliveryDate(date.getTime());
                }
            }
            // dismiss runs before invoke. If anything above throws, neither call happens, and the
            // dialog stays open for another try.
            dismiss();
            onRescheduled.invoke();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is assigned only in onViewCreated, so this check covers a view destroyed before
        // it was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
