package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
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
        assertEquals(new Config().getToolItems().size(), tools.getAdapter().getItemCount());
        assertTrue(new Config().getToolItems().size() > 0);
    }
}
