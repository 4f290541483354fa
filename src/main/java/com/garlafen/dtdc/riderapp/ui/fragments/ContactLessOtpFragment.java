/*
 * Collects the one-time code a rider types before a delivery goes on. When the arguments mark the
 * screen as opened from the undelivered flow, it collects a non-delivery code instead.
 * onViewCreated reads two boolean arguments that decide the texts, the toolbar label, the skip
 * button and which validator runs. The consignments come from getBulkDeliveryArray. Proceed checks
 * the entry locally, then falls back to the view model's server check, whose states the observer
 * turns into otpCorrect or otpIncorrect. Resend and alternate-phone dialogs return through
 * onActivityResult and start Retrofit calls, whose results arrive as EventBus events matched by
 * tag. Each forward path writes skip/OTP fields into the bulk array and then calls loadNextScreen.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.base.BaseVM;
import com.garlafen.dtdc.riderapp.base.UIState;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent;
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent;
import com.garlafen.dtdc.riderapp.features.contactlessotp.ContactLessOtpState;
import com.garlafen.dtdc.riderapp.features.contactlessotp.ContactLessOtpViewModel;
import com.garlafen.dtdc.riderapp.listeners.OkClickListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.GenerateOTPRequest;
import com.garlafen.dtdc.riderapp.models.OtpHistory;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.EnterPhoneNumberDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.ResendOTPDialog;
import com.garlafen.dtdc.riderapp.ui.dialogs.SkipSmsReasonsDialog;
import com.garlafen.dtdc.riderapp.utils.ConsignmentExtentionKt;
import com.garlafen.dtdc.riderapp.utils.DeliveryPhoneNumberPrefs;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.TwoFactorUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.koin.android.compat.ViewModelCompat;

/**
 * Implements OkClickListener so that onOkClicked can take an id and reason, store them as the skip
 * reason and move to the next screen.
 */
public class ContactLessOtpFragment extends RiderFragment implements OkClickListener {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.til_otp_input_holder)
  TextInputLayout tilOtpHolder;
  @BindView(R.id.et_otp_code)
  EditText etOtpCode;
  @BindView(R.id.bt_proceed)
  Button btProceed;
  @BindView(R.id.tv_otp_send_message)
  TextView tvOtpSendMessage;
  @BindView(R.id.tv_resend_otp)
  TextView tvResendOtp;
  @BindView(R.id.tv_alternate_phone)
  TextView tvAlternatePhone;
  @BindView(R.id.bt_skip_otp)
  Button btnSkipOtp;

  @BindView(R.id.ll_resend_otp)
  LinearLayout llResendOtp;
  /**
   * Consignments handled by this screen, set in onViewCreated; many methods read get(0) without a
   * size check, so the list is expected to be non-empty, and only the first entry receives
   * scdTaken and otp.
   */
  private BulkArray fragmentBulkArray;
  private RiderActivity activity;
  /**
   * Last number returned by a phone dialog; it is written to DeliveryPhoneNumberPrefs only after a
   * successful resend response.
   */
  private String phoneNumber = null;
  private ContactLessOtpViewModel viewmodel;
  /**
   * From the IS_PUDO_SELF_PICKUP argument; when true the skip button is always hidden and the
   * toolbar shows the pickup label.
   */
  private boolean mShowSelfPickupSection;
  /**
   * From the calledFromUndeliveredFragment argument; switches texts, validation, the resend API
   * and the next-screen routing to the non-delivery flow.
   */
  private boolean calledFromUndeliveredFragment = false;
  /**
   * The two request codes tell apart the results of the phone-entry and resend dialogs in
   * onActivityResult, which read different extra keys.
   */
  private static final int ENTER_PHONE_REQUEST_CODE = 192;
  private static final int RESEND_OTP_REQUEST_CODE = 193;

  /**
   * Released in onDestroyView; stays null if binding failed.
   */
  private Unbinder unbinder;

  @Override
  public BaseVM getBaseViewModel() {
    return viewmodel;
  }

  public static ContactLessOtpFragment newInstance() {
    return new ContactLessOtpFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Obtained through Koin and scoped to this fragment; it must exist before observeState runs in
    // onViewCreated.
    viewmodel = ViewModelCompat.getViewModel(this, ContactLessOtpViewModel.class);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_contactless_otp, container, false);
    // Clears any stored delivery phone number each time the view is built; a number is stored
    // again only after a successful resend response.
    if (getContext() != null)
      DeliveryPhoneNumberPrefs.Companion.removePhoneNumber(getContext());
    try {
      // A binding failure is reported instead of thrown, so the bound views would then be null and
      // later setup would fail inside its own try block.
      unbinder =  ButterKnife.bind(this, view);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
    // Registration here is paired with unregister in onDestroyView, keeping a single registration
    // per view lifetime.
    EventBus.getDefault().register(this);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      // Registered first so no state emitted by the view model is missed.
      observeState();
      // Casts the host activity into the field only when getRiderActivity() yields null.
      if (getRiderActivity() == null)
        activity = (RiderActivity) requireActivity();
      final Bundle bundle = getArguments();
      if (bundle != null)
        mShowSelfPickupSection = bundle.getBoolean("IS_PUDO_SELF_PICKUP", false);

       if(bundle!=null)
          calledFromUndeliveredFragment = bundle.getBoolean("calledFromUndeliveredFragment", false);
      // Must follow the reads of both flags because the label depends on them.
      initToolbar();
      // Every later step reads this array, so it is loaded before text setup and the two-factor
      // checks.
      fragmentBulkArray = getBulkDeliveryArray();

      if (calledFromUndeliveredFragment) {
        etOtpCode.setHint("");
        tilOtpHolder.setHint("Enter NDC code");
        tvResendOtp.setText("Resend NDC code");
        // The message template is filled with the dial-in number derived from the first
        // consignment only.
        String dialInCNNumber=ConsignmentExtentionKt.getDialInCnNumber(fragmentBulkArray.getConsignments().get(0),requireActivity());
        String message= String.format(getString(R.string.audio_otp_string_undelivered).toString(),dialInCNNumber);
        tvOtpSendMessage.setText(message);

      } else {
        tilOtpHolder.setHint("Enter smile code");
        tvResendOtp.setText("Resend smile code");
        String dialInCNNumber=ConsignmentExtentionKt.getDialInCnNumber(fragmentBulkArray.getConsignments().get(0),requireActivity());
        String message= String.format(getString(R.string.audio_otp_string).toString(),dialInCNNumber);
        tvOtpSendMessage.setText(message);
      }
      initTwoFactorFlow();
      // In the non-delivery flow the code is requested at once with an empty phone, with no resend
      // needed; the delivery flow waits for the rider.
      if(calledFromUndeliveredFragment)
      makeBulkDeliveryotpCall("");
      handleAlternatePhoneNumberVisibility();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }

  }




  /**
   * Each state is tested with its own if, not an else chain; ShowError also removes the loader
   * before showing its message.
   */
  private void observeState() {
    viewmodel.getUiStateListener().observe(getViewLifecycleOwner(), new Observer<UIState>() {
      @Override public void onChanged(final UIState uiState) {
        if (uiState instanceof ContactLessOtpState.OtpValidateSuccess)
          otpCorrect();
        if (uiState instanceof ContactLessOtpState.OtpValidateFailed)
          otpIncorrect();
        if (uiState instanceof ContactLessOtpState.ShowLoader) {
          if (((ContactLessOtpState.ShowLoader) uiState).isLoad())
            RiderUtils.showLoader(requireContext());
          else
            RiderUtils.removeLoader(requireContext());
        }
        if (uiState instanceof ContactLessOtpState.ShowError) {
          RiderUtils.removeLoader(requireContext());
          showToast(((ContactLessOtpState.ShowError) uiState).getMessage());
        }
      }
    });
  }

  /**
   * Request body: all reference numbers, the phone (empty when called from setup or from the
   * resend dialog), and the bulk array's reason id and name. The response is tagged
   * BULK_DELIVERY_OTP_TAG; no loader is shown, and onRetrofitError ignores this tag.
   */
  private void makeBulkDeliveryotpCall(String phoneNumber) {
    Map<String, Object> map = new HashMap<>();
    ArrayList<String> consignments = new ArrayList<>();
    for (Consignment consignment : fragmentBulkArray.getConsignments())
      consignments.add(consignment.getReference_number());

    map.put("consignments", consignments);
    map.put("otp_phone", phoneNumber);
    map.put("reason_id", fragmentBulkArray.getReason_id());
    map.put("reason_name", fragmentBulkArray.getReason());
    Map<String, String> param = HeaderGenerator.createHeaderMap(getContext());
    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.bulkDeliveryOTP(param, map), "BULK_DELIVERY_OTP_TAG", null, null);
  }

  /**
   * Reads a different delivery-process key per flow; the link shows only when that key is
   * mandatory.
   */
  private void handleAlternatePhoneNumberVisibility() {
    boolean showMobileNumberInput = false;
    if (calledFromUndeliveredFragment) {
      showMobileNumberInput = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "show_alternate_phone_number_undelivered");
    } else {
      showMobileNumberInput = DeliveryProcessUtility.isMandatory(getDeliveryProcessValues(), "show_alternate_phone_number");
    }
    if (showMobileNumberInput)
    tvAlternatePhone.setVisibility(View.VISIBLE);
    else
      tvAlternatePhone.setVisibility(View.GONE);
  }

  /**
   * Priority: self-pickup hides the button; next, a present two-factor config with changed
   * consignments on a non-mandatory screen shows it; next, reference-number regex eligibility
   * decides.
   */
  private void initTwoFactorFlow() {
    if (mShowSelfPickupSection) {
      btnSkipOtp.setVisibility(View.GONE);
      return;
    }
    if (TwoFactorUtilsKt.twoFactorConfig(getRiderActivity()) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())
      && !TwoFactorUtilsKt.isCurrentScreenMandatory(getRiderActivity(), this, "ContactLessOtpFragment")) {
      btnSkipOtp.setVisibility(View.VISIBLE);
    } else if (isConsignmentEligibleForSkipOtp()) {
      btnSkipOtp.setVisibility(View.VISIBLE);
    } else
      btnSkipOtp.setVisibility(View.GONE);
  }

  @OnClick({ R.id.bt_proceed, R.id.tv_alternate_phone, R.id.ll_resend_otp, R.id.bt_skip_otp })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_skip_otp:
        SkipSmsReasonsDialog dialog = SkipSmsReasonsDialog.Companion.newInstance();
        dialog.setTargetFragment(this, 0);
        dialog.show(getRiderActivity().getSupportFragmentManager(), "SKIP_SMS_REASON_DIALOG");
        break;
      case R.id.bt_proceed:
        // An empty entry only shows an inline error, which onTextChanged clears on the next edit.
        if (etOtpCode.getText().toString().equals("")) {
          tilOtpHolder.setError(getString(R.string.enter_smile_code));
          tilOtpHolder.setErrorTextAppearance(R.style.Error);
          tilOtpHolder.setErrorEnabled(true);
        } else if (TwoFactorUtilsKt.twoFactorConfig(getRiderActivity()) != null && TwoFactorUtilsKt.isAnyTwoFactorConfigChanged(fragmentBulkArray.getConsignments())) {
          validateOtpForAnyConsignment(etOtpCode.getText().toString(), fragmentBulkArray.getConsignments());
        } else {
          //No two-factor check applies: mark the consignment as proceeding without OTP
          updateSkipOtpRelatedFieldsInBulkArray("NO-2FA", "NO 2FA", false, null);
          loadNextScreen();
        }
        break;
      case R.id.tv_alternate_phone:
        showEnterPhoneNumberDialog();
        break;
      case R.id.ll_resend_otp:
        showResendOTPDialog();
        break;
    }
  }

  private void showResendOTPDialog() {
    // Resend targets the first consignment's location phone; when it is null the rider gets a
    // toast instead of the dialog.
    String phoneNumber = fragmentBulkArray.getConsignments().get(0).getLocation().getPhone();
    if (phoneNumber != null && getActivity() != null) {
      ResendOTPDialog.newInstance(phoneNumber, this, RESEND_OTP_REQUEST_CODE)
        .show(getActivity().getSupportFragmentManager(), "ResendOTPDialog");
    } else {
      showToast("Delivery phone number does not exist for this task");
    }
  }

  private void showEnterPhoneNumberDialog() {
    EnterPhoneNumberDialog dialog = EnterPhoneNumberDialog.newInstance(this, ENTER_PHONE_REQUEST_CODE);
    // The dialog is shown only when a fragment manager is available; otherwise the click does
    // nothing.
    if (getFragmentManager() != null) {
      dialog.show(getFragmentManager());
    }
  }

  /**
   * Clears both skip-reason fields (null), marks the code taken, stores the typed text on the
   * first consignment, then advances.
   */
  private void otpCorrect() {
    RiderUtils.hideSoftKeyboard(getContext(), btProceed);
    updateSkipOtpRelatedFieldsInBulkArray(null, null, true, etOtpCode.getText().toString());
    loadNextScreen();
  }

  private void otpIncorrect() {
    String message = "";
    if (calledFromUndeliveredFragment) {
      message = getString(R.string.ndc_code_validation_error);
    } else {
      message = getString(R.string.smile_code_validation_error);
    }
    RiderUtils.showSnackbar(btProceed, message, Snackbar.LENGTH_SHORT);
  }

  /**
   * The non-delivery flow always checks OTP history; the delivery flow does so only when the
   * CHECK_OTP_FROM_HISTORY preference is true (default false), otherwise it uses extra details.
   */
  private void validateOtpForAnyConsignment(String otp, ArrayList<Consignment> consignments) {
    if (calledFromUndeliveredFragment)
      validateConsignmentThroughOtpHistory(consignments, otp);
    else {
      if (!RiderUtils.getSharedPrefs(getRiderActivity()).getBoolean("CHECK_OTP_FROM_HISTORY", false)) {
        validateConsignmentFromExtraDetails(consignments, otp);
      } else {
        validateConsignmentThroughOtpHistory(consignments, otp);
      }
    }
  }

  /**
   * Succeeds on the first consignment whose stored code equals the entry ignoring case, e.g.
   * "ab12" matches "AB12"; consignments without a stored code are skipped, and no server check
   * follows a miss.
   */
  private void validateConsignmentFromExtraDetails(ArrayList<Consignment> consignments, String enteredOtp) {
    for (Consignment consignment : consignments) {
      if (consignment.getExtra_details() != null && consignment.getExtra_details().getOtp() != null)
        if (consignment.getExtra_details().getOtp().equalsIgnoreCase(enteredOtp)) {
          otpCorrect();
          return;
        }
    }
    otpIncorrect();
  }

  /**
   * Scans every history entry of every consignment; in the non-delivery flow only entries flagged
   * as NDC codes count, so a matching delivery code is rejected locally.
   */
  private void validateConsignmentThroughOtpHistory(ArrayList<Consignment> consignments, String enteredOtp) {
    for (Consignment consignment : consignments)
      if (consignment.getOtpHistory() != null && !consignment.getOtpHistory().isEmpty())
        for (OtpHistory otpHistory : consignment.getOtpHistory()) {
          if (calledFromUndeliveredFragment) {
            if (otpHistory.isNDCOtp())
              if (enteredOtp.equalsIgnoreCase(otpHistory.getOtp())) {
                otpCorrect();
                return;
              }
          } else {
            if (enteredOtp.equalsIgnoreCase(otpHistory.getOtp())) {
              otpCorrect();
              return;
            }
          }

        }

    // Offline with no local match, only a toast appears and neither otpCorrect nor otpIncorrect
    // runs.
    if (!RiderUtils.isNetworkConnected(getContext())) {
      showToast(R.string.no_internet);
      return;
    }

    // No local match: validate the OTP with the server
    List<String> taskIds = new ArrayList<>();
    // Null consignments are left out of the task-id list.
    for (Consignment consignment : consignments) {
      if (consignment != null)
        taskIds.add(consignment.getTask_id());
    }
    // The verdict returns asynchronously through the state observer as OtpValidateSuccess or
    // OtpValidateFailed.
    viewmodel.validateTaskOtp(enteredOtp, taskIds,calledFromUndeliveredFragment);

  }

  /**
   * Self-pickup wins over the non-delivery label when both flags are set.
   */
  private void initToolbar() {
    try {
      TextView tvlabel = toolbar.findViewById(R.id.tv_toolbar_label);
      LinearLayout backTitleLayout = toolbar.findViewById(R.id.iv_toolbar_back);
      if (mShowSelfPickupSection)
        tvlabel.setText(getString(R.string.pickup_smile_code));
      else if (calledFromUndeliveredFragment) {
        tvlabel.setText("Non-Delivery Code");
      } else {
        tvlabel.setText(getString(R.string.delivery_smile_code));
      }

      // The back icon goes through the same path as the system back key.
      backTitleLayout.setOnClickListener(view1 -> onBackPressed());
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  /**
   * Removes the fragment and returns its tag only when visible; otherwise it does nothing and
   * returns an empty string.
   */
  @Override
  public String onBackPressed() {
    if (isVisible()) {
      RiderUtils.hideSoftKeyboard(getRiderActivity(), etOtpCode);
      removeSelf(getRiderActivity(), this);
      return getString(R.string.fragment_contactless_otp_tag);
    } else return "";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      // The phone-entry dialog always uses the chosen number; in the non-delivery flow the resend
      // result still sends an empty phone.
      if (data != null && requestCode == ENTER_PHONE_REQUEST_CODE) {
        phoneNumber = data.getStringExtra("ARGUMENT_PHONE_NUMBER");
        if (calledFromUndeliveredFragment) {
          makeBulkDeliveryotpCall(phoneNumber);
        } else {
          makeResendSmileCodeApiCall(phoneNumber);
        }
      } else if (data != null && requestCode == RESEND_OTP_REQUEST_CODE) {
        phoneNumber = data.getStringExtra("ARG_PHONE_NUMBER");
        if(calledFromUndeliveredFragment)
         makeBulkDeliveryotpCall("");
         else
        makeResendSmileCodeApiCall(phoneNumber);
      } else
        super.onActivityResult(requestCode, resultCode, data);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Shows a loader that only the success or error handlers remove; e.g. three consignments give
   * isBulk true with all three references, while one gives false and a null list.
   */
  private void makeResendSmileCodeApiCall(String phoneNumber) {
    boolean isBulk = getIsBulk(fragmentBulkArray);
    RiderUtils.showLoader(getRiderActivity());
    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.generateOtpForContactLessDelivery(HeaderGenerator.createHeaderMap(getRiderActivity()),
      new GenerateOTPRequest(fragmentBulkArray.getConsignments().get(0).getReference_number(), phoneNumber, isBulk, getConsignmentsIfBulk(isBulk, fragmentBulkArray))),
      "GENERATE_CONTACT_LESS_OTP_CALL_TAG",null,null);
  }

  private List<String> getConsignmentsIfBulk(boolean isBulk, BulkArray fragmentBulkArray) {
    if(isBulk) {
      List<String> consignmentList = new ArrayList<>();
      for (Consignment consignment : fragmentBulkArray.getConsignments()) {
        consignmentList.add(consignment.getReference_number());
      }
      return consignmentList;
    }
    return null;
  }

  private boolean getIsBulk(BulkArray fragmentBulkArray) {
    return fragmentBulkArray.getConsignments().size() > 1;
  }

  /**
   * The loader is removed for every success event, including tags from other screens, before the
   * tag is checked.
   */
  @Subscribe
  public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
    try {
      RiderUtils.removeLoader(getRiderActivity());
      if (retrofitSuccessEvent.getTag().equalsIgnoreCase("GENERATE_CONTACT_LESS_OTP_CALL_TAG")
        || retrofitSuccessEvent.getTag().equalsIgnoreCase("BULK_DELIVERY_OTP_TAG")) {
          // Results are ignored when the fragment is detached or hidden, though the loader was
          // already removed.
          if(getActivity()!=null && this.isVisible()) {
            switch (retrofitSuccessEvent.getTag()) {
              case "GENERATE_CONTACT_LESS_OTP_CALL_TAG":
                // The chosen phone is saved only on a successful HTTP response and when a dialog
                // supplied one.
                if(retrofitSuccessEvent.getResponse().isSuccessful()) {
                  RiderUtils.showSnackbar(llResendOtp, getString(R.string.smile_code_sent_message), Snackbar.LENGTH_LONG);
                  if(getContext()!=null && phoneNumber!=null)
                  DeliveryPhoneNumberPrefs.Companion.setPhoneNumber(getContext(),phoneNumber);
                } else
                  RiderUtils.showSnackbar(llResendOtp, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                break;
                // Last case, so no break is needed; it shows a short toast only.
                case "BULK_DELIVERY_OTP_TAG":
                  Toast.makeText(getContext(),"Successful response",Toast.LENGTH_SHORT).show();
            }
          }
      }

    } catch (Exception e) {
      Log.d("hello", "hello hello");
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
      RiderUtils.removeLoader(getRiderActivity());
      RiderUtils.showSnackbar(llResendOtp, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
    }
  }

  /**
   * Only the generate-code tag is handled; errors from the bulk non-delivery call produce no
   * message.
   */
  @Subscribe
  public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
    com.garlafen.dtdc.riderapp.models.Error error;
    try {
      error = retrofitErrorEvent.getApiError();
      if (retrofitErrorEvent.getTag().equalsIgnoreCase("GENERATE_CONTACT_LESS_OTP_CALL_TAG")) {
        RiderUtils.removeLoader(getRiderActivity());
        // The server message is shown unless it is null, blank or contains a fixed marker text;
        // otherwise the generic message is used. A null error object throws and is reported below.
        if (error.getMessage() != null && !error.getMessage().trim().equals("") && !error.getMessage().contains("api.backend.example")) {
          RiderUtils.showSnackbar(llResendOtp, error.getMessage(), Snackbar.LENGTH_LONG);
        } else
          RiderUtils.showSnackbar(llResendOtp, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
      }
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @OnTextChanged(R.id.et_otp_code)
  public void onTextChanged() {
    tilOtpHolder.setError(null);
    tilOtpHolder.setErrorEnabled(false);
  }

  /**
   * Mirrors onCreateView: views are unbound and the EventBus registration removed before the
   * superclass tears down the view.
   */
  @Override
  public void onDestroyView() {
    if (unbinder != null)
      unbinder.unbind();
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  /**
   * Every consignment's reference must fully match (String.matches) at least one stored regex;
   * e.g. refs "X1","X2" with {"X\\d"} give true, but adding "Y3" gives false. A missing set gives
   * false; an empty consignment list gives true.
   */
  private boolean isConsignmentEligibleForSkipOtp() {
    Set<String> regexSet = RiderUtils.getSharedPrefs(getRiderActivity()).getStringSet("SKIP_SMS_REGEX_LIST", null);
    if(regexSet == null)
      return false;

    // Every consignment's reference number must match at least one regex
    for(Consignment consignment : fragmentBulkArray.getConsignments()) {

      boolean found = false;
      for(String regEx : regexSet) {
        if(consignment.getReference_number().matches(regEx)) {
          found = true;
          break;
        }
      }

      if(!found)
        return false;
    }

    return true;
  }

  /**
   * The non-delivery flow always goes to the premise proof screen; otherwise an undelivered first
   * consignment routes from the undelivered-reasons step, and a delivered one from this screen's
   * step.
   */
  private void loadNextScreen() {

    if(calledFromUndeliveredFragment)
      loadNextScreen(Screens.PREMISE_PROOF_SCREEN);
    else {
      if (fragmentBulkArray.getConsignments().get(0).isUndelivered()) {
        boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
        loadNextScreen(
          StateMachine.nextScreenToLoad(Screens.UNDELIVERED_REASONS_SCREEN
            , Status.UNDELIVERED, getDeliveryProcessValues(), isCodPresent, null));
      } else {
        // Records this screen as the current two-factor screen before moving on.
        RiderUtils.getSharedPrefs(getRiderActivity()).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", "ContactLessOtpFragment").apply();
        // Cash handling counts as present when any consignment has COD or the first consignment's
        // pay basis is TBB.
        boolean isCodPresent = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments()) || ConsignmentExtentionKt.isPayBasisTbb(fragmentBulkArray.getConsignments().get(0));

        String refNumber = fragmentBulkArray.getConsignments().get(0).getReference_number();
        Bundle bundle = new Bundle();
        // Passes the first consignment's reference to the next screen under KEY_SKIP_KYC_FOR_RTO.
        bundle.putString("KEY_SKIP_KYC_FOR_RTO", refNumber);

        loadNextScreen(StateMachine.nextScreenToLoad(Screens.CONTACTLESS_OTP_SCREEN
          , Status.DELIVERED_WITH_OTP, getDeliveryProcessValues(), isCodPresent, bundle));

      }
    }
  }

  @Override
  public void onOkClicked(String id, String reason) {
    //updating consignment with skip otp reason

    updateSkipOtpRelatedFieldsInBulkArray(id, reason, false, null);
    loadNextScreen();
  }

  /**
   * Reason fields go on the bulk array, while scdTaken and otp are set on the first consignment
   * only.
   */
  private void updateSkipOtpRelatedFieldsInBulkArray(String id, String reason, boolean scdTaken, String otp) {
    fragmentBulkArray.setSkipSmsReasonId(id);
    fragmentBulkArray.setSkipSmsReasonName(reason);
    fragmentBulkArray.getConsignments().get(0).setScdTaken(scdTaken);
    fragmentBulkArray.getConsignments().get(0).setOtp(otp);
  }


}
