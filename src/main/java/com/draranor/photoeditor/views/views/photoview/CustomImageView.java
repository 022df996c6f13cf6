/*
 * Shows an image like its AppCompat parent, but onDraw swallows drawing exceptions instead of
 * letting them propagate.
 */
package com.draranor.photoeditor.views.views.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try{
            // Only Exception subclasses are caught; an Error thrown while drawing still
            // propagates.
            super.onDraw(canvas);
        } catch (Exception e){
            // Drawing errors are ignored so the view does not crash
        }

    }
}
