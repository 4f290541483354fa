/*
 * Collects a phone number in a dialog and returns it to the fragment that opened it. A caller
 * creates it through newInstance with a target fragment and request code, then calls
 * show(FragmentManager). ButterKnife binds the input field and button in onViewCreated and
 * releases them in onDestroyView. Pressing the button validates the number against
 * Const.phoneNumberPattern and checks network connectivity. It then delivers the text to the
 * target's onActivityResult in an Intent extra keyed by ARGUMENT_PHONE_NUMBER and dismisses.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

public class EnterPhoneNumberDialog extends DialogFragment {
  /**
   * Extra key under which the entered number reaches the target fragment's onActivityResult.
   */
  public static final String ARGUMENT_PHONE_NUMBER="ARGUMENT_PHONE_NUMBER";

  @BindView(R.id.etEnterPhoneNumber)
  EditText etPhoneNumber;
  private Unbinder unbinder;


  public static EnterPhoneNumberDialog newInstance(Fragment frag, Integer fragmentRequestCode) {

    final EnterPhoneNumberDialog fragment = new EnterPhoneNumberDialog();
    // The request code stored here comes back through getTargetRequestCode when the result is
    // delivered.
    fragment.setTargetFragment(frag,fragmentRequestCode);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment_enter_phone_number, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Tapping outside closes the dialog without delivering any result to the target.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  public void show(FragmentManager fragmentManager) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Any fragment already shown under this tag is removed in the same transaction, so repeated
    // calls leave one instance; the back-stack entry lets Back pop the dialog.
    Fragment prev = fragmentManager.findFragmentByTag("fragment_payment_cash_details");
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);
    show(ft, "fragment_payment_cash_details");
  }

  private boolean isFormDataValid() {
    if (etPhoneNumber.getText().toString().isEmpty() || !Const.phoneNumberPattern.matcher(etPhoneNumber.getText().toString())
        .matches()) {
      // The snackbar appears only while the fragment is resumed and has a view; validation still
      // fails otherwise.
      if (isResumed() && getView() != null) {
        RiderUtils.showSnackbar(getView().getRootView(), getResources().getString(R.string.validation_enter_valid_phone_number),
            Snackbar.LENGTH_SHORT);
      }
      return false;

    }
    return true;
  }

  @OnClick(R.id.btn_enter_phone) public void enterPhoneNumber() {
    if (isFormDataValid()) {
      // A valid number with no connection shows a toast and keeps the dialog open.
      if (!RiderUtils.isNetworkConnected(getContext())) {
        ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
        return;
      }
      Intent intent = new Intent();
      intent.putExtra(ARGUMENT_PHONE_NUMBER, etPhoneNumber.getText().toString());
      // The target receives the request code as both its requestCode and resultCode arguments;
      // with no target the number is dropped but the dialog still dismisses.
      if (getTargetFragment()!=null)
             getTargetFragment().onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
      dismiss();
    }
  }

  @Override public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }


}
