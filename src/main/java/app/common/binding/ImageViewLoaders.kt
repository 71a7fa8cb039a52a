package app.common.binding

import android.widget.ImageView

/** [ImageView.loadScaledImage] in the two-argument form that the chat's message rows call. */
fun loadScaledImage(view: ImageView, uri: String) = view.loadScaledImage(uri)

/** [ImageView.loadAvatar] in the two-argument form that the chat's message rows call. */
fun loadAvatar(view: ImageView?, uri: String?) = view?.loadAvatar(uri)
