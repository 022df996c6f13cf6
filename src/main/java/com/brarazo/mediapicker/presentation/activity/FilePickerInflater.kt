/*
 * Inflates the file-picker activity layout and gathers its child views into an
 * NcActivityFilePickerBinding, in the same shape that generated view binding produces. Each
 * required view is looked up by ID under the root. A missing one throws a NullPointerException
 * naming the resource, so a layout that no longer matches this list fails at inflation rather than
 * later. Two containers are looked up only to enforce that they exist. The binding is then built
 * from the root plus eight child views in a fixed constructor order.
 */
package com.brarazo.mediapicker.presentation.activity

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.welvaria.photoeditor.R
import unnamed.NcActivityFilePickerBinding

object FilePickerInflater : (LayoutInflater) -> NcActivityFilePickerBinding {

    override fun invoke(inflater: LayoutInflater) : NcActivityFilePickerBinding {
        // The layout is inflated without a parent, so the root's own layout_ attributes are not
        // turned into LayoutParams. The returned root is detached, and the caller must install it.
        val root = inflater.inflate(R.layout.nc_activity_file_picker, null, false)
        // Only checked for presence; not part of the binding
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clFilesContent)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clFilesContent)}")
        // findChildViewById searches beneath root but not root itself, so each of these IDs must
        // belong to a descendant.
        val clearBtn = ViewBindings.findChildViewById<ImageButton>(root, R.id.clearBtn)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.clearBtn)}")
        val count = ViewBindings.findChildViewById<TextView>(root, R.id.count)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.count)}")
        val fragmentContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fragmentContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.fragmentContainer)}")
        val nextBtn = ViewBindings.findChildViewById<MaterialButton>(root, R.id.nextBtn)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.nextBtn)}")
        // Only checked for presence; not part of the binding
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rlListItems)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rlListItems)}")
        val searchViewContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.searchViewContainer)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.searchViewContainer)}")
        val selectedFilesList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.selectedFilesList)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.selectedFilesList)}")
        val selectionController = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.selectionController)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.selectionController)}")
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")

        // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
        // The arguments must follow the binding constructor's parameter order, and the two
        // presence-only containers are not passed.
        return NcActivityFilePickerBinding(
            root as RelativeLayout,
            clearBtn,
            count,
            fragmentContainer,
            nextBtn,
            searchViewContainer,
            selectedFilesList,
            selectionController,
            toolbar
        )
    }
}
