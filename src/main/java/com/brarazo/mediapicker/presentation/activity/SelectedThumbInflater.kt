/*
 * Inflates one selected-file thumbnail item and returns a binding that holds its ConstraintLayout
 * root, the remove button and the ClippedImageView thumb. Any missing child throws a
 * NullPointerException naming the ID.
 */
package com.brarazo.mediapicker.presentation.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.welvaria.photoeditor.R
import com.brarazo.mediapicker.presentation.views.ClippedImageView
import unnamed.NcItemSelectedFilesThumbBinding

object SelectedThumbInflater : (LayoutInflater, ViewGroup?, Boolean) -> NcItemSelectedFilesThumbBinding {

    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) : NcItemSelectedFilesThumbBinding {
        val root = layoutInflater.inflate(R.layout.nc_item_selected_files_thumb, parent, false)
        // Inflating against the parent while detached still lets the root's layout attributes
        // resolve to the parent's LayoutParams. Attaching here needs a non-null parent, or the !!
        // throws.
        if (attachToParent) {
            parent!!.addView(root)
        }
        val view0 = ViewBindings.findChildViewById<ImageButton>(root, R.id.remove)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.remove)}")
        val view1 = ViewBindings.findChildViewById<ClippedImageView>(root, R.id.thumb)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.thumb)}")

        return NcItemSelectedFilesThumbBinding(
            root as ConstraintLayout,
            view0,
            view1
        )
    }
}
