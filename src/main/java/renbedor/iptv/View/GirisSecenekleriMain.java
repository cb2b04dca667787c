/*
 * Offers three ways to add a playlist source: an Xtream login, an M3U URL login, or a local
 * .txt/.m3u file. onCreateView casts the host to GirisSecenekleri to set its title, hide its
 * search box, show its toolbar and load the icon, so this fragment only works inside that
 * activity. The login options swap in another fragment. The file option goes through
 * performFileSearch: the chosen path is stored in Const, parsed with M3UParser, recorded in
 * DataBaseHelper and in the "url" preference, and then MainActivity is shown.
 */
package renbedor.iptv.View;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obsez.android.lib.filechooser.ChooserDialog;
import com.squareup.picasso.Picasso;

import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.DataBaseHelper;
import renbedor.iptv.Help.M3UParser;
import renbedor.iptv.Help.M3UPlaylist;
import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GirisSecenekleriMain extends Fragment implements View.OnClickListener {

    @BindView(R.id.relativeXtream)  RelativeLayout relativeXtream;
    @BindView(R.id.relativeMp3Url)  RelativeLayout relativeMp3Url;
    @BindView(R.id.relativeDosyadan)RelativeLayout relativeDosyadan;
    @BindView(R.id.yardim)          TextView       yardim;

    /**
     * Resolved once when the class loads, to the same path that GirisSecenekleri uses.
     */
    static final   File          externalStorageDir = Environment.getExternalStorageDirectory();
    public static final   File          dir                = new File(externalStorageDir.getPath());

    /**
     * Hold the stream and the parsed playlist of the most recently chosen file; only onChoosePath
     * sets them.
     */
    InputStream         is;
    M3UPlaylist         playlist;
    final M3UParser     parser = new M3UParser();
    DataBaseHelper      dataBaseHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout is inflated without attaching it to a parent, and the
        // fragment returns it for the system to place.
        View v = inflater.inflate(R.layout.giris_secenekleri_fragment, null);
        ButterKnife.bind(this, v);

        ((GirisSecenekleri)getActivity()).textViewTitle.setText(getString(R.string.url_ekleme));
        ((GirisSecenekleri)getActivity()).editTextSearch.setVisibility(View.GONE);
        ((GirisSecenekleri)getActivity()).relativeToolbar.setVisibility(View.VISIBLE);
        Picasso.with(getContext())
                .load(R.mipmap.giris_secenekleri_share)
                .into(((GirisSecenekleri)getActivity()).imageViewLayoutIcon);
        relativeDosyadan.setOnClickListener(this);
        relativeMp3Url.setOnClickListener(this);
        relativeXtream.setOnClickListener(this);
        // A new helper is made every time the view is created; the file chooser callback writes
        // through it.
        dataBaseHelper= new DataBaseHelper(getContext());
        return v;
    }

    @Override
    public void onClick(View v) {
        // The Xtream and URL options replace this fragment in the host's container, while the file
        // option opens a chooser dialog.
        switch (v.getId())
        {
            case R.id.relativeXtream:
                ((GirisSecenekleri)getActivity()).fragmentShow(new XstreamLoginFragment(),R.id.girisSecenekleriContainer);
                break;
            case R.id.relativeMp3Url:
                ((GirisSecenekleri)getActivity()).fragmentShow(new Mp3LoginFragment(),R.id.girisSecenekleriContainer);
                break;
            case R.id.relativeDosyadan:
                performFileSearch();
                break;
        }
    }

    public void performFileSearch() {
        // The chooser starts at the external storage root and lists files with txt or m3u
        // extensions. Everything else happens in the chosen-path callback.
        new ChooserDialog()
                .with(getActivity())
                .withFilter(false,false,"txt","m3u")
                .withStartFile(Environment.getExternalStorageDirectory().getAbsolutePath())
                .withResources(R.string.slide_1_title, R.string.title_choose, R.string.dialog_cancel)
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String path,File pathFile) {
                        // Both Const fields get the raw path before the file is opened, so they
                        // are set even when opening fails.
                        Const.url=path;
                        Const.path=path;
                        // On FileNotFoundException the trace is printed and nothing is parsed or
                        // stored.
                        try {
                            is = new FileInputStream(new File(String.valueOf(pathFile)));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                        // parseFile declares FileNotFoundException. If it is thrown, the trace is
                        // printed and the saving steps below still run with whatever playlist
                        // holds.
                        try {
                            playlist = parser.parseFile(is);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Order of steps: a "dosya" source row is saved with the current Const
                        // credentials; the path is stored as "url" (so the next GirisSecenekleri
                        // launch opens MainActivity); the playlist is published to Const; its
                        // details are stored under the path; and finally MainActivity is shown.
                        dataBaseHelper.streamEkle("dosya",path,Const.username,Const.password);
                        PreferencesManager.putString(getContext(),"url",path);
                        Const.playlist=playlist;
                        dataBaseHelper.streamDetailsAdd(playlist,path);
                        ((GirisSecenekleri)getActivity()).fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
                    }
                })
                .build()
                .show();
    }

}
