/*
 * Suggests drop-off branches for an autocomplete field as the user types. The dropdown row reads
 * "name ( code )", while the item value given to the field is the branch name alone.
 * performFiltering runs on the filter's background thread and, for input over two characters,
 * calls the branch search synchronously. It packs parallel name and branch lists into an Object
 * array, which publishResults unpacks into the adapter's fields on the UI thread before notifying
 * the view. The listener brackets the request with show and hide. getPickupCustomerForCode maps a
 * selected name back to its branch from the last published list.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.DropOffBranch;
import com.garlafen.dtdc.riderapp.models.SearchDropOffBranchResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BookingDropOffBranchAutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Parallel to dropOffBranchList by index; this list supplies the text the field receives when
     * a suggestion is picked.
     */
    private List<String> dropOffBranchNameList = new ArrayList<>();
    private List<DropOffBranch> dropOffBranchList = new ArrayList<>();
    private BookingCompleteLoaderShowHideListener mListener;

    public BookingDropOffBranchAutoCompleteArrayAdapter(@NonNull Context context, int resource, BookingCompleteLoaderShowHideListener loaderShowHideListener) {
        super(context, resource);
        this.mListener = loaderShowHideListener;
    }

    @Override
    public int getCount() {
        return dropOffBranchNameList.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        // Returns null while no branches are loaded; otherwise it returns the name at that
        // position from the name list.
        if (dropOffBranchList != null && dropOffBranchList.size() != 0) {
            return dropOffBranchNameList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; the platform one-line dropdown layout has a
        // TextView as its root, which the cast below relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        DropOffBranch dropOffBranch = dropOffBranchList.get(position);
        if (dropOffBranch != null) {
            TextView textView = (TextView) convertView;
            // For a branch named Central with code C01 the row reads "Central ( C01 )".
            String str = dropOffBranch.getBranchName() + " ( " + dropOffBranch.getBranchCode() + " )";
            textView.setText(str);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                // Same three-character minimum as the customer search; shorter input leaves values
                // null and count 0.
                if (constraint != null && constraint.toString().length() > 2) {
                    mListener.show();
                    List<String> nameList = new ArrayList<>();
                    List<DropOffBranch> branchList = new ArrayList<>();
                    try {
                        Call<SearchDropOffBranchResponse> dropOffBranchResponseCall = RiderApplication.riderService.getDropOffBranch(HeaderGenerator.createHeaderMap(getContext()), constraint.toString());
                        branchList = dropOffBranchResponseCall.execute().body().getData();
                        for (DropOffBranch dropOffBranch : branchList) {
                            // If any branch lacks a name, the method returns at once with an empty
                            // name list, the full branch list and count 0. It calls hide itself,
                            // because this return skips the shared hide call at the end.
                            if (dropOffBranch.getBranchName() == null) {
                                filterResults.values = new Object[]{nameList, branchList};
                                mListener.hide();
                                return filterResults;
                            }
                        }
                        for (DropOffBranch dropOffBranch : branchList) {
                            nameList.add(dropOffBranch.getBranchName());
                        }
                    } catch (Exception e) {
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                        Log.e("myException", e.getMessage());
                    }
                    // After a caught failure the name list is empty, and the branch list holds
                    // whatever had been assigned before the exception, which is empty if execute
                    // or body() threw.
                    filterResults.values = new Object[]{nameList, branchList};
                    filterResults.count = nameList.size();
                }
                mListener.hide();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The instanceof test also covers null values from short input, in which case the
                // previous lists stay in place.
                if (results != null && results.values instanceof Object[]) {
                    Object[] lists = (Object[]) results.values;
                    dropOffBranchNameList = (List<String>) lists[0];
                    dropOffBranchList = (List<DropOffBranch>) lists[1];
                }
                // Any result with count 0, including the missing-name case, invalidates the
                // dropdown so no suggestions show.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    public interface BookingCompleteLoaderShowHideListener {
        void show();

        void hide();
    }

    /**
     * Matches on branch name, not code, over the last published branches; the first match wins and
     * null means no match.
     */
    public DropOffBranch getPickupCustomerForCode(String branchName) {
        for (DropOffBranch dropOffBranch : dropOffBranchList) {
            if (dropOffBranch.getBranchName().equals(branchName)) {
                return dropOffBranch;
            }
        }
        return null;
    }
}
