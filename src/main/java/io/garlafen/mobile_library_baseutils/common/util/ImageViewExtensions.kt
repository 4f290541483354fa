/*
 * Loads images into an ImageView through Glide from a URL string, a Bitmap or a Uri. Each public
 * displayImage overload builds RequestOptions with generateRequestOptions and adds placeholder and
 * error images when given. It then passes them to the private load overload for that source type,
 * which applies the options and the shared cross-fade transition and targets the view. Only the
 * first URL overload can report success or failure to a caller callback, through a Glide
 * RequestListener.
 */
package io.garlafen.mobile_library_baseutils.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Built once on first use and then reused by every load in this file.
 */
val crossFade: DrawableTransitionOptions by lazy {
    DrawableTransitionOptions().crossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
}

fun ImageView.displayImage(
    url: String?,
    placeholder: Int = UNDEFINED_INT,
    scaleType: ScaleType? = null,
    cornerRadius: Int? = null,
    size: Size? = null,
    auth: Boolean = false,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    val options = generateRequestOptions(scaleType, cornerRadius, size)
    // UNDEFINED_INT (-1) means no placeholder was given. When one is given, the same resource
    // shows while loading and on failure, so a null or broken URL still shows it.
    if (placeholder != UNDEFINED_INT) {
        options.placeholder(placeholder)
        options.error(placeholder)
    }
    load(context, url, this, options, auth, onLoaded)
}

fun ImageView.displayImage(
    bitmap: Bitmap?,
    placeholder: Int = UNDEFINED_INT,
    scaleType: ScaleType? = null,
    cornerRadius: Int? = null,
    size: Size? = null
) {
    val options = generateRequestOptions(scaleType, cornerRadius, size)
    if (placeholder != UNDEFINED_INT) {
        options.placeholder(placeholder)
        options.error(placeholder)
    }
    load(context, bitmap, this, options)
}

/**
 * Unlike the first URL overload, this one takes the loading placeholder as a Drawable and a
 * separate error resource. It passes no auth flag or callback.
 */
fun ImageView.displayImage(
    url: String?,
    placeholder: Drawable? = null,
    errorPlaceholder: Int = UNDEFINED_INT,
    scaleType: ScaleType? = null,
    cornerRadius: Int? = null,
    size: Size? = null
) {
    val options = generateRequestOptions(
        scaleType,
        cornerRadius,
        size
    )
    if (placeholder != null) {
        options.placeholder(placeholder)
    }
    if (errorPlaceholder != UNDEFINED_INT) {
        options.error(errorPlaceholder)
    }
    load(context, url, this, options)
}

fun ImageView.displayImage(
    file: Uri?,
    placeholder: Int = UNDEFINED_INT,
    scaleType: ScaleType? = null,
    cornerRadius: Int? = null,
    size: Size? = null
) {
    val options = generateRequestOptions(scaleType, cornerRadius, size)
    if (placeholder != UNDEFINED_INT) {
        options.placeholder(placeholder)
        options.error(placeholder)
    }
    load(context, file, this, options)
}

private fun load(
    context: Context,
    file: Uri?,
    imageView: ImageView,
    options: RequestOptions
) {
    // The Uri is handed to Glide, which decodes it off the calling thread. A null Uri or a file
    // that cannot be opened shows the error placeholder.
    Glide.with(context)
        .load(file)
        .apply(options)
        .transition(crossFade)
        .into(imageView)
}

private fun load(
    context: Context,
    bitmap: Bitmap?,
    imageView: ImageView,
    options: RequestOptions
) {
    Glide.with(context)
        .load(bitmap)
        .apply(options)
        .transition(crossFade)
        .into(imageView)
}

private fun load(
    context: Context,
    url: String?,
    imageView: ImageView,
    options: RequestOptions,
    auth: Boolean = false,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    val requestManager = Glide.with(context)
    val asDrawable = if (auth) {
        if (!url.isNullOrBlank()) {
            requestManager.load(url)
        } else {
            requestManager.load(url)
        }
    } else {
        requestManager.load(url)
    }

    // The listener is attached only when a callback is given. The callback gets false on failure
    // and true once the drawable is ready.
    onLoaded?.let {
        asDrawable.listener(object:RequestListener<Drawable>{
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onLoaded.invoke(false)
                // Returning false lets Glide go on to show the error drawable or the image on the
                // view itself, while true would leave the target untouched.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onLoaded.invoke(true)
                return false
            }

        })
    }
    asDrawable.apply(options)
        .transition(crossFade)
        .into(imageView)
}

/**
 * CheckResult is suppressed because each call changes this same RequestOptions instance in place,
 * so the returned builder can be ignored.
 */
@SuppressLint("CheckResult")
private fun generateRequestOptions(
    scaleType: ScaleType?,
    cornerRadius: Int?,
    size: Size?
): RequestOptions {
    val options = RequestOptions()
    // ALL caches both the source data and the transformed result on disk.
    options.diskCacheStrategy(DiskCacheStrategy.ALL)
    // A Size makes Glide decode at width by height instead of the view's measured size.
    size?.run { options.override(width, height) }
    cornerRadius?.run { options.transform(RoundedCorners(this)) }
    // Any other scale type, or null, adds no scale transform and leaves Glide's default scaling.
    when (scaleType) {
        ScaleType.CENTER_CROP -> options.centerCrop()
        ScaleType.CENTER_INSIDE -> options.centerInside()
        ScaleType.FIT_CENTER -> options.fitCenter()
        ScaleType.CIRCLE_CROP -> options.circleCrop()
        else -> {}
    }
    return options
}
