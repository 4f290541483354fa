/*
 * Suggests ad hoc pickup customers as the rider types, by asking the server for customers that
 * match the typed text and showing their names. Filtering runs the blocking request on the
 * Filter's worker thread and keeps only customers enabled for ad hoc pickup. It passes a name list
 * and a matching customer list to publishResults, which swaps both in on the UI thread. The two
 * lists stay parallel index for index, and getPickupCustomerForCode later maps a chosen name back
 * to its customer.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    private static final String TAG = "AutoCompleteArray";

    /**
     * Despite its name, this list holds customer names, in the same order as pickupCustomerList.
     */
    private List<String> pickupCustomerCodeList;
    private List<PickupCustomer> pickupCustomerList;

    public AutoCompleteArrayAdapter(Context context, int textViewResId) {
        super(context, textViewResId);
        pickupCustomerCodeList = new ArrayList<String>();
        pickupCustomerList = new ArrayList<PickupCustomer>();
    }

    @Override
    public int getCount() {
        return pickupCustomerCodeList.size();
    }

    @Override
    public String getItem(int index) {
        // An index past the end gives an empty string instead of an exception. With three names,
        // index 3 returns "".
        if (index <= pickupCustomerCodeList.size() - 1) {
            return pickupCustomerCodeList.get(index);
        } else {
            return "";
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                String input = "";
                FilterResults filterResults = new FilterResults();
                List<String> codeList = new ArrayList<String>();
                List<PickupCustomer> customerList = new ArrayList<PickupCustomer>();
                // Input shorter than three characters sends no request and leaves values null.
                // publishResults then keeps the old lists but invalidates the view.
                if (contraint != null && contraint.toString().length() > 2) {
                    try {
                        // Results are built in new lists, so a failed request leaves no
                        // stale suggestions.
                        input = contraint.toString();
                        // execute() blocks, which is allowed here because performFiltering runs
                        // off the UI thread.
                        Call<SearchAdhocPickupCustomerResponse> call = RiderApplication.riderService.getAdHocCustomer(HeaderGenerator.createHeaderMap(getContext()), input);
                        SearchAdhocPickupCustomerResponse res = call.execute().body();
                        List<PickupCustomer> pickupCustomers = res.getData();
                        customerList.clear();
                        // keep only customers enabled for ad hoc pickup
                        for (PickupCustomer pickupCustomer : pickupCustomers) {
                            if (pickupCustomer.getEnableAdhocPickupSafe()) {
                                customerList.add(pickupCustomer);
                            }
                        }

                        for (PickupCustomer pickupCustomer : customerList) {
                            codeList.add(pickupCustomer.getName());
                        }
                    } catch (Exception e) {
                        // Only a missing host shows the no-internet toast. Other errors are only
                        // logged, and the empty lists are still published.
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                        Log.e("myException", e.getMessage());
                    }
                    // Both new lists are handed over and swapped in on the UI thread.
                    filterResults.values = new Object[]{codeList, customerList};
                    filterResults.count = codeList.size();
                }
                // Logs the input and the names found, whether or not a request was made.
                Log.w(TAG, contraint + " " + Arrays.toString(codeList.toArray()));
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values != null) {
                    Object[] lists = (Object[]) results.values;
                    // The references are replaced, not copied into, so getPickupCustomerForCode
                    // sees the latest lists afterwards.
                    pickupCustomerCodeList = (List<String>) lists[0];
                    pickupCustomerList = (List<PickupCustomer>) lists[1];
                }
                // Zero results, including a failed or short query, invalidate the dropdown.
                // Otherwise it is refreshed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Returns the first customer whose name equals the given text exactly, or null if none
     * matches. With duplicate names, the earlier one wins.
     */
    public PickupCustomer getPickupCustomerForCode(String customerCode){
        for (PickupCustomer customer : pickupCustomerList){
            if(customer.getName().equals(customerCode)){
                return customer;
            }
        }
        return null;
    }

}
