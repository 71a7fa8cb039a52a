/*
 * Inflates the content search fragment layout and wraps it in a FragmentContentSearchBinding,
 * acting as a three-argument function reference to that binding's inflate. invoke first inflates
 * without attaching and adds the root to the parent only when asked. It then looks up each
 * required child by ID and throws on the first one absent, so a layout edit that drops or renames
 * one of these views fails here rather than later.
 */
package app.navigation5

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R
import com.torribex.live.databinding.FragmentContentSearchBinding

import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to FragmentContentSearchBinding.inflate; fails on the first missing child view.
object ContentSearchBindingInflater :
  FunctionReferenceImpl(
    3, FragmentContentSearchBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/torribex/live/databinding/FragmentContentSearchBinding;",
    0),
  Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentContentSearchBinding {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which the CoordinatorLayout cast at the end relies on; attaching is done separately below.
    val root = inflater.inflate(
      R.layout.fragment_content_search,
      parent, false)
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException here,
      // before any child lookup.
      parent!!.addView(root)
    }
    // Lookups run in a fixed order; a view found under the ID but of another type fails the cast
    // with ClassCastException instead of reaching the null check.
    val contentToolbarBack = ViewBindings.findChildViewById<View>(root,
      R.id.contentToolbarBack) as TextView?
    if (contentToolbarBack == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.contentToolbarBack))
    }
    val searchToolbarTitleInput = ViewBindings.findChildViewById<View>(root,
      R.id.searchToolbarTitleInput) as TextInputEditText?
    if (searchToolbarTitleInput == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.searchToolbarTitleInput))
    }
    val searchToolbarTitleLayout = ViewBindings.findChildViewById<View>(root,
      R.id.searchToolbarTitleLayout) as TextInputLayout?
    if (searchToolbarTitleLayout == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.searchToolbarTitleLayout))
    }
    val searchViewPager = ViewBindings.findChildViewById<View>(root,
      R.id.searchViewPager) as RecyclerView?
    if (searchViewPager == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.searchViewPager))
    }
    val searchToolbarBack = ViewBindings.findChildViewById<View>(root,
      R.id.searchToolbarBack) as LinearLayout?
    if (searchToolbarBack == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.searchToolbarBack))
    }
    val tabs = ViewBindings.findChildViewById<View>(root,
      R.id.tabs) as TabLayout?
    if (tabs == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tabs))
    }
    // Throws ClassCastException if the layout root is not a CoordinatorLayout; the argument order
    // must match the binding constructor.
    return FragmentContentSearchBinding(root as CoordinatorLayout, contentToolbarBack,
        searchToolbarTitleInput, searchViewPager,
        searchToolbarBack, tabs)
  }
}
