/*
 * Builds the bitmaps of a text bubble for BubbleTextFragment from a BubbleTextModel. invoke picks
 * a renderer by patternType 1 to 4. Each case splits the bubble text into lines, makes paints from
 * patternList, fits the text sizes and draws the text to a bitmap. It then sizes any frame images
 * around that text. Frame images are decoded from files under the renderer's fontDir. A failed
 * decode or an unknown type gives null. Decoded originals are recycled once their scaled copies
 * exist.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.roundToInt

private class SetBubbleTextContinuation(
    private val fragment: BubbleTextFragment,
    private val params: BubbleTextModel
) {
    operator fun invoke(): BubbleModel? {
        // sourceBitmap must hold a bitmap before invoke runs; a null value throws
        // NullPointerException here.
        val height = fragment.viewModel.sourceBitmap.value!!.height
        val width = fragment.viewModel.sourceBitmap.value!!.width
        // The smaller side of the source photo, passed to downscale with each case's text bitmap;
        // a 1080x1920 photo gives 1080.
        val min = minOf(height, width)
        val patternType = params.patternType
        val defaultText = "Double Tap Here\nTo Change\nThe Text"
        val typefacePath = params.patternList
        val maxLines = params.minLine
        return when (patternType) {
            // Text only: no frame image is decoded, maxWidth is set to 600, and the image size is
            // taken from the drawn text bitmap.
            1 -> RoundedRenderer().run {
                // ifEmpty replaces only an empty string; text made of spaces is drawn as it is.
                val text = fragment.viewModel.bubbleText.ifEmpty { defaultText }
                this.maxLines = maxLines
                maxWidth = 600

                val lines = TextImageRenderer.splitText(this, text)
                val paints = createPaints(typefacePath, lines)

                TextImageRenderer.fitTextSizes(this, lines, paints)
                val textBitmap = drawTextBitmap(lines, paints, false)
                imageWidth = textBitmap.width
                imageHeight = textBitmap.height
                val resizeBitmap = downscale(textBitmap, min)
                BubbleModel(innerBitmap = resizeBitmap)
            }

            // One frame image from outerBitmapPath, scaled so that the text plus padding fits
            // inside it on both axes.
            2 -> {
                val rendererModel = params
                val outerImagePath = rendererModel.outerBitmapPath
                val paddingParam = rendererModel.padding

                DefaultThreeStepPreset().run {
                    val text = fragment.viewModel.bubbleText.ifEmpty { defaultText }

                    val resourceDir = fontDir
                    // decodeFile gives null for a missing or unreadable file, and this case then
                    // returns null.
                    val outerImage = BitmapFactory.decodeFile(
                        resolveImagePath("$resourceDir/$outerImagePath")
                    )

                    if (outerImage != null) {
                        this.maxLines = maxLines
                        maxWidth = maxWidth

                        val lines = TextImageRenderer.splitText(this, text)
                        val paints = createPaints(typefacePath, lines)

                        TextImageRenderer.fitTextSizes(this, lines, paints)
                        val textBitmap = drawTextBitmap(lines, paints, true)

                        val outerHeight = outerImage.height
                        val outerWidth = outerImage.width
                        val textHeight = textBitmap.height
                        val textWidth = textBitmap.width
                        // padding is a fraction of the text size on each axis. A 400x200 text with
                        // padding 0.25 gets 50 px vertically and 100 px horizontally.
                        val padding = (textBitmap.height * paddingParam).roundToInt()
                        val hPadding = (textBitmap.width * paddingParam).roundToInt()
                        // Taking the larger ratio makes the scaled frame cover the padded text in
                        // both directions. Continuing the example, a 100x100 frame gives
                        // max(250/100, 500/100) = 5, so the image becomes 500x500.
                        val scale = maxOf(
                            (textHeight + padding) / outerHeight.toFloat(),
                            (textWidth + hPadding) / outerWidth.toFloat()
                        )
                        imageHeight = (outerHeight.toFloat() * scale).roundToInt()
                        imageWidth = (outerWidth.toFloat() * scale).roundToInt()
                        val resizeBitmap = downscale(textBitmap, min)

                        val resizedOuterBitmap = Bitmap.createScaledBitmap(
                            outerImage,
                            this@run.imageWidth,
                            this@run.imageHeight, true
                        )

                        // createScaledBitmap can return the source itself when no scaling is
                        // needed. A mutable ARGB_8888 copy is taken in that case, so recycling
                        // outerImage below does not recycle the returned frame.
                        val resizedOuterMutableBitmap =
                            if (outerImage == resizedOuterBitmap) {
                                outerImage.copy(Bitmap.Config.ARGB_8888, true)
                            } else {
                                resizedOuterBitmap
                            }
                        outerImage.recycle()

                        BubbleModel(
                            outerBitmap = resizedOuterMutableBitmap,
                            innerBitmap = resizeBitmap
                        )
                    } else {
                        null
                    }
                }
            }

            // A center image and a frame image, and both must decode or null is returned. The
            // center is sized around the padded text as in case 2. The frame is made larger by the
            // renderer's width on each axis.
            3 -> {
                val rendererModel = params
                val centerImagePath = rendererModel.innerBitmapPath
                val outerImagePath = rendererModel.outerBitmapPath
                val paddingParam = rendererModel.padding

                ItemSizeConfig().run {
                    val text = fragment.viewModel.bubbleText.ifEmpty { defaultText }

                    val resourceDir = fontDir
                    val centerImage = BitmapFactory.decodeFile(
                        resolveImagePath("$resourceDir/$centerImagePath")
                    )
                    val outerImage = BitmapFactory.decodeFile(
                        resolveImagePath("$resourceDir/$outerImagePath")
                    )

                    if (centerImage != null && outerImage != null) {
                        // With fewer than three lines the width limit becomes 1500; otherwise the
                        // renderer keeps its own maxWidth. For example, minLine 2 gives 1500.
                        val numLines = if (maxLines < 3) 1500 else maxWidth
                        this.maxLines = maxLines
                        maxWidth = numLines

                        val lines = TextImageRenderer.splitText(this, text)
                        val paints = createPaints(typefacePath, lines)

                        TextImageRenderer.fitTextSizes(this, lines, paints)
                        val textBitmap = drawTextBitmap(lines, paints, true)

                        val centerHeight = centerImage.height
                        val centerWidth = centerImage.width
                        val textHeight = textBitmap.height
                        val textWidth = textBitmap.width
                        val padding = (textBitmap.height * paddingParam).roundToInt()
                        val hPadding = (textBitmap.width * paddingParam).roundToInt()
                        // Same covering scale as case 2, measured against the center image instead
                        // of the frame.
                        val scale = maxOf(
                            (textHeight + padding)
                                    / centerHeight.toFloat(),
                            (textWidth + hPadding)
                                    / centerWidth.toFloat()
                        )
                        imageHeight = (centerHeight.toFloat() * scale).roundToInt()
                        imageWidth = (centerWidth.toFloat() * scale).roundToInt()
                        val resizeBitmap = downscale(textBitmap, min)

                        val resizedCenterBitmap = Bitmap.createScaledBitmap(
                            centerImage,
                            this@run.imageWidth,
                            this@run.imageHeight, true
                        )

                        val resizedCenterMutableBitmap =
                            if (centerImage == resizedCenterBitmap) {
                                centerImage.copy(Bitmap.Config.ARGB_8888, true)
                            } else {
                                resizedCenterBitmap
                            }

                        centerImage.recycle()

                        // The frame is scaled to the center size plus width on both axes: a
                        // 500x500 center with width 40 gives a 540x540 frame.
                        val resizedOuterBitmap = Bitmap.createScaledBitmap(
                            outerImage,
                            this@run.imageWidth + this@run.width,
                            this@run.imageHeight + this@run.width, true
                        )

                        val resizedOuterMutableBitmap =
                            if (outerImage == resizedOuterBitmap) {
                                outerImage.copy(Bitmap.Config.ARGB_8888, true)
                            } else {
                                resizedOuterBitmap
                            }
                        outerImage.recycle()

                        BubbleModel(
                            outerBitmap = resizedOuterMutableBitmap,
                            innerBitmap = resizeBitmap,
                            bitmap = resizedCenterMutableBitmap
                        )
                    } else {
                        null
                    }
                }
            }

            // A single image, taken from outerBitmapPath, is drawn at the top and at the bottom of
            // a new canvas, with the text's height between them.
            4 -> {
                val rendererModel = params
                val centerImagePath = rendererModel.outerBitmapPath

                SizeState().run {
                    val text = fragment.viewModel.bubbleText.ifEmpty { defaultText }

                    val resourceDir = fontDir
                    val centerImage = BitmapFactory.decodeFile(
                        resolveImagePath("$resourceDir/$centerImagePath")
                    )
                    if (centerImage != null) {
                        this.maxLines = maxLines
                        maxWidth = 600

                        val lines = TextImageRenderer.splitText(this, text)
                        val paints = createPaints(typefacePath, lines)

                        TextImageRenderer.fitTextSizes(this, lines, paints)
                        val textBitmap = drawTextBitmap(lines, paints, true)

                        val textHeight = textBitmap.height
                        val textWidth = textBitmap.width
                        // The canvas is 30 px wider than the text. height and width then hold the
                        // scaled image's width and height, in that order, as the
                        // createScaledBitmap call below reads them.
                        imageWidth = textWidth + 30
                        this.height = imageWidth
                        // Keeps the image's aspect ratio at the new width, with integer division.
                        // A 300 px wide text and a 200x50 image give imageWidth 330 and 50*330/200
                        // = 82.
                        this.width = (centerImage.height * imageWidth) / centerImage.width
                        // Leaves room for two copies of the image, the text and 60 px. With the
                        // numbers above and a 100 px tall text: 82*2 + 100 + 60 = 324.
                        imageHeight = this.width * 2 + textHeight + 60
                        val resizeBitmap = downscale(textBitmap, min)
                        val rotatedBitmap =
                            Bitmap.createBitmap(
                                imageWidth, imageHeight, Bitmap.Config.ARGB_8888
                            )
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            centerImage, this.height, this.width, true
                        )

                        // A copy is taken when createScaledBitmap returned the source, so
                        // recycling centerImage below leaves this bitmap usable.
                        val centerScaledBitmap =
                            if (centerImage == scaledBitmap) {
                                centerImage.copy(Bitmap.Config.ARGB_8888, true)
                            } else {
                                scaledBitmap
                            }

                        centerImage.recycle()
                        val canvas = Canvas(rotatedBitmap)
                        val paint = Paint().apply {
                            isAntiAlias = true
                            isDither = true
                        }
                        // The top copy is drawn at y 0 and the bottom copy flush with the lower
                        // edge, at 324 - 82 = 242 in the example.
                        canvas.drawBitmap(centerScaledBitmap, 0f, 0f, paint)
                        canvas.drawBitmap(
                            centerScaledBitmap,
                            0f, (rotatedBitmap.height - centerScaledBitmap.height).toFloat(),
                            paint
                        )
                        // Drawing has already copied the pixels into rotatedBitmap, so the scaled
                        // image can be recycled before returning.
                        centerScaledBitmap.recycle()
                        BubbleModel(bitmap = rotatedBitmap, innerBitmap = resizeBitmap)
                    } else {
                        null
                    }
                }
            }

            else -> null
        }
    }
}
