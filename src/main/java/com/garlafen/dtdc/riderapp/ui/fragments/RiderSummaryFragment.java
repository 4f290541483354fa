/*
 * Shows a rider's task summary: a total task count, the cash collected on delivered
 * cash-on-delivery consignments, a pie chart of pending, delivered and undelivered tasks, and a
 * second pie chart for the service type picked in a spinner. onCreateView starts a background
 * thread that reads all stored consignments from the database helper, groups them by service type,
 * sorts them into status buckets held in fields, and posts each view update to the UI thread
 * through runOnUiThread. The spinner's selection callback later recounts one service type on the
 * UI thread from the same consignments list. The loader thread's interrupt flag, set from
 * onBackPressed, is checked by most steps on both threads so that work stops once the screen is
 * being left. sortTotalTask must fill the status buckets before the cash total and the task chart
 * read them.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.RiderSummaryServiceTypeSpinnerAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own spinner selection listener; the loader registers it only after consignments have
 * loaded, so a selection always has a filled consignments list to count.
 */
public class RiderSummaryFragment extends RiderFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Tapping this row runs onShowDetailsClicked, which opens the delivered list.
     */
    @BindView(R.id.ll_show_details)
    LinearLayout showCashDetails;

    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    @BindView(R.id.tv_summary_total_task)
    TextView tvTotalTask;

    @BindView(R.id.tv_summary_total_cash)
    TextView tvTotalCashCollected;

    @BindView(R.id.chart_task)
    PieChart chartTask;

    @BindView(R.id.chart_service_task_type)
    PieChart chartServiceTaskType;

    @BindView(R.id.spinner_service_types)
    Spinner spinnerServiceTypes;

    /**
     * Hidden (set to GONE) by whichever method first gives the task chart either data or its
     * no-data text.
     */
    @BindView(R.id.progress_chart_task)
    ProgressBar progressChartTask;

    /**
     * Hidden the same way for the service type chart, by createServiceTypePieChart or
     * showEmptyServiceTaskChart.
     */
    @BindView(R.id.progress_chart_task_type)
    ProgressBar progressChartServiceType;

    private Unbinder unbinder;
    /**
     * Reused for each debug log line in createServiceTypePieChart and emptied with setLength(0)
     * after each one, so lines never run together.
     */
    StringBuffer logStringBuffer = new StringBuffer();

    private RiderActivity activity;
    private RiderSummaryServiceTypeSpinnerAdapter serviceTypesSpinnerAdapter;
    private DBHelper dbHelper = null;
    /**
     * Stays null until the loader fills it, and that null check is what makes loading run only
     * once for this instance; a second call to startLoadingTasks finds it non-null and does
     * nothing.
     */
    private ArrayList<Consignment> consignments = null;
    /**
     * The three status buckets are filled by sortTotalTask from consignments and then read by the
     * cash total, the task chart and its legend.
     */
    private ArrayList<Consignment> deliveredTask = null;
    private ArrayList<Consignment> undeliveredTask = null;
    private ArrayList<Consignment> pendingTask = null;
    /**
     * Distinct, non-blank service type names in the order first met; the same list is given to the
     * spinner adapter, so a spinner position is an index into it.
     */
    private ArrayList<String> serviceTypes = null;
    /**
     * Maps each name in serviceTypes to the consignments carrying that name; built alongside
     * serviceTypes during loading.
     */
    private HashMap<String, ArrayList<Consignment>> serviceTypeToConsignments = null;

    /**
     * Besides running the load, this thread's interrupt flag is the cancel signal for the whole
     * screen. isInterrupted does not clear the flag, so once onBackPressed interrupts it, every
     * later check, on either thread, sees true.
     */
    private Thread loadTaskThread = null;
    
    public static RiderSummaryFragment newInstance() {
        return new RiderSummaryFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each step after binding sits in one try block, so a failure in any of them is reported
        // and the view is still returned; later steps are then skipped.
        View view = inflater.inflate(R.layout.fragment_rider_summary, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            // The activity field is set only when getRiderActivity() returns null; the rest of the
            // class reads the activity through getRiderActivity().
            if (getRiderActivity() == null)
                activity = (RiderActivity) requireActivity();
            // Must come before the thread starts, because the loader adds to serviceTypes, the map
            // and the buckets without creating them.
            initDefaultList();
            loadTaskThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    startLoadingTasks();
                }
            });
            // The loader only touches views through runOnUiThread, and onCreateView itself runs on
            // the main thread, so those posts queue behind this method; the toolbar label and
            // chart settings below are in place before any data reaches the views.
            loadTaskThread.start();
            initToolbar();
            initTaskChart();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return view;
    }

    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(R.string.summary_title));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Shared settings for the task chart; slices show percentages of the total, the chart is fixed
     * at angle 0 and cannot be spun, and tapping a slice highlights it.
     */
    private void initTaskChart() {
        try {
            chartTask.setUsePercentValues(true);
            chartTask.setDescription("");
            chartTask.setDrawCenterText(false);
            chartTask.setRotationAngle(0);
            chartTask.setRotationEnabled(false);
            chartTask.setHighlightPerTapEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Each null guard keeps a list that already exists, so calling this again adds nothing and
     * loses nothing.
     */
    private void initDefaultList() {
        try {
            if (deliveredTask == null)
                deliveredTask = new ArrayList<>();
            if (undeliveredTask == null)
                undeliveredTask = new ArrayList<>();
            if (pendingTask == null)
                pendingTask = new ArrayList<>();
            if (serviceTypes == null)
                serviceTypes = new ArrayList<>();
            if (serviceTypeToConsignments == null)
                serviceTypeToConsignments = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs on the loader thread. It fills consignments once, groups names into serviceTypes and
     * the map, then either shows the empty views or updates the task count, sorts statuses, and
     * draws the cash total, task chart and spinner in that order. An exception anywhere falls back
     * to the empty views.
     */
    private void startLoadingTasks() {
        try {
            // Checks between steps let an interrupt from onBackPressed stop the load partway;
            // whatever was already posted to the UI thread checks the same flag again before
            // touching views.
            if (loadTaskThread.isInterrupted())
                return;
            if (dbHelper == null)
                dbHelper = RiderApplication.getDbHelper();
            if (loadTaskThread.isInterrupted())
                return;
            if (consignments == null) {
                consignments = new ArrayList<>();
                ArrayList<ConsignmentDB> consignmentDBS = dbHelper.getAllConsignments(null);
                if (loadTaskThread.isInterrupted())
                    return;
                // A null or empty result from the database sets the count to 0, the cash to Rs 0
                // and both charts to their no-data text.
                if (consignmentDBS == null || consignmentDBS.size() == 0)
                    loadEmptyView();
                else {
                    for (int i = 0; i < consignmentDBS.size(); i++) {
                        if (loadTaskThread.isInterrupted())
                            return;
                        // The object is built from the stored metadata, then the reference number
                        // and status are overwritten from the row's own columns, so the row's
                        // status is what sortTotalTask later sees.
                        Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDBS.get(i).getMetaData());
                        ConsignmentDB consignmentDB = consignmentDBS.get(i);
                        consignment.setReference_number(consignmentDB.getReferenceNumber());
                        consignment.setStatus(consignmentDB.getStatus());
                        consignments.add(consignment);

                        if (loadTaskThread.isInterrupted())
                            return;
                        // The first consignment with a non-null, non-blank name adds that name and
                        // starts its list; later ones take the else branch and append. For names
                        // A, B, A in that order, serviceTypes becomes [A, B] and A maps to two
                        // consignments. Null or blank names fail this test, and the else branch
                        // finds no map entry for them, so they are left out of both.
                        if (!serviceTypes.contains(consignment.getService_type_name()) && consignment.getService_type_name() != null
                                && !consignment.getService_type_name().trim().equalsIgnoreCase("")) {
                            if (loadTaskThread.isInterrupted())
                                return;
                            serviceTypes.add(consignment.getService_type_name());
                            ArrayList<Consignment> tempConsignmentList = new ArrayList<>();
                            tempConsignmentList.add(consignment);
                            serviceTypeToConsignments.put(consignment.getService_type_name(), tempConsignmentList);
                        } else if (serviceTypeToConsignments.get(consignment.getService_type_name()) != null) {
                            if (loadTaskThread.isInterrupted())
                                return;
                            serviceTypeToConsignments.get(consignment.getService_type_name()).add(consignment);
                        }
                    }
                    if (loadTaskThread.isInterrupted())
                        return;
                    if (consignments == null || consignments.size() == 0)
                        loadEmptyView();
                    else {
                        try {
                            if (loadTaskThread.isInterrupted())
                                return;
                            // Posting is skipped when the fragment has no activity or the activity
                            // is finishing; the rest of the chain still runs.
                            if (getRiderActivity() != null && getActivity() != null && !(getRiderActivity().isFinishing()))
                                getRiderActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (loadTaskThread.isInterrupted())
                                                return;
                                            String label = getString(R.string.summary_total_task_label);
                                            int taskCount = consignments.size();
                                            tvTotalTask.setText(label + " " + taskCount);
                                            // Registered here, after loading, so the first
                                            // selection reported by the spinner finds consignments
                                            // already filled.
                                            spinnerServiceTypes.setOnItemSelectedListener(RiderSummaryFragment.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                                        }
                                    }
                                });
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                        if (loadTaskThread.isInterrupted())
                            return;
                        // Order matters: sortTotalTask fills the buckets that
                        // showTotalCashCollected and createTaskPieChart read. The spinner adapter
                        // is set last, and the spinner reports its first item once the adapter is
                        // set, which draws the service chart for the first type.
                        sortTotalTask();
                        showTotalCashCollected();
                        createTaskPieChart();
                        loadServiceTypesSpinner();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            loadEmptyView();
        }
    }

    /**
     * Called from the loader thread, both for an empty database result and after a failed load; it
     * resets the count, cash text and both charts.
     */
    private void loadEmptyView() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        String label = getString(R.string.summary_total_task_label);
                        int taskCount = 0;
                        tvTotalTask.setText(label + " " + taskCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
            showEmptyCashCollected();
            showEmptyTaskChart();
            // Produces the text "No service type task data available" on the service chart.
            showEmptyServiceTaskChart("service type");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs on the loader thread over consignments. Statuses "incomplete", "failed" and "success"
     * go to pending, undelivered and delivered; any other status, or null, is left out of all
     * three. For statuses success, failed, success, incomplete, null the buckets hold 1 pending, 2
     * delivered and 1 undelivered.
     */
    private void sortTotalTask() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            for (int i = 0; i < consignments.size(); i++) {
                Consignment consignment = consignments.get(i);
                if (loadTaskThread.isInterrupted())
                    return;
                if (consignment.getStatus() == null)
                    continue;
                switch (consignment.getStatus()) {
                    case "incomplete":
                        // The contains check keeps one consignment from entering a bucket twice,
                        // as judged by its equals method.
                        if (!pendingTask.contains(consignment))
                            pendingTask.add(consignment);
                        break;
                    case "failed":
                        if (!undeliveredTask.contains(consignment))
                            undeliveredTask.add(consignment);
                        break;
                    case "success":
                        if (!deliveredTask.contains(consignment))
                            deliveredTask.add(consignment);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The sum is done inside the posted runnable, on the UI thread, over deliveredTask, so only
     * delivered consignments whose getIs_cod() is true count; pending and failed COD amounts are
     * excluded.
     */
    private void showTotalCashCollected() {
        if (loadTaskThread.isInterrupted())
            return;
        getRiderActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starting from BigDecimal.valueOf(0.0) gives a scale of one, so with no
                    // delivered COD consignments the text reads "Rs 0.0", while
                    // showEmptyCashCollected writes "Rs 0".
                    BigDecimal totalCash = BigDecimal.valueOf(0.0);
                    for (Consignment consignment : deliveredTask)
                        if (consignment.getIs_cod())
                            totalCash = totalCash.add(BigDecimal.valueOf(consignment.getCod_amount()));
                    if (loadTaskThread.isInterrupted())
                        return;
                    tvTotalCashCollected.setText("Rs " + totalCash.toPlainString());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /**
     * Writes a fixed "Rs 0" for the empty path, without summing anything.
     */
    private void showEmptyCashCollected() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        tvTotalCashCollected.setText("Rs 0");
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Falls back to the no-data chart when all three buckets are empty, for example when every
     * consignment has a status outside the three handled ones.
     */
    private void createTaskPieChart() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            if ((pendingTask == null || pendingTask.size() == 0) && (deliveredTask == null || deliveredTask.size() == 0) &&
                    (undeliveredTask == null || undeliveredTask.size() == 0))
                showEmptyTaskChart();
            else
                loadTaskPieChart();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * setData(null) clears any earlier slices, so the chart draws the no-data string instead of
     * stale data.
     */
    private void showEmptyTaskChart() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        chartTask.setVisibility(View.VISIBLE);
                        progressChartTask.setVisibility(View.GONE);
                        chartTask.setData(null);
                        chartTask.setNoDataText(getString(R.string.summary_no_task_data_available));
                        chartTask.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the chart data on the loader thread and hands only the finished PieData, colors and
     * labels to the UI thread. Entries, slice colors, legend labels and value text colors are each
     * added under the same non-empty test in the same order (pending, delivered, undelivered),
     * which keeps the four lists aligned index by index.
     */
    private void loadTaskPieChart() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            // With 2 pending, 5 delivered and 3 undelivered, the entries are [2, 5, 3] and percent
            // mode shows 20%, 50% and 30%. With no pending tasks the entries are [5, 3] and every
            // other list also skips its pending item.
            ArrayList<PieEntry> yVals = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTask != null && pendingTask.size() != 0)
                yVals.add(new PieEntry((float) pendingTask.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTask != null && deliveredTask.size() != 0)
                yVals.add(new PieEntry((float) deliveredTask.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTask != null && undeliveredTask.size() != 0)
                yVals.add(new PieEntry((float) undeliveredTask.size(), ""));
            if (loadTaskThread.isInterrupted())
                return;
            // Entry and data set labels are empty because the category names come from the custom
            // legend set in addTaskLegend.
            PieDataSet dataSet = new PieDataSet(yVals, "");
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<String> labelList = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTask != null && pendingTask.size() != 0) {
                // Context.getColor exists from API level 23; older devices use Resources.getColor.
                if (Build.VERSION.SDK_INT >= 23)
                    colors.add(getRiderActivity().getColor(R.color.summary_dark_blue));
                else
                    colors.add(getRiderActivity().getResources().getColor(R.color.summary_dark_blue));
                labelList.add("Pending");
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= 23)
                    colors.add(getRiderActivity().getColor(R.color.summary_light_blue));
                else
                    colors.add(getRiderActivity().getResources().getColor(R.color.summary_light_blue));
                labelList.add("Delivered");
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= 23)
                    colors.add(getRiderActivity().getColor(R.color.summary_medium_blue));
                else
                    colors.add(getRiderActivity().getResources().getColor(R.color.summary_medium_blue));
                labelList.add("Undelivered");
            }
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            // PercentFormatter appends a percent sign to the values that percent mode computes
            // from the entry sizes.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            // Text color per slice follows the slice color: white on the dark and medium blue
            // slices, black on the light blue delivered slice.
            ArrayList<Integer> textColorsInteger = new ArrayList<>();
            if (loadTaskThread.isInterrupted())
                return;
            if (pendingTask != null && pendingTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= 23)
                    textColorsInteger.add(getRiderActivity().getColor(R.color.white));
                else
                    textColorsInteger.add(getRiderActivity().getResources().getColor(R.color.white));
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= 23)
                    textColorsInteger.add(getRiderActivity().getColor(R.color.black));
                else
                    textColorsInteger.add(getRiderActivity().getResources().getColor(R.color.black));
            }
            if (loadTaskThread.isInterrupted())
                return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= 23)
                    textColorsInteger.add(getRiderActivity().getColor(R.color.white));
                else
                    textColorsInteger.add(getRiderActivity().getResources().getColor(R.color.white));
            }
            data.setValueTextColors(textColorsInteger);
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        // The legend is set before the data so the redraw picks up the custom
                        // entries.
                        addTaskLegend(colors, labelList);
                        chartTask.setData(data);
                        // Passing null clears any slice highlighted by an earlier tap.
                        chartTask.highlightValues(null);
                        chartTask.setVisibility(View.VISIBLE);
                        progressChartTask.setVisibility(View.GONE);
                        chartTask.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Posted to the UI thread because it creates an adapter and changes the spinner. With no
     * service types the spinner is left as is and the service chart shows its no-data text
     * instead.
     */
    private void loadServiceTypesSpinner() {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        if (serviceTypes == null || serviceTypes.size() == 0)
                            showEmptyServiceTaskChart("service type");
                        else {
                            // The adapter gets serviceTypes itself, which onItemSelected relies on
                            // when it reads a name by position.
                            serviceTypesSpinnerAdapter = new RiderSummaryServiceTypeSpinnerAdapter(getRiderActivity(), serviceTypes);
                            spinnerServiceTypes.setAdapter(serviceTypesSpinnerAdapter);
                            spinnerServiceTypes.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            showEmptyServiceTaskChart("service type");
        }
    }

    /**
     * A custom legend lists only the categories present, using the colors and labels built
     * alongside the entries, since the entries themselves carry empty labels.
     */
    private void addTaskLegend(ArrayList<Integer> colors, ArrayList<String> labelList) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            Legend l = chartTask.getLegend();
            l.setCustom(colors, labelList);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            l.setFormSize(13f);
            l.setFormToTextSpace(3f);
            l.setXEntrySpace(10f);
            l.setTextSize(13f);
            l.setForm(Legend.LegendForm.SQUARE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Called on the UI thread whenever the spinner reports a selection, including its first item
     * once the adapter is set.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            // The position indexes serviceTypes because the adapter was built from that list in
            // the same order.
            String selectedServiceType = serviceTypes.get(position);
            createServiceTypePieChart(selectedServiceType);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Recounts statuses for one service type each time it runs, scanning the whole consignments
     * list into fresh local buckets, so repeated selections never pile up counts. Status mapping
     * and slice order, colors and labels match the task chart.
     */
    private void createServiceTypePieChart(String selectedServiceType) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            ArrayList<PieEntry> yVals = new ArrayList<>();
            ArrayList<Consignment> pendingTasks = new ArrayList<>();
            ArrayList<Consignment> deliveredTasks = new ArrayList<>();
            ArrayList<Consignment> undeliveredTasks = new ArrayList<>();

            if (loadTaskThread.isInterrupted())
                return;
            for (int i = 0; i < consignments.size(); i++) {
                if (loadTaskThread.isInterrupted())
                    return;
                Consignment consignment = consignments.get(i);
                if (consignment.getService_type_name() != null && consignment.getStatus() != null) {
                    // Matching here is case-sensitive, like the contains that builds serviceTypes.
                    // Names that differ only in case get separate spinner entries, and each of
                    // those entries charts only its own consignments.
                    if (consignment.getService_type_name().equals(selectedServiceType)) {
                        if (loadTaskThread.isInterrupted())
                            return;
                        switch (consignment.getStatus()) {
                            case "incomplete":
                                if (!pendingTasks.contains(consignment))
                                    pendingTasks.add(consignment);
                                break;
                            case "failed":
                                if (!undeliveredTasks.contains(consignment))
                                    undeliveredTasks.add(consignment);
                                break;
                            case "success":
                                if (!deliveredTasks.contains(consignment))
                                    deliveredTasks.add(consignment);
                                break;
                        }
                    }
                }
            }
            // Each non-empty bucket writes one debug line, for example "Delivered: 3".
            if (pendingTasks != null && pendingTasks.size() != 0){
                logStringBuffer.append("Pending: ").append(String.valueOf(pendingTasks.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (deliveredTasks != null && deliveredTasks.size() != 0){
                logStringBuffer.append("Delivered: ").append(String.valueOf(deliveredTasks.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (undeliveredTasks != null && undeliveredTasks.size() != 0){
                logStringBuffer.append("Undelivered: ").append(String.valueOf(undeliveredTasks.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            // A type whose consignments all have an unhandled status, or no status, gets a no-data
            // message naming that type, such as "No A task data available".
            if ((pendingTasks == null || pendingTasks.size() == 0) && (deliveredTasks == null || deliveredTasks.size() == 0) &&
                    (undeliveredTasks == null || undeliveredTasks.size() == 0))
                showEmptyServiceTaskChart(selectedServiceType);
            else {
                // For type A with 1 pending and 3 delivered, the entries are [1, 3] and the chart
                // shows 25% and 75%, with dark blue and light blue slices and labels Pending and
                // Delivered.
                if (pendingTasks != null && pendingTasks.size() != 0)
                    yVals.add(new PieEntry((float) pendingTasks.size(), ""));
                if (loadTaskThread.isInterrupted())
                    return;
                if (deliveredTasks != null && deliveredTasks.size() != 0)
                    yVals.add(new PieEntry((float) deliveredTasks.size(), ""));
                if (undeliveredTasks != null && undeliveredTasks.size() != 0)
                    yVals.add(new PieEntry((float) undeliveredTasks.size(), ""));
                PieDataSet dataSet = new PieDataSet(yVals, "");
                ArrayList<Integer> colors = new ArrayList<>();
                ArrayList<String> labelList = new ArrayList<>();
                if (loadTaskThread.isInterrupted())
                    return;
                if (pendingTasks != null && pendingTasks.size() != 0) {
                    if (Build.VERSION.SDK_INT >= 23)
                        colors.add(getRiderActivity().getColor(R.color.summary_dark_blue));
                    else
                        colors.add(getRiderActivity().getResources().getColor(R.color.summary_dark_blue));
                    labelList.add("Pending");
                }
                if (loadTaskThread.isInterrupted())
                    return;
                if (deliveredTasks != null && deliveredTasks.size() != 0) {
                    if (Build.VERSION.SDK_INT >= 23)
                        colors.add(getRiderActivity().getColor(R.color.summary_light_blue));
                    else
                        colors.add(getRiderActivity().getResources().getColor(R.color.summary_light_blue));
                    labelList.add("Delivered");
                }
                if (loadTaskThread.isInterrupted())
                    return;
                if (undeliveredTasks != null && undeliveredTasks.size() != 0) {
                    if (Build.VERSION.SDK_INT >= 23)
                        colors.add(getRiderActivity().getColor(R.color.summary_medium_blue));
                    else
                        colors.add(getRiderActivity().getResources().getColor(R.color.summary_medium_blue));
                    labelList.add("Undelivered");
                }
                dataSet.setColors(colors);
                if (loadTaskThread.isInterrupted())
                    return;
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                ArrayList<Integer> textColorsInteger = new ArrayList<>();
                if (loadTaskThread.isInterrupted())
                    return;
                if (pendingTasks != null && pendingTasks.size() != 0) {
                    if (Build.VERSION.SDK_INT >= 23)
                        textColorsInteger.add(getRiderActivity().getColor(R.color.white));
                    else
                        textColorsInteger.add(getRiderActivity().getResources().getColor(R.color.white));
                }
                if (loadTaskThread.isInterrupted())
                    return;
                if (deliveredTasks != null && deliveredTasks.size() != 0) {
                    if (Build.VERSION.SDK_INT >= 23)
                        textColorsInteger.add(getRiderActivity().getColor(R.color.black));
                    else
                        textColorsInteger.add(getRiderActivity().getResources().getColor(R.color.black));
                }
                if (loadTaskThread.isInterrupted())
                    return;
                if (undeliveredTasks != null && undeliveredTasks.size() != 0) {
                    if (Build.VERSION.SDK_INT >= 23)
                        textColorsInteger.add(getRiderActivity().getColor(R.color.white));
                    else
                        textColorsInteger.add(getRiderActivity().getResources().getColor(R.color.white));
                }
                data.setValueTextColors(textColorsInteger);
                if (loadTaskThread.isInterrupted())
                    return;
                // This method is reached from onItemSelected on the UI thread, so runOnUiThread
                // runs the block at once rather than queuing it.
                getRiderActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (loadTaskThread.isInterrupted())
                                return;
                            // The service chart is configured here on each draw, not in
                            // onCreateView, and, unlike the task chart, its rotation angle is not
                            // set.
                            chartServiceTaskType.setUsePercentValues(true);
                            chartServiceTaskType.setDescription("");
                            chartServiceTaskType.setDrawCenterText(false);
                            chartServiceTaskType.setRotationEnabled(false);
                            chartServiceTaskType.setHighlightPerTapEnabled(true);
                            addTaskServiceLegend(colors, labelList);
                            chartServiceTaskType.setData(data);
                            chartServiceTaskType.highlightValues(null);
                            chartServiceTaskType.setVisibility(View.VISIBLE);
                            progressChartServiceType.setVisibility(View.GONE);
                            chartServiceTaskType.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Same legend settings as addTaskLegend, applied to the service type chart.
     */
    private void addTaskServiceLegend(ArrayList<Integer> colors, ArrayList<String> labelList) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            Legend l = chartServiceTaskType.getLegend();
            l.setCustom(colors, labelList);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            l.setFormSize(13f);
            l.setFormToTextSpace(3f);
            l.setXEntrySpace(10f);
            l.setTextSize(13f);
            l.setForm(Legend.LegendForm.SQUARE);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * The string s goes straight into the no-data message, so callers pass either a type name or
     * "service type".
     */
    private void showEmptyServiceTaskChart(String s) {
        try {
            if (loadTaskThread.isInterrupted())
                return;
            String selectedServiceType = s;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted())
                            return;
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.setData(null);
                        chartServiceTaskType.setNoDataText("No " + selectedServiceType + " task data available");
                        chartServiceTaskType.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * An empty selection leaves the service chart showing whatever it last drew.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the summary fragment's name when it removed itself and an empty string otherwise,
     * including on error.
     */
    @Override
    public String onBackPressed() {
        try {
            // Interrupting first makes every later check in the loader and in queued UI callbacks
            // return early, so they stop updating views of a screen that is being removed.
            if (loadTaskThread.isAlive())
                loadTaskThread.interrupt();
            // Only a visible fragment removes itself and turns the fragment container off; the
            // cast assumes the host is a MainLandingActivity, and any failure is caught below and
            // yields an empty string.
            if (isVisible()) {
                removeSelf(getRiderActivity(), this);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                return getString(R.string.fragment_rider_summary);
            } else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            return "";
        }
    }

    /**
     * Opens the delivered list through the activity's switchFragment, passing the delivered
     * fragment tag and the mode string "ADD".
     */
    @OnClick(R.id.ll_show_details)
    public void onShowDetailsClicked() {
        getRiderActivity().switchFragment(getRiderActivity().getSupportFragmentManager(),
                DeliveredFragment.newInstance(), getResources().getString(R.string.delivered_fragment_tag), "ADD");
    }

    /**
     * The toolbar back button takes the same path as a system back press, including stopping the
     * loader.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onToolbarBackPressed() {
        onBackPressed();
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView; the bound view fields are not usable
     * after this.
     */
    @Override
    public void onDestroyView() {
        if ((unbinder != null)) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Reports this screen to the activity under the name "Summary" and the class name
     * "RiderSummaryFragment" once the host activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            RiderActivity activity = ((RiderActivity) getActivity());
            activity.setCurrentScreen(getActivity(), "Summary", "RiderSummaryFragment");
        }
    }
}
