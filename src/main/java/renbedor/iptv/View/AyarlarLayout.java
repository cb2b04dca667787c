/*
 * Settings screen fragment. It inflates its layout, binds the parent-control text view, then
 * reconfigures the hosting activity's toolbar: it sets the title, hides the search box, shows the
 * toolbar and loads the settings icon. Tapping the parent-control text opens EbeveynActivity. The
 * casts require the host activity to be GirisSecenekleri; any other host throws ClassCastException
 * here.
 */
package renbedor.iptv.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import renbedor.iptv.R;

public class AyarlarLayout extends Fragment implements View.OnClickListener {


    @BindView(R.id.textViewEbeveynAyar)
    TextView textViewEbeveynAyar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ayarlar_layout, null);
        // Binding must run before the listener is attached below, or textViewEbeveynAyar would
        // still be null.
        ButterKnife.bind(this, rootView);

        ((GirisSecenekleri) getActivity()).textViewTitle.setText(getString(R.string.tvlist));
        ((GirisSecenekleri) getActivity()).editTextSearch.setVisibility(View.GONE);
        ((GirisSecenekleri) getActivity()).relativeToolbar.setVisibility(View.VISIBLE);
        Picasso.with(getContext()).load(R.mipmap.setting).into(((GirisSecenekleri) getActivity()).imageViewLayoutIcon);

        textViewEbeveynAyar.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {

        // The fragment is the shared click listener, so the id check makes only the parent-control
        // text open the screen.
        if (v.getId() == R.id.textViewEbeveynAyar) {

            startActivity(new Intent(getActivity(), EbeveynActivity.class));
        }

    }
}
