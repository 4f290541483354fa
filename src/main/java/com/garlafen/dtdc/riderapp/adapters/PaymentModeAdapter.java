/*
 * Shows a list of payment entries in a RecyclerView, one row per PaymentMode, with an icon, an
 * amount, a subtitle and, for some types, a bank name. The adapter holds the caller's list by
 * reference and changes it in place through updatePaymentMode, addPaymentMode and
 * deletePaymentMode, notifying the view after each change. Tapping a row posts a PaymentModeEvent
 * with code 3 and the entry's index. Confirming a delete in the dialog removes the entry and posts
 * code 2. Each post happens only when EventBus has a subscriber for that event. The isCashMode
 * flag and the "allow_cash_edit" shared preference together decide whether default-type rows offer
 * delete.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.PaymentModeHolder> {

    /**
     * Used to read shared preferences and to build the delete confirmation dialog; row layouts are
     * inflated from the parent's context instead.
     */
    private Context                  context;
    /**
     * Held by reference, not copied, so edits made here show up in the caller's list and the other
     * way round.
     */
    private ArrayList<PaymentMode>   paymentModes;
    /**
     * The last confirmation dialog shown, kept so that opening a new one first dismisses any that
     * is still on screen.
     */
    private AlertDialog              deletePaymentAlert = null;
    /**
     * Set only through the three-argument constructor; when true and "allow_cash_edit" is stored
     * false, rows that fall to the default branch hide delete.
     */
    private boolean                  isCashMode = false;

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> paymentModes) {
        this.context = context;
        this.paymentModes = paymentModes;
    }

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> paymentModes, boolean isCashMode) {
        this.context = context;
        this.paymentModes = paymentModes;
        this.isCashMode = isCashMode;
    }


    @NonNull
    @Override
    public PaymentModeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An inflation failure is logged and reported as non-fatal, not rethrown.
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new PaymentModeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentModeHolder holder, final int position) {
        try {
            // Reset first because rows are recycled and each branch below sets only some fields; a
            // row that last showed "digital" had delete hidden and would keep it hidden when
            // rebound to a cheque.
            holder.clear();
            final PaymentMode paymentMode = this.paymentModes.get(position);
            // Types match case-sensitively: "RTGS" only in upper case, the rest only in lower
            // case; any other type falls to default, which shows the raw type as subtitle.
            switch (paymentMode.getType()) {
                case "link":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("link".toUpperCase());
                    holder.icon.setImageResource(R.drawable.card);
                    break;

                case "knet":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("knet".toUpperCase());
                    holder.icon.setImageResource(R.drawable.card);
                    break;
                case "cheque":
                    // Cheque, DD and RTGS rows show the bank name; the other named types hide it.
                    holder.bankName.setVisibility(View.VISIBLE);
                    holder.bankName.setText(paymentMode.getBankName());
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("cheque".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_cheque);
                    break;
                case "dd":
                    holder.bankName.setVisibility(View.VISIBLE);
                    holder.bankName.setText(paymentMode.getBankName());
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("dd".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_dd);
                    break;
                case "RTGS":
                    holder.bankName.setVisibility(View.VISIBLE);
                    holder.bankName.setText(paymentMode.getBankName());
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("RTGS".toUpperCase());
                    holder.icon.setImageResource(R.drawable.ic_rtgs);
                    break;
                case "card":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText("card".toUpperCase());
                    holder.icon.setImageResource(R.drawable.card);
                    break;
                case "digital":
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    // Entries stored as "digital" are labelled UPI, and addPaymentMode rewrites an
                    // incoming "UPI" type to "digital" so they land here; these rows never show
                    // delete.
                    holder.subtitle.setText("upi".toUpperCase());
                    holder.icon.setImageResource(R.drawable.qr_payment);
                    holder.delete.setVisibility(View.GONE);
                    break;
                default:
                    holder.bankName.setVisibility(View.GONE);
                    holder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    holder.subtitle.setText(paymentMode.getType());
                    holder.icon.setImageResource(R.drawable.money_21);

                    // The preference defaults to true, so delete is hidden only when the flag is
                    // explicitly stored false and the adapter was built in cash mode.
                    if (!RiderUtils.getSharedPrefs(context).getBoolean("allow_cash_edit",true)&&isCashMode) {
                        holder.delete.setVisibility(View.GONE);
                    }
            }

            // The index is looked up at click time, not taken from position, so it reflects later
            // inserts and removals; indexOf returns the first equal entry, so with equal
            // duplicates the earlier index is sent.
            holder.itemMainView.setOnClickListener(view -> {
                if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                    EventBus.getDefault().post(new PaymentModeEvent(3, paymentMode, paymentModes.indexOf(paymentMode)));
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveConfirmationPopup(paymentMode);
                }

                private void showRemoveConfirmationPopup(final PaymentMode paymentMode) {
                    // Keeps at most one confirmation on screen, since the field holds only the
                    // latest dialog.
                    if (deletePaymentAlert != null && deletePaymentAlert.isShowing()) {
                        deletePaymentAlert.dismiss();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.payment_delete_mode_message));
                    builder.setTitle(context.getString(R.string.payment_delete_mode_title));
                    // Yes goes through deletePaymentMode, which both removes the row and notifies
                    // subscribers.
                    builder.setPositiveButton(context.getString(R.string.payment_delete_mode_button_yes), (di, i) -> {
                        deletePaymentMode(paymentMode);
                        di.dismiss();
                    });
                    builder.setNegativeButton(context.getString(R.string.payment_delete_mode_button_no), (di, i) -> {
                        di.dismiss();
                    });
                    deletePaymentAlert = builder.show();
                }
            });
        } catch (Exception e) {
            // Any bind failure is reported as non-fatal, so the row may show only the fields set
            // before the error.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    class PaymentModeHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView  bankName;
        private TextView  amount;
        private TextView  subtitle;
        private ImageView delete;
        private View      itemMainView;

        private PaymentModeHolder(View itemView) {
            super(itemView);
            itemMainView = itemView.findViewById(R.id.itemMainView);
            icon = (ImageView) itemView.findViewById(R.id.iv_row_payment_icon);
            bankName = (TextView) itemView.findViewById(R.id.tv_row_payment_bank_name);
            amount = (TextView) itemView.findViewById(R.id.tv_row_payment_amount);
            subtitle = (TextView) itemView.findViewById(R.id.tv_row_payment_subtitle);
            delete = (ImageView) itemView.findViewById(R.id.iv_row_payment_delete);
        }

        /**
         * Called at the start of every bind; bankName visibility is not reset here because each
         * switch branch sets it.
         */
        public void clear() {
            icon.setImageDrawable(null);
            bankName.setText("");
            amount.setText("");
            subtitle.setText("");
            // a recycled row may still have the delete button hidden
            delete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Replaces the held list reference and redraws every row; later edits go to the new list.
     */
    public void updatePaymentModes(ArrayList<PaymentMode> paymentModes) {
        this.paymentModes = paymentModes;
        notifyDataSetChanged();
    }

    public ArrayList<PaymentMode> getPaymentModes() {
        return paymentModes;
    }

    /**
     * Copies fields into the entry already at position, so the same object stays in the list;
     * position must be a valid index or get throws IndexOutOfBoundsException.
     */
    public void updatePaymentMode(PaymentMode paymentMode, int position) {
        final PaymentMode local_paymentMode = this.paymentModes.get(position);
        local_paymentMode.setAmount(paymentMode.getAmount());
        local_paymentMode.setBankName(paymentMode.getBankName());
        local_paymentMode.setCheckNumber(paymentMode.getCheckNumber());
        local_paymentMode.setDate(paymentMode.getDate());
        local_paymentMode.setFavorOf(paymentMode.getFavorOf());
        // The type is copied too, so on rebind the row may move to another switch branch.
        local_paymentMode.setType(paymentMode.getType());
        local_paymentMode.setUtrDate(paymentMode.getUtrDate());
        local_paymentMode.setUtrNo(paymentMode.getUtrNo());
        notifyItemChanged(position);
    }

    public void addPaymentMode(PaymentMode paymentMode) {
        // Any casing of "UPI" is rewritten before the add, so the row binds through the "digital"
        // branch.
        if (paymentMode.getType().equalsIgnoreCase("UPI")) {
            paymentMode.setType("digital");
        }
        this.paymentModes.add(paymentMode);
        // The entry is appended, so indexOf gives the last index unless an equal entry sits
        // earlier in the list.
        notifyItemInserted(paymentModes.indexOf(paymentMode));
    }

    public void deletePaymentMode(PaymentMode paymentMode) {
        // The index is read before removal because once the entry is gone indexOf returns -1; the
        // posted event carries code 2 and no index.
        notifyItemRemoved(paymentModes.indexOf(paymentMode));
        this.paymentModes.remove(paymentMode);
        if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
            EventBus.getDefault().post(new PaymentModeEvent(2, paymentMode));
        }
    }
}
