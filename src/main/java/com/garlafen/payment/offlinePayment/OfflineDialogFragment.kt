/*
 * Collects offline payment details for one reference in a bottom sheet. It builds a
 * TransactionRequest from its arguments and lists the inputs configured for the reference id,
 * recording each value into inputsMetadata under the input's Id. The collect button reports a
 * TransactionResponse to the payment callback and finishes the host activity. Text inputs are
 * stored on every change, while image inputs launch the camera into a FileProvider URI whose
 * string is stored once the camera returns OK. The camera flow shares placeHolderLayout,
 * cameraView, currentImageKey and currentFileUri between launch and result, so it serves the most
 * recently tapped image input.
 */
package com.garlafen.payment.offlinePayment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlafen.payment.BR
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.config.PaymentInput
import com.garlafen.payment.config.PaymentInputType
import com.garlafen.payment.config.toPaymentInputType
import com.garlafen.payment.databinding.FragmentItemListDialogListDialogBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import io.garlafen.mobile_library_baseutils.common.base.recycleViewAdapter.GeneralAdapter
import io.garlafen.mobile_library_baseutils.common.util.displayImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Argument keys written by newInstance and read back in onCreate, setUpRecycleView and
 * handleDoneButton.
 */
const val ARG_REFERENCE_ID = "REFERENCE_ID"
const val ARG_REFERENCE_NUMBER = "ARG_REFERENCE_NUMBER"
const val ARG_PAYMENT_AMOUNT = "ARG_PAYMENT_AMOUNT"

class OfflineDialogFragment : BottomSheetDialogFragment() {

  private var _binding: FragmentItemListDialogListDialogBinding? = null

  /**
   * Paired with resourceIds and passed together to GeneralAdapter, so each list item uses
   * input_item with BR.item.
   */
  private val variableIds: ArrayList<Int> = arrayListOf(
      BR.item
  )

  private val resourceIds: ArrayList<Int> = arrayListOf(
      R.layout.input_item
  )

  private val adapter = GeneralAdapter(
      variableIds,
      resourceIds,
      PaymentInput.DIFF_CALLBACK
  )

  /**
   * Keyed by PaymentInput Id; text inputs hold their latest text and image inputs hold a content
   * URI string.
   */
  val inputsMetadata = HashMap<String, String>()

  /**
   * Valid only between onCreateView and onDestroyView; it throws outside that window.
   */
  private val binding get() = _binding!!

  private lateinit var transactionRequest: TransactionRequest

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val referenceNumber = arguments?.getString(ARG_REFERENCE_NUMBER)
    // Amount and reference id are required and throw if absent, but referenceNumber may be null.
    val amount = arguments?.getString(ARG_PAYMENT_AMOUNT)!!
    val referenceId = arguments?.getString(ARG_REFERENCE_ID)!!
    transactionRequest = TransactionRequest(referenceId, referenceNumber, amount)
  }

  companion object {

    fun newInstance(
        referenceId: String,
        referenceNumber: String,
        paymentAmount: String
    ): OfflineDialogFragment {
      val fragment = OfflineDialogFragment()
      val args = Bundle().apply {
        putString(ARG_REFERENCE_ID, referenceId)
        putString(ARG_REFERENCE_NUMBER, referenceNumber)
        putString(ARG_PAYMENT_AMOUNT, paymentAmount)
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentItemListDialogListDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.adapter = adapter
    // transactionRequest is already set because onCreate runs before onViewCreated.
    binding.setVariable(BR.transactionInfo, transactionRequest)
    binding.executePendingBindings()
    setUpRecycleView()
    setUpCustomBinding()
    handleDoneButton()
  }

  private fun setUpRecycleView() {
    // inputs come from the payment config of this reference id
    arguments?.getString(ARG_REFERENCE_ID)?.let {
      // If no config matches the reference id, null is submitted and no inputs are listed.
      adapter.submitList(PaymentConfigManager.getPaymentByReferenceId(it)?.paymentInput)
    }
  }

  private fun setUpCustomBinding() {
    // Runs for each bound item and chooses behaviour from its input type.
    adapter.setCustomBindingsIndexed { paymentInput, bindView, _ ->
      when (paymentInput.inputType.toPaymentInputType()) {
        PaymentInputType.INPUT_TEXT -> {
          val inputField = bindView.root.findViewById<TextView>(R.id.etEnterCashAmount)
          inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
              // Stores the whole current text, so typing "50" first stores "5", then "50".
              inputsMetadata[paymentInput.Id] = s.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
          })
        }

        PaymentInputType.INPUT_IMAGE -> {
          val placeHolderLayout = bindView.root.findViewById<LinearLayout>(R.id.attemptProofPlaceHolder)
          placeHolderLayout.setOnClickListener {
            // Remembered before the camera opens so that onURIGenerated knows which key receives
            // the photo URI.
            currentImageKey = paymentInput.Id
            invokeCamera(
                placeHolderLayout,
                bindView.root.findViewById(R.id.attemptProof)
            )
          }
        }
        else -> {}
      }
    }
  }

  private fun handleDoneButton() {
    binding.collectBtn.setOnClickListener {
      // Sends the raw argument strings plus the collected metadata, not the transactionRequest
      // object.
      PaymentManager.paymentModuleCallback.onPaymentSuccess(
          TransactionResponse(
              arguments?.getString(ARG_REFERENCE_ID),
              arguments?.getString(ARG_REFERENCE_NUMBER), arguments?.getString(ARG_PAYMENT_AMOUNT), inputsMetadata
          )
      )
      // Finishing the activity also closes this sheet.
      requireActivity().setResult(Activity.RESULT_OK)
      requireActivity().finish()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view reference; the binding getter throws from here on.
    _binding = null
  }

  /**
   * Camera state set by invokeCamera and takePhoto and consumed in onActivityResult.
   */
  private var placeHolderLayout: LinearLayout? = null
  private var cameraView: ImageView? = null
  private var currentImageKey: String? = null
  private var currentFileUri: Uri? = null

  private fun invokeCamera(placeHolderLayout: LinearLayout, cameraView: ImageView) {
    this.placeHolderLayout = placeHolderLayout
    this.cameraView = cameraView
    takePhoto()
  }

  private fun takePhoto() {
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // If no app can capture images, tapping does nothing.
    if (cameraIntent.resolveActivity(requireActivity().packageManager) != null) {
      // Create the File where the photo should go
      val photoURI = createJPEGFile()
      // If file creation failed, the camera is not launched.
      if (photoURI != null) {
        currentFileUri = photoURI
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
      }
    }
  }

  private fun createJPEGFile(): Uri? {
    return try {
      val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
      val storageDir: File = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
      // The name is "JPEG_" plus the timestamp, with createTempFile adding generated characters to
      // keep it unique.
      val image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpeg", storageDir)
      // The authority is the package name plus ".fileprovider"; any exception here makes the
      // method return null.
      FileProvider.getUriForFile(requireActivity(), "${activity?.packageName}.fileprovider", image)
    }catch (e: Exception){
      null
    }

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The intent data is ignored because the photo was written to the EXTRA_OUTPUT URI saved in
    // currentFileUri.
    if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      if (currentFileUri != null) {
        onURIGenerated(currentFileUri!!)
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  private fun onURIGenerated(uri: Uri){
    // Defers the view changes until the fragment is resumed after returning from the camera.
    lifecycleScope.launchWhenResumed {
      // Hides the tapped placeholder and shows its image view instead.
      placeHolderLayout?.visibility = View.GONE
      cameraView?.visibility = View.VISIBLE
      if(currentImageKey != null) {
        inputsMetadata[currentImageKey!!] = uri.toString()
      }
      if (cameraView != null) {
        cameraView!!.displayImage(uri)
      }
    }
  }

}

/**
 * Request code that ties the camera launch to its result in onActivityResult.
 */
const val CAMERA_REQUEST_CODE = 1001
