/*
 * Builds one row per crop Stage showing the stage name, a date window counted from the plot's
 * stored date, and two nested lists of activities for that stage. The window starts at the stored
 * date plus the stage's day offset and ends that stage's interval later. The first nested list
 * holds up to three fixed activities (irrigation, chemical application and fertilizer application)
 * that the database reports as not yet done for the stage, farmer and plot. The second list holds
 * the pending activities that DatabaseHelper returns for the same keys.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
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

public class StageAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stages in display order, one row per position.
     */
    private ArrayList<Stage> Items;
    View v;

    GlobalStuffs gs=new GlobalStuffs();
    private DatabaseHelper mDBHelper;


    public StageAdaptor(Activity activity, ArrayList<Stage> Items) {
        super();
        this.v = v;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Stage dataModel=Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused when one is given, and every view inside it is set again below
        // on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.stage_activity_row, null);

        mDBHelper=new DatabaseHelper(parent.getContext());
        TextView tvstagename = (TextView) convertView.findViewById(R.id.tvStageName);
        tvstagename.setText(dataModel.getStage());

        TextView tvdog = (TextView) convertView.findViewById(R.id.tvDog);
        // The calendar starts at the current time. If the stored date fails to parse, it stays
        // there and the window is counted from today.
        Calendar calendar = Calendar.getInstance();
        // The stored date is read as year-month-day text. parse reads only the leading text, so
        // anything after the date is ignored.
        SimpleDateFormat        sdf = new SimpleDateFormat("yyyy-MM-dd",  Locale.ENGLISH);
        try {
            calendar.setTime(sdf.parse(mDBHelper.getDOG(gs.getPlotId())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d("got",position+"<1>"+calendar.getTime());
        // For example, a stage offset of 10 and an interval of 5 give a window from 10 to 15 days
        // after the stored date. Each end is shown as day and short month, and the two ends are
        // joined by "-". A non-numeric offset throws NumberFormatException.
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(dataModel.getDOG()));  // number of days to add


        Log.d("got",position+"<2>"+calendar.getTime());

        String date1 = String.valueOf(DateFormat.format("dd-MMM", calendar.getTime()));

        // The interval is added to the calendar that has already moved, so the end date counts
        // from the window start, not from the stored date.
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(dataModel.getCrop_management_practice_interval()));  // number of days to add
        Log.d("got",position+"<3>"+calendar.getTime());
        String date2 = String.valueOf(DateFormat.format("dd-MMM", calendar.getTime()));

        String dogDate=   date1+"-"+date2;

        tvdog.setText(dogDate);


        ListView lvListStatic = (ListView) convertView.findViewById(R.id.listStatic);
        ArrayList<Activty> ItemsSubStatic = new ArrayList<Activty>();

        // Each check adds its activity only when that activity is not yet done, so this list holds
        // between zero and three items. Each item carries its fixed id ("1", "2" or "3") and the
        // stage id to ActivityStaticAdaptor.
        if(!mDBHelper.isIrrigationDoneAgainstStage(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId())) {
            Activty item=new Activty();
            item.setCrop_management_activity_id("1");
            item.setCrop_management_activity_description("Irrigation");
            item.setStage_id(dataModel.getStageId());
            ItemsSubStatic.add(item);

        }
        if(!mDBHelper.isChemicalDoneAgainstStage(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId())) {

            Activty item=new Activty();
            item.setCrop_management_activity_id("2");
            item.setCrop_management_activity_description("Chemical Application");
            item.setStage_id(dataModel.getStageId());
            ItemsSubStatic.add(item);
        }
        if(!mDBHelper.isFertilizerApplicationDoneAgainstStage(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId())) {

            Activty item=new Activty();
            item.setCrop_management_activity_id("3");
            item.setCrop_management_activity_description("Fertilizer Application");
            item.setStage_id(dataModel.getStageId());
            ItemsSubStatic.add(item);

        }
        ActivityStaticAdaptor adapterStatic = new ActivityStaticAdaptor(activity,ItemsSubStatic);
        adapterStatic.notifyDataSetChanged();
        lvListStatic.setAdapter(adapterStatic);
        // Called after setAdapter so that it sees the rows just bound.
        gs.setListViewHeightBasedOnChildren(lvListStatic);

        ListView lvList = (ListView) convertView.findViewById(R.id.list);
        mDBHelper=new DatabaseHelper(parent.getContext());
        // Pending activities come from the database for this stage, farmer and plot, separately
        // from the three fixed items above.
        ArrayList<Activty> ItemsSub = mDBHelper.getPendingActivity(dataModel.getStageId(),gs.getFramerId(),gs.getPlotId());


        ActivityListAdaptor adapter = new ActivityListAdaptor(activity,ItemsSub);
        adapter.notifyDataSetChanged();
        lvList.setAdapter(adapter);
        gs.setListViewHeightBasedOnChildren(lvList);




        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }
}
