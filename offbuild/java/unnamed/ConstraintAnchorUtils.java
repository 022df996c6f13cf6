/*
 * Groups layout widgets into clusters per axis. resolveAnchor places a widget in a WidgetCluster,
 * merging clusters when the widget already records a different one. It then walks the widget's
 * anchors through findDependents so connected widgets can join the same cluster. Axis 0 uses
 * horizontalGroup and the left and right anchors, axis 1 uses verticalGroup and the top, baseline
 * and bottom anchors, and both use center. isDimensionResolved is a separate predicate on behavior
 * codes.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintAnchorUtils {

	public static WidgetCluster resolveAnchor(LayoutWidget startWidget, int anchorType, ArrayList<WidgetCluster> groups, WidgetCluster existingGroup) {
		int anchorId;
		if (anchorType == 0) {
			anchorId = startWidget.horizontalGroup;
		} else {
			anchorId = startWidget.verticalGroup;
		}
		// When the widget already names a group other than existingGroup, that group wins:
		// existingGroup's widgets are moved into it and existingGroup is removed from groups.
		if (anchorId != -1 && (existingGroup == null || anchorId != existingGroup.id)) {
			for (int i = 0; i < groups.size(); i++) {
				WidgetCluster group = groups.get(i);
				if (group.id == anchorId) {
					if (existingGroup != null) {
						existingGroup.moveTo(anchorType, group);
						groups.remove(existingGroup);
					}
					existingGroup = group;
					break;
				}
			}
		} else if (anchorId != -1) {
			// The widget already belongs to existingGroup, so the method returns without walking
			// its anchors again.
			return existingGroup;
		}
		if (existingGroup == null) {
			int cachedGroupId = -1;
			// A helper widget with no group of its own adopts the group of its first child that
			// has one on this axis.
			if (startWidget instanceof HelperLayoutWidget) {
				HelperLayoutWidget barrier = (HelperLayoutWidget) startWidget;
				for (int i = 0; i < barrier.widgetCount; i++) {
					LayoutWidget child = barrier.widgets[i];
					if (anchorType == 0 && (cachedGroupId = child.horizontalGroup) != -1) {
						break;
					}
					if (anchorType == 1 && (cachedGroupId = child.verticalGroup) != -1) {
						break;
					}
				}
				if (cachedGroupId != -1) {
					for (int i = 0; i < groups.size(); i++) {
						WidgetCluster group = groups.get(i);
						if (group.id == cachedGroupId) {
							existingGroup = group;
							break;
						}
					}
				}
			}
			if (existingGroup == null) {
				// If no group was found, a new cluster is created for this axis.
				existingGroup = new WidgetCluster(anchorType);
			}
			groups.add(existingGroup);
		}
		ArrayList<LayoutWidget> members = existingGroup.widgets;
		boolean added;
		// The membership check keeps a widget from being added or walked twice.
		if (members.contains(startWidget)) {
			added = false;
		} else {
			members.add(startWidget);
			added = true;
		}
		if (added) {
			if (startWidget instanceof GuideWidget) {
				GuideWidget guideline = (GuideWidget) startWidget;
				// A guideline walks its anchor on the axis opposite its orientation value.
				if (guideline.orientation == 0) {
					guideline.anchor.findDependents(1, existingGroup, groups);
				} else {
					guideline.anchor.findDependents(0, existingGroup, groups);
				}
			}
			// The id is stored before recursing, so a later call for this widget with the same
			// group stops at the early return above.
			int groupId = existingGroup.id;
			if (anchorType == 0) {
				startWidget.horizontalGroup = groupId;
				startWidget.left.findDependents(anchorType, existingGroup, groups);
				startWidget.right.findDependents(anchorType, existingGroup, groups);
			} else {
				startWidget.verticalGroup = groupId;
				startWidget.top.findDependents(anchorType, existingGroup, groups);
				startWidget.baseline.findDependents(anchorType, existingGroup, groups);
				startWidget.bottom.findDependents(anchorType, existingGroup, groups);
			}
			startWidget.center.findDependents(anchorType, existingGroup, groups);
		}
		return existingGroup;
	}

	public static boolean isDimensionResolved(final int horizontalParentBehavior, final int verticalParentBehavior, final int horizontalBehavior, final int verticalBehavior) {
		// Either axis is enough: a horizontal behavior of 4 under a parent behavior of 2 leaves
		// the width unresolved, but a vertical behavior of 1 still makes the result true.
		final boolean isWidthResolved = horizontalBehavior == 1 || horizontalBehavior == 2 || (horizontalBehavior == 4 && horizontalParentBehavior != 2);
		final boolean isHeightResolved = verticalBehavior == 1 || verticalBehavior == 2 || (verticalBehavior == 4 && verticalParentBehavior != 2);
		return isWidthResolved || isHeightResolved;
	}

}
