/*
 * Gives typed access to the views of the search layout: inflate builds the layout, adds it to the
 * parent when asked, and looks up the back button and the search field by id, so callers reach
 * them as fields instead of calling findViewById themselves.
 */
package com.brarazo.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of nc_fragment_search: the picker's search field and its back button.
 */
public final class NcFragmentSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton backBtn;
    public final EditText searchField;

    private NcFragmentSearchBinding(LinearLayout rootView, ImageButton backBtn, EditText searchField) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.searchField = searchField;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToParent false and then added by hand, so parent
     * must be non-null whenever attachToParent is true.
     */
    public static NcFragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.nc_fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout. A layout without one of the
        // two ids leaves that field null.
        return new NcFragmentSearchBinding((LinearLayout) root,
                root.findViewById(com.welvaria.photoeditor.R.id.backBtn),
                root.findViewById(com.welvaria.photoeditor.R.id.searchField));
    }
}
