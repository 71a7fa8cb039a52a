/*
 * Inflates the search fragment layout into a FragmentSearchBinding, imported from
 * app.ui.binding.SearchBinding, acting as a three-argument function reference to its inflate. It
 * follows the same steps as the content search inflater: inflate detached, attach only on request,
 * then resolve five required children by ID, stopping with NullPointerException at the first
 * absent one.
 */
package app.navigation5

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R
import app.ui.binding.SearchBinding as FragmentSearchBinding

import kotlin.jvm.internal.FunctionReferenceImpl

// Reference to FragmentSearchBinding.inflate; fails on the first missing child view.
object SearchBindingInflater :
  FunctionReferenceImpl(
    3, FragmentSearchBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/torribex/live/databinding/FragmentSearchBinding;",
    0),
  Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentSearchBinding {
    // Passing false keeps the returned view as the layout root, which the CoordinatorLayout cast
    // needs when the binding is built.
    val root = inflater.inflate(
      R.layout.fragment_search,
      parent, false)
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent!!.addView(root)
    }
    // The lookup order decides which missing view is reported: if both loadMore and swipeRefresh
    // were absent, the message names loadMore.
    val loadMore = ViewBindings.findChildViewById<View>(root,
      R.id.loadMore) as CircularProgressIndicator?
    if (loadMore == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.loadMore))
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
    val swipeRefresh = ViewBindings.findChildViewById<View>(root,
      R.id.swipeRefresh) as SwipeRefreshLayout?
    if (swipeRefresh == null) {
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.swipeRefresh))
    }
    // Fails with ClassCastException if the layout root is not a CoordinatorLayout.
    return FragmentSearchBinding(root as CoordinatorLayout, loadMore, searchToolbarTitleInput,
        searchViewPager, swipeRefresh)
  }
}
