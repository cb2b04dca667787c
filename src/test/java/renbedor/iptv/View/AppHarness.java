/*
 * Base class for app tests that run GirisSecenekleri under Robolectric against a local HTTP
 * server. Before each test it resets static app state. The first time in a JVM it also starts the
 * server in a temporary directory, waits until it accepts connections and records the directory
 * and address in system properties, which later tests reuse. Subclasses then write playlists with
 * serve or store them with seed. They start the app and drive it through waitFor, rows and tapRow,
 * which advance the main looper as a device would.
 */
package renbedor.iptv.View;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.DataBaseHelper;
import renbedor.iptv.Help.M3UParser;
import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.R;

/**
 * Runs the app from its launcher in Robolectric, against the IPTV stand-in server
 * (stubs/server/IptvServer.java) started once per JVM on 127.0.0.1 with files the tests write.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * The server's directory and base address, read back from the system properties before every
     * test.
     */
    static File served;
    static String base;

    @Before
    public void startServer() throws Exception {
        // Const and PreferencesManager keep process-wide state; a test starts as a new process.
        Const.playlist = null;
        Const.url = "";
        Const.favorite = 0;
        // Clears PreferencesManager's private static sharedPreferences field by reflection;
        // getDeclaredField throws, failing the test, if that field is missing.
        java.lang.reflect.Field cached = PreferencesManager.class.getDeclaredField("sharedPreferences");
        cached.setAccessible(true);
        cached.set(null, null);
        // Serves as a once-per-JVM flag: the property is set at the end of this block, so every
        // later test skips it.
        if (System.getProperty("iptv.base") == null) {
            File dir = Files.createTempDirectory("iptv").toFile();
            int port;
            // Port 0 lets the system pick a free port, which is read and released so the server
            // can bind it.
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            // Launched as a Java source file with the serving directory and port as arguments; its
            // output goes to the test's console.
            Process server = new ProcessBuilder("java", "stubs/server/IptvServer.java", dir.getPath(), String.valueOf(port))
                    .inheritIO().start();
            // Destroys the server process when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls up to 300 times every 100 ms, about thirty seconds; if the server never
            // answers, this block still goes on without an error.
            for (int i = 0; i < 300 && !connects(port); i++) {
                Thread.sleep(100);
            }
            // Written once per JVM; every url that m3u builds points at this file.
            Files.write(new File(dir, "media.wav").toPath(), wav());
            System.setProperty("iptv.dir", dir.getPath());
            System.setProperty("iptv.base", "http://127.0.0.1:" + port);
        }
        served = new File(System.getProperty("iptv.dir"));
        base = System.getProperty("iptv.base");
    }

    private static boolean connects(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** One second of silent 8 kHz mono 16-bit PCM. */
    private static byte[] wav() throws Exception {
        // 16000 bytes of samples: 8000 samples a second times 2 bytes each, for one second.
        int data = 16000;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("RIFF");
        // WAV fields are little-endian and DataOutputStream writes big-endian, hence each
        // reverseBytes. The RIFF size is the 36 bytes that follow it plus the data, 16036.
        out.writeInt(Integer.reverseBytes(36 + data));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        // Format 1, PCM, then 1 channel.
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        // Sample rate 8000, then byte rate 16000: 8000 times 1 channel times 2 bytes.
        out.writeInt(Integer.reverseBytes(8000));
        out.writeInt(Integer.reverseBytes(16000));
        // Block align of 2 bytes per frame, then 16 bits per sample.
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(data));
        // All-zero 16-bit samples, which play as silence.
        out.write(new byte[data]);
        return bytes.toByteArray();
    }

    /** An M3U playlist of the named channels, each playing media.wav from the server. */
    static String m3u(String... names) {
        // Example: m3u("News 1") gives #EXTM3U, #EXTINF:-1 tvg-name="News 1",News 1 and
        // base/media.wav?News_1. The query, with spaces turned into underscores, makes each
        // channel's url differ.
        StringBuilder text = new StringBuilder("#EXTM3U\n");
        for (String name : names) {
            text.append("#EXTINF:-1 tvg-name=\"").append(name).append("\",").append(name).append('\n')
                    .append(base).append("/media.wav?").append(name.replace(' ', '_')).append('\n');
        }
        return text.toString();
    }

    /** Writes a file for the server to serve and gives its URL. */
    static String serve(String name, String text) throws Exception {
        // Overwrites any file of that name, so a test can change what an address returns between
        // requests.
        Files.write(new File(served, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        return base + "/" + name;
    }

    /**
     * Stores a source of the named channels, as the logins do, and saves it as the current one;
     * the channels whose row ids (1 for the first) are given are marked as favourites.
     */
    static void seed(String url, String[] names, int... favourites) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHelper db = new DataBaseHelper(context);
        // Stored as type m3login with no user name or password, then the channels parsed from m3u
        // follow, in the same order of saves LoadUrl uses.
        db.streamEkle("m3login", url, null, null);
        db.streamDetailsAdd(new M3UParser().parseFile(new ByteArrayInputStream(m3u(names).getBytes(StandardCharsets.UTF_8))), url);
        for (int id : favourites) {
            // Ids count from 1 in the order channels were stored, so 3 and 4 mark the third and
            // fourth.
            db.setFavoriteList(id, 1);
        }
        // The saved url makes this the current source, as LoadUrl does after a download.
        PreferencesManager.putString(context, "url", url);
    }

    static GirisSecenekleri start() {
        // setup() drives the activity through creation to visible; idle then runs what that
        // posted.
        GirisSecenekleri activity = Robolectric.buildActivity(GirisSecenekleri.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs main-looper tasks that fall due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Moves the main looper's clock until the condition holds, for twenty seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of the 400 rounds adds 100 ms of looper time and 50 ms of real sleep, so the
        // AsyncTask and server threads can progress.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so one met on the last round still
        // passes.
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }

    static Fragment shown(GirisSecenekleri activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.girisSecenekleriContainer);
    }

    /** The text of each row of the list, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder bound off screen, so rows beyond the visible ones are
            // read too and the list's own views are left untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView));
        }
        return rows;
    }

    private static String text(View view) {
        // Searches depth-first and takes the first TextView's text; a row with none gives null.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Taps the row that shows the text, as a user would. */
    static void tapRow(RecyclerView list, String text) {
        // An unknown text gives -1, and the lookup below then finds no holder and the test stops
        // with an exception.
        int position = rows(list).indexOf(text);
        // Scrolling first has the row laid out, so it has a holder to click.
        list.scrollToPosition(position);
        idle();
        // performClick runs the row's own click listener, as a tap would.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static RecyclerView channelList(GirisSecenekleri activity) {
        return activity.findViewById(R.id.main_recyclerview);
    }
}
