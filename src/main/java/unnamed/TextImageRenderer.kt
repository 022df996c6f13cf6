/*
 * Draws text into a bitmap in steps that must run in this order on one instance. splitLines wraps
 * the text with StaticLayout and sets maxHeight and lineSpacing. createPaints gives each line a
 * TextPaint from a PatternModel. fitTextSizes rescales those paints and fills lineHeights,
 * textWidth and the bitmap size. drawTextBitmap then draws the lines centred from that state.
 * downscale, apart from these steps, shrinks a bitmap together with imageWidth and imageHeight.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TextImageRenderer(maxLines: Int) {
    //store image width and height
    var imageWidth: Int = 0
    /**
     * Only downscale reads or changes these; while both are 0 it returns its bitmap unchanged.
     */
    var imageHeight: Int = 0

    //Container Dimensions
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    //padding of text
    private var paddingX = 0f
    private var paddingY = 0f

    //text dimensions in px
    private var textWidth = 0f
    private var textHeight = 0f

    private var maxLines = maxLines

    //Spacing between each line
    private var lineSpacing = 30f

    //Maximum width of whole container
    private var maxWidth = 800

    //maximum height of container for each line to show
    private var maxHeight = 300
    /**
     * Height of each fitted line by index; drawTextBitmap reads it by the same indices, so both
     * calls need the same lines.
     */
    private val lineHeights = arrayListOf<Int>()

    val fontDir = StickerModuleLoader.filesPath + "/" + StickerModuleLoader.bubblesFolder

    // Split the text into lines
    fun splitLines(
        containerWidth: Int,
        step: Int,
        strText: String
    ): List<String> {
        val textPaint = TextPaint().apply { textSize = 40f } // Reference paint for wrapping
        val staticLayout = StaticLayout(
            strText,
            textPaint,
            containerWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            false
        )

        // Too few lines: halve the width and try again, up to three times
        if (staticLayout.lineCount < maxLines && step <= 3) return splitLines(
            containerWidth / 2,
            (step + 1),
            strText
        )

        // Split the lines dynamically while preserving the original words
        val result = mutableListOf<String>()
        // Offset where the next line begins; it can pass the layout's line ends when an earlier
        // line was extended to finish a word.
        var start = 0
        for (line in 0 until staticLayout.lineCount) {
            val end = staticLayout.getLineEnd(line)
            // This layout line lies inside text an extended earlier line already took, so it is
            // skipped.
            if (end < start) continue

            var breaked = strText.substring(start, end).trim()


            try {
                val lastChar = if (end < strText.length) strText[end - 1] else ' '

                if (end == strText.length || lastChar == ' ' || lastChar == '\n') {
                    start = end
                } else {
                    // The layout broke inside a word, so the line runs on to the first space or
                    // newline, or to the end of the text. Example: "hello world" broken at 3 gives
                    // "hello", and start moves to 5.
                    var nextSpace = strText.indexOf(' ', startIndex = end, ignoreCase = false)
                    var nextNewLine = strText.indexOf('\n', startIndex = end, ignoreCase = false)
                    if (nextSpace == -1) {
                        if (nextNewLine == -1)
                            nextSpace = strText.length
                        else
                            nextSpace = nextNewLine
                    } else if (nextNewLine != -1 && nextNewLine < nextSpace) {
                        nextSpace = nextNewLine
                    }

                    breaked = strText.substring(start, nextSpace).trim()
                    start = nextSpace
                }
            } catch (e: Exception) {
                // On any exception, the next line starts at the layout's own line end.
                start = end
            }


            if (breaked.isNotEmpty()) {
                result.add(breaked.replace('\n', ' '))
            }
        }

        // Only the final, non-recursing call gets here. Example: 3 lines give maxHeight 300 and
        // spacing min(30, 66.7) = 30; 10 lines give 90 and 20. Because of the min, a later call
        // never raises lineSpacing.
        maxHeight = 900 / result.size
        lineSpacing = min(lineSpacing, 200f / result.size)
        return result
    }


    fun drawTextBitmap(
        lines: List<String>, paints: ArrayList<TextPaint>, scaleUp: Boolean
    ): Bitmap {
        // fitTextSizes must already have run on these lines, since it sets the size, heights,
        // width and paddings used here.
        val width = bitmapWidth
        val height = bitmapHeight
        val bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val lineHeights = lineHeights
        val canvas = Canvas(bitmap)
        var y = paddingY

        //draw text in center of bitmap
        for (i in lines.indices) {
            // y moves down by the line's height to its baseline, then by lineSpacing after
            // drawing: heights 80 and 70 with spacing 30 give baselines 110 and 210.
            y += lineHeights[i]
            val line = lines[i]
            val paint = paints[i]
            // Centres the line in the widest line's width: a 300 px line in 500 px starts at 100 +
            // 10 = 110.
            val xPos = (textWidth / 2 - measureTextWidth(line, paint) / 2)

            canvas.drawText(line, xPos + paddingX, y, paint)

            y += lineSpacing
        }

        //if drawn bitmap is too small, then upscale it to 300 px
        if (max(bitmap.width, bitmap.height) < 300 && scaleUp) {
            // The shorter side becomes 300 and the aspect ratio is kept: 200 x 100 becomes 600 x
            // 300.
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()

            val pixelUpdate = 300f

            val newWidth: Int
            val newHeight: Int

            if (width < height) {
                newWidth = pixelUpdate.roundToInt()
                newHeight = (height * pixelUpdate / width).roundToInt()
            } else {
                newWidth = (width * pixelUpdate / height).roundToInt()
                newHeight = pixelUpdate.roundToInt()
            }

            val newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            // The original bitmap is recycled, so only the scaled copy may be used.
            bitmap.recycle()

            return newBitmap
        }

        return bitmap
    }


    // this function fit the text in given bound
    fun fitTextSizes(
        strings: List<String>, paints
        : ArrayList<TextPaint>
    ) {
        //reset all textview dimensions
        textHeight = 0f
        lineHeights.clear()
        textWidth = 0f

        for (i in strings.indices) {
            val string = strings[i]
            val paint = paints[i]

            val textWidth = measureTextWidth(string, paint)

            // Each line's width is brought into the range 300 to maxWidth (800): a 150 px line's
            // text size is doubled, a 1000 px line's is multiplied by 0.8.
            if (textWidth < 300) {
                paint.textSize *= (300f / textWidth)
            } else if (textWidth > maxWidth) {
                paint.textSize *= (maxWidth / textWidth)
            }

            var rect = Rect()

            paint.getTextBounds(string, 0, string.length, rect)

            var height = rect.height()

            // A line taller than the maxHeight that splitLines set shrinks in proportion, which
            // can leave its width below 300.
            if (height > maxHeight) {
                paint.textSize *= maxHeight.toFloat() / height
            }

            val updatedWidth = measureTextWidth(string, paint)

            rect = Rect()

            paint.getTextBounds(string, 0, string.length, rect)

            height = rect.height()

            this.textWidth = max(this.textWidth, updatedWidth)
            lineHeights.add(height)
            this.textHeight += height
        }

        val textLines = strings.size
        val padding = 10

        // Example: width 500, heights 80 and 70 and spacing 30 give a 522 x 270 bitmap.
        bitmapWidth = this.textWidth.toInt() + 22
        bitmapHeight = this.textHeight.toInt() + (lineSpacing * textLines).toInt() + 60
        paddingX = padding.toFloat()
        paddingY = 30f
    }

    //this function create paints by font given in patternList
    fun createPaints(patternList: List<PatternModel>, textList: List<String>): ArrayList<TextPaint> {
        val paints = ArrayList<TextPaint>()

        val linesPerPattern = textList.size / patternList.size

        var index = 0
        var count = 1

        for (line in textList) {
            var pattern = patternList[index]

            val paint = TextPaint(Paint.DITHER_FLAG)
            paint.isAntiAlias = true
            paint.textSize = pattern.textSize
            // A font that fails to load sets the typeface to null, which leaves the default font.
            paint.typeface =
                try {
                    var path = "$fontDir/${pattern.fontPath}"
                    Typeface.createFromFile(path)
                } catch (e: Exception) {
                    null
                }

            paints.add(paint)

            count++

            if (count > linesPerPattern) {
                count = 1
                index++
                index = min(index, patternList.size - 1)
            }
        }

        return paints
    }

    //scale the bitmap down so that it can easily fit into image
    fun downscale(srcBit: Bitmap, maxLength: Int): Bitmap {
        // The factor comes from the stored image size, not from srcBit: 2000 x 1500 with maxLength
        // 1000 gives 1000 / 1500, so the image becomes about 1333 x 1000 and srcBit shrinks by
        // that factor.
        val minLength = min(imageHeight, imageWidth)
        if (minLength > maxLength) {
            val resizedImageScale = (maxLength.toFloat() / (minLength.toFloat()))

            imageHeight = (imageHeight * resizedImageScale).toInt()
            imageWidth = (imageWidth * resizedImageScale).toInt()

            val newBit = Bitmap.createScaledBitmap(
                srcBit,
                (srcBit.width * resizedImageScale).toInt(),
                (srcBit.height * resizedImageScale).toInt(),
                true
            )

            // createScaledBitmap can return the source itself, and then nothing is recycled.
            if (newBit != srcBit) {
                srcBit.recycle()
                return newBit
            }
        }

        return srcBit
    }


    companion object {

        /**
         * The text of a bubble style as a bitmap: model.text laid out in model.minLine lines, each
         * line in the font and size of its pattern (fonts inside the unpacked pack). A style
         * without patterns draws in the default font at 60 px.
         */
        fun renderBubbleText(model: BubbleTextModel): Bitmap? {
            val text = model.text.ifBlank { return null }
            val patterns = model.patternList.ifEmpty { listOf(PatternModel("", 60f)) }
            // With a minLine of 1 or less, text that isn't blank already has enough lines, so the
            // wrap width stays 800.
            val renderer = TextImageRenderer(maxOf(model.minLine, 1))
            val lines = splitText(renderer, text)
            if (lines.isEmpty()) return null
            val paints = renderer.createPaints(patterns, lines)
            renderer.fitTextSizes(lines, paints)
            return renderer.drawTextBitmap(lines, paints, true)
        }

        //this fun split the text into desired lines
        fun splitText(renderer: TextImageRenderer, text: String) : List<String> {
            // Starting at maxWidth (800) on step 1, splitLines can go on to try 400, 200 and 100
            // px.
            return renderer.splitLines(renderer.maxWidth, 1, text)
        }

        //this fun measure the text width in given paint
        fun measureTextWidth(text: String, paint: TextPaint): Float {
            // Uses the glyphs' ink bounds, which can differ from the advance width that
            // measureText gives.
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            return bounds.width().toFloat()
        }
    }
}
