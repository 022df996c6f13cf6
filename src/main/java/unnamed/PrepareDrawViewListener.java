/*
 * Runs after the fragment's layout changes and sizes the drawing views to the view model's current
 * bitmap. It fits the bitmap inside the draw container and centres those bounds in the erase view.
 * It then gives the erase view the bitmap as a clamped shader. Finally it sizes the background
 * effect view's content to fit its own measured area.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import com.draranor.feature_effect.presentation.views.bg.BgEffectView;
import com.draranor.feature_effect.presentation.views.bg.EraseView;

public final class PrepareDrawViewListener implements View.OnLayoutChangeListener {
    public final BgEffectFragment bgEffectFragment;

    public PrepareDrawViewListener(BgEffectFragment bgEffectFragment) {
        this.bgEffectFragment = bgEffectFragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final BgEffectFragment this$0 = bgEffectFragment;
        // Without a bitmap there is nothing to fit, so the whole layout pass is skipped.
        Bitmap drawBitmap = this$0.getViewModel().currentBitmap.getValue();
        // Check if bitmap object is still valid
        if (drawBitmap != null) {
            // Get original bitmap size
            int originHeight = drawBitmap.getHeight();
            int originWidth = drawBitmap.getWidth();

            float heightRatio = ((float) ((BgEffectFragmentBinding) this$0.binding).drawContainer.getMeasuredHeight()) / ((float) originHeight);
            float widthRatio = ((float) ((BgEffectFragmentBinding) this$0.binding).drawContainer.getMeasuredWidth()) / ((float) originWidth);

            // Taking the smaller ratio fits the whole bitmap without cropping. For a 1000x500
            // container and a 2000x2000 bitmap, the ratios are 0.5 and 0.25, so the scale is 0.25
            // and the size is 500x500.
            float minRatio = Math.min(heightRatio, widthRatio);

            Log.d("BGEffectFragment", "prepareDrawView: " + ((BgEffectFragmentBinding) this$0.binding).drawContainer.getMeasuredHeight() + " " + ((BgEffectFragmentBinding) this$0.binding).drawContainer.getMeasuredWidth() + " " + originHeight + " " + originWidth);

            BgEffectFragmentBinding binding = (BgEffectFragmentBinding) this$0.binding;
            // Center the scaled bitmap bounds inside the erase view
            EraseView eraseView = binding.eraseView;
            eraseView.setScalingView(binding.imageView);
            RectF bounds = eraseView.bounds;
            // The int cast drops any fraction, so 0.25 times 1999 gives 499, not 499.75.
            float scaledWidth = (int) (minRatio * ((float) originWidth));
            // Half the view width minus half the scaled width centres the bounds. For a 600-wide
            // view and a 500-wide image, left is 50 and right is 550.
            bounds.left = eraseView.getMeasuredWidth() / 2.0F - scaledWidth / 2.0F;
            float scaledHeight = (int) (((float) originHeight) * minRatio);
            bounds.top = eraseView.getMeasuredHeight() / 2.0F - scaledHeight / 2.0F;
            bounds.right = bounds.left + scaledWidth;
            bounds.bottom = bounds.top + scaledHeight;
            eraseView.invalidate();

            // Set bitmap object
            BgEffectFragmentBinding binding2 = (BgEffectFragmentBinding) this$0.binding;
            // The bitmap is read again and checked for recycling before a BitmapShader is built
            // from it.
            Bitmap bitmap = this$0.getViewModel().currentBitmap.getValue();
            EraseView eraseView2 = binding2.eraseView;
            if (bitmap != null && !bitmap.isRecycled()) {
                eraseView2.bitmap = bitmap;
                Shader.TileMode mode = Shader.TileMode.CLAMP;
                eraseView2.paint.setShader(new BitmapShader(eraseView2.bitmap, mode, mode));
            }

            // Rescale bgView
            float tempRatio = ((float) ((BgEffectFragmentBinding) this$0.binding).bgEffectView.getMeasuredHeight()) / ((float) originHeight);
            float ratio = Math.min(tempRatio, ((float) ((BgEffectFragmentBinding) this$0.binding).bgEffectView.getMeasuredWidth()) / ((float) originWidth));

            BgEffectView bgEffectView = ((BgEffectFragmentBinding) this$0.binding).bgEffectView;
            bgEffectView.contentHeight = (int) (((float) originHeight) * ratio);
            bgEffectView.contentWidth = (int) (((float) originWidth) * ratio);
            bgEffectView.scaleSize();
        }
    }
}
