/*
 * Shows the saved stream sources from the host's database as a list, and choosing one opens the
 * channel list for it. The click stores the chosen entry's text as the "url" preference, so the
 * new MainActivity skips file parsing and reads that source's channels from the database.
 */
package renbedor.iptv.View;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import renbedor.iptv.Adapter.MenuAdapter;
import renbedor.iptv.Help.OnItemClickListener;
import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.LeftMenuModel;
import renbedor.iptv.R;

import java.util.List;

public class MyListFragment extends Fragment {

    @BindView(R.id.recyclerMyList)
    RecyclerView mainRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_list_fragment, null);
        ButterKnife.bind(this, view);

        // Captured by the click listener below. The same list goes to the adapter, so a click
        // position indexes it directly.
        final List<LeftMenuModel> leftMenuModelList = ((GirisSecenekleri) getActivity()).dataBaseHelper.getStreamList();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mainRecyclerView.setLayoutManager(manager);

        MenuAdapter adapter = new MenuAdapter(getContext(), new OnItemClickListener() {
            @Override
            public void itemClick(int position) {

                // Example: tapping row 2 stores leftMenuModelList.get(2).getText(), which
                // MainActivity later passes to getStreamList.
                PreferencesManager.putString(getContext(), "url", leftMenuModelList.get(position).getText());
                ((GirisSecenekleri) getActivity()).fragmentShow(new MainActivity(), R.id.girisSecenekleriContainer);
            }
        });

        mainRecyclerView.setAdapter(adapter);
        adapter.update(leftMenuModelList);

        return view;
    }

}
