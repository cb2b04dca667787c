/*
 * Wraps a playlist's channel list; the getter returns the held list itself, so the tests add
 * channels to it directly.
 */
package renbedor.iptv.Help;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one playlist, in file order; a new playlist is empty.
 */
public class M3UPlaylist {
    private List<M3UItem> playlistItems = new ArrayList<>();

    public List<M3UItem> getPlaylistItems() {
        return playlistItems;
    }

    public void setPlaylistItems(List<M3UItem> playlistItems) {
        this.playlistItems = playlistItems;
    }
}
