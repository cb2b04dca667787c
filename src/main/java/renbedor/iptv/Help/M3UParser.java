/*
 * Turns M3U text into an M3UPlaylist in one pass. An #EXTINF line starts a pending item, and the
 * next line that is neither blank nor a comment gives its url and adds it to the list. A new
 * #EXTINF before that url replaces the pending item, and one still pending at the end is dropped.
 * parseInfo splits the #EXTINF text into duration, name and logo.
 */
package renbedor.iptv.Help;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an M3U playlist: each "#EXTINF:duration [key="value" ...],name" line and the URL line
 * after it give one M3UItem. Other "#" lines are skipped.
 */
public class M3UParser {

    private static final String EXT_INF = "#EXTINF:";
    /**
     * Takes the first tvg-logo value only; an empty value gives "" as well.
     */
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");

    /**
     * Reads the stream to its end and closes it. A read error keeps the channels read before it.
     */
    public M3UPlaylist parseFile(InputStream inputStream) throws FileNotFoundException {
        List<M3UItem> items = new ArrayList<>();
        M3UItem item = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine already drops the line ending; trimming also removes spaces around a
                // url or #EXTINF line.
                line = line.trim();
                if (line.startsWith(EXT_INF)) {
                    item = parseInfo(line.substring(EXT_INF.length()));
                } else if (item != null && !line.isEmpty() && !line.startsWith("#")) {
                    item.setItemUrl(line);
                    items.add(item);
                    item = null;
                }
            }
        } catch (IOException e) {
            Log.e("M3UParser", e.toString());
        }
        M3UPlaylist playlist = new M3UPlaylist();
        playlist.setPlaylistItems(items);
        return playlist;
    }

    /**
     * The name follows the first comma outside quotes, so a quoted attribute value may hold commas.
     */
    private M3UItem parseInfo(String info) {
        int comma = -1;
        boolean quoted = false;
        // Stops at the first unquoted comma. Example: in -1 group-title="News, World",World News
        // HD the quoted comma is skipped, so the name is World News HD.
        for (int i = 0; i < info.length() && comma < 0; i++) {
            char c = info.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                comma = i;
            }
        }
        String head = comma < 0 ? info : info.substring(0, comma);
        M3UItem item = new M3UItem();
        item.setItemName(comma < 0 ? "" : info.substring(comma + 1).trim());
        // Duration is the first word of the head: "-1 tvg-id=..." gives "-1" and "120" gives
        // "120", while an empty head gives "".
        item.setItemDuration(head.trim().split("\\s+")[0]);
        Matcher logo = LOGO.matcher(head);
        item.setItemIcon(logo.find() ? logo.group(1) : "");
        return item;
    }
}
