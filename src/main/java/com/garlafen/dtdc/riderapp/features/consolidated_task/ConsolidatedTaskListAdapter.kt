/*
 * Shows rider tasks in a RecyclerView and turns row taps into ConsolidatedTaskItemAction events
 * for the host's callback. Each holder wires its click listeners once, and bindData refreshes the
 * bound TaskData and every visibility toggle whenever the row is reused. Eligibility is checked
 * against the adapter's currentList both when binding, to show an ineligible badge, and again on
 * tap, where a frozen delivery sequence can also block the tap. Display toggles come from
 * RiderUtils flags and the SharedPreferences passed in.
 */
package com.garlafen.dtdc.riderapp.features.consolidated_task

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ItemConsolidatedTaskBinding
import com.garlafen.dtdc.riderapp.features.frozenSequence.FrozenSequenceUseCase
import com.garlafen.dtdc.riderapp.models.consolidated_task.TaskData
import com.garlafen.dtdc.riderapp.utils.isExchangeDeliveryInEligible
import com.garlafen.dtdc.riderapp.utils.isFailureTask
import com.garlafen.dtdc.riderapp.utils.isPreviousTaskIsDone
import com.garlafen.dtdc.riderapp.utils.isSuccessTask
import com.garlafen.dtdc.riderapp.utils.isTaskEligible
import com.garlafen.dtdc.riderapp.utils.showToast
import com.garlafen.dtdc.riderapp.utils.getPrintableAddress
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.baseTaskType
import com.garlafen.dtdc.riderapp.utils.formattedTimeSlot
import com.garlafen.dtdc.riderapp.utils.referenceNumber
import com.garlafen.dtdc.riderapp.utils.serviceTypeId
import com.garlafen.dtdc.riderapp.utils.simulatedEta
import com.garlafen.dtdc.riderapp.utils.taskTypeTag
import com.garlafen.dtdc.riderapp.utils.isValidForReAttempt
import com.garlafen.dtdc.riderapp.utils.typeOfDelivery
import com.garlafen.dtdc.riderapp.utils.setOnclickListenerWithDebounce
import com.garlafen.dtdc.riderapp.utils.setTextOrGone
import com.garlafen.dtdc.riderapp.utils.toggleVisibleGone

/**
 * Rows are diffed with ConsolidatedTaskDiffCallback when new lists are submitted; if
 * actionCallback is null, taps do nothing and show no toast.
 */
class ConsolidatedTaskListAdapter(
    private val localPrefs: SharedPreferences,
    private val actionCallback: ((ConsolidatedTaskItemAction) -> Unit)? = null
) :
    ListAdapter<TaskData, ConsolidatedTaskListAdapter.ConsolidatedTaskViewHolder>(
        ConsolidatedTaskDiffCallback()
    ) {

    /**
     * Being inner, the holder can read the adapter's currentList for its eligibility checks.
     */
    inner class ConsolidatedTaskViewHolder(
        val binding: ItemConsolidatedTaskBinding,
        private val actionCallback: ((ConsolidatedTaskItemAction) -> Unit)?
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced on every bind; listeners set once in init read it at tap time, so they act on
         * the task the row currently shows.
         */
        private lateinit var item: TaskData

        init {
            // A tap forwards ItemClick only when the task passes eligibility and, with the
            // sequence flag on, the frozen-sequence rule; otherwise the rider sees at most one
            // toast.
            binding.root.setOnClickListener {
                actionCallback?.let {
                    var isEligible = item.isTaskEligible(currentList) && !item.isExchangeDeliveryInEligible()
                    if (!isEligible) {
                        itemView.context.showToast(itemView.context.getString(R.string.task_ineligible_message))
                    }
                    // Pending tasks must follow the frozen delivery sequence
                    if (RiderUtils.isEnableFollowDeliveriesSequence()) {
                        // Only pending tasks are checked: a successful or failed task, or one
                        // whose previous task is done, passes through.
                        if (!item.isSuccessTask()
                            && !item.isFailureTask()
                            && !item.isPreviousTaskIsDone()
                        ) {
                            val context = itemView.context
                            // The sequence toast appears only if an entry exists at
                            // previousTaskIndex and no ineligible toast was already shown, but the
                            // tap is blocked either way.
                            FrozenSequenceUseCase.frozenSequenceList?.get(item.previousTaskIndex)
                                ?.let {
                                    if (isEligible) {
                                        context.showToast(context.getString(R.string.task_ineligible_message_sequence))
                                    }
                                }
                            isEligible = false
                        }
                    }
                    // adapterPosition may be RecyclerView.NO_POSITION (-1) when the holder has no
                    // current adapter position.
                    if (isEligible) actionCallback.invoke(
                        ConsolidatedTaskItemAction.ItemClick(
                            item,
                            adapterPosition
                        )
                    )
                }
            }

            // Only the WhatsApp button uses the debounced listener; the others fire on every
            // click.
            binding.btnWhatsApp.setOnclickListenerWithDebounce {
                actionCallback?.invoke(ConsolidatedTaskItemAction.WhatsApp(item))
            }

            binding.btnCall.setOnClickListener {
                actionCallback?.invoke(ConsolidatedTaskItemAction.Call(item))
            }

            binding.btnNavigate.setOnClickListener {
                actionCallback?.invoke(ConsolidatedTaskItemAction.Navigate(item.location))
            }

            // The re-attempt link dispatches the same Call action as the call button.
            binding.tvReAttempt.setOnClickListener {
                actionCallback?.invoke(ConsolidatedTaskItemAction.Call(item))
            }
        }

        fun bindData(item: TaskData) {
            this.item = item

            val baseTaskType = item.baseTaskType
            val taskTypeTag = item.taskTypeTag
            // The when has no else branch, so it compiles only while PICKUP and DELIVERY cover
            // every BaseTaskTypeTag value.
            val typeTagColor = when (baseTaskType) {
                BaseTaskTypeTag.PICKUP -> {
                    binding.root.context.resources.getColor(R.color.color_pickup_tag)
                }

                BaseTaskTypeTag.DELIVERY -> {
                    binding.root.context.resources.getColor(R.color.color_delivery_tag)
                }
            }

            // The COD badge shows only for deliveries whose first consignment has isCod true; null
            // or empty consignments hide it.
            val isVisible = baseTaskType == BaseTaskTypeTag.DELIVERY &&
                    item.consignments?.firstOrNull()?.isCod == true
            binding.txtIsCod.toggleVisibleGone(isVisible)

            binding.txtTaskType.setBackgroundColor(typeTagColor)
            binding.txtTaskType.text = baseTaskType.tag

            binding.txtExchangeCn.toggleVisibleGone(item.isExchange)
            // Gives FCN or RCN; any other type leaves the text empty while visibility still
            // follows isExchange.
            val yellowtag = when (taskTypeTag) {
                TaskTypeTag.SINGLE_CONSIGNMENT_PICKUP -> "FCN"
                TaskTypeTag.DELIVERY -> "RCN"
                else -> ""
            }
            binding.txtExchangeCn.text = yellowtag

            binding.txtReferenceNumber.text = "${item.referenceNumber}"
            binding.txtTimeSlot.setTextOrGone(item.formattedTimeSlot)
            binding.txtCustomerName.text = item.location?.name.orEmpty()
            binding.txtServiceType.setTextOrGone(item.serviceTypeId)
            binding.txtAddress.text = "${item.location.getPrintableAddress(false)}"

            // Same test as the tap handler minus the frozen-sequence rule, so a row can look
            // eligible yet refuse a tap.
            val isIneligible = item.isExchangeDeliveryInEligible() || !item.isTaskEligible(currentList)
            binding.tvTaskIneligible.toggleVisibleGone(isIneligible)

            // The action button group shows only for status created or arrived, compared ignoring
            // case, so "ARRIVED" also matches.
            val showButtons = item.taskStatus.equals(TaskStatus.CREATED.status,ignoreCase = true) ||
                    item.taskStatus.equals(TaskStatus.ARRIVED.status,ignoreCase = true)
            binding.groupActionButtons.toggleVisibleGone(showButtons)

            // Falls back to the text "0" when there are no consignments or the first has no count.
            val reAttempts = item.consignments?.firstOrNull()?.reAttemptCount ?: "0"
            binding.tvNoOfAttemptsCount.text = reAttempts

            val isReAttemptPickupAndDelivery = RiderUtils.isReAttemptPickupAndDeliveryTask()
            // Both are reset to gone first because holders are recycled; without this a previous
            // row's re-attempt views would carry over.
            binding.tvReAttempt.toggleVisibleGone(false)
            binding.llNoOfAttempts.toggleVisibleGone(isVisible = false)
            // Visible only with the re-attempt flag on and a failed task; the link also needs
            // isValidForReAttempt.
            if (isReAttemptPickupAndDelivery) {
                if (item.isFailureTask()) {
                    binding.tvReAttempt.toggleVisibleGone(item.isValidForReAttempt())
                    binding.llNoOfAttempts.toggleVisibleGone(isVisible = true)
                }
            }

            // Read on each bind, so a changed preference takes effect when rows are rebound.
            val showWhatsAppButton = localPrefs.getBoolean("show_whatsapp_icon", false)
            binding.btnWhatsApp.toggleVisibleGone(showWhatsAppButton)

            // Reset for recycled rows; stays gone when the flag is off or the ETA is null or
            // blank, else shows e.g. "ETA: 10:30".
            binding.tvSimulatedETA.visibility = View.GONE
            if (RiderUtils.isShowSimulatedEta()) {
                val eta = item.simulatedEta
                if (!eta.isNullOrBlank()) {
                    binding.tvSimulatedETA.setTextOrGone("ETA: $eta")
                }
            }
            if (baseTaskType == BaseTaskTypeTag.DELIVERY && RiderUtils.isEnableTaskAddressTag()) {
                // Uppercased so a value like "home_delivery" matches; unrecognised values hide the
                // tag.
                val rawTypeOfDelivery = item.typeOfDelivery.uppercase()
                val context = binding.root.context
                when (rawTypeOfDelivery) {
                    "HOME_DELIVERY" -> {
                        binding.txtTypeOfDelivery.setText(R.string.home_address_type_of_delivery)
                        binding.txtTypeOfDelivery.setBackgroundColor(
                            RiderUtils.getColor(
                                context,
                                R.color.green_address_type_tag
                            )
                        )
                        binding.txtTypeOfDelivery.visibility = View.VISIBLE
                    }

                    "OFFICE_DELIVERY" -> {
                        binding.txtTypeOfDelivery.setText(R.string.office_address_type_of_delivery)
                        binding.txtTypeOfDelivery.setBackgroundColor(
                            RiderUtils.getColor(
                                context,
                                R.color.purple_address_type_tag
                            )
                        )
                        binding.txtTypeOfDelivery.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.txtTypeOfDelivery.visibility = View.GONE
                    }
                }
            } else {
                // Pickups or a disabled flag hide the tag so a recycled row does not keep an old
                // label.
                binding.txtTypeOfDelivery.visibility = View.GONE
            }

        }

    }

    /**
     * Inflated without attaching to parent because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConsolidatedTaskListAdapter.ConsolidatedTaskViewHolder {
        val binding =
            ItemConsolidatedTaskBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ConsolidatedTaskViewHolder(binding, actionCallback)
    }

    override fun onBindViewHolder(
        holder: ConsolidatedTaskListAdapter.ConsolidatedTaskViewHolder,
        position: Int
    ) {
        holder.bindData(getItem(position))
    }

}
