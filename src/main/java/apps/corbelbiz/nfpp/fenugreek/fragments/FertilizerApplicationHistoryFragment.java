/*
 * Lists the fertilizer applications recorded for the plot, farmer and stage currently held in
 * GlobalStuffs. onViewCreated runs DatabaseHelper.fertilizerApplicationHistory with those ids once
 * and binds the rows through FertilizerApplicationAdaptor inside the harvest-history layout. The
 * query is not repeated on resume, so new entries appear only when the view is rebuilt. exit()
 * returns to FarmerDetailsActivity.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.content.Intent;
import android.os.Bundle;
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
import apps.corbelbiz.nfpp.fenugreek.adapter.FertilizerApplicationAdaptor;
import apps.corbelbiz.nfpp.fenugreek.deleteme;
import apps.corbelbiz.nfpp.fenugreek.model.FertilizerApplication;

import java.util.ArrayList;

public class FertilizerApplicationHistoryFragment extends Fragment {
    private static final String TAG = deleteme.class
            .getSimpleName();

    ListView list;
    private FertilizerApplicationAdaptor adapter;
    private DatabaseHelper mDBHelper;
    Button btOk;
    ArrayList<FertilizerApplication> listar=new ArrayList<>();
    GlobalStuffs globalStuffs = new GlobalStuffs();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_harvest_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mDBHelper = new DatabaseHelper(view.getContext());
        list = (ListView) view.findViewById(R.id.list);

        mDBHelper = new DatabaseHelper(view.getContext());
        GlobalStuffs gs=new GlobalStuffs();
        // The plot, farmer and stage ids come from GlobalStuffs, so another screen must set them
        // before this fragment's view is created.
        listar=mDBHelper.fertilizerApplicationHistory(gs.getPlotId(),gs.getFramerId(),gs.getStageId());
        adapter = new FertilizerApplicationAdaptor(getActivity(), listar);
        adapter.notifyDataSetChanged();
        list.setAdapter(adapter);
        // This comes after setAdapter so that the ListView height is derived from the fertilizer
        // rows just bound.
        gs.setListViewHeightBasedOnChildren(list);

    }
    public void exit(){
        Intent myIntent = new Intent(getActivity(), FarmerDetailsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing FarmerDetailsActivity,
        // so going back does not return to this screen.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(myIntent);
    }
}
