package renbedor.iptv.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import renbedor.iptv.R;

/** Playing a channel, the heart, the channel strip and the bare player. */
public class PlayerTest extends AppHarness {

    GirisSecenekleri activity;

    /** Starts the app on a saved source of two channels. */
    void startWithNewsAndSport() throws Exception {
        seed("list", new String[]{"News", "Sport"});
        activity = start();
    }

    /** The player that the app has just asked for. */
    PlayerExoActivity player() {
        PlayerExoActivity player = Robolectric.buildActivity(PlayerExoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        return player;
    }

    /** Waits until the player has loaded url from the server and left buffering. */
    static void leavesBuffering(PlayerExoActivity activity, String url) throws Exception {
        Player player = ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && url.equals(player.getCurrentMediaItem().playbackProperties.uri.toString()));
        assertEquals(1000, player.getDuration());
    }

    /** Opens the strip with the menu button and taps the channel in it. */
    static void switchTo(PlayerExoActivity player, String name) throws Exception {
        player.findViewById(R.id.menu).performClick();
        idle();
        RecyclerView strip = player.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Favourites", "Channel list", "News", "Sport"), rows(strip));
        tapRow(strip, name);
        assertEquals(View.GONE, strip.getVisibility());
        leavesBuffering(player, base + "/media.wav?" + name);
    }

    @Test
    public void tapOnAChannelPlaysItFromTheServer() throws Exception {
        startWithNewsAndSport();
        tapRow(channelList(activity), "Sport");
        PlayerExoActivity player = player();
        assertEquals(View.VISIBLE, player.findViewById(R.id.progress_bar).getVisibility());
        leavesBuffering(player, base + "/media.wav?Sport");
    }

    @Test
    public void heartMarksAndUnmarksTheChannelAsFavourite() throws Exception {
        startWithNewsAndSport();
        tapRow(channelList(activity), "Sport");
        ImageView heart = player().findViewById(R.id.favorite);

        heart.performClick();
        assertEquals("Added to favourites.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_white, shadowOf(heart.getDrawable()).getCreatedFromResId());
        tapRow(activity.findViewById(R.id.recyclerMenu), "Favourites");
        assertEquals(Arrays.asList("Favourites", "Sport"), rows(channelList(activity)));
        activity.findViewById(R.id.favoriteLayout).performClick();
        idle();
        assertEquals(Arrays.asList("Favourites", "Sport"), rows(channelList(activity)));

        heart.performClick();
        assertEquals("Removed from favourites.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        tapRow(activity.findViewById(R.id.recyclerMenu), "Favourites");
        assertEquals(Arrays.asList("Favourites"), rows(channelList(activity)));
    }

    @Test
    public void stripListsThePlaylistAndATapPlaysThatChannelWhoseHeartItShows() throws Exception {
        startWithNewsAndSport();
        tapRow(channelList(activity), "Sport");
        PlayerExoActivity player = player();
        ImageView heart = player.findViewById(R.id.favorite);
        heart.performClick();
        switchTo(player, "News");
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        tapRow(activity.findViewById(R.id.recyclerMenu), "Favourites");
        assertEquals(Arrays.asList("Favourites", "News", "Sport"), rows(channelList(activity)));
    }

    @Test
    public void barePlayerFromTheDrawerPlaysAChannelPickedInTheStrip() throws Exception {
        startWithNewsAndSport();
        tapRow(activity.findViewById(R.id.recyclerMenu), "IPTV Player");
        PlayerExoActivity player = player();
        assertEquals("player", ((PlayerView) player.findViewById(R.id.player_view)).getPlayer()
                .getCurrentMediaItem().playbackProperties.uri.toString());
        switchTo(player, "Sport");
    }
}
