/*
 * Shows a selectable list of payment methods for one transaction and sends the chosen method to
 * its next step. The transaction request is built from the fragment arguments in onCreate, before
 * any view exists, and stored on the view model. The view then binds that request, submits the
 * view model's whitelisted list to a data-binding adapter, and wires row and radio taps to a
 * single-selection toggle. Continue either opens a step directly (a cash dialog or the wallet
 * method) or asks the view model to create a payment. The state flow then reports the created
 * payment to PaymentManager's callback and navigates to the SMS or QR screen, or shows a failure
 * or loading state.
 */
package com.garlafen.payment.paymentlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.garlafen.payment.BR
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.databinding.FragmentPaymentListBinding
import com.garlafen.payment.offlinePayment.OfflineDialogFragment
import com.garlafen.payment.paymentlist.model.PaymentItem
import com.garlafen.payment.paymentlist.model.PaymentType
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import io.garlafen.mobile_library_baseutils.common.base.showSnackBarMessage
import io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentListFragment : Fragment() {

    lateinit var binding: FragmentPaymentListBinding
    private val layoutIds = arrayListOf(R.layout.payment_item)
    private val variableIds = arrayListOf(BR.item)
    /**
     * Each row is inflated from payment_item, with its PaymentItem bound to the item variable.
     */
    val adapter: GeneralAdapter<PaymentItem> = GeneralAdapter(
        variableIds = variableIds,
        layoutIds = layoutIds,
        diffUtilCallBack = PaymentItem.DIFF_CALLBACK
    )
    private val viewModel: PaymentListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads viewModel.transactionRequest. The `!!` calls throw
        // if the arguments lack transactionReferenceId or transactionAmount.
        setTransactionRequestData()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPaymentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.adapter = adapter
        // executePendingBindings applies the transaction binding at once, instead of waiting for
        // the next frame.
        binding.setVariable(BR.transactionData, viewModel.transactionRequest)
        binding.executePendingBindings()
        setUpPaymentList()
        onClickPaymentButton()
        observeAdapterClickListener()
        observePaymentEvent()
    }

    private fun observeAdapterClickListener() {
        // The radio button and the whole row both call updateListState with the adapter position,
        // so either tap toggles the selection the same way.
        adapter.setCustomBindingsIndexed { data, bindView, position ->
            val radioButton = bindView.root.findViewById<RadioButton>(R.id.checkbox)
            radioButton.apply {
                setOnClickListener {
                    updateListState(position)
                }
            }
        }

        this.adapter.setClickListenerIndexed { _, _, position ->
            updateListState(position)
        }
    }

    private fun onClickPaymentButton() {
        binding.buttonContinue.setOnClickListener {
            // Returns null when no item is selected, and then the tap does nothing. SMS_LINK and
            // QR only start payment creation here; navigation follows in observePaymentEvent. Any
            // other type is ignored.
            val selectedObject = viewModel.getSelectedPayment(adapter.dataList)
            selectedObject?.let {
                val selectedReferenceId = it.referenceId
                when(it.paymentType){
                    PaymentType.DTDC_WALLET -> { moveToDTDCWalletScreen(selectedReferenceId) }
                    PaymentType.CASH -> moveToOfflinePaymentScreen(selectedReferenceId)
                    PaymentType.SMS_LINK, PaymentType.QR ->{
                        viewModel.createPayment(selectedReferenceId)
                    }
                    else ->{}
                }
            }
        }
    }

    fun moveToQRCodeScreen(selectedReferenceId: String, paymentStatusResponse: PaymentStatusResponse) {
        // Writes into this fragment's own arguments bundle and passes that same bundle on. The
        // destination therefore gets the original transaction arguments, with
        // transactionReferenceId replaced by the selected reference and the response added as Gson
        // JSON.
        requireArguments().putString("transactionReferenceId", selectedReferenceId)
        requireArguments().putString("paymentResponse", Gson().toJson(paymentStatusResponse))
        findNavController().navigate(
            R.id.action_PaymentListFragment_to_QRCodeFragment, requireArguments()
        )
    }

    fun moveToSMSLinkScreen(selectedReferenceId: String, paymentStatusResponse: PaymentStatusResponse) {
        requireArguments().putString("transactionReferenceId", selectedReferenceId)
        requireArguments().putString("paymentResponse", Gson().toJson(paymentStatusResponse))
        findNavController().navigate(
            R.id.action_PaymentListFragment_to_SMSPaymentFragment,
            requireArguments()
        )
    }

    private fun moveToOfflinePaymentScreen(selectedReferenceId: String) {
        // A missing reference number or amount is passed to the dialog as an empty string.
        val referenceNumber = viewModel.transactionRequest?.referenceNumber ?: ""
        val amount = viewModel.transactionRequest?.amount ?: ""
        val dialog = OfflineDialogFragment.newInstance(selectedReferenceId, referenceNumber, amount)
        dialog.show(parentFragmentManager, "OfflineDialogFragment")

    }

    private fun updateListState(position: Int) {
        // The button is shown on every tap, even one that clears the selection.
        binding.buttonContinue.visibility = View.VISIBLE
        selectedThePaymentMethod(position)
    }

    private fun setUpPaymentList() {
        adapter.submitList(viewModel.paymentWhiteListedList)
    }

    private fun selectedThePaymentMethod(position: Int) {
        val items = viewModel.paymentWhiteListedList
        // Toggles the tapped item and clears all others, reading its previous state from the
        // adapter's list. With item 1 selected, tapping 1 leaves nothing selected, while tapping 2
        // selects 2 and clears 1.
        items?.forEachIndexed { index, paymentItem ->
            if (index == position) {
                paymentItem.isSelected = adapter.dataList?.getOrNull(index)?.isSelected != true
            } else {
                paymentItem.isSelected = false
            }
        }

        adapter.submitList(items)
    }

    private fun setTransactionRequestData() {
        viewModel.transactionRequest = TransactionRequest(
            requireArguments().getString("transactionReferenceId")!!,
            requireArguments().getString("transactionReference"),
            requireArguments().getString("transactionAmount")!!
        )
    }

    private fun observePaymentEvent() {
        // Collection follows the view lifecycle while resumed. collectLatest cancels the handling
        // of a state when a newer state arrives.
        viewLifecycleOwner.observeOnResume {
            viewModel.viewState.collectLatest { state ->
                if (state is PaymentListState.paymentGenerated) {
                    // The selection is read again when the state arrives. If it was cleared in the
                    // meantime, the generated payment is neither reported nor navigated to.
                    val selectedObject = viewModel.getSelectedPayment(adapter.dataList)
                    selectedObject?.let {
                        val selectedReferenceId = it.referenceId
                        // The reference number and amount come straight from the arguments. The
                        // callback is told about the payment before any navigation happens.
                        val transactionResponse = TransactionResponse(referenceId = selectedReferenceId, referenceNumber = requireArguments().getString("transactionReference"), amount =  requireArguments().getString("transactionAmount"), response = state.paymentStatusResponse)
                        PaymentManager.paymentModuleCallback.onPaymentCreated(transactionResponse)
                        when(it.paymentType){
                            PaymentType.SMS_LINK -> moveToSMSLinkScreen(selectedReferenceId, state.paymentStatusResponse)
                            PaymentType.QR -> moveToQRCodeScreen(selectedReferenceId, state.paymentStatusResponse)
                            PaymentType.DTDC_WALLET -> moveToDTDCWalletScreen(selectedReferenceId)
                            else -> Unit
                        }
                    }
                } else if (state is PaymentListState.paymentFailure) {
                    val message = getString(R.string.payment_not_generated_resource)
                    message.showSnackBarMessage(binding.root, 2000)
                } else if (state is PaymentListState.paymentLoader) {
                    // While loading, the progress bar shows, and the button ignores clicks and
                    // reads "please wait". When loading ends, both are restored.
                    binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    binding.buttonContinue.isClickable = !state.isLoading
                    if (state.isLoading) {
                        binding.buttonContinue.text = getString(R.string.please_wait)
                    } else {
                        binding.buttonContinue.text = getString(R.string.continue_btn)
                    }
                }
            }
        }
    }

    fun moveToDTDCWalletScreen(selectedReferenceId: String) {

    }
}
