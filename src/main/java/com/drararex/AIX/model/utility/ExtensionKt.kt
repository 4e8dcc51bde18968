/*
 * Extension helpers for Android code: a long-duration toast on any Context, a show-or-remove
 * toggle for views, and asynchronous image loading into an ImageView through a Coil loader with an
 * SVG decoder registered.
 */
@file:JvmName("ExtensionKt")

package com.drararex.AIX.model.utility

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

fun Context.showToast(msg: String) {
    Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show()
}

fun View.makeVisibleGone(what: Boolean) {
    // False uses GONE rather than INVISIBLE, so the view also stops taking up layout space.
    if (what) this.visibility = View.VISIBLE
    else this.visibility = View.GONE

}


fun ImageView.loadSvgOrAny(
    url: String,
    imageLoader: ImageLoader = Coil.imageLoader(context)
) {
    // To load SVGs
    val loader = ImageLoader.Builder(context)
        .componentRegistry(ComponentRegistry.Builder().apply {
            add(SvgDecoder(context))
        }.build())
        .build()

    // A new SVG-capable loader is built on every call, and enqueue returns at once, with the image
    // set on this view when the request completes.
    loader.enqueue(ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .build())
}
