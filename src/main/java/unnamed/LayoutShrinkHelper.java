/*
 * Builds a padded copy of a collage layout and maps blend mode numbers to blend modes and
 * analytics events. shrinkLayout reads each shape of the input layout and writes a new list. For
 * type 3 shapes, each vertex goes where its two neighbouring edges meet after each is shifted by
 * the padding, with ShapeMath picking among four candidate points; other shapes move each point
 * along its own direction vector scaled by the padding. blendModeFromIndex turns an index into a
 * BlendMode2, and toBlendModeType turns that mode into an event by ordinal. The static block fills
 * the shared instance fields and attribute arrays.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Log;

import com.welvaria.photoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutShrinkHelper
{
    /**
     * Four separate instances created in the static block; the class has no instance state, so
     * they hold no data of their own.
     */
    public static final LayoutShrinkHelper ADAPTER_INSTANCE;
    /**
     * One-element attribute arrays filled in the static block; NAME_ATTRS and NAME_ATTRS_2 both
     * hold the framework's name attribute.
     */
    public static final int[] NAME_ATTRS;
    public static final int[] NAME_ATTRS_2;
    public static final int[] NAV_HOST_ATTRS;
    public static final LayoutShrinkHelper SERIALIZER_INSTANCE;
    public static final LayoutShrinkHelper DESERIALIZER_INSTANCE;
    public static final LayoutShrinkHelper CONVERTER_INSTANCE;


    /**
     * Returns a new layout and leaves the input's lists and points unchanged. Each output shape
     * keeps its type, gets a 1-based position from its place in the list, and gets freshly built
     * coordinates. With currentPadding 0 every point keeps its x and y: type 3 shapes copy their
     * points directly, and for other shapes the scale works out to 0.
     */
    public static LayoutDesignModel shrinkLayout(LayoutDesignModel preCollageModel, float currentPadding) {
        ArrayList<ShapesDesignModel> shapeInfoList = new ArrayList<>();
        ArrayList<ShapesDesignModel> shapes = preCollageModel.shapeInfo;
        int shapeCount = shapes.size();

        int position;
        // The loop variable is advanced to position, which is index + 1, so every shape is visited
        // once and shape k of the list is stored with position k + 1.
        for (int index = 0; index < shapeCount; index = position) {
            int shapeType = shapes.get(index).shapeType;
            position = index + 1;
            Object shapeObject = shapes.get(index);
            Intrinsics.checkNotNullExpressionValue(shapeObject, "layout.shapeInfo[i]");
            ShapesDesignModel shapeInfo = (ShapesDesignModel) shapeObject;
            ArrayList shapesCoordinateModelList = new ArrayList<>();
            PointF center = new PointF(0.0F, 0.0F);
            ArrayList<ShapeCoordinates> shapesPointModel = shapeInfo.shapesPointModels;
            int pointCount = shapesPointModel.size();

            for (int i = 0; i < pointCount; i++) {
                center.x += shapesPointModel.get(i).x;
                center.y += shapesPointModel.get(i).y;
            }

            center.x /= (float) shapesPointModel.size();
            center.y /= (float) shapesPointModel.size();
            if (shapeInfo.shapeType == 3) {
                ArrayList pointList = new ArrayList<>();
                ArrayList resultPointList = new ArrayList<>();
                // PointF compares by coordinates, so two vertices at the same spot share one entry
                // and both get the direction of the later one.
                HashMap pointMap = new HashMap<>();
                int size = shapesPointModel.size();

                for (int i = 0; i < size; i++) {
                    float x = shapesPointModel.get(i).x;
                    float y = shapesPointModel.get(i).y;
                    PointF point = new PointF(x, y);
                    float dx = shapesPointModel.get(i).dx;
                    float dy = shapesPointModel.get(i).dy;
                    PointF direction = new PointF(dx, dy);
                    pointList.add(point);
                    pointMap.put(point, direction);
                }

                // An exact 0 skips the hull and edge work and keeps the points as given.
                if (currentPadding == 0.0F) {
                    resultPointList.addAll(pointList);
                } else {
                    // hullPoints is matched by reference below, so a vertex counts as on the hull
                    // only if the hull holds this same PointF object, not just an equal one.
                    ArrayList hullPoints = ShapeMath.convexHull(pointList);
                    int pointListSize = pointList.size();

                    for (int i = 0; i < pointListSize; i++) {
                        Object currentObject = pointList.get(i);
                        Intrinsics.checkNotNullExpressionValue(currentObject, "coordinateList[i]");
                        PointF current = (PointF) currentObject;
                        Iterator iterator = hullPoints.iterator();
                        boolean interior;

                        // interior ends false as soon as the hull yields this vertex, and true if
                        // the scan runs out.
                        while (true) {
                            if (!iterator.hasNext()) {
                                interior = true;
                                break;
                            }

                            if (current == (PointF) iterator.next()) {
                                interior = false;
                                break;
                            }
                        }

                        PointF previous;
                        // Neighbours wrap around the polygon: with 4 points, vertex 0 takes vertex
                        // 3 as previous and vertex 3 takes vertex 0 as next.
                        if (i == 0) {
                            Object pointModel = pointList.get(pointList.size() - 1);
                            Intrinsics.checkNotNullExpressionValue(pointModel, "coordinateList[coordinateList.size - 1]");
                            previous = (PointF) pointModel;
                        } else {
                            Object pointModel = pointList.get(i - 1);
                            Intrinsics.checkNotNullExpressionValue(pointModel, "coordinateList[i - 1]");
                            previous = (PointF) pointModel;
                        }

                        PointF next;
                        if (i == shapesPointModel.size() - 1) {
                            Object pointModel = pointList.get(0);
                            Intrinsics.checkNotNullExpressionValue(pointModel, "coordinateList[0]");
                            next = (PointF) pointModel;
                        } else {
                            Object pointModel = pointList.get(i + 1);
                            Intrinsics.checkNotNullExpressionValue(pointModel, "coordinateList[i + 1]");
                            next = (PointF) pointModel;
                        }

                        // Every point was put in the map above, so this lookup finds a direction
                        // and each vertex adds exactly one result point.
                        PointF pointedData = (PointF) pointMap.get(current);
                        if (pointedData != null) {
                            // The direction's x sets how far the previous edge moves and its y how
                            // far the next edge moves; with direction (1, 0.5) and padding 10 the
                            // previous edge moves 10 and the next 5.
                            float offsetX = pointedData.x * currentPadding;
                            float offsetY = pointedData.y * currentPadding;
                            boolean onHull = !interior;
                            double[] previousLine = ShapeMath.lineEquation(current, previous);
                            double[] nextLine = ShapeMath.lineEquation(current, next);
                            Log.d("ShrinkMethod",
                                    "shrinkPoint: coefficient-value =====> " + Arrays.toString(previousLine) + " "
                                    + Arrays.toString(nextLine));
                            // Shift both adjacent edges by the offset in either direction.
                            double previousA = previousLine[0];
                            double previousB = previousLine[1];
                            // Multiplying by the normal length sqrt(a^2 + b^2) makes the shift a
                            // true distance whatever the scale of a and b; for a = 3, b = 4, c = 1
                            // and offsetX = 2 this gives 5 * 2 - 1 = 9 here and -10 - 1 = -11 for
                            // previousMinus.
                            double previousPlus = Math.sqrt(previousB * previousB + previousA * previousA) * offsetX - previousLine[2];
                            double nextA = nextLine[0];
                            double nextB = nextLine[1];
                            double nextPlus = Math.sqrt(nextB * nextB + nextA * nextA) * offsetY - nextLine[2];
                            double previousA2 = previousLine[0];
                            double previousB2 = previousLine[1];
                            double previousMinus = Math.sqrt(previousB2 * previousB2 + previousA2 * previousA2) * -offsetX - previousLine[2];
                            double nextA2 = nextLine[0];
                            double nextB2 = nextLine[1];
                            double nextMinus = Math.sqrt(nextB2 * nextB2 + nextA2 * nextA2) * -offsetY - nextLine[2];
                            // The four calls pair each shifted previous edge with each shifted
                            // next edge, in the sign order (+, +), (+, -), (-, +), (-, -).
                            PointF shrinkPoint = ShapeMath.intersectLines(previousLine[0], previousLine[1], previousPlus, nextLine[0], nextLine[1], nextPlus);
                            PointF candidate2 = ShapeMath.intersectLines(previousLine[0], previousLine[1], previousPlus, nextLine[0], nextLine[1], nextMinus);
                            PointF candidate3 = ShapeMath.intersectLines(previousLine[0], previousLine[1], previousMinus, nextLine[0], nextLine[1], nextPlus);
                            PointF candidate4 = ShapeMath.intersectLines(previousLine[0], previousLine[1], previousMinus, nextLine[0], nextLine[1], nextMinus);
                            Log.d("ShrinkMethod",
                                    "shrinkPoint: PointList lissstttt ---->>>" + shrinkPoint + " " + candidate2 + " " + candidate3 + " " + candidate4);
                            // The (+, +) point stays if isSameSide accepts it; otherwise the first
                            // accepted of the other three in that order is used, and null if none
                            // passes. onHull is passed for both flags.
                            if (!ShapeMath.isSameSide(previousLine, nextLine, previous, next, shrinkPoint, onHull, onHull)) {
                                if (ShapeMath.isSameSide(previousLine, nextLine, previous, next, candidate2, onHull, onHull)) {
                                    shrinkPoint = candidate2;
                                } else if (ShapeMath.isSameSide(previousLine, nextLine, previous, next, candidate3, onHull, onHull)) {
                                    shrinkPoint = candidate3;
                                } else if (ShapeMath.isSameSide(previousLine, nextLine, previous, next, candidate4, onHull, onHull)) {
                                    shrinkPoint = candidate4;
                                } else {
                                    shrinkPoint = null;
                                }
                            }

                            if (shrinkPoint != null) {
                                resultPointList.add(shrinkPoint);
                            } else {
                                // A vertex with no accepted candidate becomes (0, 0), keeping one
                                // output point per input point and their order.
                                resultPointList.add(new PointF(0.0F, 0.0F));
                            }
                        }
                    }
                }

                int resultSize = resultPointList.size();

                // Type 3 output points are stored with direction (0, 0), so the original
                // directions are not carried into the new layout.
                for (int i = 0; i < resultSize; i++) {
                    float x = ((PointF) resultPointList.get(i)).x;
                    float y = ((PointF) resultPointList.get(i)).y;
                    PointF shrinkPoint = new PointF(x, y);
                    float shrinkX = shrinkPoint.x;
                    float shrinkY = shrinkPoint.y;
                    shapesCoordinateModelList.add(new ShapeCoordinates(shrinkX, shrinkY, 0.0F, 0.0F));
                }
            } else {
                int size = shapesPointModel.size();

                for (int i = 0; i < size; i++) {
                    float x = shapesPointModel.get(i).x;
                    float y = shapesPointModel.get(i).y;
                    float dx = shapesPointModel.get(i).dx;
                    float dy = shapesPointModel.get(i).dy;
                    float step = 1;
                    // Points clear of the 0..1080 edges move only half as far.
                    int divisorX = x - step >= 0.0F && x + step < 1080.0F ? 2 : 1;
                    int divisorY = y - step >= 0.0F && step + y < 1080.0F ? 2 : 1;
                    // Example: padding 10 gives scale 6, so a point at x = 500 with dx = 1 moves
                    // to 503 (divisor 2), while one at x = 0 moves to 6 (divisor 1).
                    float scale = 0.3F * currentPadding * 2;
                    PointF shrinkPoint = new PointF(dx * scale / divisorX + x, scale * dy / divisorY + y);
                    float shrinkX = shrinkPoint.x;
                    float shrinkY = shrinkPoint.y;
                    float pointDx = shapesPointModel.get(i).dx;
                    float pointDy = shapesPointModel.get(i).dy;
                    // Unlike type 3 shapes, these points keep their original dx and dy.
                    shapesCoordinateModelList.add(new ShapeCoordinates(shrinkX, shrinkY, pointDx, pointDy));
                }
            }

            shapeInfoList.add(new ShapesDesignModel(shapeType, position, shapesCoordinateModelList));
        }

        // Id, icon and border flag are copied through unchanged.
        boolean borderApply = preCollageModel.isBorderShift;
        Log.d("backgroundUtils", "applyBorderborderApply: " + borderApply);
        int width = preCollageModel.remoteId;
        int height = preCollageModel.image;
        return new LayoutDesignModel(width, height, shapeInfoList, borderApply);
    }

    /**
     * Indexes 2 through 15 each pick one mode; 0, 1, negatives and anything above 15 fall through
     * to the NORMAL default. Example: 6 gives OVERLAY and 1 gives NORMAL.
     */
    public static BlendMode2 blendModeFromIndex(int index) {
        BlendMode2 mode = BlendMode2.NORMAL;
        switch (index) {
            case 2:
                mode = BlendMode2.MULTIPLY;
                break;
            case 3:
                mode = BlendMode2.SCREEN;
                break;
            case 4:
                mode = BlendMode2.LIGHTEN;
                break;
            case 5:
                mode = BlendMode2.DARKEN;
                break;
            case 6:
                mode = BlendMode2.OVERLAY;
                break;
            case 7:
                mode = BlendMode2.ADD;
                break;
            case 8:
                mode = BlendMode2.DIFFERENCE;
                break;
            case 9:
                mode = BlendMode2.DIVIDE;
                break;
            case 10:
                mode = BlendMode2.EXCLUSION;
                break;
            case 11:
                mode = BlendMode2.COLOR_DODGE;
                break;
            case 12:
                mode = BlendMode2.HARD_MIX;
                break;
            case 13:
                mode = BlendMode2.SOFT_LIGHT;
                break;
            case 14:
                mode = BlendMode2.HARD_LIGHT;
                break;
            case 15:
                mode = BlendMode2.LINEAR_DODGE;
        }

        return mode;
    }

    /**
     * Pairs ordinal 0 with the NORMAL event, 1 with MULTIPLY and so on through 14 with
     * LINEAR_DODGE, so the mapping is right only while BlendMode2 declares its constants in that
     * order. A null mode is rejected by the check before the switch; an ordinal above 14 throws
     * UnknownBlendModeException.
     */
    public static AnalyticsEvent toBlendModeType(BlendMode2 mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        AnalyticsEvent type;
        switch (mode.ordinal()) {
            case 0:
                type = AnalyticsEvent.BLEND_MODE_NORMAL;
                break;
            case 1:
                type = AnalyticsEvent.BLEND_MODE_MULTIPLY;
                break;
            case 2:
                type = AnalyticsEvent.BLEND_MODE_SCREEN;
                break;
            case 3:
                type = AnalyticsEvent.BLEND_MODE_LIGHTEN;
                break;
            case 4:
                type = AnalyticsEvent.BLEND_MODE_DARKEN;
                break;
            case 5:
                type = AnalyticsEvent.BLEND_MODE_OVERLAY;
                break;
            case 6:
                type = AnalyticsEvent.BLEND_MODE_ADD;
                break;
            case 7:
                type = AnalyticsEvent.BLEND_MODE_DIFFERENCE;
                break;
            case 8:
                type = AnalyticsEvent.BLEND_MODE_DIVIDE;
                break;
            case 9:
                type = AnalyticsEvent.BLEND_MODE_EXCLUSION;
                break;
            case 10:
                type = AnalyticsEvent.BLEND_MODE_COLOR_DODGE;
                break;
            case 11:
                type = AnalyticsEvent.BLEND_MODE_HARD_MIX;
                break;
            case 12:
                type = AnalyticsEvent.BLEND_MODE_SOFT_LIGHT;
                break;
            case 13:
                type = AnalyticsEvent.BLEND_MODE_HARD_LIGHT;
                break;
            case 14:
                type = AnalyticsEvent.BLEND_MODE_LINEAR_DODGE;
                break;
            default:
                throw new UnknownBlendModeException();
        }

        return type;
    }

    static {
        // Each shared field gets its own new instance, created once when the class is loaded.
        LayoutShrinkHelper instance = new LayoutShrinkHelper();
        ADAPTER_INSTANCE = instance;
        instance = new LayoutShrinkHelper();
        SERIALIZER_INSTANCE = instance;
        DESERIALIZER_INSTANCE = new LayoutShrinkHelper();
        CONVERTER_INSTANCE = new LayoutShrinkHelper();

        // NAME_ATTRS and NAME_ATTRS_2 refer to the framework's name attribute; NAV_HOST_ATTRS
        // refers to the app's own defaultNavHost attribute.
        NAME_ATTRS = new int[]{android.R.attr.name};
        NAME_ATTRS_2 = new int[]{android.R.attr.name};
        NAV_HOST_ATTRS = new int[]{R.attr.defaultNavHost};
    }
}
