/*
 * Lists threshing records for the plot and farmer currently held in GlobalStuffs. onCreateView
 * inflates the shared fragment_harvest_history layout, and onViewCreated runs
 * DatabaseHelper.threshingHistory with the two ids. It binds the rows through a ThreshingAdaptor
 * and resizes the ListView. exit returns to FarmerDetailsActivity.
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
import apps.corbelbiz.nfpp.fenugreek.adapter.ThreshingAdaptor;
import apps.corbelbiz.nfpp.fenugreek.deleteme;
import apps.corbelbiz.nfpp.fenugreek.model.Threshing;

import java.util.ArrayList;

public class ThreshingHistoryFragment extends Fragment {

    GlobalStuffs globalStuffs = new GlobalStuffs();
    Button btOk;
    private DatabaseHelper mDBHelper;
    /**
     * Starts empty and is replaced by the query result in onViewCreated.
     */
    ArrayList<Threshing> listar = new ArrayList<Threshing>();


    ListView list;
    private ThreshingAdaptor adapter;
    private static final String TAG = deleteme.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_harvest_history, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mDBHelper = new DatabaseHelper(v.getContext());
        // Relies on the ListView with id list in the shared harvest-history layout.
        list = (ListView) v.findViewById(R.id.list);


        mDBHelper = new DatabaseHelper(v.getContext());
        GlobalStuffs globalStuffs = new GlobalStuffs();

        // This is the same query the sample history screen runs. Only the adapter, and so the row
        // display, differs.
        listar =  mDBHelper.threshingHistory(globalStuffs.getPlotId(),globalStuffs.getFramerId());

        adapter = new ThreshingAdaptor(getActivity(), listar);
        adapter.notifyDataSetChanged();
        list.setAdapter(adapter);

        // Must come after setAdapter so the resize sees the rows just loaded.
        globalStuffs.setListViewHeightBasedOnChildren(list);


    }



    /**
     * CLEAR_TOP finishes any activities above an existing FarmerDetailsActivity instead of
     * creating a duplicate. Call only while the fragment is attached.
     */
    public void exit() {
        Intent myIntent = new Intent(getActivity(),
                FarmerDetailsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);
    }
}
