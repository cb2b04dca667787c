/*
 * Inflates satin_al_layout and sets the host's toolbar for this screen: the premuim string as
 * title, the search field hidden and the toolbar shown.
 */
package renbedor.iptv.View;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renbedor.iptv.R;

/**
 * The premium screen: it tells what premium is. Nothing is sold from it.
 */
public class SatinAlActivity extends Fragment {

    /**
     * The host must be GirisSecenekleri, or the casts below throw.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from the XML are not applied; the
        // container sets its own.
        View view = inflater.inflate(R.layout.satin_al_layout, null);

        ((GirisSecenekleri) getActivity()).textViewTitle.setText(getString(R.string.premuim));
        ((GirisSecenekleri) getActivity()).editTextSearch.setVisibility(View.GONE);
        ((GirisSecenekleri) getActivity()).relativeToolbar.setVisibility(View.VISIBLE);

        return view;
    }
}
