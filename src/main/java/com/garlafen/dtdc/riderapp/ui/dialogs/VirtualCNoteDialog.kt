/*
 * A dialog that lets the rider choose a service type and then requests a virtual number for the
 * first bulk-pickup task. It fills a hint spinner from a JSON array stored in shared preferences,
 * and the customer type decides which stored list is used. The OK button starts a Retrofit call
 * whose result comes back as an EventBus event. The event is matched by the tag
 * "GET_VIRTUAL_NUMBER_TAG", and on success the reference number goes to the target fragment. The
 * fragment subscribes in onViewCreated and unsubscribes in onDestroyView, so events arrive only
 * while its view exists.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.interfaces.AddVirtualNumberListener
import com.garlafen.dtdc.riderapp.mainlanding.ui.viewmodel.MainLandingViewModel
import com.garlafen.dtdc.riderapp.models.BookingTask
import com.garlafen.dtdc.riderapp.models.GetVirtualNumberResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.showToast
import com.garlafen.dtdc.riderapp.utils.widget.HintAdapter
import com.garlafen.dtdc.riderapp.utils.widget.HintSpinner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VirtualCNoteDialog : DialogFragment() {

    /**
     * The view model belongs to the host activity, so the bulk pickup read here is the one the
     * activity already holds.
     */
    private val mainLandingViewModel: MainLandingViewModel by activityViewModel()

    private var bookingTask: BookingTask? = null

    /**
     * Stays null until the user picks a spinner item, and the OK button does nothing while it is
     * null or empty.
     */
    private var selectedService: String? = null

    @BindView(R.id.spinner_dialog_service_type)
    lateinit var spinnerServiceType: Spinner

    @BindView(R.id.ll_dialog_booking_service_type)
    lateinit var llBookingServiceType: LinearLayout

    @BindView(R.id.dialog_cancel_btn)
    lateinit var btnCancel: Button

    @BindView(R.id.dialog_ok_btn)
    lateinit var btnOk: Button

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_virtual_c_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before initializeSpinner, which reads the lateinit spinnerServiceType
        // and would throw if it were unbound.
        this.unbinder = ButterKnife.bind(this, view)
        // EventBus throws when a subscriber registers twice, so the check lets the view be created
        // again without a crash.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // Only the first booking task of the bulk pickup is used, and it is null when there is no
        // bulk pickup array or no task list, or the task list is empty.
        bookingTask = if (mainLandingViewModel.bulkPickupArray == null || mainLandingViewModel.bulkPickupArray!!.bookingTasks == null) null else mainLandingViewModel.bulkPickupArray!!.bookingTasks!!.firstOrNull()

        initializeSpinner()
    }

    /**
     * Builds a full-width dialog with no title that cannot be dismissed by tapping outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(layout)
        if (dialog.window != null) {
            // The insets are in pixels and give a 40 px transparent margin on the left, top and
            // right, with none at the bottom.
            val back = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0)
            dialog.window!!.setBackgroundDrawable(back)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    private fun initializeSpinner() {

        val customerType = bookingTask?.customerType

        // A null customer type makes equals false, so only "B2C" in any letter case uses the B2C
        // list, and everything else, null included, uses the domestic list.
        val serviceTypesMap = if(customerType.equals("B2C", ignoreCase = true))
            (RiderUtils.getSharedPrefs(context).getString("VIRTUAL_CNOTE_SERVICE_TYPES_B2C", "") ?: "")
        else
            (RiderUtils.getSharedPrefs(context).getString("VIRTUAL_CNOTE_SERVICE_TYPES_DOMESTIC", "") ?: "")

        if (serviceTypesMap.isNotEmpty()) {
            // The stored string must be a valid JSON array, and JSONArray throws JSONException if
            // it is not.
            val valueArrayList = RiderUtils.convertObjectToRegexList(JSONArray(serviceTypesMap))
            val serviceType = mutableListOf<String>()
            for (i in 0 until valueArrayList.size) {
                serviceType.add(valueArrayList[i])
            }
            val hint = getString(R.string.spinner_hint_service_type)
            val adapter = HintAdapter(activity, hint, serviceType)
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)

            // The listener stores the picked entry by its index in serviceType, and that value is
            // later sent as the service in the request.
            val hintSpinner = HintSpinner(
                    spinnerServiceType, adapter
            ) { position, itemAtPosition -> selectedService = serviceType[position] }

            hintSpinner.init()
        } else {
            // With no stored list the dialog closes at once and only a toast explains why.
            dismiss()
            context.showToast("No Service Type Present")
        }
    }

    override fun onDestroyView() {
        // Unbinding and unregistering happen before super, so no event handler runs against views
        // that have been released.
        unbinder.unbind()
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    @OnClick(R.id.dialog_cancel_btn, R.id.dialog_ok_btn)
    fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_cancel_btn -> dismiss()
            R.id.dialog_ok_btn -> {
                // A missing hub code is sent as an empty string.
                val hubCode = RiderUtils.getSharedPrefs(context).getString("HUB_CODE", "")

                if(!selectedService.isNullOrEmpty()) {
                    // The customer id comes from the first booking task and is null when there is
                    // none, and the ISCODFOD flag defaults to false.
                    val virtualNumberCall = RiderApplication.riderService.getVirtualNumber(
                        HeaderGenerator.createHeaderMap(context),
                        selectedService,
                        bookingTask?.customer_id,
                        hubCode,
                        RiderUtils.getSharedPrefs(activity).getBoolean("ISCODFOD", false)
                    )

                    // The loader shown here is removed by whichever event handler receives this
                    // tag.
                    RetrofitNetworkCalls.makeRetrofitCall(context, virtualNumberCall, "GET_VIRTUAL_NUMBER_TAG", null, null)
                    RiderUtils.showLoader(context)
                }
            }
        }
    }

    /**
     * Every subscriber gets every success event, so the tag check keeps other calls' results out,
     * and a null tag throws at the !!.
     */
    @Subscribe
    fun onRetrofitSuccessEvent(successEvent: RetrofitSuccessEvent) {
        val response = successEvent.response
        val tag = successEvent.tag!!

        if (tag.equals("GET_VIRTUAL_NUMBER_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            // The target fragment must be set and must implement AddVirtualNumberListener, because
            // the cast on the next line depends on it.
            val virtualNumberResponse = response.body() as GetVirtualNumberResponse
            (targetFragment as AddVirtualNumberListener).onVirtualNumberAdded(virtualNumberResponse.referenceNumber, selectedService)
            dismiss()
        }
    }

    /**
     * On failure the loader is removed, the API error message is shown, and the dialog closes
     * without telling the target fragment.
     */
    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        val apiError = errorEvent.apiError
        if (errorEvent.tag.equals("GET_VIRTUAL_NUMBER_TAG", ignoreCase = true)) {
            RiderUtils.removeLoader(context)
            context.showToast(apiError.message)
            dismiss()
        }
    }

    companion object {
        /**
         * Takes no arguments, so the caller sets the target fragment that later receives the
         * virtual number.
         */
        fun newInstance(): VirtualCNoteDialog {

            return VirtualCNoteDialog()
        }
    }
}
