package renbedor.iptv.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.Arrays;

import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.R;

/** The start screen and adding a source. */
public class SourceTest extends AppHarness {

    @Test
    public void startShowsSourcePickerThenSavedSourceAndSixDrawerEntries() {
        GirisSecenekleri activity = start();
        assertTrue(shown(activity) instanceof GirisSecenekleriMain);
        assertEquals(Arrays.asList("IPTV Player", "Premium", "Channel list", "Favourites", "My lists", "Settings"),
                rows(activity.findViewById(R.id.recyclerMenu)));
        tapRow(activity.findViewById(R.id.recyclerMenu), "Channel list");
        assertEquals(0, channelList(activity).getAdapter().getItemCount());
        assertFalse(activity.dialog.isShowing());

        PreferencesManager.putString(activity, "url", "saved");
        assertTrue(shown(start()) instanceof MainActivity);
    }

    /** Starts the app and logs in with the URL. */
    static GirisSecenekleri loginWithUrl(String url) {
        GirisSecenekleri activity = start();
        activity.findViewById(R.id.relativeMp3Url).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.editTextUrl)).setText(url);
        activity.findViewById(R.id.relativeM3tream).performClick();
        return activity;
    }

    /** Waits for the login to end and checks that it was refused. */
    static void accountNotFound(GirisSecenekleri activity) throws Exception {
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Account not found.", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void urlLoginListsTheChannels() throws Exception {
        GirisSecenekleri activity = loginWithUrl(serve("url.m3u", m3u("News", "Sport")));
        waitFor(() -> shown(activity) instanceof MainActivity && channelList(activity) != null);
        assertEquals(Arrays.asList("Favourites", "Channel list", "News", "Sport"), rows(channelList(activity)));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void wrongOrUnreachableUrlSaysAccountNotFound() throws Exception {
        for (String url : new String[]{base + "/missing.m3u", "http://127.0.0.1:1/list.m3u"}) {
            GirisSecenekleri activity = loginWithUrl(url);
            accountNotFound(activity);
            assertTrue(shown(activity) instanceof Mp3LoginFragment);
        }
    }

    @Test
    public void aDownloadThatFailsAfterTheProbeSaysAccountNotFound() throws Exception {
        try (ServerSocket once = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            once.setSoTimeout(20000);
            GirisSecenekleri activity = loginWithUrl("http://127.0.0.1:" + once.getLocalPort() + "/list.m3u");
            // The probe is answered, then the server goes away before the download.
            try (Socket probe = once.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(probe.getInputStream(), StandardCharsets.US_ASCII));
                while (!request.readLine().isEmpty()) {
                }
                probe.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            }
            once.close();
            accountNotFound(activity);
            assertTrue(shown(activity) instanceof Mp3LoginFragment);
        }
    }

    @Test
    public void xtreamLoginListsTheAccountsChannelsAndAWrongPasswordIsRefused() throws Exception {
        serve("xtream.m3u", m3u("Cinema"));
        serve("accounts.txt", "ali pass1 xtream.m3u\n");
        for (String password : new String[]{"wrong", "pass1"}) {
            GirisSecenekleri activity = start();
            activity.findViewById(R.id.relativeXtream).performClick();
            idle();
            ((EditText) activity.findViewById(R.id.editTextDomain)).setText(base);
            ((EditText) activity.findViewById(R.id.editTextUsername)).setText("ali");
            ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
            activity.findViewById(R.id.relativeXtreamLogin).performClick();
            if (password.equals("wrong")) {
                accountNotFound(activity);
            } else {
                waitFor(() -> !activity.dialog.isShowing());
                idle();
                assertEquals(Arrays.asList("Favourites", "Channel list", "Cinema"), rows(channelList(activity)));
                assertEquals("[{stream_password=pass1, stream_type=xtream, stream_user=ali, ID=1, stream_url=" + base
                        + "/get.php?username=ali&password=pass1&type=m3u_plus&output=ts}]", activity.dataBaseHelper.streams().toString());
            }
        }
    }

    /** Opens the file picker, lets the action run, then picks mine.m3u. */
    static void chooseMine(GirisSecenekleri activity, Runnable beforePick) {
        activity.findViewById(R.id.relativeDosyadan).performClick();
        idle();
        ListView files = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        int position = 0;
        while (!files.getItemAtPosition(position).equals("mine.m3u")) {
            position++;
        }
        beforePick.run();
        files.performItemClick(null, position, 0);
        idle();
    }

    @Test
    public void fileSourceIsParsedListedAndStoredOnceAndAVanishedFileIsNot() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "mine.m3u");
        byte[] playlist = m3u("Local One", "Local Two").getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), playlist);
        GirisSecenekleri activity = start();
        chooseMine(activity, file::delete);
        assertTrue(shown(activity) instanceof GirisSecenekleriMain);
        assertEquals("-", PreferencesManager.getString(activity, "url", "-"));

        Files.write(file.toPath(), playlist);
        chooseMine(activity, () -> { });
        assertEquals(Arrays.asList("Favourites", "Channel list", "Local One", "Local Two"), rows(channelList(activity)));

        tapRow(activity.findViewById(R.id.recyclerMenu), "My lists");
        assertEquals(Arrays.asList(file.getAbsolutePath()), rows(activity.findViewById(R.id.recyclerMyList)));
    }
}
