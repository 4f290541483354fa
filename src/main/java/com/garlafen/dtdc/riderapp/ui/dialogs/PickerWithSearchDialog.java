/*
 * Shows a list of names with a search box in a dialog, writes the tapped name into a
 * caller-supplied view and reports where that name sits in the original list. Typing filters the
 * list through the adapter's filter and recomputes which row the adapter marks, using the optional
 * booking customer list. The listener and the customer list can be set after construction, since
 * both are read only on taps and keystrokes.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.PickerWithSearchAdapter;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;

import java.util.List;

public class PickerWithSearchDialog extends Dialog {
    private final String TAG = "PickerWithSearchDialog";
    private EditText filterText = null;
    private ListView listView;
    private View showResultInView;
    private TextView tvDialogTitle;
    private OnPickerItemClickedListener mListener;
    private List<String> mData;
    private PickerWithSearchAdapter adapter;
    private List<BookingCustomer> bookingCustomers = null;
    private int markIndex;

    public interface OnPickerItemClickedListener {
        void onClick(int position);
    }

    /**
     * showResultInView is cast to TextView on each tap, so it must be one.
     */
    public PickerWithSearchDialog(@NonNull Context context, View showResultInView, List<String> customerNameList, int markIndex) {
        super(context);
        this.markIndex = markIndex;
        this.showResultInView = showResultInView;
        setContentView(R.layout.dialog_picker_search_dialog);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        filterText = findViewById(R.id.et_dialog_search);
        filterText.addTextChangedListener(filterTextWatcher);
        mData = customerNameList;
        listView = findViewById(R.id.List);
        adapter = new PickerWithSearchAdapter(context, customerNameList);
        adapter.setMarkIndex(markIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, pos, id) -> {
            String select = listView.getItemAtPosition(pos).toString();
            ((TextView) this.showResultInView).setText(select);
            // pos refers to the filtered list, so the listener gets the name's index in the full
            // list instead. findInList returns the first match, or -1 when either value is null.
            if (null != mListener) mListener.onClick(findInList(select, mData));
            dismiss();
        });
    }

    public void setListener(OnPickerItemClickedListener listener) {
        mListener = listener;
    }

    public void setBookingCustomerList(List<BookingCustomer> bookingCustomers) {
        this.bookingCustomers = bookingCustomers;
    }

    @Override
    public void onStop() {
        // Detaches the watcher so later text changes stop refiltering.
        filterText.removeTextChangedListener(filterTextWatcher);
    }

    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Starts at -1 and rises once per mapped customer whose name starts with the query,
            // ignoring case: no matches gives -1 and three give 2. Without a customer list it
            // stays -1.
            int index = -1;
            if (null != bookingCustomers && !bookingCustomers.isEmpty()) {
                for (BookingCustomer customer : bookingCustomers) {
                    if (customer.getName().toLowerCase().indexOf(s.toString().toLowerCase()) == 0 && customer.isMapped()) index++;
                }
            }
            adapter.setMarkIndex(index);
            adapter.getFilter().filter(s);
        }
    };

    private int findInList(String data, List<String> mdata) {
        if (null == data || null == mdata) return -1;
        return mdata.indexOf(data);
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also writes the title into the layout's own title view, found in the constructor.
        tvDialogTitle.setText(title);
    }
}
