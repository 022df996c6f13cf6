/*
 * Subclasses LinearLayoutManager only to override f so that it always returns true.
 */
package com.welvaria.photoeditor.screens.home.domain.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ViewLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun f(): Boolean {
        return true
    }
}
