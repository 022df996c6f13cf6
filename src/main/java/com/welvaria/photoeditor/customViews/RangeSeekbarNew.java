/*
 * Wraps the library range seek bar so that any exception thrown while a touch event is dispatched
 * is logged and the event is reported as handled instead of propagating.
 */
package com.welvaria.photoeditor.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.jaygoo.widget.RangeSeekBar;

public class RangeSeekbarNew extends RangeSeekBar {
  public RangeSeekbarNew(Context context, AttributeSet attrs) {
    super(context, attrs);
  }



  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    try {
      return super.dispatchTouchEvent(event);
    }catch (Exception e){
      Log.d("ISSUE_", "dispatchTouchEvent: "+e);
      return true;
    }

  }
}
