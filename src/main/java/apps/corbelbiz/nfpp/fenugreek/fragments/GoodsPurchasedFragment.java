/*
 * Lists the purchase records returned by DatabaseHelper.boughtHistoryFull. onCreateView inflates
 * fragment_bought_history, and onViewCreated then queries the rows, binds them through a
 * GoodsPurchasedAdaptor and resizes the ListView with the GlobalStuffs helper. exit returns the
 * user to FarmerDetailsActivity.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FarmerDetailsActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.adapter.GoodsPurchasedAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.GoodsPurchased;

import java.util.ArrayList;

public class GoodsPurchasedFragment extends Fragment {

    GlobalStuffs globalStuffs = new GlobalStuffs();
    Button btOk;
    private DatabaseHelper mDBHelper;
    /**
     * Holds an empty placeholder until onViewCreated assigns the query result.
     */
    ArrayList<GoodsPurchased> listar = new ArrayList<GoodsPurchased>();


    ListView list;
    private GoodsPurchasedAdaptor adapter;
    private static final String TAG = GoodsPurchasedFragment.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_bought_history, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mDBHelper = new DatabaseHelper(v.getContext());
        // Unlike the other history screens, this layout names its list lvList, so the id must
        // match the bought-history layout.
        list = (ListView) v.findViewById(R.id.lvList);


        mDBHelper = new DatabaseHelper(v.getContext());
        GlobalStuffs globalStuffs = new GlobalStuffs();

        // Takes no filter arguments, so the list does not depend on the current plot or farmer.
        listar =  mDBHelper.boughtHistoryFull();

        adapter = new GoodsPurchasedAdaptor(getActivity(), listar);
        adapter.notifyDataSetChanged();
        list.setAdapter(adapter);

        // Must follow setAdapter, because the sizing works from the list that now holds the rows.
        globalStuffs.setListViewHeightBasedOnChildren(list);


    }



    /**
     * CLEAR_TOP finishes any activities above an existing FarmerDetailsActivity instead of
     * stacking a new one. Needs an attached fragment, since getActivity() is used directly.
     */
    public void exit() {
        Intent myIntent = new Intent(getActivity(),
                FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);
    }
}
