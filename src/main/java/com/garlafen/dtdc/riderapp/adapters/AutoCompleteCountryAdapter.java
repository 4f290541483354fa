/*
 * Suggests countries as the rider types, by asking the server for countries that match the typed
 * text. performFiltering runs the blocking request on the Filter's worker thread between the
 * listener's show and hide calls. On a non-empty result, it also saves the list's string form in
 * shared preferences under "country_list". publishResults then takes the model list and rebuilds
 * the name list from it on the UI thread. isCountryEdited starts true and is set false after each
 * lookup of three or more characters; within this class it is never set back to true.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.CountryModel;
import com.garlafen.dtdc.riderapp.models.CountryResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteCountryAdapter extends ArrayAdapter<String> implements Filterable {

    private List<CountryModel> countryList;
    private List<String> countryNameList;
    /**
     * Kept for the shared-preferences editor used during filtering.
     */
    private Context context;
    public boolean isCountryEdited = true;

    private LoaderShowHideListener mListener;

    public AutoCompleteCountryAdapter(Context context, int textViewResId, LoaderShowHideListener listener) {
        super(context, textViewResId);
        this.context = context;
        countryList = new ArrayList<CountryModel>();
        countryNameList = new ArrayList<String>();
        mListener = listener;
    }

    @Override
    public int getCount() {
        return countryNameList.size();
    }

    @Override
    public String getItem(int index) {
        if (countryNameList == null || countryNameList.size() == 0) {
            return null;
        }
        return countryNameList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                String input = "";
                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");
                // Input of fewer than three characters makes no request and leaves the flag
                // unchanged.
                if (contraint != null && contraint.toString().length() > 2) {
                    mListener.show();
                    List<CountryModel> models = new ArrayList<CountryModel>();
                    try {
                        input = contraint.toString();
                        Call<CountryResponse> call = RiderApplication.riderService.getCountryList(HeaderGenerator.createHeaderMap(getContext()), input);
                        CountryResponse res = call.execute().body();
                        // If the request throws, models stays the empty list created above. An
                        // empty result is then published and the flag is still cleared.
                        models = res.getData();
                        if (models != null && models.size() > 0) {
                            // Only a non-empty result is saved, so an empty answer leaves the
                            // stored list as it was.
                            SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(context);
                            editor.putString("country_list", models.toString()).apply();
                        }
                    } catch (Exception e) {
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                    }
                    // The model list itself is passed on, and the names are derived from it later
                    // on the UI thread.
                    filterResults.values = models;
                    filterResults.count = models.size();
                    isCountryEdited = false;
                }
                mListener.hide();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values != null) {
                    countryList = (List<CountryModel>) results.values;
                    // Names are rebuilt in place from the models in the same order, so index i of
                    // both lists refers to the same country. The list from getCountryList stays
                    // the same object.
                    countryNameList.clear();
                    for (CountryModel countryModel : countryList) {
                        countryNameList.add(countryModel.getCountry());
                    }
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Returns the first country whose name matches exactly, or null.
     */
    public CountryModel getCountry(String name) {
        for (CountryModel countryModel : countryList) {
            if (countryModel.getCountry().equals(name)) {
                return countryModel;
            }
        }
        return null;
    }

    public List<String> getCountryList() {
        return countryNameList;
    }

    public boolean isCountryEdited() {
        return isCountryEdited;
    }

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }
}
