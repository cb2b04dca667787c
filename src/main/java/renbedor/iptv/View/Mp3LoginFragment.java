/*
 * Lets the user type a playlist URL and start loading it. onCreateView sets the host
 * GirisSecenekleri's toolbar title and icon and hides its search field. A tap on the
 * relativeM3tream row shows the host's progress dialog, stores the text as Const.url (which
 * MainActivity and PlayerExoActivity read), and hands it to a LoadUrl task tagged "m3login".
 */
package renbedor.iptv.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import renbedor.iptv.Help.Const;
import renbedor.iptv.Help.LoadUrl;
import renbedor.iptv.R;

public class Mp3LoginFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.editTextUrl)
    EditText editTextUrl;
    @BindView(R.id.relativeM3tream)
    RelativeLayout relativeM3tream;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mp3_login_layout,null);

        ((GirisSecenekleri)getActivity()).textViewTitle.setText(getString(R.string.url_ekleme));
        ((GirisSecenekleri)getActivity()).editTextSearch.setVisibility(View.GONE);
        ((GirisSecenekleri) getActivity()).relativeToolbar.setVisibility(View.VISIBLE);
        Picasso.with(getContext()).load(R.mipmap.giris_secenekleri_share).into(((GirisSecenekleri)getActivity()).imageViewLayoutIcon);
        ButterKnife.bind(this, view);

        // Only the row is clickable, and editTextUrl is read at the moment of the tap, so an empty
        // field is passed on as an empty URL.
        relativeM3tream.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        ((GirisSecenekleri)getActivity()).showProgress();
        Const.url = String.valueOf(editTextUrl.getText());

        new LoadUrl(getContext(), "m3login", getActivity()).execute(String.valueOf(editTextUrl.getText()));
    }
}
