/*
 * Feeds one M3U text through parseFile and checks which channels and fields it keeps.
 */
package renbedor.iptv.Help;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class M3UParserTest {

    static List<M3UItem> parse(String text) throws Exception {
        return new M3UParser().parseFile(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getPlaylistItems();
    }

    @Test
    public void readsDurationNameUrlAndLogoOfEachChannel() throws Exception {
        // Mixes CRLF and LF endings and puts an #EXTVLCOPT line and a blank line between an
        // #EXTINF and its url. It also has a quoted comma in group-title and ends with an #EXTINF
        // that has no url.
        List<M3UItem> items = parse("#EXTM3U\r\n"
                + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://logo/n.png\" group-title=\"News, World\",World News HD\r\n"
                + "#EXTVLCOPT:http-user-agent=x\r\n"
                + "\r\n"
                + "http://host/news.ts\r\n"
                + "#EXTINF:120,Plain Movie\n"
                + "http://host/movie.mp4\n"
                + "#EXTINF:-1 tvg-name=\"no url\",Dangling\n");
        // Only two items, because the last #EXTINF has no url line after it and is dropped.
        assertEquals(2, items.size());
        assertEquals("-1", items.get(0).getItemDuration());
        assertEquals("World News HD", items.get(0).getItemName());
        assertEquals("http://host/news.ts", items.get(0).getItemUrl());
        assertEquals("http://logo/n.png", items.get(0).getItemIcon());
        assertEquals("120", items.get(1).getItemDuration());
        assertEquals("Plain Movie", items.get(1).getItemName());
        // The second channel has no tvg-logo, so its icon stays "" rather than null.
        assertEquals("", items.get(1).getItemIcon());
    }
}
