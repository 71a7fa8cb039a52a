package app.common.binding

import android.view.LayoutInflater
import android.view.ViewGroup

/** Inflates a view binding for an item of this parent, not attached to it. */
fun <T> ViewGroup.inflateBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
    inflate(LayoutInflater.from(context), this, false)

@JvmName("inflateBindingIn")
fun <T> inflateBinding(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> T): T =
    parent.inflateBinding(inflate)
