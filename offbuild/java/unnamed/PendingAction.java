/*
 * Runnable that performs one of two deferred fragment actions, chosen by type. Type 0 applies a
 * chosen sticker option to a drip sticker fragment and logs its name. Any other type lays out a
 * template's layers on the template editor, turning image layers into image stickers and text
 * layers into text stickers scaled to fit the canvas, then clears both selections and the loading
 * state. target and payload must have the classes that the chosen branch casts them to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.draranor.feature_sticker.view.StickerView;
import com.draranor.feature_sticker.view.textView.TextStickerView;

public final class PendingAction implements Runnable {

	/**
	 * Only 0 selects the sticker branch; every other value runs the template branch.
	 */
	public final int type;
	public final BaseFragment target;
	public final Object payload;

	public PendingAction(BaseFragment target, Object payload, int type) {
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: {
				DripStickerFragment fragment = (DripStickerFragment) target;
				StickerOption item = (StickerOption) payload;
				fragment.setApplying(false);
				// The applying flag is cleared first, so the loading value pushed here is that
				// cleared state.
				fragment.getViewModel().getLoading().setValue(fragment.isApplying());
				fragment.getViewModel().setSelectedItem(item);
				String name = item.stickerName;
				// A null name is passed to loadSticker as an empty string, but the logger receives
				// the original name, which may be null.
				fragment.loadSticker(name == null ? "" : name, false);
				fragment.refreshOptions();
				AdService logger = EffectModuleLoader.INSTANCE.getEngine();
				// Logging is skipped when no engine is available.
				if (logger != null) {

					logger.setValue("drip__sticker", name);
				}
				return;
			}
			default: {
				TemplateFragment fragment = (TemplateFragment) target;
				Template template = (Template) payload;
				// If the binding is not ready, nothing runs and loading is left untouched.
				if (fragment.isBindingReady()) {
					fragment.getViewModel().setLoading(true);
					float bitmapWidth = ((Bitmap) fragment.getViewModel().getSourceBitmap().getValue()).getWidth();
					float bitmapHeight = ((Bitmap) fragment.getViewModel().getSourceBitmap().getValue()).getHeight();
					float canvasWidth = ((TemplateEditorBinding) fragment.binding).canvasLayout.getMeasuredWidth();
					// Fit the source bitmap into the canvas
					float scale = Math.min(canvasWidth / bitmapWidth,
							((TemplateEditorBinding) fragment.binding).canvasLayout.getMeasuredHeight() / bitmapHeight);
					// Example: a 2000x1000 bitmap on a 1000x800 canvas gives scale min(0.5, 0.8) =
					// 0.5, and every layer position and size below is multiplied by that factor.
					for (TemplateLayer layer : template.getLayers()) {
						if (layer.getType() == LayerType.IMAGE) {
							TemplateEditorBinding binding = (TemplateEditorBinding) fragment.binding;
							// The same path is later used as the key in the bitmap cache.
							String path = fragment.getViewModel().getTemplateDir() + "/" + layer.getFileName();
							float left = layer.getX() * scale;
							float top = layer.getY() * scale;
							float frameX = template.getX();
							float frameY = template.getY();
							float frameWidth = template.getWidth();
							float frameHeight = template.getHeight();
							float layerX = layer.getX();
							float layerY = layer.getY();
							float layerWidth = layer.getWidth();
							float layerHeight = layer.getHeight();
							RectF frameRect = new RectF(frameX, frameY, frameWidth + frameX, frameHeight + frameY);
							RectF layerRect = new RectF(layerX, layerY, layerWidth + layerX, layerHeight + layerY);
							// coversFrame is true only when the layer rectangle reaches past or
							// onto all four edges of the template frame, and it is computed on
							// unscaled coordinates.
							boolean coversFrame = layerRect.left <= frameRect.left && layerRect.right >= frameRect.right
									&& layerRect.top <= frameRect.top && layerRect.bottom >= frameRect.bottom;
							StickerView stickerView = binding.stickerView;
							ImageSticker sticker = new ImageSticker(stickerView.getDeleteIcon(), stickerView.getFlipIcon(),
									stickerView.getRotateIcon(), stickerView.getScaleIcon());
							Bitmap bitmap = stickerView.loadBitmap(path);
							// A layer whose bitmap fails to load is skipped without a sticker.
							if (bitmap != null) {
								if (stickerView.getStickers().isEmpty()) {
									stickerView.updateState();
								}
								// Adding 0.5 rounds half pixels up: a 301px width at scale 0.5
								// gives 150.5 + 0.5 = 151, so the matrix below scales by 151/301
								// rather than by exactly 0.5.
								float scaledWidth = bitmap.getWidth() * scale + 0.5F;
								float scaledHeight = bitmap.getHeight() * scale + 0.5F;
								sticker.path = path;
								sticker.isTemplate = true;
								sticker.coversFrame = coversFrame;
								sticker.parentHeight = stickerView.getHeight();
								sticker.parentWidth = stickerView.getWidth();
								sticker.bounds = new RectF(left, top, left + scaledWidth, top + scaledHeight);
								// The matrix scales the bitmap to the bounds size and then moves
								// it to the bounds' top-left corner; flippedMatrix mirrors that
								// horizontally around the bounds centre.
								sticker.matrix = new Matrix();
								sticker.matrix.postScale(scaledWidth / bitmap.getWidth(), scaledHeight / bitmap.getHeight());
								sticker.matrix.postTranslate(sticker.bounds.left, sticker.bounds.top);
								sticker.flippedMatrix = new Matrix(sticker.matrix);
								sticker.flippedMatrix.postScale(-1.0F, 1.0F, sticker.bounds.centerX(), sticker.bounds.centerY());
								// The initial snapshots are taken after updateBounds and
								// updateHandleRects, so the copied handle rectangles match the new
								// bounds.
								sticker.initialWidth = sticker.bounds.width();
								sticker.initialBounds = new RectF(sticker.bounds);
								sticker.updateBounds();
								sticker.updateHandleRects();
								sticker.initialDeleteRect = new RectF(sticker.deleteRect);
								sticker.initialFlipRect = new RectF(sticker.flipRect);
								sticker.initialRotateRect = new RectF(sticker.rotateRect);
								sticker.initialScaleRect = new RectF(sticker.scaleRect);
								kotlinx.coroutines.flow.a selectedFlow = stickerView.getSelectedSticker();
								// The previously selected sticker is deselected before the new one
								// takes its place as selection.
								stickerView.deselect((ImageSticker) selectedFlow.getValue());
								selectedFlow.setValue(sticker);
								// lastId is incremented first and then used as both the map key
								// and the sticker id, so each new sticker gets the next id.
								stickerView.setLastId(stickerView.getLastId() + 1);
								stickerView.getStickers().put(stickerView.getLastId(), sticker);
								sticker.id = stickerView.getLastId();
								stickerView.getBitmapCache().put(path, bitmap);
								stickerView.updateState();
								stickerView.notifyChanged();
								stickerView.postInvalidate();
							}
						} else if (layer.getType() == LayerType.TEXT) {
							TemplateEditorBinding binding = (TemplateEditorBinding) fragment.binding;
							String text = layer.getText();
							float layerX = layer.getX();
							float layerY = layer.getY();
							float layerWidth = layer.getWidth();
							float layerHeight = layer.getHeight();
							float rotation = layer.getRotation();
							TextStickerView textView = binding.textStickerView;
							if (textView.getStickers().isEmpty()) {
								textView.updateState();
							}
							// Example: a layer rotation of 30 gives an angle of 330.
							float angle = 360 - rotation;
							float halfWidth = layerWidth / 2.0F;
							float halfHeight = layerHeight / 2.0F;
							// Convert the layer's rotated top-left corner into the sticker position
							PointF offset = new PointF(0.0F, 0.0F);
							GeometryUtils.rotatePoint(offset, halfWidth, halfHeight, angle);
							float originX = layerX - offset.x;
							float originY = layerY - offset.y;
							PointF position = new PointF(layerX, layerY);
							GeometryUtils.rotatePoint(position, halfWidth + originX, halfHeight + originY, -angle);
							// As with image stickers, the id is incremented before use and the
							// sticker is stored under that new id.
							textView.setLastId(textView.getLastId() + 1);
							TextSticker sticker = new TextSticker(Integer.valueOf(textView.getLastId()), textView.getTextPaint(),

									textView.getStrokePaint(), textView.getBackgroundPaint(), textView.getDeleteIcon(), textView.getRotateIcon(),
									textView.getScaleIcon(), position.x * scale, position.y * scale, angle);
							textView.getSelectedSticker().setValue(sticker);
							textView.getStickers().put(sticker.id, sticker);
							textView.setText(text);
							textView.setGivenText(text);
							String textColor = layer.getTextColor();
							if (textColor != null) {
								// Each applyColor call is preceded by its own colour target, 2 for
								// the text colour and 3 for the background colour.
								fragment.setColorTarget(2);
								fragment.applyColor(textColor);
							}
							String backgroundColor = layer.getBackgroundColor();
							if (backgroundColor != null) {
								fragment.setColorTarget(3);
								fragment.applyColor(backgroundColor);
							}
							String fontFile = layer.getFontFile();
							if (fontFile != null) {
								// The font path is resolved against the template directory, like
								// the image paths.
								fragment.applyFont(-1, fragment.getViewModel().getTemplateDir() + "/" + fontFile);
							}
							Number textSize = layer.getTextSize();
							if (textSize != null) {
								// Text size uses the same fit factor: size 40 at scale 0.5 becomes
								// 20.
								float scaledSize = textSize.floatValue() * scale;
								((TemplateEditorBinding) fragment.binding).textStickerView.setTextSize(scaledSize);
							}
							Number opacity = layer.getOpacity();
							if (opacity != null) {
								opacity.floatValue();
								// The value is divided by 100, so 80 becomes 0.8; letter spacing
								// below is treated the same way.
								fragment.setOpacity(layer.getOpacity() / 100.0F);
							}
							Number letterSpacing = layer.getLetterSpacing();
							if (letterSpacing != null) {
								letterSpacing.floatValue();
								fragment.setLetterSpacing(layer.getLetterSpacing() / 100.0F);
							}
							// The text is committed only after all style values have been applied.
							fragment.commitText();
						}
					}
					StickerView stickerView = ((TemplateEditorBinding) fragment.binding).stickerView;
					kotlinx.coroutines.flow.a selectedFlow = stickerView.getSelectedSticker();
					// Any exception while clearing the image selection is swallowed, so the text
					// selection is still cleared and loading is still switched off.
					try {
						if (selectedFlow.getValue() != null) {
							ImageSticker selected = (ImageSticker) selectedFlow.getValue();
							selectedFlow.setValue(null);
							stickerView.invalidate();
						}
					} catch (Exception e) {
					}
					TextStickerView textStickerView = ((TemplateEditorBinding) fragment.binding).textStickerView;
					textStickerView.getSelectedSticker().setValue(null);
					textStickerView.invalidate();
					fragment.getViewModel().setLoading(false);
				}
				return;
			}
		}
	}

}
