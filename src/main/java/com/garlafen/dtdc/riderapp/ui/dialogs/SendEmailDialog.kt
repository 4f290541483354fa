/*
 * Collects an email address and asks the server to mail transactions for a chosen time period. The
 * period label arrives through the arguments and is looked up in a map, built from a string array,
 * that turns each label into a number of days back. sendMail computes start and end times in
 * seconds and fires the request through RetrofitNetworkCalls. The result comes back as an EventBus
 * event, so the dialog registers in onCreateView and unregisters in onDestroyView. The handlers
 * react only to events carrying this dialog's tag: on success they close the loader and dismiss,
 * and on failure they show the error message.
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
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.DialogSendEmailBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.SendEmailRequestBody
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SendEmailDialog : DialogFragment() {

    companion object {
        val TAG: String = SendEmailDialog::class.java.simpleName
        private const val SEND_EMAIL_TAG = "SEND_EMAIL_TAG"
        private const val SELECTED_TIME_PERIOD_TAG = "SELECTED_TIME_PERIOD_TAG"

        fun newInstance(selectedTimePeriod: String): SendEmailDialog {
            val sendEmailDialog = SendEmailDialog()
            val args = Bundle()
            args.putString(SELECTED_TIME_PERIOD_TAG, selectedTimePeriod)
            sendEmailDialog.arguments = args
            return sendEmailDialog
        }
    }

    private lateinit var binding: DialogSendEmailBinding
    private lateinit var timePeriods: Array<String>
    /**
     * The keys are the labels from R.array.time_periods, and the values are the number of days to
     * go back from now.
     */
    private val timePeriodsMap: HashMap<String, Int> = HashMap()
    private var selectedTimePeriod: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The isRegistered check avoids registering twice when the view is recreated, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        binding = DialogSendEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(context)
        layout.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        val margin = 40
        // This keeps 40 pixels of transparent space at the left, top and right of the window and
        // none at the bottom.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), margin, margin, margin, 0)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        timePeriods = resources.getStringArray(R.array.time_periods)
        initMap()

        if (arguments != null) {
            // A missing key leaves the period blank, and sendMail then shows a toast instead of
            // sending.
            selectedTimePeriod = requireArguments().getString(SELECTED_TIME_PERIOD_TAG, "")
        }

        with(binding) {
            btnSend.setOnClickListener {
                if (etEmailId.text.toString().isNotBlank()) {
                    sendMail()
                } else {
                    Toast.makeText(context, "Please enter an Email ID", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initMap() {
        // The array needs at least five entries; its labels map in order to 1, 7, 14, 30 and 60
        // days. If two labels are equal, only the last value is kept.
        timePeriodsMap[timePeriods[0]] = 1
        timePeriodsMap[timePeriods[1]] = 7
        timePeriodsMap[timePeriods[2]] = 14
        timePeriodsMap[timePeriods[3]] = 30
        timePeriodsMap[timePeriods[4]] = 60
    }

    private fun sendMail() {
        if (selectedTimePeriod.isBlank()) {
            Toast.makeText(activity, "Select a Time Period", Toast.LENGTH_SHORT).show()
            return
        }

        // This is divided by 1000 in the same way getStartDate turns milliseconds into seconds.
        val endDate: Long = RiderUtils.getCurrentTimestampLong() / 1000
        val finalEndDate: Long

        // Choosing the fifth label moves the end back 30 days, so with its value of 60 the window
        // runs from 60 days ago to 30 days ago; every other label ends now.
        finalEndDate = if (selectedTimePeriod.equals(timePeriods[4], ignoreCase = true)) {
            getStartDate(30)
        } else {
            endDate
        }

        val timeDiff = timePeriodsMap[selectedTimePeriod]
        // A label that is not in the map gives 0 days, so the start equals the current time.
        val startDate = getStartDate(timeDiff ?: 0)

        val email = binding.etEmailId.text.toString()

        RiderUtils.showLoader(activity)
        // Nothing is returned here; the outcome arrives later as a RetrofitSuccessEvent or
        // RetrofitErrorEvent carrying SEND_EMAIL_TAG.
        RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService.sendEmailForTransactions(
            HeaderGenerator.createHeaderMap(activity),
            SendEmailRequestBody(startDate, finalEndDate, listOf(email))
        ), SEND_EMAIL_TAG, null, null)
    }

    private fun getStartDate(timeDiff: Int): Long {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -timeDiff)
        // Calendar works in local time, and dividing its milliseconds by 1000 gives seconds to
        // match the end date; for example, getStartDate(7) is now minus seven days, in seconds.
        return cal.timeInMillis / 1000
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        // The tag check limits handling to the request sent from sendMail.
        if (successEvent.tag == SEND_EMAIL_TAG) {
            RiderUtils.removeLoader(activity)
            Toast.makeText(activity, "Email sent", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        if (errorEvent.tag == SEND_EMAIL_TAG) {
            RiderUtils.removeLoader(activity)
            // The loader is removed but the dialog stays open, so the user can try again.
            Toast.makeText(activity, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
        }
    }
}
