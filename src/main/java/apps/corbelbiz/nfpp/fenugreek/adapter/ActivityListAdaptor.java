/*
 * Wraps the given list by reference and draws each row as the activity's description. On a tap it
 * stores the row's stage id and activity id in GlobalStuffs, then starts ActivityDataActivity with
 * an intent that carries no extras.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.ActivityDataActivity;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.Activty;

import java.util.ArrayList;

/**
 * Lists the crop management activities of one stage. Tapping a row opens the add/history screen
 * of that activity.
 */
public class ActivityListAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Activty> Items;
    GlobalStuffs gs = new GlobalStuffs();

    public ActivityListAdaptor(Activity activity, ArrayList<Activty> Items) {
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
        // The id is just the position, so rows have no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Activty dataModel = Items.get(position);
        // The inflater is fetched on the first row and reused after that.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row keeps its view but gets new text and a new click listener below, so it
        // never points at the item it showed before.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.acivity_list_row, null);

        TextView name = (TextView) convertView.findViewById(R.id.tvName);
        name.setText(dataModel.getCrop_management_activity_description());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are stored before startActivity, so they are set when the next screen
                // opens.
                gs.setStageId(dataModel.getStage_id());
                gs.setActivityId(dataModel.getCrop_management_activity_id());
                parent.getContext().startActivity(new Intent(parent.getContext(), ActivityDataActivity.class));
            }
        });
        return convertView;
    }
}
