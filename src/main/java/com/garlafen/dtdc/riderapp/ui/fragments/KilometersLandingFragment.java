/*
 * Shows the rider's kilometre readings and lets them choose a start or end reading to enter. When
 * the view is created, the fragment binds its views, registers for EventBus events and runs
 * fetchKMReadings, which checks connectivity. When online it requests the readings over Retrofit,
 * and onRetrofitSuccess saves the last start and end readings into shared preferences before
 * rebuilding the list. When offline it goes straight to loadDataFromDB. That method merges
 * km_reading transactions from the database with those preference entries into one row, or shows
 * the empty layout. The selection dialog stores its choice in selectedPos, and the OK button reads
 * it to either show a toast or open InputKilometersFragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.KilometersLandingListAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.KMReadingAddedEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.KMReadingDataObject;
import com.garlafen.dtdc.riderapp.models.KMReadingObject;
import com.garlafen.dtdc.riderapp.models.KMReadingResponse;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class KilometersLandingFragment extends RiderFragment {

	/**
	 * These views are filled by ButterKnife in onViewCreated and set back to null by unbind in
	 * onDestroyView, so they are only usable between those two calls.
	 */
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.rv_add_kilometers_landing)
	RecyclerView rvAddKilometersLanding;

	@BindView(R.id.ll_kilometers_readings_header)
	LinearLayout llKilometerReadingsHeader;

	@BindView(R.id.ll_kilometers_landing_readings_empty)
	LinearLayout llKilometerReadingsEmpty;

	private KilometersLandingListAdapter kilometersLandingListAdapter;
	private Unbinder unbinder;
	/**
	 * Gets one message appended per handled readings response and is never cleared, so each log
	 * call prints every message so far.
	 */
	StringBuilder logStringBuilder = new StringBuilder();
	/**
	 * Holds the body of the last handled GET_KM_READINGS_TAG response.
	 */
	private KMReadingResponse kmReadingResponse = null;
	/**
	 * Index of the dialog row chosen (0 for start, 1 for end), or -1 for none. It outlives the
	 * dialog, so the next opening re-checks the same row, and only Cancel resets it.
	 */
	private int selectedPos = -1;


	@OnClick(R.id.tv_add_todays_km_static_text)
	public void onAddNewReadingClick() {
		showdialog();
	}

	/**
	 * Builds a single-choice dialog with two rows: the start reading at index 0 and the end
	 * reading at index 1. The choice is tracked in selectedPos by the ListView listener, and the
	 * OK button acts on it.
	 */
	void showdialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		TextView title = new TextView(getContext());
		title.setText(getString(R.string.km_dialog_text_select_reading));
		title.setTextSize(20);

		title.setPadding(32, 24, 24, 24);
		title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		title.setTextColor(getResources().getColor(R.color.TextPrimaryDark));
		builder.setCustomTitle(title);

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.single_choice_list_item);

		arrayAdapter.add(getString(R.string.km_dialog_text_start_reading));
		arrayAdapter.add(getString(R.string.km_dialog_text_end_reading));

		// No listener is given here; the item click listener set on the dialog's ListView after
		// create() tracks the selection instead.
		builder.setAdapter(arrayAdapter,null);
		Rect displayRectangle = new Rect();
		Window window = getActivity().getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// If no row is checked (selectedPos is -1), OK only closes the dialog.
						if(selectedPos >= 0){
							String selectedAction = arrayAdapter.getItem(selectedPos);
							onOkClick(selectedAction);
						}
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Clears the stored choice so the next dialog opens unchecked, then logs
						// an analytics event if the fragment is still attached.
						selectedPos = -1;

						if(getActivity() != null){
							Bundle bundle = new Bundle();
							bundle.putString("km_reading_popup_cance", "cancel reading popup");
							((RiderActivity)getActivity()).eventLog("km_reading_popup_cancel_event", bundle);
						}
					}
				});

		AlertDialog dialog = builder.create();
		// The dialog's ListView exists once create() has run, which is why the choice mode and
		// listener are set here and not on the builder.
		final ListView listView = dialog.getListView();
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Per-dialog memory of the last checked position. It starts at -1 each time the dialog
			// is built, independent of selectedPos.
			int cPos = -1;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
				// Tapping the same row twice in a row flips its checked state, so a second tap can
				// clear the choice; tapping a different row always checks it.
				if(cPos == position) {
					// we have clicked the same item
					if (listView.isItemChecked(cPos)) {
						listView.setItemChecked(position, false);
					}
					else{
						listView.setItemChecked(position, true);
					}
				}
				else{
					listView.setItemChecked(position, true);
				}
				// When nothing is checked, getCheckedItemPosition returns
				// ListView.INVALID_POSITION (-1), which flows into selectedPos and makes OK do
				// nothing.
				cPos = listView.getCheckedItemPosition();
				selectItemOnAlertDialog(cPos);
			}
		});

		dialog.show();

		// Restores the row chosen in an earlier opening, since selectedPos is kept after OK and
		// reset only by Cancel.
		if(selectedPos >= 0){
			listView.setItemChecked(selectedPos, true);
		}

		// The dialog's buttons can only be fetched after show(), so they are coloured here.
		Button btnCancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		btnCancel.setTextColor(getResources().getColor(R.color.Secondary));
		Button btnOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		btnOk.setTextColor(getResources().getColor(R.color.Secondary));
	}

	private void selectItemOnAlertDialog(int position) {
		selectedPos = position;
	}

	/**
	 * Reads the last start and end readings stored as JSON under LAST_KM_READING_START and
	 * LAST_KM_READING_END. If the chosen action already has a non-zero stored reading of that
	 * type, it shows a toast; otherwise it opens InputKilometersFragment with the chosen label as
	 * its argument. For example, with a stored start value of 1200, choosing Start Reading shows
	 * the toast, while choosing End Reading with no stored end opens the input screen.
	 */
	private void onOkClick(String selectedAction) {
		try{
			KMReadingObject startReading = null;
			String lastStartReading = RiderUtils.getSharedPrefs(getContext()).getString("LAST_KM_READING_START", "");
			// An empty default means nothing is stored. Malformed JSON throws into the catch,
			// which skips navigation.
			if(!lastStartReading.equals("")){
				startReading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastStartReading));
			}
			KMReadingObject endReading = null;
			String lastEndReading = RiderUtils.getSharedPrefs(getContext()).getString("LAST_KM_READING_END", "");
			if(!lastEndReading.equals("")){
				endReading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastEndReading));
			}

			// The label is compared with the literal texts Start Reading and End Reading, ignoring
			// case, so this check depends on the dialog strings having exactly those texts.
			if(startReading != null && (startReading.getValue() != 0 && selectedAction.equalsIgnoreCase("Start Reading"))){
				showToast(R.string.km_reading_already_entered);
			}
			else if(endReading != null && (endReading.getValue() != 0 && selectedAction.equalsIgnoreCase("End Reading"))){
				showToast(R.string.km_reading_already_entered);
			}
			else {
				InputKilometersFragment inputKilometersFragment = new InputKilometersFragment();
				Bundle bundle = new Bundle();
				bundle.putString("kilometers_select_reading_type", selectedAction);
				inputKilometersFragment.setArguments(bundle);
				((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), inputKilometersFragment,
						getResources().getString(R.string.fragment_input_kilometers_tag), "ADD");
			}
		}
		catch (Exception e){
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
		}

		// The OK event is logged in every case, whether the input screen opened, a toast was shown
		// or an exception was caught.
		if(getActivity() != null){
			Bundle bundle = new Bundle();
			bundle.putString("km_reading_popup_ok", "ok reading popup");
			((RiderActivity)getActivity()).eventLog("km_reading_popup_ok_event", bundle);
		}
	}

	public static KilometersLandingFragment newInstance() {
		return new KilometersLandingFragment();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// If inflation fails, the error is reported and null is returned, leaving the fragment
		// without a view, so onViewCreated does not run.
		try{
			return inflater.inflate(R.layout.fragment_kilometers_landing, container, false);

		}
		catch (Exception e){
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
			return null;
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		try{
			super.onViewCreated(view, savedInstanceState);

			// Binding comes first because everything after this touches the bound views. The
			// isRegistered guard matters because EventBus throws when the same subscriber
			// registers twice.
			unbinder = ButterKnife.bind(this, view);
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}

			initializeToolbar();

			// Starts the connectivity check; loading continues in fetchKMReadings.onPostExecute.
			new fetchKMReadings().execute();
		}
		catch (Exception e){
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
		}
	}
	/**
	 * Sets the toolbar title and sends the toolbar back button through the same onBackPressed path
	 * as the system back key.
	 */
	private void initializeToolbar() {
		try {
			TextView title = toolbar.findViewById(R.id.tv_toolbar_label);
			LinearLayout back = toolbar.findViewById(R.id.iv_toolbar_back);
			title.setText(R.string.total_kilometers_title);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
		}
	}

	/**
	 * Runs on each KMReadingAddedEvent and refreshes the list from the database and preferences,
	 * without a network call.
	 */
	@Subscribe
	public void onKmReadingEntered(KMReadingAddedEvent kmReadingAddedEvent) {
		loadDataFromDB();
	}

	/**
	 * Touches the views only when the fragment is attached and visible; otherwise it returns
	 * before building anything. The first call creates the adapter and configures the
	 * RecyclerView. Later calls hand the new list to refreshAdapter, so the layout manager and
	 * animator are set once per adapter.
	 */
	private void setUpRecyclerView(ArrayList<KMReadingDataObject> kmReadingResponse) {
		try {
			if (getActivity() != null && isVisible()) {
				llKilometerReadingsEmpty.setVisibility(View.GONE);
				llKilometerReadingsHeader.setVisibility(View.VISIBLE);
				rvAddKilometersLanding.setVisibility(View.VISIBLE);
			}
			else{
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("hello", "km crashlytics error to be fixed");
		}

		try{
			if (kilometersLandingListAdapter == null) {
				kilometersLandingListAdapter = new KilometersLandingListAdapter(getRiderActivity(), kmReadingResponse);
				rvAddKilometersLanding.setHasFixedSize(true);

				Context context = getRiderActivity();
				LinearLayoutManager layoutManager = new LinearLayoutManager(context);
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				rvAddKilometersLanding.setLayoutManager(layoutManager);
				rvAddKilometersLanding.setItemAnimator(new DefaultItemAnimator());
				rvAddKilometersLanding.setAdapter(kilometersLandingListAdapter);
			} else {
				kilometersLandingListAdapter.refreshAdapter(kmReadingResponse);
			}
		}
		catch (Exception e){
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
		}
	}

	/**
	 * Handles only GET_KM_READINGS_TAG and ignores other tags on the shared bus. On status OK with
	 * non-empty data, each row's present start reading is saved to LAST_KM_READING_START, and a
	 * start reading marked not present removes that key (putString with null). End readings are
	 * handled the same way. Later rows overwrite earlier ones, so with a first row's start of 100
	 * followed by a second row's start that is not present, the key ends up removed. Either way
	 * loadDataFromDB runs afterwards, so preferences are updated before the list is built.
	 */
	@Subscribe
	public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
		try {
			Response response = retrofitSuccessEvent.getResponse();
			String tag = retrofitSuccessEvent.getTag();

			switch (tag) {
				case "GET_KM_READINGS_TAG":
					// EventBus delivers to any registered subscriber, so responses that arrive
					// while the fragment is hidden or detached are dropped here.
					if (getActivity() != null && isVisible()) {
						logStringBuilder.append("Relax i got this: ").append(retrofitSuccessEvent.getTag());
						Log.d("hello", logStringBuilder.toString());

						kmReadingResponse = (KMReadingResponse) response.body();

						if (kmReadingResponse.getStatus() != null && kmReadingResponse.getStatus().equalsIgnoreCase("OK") && kmReadingResponse.getData() != null && kmReadingResponse.getData().size() != 0) {
							ArrayList<KMReadingDataObject> data = kmReadingResponse.getData();
							for(int i = 0; i < data.size(); ++i){
								KMReadingDataObject dataObject = data.get(i);
								if(dataObject != null && (dataObject.getStart_reading() != null || dataObject.getEnd_reading() !=null)){
									KMReadingObject startReading = dataObject.getStart_reading();
									KMReadingObject endReading = dataObject.getEnd_reading();
									if(startReading != null && startReading.is_present()) {
										JSONObject jsonObj = RiderUtils.convertKMToJSONObject(startReading);
										if (jsonObj != null) {
											// Saved readings feed onOkClick's duplicate check and
											// loadDataFromDB's fallback.
											RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("LAST_KM_READING_START", jsonObj.toString()).apply();
										}
									}
									else if(startReading != null && !startReading.is_present()){
										RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("LAST_KM_READING_START", null).apply();
									}

									if(endReading != null && endReading.is_present()) {
										JSONObject jsonObj = RiderUtils.convertKMToJSONObject(endReading);
										if (jsonObj != null) {
											RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("LAST_KM_READING_END", jsonObj.toString()).apply();
										}
									}
									else if(endReading != null && !endReading.is_present()){
										RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("LAST_KM_READING_END", null).apply();
									}
								}
							}
							loadDataFromDB();
						} else {
							loadDataFromDB();
						}
					}
					break;

				default:
					break;
			}
		}
		catch (Exception e){
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
		}
	}

	/**
	 * A failed readings fetch goes straight to the empty layout without consulting the database.
	 */
	@Subscribe
	public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
		String tag = retrofitErrorEvent.getTag();

		switch (tag) {
			case "GET_KM_READINGS_TAG":
				llKilometerReadingsHeader.setVisibility(View.GONE);
				rvAddKilometersLanding.setVisibility(View.GONE);
				llKilometerReadingsEmpty.setVisibility(View.VISIBLE);
				break;

			default:
				break;
		}
	}

	// Loads readings from the local DB, merged with the last readings saved in shared preferences
	public void loadDataFromDB() {
		// When km_reading transactions exist, they are folded into one KMReadingDataObject, with
		// each later start or end overwriting an earlier one. Database readings are written back
		// to preferences, and a side missing from the database is filled from preferences. When no
		// transactions exist, the row comes from preferences only. For example, database starts of
		// 100 then 120 with no end give a row with start 120 (also saved to preferences) and the
		// end taken from preferences.
		try {
			DBHelper dbHelper = RiderApplication.getDbHelper();
			ArrayList<KMReadingDataObject> data = new ArrayList<>();
			ArrayList<Transaction> transactionsList = dbHelper.getAllTransactions("where transaction_type =  'km_reading'");
			if (transactionsList.size() > 0) {
				KMReadingDataObject dataObject = new KMReadingDataObject();
				for (Transaction transaction : transactionsList) {
					AddKMParams params = RiderUtils.convertKmMetadataToKmObject(transaction.getMetaData());
					if (params != null) {
						if (params.getType().equalsIgnoreCase("start")) {
							KMReadingObject startReading = new KMReadingObject();
							// A non-numeric reading or timestamp throws and lands in the outer
							// catch, leaving the screen as it was.
							startReading.setValue(Double.parseDouble(params.getReading()));
							startReading.setTimestamp(Long.parseLong(params.getTimestamp()));
							dataObject.setStart_reading(startReading);
						}
					}

					if (params != null) {
						if (params.getType().equalsIgnoreCase("end")) {
							KMReadingObject endReading = new KMReadingObject();
							endReading.setValue(Double.parseDouble(params.getReading()));
							endReading.setTimestamp(Long.parseLong(params.getTimestamp()));
							dataObject.setEnd_reading(endReading);
						}
					}
				}

				// Writing the database reading back keeps preferences in step, so onOkClick sees
				// it as already entered.
				if (dataObject.getStart_reading() != null) {
					JSONObject jsonObj = RiderUtils.convertKMToJSONObject(dataObject.getStart_reading());
					if (jsonObj != null) {
						RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("LAST_KM_READING_START", jsonObj.toString()).apply();
					}
				} else {
					//get data from shared preferences and store it into dataObject
					String lastStartReading = RiderUtils.getSharedPrefs(getRiderActivity()).getString("LAST_KM_READING_START", "");
					if (!lastStartReading.equals("")) {
						KMReadingObject startReading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastStartReading));
						if (startReading != null) {
							dataObject.setStart_reading(startReading);
						}
					}
				}

				if (dataObject.getEnd_reading() != null) {
					JSONObject jsonObj = RiderUtils.convertKMToJSONObject(dataObject.getEnd_reading());
					if (jsonObj != null) {
						RiderUtils.getSharedPrefEditor(getRiderActivity()).putString("LAST_KM_READING_END", jsonObj.toString()).apply();
					}
				} else {
					//get data from shared preferences and store it into dataObject
					String lastEndReading = RiderUtils.getSharedPrefs(getRiderActivity()).getString("LAST_KM_READING_END", "");
					if (!lastEndReading.equals("")) {
						KMReadingObject endReading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastEndReading));
						if (endReading != null) {
							dataObject.setEnd_reading(endReading);
						}
					}
				}

				data.add(dataObject);
				setUpRecyclerView(data);
			} else {
				// With no km_reading transactions, the row is built from stored preferences alone.
				KMReadingDataObject dataObject = new KMReadingDataObject();
				String lastStartReading = RiderUtils.getSharedPrefs(getRiderActivity()).getString("LAST_KM_READING_START", "");
				if (!lastStartReading.equals("")) {
					KMReadingObject startReading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastStartReading));
					dataObject.setStart_reading(startReading);
				}

				String lastEndReading = RiderUtils.getSharedPrefs(getRiderActivity()).getString("LAST_KM_READING_END", "");
				if (!lastEndReading.equals("")) {
					KMReadingObject endReading = RiderUtils.convertKmMetadataToKmReadingObject(new JSONObject(lastEndReading));
					dataObject.setEnd_reading(endReading);
				}

				// With neither reading available, the empty layout is shown instead of a list with
				// one blank row.
				if (dataObject.getStart_reading() == null && dataObject.getEnd_reading() == null) {
					llKilometerReadingsHeader.setVisibility(View.GONE);
					rvAddKilometersLanding.setVisibility(View.GONE);
					llKilometerReadingsEmpty.setVisibility(View.VISIBLE);
				} else {
					data.add(dataObject);
					setUpRecyclerView(data);
				}
			}

		}catch (Exception e){
			e.printStackTrace();
			FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
		}
	}

	/**
	 * Acts only while visible. It removes this fragment, hides the fragment container through
	 * MainLandingActivity, and returns this fragment's tag; otherwise it returns an empty string.
	 * The cast requires the host activity to be a MainLandingActivity.
	 */
	@Override
	public String onBackPressed() {
		if (isVisible()) {
			removeSelf((RiderActivity) getActivity(), this);
			((MainLandingActivity) getActivity()).toggleFragmentContainerOff();
			return getResources().getString(R.string.fragment_kilometers_landing_tag);
		}
		return "";
	}

	@Override
	public void onDestroyView() {
		// Unregistering comes before unbinding so that no event handler runs against views that
		// unbind has just set to null.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reports this screen name and class to analytics through the host activity.
		if (getActivity() != null){
			((RiderActivity)getActivity()).setCurrentScreen(getActivity(), "Total Kilometers", "KilometersLandingFragment");
		}
	}

	/**
	 * The background step only checks connectivity. Each step returns early if the activity is
	 * gone or finishing, or the fragment is not visible. onPostExecute then either starts the
	 * Retrofit request or loads from the database on the UI thread.
	 */
	private class fetchKMReadings extends AsyncTask<Void, Void, Void> {

		private boolean isOnline = false;

		@Override
		protected void onPreExecute() {
			try{
				if ((getActivity() != null && !getActivity().isFinishing()) && isVisible())
					super.onPreExecute();
				else
					return;
			}
			catch (Exception e){
				e.printStackTrace();
				FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				// If this early return is taken, isOnline stays false.
				if ((getActivity() != null && !getActivity().isFinishing()) && isVisible()) {
					if (RiderUtils.isNetworkConnected(getActivity())) {
						isOnline = true;
					}
				}
				else{
					return null;
				}
			}
			catch (Exception e){
				e.printStackTrace();
				FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {

			try{
				if ((getActivity() != null && !getActivity().isFinishing()) && isVisible())
					super.onPostExecute(aVoid);
				else
					return;

				if (isOnline) {
					// The rider id defaults to an empty string if none is stored.
					String riderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");

					Call<KMReadingResponse> call  = RiderApplication.riderService.getKMReadings(HeaderGenerator.createHeaderMap(getRiderActivity()), riderId);
					// The tag passed here is the one onRetrofitSuccess and onRetrofitError match
					// on.
					RetrofitNetworkCalls.makeRetrofitCall(getActivity(), call, "GET_KM_READINGS_TAG", null, null);
				}
				else{
					//get data from db
					loadDataFromDB();
				}
			}
			catch (Exception e){
				e.printStackTrace();
				FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
			}
		}
	}
}
