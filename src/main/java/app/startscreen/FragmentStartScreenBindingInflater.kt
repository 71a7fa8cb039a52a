/*
 * Inflates the start-screen layout, checks that each required child view exists, then wraps the
 * root and chosen children in a FragmentStartScreenBinding. The root is always inflated detached
 * and is added to the parent afterwards only when asked. Each lookup casts to its expected widget
 * type, so a wrong type fails with a ClassCastException and a missing view fails with a
 * NullPointerException naming the resource.
 */
package app.startscreen

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.ui.binding.FragmentStartScreenBinding
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R

internal object FragmentStartScreenBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentStartScreenBinding
{
	// Matches the shape of a three-argument inflate function, so the object can be passed wherever
	// such a binding factory is expected.
	override fun invoke(inflater : LayoutInflater, parent : ViewGroup?, attachToParent : Boolean) : FragmentStartScreenBinding
	{
		// Passing false leaves attachment to the step below, while a non-null parent still
		// supplies the layout params during inflation.
		val root : View = inflater.inflate(R.layout.fragment_start_screen, parent, false)
		
		if (attachToParent)
		{
			// Throws if attachToParent is true but parent is null.
			parent!!.addView(root)
		}
		
		// Every required child must be present; the error names the id that is missing.
		var id : Int
		
		id = R.id.cardView
		// The cast is to a nullable type, so a failed lookup reaches the elvis throw;
		// getResourceName turns the numeric id into its full resource name for the message.
		val cardView = ViewBindings.findChildViewById<View>(root, id) as CardView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.sharedImage
		val sharedImage = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.secondImage
		val secondImage = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.fragmentStartScreenThirdImage
		val thirdImage = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.fourthImage
		val fourthImage = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.fifthImage
		val fifthImage = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.firstDivider
		val firstDivider = ViewBindings.findChildViewById<View>(root, id) as MaterialDivider? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.secondDivider
		val secondDivider = ViewBindings.findChildViewById<View>(root, id) as MaterialDivider? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		// The layout's root must itself be a MotionLayout; any other root type throws
		// ClassCastException here.
		val motionLayout = root as MotionLayout
		
		id = R.id.mWidth
		// The horizontal list is found under the id mWidth.
		val horizontalList = ViewBindings.findChildViewById<View>(root, id) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.verticalList
		val verticalList = ViewBindings.findChildViewById<View>(root, id) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.fragmentStartScreenFirstText
		val firstText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.fragmentStartScreenSecondText
		val secondText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		id = R.id.fragmentStartScreenThirdText
		val thirdText = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
		
		// The constructor's parameters are positional, so this argument order must match the
		// binding class declaration.
		return FragmentStartScreenBinding(motionLayout, sharedImage, fourthImage, fifthImage, motionLayout, horizontalList, verticalList, firstText, secondText)
	}
	
	
}
