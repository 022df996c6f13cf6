/*
 * Stand-in for com.jaygoo.widget.OnRangeChangedListener of the RangeSeekBar library (a JitPack
 * library; no registry reachable here serves it). The app's OnSliderChangeListener extends it.
 */
package com.jaygoo.widget;

/** Told when a RangeSeekBar's value changes and when a drag starts and stops. */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
