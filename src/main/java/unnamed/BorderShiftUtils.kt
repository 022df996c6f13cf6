/*
 * Works out which collage cells are affected when a border between cells is dragged, and in which
 * directions that border may still move by 2 units. updateShiftOptions drives the work: for each
 * edge of the dragged cell it sets selectedBarX/Y and barType. It then calls computeVerticalShifts
 * or computeHorizontalShifts to refill the left/right or top/bottom index lists, and
 * isShiftAllowed reads those lists to test a move either way. The shift lists and canShiftBorders
 * come in through the constructor and are refilled in place, so the caller sees results through
 * its own references. selectedDesign, imageCount and border are never assigned here and must be
 * set beforehand.
 */
package unnamed

class BorderShiftUtils(

    var viewHeight: Float,
    var viewWidth: Float,
    val leftShiftList: ArrayList<Int>,
    val rightShiftList: ArrayList<Int>,
    val topShiftList: ArrayList<Int>,
    val bottomShiftList: ArrayList<Int>,
    val canShiftBorders: MutableList<MutableList<Boolean>>
) {

    /**
     * isShiftAllowed returns true once the smallest affected span after a move is at most this
     * value.
     */
    val tolerance: Int = 100
    /**
     * Loop bound for both compute passes; it must not exceed selectedDesign.shapeInfo.size or
     * getShapeRect goes out of range.
     */
    var imageCount: Int = 0

    /**
     * Cells on either side of a bar sit 0.6 × border apart (border * 0.3 * 2), and the touch tests
     * look for either that gap or zero distance.
     */
    var border: Float = 0.0f

    // 1: horizontal bar, 2: vertical bar
    var barType: Int = 3

    /**
     * Midpoint of the dragged cell's current edge, written by updateShiftOptions and read as the
     * bar position by the compute and check methods.
     */
    var selectedBarX: Float = 0.0f
    var selectedBarY: Float = 0.0f


    var selectedDesign: CollageTemplate? = null

    /**
     * Returns true only when a design is selected and every shape has exactly four points, which
     * updateShiftOptions' edge loop relies on; an empty shapeInfo also yields true because the
     * loop ends at once.
     */
    fun hasCompleteShapes(): Boolean {
        val design = selectedDesign
        return if (design == null) {
            false
        } else {
            var result = false
            var i = 0
            val sizeIterator = design.shapeInfo.iterator()
            while (true) {
                if (!sizeIterator.hasNext()) {
                    result = true
                    break
                }
                val element = sizeIterator.next()
                i = if (element.shapesPointModels.size != 4) 0 else 1
                if (i == 0) {
                    break
                }
            }
            result
        }
    }


    /**
     * Right and bottom are derived as left+width and top+height. Throws if no design is selected
     * or i is outside shapeInfo.
     */
    fun getShapeRect(i: Int): ShapeRect {
        val width = ShapeBounds.getWidth(selectedDesign!!.shapeInfo[i])
        val height = ShapeBounds.getHeight(selectedDesign!!.shapeInfo[i])
        val left = ShapeBounds.getLeft(selectedDesign!!.shapeInfo[i])
        val top = ShapeBounds.getTop(selectedDesign!!.shapeInfo[i])
        return ShapeRect(width, height, left, top, left + width, top + height)
    }


    /**
     * A cell touches the vertical bar when its left or right edge lies within 1 unit of
     * selectedBarX, or within 1 unit of the gap 0.6 × border from it. Example: border 10, bar at x
     * 100, a neighbour with left 106 gives |6 − 6| = 0, so it touches. Among touching cells, an
     * exact top or bottom value seen twice is a line shared across the bar. The nearest such lines
     * above and below selectedBarY clip the y-range whose cells get classified.
     */
    fun computeVerticalShifts(imageToBeDragged: Int) {
        selectedDesign ?: return
        var lineStart = mutableMapOf<Float, Int>()
        var lineEnd = mutableMapOf<Float, Int>()
        var effectiveLeft = 0f
        // These bound a y-range that starts as the whole view height and only shrinks toward
        // selectedBarY.
        var effectiveRight = viewHeight
        var i = 0
        while (i < imageCount) {
            val rect = getShapeRect(i)
            if (!(Math.abs(Math.abs(rect.left - selectedBarX) - (border * 0.3f * 2.0f)) < 1.0f || Math.abs(
                    Math.abs(
                        rect.left - selectedBarX
                    ) - 0.0f
                ) < 1.0f) && !(Math.abs(Math.abs(rect.right - selectedBarX) - (border * 0.3f * 2.0f)) < 1.0f || Math.abs(
                    Math.abs(rect.right - selectedBarX) - 0.0f
                ) < 1.0f)
            ) {
                i++
            } else {
                // Float keys are compared exactly, so tops that differ by any fraction count as
                // separate lines.
                val topKey = rect.top
                val topCounted = if (lineStart.get(topKey) != null) {
                    lineStart[topKey] = lineStart.get(topKey)!! + 1
                    Unit
                } else null
                if (topCounted == null) lineStart[topKey] = 1
                val bottomKey = rect.bottom
                val bottomCounted = if (lineEnd.get(bottomKey) != null) {
                    lineEnd[bottomKey] = lineEnd.get(bottomKey)!! + 1
                    Unit
                } else null
                if (bottomCounted == null) lineEnd[bottomKey] = 1
                val topCount = lineStart.get(topKey)
                if (topCount != null) {
                    // A bound is tightened only by a value on its side of the bar that is closer
                    // than the current bound, so the nearest shared line wins.
                    if (topCount > 1 && topKey < selectedBarY && topKey > effectiveLeft) effectiveLeft = topKey
                    if (topCount > 1 && topKey > selectedBarY && topKey < effectiveRight) effectiveRight = topKey
                }
                val bottomCount = lineEnd.get(bottomKey)
                if (bottomCount != null) {
                    if (bottomCount > 1 && bottomKey < selectedBarY && bottomKey > effectiveLeft) effectiveLeft = bottomKey
                    if (bottomCount > 1 && bottomKey > selectedBarY && bottomKey < effectiveRight) effectiveRight = bottomKey
                }
                i++
            }
        }
        this.leftShiftList.clear()
        this.rightShiftList.clear()
        // Only cells lying wholly inside the clipped y-range are classified. A cell whose right
        // edge is on the bar goes to leftShiftList; one whose left edge is on it goes to
        // rightShiftList.
        for (i2 in 0 until imageCount) {
            val rect2 = getShapeRect(i2)
            if (rect2.top >= effectiveLeft && rect2.bottom <= effectiveRight) {
                var sameTop =
                    Math.abs(Math.abs(rect2.right - selectedBarX) - (border * 0.3f * 2.0f)) < 1.0f || Math.abs(
                        Math.abs(rect2.right - selectedBarX) - 0.0f
                    ) < 1.0f
                val sameBottom =
                    Math.abs(Math.abs(rect2.left - selectedBarX) - (border * 0.3f * 2.0f)) < 1.0f || Math.abs(
                        Math.abs(rect2.left - selectedBarX) - 0.0f
                    ) < 1.0f
                // A cell matching on both sides is split by index: cells before the dragged one go
                // left, and the dragged cell and later ones go right.
                if (sameTop && sameBottom && i2 < imageToBeDragged) {
                    leftShiftList.add(i2)
                } else if (sameTop && sameBottom) {
                    rightShiftList.add(i2)
                } else if (sameTop) {
                    leftShiftList.add(i2)
                } else if (sameBottom) {
                    rightShiftList.add(i2)
                }
            }
        }
    }


    /**
     * Mirrors computeVerticalShifts for a horizontal bar at selectedBarY. Cells touch through
     * their top or bottom edge. Exact left or right x values seen twice become shared vertical
     * lines that clip an x-range starting at 0..viewWidth. Inside that range, a cell whose bottom
     * is on the bar goes to topShiftList and one whose top is on it goes to bottomShiftList.
     */
    fun computeHorizontalShifts(imageToBeDragged: Int) {
        selectedDesign ?: return
        var topMap = mutableMapOf<Float, Int>()  // left edge -> how many times it appears
        var bottomMap =
            mutableMapOf<Float, Int>()  // right edge -> how many times it appears

        var containerTop = 0f
        var containerBottom = viewWidth

        // Count the edges of shapes that touch the selected bar
        for (i in 0 until imageCount) {
            val s = getShapeRect(i)

            // check if this shape touches the selected bar
            val touchesTop =
                (Math.abs(
                    Math.abs(
                        s.top - selectedBarY
                    ) - (border * 0.3f * 2.0f)
                ) < 1f) || (Math.abs(Math.abs(s.top - selectedBarY) - 0f) < 1f)

            val touchesBottom =
                (Math.abs(
                    Math.abs(
                        s.bottom - selectedBarY
                    ) - (border * 0.3f * 2.0f)
                ) < 1f) || (Math.abs(Math.abs(s.bottom - selectedBarY) - 0f) < 1f)

            if (!touchesTop && !touchesBottom) continue

            // Update count maps
            val tKey = s.left
            val bKey = s.right
            topMap[tKey] = topMap[tKey]?.plus(1) ?: 1
            bottomMap[bKey] = bottomMap[bKey]?.plus(1) ?: 1

            // Adjust visible container bounds
            topMap[tKey]?.let {
                // A value tightens the range only once it has been seen at least twice, and only
                // from the side of selectedBarX it lies on.
                if (it > 1 && tKey < selectedBarX && tKey > containerTop) containerTop = tKey
                if (it > 1 && tKey > selectedBarX && tKey < containerBottom) containerBottom = tKey
            }
            bottomMap[bKey]?.let {
                if (it > 1 && bKey < selectedBarX && bKey > containerTop) containerTop = bKey
                if (it > 1 && bKey > selectedBarX && bKey < containerBottom) containerBottom = bKey
            }
        }

        topShiftList.clear()
        bottomShiftList.clear()

        // classify shapes based on top/bottom proximity
        for (i in 0 until imageCount) {
            val s = getShapeRect(i)

            // skip shapes outside of our container
            if (s.left < containerTop || s.right > containerBottom) continue

            val nearBottom =
                (Math.abs(
                    Math.abs(
                        s.bottom - selectedBarY
                    ) - (border * 0.3f * 2.0f)
                ) < 1f) || (Math.abs(Math.abs(s.bottom - selectedBarY) - 0f) < 1f)

            val nearTop =
                (Math.abs(
                    Math.abs(
                        s.top - selectedBarY
                    ) - (border * 0.3f * 2.0f)
                ) < 1f) || (Math.abs(Math.abs(s.top - selectedBarY) - 0f) < 1f)

            // Cells with both edges on the bar go to topShiftList if they come before the dragged
            // index and to bottomShiftList otherwise; cells touching neither edge are skipped.
            when {
                nearBottom && nearTop && i < imageToBeDragged -> topShiftList.add(i)
                nearBottom && nearTop -> bottomShiftList.add(i)
                nearBottom -> topShiftList.add(i)
                nearTop -> bottomShiftList.add(i)
                else -> continue
            }

        }
    }

    /**
     * Returns true when the bar lies within 0.6 × border + 5 of the view's outer edge, or when the
     * smallest span of any listed cell after moving by dx or dy is at most tolerance;
     * updateShiftOptions stores the negation. Example: a leftShiftList cell with point 0 at x 0
     * and point 1 at x 102 gives |102 − 2 − 0| = 100 for dx = −2, so it returns true. With no
     * design it returns true; when barType is neither 1 nor 2, m stays 1000 and it returns false.
     */
    fun isShiftAllowed(dx: Float, dy: Float): Boolean {
        val design = selectedDesign ?: return true
        var m = 1000.0f
        if (barType == 2) {
            if (selectedBarX - (0.6f * border) <= 5.0f || selectedBarX + (0.6f * border) >= viewWidth - 5.0f) return true
            // Left-list cells measure point 1 shifted by dx against point 0, and right-list cells
            // measure point 0 shifted against point 1; the minimum over both lists is kept.
            for (i in 0 until leftShiftList.size) {
                m = Math.min(
                    m,
                    Math.abs(
                        design.shapeInfo.get(leftShiftList[i]).shapesPointModels[1].x
                                + dx
                                - design.shapeInfo.get(leftShiftList[i]).shapesPointModels[0].x
                    )
                )
            }
            for (j in 0 until rightShiftList.size) {
                m = Math.min(
                    m,
                    Math.abs(
                        design.shapeInfo.get(rightShiftList[j]).shapesPointModels[0].x
                                + dx
                                - design.shapeInfo.get(rightShiftList[j]).shapesPointModels[1].x
                    )
                )
            }
        } else if (barType == 1) {
            if (selectedBarY - (0.6f * border) <= 5.0f || selectedBarY + (0.6f * border) >= viewHeight - 5.0f) return true
            // Top-list cells measure point 2 shifted by dy against point 1, and bottom-list cells
            // measure point 0 shifted against point 2.
            for (k in 0 until topShiftList.size) {
                m = Math.min(
                    m,
                    Math.abs(
                        design.shapeInfo.get(topShiftList[k]).shapesPointModels[2].y
                                + dy
                                - design.shapeInfo.get(topShiftList[k]).shapesPointModels[1].y
                    )
                )
            }
            for (l in 0 until bottomShiftList.size) {
                m = Math.min(
                    m,
                    Math.abs(
                        design.shapeInfo.get(bottomShiftList[l]).shapesPointModels[0].y
                                + dy
                                - design.shapeInfo.get(
                            bottomShiftList[l]
                        ).shapesPointModels[2].y
                    )
                )
            }
        }
        if (m <= tolerance) {
            return true
        }
        return false
    }

    /**
     * Rebuilds canShiftBorders as four [negative, positive] pairs, one per edge of the dragged
     * cell, all false by default. With no design it returns before touching the list. With index
     * −1 or a design without isBorderShift, every pair stays false.
     */
    fun updateShiftOptions(imageToBeDragged: Int) {
        if (selectedDesign == null) return
        canShiftBorders.clear()
        canShiftBorders.add(mutableListOf(false, false))
        canShiftBorders.add(mutableListOf(false, false))
        canShiftBorders.add(mutableListOf(false, false))
        canShiftBorders.add(mutableListOf(false, false))
        if (imageToBeDragged != -1) {
            // Any exception, such as a shape with fewer than four points, ends the loop quietly
            // and leaves the remaining edges' pairs false.
            try {
                if (selectedDesign!!.isBorderShift) {
                    // Shapes of type 3 keep all-false pairs.
                    if (selectedDesign?.shapeInfo?.get(imageToBeDragged)?.shapeType == 3) return
                    var i = 0
                    while (i < 4) {
                        val x = i + 1
                        // Edge i runs from point i to point i+1, and edge 3 wraps back to point 0.
                        val end = if (x == 4) 0 else x
                        val midX = (((selectedDesign!!.shapeInfo[imageToBeDragged].shapesPointModels[i].x) + ((selectedDesign!!.shapeInfo[imageToBeDragged].shapesPointModels[end].x))) / 2.0f)
                        val midY = ((selectedDesign!!.shapeInfo[imageToBeDragged].shapesPointModels[i].y) + ((selectedDesign!!.shapeInfo[imageToBeDragged].shapesPointModels[end].y))) / 2.0f
                        this.selectedBarX = midX
                        this.selectedBarY = midY
                        // midX equals point i's x when both endpoints share that x, so such an
                        // edge is treated as a vertical bar and any other edge as horizontal.
                        if (midX == selectedDesign!!.shapeInfo[imageToBeDragged].shapesPointModels[i].x) {
                            barType = 2
                            computeVerticalShifts(imageToBeDragged)
                            // Only edges 1 and 3 store vertical results, and only edges 0 and 2
                            // store horizontal ones. The compute call still runs for every edge,
                            // so after the loop the bar, barType and lists reflect edge 3.
                            if (i == 1 || i == 3) {
                                canShiftBorders.get(i)
                                    .set(0, !isShiftAllowed(-2.0f, 0.0f))
                                canShiftBorders.get(i).set(1, !isShiftAllowed(2.0f, 0.0f))
                            }
                        } else {
                            barType = 1
                            computeHorizontalShifts(imageToBeDragged)
                            if (i == 0 || i == 2) {
                                canShiftBorders.get(i)
                                    .set(0, !isShiftAllowed(0.0f, -2.0f))
                                canShiftBorders.get(i).set(1, !isShiftAllowed(0.0f, 2.0f))
                            }
                        }
                        i = x
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Compares every field, including the contents of the four shift lists and of canShiftBorders.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is BorderShiftUtils) return false
        var differs = false
        if (imageCount != obj.imageCount) return false
        if (border.compareTo(obj.border) != 0) return false
        if (barType != obj.barType) return false
        if (selectedBarX.compareTo(obj.selectedBarX) != 0) return false
        if (selectedBarY.compareTo(obj.selectedBarY) != 0) return false
        if (viewHeight.compareTo(obj.viewHeight) != 0) return false
        if (viewWidth.compareTo(obj.viewWidth) != 0) return false
        if (selectedDesign != obj.selectedDesign) return false
        val left = leftShiftList
        if (left != obj.leftShiftList) return false
        val right = rightShiftList
        if (right != obj.rightShiftList) return false
        val top = topShiftList
        if (top != obj.topShiftList) return false
        val bottom = bottomShiftList
        if (bottom != obj.bottomShiftList) return false
        val canShift = canShiftBorders
        if (canShift != obj.canShiftBorders) differs = true
        if (differs) return false
        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, so the hash changes whenever any of
     * them, or any list's contents, change.
     */
    override fun hashCode(): Int {
        val imageCount = this.imageCount * 31
        val border = (this.border.hashCode() + imageCount) * 31
        val barType = (this.barType + border) * 31
        val selectedBarX = (this.selectedBarX.hashCode() + barType) * 31
        val selectedBarY = (this.selectedBarY.hashCode() + selectedBarX) * 31
        val viewHeight = (this.viewHeight.hashCode() + selectedBarY) * 31
        val viewWidth = (this.viewWidth.hashCode() + viewHeight) * 31
        val selectedDesign = (viewWidth + (this.selectedDesign?.hashCode() ?: 0)) * 31
        val leftShiftList = (this.leftShiftList.hashCode() + selectedDesign) * 31
        val rightShiftList = (this.rightShiftList.hashCode() + leftShiftList) * 31
        val topShiftList = (this.topShiftList.hashCode() + rightShiftList) * 31
        val bottomShiftList = (this.bottomShiftList.hashCode() + topShiftList) * 31
        return bottomShiftList + canShiftBorders.hashCode()
    }

    override fun toString(): String {
        return "BorderShiftUtils(imageCount=" + imageCount + ", border=" + border + ", barType=" + barType + ", selectedBarX=" + selectedBarX + ", selectedBarY=" + selectedBarY + ", viewHeight=" + viewHeight + ", viewWidth=" + viewWidth + ", selectedDesign=" + selectedDesign + ", leftShiftList=" + leftShiftList + ", rightShiftList=" + rightShiftList + ", topShiftList=" + topShiftList + ", bottomShiftList=" + bottomShiftList + ", canShiftBorders=" + this.canShiftBorders + ")"
    }

}
