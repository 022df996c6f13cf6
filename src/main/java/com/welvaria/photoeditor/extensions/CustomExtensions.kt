/*
 * @file:JvmName exposes these top-level functions to Java as static methods on a class named
 * CustomExtensions. getNavigationResult registers two lifecycle observers that throw
 * NullPointerException on ON_RESUME and on ON_DESTROY.
 */
@file:JvmName("CustomExtensions")

package com.welvaria.photoeditor.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun Fragment.getNavigationResult() {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            throw NullPointerException();
        }
    }
    lifecycle.addObserver(observer)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw NullPointerException();
        }
    })
}
