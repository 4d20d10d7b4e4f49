/*
 * Wraps Coil image loading behind a lazily created single instance, which callers obtain through
 * get(). Each overload builds an ImageRequest targeting the given ImageView and enqueues it, so
 * loading runs asynchronously and the method returns at once. Most overloads use the shared loader
 * from Coil.imageLoader with fill scaling, crossfade and disk caching enabled. They use either the
 * bundled photo and broken-image drawables or drawables from the caller as placeholder and error
 * images. The GIF overloads build a fresh ImageLoader with an animated decoder instead. Every
 * overload force-unwraps its nullable arguments, so a null view, data value or size throws
 * NullPointerException before anything is enqueued.
 */
package com.zennerio.app.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/**
 * The constructor is private, so the companion getter is the only place an instance is created.
 */
class CoilHelper private constructor() {

    /**
     * 加载GIF图片
     */
    fun loadGifImage(context: Context, view: ImageView?, data: String?, radius: Float) {
        // A new loader is built on each call rather than reusing the shared one, because the
        // shared loader is not given a GIF decoder here.
        val imageLoader = ImageLoader.Builder(context)
            .components {
                // ImageDecoder-based decoding needs API 28 (P) or higher; older devices fall back
                // to Coil's GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(true)
            .build()

        // Unlike the static-image overloads, this sets no placeholder or error drawable, and the
        // single radius is applied to all four corners.
        val request = ImageRequest.Builder(view!!.context).apply {
            data(data!!)
            target(view)
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            scale(Scale.FILL)
        }.build()

        // enqueue returns immediately, and Coil sets the drawable on the target when decoding
        // finishes.
        imageLoader.enqueue(request)

    }

    /**
     * 加载网络图片
     */
    fun loadImage(view: ImageView?, data: String?) {
        // A string is passed straight to Coil as the data, so Coil decides how to fetch it.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            scale(Scale.FILL)
            crossfade(true)
            placeholder(R.drawable.ic_photo)
            error(R.drawable.ic_broken_image)
            diskCachePolicy(CachePolicy.ENABLED)
        }.build())
    }

    /**
     * 加载网络圆形图片
     */
    fun loadImageCircle(view: ImageView?, data: String?) {
        // CircleCropTransformation crops the loaded image to a circle before it is shown.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            crossfade(true)
            scale(Scale.FILL)
            diskCachePolicy(CachePolicy.ENABLED)
            placeholder(R.drawable.ic_photo)
            error(R.drawable.ic_broken_image)
            transformations(CircleCropTransformation())
        }.build())
    }


    /**
     * 加载网络圆角图片
     */
    fun loadImageRounded(
        view: ImageView?,
        data: String?,
        topLeft: Float?,
        topRight: Float?,
        bottomLeft: Float?,
        bottomRight: Float?
    ) {
        // Each corner has its own radius, and all four must be non-null or the call throws.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            crossfade(true)
            scale(Scale.FILL)
            diskCachePolicy(CachePolicy.ENABLED)
            placeholder(R.drawable.ic_photo)
            error(R.drawable.ic_broken_image)
            transformations(RoundedCornersTransformation(topLeft!!, topRight!!, bottomLeft!!, bottomRight!!))
        }.build())
    }

    /**
     * 加载本地图片
     */
    fun loadImage(view: ImageView?, data: Drawable?) {
        // This takes an in-memory Drawable as the data, but the request uses the same options as
        // the string overload.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            scale(Scale.FILL)
            crossfade(true)
            placeholder(R.drawable.ic_photo)
            error(R.drawable.ic_broken_image)
            diskCachePolicy(CachePolicy.ENABLED)
        }.build())
    }

    /**
     * 加载圆形图片，自定义占位图和错误图
     */
    fun loadImageCircle(
        view: ImageView?,
        data: String?,
        error: Drawable,
        placeholder: Drawable
    ) {
        // This matches the circle overload above except that the caller's drawables replace the
        // bundled placeholder and error images.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            crossfade(true)
            scale(Scale.FILL)
            diskCachePolicy(CachePolicy.ENABLED)
            placeholder(placeholder)
            error(error)
            transformations(CircleCropTransformation())
        }.build())
    }

    /**
     * 加载圆角图片，自定义占位图和错误图
     */
    fun loadImageRounded(
        view: ImageView?,
        data: String?,
        error: Drawable,
        placeholder: Drawable,
        topLeft: Float?,
        topRight: Float?,
        bottomLeft: Float?,
        bottomRight: Float?,
    ) {
        // This is the per-corner rounded variant with caller-supplied placeholder and error
        // drawables.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            crossfade(true)
            scale(Scale.FILL)
            diskCachePolicy(CachePolicy.ENABLED)
            placeholder(placeholder)
            error(error)
            transformations(RoundedCornersTransformation(topLeft!!, topRight!!, bottomLeft!!, bottomRight!!))
        }.build())
    }

    /**
     * 根据uri加载本地图片
     */
    fun loadImage(view: ImageView?, data: Uri?) {
        // This loads from a Uri with the same options as the string and Drawable overloads.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            scale(Scale.FILL)
            crossfade(true)
            placeholder(R.drawable.ic_photo)
            error(R.drawable.ic_broken_image)
            diskCachePolicy(CachePolicy.ENABLED)
        }.build())
    }

    /**
     * 根据uri加载GIF本地图片
     */
    fun loadGifImage(context: Context, view: ImageView?, data: Uri?, radius: Float) {
        // This is the Uri counterpart of the string GIF loader, with the same per-call loader and
        // decoder choice by API level.
        val imageLoader = ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(true)
            .build()

        val request = ImageRequest.Builder(view!!.context).apply {
            data(data!!)
            target(view)
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            scale(Scale.FILL)
        }.build()

        imageLoader.enqueue(request)
    }

    /**
     * 加载图片，自定义占位图和错误图
     */
    fun loadImage(view: ImageView?, data: String?, error: Drawable, placeholder: Drawable) {
        // Caller drawables replace the bundled placeholder and error images; otherwise this
        // matches the plain string overload.
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            scale(Scale.FILL)
            crossfade(true)
            placeholder(placeholder)
            error(error)
            diskCachePolicy(CachePolicy.ENABLED)
        }.build())
    }

    /**
     * 按指定尺寸加载图片，自定义占位图和错误图
     */
    fun loadImage(
        view: ImageView?,
        data: String?,
        error: Drawable,
        placeholder: Drawable,
        width: Int?,
        height: Int?
    ) {
        Coil.imageLoader(view!!.context).enqueue(ImageRequest.Builder(view.context).apply {
            data(data!!)
            target(view)
            scale(Scale.FILL)
            crossfade(true)
            // This sets an explicit request size instead of letting Coil size the image from the
            // view, and both dimensions must be non-null.
            size(width!!, height!!)
            placeholder(placeholder)
            error(error)
            diskCachePolicy(CachePolicy.ENABLED)
        }.build())
    }


    companion object {
        /**
         * The getter creates the instance on first read, so it never returns null once read.
         */
        private var instance: CoilHelper? = null
            get() {
                if (field == null) {
                    field = CoilHelper()
                }
                return field
            }

        @Synchronized
        fun get(): CoilHelper {
            return instance!!
        }
    }

}
