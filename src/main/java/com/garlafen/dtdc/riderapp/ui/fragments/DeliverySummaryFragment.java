/*
 * Shows a rider's delivery summary: a background thread reads every stored consignment, sorts them
 * by status into pending, undelivered and delivered lists, adds up cash-on-delivery money for the
 * delivered ones, fills a service-type spinner and draws a pie chart of the status counts. Work
 * that does not touch views runs on that thread, and each view update is handed to the activity's
 * runOnUiThread. Choosing All in the spinner redraws the chart from the shared status lists, while
 * any other type rebuilds per-type lists from the loaded consignments. The load thread's interrupt
 * flag, set by onBackPressed, acts as the cancel signal: nearly every step and posted runnable
 * checks it and returns early. When nothing is loaded or the load fails, the screen falls back to
 * zero cash and a no-data chart.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.ConsignmentDB;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter;
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * State is shared between the load thread and runnables posted to the UI thread; the lists are
 * created once in initDefaultList and filled once per fragment instance, because the load runs
 * only while consignments is still null.
 */
public class DeliverySummaryFragment extends RiderFragment {

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Reused scratch buffer for the debug log lines in createServiceTypePieChart; it is emptied
     * with setLength(0) after every line so entries never run together.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Last entry picked in the spinner; it is compared ignoring case against All to choose between
     * the full chart and a per-type chart.
     */
    private String selectedType;
    /**
     * The view fields below are injected by ButterKnife in onCreateView and cleared again by
     * unbind in onDestroyView, so a posted runnable that runs after that lands in its own catch
     * block.
     */
    @BindView(R.id.spinner_service_types)
    Spinner spinnerServiceTypes;
    @BindView(R.id.chart_service_task_type)
    PieChart chartServiceTaskType;
    @BindView(R.id.progress_chart_task_type)
    ProgressBar progressChartServiceType;
    @BindView(R.id.tv_pending_task)
    TextView tvPendingTasks;
    @BindView(R.id.tv_undelivered_task)
    TextView tvUndeliveredTasks;
    @BindView(R.id.tv_delivered_task)
    TextView tvDeliveredTasks;
    @BindView(R.id.tv_summary_total_cash)
    TextView tvTotalCashCollected;
    @BindView(R.id.tv_outstanding_amount)
    TextView tvOutstandingAmount;
    @BindView(R.id.ll_outstanding_amount)
    LinearLayout llOutstandingAmount;
    private Unbinder unbinder;
    /**
     * Fetched lazily from RiderApplication on the load thread.
     */
    private DBHelper dbHelper = null;
    /**
     * Null means the load has not run yet; it becomes an empty list just before the database read,
     * and once it is non-null a later call of startLoadingTasks skips the load entirely.
     */
    private ArrayList<Consignment> consignments = null;
    /**
     * Status buckets filled by sortTotalTask; they are created in initDefaultList so they exist
     * before the load thread starts, and the cash total and the All chart read them.
     */
    private ArrayList<Consignment> deliveredTask = null;
    private ArrayList<Consignment> undeliveredTask = null;
    private ArrayList<Consignment> pendingTask = null;
    /**
     * Spinner entries: All first, then each distinct non-blank service type name in the order it
     * is first met during the load.
     */
    private ArrayList<String> serviceTypes = null;
    /**
     * Maps a service type name to its consignments, built alongside serviceTypes during the load.
     */
    private HashMap<String, ArrayList<Consignment>> serviceTypeToConsignments = null;
    /**
     * Its interrupt flag doubles as the cancel signal; the field is assigned before start(), so
     * code running on the thread itself can read it.
     */
    private Thread loadTaskThread = null;

    /**
     * Factory that stores the section number in the arguments bundle, which the framework keeps
     * when it re-creates the fragment.
     */
    public static DeliverySummaryFragment newInstance(int sectionNumber) {
        DeliverySummaryFragment fragment = new DeliverySummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.delivery_summary_fragment, container, false);
        try {
            // If binding throws, the error is reported as non-fatal and the view is still
            // returned, with its fields left unbound.
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the load only after the view is bound, because the load ends in updates to the bound
     * views; the outstanding amount row is set up here on the UI thread while the load runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the thread starts: the load loop writes into serviceTypes and
        // serviceTypeToConsignments and never creates them itself.
        initDefaultList();
        // Loading runs off the main thread because it reads the database; its results reach the
        // views only through runOnUiThread.
        loadTaskThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadingTasks();
            }
        });
        loadTaskThread.start();
        /*Outstanding Amount display changes */
        boolean isFullAmount = RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("SHARED_PREF_SHOW_FULL_AMOUNT", false);
        // The outstanding amount row appears only when this shared-preference flag is true, and
        // its text is the stored string as it is, defaulting to 0.0 when no value was saved.
        if (isFullAmount) {
            llOutstandingAmount.setVisibility(View.VISIBLE);
            String fullAmount = RiderUtils.getSharedPrefs(getRiderActivity()).getString("SHARED_PREF_FULL_AMOUNT", "0.0");
            tvOutstandingAmount.setText(fullAmount);
        } else {
            llOutstandingAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Creates each collection only if it is still null, so a second call keeps the data already
     * gathered; All is seeded as the first spinner entry only when the list is first made.
     */
    private void initDefaultList() {
        try {
            if (deliveredTask == null) {
                deliveredTask = new ArrayList<>();
            }
            if (undeliveredTask == null) {
                undeliveredTask = new ArrayList<>();
            }
            if (pendingTask == null) {
                pendingTask = new ArrayList<>();
            }
            if (serviceTypes == null) {
                serviceTypes = new ArrayList<>();
                serviceTypes.add("All");
            }
            if (serviceTypeToConsignments == null) {
                serviceTypeToConsignments = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs on loadTaskThread. Reads every consignment row, turns each row's metadata into a
     * Consignment, copies the row's reference number and status onto it and groups it by service
     * type; then it chains the status sort, the cash total, the spinner and the chart.
     */
    private void startLoadingTasks() {
        Consignment consignment;
        try {
            // Interrupt checks sit between steps because interrupt() only sets a flag here;
            // nothing blocks, so the method has to poll the flag to stop early.
            if (loadTaskThread.isInterrupted()) return;
            if (dbHelper == null) {
                dbHelper = RiderApplication.getDbHelper();
            }
            if (loadTaskThread.isInterrupted()) return;
            // The load runs once per fragment instance: when consignments is already set, this
            // method does nothing.
            if (consignments == null) {
                consignments = new ArrayList<>();
                // An empty or null result skips the loop and leads to the empty view below.
                ArrayList<ConsignmentDB> consignmentsFromDB = dbHelper
                        .getAllConsignments(null);

                if (loadTaskThread.isInterrupted()) return;

                if (consignmentsFromDB != null && consignmentsFromDB.size() != 0) {
                    ConsignmentDB consignmentDB;
                    for (int i = 0; i < consignmentsFromDB.size(); i++) {
                        if (loadTaskThread.isInterrupted()) return;
                        // Fields parsed from the metadata come first, then the row's own reference
                        // number and status overwrite them, so the status sort uses the status
                        // stored in the database row.
                        consignment = RiderUtils.convertMetadataToTaskListDataObject(
                                consignmentsFromDB.get(i).getMetaData());
                        consignmentDB = consignmentsFromDB.get(i);
                        consignment.setReference_number(consignmentDB.getReferenceNumber());
                        consignment.setStatus(consignmentDB.getStatus());
                        consignments.add(consignment);
                        if (loadTaskThread.isInterrupted()) return;
                        // A name is added to the spinner only if it is new, non-null and not
                        // blank, and that first consignment starts its list in the map. Example:
                        // types A, B, A give spinner entries All, A, B and map A to two
                        // consignments.
                        if (!serviceTypes.contains(consignment.getService_type_name()) &&
                                consignment.getService_type_name() != null &&
                                !(consignment.getService_type_name()
                                        .trim()
                                        .equalsIgnoreCase(""))) {
                            if (loadTaskThread.isInterrupted()) return;
                            serviceTypes.add(consignment.getService_type_name());
                            ArrayList<Consignment> list = new ArrayList<>();
                            list.add(consignment);
                            serviceTypeToConsignments.put(consignment.getService_type_name(),
                                    list);
                        } else if (serviceTypeToConsignments.get(consignment.getService_type_name()) != null) {
                            if (loadTaskThread.isInterrupted()) return;
                            serviceTypeToConsignments.get(consignment.getService_type_name())
                                    .add(consignment);
                        }
                    }
                    if (loadTaskThread.isInterrupted()) return;

                    if (consignments == null || consignments.size() == 0) {
                        loadEmptyView();
                    } else {
                        try {
                            if (loadTaskThread.isInterrupted()) return;
                            if (getRiderActivity() != null
                                    && getActivity() != null
                                    && !getRiderActivity().isFinishing()) {
                                getRiderActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (loadTaskThread.isInterrupted()) return;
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
                        if (loadTaskThread.isInterrupted()) return;
                        // Order matters: sortTotalTask fills the status lists that the cash total
                        // and the pie chart read, so it has to run first.
                        sortTotalTask();
                        showTotalCashCollected();
                        loadServiceTypesSpinner();
                        createTaskPieChart();
                    }
                } else {
                    // No rows, or a null result, shows zero cash and an empty chart.
                    loadEmptyView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // Any exception during the load is reported and then the empty state is shown.
            loadEmptyView();
        }
    }

    /**
     * Puts the screen in its no-data state: cash shows 0 and the chart shows No service type task
     * data available.
     */
    private void loadEmptyView() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        String totalTask = getString(R.string.summary_total_task_label);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
            showEmptyCashCollected();
            showEmptyServiceTaskChart("service type");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Runs on the load thread. Sorts every loaded consignment into one list by exact,
     * case-sensitive status: incomplete goes to pending, failed to undelivered, success to
     * delivered; any other status is ignored, so the three counts can add up to less than
     * consignments.size().
     */
    private void sortTotalTask() {
        Consignment consignment;
        try {
            if (loadTaskThread.isInterrupted()) return;
            for (int i = 0; i < consignments.size(); i++) {
                consignment = consignments.get(i);
                if (loadTaskThread.isInterrupted()) return;
                // A null status would make the String switch throw, so such a consignment is
                // skipped and the loop goes on with the rest.
                if (consignment.getStatus() == null) continue;
                switch (consignment.getStatus()) {
                    case "incomplete":
                        // The contains check, which relies on Consignment's equals, keeps one
                        // consignment from being listed twice in the same bucket.
                        if (!pendingTask.contains(consignment)) {
                            pendingTask.add(consignment);
                        }
                        break;
                    case "failed":
                        if (!undeliveredTask.contains(consignment)) {
                            undeliveredTask.add(consignment);
                        }
                        break;
                    case "success":
                        if (!deliveredTask.contains(consignment)) {
                            deliveredTask.add(consignment);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Adds up the COD amounts of delivered consignments whose collection mode is cash, ignoring
     * case. The sum is built inside the UI runnable, which is posted only after sortTotalTask has
     * finished filling deliveredTask on the load thread.
     */
    private void showTotalCashCollected() {
        if (loadTaskThread.isInterrupted()) return;
        getRiderActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Starting from BigDecimal.valueOf(0.0) gives scale 1, so with no cash
                    // consignments the label reads 0.0, while showEmptyCashCollected writes 0.
                    BigDecimal totalCashCollected = BigDecimal.valueOf(0.0);
                    for (Consignment consignment : deliveredTask) {
                        // A COD consignment with a null collection mode throws here; the catch
                        // then skips the label update for the whole total, not just that
                        // consignment.
                        if (consignment.getIs_cod() && (consignment
                                .getCod_collection_mode()
                                .equalsIgnoreCase("cash"))) {
                            // Each amount goes through BigDecimal.valueOf, so the running total
                            // adds decimal values and does not pick up binary rounding from
                            // repeated double addition.
                            totalCashCollected = totalCashCollected.add(BigDecimal.valueOf(consignment.getCod_amount()));
                        }
                    }
                    if (loadTaskThread.isInterrupted()) return;

                    tvTotalCashCollected.setText(totalCashCollected.toPlainString());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        });
    }

    /**
     * Sets the cash label to 0 on the UI thread; loadEmptyView is its only caller.
     */
    private void showEmptyCashCollected() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        tvTotalCashCollected.setText("0");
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
     * Entry point for the All chart, called from the load thread and from the spinner. Returns
     * without touching the views when all three status lists are null or empty; otherwise
     * loadTaskPieChart draws them.
     */
    private void createTaskPieChart() {
        ArrayList<PieEntry> taskEntries = new ArrayList<>();
        try {
            if (loadTaskThread.isInterrupted()) return;
            if ((pendingTask == null || pendingTask.size() == 0) &&
                    (deliveredTask == null || deliveredTask.size() == 0) &&
                    (undeliveredTask == null || undeliveredTask.size() == 0)) {
                return;
            }
            loadTaskPieChart();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds one slice per non-empty status list in the fixed order pending, delivered,
     * undelivered, then applies it on the UI thread. Colors, labels and value text colors are
     * appended under the same conditions and in the same order, so index i in each list matches
     * slice i.
     */
    private void loadTaskPieChart() {
        try {
            if (loadTaskThread.isInterrupted()) return;

            PieData taskData;
            ArrayList<PieEntry> taskEntries = new ArrayList<>();
            if (pendingTask != null && pendingTask.size() != 0) {
                // Each slice carries the raw count with an empty label. Example: pending 0,
                // delivered 5, undelivered 2 give two entries, 5 and 2, colored SuccessDark and
                // ErrorDark.
                taskEntries.add(new PieEntry(pendingTask.size(), ""));
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                taskEntries.add(new PieEntry(deliveredTask.size(), ""));
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                taskEntries.add(new PieEntry(undeliveredTask.size(), ""));
            }
            if (loadTaskThread.isInterrupted()) return;
            PieDataSet dataSet = new PieDataSet(taskEntries, "");

            //adding colors
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            // Pending gets ErrorLight and the label Pending. Context.getColor exists only from API
            // 23, so older devices read the same color through Resources.getColor instead.
            if (pendingTask != null && pendingTask.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    colors.add(getRiderActivity().getColor(R.color.ErrorLight));
                } else {
                    colors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.ErrorLight));
                }
                //adding labels
                labels.add("Pending");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    colors.add(getRiderActivity().getColor(R.color.SuccessDark));
                } else {
                    colors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.SuccessDark));
                }
                //adding labels
                labels.add(String.valueOf(deliveredTask.size()) + "Delivered");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    colors.add(getRiderActivity().getColor(R.color.ErrorDark));
                } else {
                    colors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.ErrorDark));
                }
                //adding labels
                labels.add("Undelivered");
            }
            dataSet.setColors(colors);
            taskData = new PieData(dataSet);
            // Values are formatted as percentages, but the value text size of 0 leaves them with
            // no visible text on the slices.
            taskData.setValueFormatter(new PercentFormatter());
            taskData.setValueTextSize(0f);

            // Text colors follow the slice order: white on pending, black on delivered, white on
            // undelivered.
            ArrayList<Integer> valueTextColors = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTask != null && pendingTask.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    valueTextColors.add(getRiderActivity().getColor(R.color.white));
                } else {
                    valueTextColors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.white));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTask != null && deliveredTask.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    valueTextColors.add(getRiderActivity().getColor(R.color.black));
                } else {
                    valueTextColors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.black));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    valueTextColors.add(getRiderActivity().getColor(R.color.white));
                } else {
                    valueTextColors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.white));
                }
            }
            taskData.setValueTextColors(valueTextColors);
            final PieData finalServiceTaskData = taskData;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        clear();
                        // These counts come from the full status lists, covering every service
                        // type.
                        tvPendingTasks.setText(String.valueOf(pendingTask.size()));
                        tvUndeliveredTasks.setText(String.valueOf(undeliveredTask.size()));
                        tvDeliveredTasks.setText(String.valueOf(deliveredTask.size()));

                        chartServiceTaskType.setDescription("");
                        chartServiceTaskType.setDrawCenterText(true);
                        chartServiceTaskType.setRotationEnabled(false);
                        // Percent mode is set on every redraw because the same chart view is
                        // reused by the per-type chart, which turns it on.
                        chartServiceTaskType.setUsePercentValues(false);
                        // The center shows consignments.size(), which also counts consignments
                        // whose status fits no list, so it can exceed the sum of the three counts.
                        chartServiceTaskType.setCenterText(getSpannableString(String.valueOf(
                                consignments.size())));
                        chartServiceTaskType.setCenterTextColor(Color.BLACK);
                        chartServiceTaskType.setCenterTextSize(15f);
                        chartServiceTaskType.setHoleColor(Color.WHITE);
                        chartServiceTaskType.setTransparentCircleRadius(5f);
                        chartServiceTaskType.setHoleRadius(70f);
                        chartServiceTaskType.setTransparentCircleRadius(25f);
                        chartServiceTaskType.setDrawSlicesUnderHole(false);
                        addTaskServiceLegend(colors, labels);
                        chartServiceTaskType.setData(finalServiceTaskData);
                        // Clears any slice highlighted under the previous data.
                        chartServiceTaskType.highlightValues(null);
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        // The progress bar gives way to the chart once data is set.
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.invalidate();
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
     * Fills the spinner on the UI thread from serviceTypes with a hint text, and routes each pick:
     * All, matched ignoring case, redraws the full chart, and any other name draws a per-type
     * chart. A type named all in lower case would therefore also open the full chart.
     */
    private void loadServiceTypesSpinner() {
        try {
            if (loadTaskThread.isInterrupted()) return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        // serviceTypes holds at least All once initDefaultList has run, so this
                        // check passes after a normal start.
                        if (serviceTypes != null && serviceTypes.size() != 0) {
                            HintAdapter<String> adapter = new HintAdapter<>(getRiderActivity(),
                                    getString(R.string.task_detail_sort_service_type),
                                    serviceTypes);
                            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            new HintSpinner<>(spinnerServiceTypes, adapter,
                                    new HintSpinner.Callback<String>() {
                                        @Override
                                        public void onItemSelected(int position, String itemAtPosition) {
                                            // The position is used as an index into serviceTypes,
                                            // the same list the adapter was given.
                                            selectedType = serviceTypes.get(position);
                                            if (selectedType.equalsIgnoreCase("All")) {
                                                createTaskPieChart();
                                            } else {
                                                createServiceTypePieChart(selectedType);
                                            }
                                        }
                                    }).init();
                        }
                        spinnerServiceTypes.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // If setting up the spinner fails, the chart falls back to the generic no-data text.
            showEmptyServiceTaskChart("service type");
        }
    }

    /**
     * Rebuilds the three status lists on each selection by scanning every consignment. The service
     * type name is matched case-sensitively against the selection, like the spinner's entries;
     * serviceTypeToConsignments is not used here. Consignments with a null type or null status are skipped.
     */
    private void createServiceTypePieChart(final String selectedServiceType) {
        Consignment consignment;
        try {
            if (loadTaskThread.isInterrupted()) return;

            ArrayList<PieEntry> serviceTaskEntries = new ArrayList<>();
            ArrayList<Consignment> pendingTaskForGivenServiceType = new ArrayList<>();
            ArrayList<Consignment> undeliveredTaskForGivenServiceType = new ArrayList<>();
            ArrayList<Consignment> deliveredTaskForGivenServiceType = new ArrayList<>();

            if (loadTaskThread.isInterrupted()) return;

            // Full scan of consignments on every call; the contains checks keep one consignment
            // from being counted twice in the same bucket.
            for (int i = 0; i < consignments.size(); i++) {
                if (loadTaskThread.isInterrupted()) return;
                consignment = consignments.get(i);
                if (consignment.getService_type_name() != null &&
                        consignment.getStatus() != null &&
                        consignment.getService_type_name().equals(selectedServiceType)) {
                    if (loadTaskThread.isInterrupted()) return;
                    switch (consignment.getStatus()) {
                        case "incomplete":
                            if (!pendingTaskForGivenServiceType.contains(consignment)) {
                                pendingTaskForGivenServiceType.add(consignment);
                            }
                            break;
                        case "failed":
                            if (!undeliveredTaskForGivenServiceType.contains(consignment)) {
                                undeliveredTaskForGivenServiceType.add(consignment);
                            }
                            break;
                        case "success":
                            if (!deliveredTaskForGivenServiceType.contains(consignment)) {
                                deliveredTaskForGivenServiceType.add(consignment);
                            }
                            break;
                    }
                }
            }
            // The center total counts only consignments of this type with one of the three known
            // statuses. Example: 1 pending and 3 delivered give 4, drawn as slices of 25% and 75%.
            final int totalTask =
                    pendingTaskForGivenServiceType.size() + undeliveredTaskForGivenServiceType
                            .size() + deliveredTaskForGivenServiceType.size();

            // Debug counts go to the log under the tag hello, one line for each non-empty bucket.
            if (pendingTaskForGivenServiceType.size() != 0) {
                logStringBuffer.append("Pending: ")
                        .append(String.valueOf(pendingTaskForGivenServiceType.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (deliveredTaskForGivenServiceType.size() != 0) {
                logStringBuffer.append("Delivered: ")
                        .append(String.valueOf(deliveredTaskForGivenServiceType.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (undeliveredTaskForGivenServiceType.size() != 0) {
                logStringBuffer.append("Undelivered: ")
                        .append(String.valueOf(undeliveredTaskForGivenServiceType.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }

            // A type with no matching consignments shows the no-data text with the type's name
            // instead of a chart; a type X gives No X task data available.
            if (pendingTaskForGivenServiceType.size() == 0 &&
                    deliveredTaskForGivenServiceType.size() == 0 &&
                    undeliveredTaskForGivenServiceType.size() == 0) {
                showEmptyServiceTaskChart(selectedServiceType);
                return;
            }

            // Same slice, color and label order as the All chart: pending, delivered, undelivered,
            // each only when non-empty.
            if (pendingTaskForGivenServiceType.size() != 0) {
                serviceTaskEntries
                        .add(new PieEntry(pendingTaskForGivenServiceType.size(), ""));
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTaskForGivenServiceType.size() != 0) {
                serviceTaskEntries
                        .add(new PieEntry(deliveredTaskForGivenServiceType
                                .size(), ""));
            }
            if (undeliveredTaskForGivenServiceType.size() != 0) {
                serviceTaskEntries
                        .add(new PieEntry(undeliveredTaskForGivenServiceType
                                .size(), ""));
            }
            PieDataSet dataSet = new PieDataSet(serviceTaskEntries, "");

            //adding colors
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTaskForGivenServiceType.size() != 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    colors.add(getRiderActivity().getColor(R.color.ErrorLight));
                } else {
                    colors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.ErrorLight));
                }
                labels.add("Pending");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTaskForGivenServiceType.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    colors.add(getRiderActivity().getColor(R.color.SuccessDark));
                } else {
                    colors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.SuccessDark));
                }
                //adding labels
                labels.add("Delivered");
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTaskForGivenServiceType.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    colors.add(getRiderActivity().getColor(R.color.ErrorDark));
                } else {
                    colors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.ErrorDark));
                }
                //adding labels
                labels.add("Undelivered");
            }
            dataSet.setColors(colors);
            if (loadTaskThread.isInterrupted()) return;
            final PieData serviceTaskData = new PieData(dataSet);
            serviceTaskData.setValueFormatter(new PercentFormatter());
            serviceTaskData.setValueTextSize(0f);

            ArrayList<Integer> valueTextColors = new ArrayList<>();
            if (loadTaskThread.isInterrupted()) return;
            if (pendingTaskForGivenServiceType.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    valueTextColors.add(getRiderActivity().getColor(R.color.white));
                } else {
                    valueTextColors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.white));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (deliveredTaskForGivenServiceType.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    valueTextColors.add(getRiderActivity().getColor(R.color.black));
                } else {
                    valueTextColors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.black));
                }
            }
            if (loadTaskThread.isInterrupted()) return;
            if (undeliveredTaskForGivenServiceType.size() != 0) {
                //adding color
                if (Build.VERSION.SDK_INT >= 23) {
                    valueTextColors.add(getRiderActivity().getColor(R.color.white));
                } else {
                    valueTextColors.add(getRiderActivity()
                            .getResources()
                            .getColor(R.color.white));
                }
            }
            serviceTaskData.setValueTextColors(valueTextColors);
            // The center text is built before posting and captured as final by the runnable.
            final SpannableString spannableString =
                    getSpannableString(String.valueOf(totalTask));
            if (loadTaskThread.isInterrupted()) return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        clear();
                        tvPendingTasks.setText(String.valueOf(pendingTaskForGivenServiceType.size()));
                        tvDeliveredTasks.setText(String.valueOf(deliveredTaskForGivenServiceType.size()));
                        tvUndeliveredTasks.setText(String.valueOf(undeliveredTaskForGivenServiceType.size()));
                        // Checked only after the counts are written, so the labels update even
                        // when the chart itself is then left as it was.
                        if (loadTaskThread.isInterrupted()) return;
                        chartServiceTaskType.setDescription("");
                        chartServiceTaskType.setDrawCenterText(true);
                        chartServiceTaskType.setRotationEnabled(false);
                        chartServiceTaskType.setCenterText(spannableString);
                        chartServiceTaskType.setCenterTextColor(Color.BLACK);
                        chartServiceTaskType.setCenterTextSize(15f);
                        chartServiceTaskType.setHoleColor(Color.WHITE);
                        chartServiceTaskType.setTransparentCircleRadius(5f);
                        chartServiceTaskType.setHoleRadius(70f);
                        chartServiceTaskType.setTransparentCircleRadius(25f);
                        chartServiceTaskType.setDrawSlicesUnderHole(false);
                        // Percent mode makes the chart show each slice as its share of totalTask.
                        chartServiceTaskType.setUsePercentValues(true);
                        chartServiceTaskType.setDrawEntryLabels(true);
                        addTaskServiceLegend(colors, labels);
                        chartServiceTaskType.setData(serviceTaskData);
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
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Builds the center text as the count, a line break and Accepted Task, then makes the count
     * three times larger and colors it TextPrimaryDark. Example: 12 gives the text 12, newline,
     * Accepted Task, with both spans covering characters 0 to 2.
     */
    private SpannableString getSpannableString(String totalTask) {
        SpannableString spannableString = new SpannableString(totalTask +
                "\n Accepted Task");
        spannableString.setSpan(new RelativeSizeSpan(3f),
                0,
                totalTask.length(),
                0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextPrimaryDark)),
                0,
                totalTask.length(),
                0);
        return spannableString;
    }

    /**
     * Loads the colors and labels as custom legend entries and styles the legend below the chart,
     * but the final call disables it, so no legend is drawn.
     */
    private void addTaskServiceLegend(ArrayList<Integer> colors,
            ArrayList<String> labels) {
        try {
            if (loadTaskThread.isInterrupted()) return;
            Legend legend = chartServiceTaskType.getLegend();
            // colors and labels are paired by index; both callers fill them under the same
            // conditions and in the same order.
            legend.setCustom(colors, labels);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            legend.setFormSize(13f);
            legend.setFormToTextSpace(3f);
            legend.setXEntrySpace(40f);
            legend.setTextSize(13f);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setWordWrapEnabled(true);
            legend.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Clears the chart on the UI thread and sets the no-data text, which the chart draws when it
     * has no data; the progress bar is hidden just as it is for a real chart.
     */
    private void showEmptyServiceTaskChart(final String selectedServiceType) {
        try {
            if (loadTaskThread.isInterrupted()) return;
            getRiderActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadTaskThread.isInterrupted()) return;
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        PieData emptyData = null;
                        chartServiceTaskType.setData(emptyData);
                        chartServiceTaskType.setNoDataText("No " + selectedServiceType + " " + "task data " +
                                "available");
                        chartServiceTaskType.invalidate();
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
     * Stops the load, then removes this fragment and turns the activity's fragment container off,
     * but only while the fragment is visible. Returns the summary fragment's name in that case and
     * an empty string otherwise; a failure, such as a host that is not a MainLandingActivity, is
     * reported and also returns an empty string.
     */
    @Override
    public String onBackPressed() {
        String currentFragment = "";
        try {
            // Interrupting sets the flag that each isInterrupted check reads, so the load thread
            // and the runnables it has posted but that have not yet run return early.
            if (loadTaskThread.isAlive())
                loadTaskThread.interrupt();
            if (isVisible()) {
                final RiderFragment riderFragment = this;
                removeSelf(getRiderActivity(), riderFragment);
                ((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
                currentFragment = getString(R.string.fragment_rider_summary);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return currentFragment;
    }

    /**
     * Blanks the three count labels; called at the start of each chart redraw on the UI thread.
     */
    private void clear() {
        tvPendingTasks.setText("");
        tvUndeliveredTasks.setText("");
        tvDeliveredTasks.setText("");
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife binding made in onCreateView; skipped when binding failed and
        // no Unbinder was stored.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Reports the screen name and class name to the host through setCurrentScreen; the cast
     * assumes the host activity is a RiderActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(),
                    "Summary",
                    "RiderSummaryFragment");
    }
}
