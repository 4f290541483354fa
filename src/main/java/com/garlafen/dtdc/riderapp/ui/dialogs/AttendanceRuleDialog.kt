/*
 * Shows a message passed in through newInstance in a titleless, full-width dialog with an OK
 * button that dismisses it. The message travels in the fragment arguments under MESSAGE_KEY, is
 * read in onCreate, and is put into the ButterKnife-bound views in onViewCreated. The companion
 * flag isAlive is set to true when the dialog is built and back to false in onDestroy, giving a
 * process-wide marker of whether an instance exists.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity

class AttendanceRuleDialog : DialogFragment() {

    companion object AttendanceDialog {
        var isAlive: Boolean = false
        /**
         * Keeping the message in arguments rather than in a field lets it survive fragment
         * recreation, since the framework restores arguments.
         */
        fun newInstance(message: String): AttendanceRuleDialog {
            val f = AttendanceRuleDialog()
            val args = Bundle()
            args.putString("MESSAGE_KEY", message)
            f.arguments = args
            return f
        }
    }
    @BindView(R.id.attendance_alert_msg)
    lateinit var alertMessage: TextView

    @BindView(R.id.attendance_alert_ok)
    lateinit var alertOkButton: Button

    private lateinit var activity: RiderActivity
    private lateinit var application: RiderApplication
    private lateinit var message: String
    private lateinit var unbinder: Unbinder

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onCreateDialog builds the Dialog from activity, so this dialog must be hosted by a
        // RiderActivity; with any other host the lateinit field stays unset.
        if (context is RiderActivity) {
            activity = context
            application = activity.application as RiderApplication
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty message instead of null.
        message = arguments?.getString("MESSAGE_KEY") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_attendance_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unbinder = ButterKnife.bind(this, view)

        alertMessage.text = message

        alertOkButton.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isAlive = true
        // The empty RelativeLayout is only a placeholder; DialogFragment later sets the view
        // returned by onCreateView as the dialog content.
        val view = RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        if (dialog.window != null) {
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            // A transparent background inset 40 px on the left, top and right and 0 at the bottom
            // keeps the full-width window off the screen edges.
            val inset = InsetDrawable(colorDrawable, 40, 40, 40, 0)
            dialog.window!!.setBackgroundDrawable(inset)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Taps outside do not close the dialog; only the OK button or the back key dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        isAlive = false
    }
}
