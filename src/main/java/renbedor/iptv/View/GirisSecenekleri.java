/*
 * Runs the app's main screen: a navigation drawer with a six-entry menu, a language picker, a
 * parental-control switch, and one container where fragments are swapped in. onCreate binds the
 * views, asks for storage permissions and fills the menu. It then picks the starting fragment by
 * whether a "url" preference has been saved. The static ignoreNextToggle flag is shared by
 * onCreate, the drawer listener, setLang and onChecked, so that a switch callback caused by
 * recreating the screen is dropped instead of acting on the preference. A menu tap goes through
 * itemClicked, which either starts the player activity or shows a fragment in the container, and
 * then closes the drawer.
 */
package renbedor.iptv.View;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;

import renbedor.iptv.Adapter.MenuAdapter;
import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.M3UItem;
import renbedor.iptv.Help.OnItemClickListener;
import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.LeftMenuModel;
import renbedor.iptv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GirisSecenekleri extends BaseActivity implements AwesomeToggle.OnCheckedChangeListner, View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before it runs.
     * GirisSecenekleri_ViewBinding assigns them directly, which is why none of them is private;
     * GirisSecenekleriMain also reaches into the toolbar ones.
     */
    @BindView(R.id.drawer_layout)    DrawerLayout drawer;
    @BindView(R.id.nav_view)         NavigationView navigationView;
    @BindView(R.id.relativeToolbar)  RelativeLayout  relativeToolbar;
    @BindView(R.id.editTextSearch)   EditText        editTextSearch;
    @BindView(R.id.textViewTitle)    TextView        textViewTitle;
    @BindView(R.id.imageViewReflesh) ImageView       imageViewReflesh;
    @BindView(R.id.imageViewLayoutIcon)
    ImageView imageViewLayoutIcon;
    @BindView(R.id.imageViewMenu)
    ImageView      imageViewMenu;
    @BindView(R.id.recyclerMenu)
    RecyclerView   recyclerViewMenu;
    /**
     * Created in onCreate once the RecyclerView is bound; the positions of its rows are the ones
     * itemClicked switches on.
     */
    MenuAdapter menuAdapter;
    @BindView(R.id.awesomeToggle)
    public         AwesomeToggle awesomeToggle;
    // Suppresses the toggle callback until the user actually interacts with it
    private static boolean       ignoreNextToggle   = true;
    /**
     * Computed once at class load. dir has the same path as externalStorageDir, and filepath is
     * data.m3u directly under it.
     */
    static final   File          externalStorageDir = Environment.getExternalStorageDirectory();
    public static final   File          dir                = new File(externalStorageDir.getPath());
    static final   File          filepath           = new File(dir.getPath() + "/data.m3u");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout-fullscreen and layout-stable flags let content draw behind the status bar;
        // they are applied only from Lollipop up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_giris_secenekleri);
        // Binding has to happen before any bound field is used below; init looks up its own view
        // with findViewById.
        ButterKnife.bind(this);
        init();
        final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Read and write storage are requested together under request code 1 each time the
        // activity is created.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        imageViewMenu.setOnClickListener(this);
        recyclerViewMenu.setLayoutManager(linearLayoutManager);

        // The adapter reports only a row index, and itemClicked turns that index into an action.
        menuAdapter = new MenuAdapter(this, new OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                itemClicked(position);
            }
        });

        recyclerViewMenu.setAdapter(menuAdapter);
        // Must run after the adapter is created, because it pushes the rows into menuAdapter.
        setMenuData();
        // "-" is the default that means no source has been saved. For example, on a first launch
        // the container shows GirisSecenekleriMain; once a file has been chosen there, its path is
        // stored under "url", and the next launch opens MainActivity directly.
        String url = PreferencesManager.getString(this, "url", "-");
        if (url.equals("-")) {
            fragmentShow(new GirisSecenekleriMain(), R.id.girisSecenekleriContainer);
        } else {
            fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
        }
        // ignoreNextToggle is still true here, so the first onChecked after creation or a language
        // change only resets ignoreNextToggle and does nothing else.
        // The switch shows the saved parental control state, which is on by default.
        awesomeToggle.isChecked(PreferencesManager.getBoolean(this, "ekontrol", true));
        // The listener is attached only after the initial state has been set from "ekontrol".
        awesomeToggle.setOnCheckedChangeListner(this);
        // Opening or closing the drawer clears ignoreNextToggle, so the next switch change after
        // the user has used the drawer is acted on.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                ignoreNextToggle = false;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                ignoreNextToggle = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait orientation is requested again on every resume and restart, not only at
        // creation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; a second Back reaches the default
        // handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order of the rows fixes their positions 0 to 5, which itemClicked relies on; reordering
     * rows here means reordering the cases there.
     */
    private void setMenuData() {
        List<LeftMenuModel> leftMenuModels = new ArrayList<>();
        leftMenuModels.add(new LeftMenuModel(getString(R.string.iptvplayer), R.drawable.ic_send_white));
        leftMenuModels.add(new LeftMenuModel(getString(R.string.premuim), R.drawable.ic_premium_white));
        leftMenuModels.add(new LeftMenuModel(getString(R.string.kanallistesi), R.drawable.ic_plus_white));
        leftMenuModels.add(new LeftMenuModel(getString(R.string.favorilistesi), R.drawable.ic_favorite));
        leftMenuModels.add(new LeftMenuModel(getString(R.string.listelerim), R.drawable.ic_numbered_list));
        leftMenuModels.add(new LeftMenuModel(getString(R.string.ayarlar), R.drawable.ic_setting_white));

        menuAdapter.update(leftMenuModels);
    }

    private void init() {
        // Each choice maps to a lowercase language code. A checked id with no matching case
        // changes no language and is only logged.
        SingleSelectToggleGroup multiToggle = findViewById(R.id.multiToggle);
        multiToggle.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.choice_en:
                        setLang("en");
                        break;
                    case R.id.choice_tr:
                        setLang("tr");
                        break;
                    case R.id.choice_fr:
                        setLang("fr");
                        break;
                }
                Log.v("LOG_TAG", "onCheckedStateChanged(): group.getCheckedIds() = " + group.getCheckedId());
            }
        });
    }

    /**
     * The locale is set on the application configuration only on API 17 and up; below that the
     * activity is only recreated. ignoreNextToggle is set so the toggle callback fired during
     * recreation is ignored.
     */
    private void setLang(String lang) {
        Resources res = getApplicationContext().getResources();
        res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Below API 17 the configuration keeps its old locale, so the update and recreate below
        // run without a new language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang.toLowerCase()));
        }
        // Setting the locale on the object alone changes nothing; updating applies it.
        res.updateConfiguration(conf, res.getDisplayMetrics());
        // The flag is static, so it survives recreate() and still holds when the new instance
        // restores the switch.
        ignoreNextToggle = true;
        recreate();
    }

    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * When not ignored, turning the switch on needs the "ebeveyn" flag, and turning it off needs
     * the stored PIN. Whatever happens, ignoreNextToggle ends up false, so at most one callback in
     * a row is skipped.
     */
    @Override
    public void onChecked(boolean checked) {
        if (!ignoreNextToggle) {
            if (checked) {
                // Example: if "ebeveyn" is false or missing, "ekontrol" is left alone, the switch
                // is put back to off, and an error toast is shown.
                if (PreferencesManager.getBoolean(getApplicationContext(), "ebeveyn", false)) {
                    PreferencesManager.putBoolean(getApplicationContext(), "ekontrol", true);
                } else {
                    awesomeToggle.isChecked(false);
                    Toast.makeText(getApplicationContext(), getString(R.string.ekontrolerror), Toast.LENGTH_SHORT).show();
                }
            } else {
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.password_dialog);
                final EditText password = dialog.findViewById(R.id.circlePinDialog);
                RelativeLayout onayla = dialog.findViewById(R.id.relativeOnayla);
                // Back and outside taps do not close the dialog; the confirm button is the only
                // way shown to dismiss it.
                dialog.setCancelable(false);
                onayla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pass = password.getText().toString();
                        // On a match, "ekontrol" becomes false. On a mismatch, the field is
                        // cleared, the switch is set back on and an error toast is shown, so
                        // "ekontrol" keeps its earlier value.
                        if (pass.equals(PreferencesManager.getString(getApplicationContext(), "epass", "-"))) {
                            PreferencesManager.putBoolean(getApplicationContext(), "ekontrol", false);
                            dialog.dismiss();
                        } else {
                            password.setText("");
                            awesomeToggle.isChecked(true);
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), getString(R.string.errorhatali), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
            }
        }
        // Reached on every call, including ignored ones, which is what limits the skip to a single
        // callback.
        ignoreNextToggle = false;
    }

    /**
     * The positions match the row order in setMenuData. Case 0 starts a separate activity; all
     * other cases replace the container's fragment.
     */
    private void itemClicked(int position) {
        switch (position) {
            case 0:
                Intent intent = new Intent(this, PlayerExoActivity.class);
                intent.putExtra("Name", "Player");
                intent.putExtra("Url", "Player");
                // The shared Const state is reset to an empty item and the url "player" before the
                // player starts with "Player" as both of its extras.
                Const.m3UItem = new M3UItem();
                Const.url="player";
                startActivity(intent);
                break;
            case 1:
                fragmentShow(new SatinAlActivity(), R.id.girisSecenekleriContainer);
                break;
            case 2:
                fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
                break;
            case 3:
                // Differs from case 2 only in setting Const.favorite to 1 before the same
                // MainActivity fragment is shown.
                Const.favorite=1;
                fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
                break;
            case 4:
                fragmentShow(new MyListFragment(), R.id.girisSecenekleriContainer);
                break;
            case 5:
                fragmentShow(new AyarlarLayout(), R.id.girisSecenekleriContainer);
                break;
        }
        // The drawer closes after any position, even one that matches no case.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View view) {
        // Only imageViewMenu registers this activity as its click listener, so every click that
        // arrives here opens the drawer.
        drawer.openDrawer(GravityCompat.START);
    }
}
