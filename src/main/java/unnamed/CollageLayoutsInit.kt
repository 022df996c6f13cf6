/*
 * Rebuilds the full table of collage layout choices each time it is invoked and hands it to the
 * fragment's view model. invoke casts its argument to PremiumStatus.PremiumTier and builds ten
 * lists of LayoutItemModel entries, one per group. It stores them in viewModel.layerGroups, then
 * detaches and re-registers a DispatchingObserver on viewModel.layers for viewModel.selectedIndex.
 * Many entries take a flag computed from the premium tier while the list is built, so the table
 * shows the tier only as it was at that call.
 */
package unnamed

import com.welvaria.photoeditor.R

/**
 * Holds only the fragment; each invoke reads owner.viewModel again, so it works on whatever view
 * model the fragment exposes at call time.
 */
class CollageLayoutsInit(val owner: LayoutToolsFragment) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A null argument throws NullPointerException and any other non-PremiumTier value throws
        // ClassCastException, both before anything is built or stored.
        val it: PremiumStatus.PremiumTier = p1 as PremiumStatus.PremiumTier
        val viewModel = owner.viewModel
        // Outer position k holds the group whose drawables are named ic_collage_layout_(k+1)_*, so
        // layerGroups[0] is the one-entry group and layerGroups[9] the eight-entry group; adding,
        // removing or reordering a group shifts the position of every later group.
        val layerGroups = arrayListOf<ArrayList<LayoutItemModel>>()

        // Group one is the only group with exactly one entry, and that entry's third argument is
        // true.
        val item1 = arrayListOf<LayoutItemModel>()

        // In every group the first argument equals the entry's position in its list (0, 1, 2,
        // ...); keep the two matching when an entry is inserted or removed.
        item1.add(LayoutItemModel(0, R.drawable.ic_collage_layout_1_1, true, false))
        layerGroups.add(item1)

        // Group two has 13 entries (0 to 12) and is the only group where no entry has a true third
        // argument. isFreeUser() gives the fourth argument at positions 4, 5, 6, 11 and 12, so
        // when it returns true 5 of the 13 entries are flagged, and otherwise none are.
        val item2 = arrayListOf<LayoutItemModel>()
        item2.add(LayoutItemModel(0, R.drawable.ic_collage_layout_2_1, false, false))
        item2.add(LayoutItemModel(1, R.drawable.ic_collage_layout_2_2, false, false))
        item2.add(LayoutItemModel(2, R.drawable.ic_collage_layout_2_3, false, false))
        item2.add(LayoutItemModel(3, R.drawable.ic_collage_layout_2_4, false, false))
        item2.add(LayoutItemModel(4, R.drawable.ic_collage_layout_2_5, false, isFreeUser()))
        item2.add(LayoutItemModel(5, R.drawable.ic_collage_layout_2_6, false, isFreeUser()))
        item2.add(LayoutItemModel(6, R.drawable.ic_collage_layout_2_7, false, isFreeUser()))
        item2.add(LayoutItemModel(7, R.drawable.ic_collage_layout_2_8, false, false))
        item2.add(LayoutItemModel(8, R.drawable.ic_collage_layout_2_9, false, false))
        item2.add(LayoutItemModel(9, R.drawable.ic_collage_layout_2_10, false, false))
        item2.add(LayoutItemModel(10, R.drawable.ic_collage_layout_2_11, false, false))
        item2.add(LayoutItemModel(11, R.drawable.ic_collage_layout_2_12, false, isFreeUser()))
        item2.add(LayoutItemModel(12, R.drawable.ic_collage_layout_2_13, false, isFreeUser()))
        layerGroups.add(item2)

        // Group three has 21 entries (0 to 20). The third argument of its first entry is
        // isFreeUser() instead of a constant, so whether item 0 gets true depends on the tier at
        // build time. The fourth argument is isFreeUser() at every position from 8 to 20, which is
        // 13 entries.
        val item3 = arrayListOf<LayoutItemModel>()
        item3.add(LayoutItemModel(0, R.drawable.ic_collage_layout_3_0, isFreeUser(), false))
        item3.add(LayoutItemModel(1, R.drawable.ic_collage_layout_3_1, false, false))
        item3.add(LayoutItemModel(2, R.drawable.ic_collage_layout_3_2, false, false))
        item3.add(LayoutItemModel(3, R.drawable.ic_collage_layout_3_3, false, false))
        item3.add(LayoutItemModel(4, R.drawable.ic_collage_layout_3_4, false, false))
        item3.add(LayoutItemModel(5, R.drawable.ic_collage_layout_3_5, false, false))
        item3.add(LayoutItemModel(6, R.drawable.ic_collage_layout_3_6, false, false))
        item3.add(LayoutItemModel(7, R.drawable.ic_collage_layout_3_7, false, false))
        item3.add(LayoutItemModel(8, R.drawable.ic_collage_layout_3_8, false, isFreeUser()))
        item3.add(LayoutItemModel(9, R.drawable.ic_collage_layout_3_9, false, isFreeUser()))
        item3.add(LayoutItemModel(10, R.drawable.ic_collage_layout_3_10, false, isFreeUser()))
        item3.add(LayoutItemModel(11, R.drawable.ic_collage_layout_3_11, false, isFreeUser()))
        item3.add(LayoutItemModel(12, R.drawable.ic_collage_layout_3_12, false, isFreeUser()))
        item3.add(LayoutItemModel(13, R.drawable.ic_collage_layout_3_13, false, isFreeUser()))
        item3.add(LayoutItemModel(14, R.drawable.ic_collage_layout_3_14, false, isFreeUser()))
        item3.add(LayoutItemModel(15, R.drawable.ic_collage_layout_3_15, false, isFreeUser()))
        item3.add(LayoutItemModel(16, R.drawable.ic_collage_layout_3_16, false, isFreeUser()))
        item3.add(LayoutItemModel(17, R.drawable.ic_collage_layout_3_17, false, isFreeUser()))
        item3.add(LayoutItemModel(18, R.drawable.ic_collage_layout_3_18, false, isFreeUser()))
        item3.add(LayoutItemModel(19, R.drawable.ic_collage_layout_3_19, false, isFreeUser()))
        item3.add(LayoutItemModel(20, R.drawable.ic_collage_layout_1_1, false, isFreeUser()))
        layerGroups.add(item3)

        // Group four has 20 entries (0 to 19), with a true third argument on item 0. Only
        // positions 2 and 7 take a tier-dependent fourth argument, and it is computed inline
        // instead of through isFreeUser().
        val item4 = arrayListOf<LayoutItemModel>()
        item4.add(LayoutItemModel(0, R.drawable.ic_collage_layout_4_1, true, false))
        item4.add(LayoutItemModel(1, R.drawable.ic_collage_layout_4_2, false, false))
        // True only when PremiumStatus.tier.value equals PremiumTier.FREE at this moment; because
        // == is used, a null value compares false and does not throw, so an unset tier leaves the
        // entry unflagged.
        item4.add(LayoutItemModel(2, R.drawable.ic_collage_layout_4_3, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item4.add(LayoutItemModel(3, R.drawable.ic_collage_layout_4_4, false, false))
        item4.add(LayoutItemModel(4, R.drawable.ic_collage_layout_4_5, false, false))
        item4.add(LayoutItemModel(5, R.drawable.ic_collage_layout_4_6, false, false))
        item4.add(LayoutItemModel(6, R.drawable.ic_collage_layout_4_7, false, false))
        item4.add(LayoutItemModel(7, R.drawable.ic_collage_layout_4_8, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item4.add(LayoutItemModel(8, R.drawable.ic_collage_layout_4_9, false, false))
        item4.add(LayoutItemModel(9, R.drawable.ic_collage_layout_4_10, false, false))
        item4.add(LayoutItemModel(10, R.drawable.ic_collage_layout_4_11, false, false))
        item4.add(LayoutItemModel(11, R.drawable.ic_collage_layout_4_12, false, false))
        item4.add(LayoutItemModel(12, R.drawable.ic_collage_layout_4_13, false, false))
        item4.add(LayoutItemModel(13, R.drawable.ic_collage_layout_4_14, false, false))
        item4.add(LayoutItemModel(14, R.drawable.ic_collage_layout_4_15, false, false))
        item4.add(LayoutItemModel(15, R.drawable.ic_collage_layout_4_16, false, false))
        item4.add(LayoutItemModel(16, R.drawable.ic_collage_layout_4_17, false, false))
        item4.add(LayoutItemModel(17, R.drawable.ic_collage_layout_4_18, false, false))
        item4.add(LayoutItemModel(18, R.drawable.ic_collage_layout_4_19, false, false))
        item4.add(LayoutItemModel(19, R.drawable.ic_collage_layout_4_20, false, false))
        layerGroups.add(item4)


        // Group five has 21 entries (0 to 20). isFreeUser() sets the fourth argument at position
        // 2, at 7 to 14 and at 16 to 20, while position 15 stays false. When it returns true, 1 +
        // 8 + 5 = 14 of the 21 entries are flagged.
        val item5 = arrayListOf<LayoutItemModel>()
        item5.add(LayoutItemModel(0, R.drawable.ic_collage_layout_5_1, true, false))
        item5.add(LayoutItemModel(1, R.drawable.ic_collage_layout_5_2, false, false))
        item5.add(LayoutItemModel(2, R.drawable.ic_collage_layout_5_3, false, isFreeUser()))
        item5.add(LayoutItemModel(3, R.drawable.ic_collage_layout_5_4, false, false))
        item5.add(LayoutItemModel(4, R.drawable.ic_collage_layout_5_5, false, false))
        item5.add(LayoutItemModel(5, R.drawable.ic_collage_layout_5_6, false, false))
        item5.add(LayoutItemModel(6, R.drawable.ic_collage_layout_5_7_, false, false))
        item5.add(LayoutItemModel(7, R.drawable.ic_collage_layout_5_7, false, isFreeUser()))
        item5.add(LayoutItemModel(8, R.drawable.ic_collage_layout_5_8, false, isFreeUser()))
        item5.add(LayoutItemModel(9, R.drawable.ic_collage_layout_5_9, false, isFreeUser()))
        item5.add(LayoutItemModel(10, R.drawable.ic_collage_layout_5_10, false, isFreeUser()))
        item5.add(LayoutItemModel(11, R.drawable.ic_collage_layout_5_11, false, isFreeUser()))
        item5.add(LayoutItemModel(12, R.drawable.ic_collage_layout_5_12, false, isFreeUser()))
        item5.add(LayoutItemModel(13, R.drawable.ic_collage_layout_5_13, false, isFreeUser()))
        item5.add(LayoutItemModel(14, R.drawable.ic_collage_layout_5_14, false, isFreeUser()))
        item5.add(LayoutItemModel(15, R.drawable.ic_collage_layout_5_15, false, false))
        item5.add(LayoutItemModel(16, R.drawable.ic_collage_layout_5_16, false, isFreeUser()))
        item5.add(LayoutItemModel(17, R.drawable.ic_collage_layout_5_17, false, isFreeUser()))
        item5.add(LayoutItemModel(18, R.drawable.ic_collage_layout_5_18, false, isFreeUser()))
        item5.add(LayoutItemModel(19, R.drawable.ic_collage_layout_5_19, false, isFreeUser()))
        item5.add(LayoutItemModel(20, R.drawable.ic_collage_layout_1_1, false, isFreeUser()))
        layerGroups.add(item5)
        // Group six has 15 entries (0 to 14). Positions 0 to 6 are never flagged, and positions 7
        // to 14, eight entries, take isFreeUser().
        val item6 = arrayListOf<LayoutItemModel>()
        item6.add(LayoutItemModel(0, R.drawable.ic_collage_layout_6_1, true, false))
        item6.add(LayoutItemModel(1, R.drawable.ic_collage_layout_6_2, false, false))
        item6.add(LayoutItemModel(2, R.drawable.ic_collage_layout_6_3, false, false))
        item6.add(LayoutItemModel(3, R.drawable.ic_collage_layout_6_4, false, false))
        item6.add(LayoutItemModel(4, R.drawable.ic_collage_layout_6_5, false, false))
        item6.add(LayoutItemModel(5, R.drawable.ic_collage_layout_6_6, false, false))
        item6.add(LayoutItemModel(6, R.drawable.ic_collage_layout_6_7, false, false))
        item6.add(LayoutItemModel(7, R.drawable.ic_collage_layout_6_8, false, isFreeUser()))
        item6.add(LayoutItemModel(8, R.drawable.ic_collage_layout_6_9, false, isFreeUser()))
        item6.add(LayoutItemModel(9, R.drawable.ic_collage_layout_6_10, false, isFreeUser()))
        item6.add(LayoutItemModel(10, R.drawable.ic_collage_layout_6_11, false, isFreeUser()))
        item6.add(LayoutItemModel(11, R.drawable.ic_collage_layout_6_12, false, isFreeUser()))
        item6.add(LayoutItemModel(12, R.drawable.ic_collage_layout_6_13, false, isFreeUser()))
        item6.add(LayoutItemModel(13, R.drawable.ic_collage_layout_6_14, false, isFreeUser()))
        item6.add(LayoutItemModel(14, R.drawable.ic_collage_layout_6_15, false, isFreeUser()))
        layerGroups.add(item6)
        // Group seven has 11 entries (0 to 10); only positions 4 and 5 take the inline FREE-tier
        // check.
        val item7 = arrayListOf<LayoutItemModel>()
        item7.add(LayoutItemModel(0, R.drawable.ic_collage_layout_7_1, true, false))
        item7.add(LayoutItemModel(1, R.drawable.ic_collage_layout_7_2, false, false))
        item7.add(LayoutItemModel(2, R.drawable.ic_collage_layout_7_3, false, false))
        item7.add(LayoutItemModel(3, R.drawable.ic_collage_layout_7_4, false, false))
        item7.add(LayoutItemModel(4, R.drawable.ic_collage_layout_7_5, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item7.add(LayoutItemModel(5, R.drawable.ic_collage_layout_7_6, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item7.add(LayoutItemModel(6, R.drawable.ic_collage_layout_7_7, false, false))
        item7.add(LayoutItemModel(7, R.drawable.ic_collage_layout_7_8, false, false))
        item7.add(LayoutItemModel(8, R.drawable.ic_collage_layout_7_9, false, false))
        item7.add(LayoutItemModel(9, R.drawable.ic_collage_layout_7_10, false, false))
        item7.add(LayoutItemModel(10, R.drawable.ic_collage_layout_7_11, false, false))
        layerGroups.add(item7)
        // Group eight has 10 entries (0 to 9), with the inline FREE-tier check at positions 3 and
        // 4 only.
        val item8 = arrayListOf<LayoutItemModel>()
        item8.add(LayoutItemModel(0, R.drawable.ic_collage_layout_8_1, true, false))
        item8.add(LayoutItemModel(1, R.drawable.ic_collage_layout_8_2, false, false))
        item8.add(LayoutItemModel(2, R.drawable.ic_collage_layout_8_3, false, false))
        item8.add(LayoutItemModel(3, R.drawable.ic_collage_layout_8_4, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item8.add(LayoutItemModel(4, R.drawable.ic_collage_layout_8_5, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item8.add(LayoutItemModel(5, R.drawable.ic_collage_layout_8_6, false, false))
        item8.add(LayoutItemModel(6, R.drawable.ic_collage_layout_8_7, false, false))
        item8.add(LayoutItemModel(7, R.drawable.ic_collage_layout_8_8, false, false))
        item8.add(LayoutItemModel(8, R.drawable.ic_collage_layout_8_9, false, false))
        item8.add(LayoutItemModel(9, R.drawable.ic_collage_layout_8_10, false, false))
        layerGroups.add(item8)
        // Group nine has 11 entries (0 to 10). isFreeUser() flags positions 4, 5, 7, 8 and 10, and
        // positions 6 and 9 stay false between them.
        val item9 = arrayListOf<LayoutItemModel>()
        item9.add(LayoutItemModel(0, R.drawable.ic_collage_layout_9_1, true, false))
        item9.add(LayoutItemModel(1, R.drawable.ic_collage_layout_9_2, false, false))
        item9.add(LayoutItemModel(2, R.drawable.ic_collage_layout_9_3, false, false))
        item9.add(LayoutItemModel(3, R.drawable.ic_collage_layout_9_4, false, false))
        item9.add(LayoutItemModel(4, R.drawable.ic_collage_layout_9_5, false, isFreeUser()))
        item9.add(LayoutItemModel(5, R.drawable.ic_collage_layout_9_6, false, isFreeUser()))
        item9.add(LayoutItemModel(6, R.drawable.ic_collage_layout_9_7, false, false))
        item9.add(LayoutItemModel(7, R.drawable.ic_collage_layout_9_8, false, isFreeUser()))
        item9.add(LayoutItemModel(8, R.drawable.ic_collage_layout_9_9, false, isFreeUser()))
        item9.add(LayoutItemModel(9, R.drawable.ic_collage_layout_9_10, false, false))
        item9.add(LayoutItemModel(10, R.drawable.ic_collage_layout_9_11, false, isFreeUser()))
        layerGroups.add(item9)
        // Group ten has 8 entries (0 to 7), the fewest after group one, with the inline FREE-tier
        // check at positions 4 and 5.
        val item10 = arrayListOf<LayoutItemModel>()
        item10.add(LayoutItemModel(0, R.drawable.ic_collage_layout_10_1, true, false))
        item10.add(LayoutItemModel(1, R.drawable.ic_collage_layout_10_2, false, false))
        item10.add(LayoutItemModel(2, R.drawable.ic_collage_layout_10_3, false, false))
        item10.add(LayoutItemModel(3, R.drawable.ic_collage_layout_10_4, false, false))
        item10.add(LayoutItemModel(4, R.drawable.ic_collage_layout_10_5, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item10.add(LayoutItemModel(5, R.drawable.ic_collage_layout_10_6, false, PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE))
        item10.add(LayoutItemModel(6, R.drawable.ic_collage_layout_10_7, false, false))
        item10.add(LayoutItemModel(7, R.drawable.ic_collage_layout_10_8, false, false))
        layerGroups.add(item10)
        // The table is assigned in one step only after all ten groups are filled, and every call
        // builds new lists, so lists handed out by an earlier call are not changed afterwards.
        viewModel.layerGroups = layerGroups

        // The same selectedIndex object is passed to removeSource and to addSource, so that
        // source's registration is dropped and made again on every invoke.
        val index = viewModel.selectedIndex
        val layerList = viewModel.layers
        // Detach the previously registered source before adding it again
        layerList.removeSource(index)
        // The new SelectedIndexHandler wraps the same viewModel whose layerGroups was just
        // replaced, so it reaches the rebuilt table through that view model.
        layerList.addSource(index, DispatchingObserver(7, SelectedIndexHandler(viewModel)))
        // The result is Unit whatever the groups contain; callers get nothing from the rebuilt
        // data through this return value.
        return Unit
    }
}
