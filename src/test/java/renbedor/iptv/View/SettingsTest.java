package renbedor.iptv.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.R;

/** My lists, the parental PIN and switch, the language and premium. */
public class SettingsTest extends AppHarness {

    static void openDrawer(GirisSecenekleri activity) throws Exception {
        activity.imageViewMenu.performClick();
        // The drawer slides as it is drawn, frame by frame.
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            screen.draw(new Canvas(frame));
            return activity.drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void myListsShowsEverySourceAndATapShowsItsChannels() throws Exception {
        seed("first", new String[]{"One"});
        seed("second", new String[]{"Two"});
        GirisSecenekleri activity = start();
        tapRow(activity.findViewById(R.id.recyclerMenu), "My lists");
        assertEquals(Arrays.asList("first", "second"), rows(activity.findViewById(R.id.recyclerMyList)));
        tapRow(activity.findViewById(R.id.recyclerMyList), "first");
        assertEquals(Arrays.asList("Favourites", "Channel list", "One"), rows(channelList(activity)));
    }

    @Test
    public void savingTheParentalPinStoresIt() throws Exception {
        GirisSecenekleri activity = start();
        tapRow(activity.findViewById(R.id.recyclerMenu), "Settings");
        activity.findViewById(R.id.textViewEbeveynAyar).performClick();
        EbeveynActivity settings = Robolectric.buildActivity(EbeveynActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) settings.findViewById(R.id.circlePin)).setText("4321");
        settings.findViewById(R.id.relativeAyarKaydet).performClick();
        assertTrue(PreferencesManager.getBoolean(activity, "ebeveyn", false));
        assertEquals("4321", PreferencesManager.getString(activity, "epass", "-"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void switchingParentalControlOnWithoutAPinIsRefused() throws Exception {
        PreferencesManager.putBoolean(RuntimeEnvironment.getApplication(), "ekontrol", false);
        GirisSecenekleri activity = start();
        openDrawer(activity);
        for (int tap = 0; tap < 2; tap++) {
            ShadowToast.reset();
            activity.awesomeToggle.performClick();
            // Each tap is refused, so the switch is back off and the next tap tries "on" again.
            assertEquals("Set a parental PIN in Settings first.", ShadowToast.getTextOfLatestToast());
            assertFalse(PreferencesManager.getBoolean(activity, "ekontrol", true));
        }
    }

    @Test
    public void switchingParentalControlOffNeedsTheRightPin() throws Exception {
        seed("list", new String[]{"News", "Night XXX"});
        PreferencesManager.putBoolean(RuntimeEnvironment.getApplication(), "ebeveyn", true);
        PreferencesManager.putString(RuntimeEnvironment.getApplication(), "epass", "4321");
        GirisSecenekleri activity = start();
        openDrawer(activity);
        for (String pin : new String[]{"1111", "4321"}) {
            activity.awesomeToggle.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.circlePinDialog)).setText(pin);
            dialog.findViewById(R.id.relativeOnayla).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(pin.equals("1111"), PreferencesManager.getBoolean(activity, "ekontrol", true));
        }
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast());
        tapRow(activity.findViewById(R.id.recyclerMenu), "Channel list");
        assertEquals(Arrays.asList("Favourites", "Channel list", "News", "Night XXX"), rows(channelList(activity)));
    }

    @Test
    public void languageSwitchRecreatesTheScreenOnceInThatLanguage() throws Exception {
        ActivityController<GirisSecenekleri> controller = Robolectric.buildActivity(GirisSecenekleri.class).setup();
        idle();
        controller.get().findViewById(R.id.choice_tr).performClick();
        for (int i = 0; i < 5; i++) {
            idle();
        }
        assertEquals("Liste ekle", controller.get().textViewTitle.getText().toString());
        assertEquals(Arrays.asList("IPTV Oynatıcı", "Premium", "Kanal listesi", "Favoriler", "Listelerim", "Ayarlar"),
                rows(controller.get().findViewById(R.id.recyclerMenu)));
        assertEquals(1, ShadowLog.getLogsForTag("LOG_TAG").size());
    }

    @Test
    public void premiumShowsFromTheDrawerAndTheChannelList() throws Exception {
        seed("list", new String[]{"News"});
        GirisSecenekleri activity = start();
        tapRow(activity.findViewById(R.id.recyclerMenu), "Premium");
        assertTrue(shown(activity) instanceof SatinAlActivity);
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.premiumLayout).performClick();
        idle();
        assertTrue(shown(activity) instanceof SatinAlActivity);
        assertEquals("Premium", activity.textViewTitle.getText().toString());
    }
}
