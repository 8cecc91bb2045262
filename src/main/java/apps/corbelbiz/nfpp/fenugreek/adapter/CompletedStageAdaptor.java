/*
 * Binds completed crop stages. Each row shows the stage name, a date range counted from the plot's
 * sowing date, and two nested lists. The first list shows which of irrigation, chemical
 * application and fertilizer application DatabaseHelper reports as done for the stage. These are
 * Activty items with ids "1", "2" and "3", which ActivityStaticAdaptor turns into taps that open
 * the matching screen. The second list shows the stage's completed activities from
 * getCompletedActivity, rendered through ActivityListAdaptor. Every lookup uses the current plot
 * and farmer ids from GlobalStuffs.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;
import apps.corbelbiz.nfpp.fenugreek.model.Stage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CompletedStageAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Stage> Items;
    GlobalStuffs gs = new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    View v;

    public CompletedStageAdaptor(Activity activity, ArrayList<Stage> Items) {
        this.activity = activity;
        this.Items = Items;

    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int location) {
        return Items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Stage dataModel = Items.get(position);

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.stage_activity_row, null);

        // Recreated on every bind from the parent's context.
        mDBHelper = new DatabaseHelper(parent.getContext());


        final TextView name = (TextView) convertView.findViewById(R.id.tvStageName);

        name.setText(dataModel.getStage());
        TextView dog = (TextView) convertView.findViewById(R.id.tvDog);

        // Stage date range: sowing date shifted by the stage's day offset, then by its interval
        if(mDBHelper.getDOG(gs.getPlotId()) != null && !mDBHelper.getDOG(gs.getPlotId()).isEmpty()) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                // If the stored date does not parse as yyyy-MM-dd, the error is printed and the
                // calendar stays on the current date, so the range is counted from today.
                cal.setTime(sdf.parse(mDBHelper.getDOG(gs.getPlotId())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both stage values must parse as whole numbers of days. For example, an offset of 10
            // and an interval of 15 show the 10th through the 25th day after sowing, each
            // formatted as dd-MMM.
            cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(dataModel.getDOG()));
            String dat1 = String.valueOf(DateFormat.format("dd-MMM", cal.getTime()));
            cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(dataModel.getCrop_management_practice_interval()));
            String dat2 = String.valueOf(DateFormat.format("dd-MMM", cal.getTime()));
            dog.setText(dat1 + '-' + dat2);
        }
        ListView listViewStatic = (ListView) convertView.findViewById(R.id.listStatic);
        ArrayList <Activty> items = new ArrayList<>();

        // Each check adds at most one entry, in the fixed order irrigation, chemical, fertilizer.
        // The ids set here must match the switch in ActivityStaticAdaptor.
        if(mDBHelper.isIrrigationDoneAgainstStage(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId())){
            Activty activty = new Activty();
            activty.setCrop_management_activity_id("1");
            activty.setCrop_management_activity_description("Irrigation");
            activty.setStage_id(dataModel.getStageId());
            items.add(activty);
        }
        if(mDBHelper.isChemicalDoneAgainstStage(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId())){
            Activty activty = new Activty();
            activty.setCrop_management_activity_id("2");
            activty.setCrop_management_activity_description("Chemical Application");
            activty.setStage_id(dataModel.getStageId());
            items.add(activty);
        }if(mDBHelper.isFertilizerApplicationDoneAgainstStage(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId())){
            Activty activty = new Activty();
            activty.setCrop_management_activity_id("3");
            activty.setCrop_management_activity_description("Fertilizer Application");
            activty.setStage_id(dataModel.getStageId());
            items.add(activty);
        }

        // A new adapter is built for every bind, so a recycled row shows only this stage's
        // entries.
        ActivityStaticAdaptor adapterStatic = new ActivityStaticAdaptor(activity,items);
        adapterStatic.notifyDataSetChanged();
        listViewStatic.setAdapter(adapterStatic);
        // Sized after setAdapter so the helper measures the rows just supplied.
        gs.setListViewHeightBasedOnChildren(listViewStatic);
        ListView listView = (ListView)convertView.findViewById(R.id.list);
        // Completed activities come from the database for this stage, farmer and plot.
        ArrayList<Activty> completedItems = mDBHelper.getCompletedActivity(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId());
        ActivityListAdaptor adapter = new ActivityListAdaptor(activity,completedItems);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        gs.setListViewHeightBasedOnChildren(listView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        return convertView;
    }
}
