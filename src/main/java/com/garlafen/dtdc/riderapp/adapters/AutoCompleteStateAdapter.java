/*
 * Suggests states within the current country as the rider types, by asking the server for matches
 * and showing their names. performFiltering runs the blocking request on the Filter's worker
 * thread between the listener's show and hide calls. It passes parallel name and model lists to
 * publishResults on the UI thread. The country set in the constructor or by updateCountry is read
 * at each lookup, and getState maps a chosen name back to its model.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.StateModel;
import com.garlafen.dtdc.riderapp.models.StateResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteStateAdapter extends ArrayAdapter<String> implements Filterable {

    private List<StateModel> stateModelList;
    private List<String> stateNameList;
    private String country;

    /**
     * Its show and hide are called from the filtering worker thread.
     */
    private LoaderShowHideListener mListener;

    public AutoCompleteStateAdapter(Context context, String country, int textViewResId, AutoCompleteStateAdapter.LoaderShowHideListener listener) {
        super(context, textViewResId);
        stateModelList = new ArrayList<StateModel>();
        stateNameList = new ArrayList<String>();
        mListener = listener;
        this.country = country;
    }

    @Override
    public int getCount() {
        return stateNameList.size();
    }

    @Override
    public String getItem(int index) {
        // An empty list gives null instead of an exception.
        if (stateNameList == null || stateNameList.size() == 0) {
            return null;
        }
        return stateNameList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                String input = "";
                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");
                // Input of fewer than three characters sends no request. Values stay null, so the
                // current names remain but the view is invalidated.
                if (contraint != null && contraint.toString().length() > 2) {
                    mListener.show();
                    List<String> names = new ArrayList<String>();
                    List<StateModel> models = new ArrayList<StateModel>();
                    try {
                        input = contraint.toString();
                        // An empty country skips the request, so empty lists are published with
                        // count 0.
                        if (!country.equals("")) {
                            Call<StateResponse> call = RiderApplication.riderService.getStateList(HeaderGenerator.createHeaderMap(getContext()), input, country);
                            StateResponse res = call.execute().body();
                            models = res.getData();
                            for (StateModel stateModel : models) {
                                names.add(stateModel.getStateName());
                            }
                        }
                    } catch (Exception e) {
                        // Only a missing host shows a toast. Any other failure is dropped
                        // silently, and the lists built so far are still published.
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                    }
                    // New name and model lists are handed over and applied on the UI thread.
                    filterResults.values = new Object[]{names, models};
                    filterResults.count = names.size();
                }
                // This runs for short input too, so hide may come without a preceding show.
                mListener.hide();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values instanceof Object[]) {
                    Object[] lists = (Object[]) results.values;
                    // Names are cleared and refilled in place, so the list from getStateList stays
                    // the same object across lookups.
                    stateNameList.clear();
                    stateNameList.addAll((List<String>) lists[0]);
                    stateModelList = (List<StateModel>) lists[1];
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
     * Takes effect at the next lookup. The current suggestions stay until then.
     */
    public void updateCountry(String country) {
        this.country = country;
    }

    /**
     * Matches the state name exactly and case-sensitively, returning the first match or null.
     */
    public StateModel getState(String name) {
        for (StateModel stateModel : stateModelList) {
            if (stateModel.getStateName().equals(name)) {
                return stateModel;
            }
        }
        return null;
    }

    public List<String> getStateList() {
        return stateNameList;
    }

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

}
