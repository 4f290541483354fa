/*
 * Combines an inflated label, edit text, error text and auto-complete view into one LinearLayout.
 * XML attributes configure it at construction, and setters change it later. The edit text's right
 * compound drawable acts as a button: setOnDrawableRightClickListener tests touch positions
 * against it. Search mode and password mode each install their own icon and action there,
 * replacing the earlier touch listener. In the dropdown setups the edit text stops taking focus
 * and opens the auto-complete list instead, copying the chosen option back into itself and
 * reporting its position to the registered AutoCompleteOptionSelectionListener. The child's own
 * state saving is off, so this layout saves and restores the text and error through SavedState.
 */
package com.garlafen.dtdc.riderapp.utils.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.databinding.ViewTextInputLayoutBinding
import com.garlafen.dtdc.riderapp.utils.hide
import com.garlafen.dtdc.riderapp.utils.show

class BoxedTextInputLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflating with attachToRoot true adds the child views to this layout directly, so every
	 * later method reaches them through this binding.
	 */
	private val mBinding = ViewTextInputLayoutBinding.inflate(
		LayoutInflater.from(context), this, true
	)

	private var mandatory = false
	/**
	 * Stays null until setAutoCompleteOptionsSelectionListener is called; before that, item clicks
	 * only update the text.
	 */
	private var autoCompleteSelectionListener: AutoCompleteOptionSelectionListener? = null

	init {
		isSaveEnabled = true
		setupViews()
		handleCustomStyle(context, attrs)
	}

	private fun setupViews() {
		mBinding.boxedEditText.typeface = Typeface.DEFAULT_BOLD
		// With the child's saving off, onSaveInstanceState below is the single place the text and
		// error are stored, so several of these layouts sharing child ids do not restore into each
		// other.
		mBinding.boxedEditText.isSaveEnabled = false
	}

	/**
	 * Missing attributes fall back to defaults (-1 icon, empty label and hint, plain text input, 0
	 * length and lines, GONE error), and each setter treats its fallback as "leave default".
	 */
	private fun handleCustomStyle(context: Context, attrs: AttributeSet?) {
		val typedArray = context.obtainStyledAttributes(
			attrs, R.styleable.BoxedTextInputLayout, 0, 0
		)
		// -1 is the getResourceId default when no icon attribute is given, so in that case no
		// right drawable is set.
		typedArray.getResourceId(R.styleable.BoxedTextInputLayout_iconRight, -1).let {
			if (it != -1) {
				setIconRight(it)
			}
		}
		// The label must be set before setMandatory, because the red star is appended to whatever
		// text the label already holds.
		setLabel(typedArray.getString(R.styleable.BoxedTextInputLayout_label) ?: "")
		setMandatory(typedArray.getBoolean(R.styleable.BoxedTextInputLayout_mandatory, false))
		setHintText(typedArray.getString(R.styleable.BoxedTextInputLayout_hint) ?: "")

		setInputType(
			typedArray.getInt(
				R.styleable.BoxedTextInputLayout_android_inputType,
				InputType.TYPE_CLASS_TEXT
			)
		)
		setInputType(
			typedArray.getInt(
				R.styleable.BoxedTextInputLayout_android_inputType,
				InputType.TYPE_CLASS_TEXT
			)
		)
		setMaxLength(typedArray.getInt(R.styleable.BoxedTextInputLayout_maxLength, 0))
		setLines(typedArray.getInt(R.styleable.BoxedTextInputLayout_lines, 0))
		setErrorViewVisibility(typedArray.getInt(R.styleable.BoxedTextInputLayout_errorViewVisibility,View.GONE))
		typedArray.recycle()
	}

	/**
	 * 0 keeps a single line with the existing gravity; any other count, e.g. 3, sets that many
	 * lines and replaces the gravity with START.
	 */
	private fun setLines(lines: Int) {
		if (lines == 0) {
			mBinding.boxedEditText.setLines(1)
		} else {
			mBinding.boxedEditText.setLines(lines)
			mBinding.boxedEditText.gravity = Gravity.START
		}
	}

	/**
	 * When true, appends a red "*" after the current label text, so "Name" becomes "Name*" with
	 * only the star coloured; false only stores the flag and leaves any star already shown.
	 */
	fun setMandatory(mandatory: Boolean) {
		this.mandatory = mandatory
		if (this.mandatory) {
			val builder = SpannableStringBuilder()
			builder.append(mBinding.tvBoxedInputLabel.text)

			val start: Int = builder.length
			builder.append("*")
			val end: Int = builder.length
			// SPAN_EXCLUSIVE_EXCLUSIVE limits the colour to the one star character, so text
			// inserted beside it stays uncoloured.
			builder.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

			mBinding.tvBoxedInputLabel.text = builder
		}
	}

	/**
	 * A blank string such as "  " counts as no error: the message is cleared and the error view
	 * hidden.
	 */
	fun setError(error: String) {
		if (error.isBlank()) {
			mBinding.boxedEditTextError.text = ""
			setErrorViewVisibility(View.GONE)
		} else {
			mBinding.boxedEditTextError.text = error
			setErrorViewVisibility(View.VISIBLE)
		}
	}

	fun setHintText(hintText: String) {
		mBinding.boxedEditText.hint = hintText
	}

	/**
	 * Changing inputType can reset the typeface (password types switch it), so bold is reapplied
	 * after every change.
	 */
	fun setInputType(inputType: Int) {
		mBinding.boxedEditText.inputType = inputType
		mBinding.boxedEditText.typeface = Typeface.DEFAULT_BOLD
	}

	/**
	 * 0 means no limit and leaves the existing filters alone; any other value replaces all filters
	 * with a single LengthFilter.
	 */
	fun setMaxLength(maxLength: Int) {
		if (maxLength == 0) {
			return
		}
		val filters = arrayOfNulls<InputFilter>(1)
		filters[0] = LengthFilter(maxLength)
		mBinding.boxedEditText.filters = filters
	}

	fun setIconRight(icon: Int) {
		mBinding.boxedEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
	}

	fun setIconLeftAndRight(leftIcon: Int, rightIcon: Int) {
		mBinding.boxedEditText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, rightIcon, 0)
	}

	/**
	 * An empty label hides the view; a non-empty one replaces all earlier label text, including a
	 * star added by setMandatory.
	 */
	fun setLabel(labelText: String) {
		if (labelText.isEmpty()) {
			mBinding.tvBoxedInputLabel.hide()
		} else {
			mBinding.tvBoxedInputLabel.text = labelText
			mBinding.tvBoxedInputLabel.show()
		}
	}

	fun getText(): String = mBinding.boxedEditText.text.toString()

	/**
	 * An ACTION_UP whose x falls in the rightmost strip as wide as the right drawable
	 * (compoundDrawables index 2) counts as a click and is consumed. For example, on a 300 px
	 * field with a 48 px icon, x >= 252 fires the action. Other touches return false so normal
	 * editing continues, and each call replaces the previous touch listener.
	 */
	fun setOnDrawableRightClickListener(action: () -> Unit) {
		mBinding.boxedEditText.setOnTouchListener { v, event ->
			if (event.action == MotionEvent.ACTION_UP) {
				if (event.x >= mBinding.boxedEditText.width -
					mBinding.boxedEditText.compoundDrawables[2].bounds.width()) {
					action()
					return@setOnTouchListener true
				}
			}
			return@setOnTouchListener false
		}
	}

	fun setText(content: String?) {
		mBinding.boxedEditText.setText(content ?: "")
	}

	fun setStateEnabled(boolean: Boolean) {
		mBinding.boxedEditText.isEnabled = boolean
		if (boolean) {
			mBinding.boxedEditText.setBackgroundResource(R.drawable.text_input_layout_border)
		} else {
			mBinding.boxedEditText.setBackgroundResource(R.drawable.text_input_layout_disabled_background)
		}

	}

	/**
	 * Only watchers added through onTextChangedListener read this flag.
	 */
	private var searchModeState = false
	fun setSearchModeState(boolean: Boolean) {
		searchModeState = boolean
	}

	/**
	 * On each change, search-mode icon switching runs before the caller's action. The watcher is
	 * returned so the caller can remove it later.
	 */
	fun onTextChangedListener(action: (Editable?) -> Unit): TextWatcher {
		val textWatcher = object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			override fun afterTextChanged(s: Editable?) {
				if (searchModeState) {
					searchModeProcessText(s)
				}
				action(s)
			}
		}
		mBinding.boxedEditText.addTextChangedListener(textWatcher)
		return textWatcher
	}

	override fun onSaveInstanceState(): Parcelable? {
		val superState = super.onSaveInstanceState()
		val savedState = SavedState(superState)
		savedState.text = mBinding.boxedEditText.text.toString()
		savedState.error = mBinding.boxedEditTextError.text.toString()
		return savedState
	}

	/**
	 * The error view is shown only for a non-blank saved message; otherwise its visibility stays
	 * as set at construction.
	 */
	override fun onRestoreInstanceState(state: Parcelable?) {
		val savedState = state as SavedState
		super.onRestoreInstanceState(savedState.superState)
		mBinding.boxedEditText.setText(savedState.text ?: "")
		mBinding.boxedEditTextError.text = savedState.error ?: ""
		if (!savedState.error.isNullOrBlank()) {
			setErrorViewVisibility(View.VISIBLE)
		}
	}

	/**
	 * writeToParcel writes text then error, and the parcel constructor must read them in that same
	 * order.
	 */
	class SavedState : BaseSavedState {
		var text: String? = null
		var error: String? = null

		constructor(superState: Parcelable?) : super(superState)

		private constructor(parcel: Parcel) : super(parcel) {
			text = parcel.readString()
			error = parcel.readString()
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
			super.writeToParcel(out, flags)
			out.writeString(text)
			out.writeString(error)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
				override fun createFromParcel(parcel: Parcel): SavedState? {
					return SavedState(parcel)
				}

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	/**
	 * Blank text shows the search icon with a no-op action. Any text shows the close icon, whose
	 * tap empties the field; that fires the watcher again and brings back the search icon.
	 */
	private fun searchModeProcessText(editable: Editable?) {
		when (editable.isNullOrBlank()) {
			true -> {
				setIconRight(R.drawable.ic_search)
				setOnDrawableRightClickListener {
				}
			}
			false -> {
				setIconRight(R.drawable.ic_close)
				setOnDrawableRightClickListener {
					mBinding.boxedEditText.setText("")
				}
			}
		}
	}

	/**
	 * Holds the state the next setupPasswordVisibility call will apply, not the current one: true
	 * means the next call masks the text.
	 */
	private var passwordVisibilityModeState = true
	fun setPasswordModeOn() {
		passwordVisibilityModeState = true
		// Replaces any earlier right-drawable action, such as search mode's, for as long as
		// password mode is on.
		setOnDrawableRightClickListener {
			// toggle visibility of editText.text using passwordVisibilityModeState
			setupPasswordVisibility()
		}
		// Because the flag was just reset to true, the field always starts masked with the
		// visibility icon; each later icon tap flips it.
		setupPasswordVisibility()
	}

	private fun setupPasswordVisibility() {
		when(passwordVisibilityModeState) {
			true -> {
				// hide password
				mBinding.boxedEditText.transformationMethod = PasswordTransformationMethod()
				// Each branch flips the flag so the following call applies the opposite state.
				passwordVisibilityModeState = false
				setIconRight(R.drawable.ic_baseline_visibility)
			}
			false -> {
				// show password
				mBinding.boxedEditText.transformationMethod = null
				passwordVisibilityModeState = true
				setIconRight(R.drawable.ic_baseline_visibility_off)
			}
		}
	}

	fun setOnMainViewClickListener(function: () -> Unit) {
		// With focus off, no keyboard opens and a tap arrives as a plain click; this replaces any
		// dropdown click set by the auto-complete setups.
		mBinding.boxedEditText.isFocusable = false
		mBinding.boxedEditText.isClickable = true
		mBinding.boxedEditText.setOnClickListener {
			function.invoke()
		}
	}

	/**
	 * Options whose Boolean is false are greyed and disabled. Returning false from
	 * areAllItemsEnabled makes the list check isEnabled per row, so those rows cannot be chosen.
	 */
	fun setAutoCompleteOptionsWithState(
		list: List<Pair<String, Boolean>>
	) {
		val adapter = object : ArrayAdapter<String>(
			context,
			R.layout.auto_complete_line_item,
			list.map { it.first }
		) {
			override fun areAllItemsEnabled(): Boolean {
				return false
			}

			override fun isEnabled(position: Int): Boolean {
				if (list[position].second) {
					return true
				} else {
					return false
				}
			}

			override fun getView(
				position: Int,
				convertView: View?,
				parent: ViewGroup
			): View {
				// The colour is set on every call because a recycled row view may still carry the
				// other state's colour.
				val view = super.getView(position, convertView, parent) as TextView
				if (list[position].second) {
					view.setTextColor(Color.BLACK)
				} else {
					view.setTextColor(Color.GRAY)
				}
				return view
			}
		}
		mBinding.boxedAutoCompleteView.setAdapter(adapter)
		mBinding.boxedEditText.isFocusable = false
		mBinding.boxedEditText.isClickable = true
		mBinding.boxedEditText.setOnClickListener {
			mBinding.boxedAutoCompleteView.showDropDown()
			mBinding.boxedAutoCompleteView.requestFocus()
		}
		mBinding.boxedAutoCompleteView.setOnItemClickListener { parent, view, position, id ->
			mBinding.boxedEditText.setText(list[position].first)
			autoCompleteSelectionListener?.let {
				it.optionSelectedPosition(position)
			}
		}
	}

	/**
	 * Same flow as setAutoCompleteOptionsWithState, but every option is selectable and keeps the
	 * layout's default colour.
	 */
	fun setAutoCompleteOptions(
		list: List<String>
	) {
		val adapter = ArrayAdapter(
			context,
			R.layout.auto_complete_line_item,
			list
		)
		mBinding.boxedAutoCompleteView.setAdapter(adapter)
		mBinding.boxedEditText.isFocusable = false
		mBinding.boxedEditText.isClickable = true
		mBinding.boxedEditText.setOnClickListener {
			mBinding.boxedAutoCompleteView.showDropDown()
			mBinding.boxedAutoCompleteView.requestFocus()
		}
		mBinding.boxedAutoCompleteView.setOnItemClickListener { parent, view, position, id ->
			mBinding.boxedEditText.setText(list[position])
			autoCompleteSelectionListener?.let {
				it.optionSelectedPosition(position)
			}
		}
	}

	/**
	 * Only one listener is held; a later call replaces it, and it serves both auto-complete
	 * setups.
	 */
	fun setAutoCompleteOptionsSelectionListener(autoCompleteOptionSelectionListener: AutoCompleteOptionSelectionListener) {
		autoCompleteSelectionListener = autoCompleteOptionSelectionListener
	}

	fun setErrorViewVisibility(visibility: Int) {
		mBinding.boxedEditTextError.visibility = visibility
	}

	/**
	 * Unlike setOnMainViewClickListener, this leaves clickability and the click listener
	 * unchanged.
	 */
	fun setEditTextFocusable(boolean: Boolean) {
		mBinding.boxedEditText.isFocusable = boolean
	}

	var typeface: Typeface
		get() = mBinding.boxedEditText.typeface
		set(typeface) {
			mBinding.boxedEditText.typeface = typeface
		}

	var textToMatchWith: String? = null

	/**
	 * Watchers added here never trigger the search-mode icon changes.
	 */
	fun addTextChangeListener(listener: TextWatcher) {
		mBinding.boxedEditText.addTextChangedListener(listener)
	}

}
