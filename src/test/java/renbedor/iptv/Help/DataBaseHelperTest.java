/*
 * Checks the list modes of getStreamList with the last argument false. The same four channels are
 * stored under two sources, and rows 3 and 4 are marked as favourites.
 */
package renbedor.iptv.Help;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    static List<String> names(List<M3UItem> items) {
        List<String> names = new ArrayList<>();
        for (M3UItem item : items) {
            names.add(item.getItemName());
        }
        return names;
    }

    @Test
    public void parentalControlOffShowsAdultNamesAndFavouritesStillComeFirst() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        M3UPlaylist playlist = new M3UPlaylist();
        for (String name : new String[]{"Alpha", "Night XXX", "Beta", "Late +18"}) {
            M3UItem item = new M3UItem();
            item.setItemName(name);
            playlist.getPlaylistItems().add(item);
        }
        db.streamDetailsAdd(playlist, "list");
        db.streamDetailsAdd(playlist, "other");
        // Row ids run from 1 in the order stored, so ids 3 and 4 are Beta and Late +18 of the
        // "list" source.
        db.setFavoriteList(3, 1);
        db.setFavoriteList(4, 1);

        // Mode 0 gives both sections, each led by a title row. Favourites appear only under
        // Favourites, and the names with XXX or +18 are kept.
        assertEquals(Arrays.asList("Favourites", "Beta", "Late +18", "Channel list", "Alpha", "Night XXX"), names(db.getStreamList("list", 0, false)));
        // Mode 1 is the favourites section alone, and mode 2 below is the remaining channels
        // alone.
        assertEquals(Arrays.asList("Favourites", "Beta", "Late +18"), names(db.getStreamList("list", 1, false)));
        assertEquals(Arrays.asList("Channel list", "Alpha", "Night XXX"), names(db.getStreamList("list", 2, false)));
    }
}
