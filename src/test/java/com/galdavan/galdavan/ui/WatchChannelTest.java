/*
 * Tests WatchChannel against a JSON database file whose path is set per test through the
 * firebase.database system property. The cases cover which record a button plays, starting
 * playback once the video is prepared, going back to the menu, a file that cannot be read, and the
 * interstitial flag. The After method clears the property, so tests that set none read the default
 * file.
 */
package com.galdavan.galdavan.ui;

import static com.galdavan.galdavan.MainActivityTest.launch;
import static com.galdavan.galdavan.MainActivityTest.open;
import static com.galdavan.galdavan.MainActivityTest.settle;
import static com.galdavan.galdavan.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.galdavan.galdavan.MainActivity;
import com.galdavan.galdavan.R;
import com.galdavan.galdavan.ui.local.LocalFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WatchChannelTest {

    /**
     * Gives each test its own files, which are deleted after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetDatabase() {
        // System properties are shared by the whole JVM, so without this a test's file would be
        // read by later tests in the same run.
        System.clearProperty("firebase.database");
    }

    private static VideoView video(WatchChannel watch) {
        return watch.getView().findViewById(R.id.wvLink);
    }

    @Test
    public void firstRecordWithTheIdPlaysOncePrepared() throws Exception {
        File file = folder.newFile();
        // Ids come in the order 2, 1, 1; btn1 is expected to play the first record with Id 1
        // ("first"), not the later duplicate ("second").
        Files.write(file.toPath(), ("{\"Channels\": [{\"Id\": 2, \"Url\": \"http://localhost/two\"}, {\"Id\": 1,"
                + " \"Url\": \"http://localhost/first\"}, {\"Id\": 1, \"Url\": \"http://localhost/second\"}]}").getBytes());
        System.setProperty("firebase.database", file.getPath());
        VideoView video = video(open(launch(), R.id.navigation_bein, R.id.btn1));
        assertEquals("http://localhost/first", shadowOf(video).getVideoURIString());

        // Registers the URL with ShadowMediaPlayer (duration 1000 ms, preparation delay 0) so the
        // player below can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/first"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("http://localhost/first");
        player.prepare();
        // Calls the fragment's prepared listener by hand with this player; isPlaying then shows
        // that the listener started it.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        // No record in this file matches Bein btn3, so the VideoView is left with no URI.
        assertNull(shadowOf(video(open(launch(), R.id.navigation_bein, R.id.btn3))).getVideoURIString());
    }

    @Test
    public void backReturnsToTheMenuThatOpenedIt() {
        MainActivity activity = launch();
        open(activity, R.id.navigation_local, R.id.btn2);
        // The test expects back to remove the player and show the Local menu that opened it again.
        activity.onBackPressed();
        settle();
        assertTrue(shown(activity) instanceof LocalFragment);
    }

    @Test
    public void unreadableDatabaseLeavesThePlayerEmpty() {
        // Names a file that was never created, so the read fails and the listener gets onCancelled
        // instead of data.
        System.setProperty("firebase.database", folder.getRoot() + "/missing.json");
        WatchChannel watch = open(launch(), R.id.navigation_bein, R.id.btn1);
        assertNull(shadowOf(video(watch)).getVideoURIString());
    }

    @Test
    public void interstitialShowsOnceAndReloadSettles() {
        WatchChannel watch = open(launch(), R.id.navigation_smart, R.id.btn1);
        // The settle inside open runs the ad callbacks posted to the main looper and fails if they
        // keep reposting, so reaching this line also shows they settled.
        assertTrue(watch.isShowedAd);
    }
}
