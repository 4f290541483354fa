/*
 * Shows a summary of the rider's pickup tasks. A background thread reads the tasks from the local
 * database once into bookingTasks, then posts to the UI thread, which counts them by status under
 * the spinner's filter and fills three count labels and a donut pie chart. Each spinner change
 * recounts from the same list without reading the database again. onDestroyView interrupts the
 * loader, and both the loader and the UI steps check that flag so they stop once the view is gone.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import com.google.gson.JsonObject;
import java.util.ArrayList;

public class PickupSummaryFragment extends RiderFragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private Unbinder unbinder;
    /**
     * The loader thread. Its interrupt flag is also read on the UI thread as the sign that the
     * view has been destroyed.
     */
    private Thread loadTaskThread = null;
    @BindView(R.id.tv_pending_order)
    TextView tvPendingOrder;
    @BindView(R.id.tv_pickup_order)
    TextView tvPickupOrder;
    @BindView(R.id.tv_failed_order)
    TextView tvFailedOrder;
    @BindView(R.id.pc_report)
    PieChart pcReport;
    @BindView(R.id.sp_filter)
    Spinner spFilter;

    private DBHelper dbHelper = null;
    /**
     * Null until the first load. It holds only the four fields that the counting reads.
     */
    private ArrayList<PickupTask> bookingTasks = null;

    /**
     * After filterData, totalPickup equals totalPending + totalDone + totalFail, because getData
     * adds one to exactly one of those three for each counted task.
     */
    private int totalPickup = 0;
    private int totalPending = 0;
    private int totalDone = 0;
    private int totalFail = 0;

    /**
     * 0 counts every task, 1 counts only tasks with a non-empty customer code, and 2 counts only
     * tasks without one.
     */
    private int selectedFilterPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = inflater.inflate(R.layout.pickup_summary_fragment_new, container, false);
        try {
            // If binding fails, the failure is reported and the view is still returned, but the
            // bound fields stay null.
            unbinder = ButterKnife.bind(this, vi);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
        return vi;
    }

    @Override
    public void onDestroyView() {
        if (loadTaskThread != null) {
            // Sets the flag that makes the loader return early and makes any UI update it has
            // already posted skip itself.
            loadTaskThread.interrupt();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //fetch tasks
        loadTaskThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadingTasks();
                setConsignmentCount();
            }
        });
        loadTaskThread.start();

        // A selection only recounts the already loaded list and redraws; it never queries the
        // database.
        spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFilterPosition = position;
                updateUiData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing
            }
        });
    }

    public PickupSummaryFragment() {

    }

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static PickupSummaryFragment newInstance(int sectionNumber) {
        PickupSummaryFragment fragment = new PickupSummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a RiderActivity, or this cast throws ClassCastException.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Summary", "RiderSummaryFragment");
        }
    }

    /*
     * This method is responsible for fetching tasks in background.
     * in Background thread,  it initializes dbHelper and update task list.
     * */
    private void startLoadingTasks() {

        // The interrupt checks between steps let a destroyed view end the load at the next step
        // instead of finishing the whole read.
        if (loadTaskThread.isInterrupted()) {
            return;
        }

        try {
            if (dbHelper == null) {
                dbHelper = RiderApplication.getDbHelper();
            }

            if (loadTaskThread.isInterrupted()) {
                return;
            }

            // Loads only once per fragment instance; later calls keep the existing list.
            if (bookingTasks == null) {
                bookingTasks = new ArrayList<>();
                ArrayList<PickupTaskDB> allPickupTaskList = dbHelper.getAllPickupTasks("");

                if (loadTaskThread.isInterrupted()) {
                    return;
                }

                if (allPickupTaskList != null && allPickupTaskList.size() != 0) {
                    for (int i = 0; i < allPickupTaskList.size(); i++) {

                        if (loadTaskThread.isInterrupted()) {
                            return;
                        }

                        // Each row's JSON metadata is converted, and only reference number,
                        // status, consignment count and customer code are copied into a new task.
                        JsonObject metaData = allPickupTaskList.get(i).getMetaData();
                        PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(metaData);

                        PickupTask objPickupTask = new PickupTask();
                        objPickupTask.setTask_reference_number(pickupTask.getTask_reference_number());
                        objPickupTask.setStatus(pickupTask.getStatus());
                        objPickupTask.setConsignmentCount(pickupTask.getConsignmentCount());
                        objPickupTask.setCustomer_code(pickupTask.getCustomer_code());
                        bookingTasks.add(objPickupTask);
                    }
                }
            }

            if (loadTaskThread.isInterrupted()) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void setConsignmentCount() {
        try {
            // Views may only be changed on the main thread. Any exception from getting the
            // activity or posting to it is reported rather than thrown.
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The view may have been destroyed between posting this and running it.
                    if (loadTaskThread.isInterrupted()) {
                        return;
                    }

                    updateUiData();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void filterData() {
        // Resets the counts so that switching filters does not add onto the previous totals.
        totalPickup = totalPending = totalDone = totalFail = 0;
        for (PickupTask objTask : bookingTasks) {
            // A position other than 0, 1 or 2 counts nothing and leaves all totals at zero.
            if (selectedFilterPosition == 0) {
                getData(objTask);
            } else if (selectedFilterPosition == 1) {
                if (objTask.getCustomer_code() != null && !objTask.getCustomer_code().isEmpty()) {
                    getData(objTask);
                }
            } else if (selectedFilterPosition == 2) {
                if (objTask.getCustomer_code() == null || objTask.getCustomer_code().isEmpty()) {
                    getData(objTask);
                }
            }
        }
    }

    /**
     * Matches status ignoring case; any status other than failed or success counts as pending.
     * Example: "Failed", "SUCCESS", "Open" give totalPickup 3 and one each of fail, done and
     * pending.
     */
    private void getData(PickupTask pickupTask) {

        totalPickup = totalPickup + 1;
        if (pickupTask.getStatus().equalsIgnoreCase("Failed")) {
            totalFail = totalFail + 1;
        } else if (pickupTask.getStatus().equalsIgnoreCase("success")) {
            totalDone = totalDone + 1;
        } else {
            totalPending = totalPending + 1;
        }
    }

    /*
     * This method is responsible for updating ui data.
     * */
    private void updateUiData() {

        try {

            // Counts first, so the labels and chart below read fresh totals.
            filterData();

            if (loadTaskThread.isInterrupted()) {
                return;
            }


            // Initialize view
            clear();

            tvPendingOrder.setText("" + totalPending);
            // The pickup label shows the count of successful tasks.
            tvPickupOrder.setText("" + totalDone);
            tvFailedOrder.setText("" + totalFail);

            pcReport.setDescription("");
            pcReport.setDrawCenterText(true);
            pcReport.setRotationEnabled(false);
            pcReport.setUsePercentValues(false);
            // The center shows the total under the current filter, not the total of all tasks.
            pcReport.setCenterText(getSpannableString(String.valueOf(totalPickup)));
            pcReport.setCenterTextColor(Color.BLACK);
            pcReport.setCenterTextSize(15);
            pcReport.setHoleColor(Color.WHITE);
            pcReport.setTransparentCircleRadius(5f);
            pcReport.setHoleRadius(70f);
            pcReport.setTransparentCircleRadius(25f);
            pcReport.setDrawSlicesUnderHole(false);
            addTaskServiceLegend(getColors(), getLabels());
            // The slices come from the counts that filterData just computed.
            pcReport.setData(getTaskData());
            pcReport.highlightValues(null);
            pcReport.setVisibility(View.VISIBLE);
            pcReport.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The spans cover only the number. For "7" the text becomes "7\n Accepted Task", with "7"
     * drawn three times larger in the primary dark color.
     */
    private SpannableString getSpannableString(String value) {
        SpannableString ss1 = new SpannableString(value + "\n Accepted Task");
        ss1.setSpan(new RelativeSizeSpan((float) 3), 0, value.length(), 0);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextPrimaryDark)), 0, value.length(), 0);
        return ss1;
    }

    /**
     * The order must match the slice order in getTaskData and the label order: pending, done,
     * failed.
     */
    private ArrayList<Integer> getColors() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(getResources().getColor(R.color.ErrorLight));
        list.add(getResources().getColor(R.color.SuccessDark));
        list.add(getResources().getColor(R.color.ErrorDark));
        return list;
    }

    private ArrayList<String> getLabels() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Pending");
        list.add("Delivered");
        list.add("Undelivered");
        return list;
    }

    private PieData getTaskData() {
        try {
            ArrayList<PieEntry> entries = new ArrayList<>();
            // With no tasks, a single placeholder slice fills the ring in the first color instead
            // of leaving the chart empty.
            if (totalPickup == 0) {
                entries.add(new PieEntry(1, ""));
            } else {
                // Each slice is a fraction of the total. For 2 pending, 1 done and 1 failed out of
                // 4, the slices are 0.5, 0.25 and 0.25.
                entries.add(new PieEntry((float) totalPending / totalPickup, ""));
                entries.add(new PieEntry((float) totalDone / totalPickup, ""));
                entries.add(new PieEntry((float) totalFail / totalPickup, ""));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(getColors());

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(0f);
            data.setValueTextColors(getColors());

            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void addTaskServiceLegend(ArrayList<Integer> colors, ArrayList<String> labels) {
        try {

            // Skips legend setup if the view has been torn down.
            if (loadTaskThread.isInterrupted()) {
                return;
            }

            Legend l = pcReport.getLegend();
            l.setCustom(colors, labels);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            l.setFormSize(13f);
            l.setFormToTextSpace(3f);
            l.setXEntrySpace(40f);
            l.setTextSize(13f);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setWordWrapEnabled(true);
            l.setEnabled(false);

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }

    private void clear() {
        // Blanks the labels before updateUiData writes the new counts into them.
        tvPendingOrder.setText("");
        tvPickupOrder.setText("");
        tvFailedOrder.setText("");
    }

}
