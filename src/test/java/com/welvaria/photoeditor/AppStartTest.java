/*
 * Launches the main activity under Robolectric with photo access granted, then checks the home
 * fragment found under the tag "new_home_screen". Its tools list must show one row per tool item
 * from Config. Its asset-group list must, after the fetch, hold the single group that the local
 * server lists. The servers are started once for the class, before any test.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.Config;
import unnamed.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void launcherOpensTheHomeScreenWithItsTools() {
        TestSupport.grantPhotoAccess();
        MainActivity activity = TestSupport.launch();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("new_home_screen");
        assertTrue(home instanceof HomeFragment);
        RecyclerView tools = ((HomeFragment) home).binding.toolsRecyclerView;
        // The adapter count must equal the number of tool items from a fresh Config.
        assertEquals(new Config().getToolItems().size(), tools.getAdapter().getItemCount());
        // This makes sure the list is not empty; an empty Config with an empty adapter would pass
        // the check above.
        assertTrue(new Config().getToolItems().size() > 0);
    }

    @Test
    public void homeShowsTheServersAssetGroupInPlaceOfTheBlankOnes() {
        TestSupport.grantPhotoAccess();
        MainActivity activity = TestSupport.launch();
        RecyclerView groups = ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("new_home_screen")).binding.childAssetRecyclerView;
        // Five blank groups stand until the fetch; the stand-in server lists one ("Try these").
        TestSupport.waitFor("asset groups", () -> groups.getAdapter().getItemCount() == 1);
        // The list is laid out so that the view holder at position 0 exists; without it,
        // findViewHolderForAdapterPosition returns null.
        TestSupport.layout(groups);
        TextView title = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.assetGroupTitle);
        assertEquals("Try these", title.getText().toString());
    }
}
