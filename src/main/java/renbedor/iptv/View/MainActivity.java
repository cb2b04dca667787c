/*
 * Shows an IPTV channel list in a RecyclerView inside a GirisSecenekleri host, and uses that
 * host's toolbar, search field, progress dialog and database directly, so it only works under that
 * activity. onCreateView picks the source. With no stored "url" preference, it parses the file at
 * GirisSecenekleri.filepath in a background LoadFile task, which then stores that path as "url"
 * and saves the items to the database. With a stored url, it reads the items from the database.
 * The result goes into Const.playlist, which PlayerExoActivity uses for its channel strip, and the
 * host's search field filters the adapter once its text is longer than one character.
 */
package renbedor.iptv.View;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import renbedor.iptv.Adapter.PlaylistAdapter;
import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.M3UParser;
import renbedor.iptv.Help.M3UPlaylist;
import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class MainActivity extends Fragment implements View.OnClickListener {

    @BindView(R.id.main_recyclerview)
    RecyclerView mainRecyclerView;
    @BindView(R.id.layoutEkle)
    LinearLayout btnEkle;
    @BindView(R.id.premiumLayout)
    LinearLayout premiumLayout;
    @BindView(R.id.favoriteLayout)
    LinearLayout favoriteLayout;

    /**
     * Snapshot of Const.url taken in onCreateView; the value "-" selects the file branch there.
     */
    String url;

    /**
     * One parser, shared by every LoadFile task this fragment starts.
     */
    final M3UParser parser = new M3UParser();
    InputStream is;
    /**
     * Replaced on LoadFile's background thread once parsing succeeds, then shown in onPostExecute.
     */
    M3UPlaylist playlist;
    PlaylistAdapter playlistAdapter;
    /**
     * Kept so that onDestroyView can remove this exact listener from the activity's search field.
     */
    TextWatcher searchWatcher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kanallar_layout, null);
        ButterKnife.bind(this, view);

        ((GirisSecenekleri) getActivity()).relativeToolbar.setVisibility(View.GONE);
        ((GirisSecenekleri) getActivity()).editTextSearch.setVisibility(View.VISIBLE);
        ((GirisSecenekleri) getActivity()).textViewTitle.setText(getString(R.string.tvlist));

        premiumLayout.setOnClickListener(this);
        btnEkle.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);

        playlist = new M3UPlaylist();
        url = Const.url;
        playlistAdapter = new PlaylistAdapter(getContext(), getActivity());

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mainRecyclerView.setLayoutManager(manager);
        mainRecyclerView.setAdapter(playlistAdapter);

        // A missing "url" preference reads as the default "-", so any run where nothing has been
        // saved yet takes this branch.
        if (PreferencesManager.getString(getContext(), "url", "-").equals("-")) {

            ((GirisSecenekleri) getActivity()).showProgress();

            // A Const.url of "-" means the playlist comes from the file at
            // GirisSecenekleri.filepath, parsed in the background. Otherwise the items of the
            // M3UPlaylist created above are shown, and there is nothing to wait for.
            if (url.equals("-")) {
                new LoadFile().execute(GirisSecenekleri.filepath.getPath());
            } else {
                playlistAdapter.update(playlist.getPlaylistItems());
                ((GirisSecenekleri) getActivity()).dialog.dismiss();
            }

        } else {
            // Loads the items for the stored url from the database, passing Const.favorite and the
            // "ekontrol" flag (default true) as the query's other two arguments.
            playlist.setPlaylistItems(((GirisSecenekleri) getActivity()).dataBaseHelper.getStreamList(PreferencesManager.getString(getContext(), "url", "-"), Const.favorite, PreferencesManager.getBoolean(getContext(), "ekontrol", true)));
            // Const.favorite is a one-shot flag set by the favourites button in onClick, and
            // clearing it here limits it to this one load. It is read and cleared only on this
            // branch.
            Const.favorite = 0;
            // Published for PlayerExoActivity, whose strip indexes Const.playlist by position.
            Const.playlist = playlist;
            playlistAdapter.update(playlist.getPlaylistItems());
        }

        ((GirisSecenekleri) getActivity()).editTextSearch.addTextChangedListener(
                searchWatcher = new TextWatcher() {
                    // This runs with the old text, which getText() still holds, so s and the field
                    // agree. If the old text was longer than one character it is filtered again;
                    // if it was a single character, the full list is restored first.
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        if (((GirisSecenekleri) getActivity()).editTextSearch.getText().length() > 1) {
                            filter(s.toString());
                        } else if (s.length() == 1) {
                            playlistAdapter.update(playlist.getPlaylistItems());

                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Example: typing "n" then "e". After "ne" the field has length 2, so "ne"
                        // is filtered. After the single "n" nothing is filtered, and
                        // afterTextChanged shows the full list.
                        if (((GirisSecenekleri) getActivity()).editTextSearch.getText().length() > 1) {
                            filter(s.toString());

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The full list comes back only below two characters; above, it would undo
                        // the filter that onTextChanged has just applied.
                        if (((GirisSecenekleri) getActivity()).editTextSearch.getText().length() <= 1) {
                            playlistAdapter.update(playlist.getPlaylistItems());
                        }
                    }
                });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search field is the activity's, so this view's watcher leaves with the view.
        ((GirisSecenekleri) getActivity()).editTextSearch.removeTextChangedListener(searchWatcher);
    }

    /**
     * Returns false only before the adapter exists. Empty text reloads the whole file through
     * LoadFile instead of filtering; any other text goes to the adapter's Filter, which works
     * asynchronously and updates the list later.
     */
    private boolean filter(String text) {

        if (playlistAdapter != null) {

            if (text.isEmpty()) {
                new LoadFile().execute(GirisSecenekleri.filepath.getPath());
            } else {
                playlistAdapter.getFilter().filter(text);
            }

            return true;
        } else {

            return false;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Sets the flag that the new MainActivity's database branch reads and clears, then
            // replaces this fragment with that new instance.
            case R.id.favoriteLayout:
                Const.favorite = 1;
                ((GirisSecenekleri) getActivity()).fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
                break;

            case R.id.premiumLayout:
                ((GirisSecenekleri)getActivity()).fragmentShow(new SatinAlActivity(), R.id.girisSecenekleriContainer);
                break;

            // Opens GirisSecenekleriMain in the same container, replacing this list.
            case R.id.layoutEkle:
                ((GirisSecenekleri) getActivity()).fragmentShow(new GirisSecenekleriMain(), R.id.girisSecenekleriContainer);
                break;
        }

    }

    /**
     * A non-static inner task: it writes the fragment's is and playlist fields, uses parser, and
     * calls getContext() and getActivity(), so the fragment must still be attached when
     * doInBackground runs.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadFile extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String filePath = strings[0];

            try {
                is = new FileInputStream(new File(filePath));
                // Parsing runs off the UI thread. Any exception from opening the file, parsing it,
                // saving the preference or writing to the database lands in the catch and yields
                // false.
                playlist = parser.parseFile(is);

                // Saving the file's path as the url makes later onCreateView calls take the
                // database branch instead of parsing the file.
                PreferencesManager.putString(getContext(), "url", filePath);
                Const.playlist = playlist;
                ((GirisSecenekleri) getActivity()).dataBaseHelper.streamDetailsAdd(playlist, filePath);

                return true;

            } catch (Exception e) {
                // On failure, nothing after the step that threw is saved, and the previous list
                // stays on screen.
                Log.d("Google", "LoadFile: " + e.toString());

                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean s) {

            // Dismisses the dialog opened by showProgress, whether or not parsing succeeded. The
            // list is only changed here, on the UI thread.
            super.onPostExecute(s);
            if (s) {
                playlistAdapter.update(playlist.getPlaylistItems());
            }
            ((GirisSecenekleri) getActivity()).dialog.dismiss();
        }
    }
}
