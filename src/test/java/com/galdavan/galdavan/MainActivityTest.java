/*
 * Robolectric tests that launch MainActivity, click bottom-navigation items and channel buttons,
 * and check which fragment is shown and which URI the VideoView got. Each click is followed by
 * settle, because fragment transactions and posted callbacks only happen when the main looper
 * runs. The static helpers are also used by WatchChannelTest. With no firebase.database property
 * set, the expected URLs depend on the default database file.
 */
package com.galdavan.galdavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.galdavan.galdavan.ui.WatchChannel;
import com.galdavan.galdavan.ui.bein.BeinFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume; settle then runs the pending
     * Bein commit, so a menu is shown on return.
     */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until idle; a loop of posts that never ends fails. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Capped at 100 tasks, so a task that keeps reposting itself ends in the assertion failing
        // rather than the test hanging.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue("main looper settled", looper.isIdle());
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Chooses a menu in the bottom navigation and clicks one of its buttons. */
    public static WatchChannel open(MainActivity activity, int menuItem, int button) {
        // Clicking the item's view selects it, running MainActivity's listener.
        activity.findViewById(menuItem).performClick();
        settle();
        activity.findViewById(button).performClick();
        settle();
        // Throws ClassCastException if the button did not leave a WatchChannel in the container.
        return (WatchChannel) shown(activity);
    }

    private static void assertPlays(int menuItem, int button, int id) {
        MainActivity activity = launch();
        WatchChannel watch = open(activity, menuItem, button);
        VideoView video = watch.getView().findViewById(R.id.wvLink);
        assertEquals("http://localhost/" + id + ".m3u8", shadowOf(video).getVideoURIString());
        // Opening a channel is expected to hide the action bar.
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void startShowsBeinMenu() {
        MainActivity activity = launch();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        // Four items, one for each case in MainActivity's switch.
        assertEquals(4, nav.getMenu().size());
        assertTrue(shown(activity) instanceof BeinFragment);
        assertEquals("Bein", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void beinButtonPlaysItsChannel() {
        assertPlays(R.id.navigation_bein, R.id.btn5, 5);
    }

    @Test
    public void localButtonPlaysItsChannel() {
        // Button number and channel id differ per menu: Local btn1 gives 8, Smart btn3 gives 11,
        // Tivibu btn2 gives 13.
        assertPlays(R.id.navigation_local, R.id.btn1, 8);
    }

    @Test
    public void smartButtonPlaysItsChannel() {
        assertPlays(R.id.navigation_smart, R.id.btn3, 11);
    }

    @Test
    public void tivibuButtonPlaysItsChannel() {
        assertPlays(R.id.navigation_tivibu, R.id.btn2, 13);
    }
}
