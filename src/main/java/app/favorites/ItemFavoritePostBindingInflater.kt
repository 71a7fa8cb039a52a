/*
 * Inflates a favorite-post item layout, optionally adds it to the parent, and builds an
 * ItemFavoritePostBinding from the root and two image views, throwing when either view id is
 * missing.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemFavoritePostBinding
import com.torribex.live.R

fun inflateItemFavoritePost(inflater: LayoutInflater, group: ViewGroup?, booleanValue: Boolean): ItemFavoritePostBinding {
    val findViewById = inflater.inflate(R.layout.item_favorite_post, group, false)
    if (booleanValue) {
        group?.addView(findViewById)
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root throws
    // ClassCastException here.
    val constraintLayout = findViewById as ConstraintLayout
    // Id of the first view that could not be found
    var missingId = R.id.button_img
    constraintLayout.findViewById<ImageView?>(R.id.button_img).let { viewById ->
        if (viewById != null) {
            missingId = R.id.delete_button
            constraintLayout.findViewById<ImageView?>(R.id.delete_button).let { viewByIds ->
                if (viewByIds != null) {

                    // Создание итогового сгенерированного biding класса
                    return ItemFavoritePostBinding(constraintLayout, constraintLayout, viewById, viewByIds)
                }
            }
        }
    }
    // missingId names the lookup that returned null.
    throw NullPointerException("Missing required view with ID: ".plus(constraintLayout.resources.getResourceName(missingId)))
}
