/*
 * Builds an Xtream get.php address from the three fields and hands it to LoadUrl. onCreateView
 * sets the host's toolbar, binds the views with ButterKnife and fills in the server from
 * Const.domain. A tap on relativeXtreamLogin shows the progress dialog, stores the entries in
 * Const and starts LoadUrl with type "xtream". LoadUrl later dismisses that dialog.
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

/**
 * Xtream login: server, user name and password give the account's playlist URL, which is then
 * checked and loaded as Mp3LoginFragment does.
 */
public class XstreamLoginFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.editTextDomain)
    EditText editTextDomain;
    @BindView(R.id.editTextUsername)
    EditText editTextUsername;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.relativeXtreamLogin)
    RelativeLayout relativeXtreamLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xstream_login_layout, null);

        ((GirisSecenekleri) getActivity()).textViewTitle.setText(getString(R.string.url_ekleme));
        ((GirisSecenekleri) getActivity()).editTextSearch.setVisibility(View.GONE);
        ((GirisSecenekleri) getActivity()).relativeToolbar.setVisibility(View.VISIBLE);
        Picasso.with(getContext()).load(R.mipmap.giris_secenekleri_share).into(((GirisSecenekleri) getActivity()).imageViewLayoutIcon);
        // The bound fields stay null until this call, so it must come before they are used below.
        ButterKnife.bind(this, view);

        // After a tap Const.domain holds the server entered, so a rebuilt screen shows it again.
        editTextDomain.setText(Const.domain);
        relativeXtreamLogin.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        ((GirisSecenekleri) getActivity()).showProgress();
        // The user name and password are kept in Const, where streamEkle stores them with the source.
        Const.domain = String.valueOf(editTextDomain.getText());
        Const.username = String.valueOf(editTextUsername.getText());
        Const.password = String.valueOf(editTextPassword.getText());
        Const.url = Const.domain + "/get.php?username=" + Const.username + "&password=" + Const.password + "&type=m3u_plus&output=ts";

        // The same address is probed, downloaded and saved by LoadUrl, which keeps the context in
        // a static field.
        new LoadUrl(getContext(), "xtream", getActivity()).execute(Const.url);
    }
}
