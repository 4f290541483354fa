/*
 * Shows a dialog where the user enters a start and an end number, each of which must lie between 1
 * and the maximum passed to newInstance, and returns the chosen range to the target fragment. The
 * two text watchers parse each edit into startSeriesNumber and endSeriesNumber, show field errors
 * and enable or disable the Okay button. Okay and the relabelled cancel button both run
 * checkInput, which uses those same two stored numbers. On success, launchIntent calls the target
 * fragment's onActivityResult with the range and a flag saying which button was used.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;

import javax.annotation.Nullable;

public class SelectSeriesDialog extends DialogFragment {
    @BindView(R.id.tv_print) TextView tvPrint;
    @BindView(R.id.et_start_series) EditText etStartSeries;
    @BindView(R.id.et_end_series) EditText etEndSeries;
    @BindView(R.id.tv_okay) TextView tvOkay;
    @BindView(R.id.tv_cancel) TextView tvCancel;

    /**
     * Upper bound for both numbers, read from the arguments in onCreate and compared against by
     * both watchers and by validateSeries.
     */
    int maxSeriesLength;
    private Unbinder unbinder;
    /**
     * Last successfully parsed values. Both start at 0, and 0 fails validation, so a field that
     * was never filled cannot pass.
     */
    private int startSeriesNumber, endSeriesNumber;
    private boolean isCustomerCategoryLTL;
    private boolean isPieceLevelLabel;

    /**
     * The target fragment and request code given here are where launchIntent later delivers the
     * result.
     */
    public static SelectSeriesDialog newInstance(int seriesLength, Fragment targetFragment, int requestCode, boolean isPieceLevelLabel) {
        SelectSeriesDialog fragment = new SelectSeriesDialog();
        Bundle args = new Bundle();
        args.putInt("ARGUMENT_SERIES_LENGTH", seriesLength);
        args.putBoolean("ARGUMENT_PIECE_LEVEL_LABEL", isPieceLevelLabel);
        fragment.setArguments(args);
        fragment.setTargetFragment(targetFragment, requestCode);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the dialog was built through newInstance. Without arguments, getArguments
        // returns null and the reads below throw.
        Bundle bundle = getArguments();
        maxSeriesLength = bundle.getInt("ARGUMENT_SERIES_LENGTH");
        isPieceLevelLabel = bundle.getBoolean("ARGUMENT_PIECE_LEVEL_LABEL");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_select_series, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the view fields are used below. It fills the @BindView fields and wires
        // the @OnClick methods, and the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Only piece mode changes the title; in series mode the layout's own title text stays.
        if (isPieceLevelLabel){
            tvPrint.setText(getString(R.string.dialog_title_print_piece));
            etStartSeries.setHint(getString(R.string.start_piece));
            etEndSeries.setHint(getString(R.string.end_piece));
        }
        else{
            etStartSeries.setHint(getString(R.string.start_series));
            etEndSeries.setHint(getString(R.string.end_series));
        }

        etStartSeries.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // parseInt throws for non-digit text or values outside int range. The catch then
                // sets startSeriesNumber to 0 so validation rejects it. Clearing the field keeps
                // the previous number.
                try {
                    if (!editable.toString().isEmpty()) {
                        startSeriesNumber = Integer.parseInt(editable.toString());
                        // With max 10, typing "12" shows the less-than error formatted with 10,
                        // and typing "0" shows the 1-or-above error.
                        if (startSeriesNumber < 1) {
                            etStartSeries.setError(getString(R.string.error_message_please_use_1_or_above));
                        } else if (startSeriesNumber > maxSeriesLength) {
                            etStartSeries.setError(String.format(getString(R.string.error_message_number_less_than_required), maxSeriesLength));
                        } else {
                            etStartSeries.setError(null);
                        }

                        // Okay is enabled from the end number's range alone. With max 10, start 15
                        // and end 5 leaves Okay enabled, and checkInput rejects the pair on click.
                        tvOkay.setEnabled((endSeriesNumber < 1 || endSeriesNumber > maxSeriesLength) ? false : true);
                    }
                } catch (Exception e) {
                    startSeriesNumber = 0;
                    etStartSeries.setError(getString(R.string.error_message_enter_a_valid_number));
                    e.printStackTrace();
                }
            }
        });
        etEndSeries.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (!editable.toString().isEmpty()) {
                        // Compared with the start number stored at this moment. Editing the start
                        // later does not re-run this check, so validateSeries repeats the
                        // comparison on submit.
                        endSeriesNumber = Integer.parseInt(editable.toString());
                        // For example, with start 5, typing 3 sets the valid-number error.
                        if (endSeriesNumber < 1 || endSeriesNumber < startSeriesNumber) {
                            etEndSeries.setError(getString(R.string.error_message_enter_a_valid_number));
                        } else if (endSeriesNumber > maxSeriesLength) {
                            etEndSeries.setError(String.format(getString(R.string.error_message_number_less_than_required), maxSeriesLength));
                        } else {
                            etEndSeries.setError(null);
                        }

                        // Mirrors the start watcher: the Okay state here depends only on the
                        // stored start number.
                        tvOkay.setEnabled((startSeriesNumber < 1 || startSeriesNumber > maxSeriesLength) ? false : true);
                    }
                } catch (Exception e) {
                    // A parse failure, such as text beyond int range, stores 0, so checkInput
                    // rejects the pair until a valid number is typed.
                    endSeriesNumber = 0;
                    etEndSeries.setError(getString(R.string.error_message_enter_a_valid_number));
                    e.printStackTrace();
                }
            }
        });
        // The cancel button is relabelled. Its click runs negativeClick, which sends the range
        // with the reconfigure flag set.
        tvCancel.setText(getString(R.string.reconfigure));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // An empty placeholder layout; DialogFragment sets the view from onCreateView as the
        // dialog's content.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);

        if (dialog.getWindow() != null) {
            // A transparent background inset by 40 pixels on the left, top and right keeps side
            // margins around the full-width window.
            final InsetDrawable inset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        // Taps outside the window do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Removes any instance already shown under the same tag within the same transaction, and adds
     * the transaction to the back stack so that Back pops the dialog.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String TAG = "FRAGMENT_DIALOG_SELECT_SERIES";
        Fragment selectSeriesDialog = fragmentManager.findFragmentByTag(TAG);
        if (selectSeriesDialog != null) {
            transaction.remove(selectSeriesDialog);
        }
        transaction.addToBackStack(null);
        show(transaction, TAG);
    }

    /**
     * Bound to both the close button and tv_cancel. For tv_cancel, the binding calls this before
     * negativeClick, so dismiss is requested before the input is checked.
     */
    @OnClick({R.id.btn_close_dialog, R.id.tv_cancel})
    public void closeDialog() {
        dismiss();
    }

    /**
     * On valid input, sends the range with reconfigure set to true.
     */
    @OnClick(R.id.tv_cancel)
    public void negativeClick() {
        if(checkInput()){
            launchIntent(true);
            dismiss();
        }
    }

    @OnClick(R.id.tv_okay)
    public void sendSeriesDataBack() {
        // Dismisses first and then delivers the result with reconfigure set to false.
        if (checkInput()){
            getDialog().dismiss();
            launchIntent(false);
        }
    }

    /**
     * Emptiness is checked on the current text, but validation uses the stored numbers, which a
     * failed parse sets to 0.
     */
    private boolean checkInput(){
        if (etStartSeries.getText().toString().isEmpty() || etEndSeries.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "Invalid Input", Toast.LENGTH_LONG).show();
            return false;
        }
        String validation = validateSeries(startSeriesNumber, endSeriesNumber);
        if (validation != null) {
            Toast.makeText(getContext(), validation, Toast.LENGTH_LONG).show();
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * The result code is always RESULT_OK, and only the reconfigure extra tells the two buttons
     * apart. Without a target fragment, nothing is delivered.
     */
    private void launchIntent(boolean reconfigure){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ARGUMENT_START_SERIES", startSeriesNumber);
        returnIntent.putExtra("ARGUMENT_END_SERIES", endSeriesNumber);
        returnIntent.putExtra("RECONFIGURE_PRINT_SETTINGS", reconfigure);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, returnIntent);
        }
    }

    /**
     * The lower bound here is 1. For example, start 0 and end 3 with max 10 is rejected.
     */
    private String validateSeries(int startSeriesNumber, int endSeriesNumber) {
        // Returns null when the pair is valid, otherwise a message that checkInput shows as a
        // toast.
        if (startSeriesNumber < 1) {
            return "Invalid inputs";
        }
        else if (endSeriesNumber > maxSeriesLength){
            return "Invalid inputs";
        }

        // A single number is allowed: with max 10, start 4 and end 4 gives a diff of 0, which
        // returns null.
        int diff = endSeriesNumber - startSeriesNumber;
        if (diff < 0) {
            return "Invalid inputs";
        } else {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before binding. Unbinding twice would throw, and
        // onDestroyView runs it at most once per binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

}
