/*
 * Suggests cities within the current country as the rider types, by asking the server for matches
 * and showing their names. performFiltering runs the blocking request on the Filter's worker
 * thread, calling the listener's show before it and hide after it. It passes a name list and a
 * model list to publishResults on the UI thread. The country comes from the constructor and can be
 * changed with updateCountry before the next lookup. getCity maps a chosen name back to its model.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.CityModel;
import com.garlafen.dtdc.riderapp.models.CityResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteCityAdapter extends ArrayAdapter<String> implements Filterable {

    private List<CityModel> cityModelList;
    private List<String> cityNameList;
    private String country;
    /**
     * Its show and hide are called from the filtering worker thread, not the UI thread.
     */
    private LoaderShowHideListener mListener;

    public AutoCompleteCityAdapter(Context context, String country, int textViewResId, AutoCompleteCityAdapter.LoaderShowHideListener listener) {
        super(context, textViewResId);
        cityModelList = new ArrayList<CityModel>();
        cityNameList = new ArrayList<String>();
        mListener = listener;
        this.country = country;
    }

    @Override
    public int getCount() {
        return cityNameList.size();
    }

    @Override
    public String getItem(int index) {
        // An empty list gives null instead of an exception.
        if (cityNameList == null || cityNameList.size() == 0) {
            return null;
        }
        return cityNameList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                String input = "";
                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");
                // Input of fewer than three characters sends no request and publishes no values.
                // The old suggestions stay, but the view is invalidated.
                if (contraint != null && contraint.toString().length() > 2) {
                    mListener.show();
                    List<String> names = new ArrayList<String>();
                    List<CityModel> models = new ArrayList<CityModel>();
                    try {
                        input = contraint.toString();
                        // With an empty country, no request is made and empty lists are published
                        // with count 0.
                        if (!country.equals("")) {
                            Call<CityResponse> call = RiderApplication.riderService.getCityList(HeaderGenerator.createHeaderMap(getContext()), input, country);
                            CityResponse res = call.execute().body();
                            models = res.getData();
                            for (CityModel cityModel : models) {
                                // If any returned city has no name, no names are published. The
                                // models are still passed on, but count stays 0, so the dropdown
                                // is invalidated.
                                if (cityModel.getCity_name() == null) {
                                    filterResults.values = new Object[]{names, models};
                                    mListener.hide();
                                    return filterResults;
                                }
                            }
                            for (CityModel cityModel : models) {
                                names.add(cityModel.getCity_name());
                            }
                        }
                    } catch (Exception e) {
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                    }
                    filterResults.values = new Object[]{names, models};
                    filterResults.count = names.size();
                }
                // This is also reached for short input, so hide can be called without a matching
                // show.
                mListener.hide();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values instanceof Object[]) {
                    Object[] lists = (Object[]) results.values;
                    // The name list is cleared and refilled in place. The list returned by
                    // getCityNameList therefore stays the same object and shows each new result.
                    cityNameList.clear();
                    cityNameList.addAll((List<String>) lists[0]);
                    cityModelList = (List<CityModel>) lists[1];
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
     * Affects only later lookups. The current suggestions are not refreshed.
     */
    public void updateCountry(String country) {
        this.country = country;
    }

    /**
     * Matches the city name exactly and case-sensitively, returning the first match or null.
     */
    public CityModel getCity(String name) {
        for (CityModel cityModel : cityModelList) {
            if (cityModel.getCity_name().equals(name)) {
                return cityModel;
            }
        }
        return null;
    }


    public List<String> getCityNameList() {
        return cityNameList;
    }

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }
}
