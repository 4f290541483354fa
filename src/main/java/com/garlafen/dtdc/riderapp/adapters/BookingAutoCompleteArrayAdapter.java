/*
 * Suggests customer codes for an autocomplete field by querying the server as the user types.
 * Android runs performFiltering on a background thread. For input longer than two characters it
 * calls the customer search synchronously and builds parallel lists of codes and customers,
 * returned together as a Pair. publishResults then swaps both lists into the adapter's fields on
 * the UI thread and notifies the view. The listener is told to show and hide a loader around the
 * request. getBookingCustomerForCode maps a chosen code back to its customer from the last
 * published list.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.SearchBookingCustomerResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BookingAutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Parallel to bookingCustomerList: the code at index i belongs to the customer at index i,
     * because both are built from the same loop.
     */
    private List<String> bookingCustomerCodeList = new ArrayList<>();
    private List<BookingCustomer> bookingCustomerList = new ArrayList<>();
    private LoaderShowHideListener mListener;

    public BookingAutoCompleteArrayAdapter(@NonNull Context context, int resource, LoaderShowHideListener loaderShowHideListener) {
        super(context, resource);
        this.mListener = loaderShowHideListener;
    }

    @Override
    public int getCount() {
        // The dropdown size comes from the code list, which changes only in publishResults.
        return bookingCustomerCodeList.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Returns null while no codes are loaded; with codes loaded, an out-of-range position
        // throws from List.get.
        if (bookingCustomerCodeList != null && bookingCustomerCodeList.size() != 0) {
            return bookingCustomerCodeList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");

                // Only three or more characters start a search. For "ab" the result keeps null
                // values and count 0, so publishResults keeps the old lists but invalidates the
                // data set.
                if (constraint != null && constraint.toString().length() > 2) {
                    // show and hide are called on the filtering thread, so an implementation that
                    // touches views has to post to the main thread.
                    mListener.show();
                    List<String> codes = new ArrayList<>();
                    List<BookingCustomer> customers = new ArrayList<>();
                    try {
                        Call<SearchBookingCustomerResponse> bookingCustomerResponseCall = RiderApplication.riderService.getBookingCustomer(HeaderGenerator.createHeaderMap(getContext()), constraint.toString());
                        // If body() or getData() is null, the NullPointerException is caught below
                        // before customers is reassigned, so both published lists come out empty
                        // with count 0.
                        customers = bookingCustomerResponseCall.execute().body().getData();
                        for (BookingCustomer customer : customers) {
                            // One customer without a code drops the whole response, which keeps
                            // the two lists parallel and every published code non-null.
                            if (customer.getCode() == null) {
                                customers = new ArrayList<>();
                                break;
                            }
                        }
                        for (BookingCustomer customer : customers) {
                            codes.add(customer.getCode());
                        }
                    } catch (Exception e) {
                        // Only an unknown host shows the no-internet toast; other failures publish
                        // empty lists without a message.
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                    }
                    // The published values are the new code and customer lists, swapped in on the UI thread.
                    filterResults.values = new Pair<>(codes, customers);
                    filterResults.count = codes.size();
                }
                // hide runs on every path, including short input where show was never called.
                mListener.hide();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    Pair<List<String>, List<BookingCustomer>> lists = (Pair<List<String>, List<BookingCustomer>>) results.values;
                    bookingCustomerCodeList = lists.first;
                    bookingCustomerList = lists.second;
                }
                // A non-empty result refreshes the dropdown; an empty or skipped one invalidates
                // it so the suggestions close.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

    /**
     * Linear search over the last published customers, where the first match wins; returns null if
     * no code matches or before any search has published.
     */
    public BookingCustomer getBookingCustomerForCode(String customerCode) {
        for (BookingCustomer customer : bookingCustomerList) {
            if (customer.getCode().equals(customerCode)) {
                return customer;
            }
        }
        return null;
    }
}
