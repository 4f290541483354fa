/*
 * Edits the length, breadth, height and weight of one piece in a list the caller supplies. The
 * caller chains newInstance, setPosition, setList and setListener before show. onViewCreated reads
 * the piece at that position to fill the title and fields. OK validates the four values and, when
 * all are positive numbers, passes them as text with the position to the listener, then dismisses;
 * Cancel only dismisses. The dialog never changes the list itself; only the listener receives the
 * new values.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.base.RiderDialogFragment;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.NumberExtentionsKt;

import java.util.List;

/**
 * mPosition, mList and onCompleteListener live only in fields, not in the arguments, so they are
 * lost when the fragment is recreated.
 */
public class EditBookingAddPieceDialog extends RiderDialogFragment {
    private OnCompleteListener onCompleteListener;
    private Unbinder unbinder;
    private int mPosition;
    private List<PieceObject> mList;
    @BindView(R.id.dialog_title) TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_weight) TextView tvDialogWeight;
    @BindView(R.id.tv_dialog_length) TextView tvDialogLength;
    @BindView(R.id.tv_dialog_breadth) TextView tvDialogBreadth;
    @BindView(R.id.tv_dialog_height) TextView tvDialogHeight;
    @BindView(R.id.btn_ok_piece_add_dialog) Button btnDialogOk;
    @BindView(R.id.btn_cancel_piece_add_dialog) Button btnDialogCancel;

    public static EditBookingAddPieceDialog newInstance() {
        return new EditBookingAddPieceDialog();
    }

    /**
     * Each setter returns this so the calls can chain. All three must run before the view is
     * created.
     */
    public EditBookingAddPieceDialog setPosition(int position) {
        this.mPosition = position;
        return this;
    }

    public EditBookingAddPieceDialog setList (List<PieceObject> mList) {
        this.mList = mList;
        return this;
    }

    public EditBookingAddPieceDialog setListener(OnCompleteListener listener){
        this.onCompleteListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_booking_add_piece_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Recreated by the fragment manager, the dialog has lost the list, position and listener
        // its caller set, so it closes; the row opens it again.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        // mPosition is zero-based, so position 0 is titled "Piece 1 Details". mList must hold
        // that index. A null entry leaves the fields as laid out.
        tvDialogTitle.setText("Piece " + String.valueOf(mPosition + 1) + " Details");
        // A null mList throws NullPointerException here, and a position outside the list throws
        // IndexOutOfBoundsException.
        if(mList.get(mPosition)!=null) {
            tvDialogLength.setText(mList.get(mPosition).getLength());
            tvDialogBreadth.setText(mList.get(mPosition).getWidth());
            tvDialogHeight.setText(mList.get(mPosition).getHeight());
            tvDialogWeight.setText(mList.get(mPosition).getWeight());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The RelativeLayout only gives the new Dialog a root. DialogFragment later sets the view
        // returned by onCreateView as the content.
        final RelativeLayout mRootView = new RelativeLayout(getActivity());
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mRootView);
        if (dialog.getWindow() != null) {
            // The transparent InsetDrawable leaves a 40-pixel margin on the left, top and right
            // and none at the bottom. setLayout makes the window full width and as tall as its
            // content.
            InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            dialog.getWindow().setBackgroundDrawable(insetDrawable);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A touch outside closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Any dialog still shown under the same tag is removed in the same transaction, so only one
     * piece editor is open. The back stack entry lets Back undo it.
     */
    public void show(final FragmentManager fragmentManager) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment prev = fragmentManager
                .findFragmentByTag("FRAGMENT_TAG_EDIT_BOOKING_ADD_EDIT");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        this.show(ft, "FRAGMENT_TAG_EDIT_BOOKING_ADD_EDIT");
    }

    @OnClick ({R.id.btn_cancel_piece_add_dialog, R.id.btn_ok_piece_add_dialog})
    public void onClick (View view){
        switch (view.getId()){
            case R.id.btn_cancel_piece_add_dialog:
                dismiss();
                break;
            case R.id.btn_ok_piece_add_dialog:
                // Checks run in the order length, breadth, weight, height. The first value at or
                // below zero, empty or not a number shows its toast, and the dialog stays open.
                if (NumberExtentionsKt.toDoubleOrDefault(tvDialogLength.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(requireActivity(), R.string.length_error_msg);
                } else if (NumberExtentionsKt.toDoubleOrDefault(tvDialogBreadth.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(requireActivity(), R.string.width_error_msg);
                } else if (NumberExtentionsKt.toDoubleOrDefault(tvDialogWeight.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(requireActivity(), R.string.weight_error_msg);
                } else if (NumberExtentionsKt.toDoubleOrDefault(tvDialogHeight.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(requireActivity(), R.string.height_error_msg);
                }else {
                    // Arguments go in the interface order: position, length, breadth, height,
                    // weight. This differs from the check order. The texts are passed unparsed, so
                    // a value such as "2.50" reaches the listener as typed. The listener must have
                    // been set, or this call throws NullPointerException.
                    onCompleteListener.onComplete(mPosition,tvDialogLength.getText().toString(),
                            tvDialogBreadth.getText().toString(), tvDialogHeight.getText().toString(),
                                tvDialogWeight.getText().toString());
                    // Dismiss follows the callback, so the listener runs while the dialog is still
                    // showing.
                    dismiss();
                }
                break;
        }
    }
    /**
     * mPosition in onComplete is the index given to setPosition, so the receiver can replace that
     * entry of its list.
     */
    public interface OnCompleteListener {
        void onComplete(int mPosition,String length,String width,String height, String weight);
    }

    @Override
    public void onDestroy() {
        // unbinder is null if the view was never created, so it is checked before the bindings are
        // released.
        if (unbinder!=null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
