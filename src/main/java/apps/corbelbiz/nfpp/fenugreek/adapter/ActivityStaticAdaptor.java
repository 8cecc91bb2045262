/*
 * Backs a list of crop-management activities, with one row per Activty showing its description.
 * Tapping a row first stores the activity's stage id through GlobalStuffs, then opens a screen
 * chosen by the activity id: "1" opens IrrigationActivity, "2" opens ChemicalApplicationActivity
 * and "3" opens FertilizerApplicationActivity. Any other id only records the stage.
 * CompletedStageAdaptor builds these lists using exactly those three ids, so the ids it sets must
 * stay in step with the switch here.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.ChemicalApplicationActivity;
import apps.corbelbiz.nfpp.fenugreek.FertilizerApplicationActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.IrrigationActivity;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;

import java.util.ArrayList;

public class ActivityStaticAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Activty> Items;
    /**
     * A GlobalStuffs instance created per adapter; the click handler passes the tapped row's stage
     * id through it.
     */
    GlobalStuffs gs = new GlobalStuffs();
    /**
     * Keeps a reference to the caller's list, so later changes to it show after
     * notifyDataSetChanged. Positions index straight into this list.
     */
    public ActivityStaticAdaptor(Activity activity, ArrayList<Activty> Items) {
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
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Activty dataModel =  Items.get(position);

        // The inflater is fetched on the first bind and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as they are; the text and the click listener are set again
        // below on every call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.acivity_list_row, null);

        TextView name = (TextView) convertView.findViewById(R.id.tvName);
        name.setText(dataModel.getCrop_management_activity_description());


        // A new listener replaces the previous one on each bind and captures this position's item,
        // so a recycled row opens the screen for its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage id is stored before any launch. If no activity matches the intent, the
                // ActivityNotFoundException is swallowed and the tap does nothing more.
                try {
                    gs.setStageId(dataModel.getStage_id());
                    Log.d("fat",dataModel.getStage_id());

                    Log.d("break","vlue"+dataModel.getCrop_management_activity_id());
                    // Ids are compared as strings. For example, id "2" with stage "5" stores "5"
                    // and opens the chemical application screen.
                    switch(dataModel.getCrop_management_activity_id()) {
                        case "1":
                            Intent intent = new Intent(parent.getContext(), IrrigationActivity.class);
                            parent.getContext().startActivity(intent);
                            break;
                        case "2":
                            Intent intent2 = new Intent(parent.getContext(), ChemicalApplicationActivity.class);
                            parent.getContext().startActivity(intent2);
                            break;
                        case "3":
                            Intent intent3 = new Intent(parent.getContext(), FertilizerApplicationActivity.class);
                            parent.getContext().startActivity(intent3);
                            Log.d("break","vlue"+dataModel.getCrop_management_activity_id());
                            break;
                        default:
                            break;
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        return convertView;
    }
}
