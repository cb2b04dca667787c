package renbedor.iptv.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import renbedor.iptv.R;

/** The channel list, its header taps, the search and the add button. */
public class ChannelListTest extends AppHarness {

    static final String[] CHANNELS = {"Alpha", "Beta", "Gamma XXX", "Delta", "Eps", "Zeta", "Eta +18"};

    @Test
    public void listShowsThreeFavouritesFirstAndHeaderTapsFilterWithAdultNamesHidden() throws Exception {
        seed("list", CHANNELS, 2, 3, 4, 5, 6);
        GirisSecenekleri activity = start();
        assertEquals(Arrays.asList("Favourites", "Beta", "Delta", "Eps", "Channel list", "Zeta", "Alpha"), rows(channelList(activity)));

        tapRow(channelList(activity), "Favourites");
        assertEquals(Arrays.asList("Favourites", "Beta", "Delta", "Eps", "Zeta"), rows(channelList(activity)));

        activity.onBackPressed();
        idle();
        tapRow(channelList(activity), "Channel list");
        assertEquals(Arrays.asList("Channel list", "Alpha"), rows(channelList(activity)));
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAfterAnotherListWasClosed() throws Exception {
        seed("list", CHANNELS);
        GirisSecenekleri activity = start();
        activity.findViewById(R.id.favoriteLayout).performClick();
        idle();
        activity.onBackPressed();
        idle();
        activity.editTextSearch.setText("ALP");
        waitFor(() -> rows(channelList(activity)).equals(Arrays.asList("Alpha")));
    }

    @Test
    public void addButtonOpensTheSourcePicker() throws Exception {
        seed("list", CHANNELS);
        GirisSecenekleri activity = start();
        activity.findViewById(R.id.layoutEkle).performClick();
        idle();
        assertTrue(shown(activity) instanceof GirisSecenekleriMain);
    }
}
