/*
 * Builds the summary list of plot functions, where each row pairs a name and an icon with a
 * current value read from the database for the selected plot. setList fills valueSt, rebuilds the
 * Functionalities list and attaches a new FunctionalityListAdaptor. It runs in onViewCreated and
 * again in every onResume, so the values follow changes made on other screens. The inflated view
 * is kept in a field because setList looks up the ListView on it.
 */
package apps.corbelbiz.nfpp.fenugreek.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.adapter.FunctionalityListAdaptor;
import apps.corbelbiz.nfpp.fenugreek.model.Functionalities;

import java.util.ArrayList;

public class FunctionalitiesFragment extends Fragment {
    private static final String TAG = FunctionalitiesFragment.class
            .getSimpleName();

    ListView listView;

    private DatabaseHelper mDBHelper;
    GlobalStuffs globalStuffs;
    View view;
    ArrayList<Functionalities> list = new ArrayList<>();
    /**
     * namesSt sets the number of displayed rows: setList loops over its seven entries and uses the
     * first seven entries of icons and valueSt.
     */
    String[] namesSt = {"Geo tag", "Perimeter Mapping", "Date of Germination", "Alerts", "Field visit", "Harvest", "Threshing and Packing"};
    int[] icons = {R.mipmap.geo_tag, R.mipmap.geo_tag
            , R.mipmap.crop_stage, R.mipmap.alerts, R.mipmap.alerts,  R.mipmap.harvest, R.mipmap.harvest, R.mipmap.harvest
            , R.mipmap.cultivated_area, R.mipmap.crop_summary};
    /**
     * Ten slots, filled by setList in the same index order as namesSt.
     */
    String[] valueSt = new String[10];
    FunctionalityListAdaptor adaptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_functionalities, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDBHelper = new DatabaseHelper(view.getContext());
        globalStuffs = new GlobalStuffs();
        this.view = view;

        setList();
    }
    @Override
    public void onResume()
    {  // After a pause OR at startup
        super.onResume();
        setList();

    }
    public void setList() {
        // GeoTug
        Location Geo = mDBHelper.getGeo(globalStuffs.getPlotId());
        // A Location built this way has latitude and longitude of 0.0, so a stored point of
        // exactly 0,0 is shown as not yet tagged.
        Location loc = new Location("");
        if (Geo.getLatitude() == loc.getLatitude() && Geo.getLongitude() == loc.getLongitude()) {
            valueSt[0] = "Pls set location";
        } else {
            valueSt[0] = String.valueOf(Geo.getLatitude()) + "," + String.valueOf(Geo.getLongitude());
        }

        //Perimeter Mapping
        String area = mDBHelper.getPerimeterArea(globalStuffs.getPlotId());
        // getPerimeterArea returns an empty string when no perimeter has been saved for the plot.
        if (area.contentEquals("")) {
            valueSt[1] = "Pls set perimeter";
        } else {
            valueSt[1] = area;
        }

        //DOG
        String DOG = mDBHelper.getDOG(globalStuffs.getPlotId());
        if (DOG.contentEquals("")) {
            valueSt[2] = "Pls set Start Date";
        } else {
            valueSt[2] = DOG;
        }
        //Alerts
        valueSt[3] = String.valueOf(mDBHelper.alertHistry(globalStuffs.getPlotId()).size());

        //Field Visit
        valueSt[4] = String.valueOf(mDBHelper.visitHistory(globalStuffs.getPlotId()).size());
        mDBHelper.getCropLoss(globalStuffs.getFramerId(), GlobalStuffs.plotId);
        //Harvest
        valueSt[5]="";
        //Threshing and Packing
        valueSt[6]="";
        valueSt[7] = "";
        //Cultivated Area
        valueSt[8] = mDBHelper.getarea(globalStuffs.getPlotId()) + "ha ";
        //Crop Summary
        valueSt[9] = "";


        listView = (ListView) view.findViewById(R.id.lvList);
        // Clearing first stops the rows from doubling when setList runs again on resume.
        list.clear();
        // The bound of 7 matches namesSt.length; a larger bound would throw
        // ArrayIndexOutOfBoundsException on namesSt.
        for (int i = 0; i < 7; i++) {
            Functionalities fu = new Functionalities();
            fu.setName(namesSt[i]);
            fu.setIcon(icons[i]);
            fu.setFunctionalityValue(valueSt[i]);
            list.add(fu);
        }
        adaptor = new FunctionalityListAdaptor(getActivity(), list);
        listView.setAdapter(adaptor);
        adaptor.notifyDataSetChanged();

        // This is called after the adapter is set and notified, so the height is computed from the
        // rows just built.
        globalStuffs.setListViewHeightBasedOnChildren(listView);
    }
}
