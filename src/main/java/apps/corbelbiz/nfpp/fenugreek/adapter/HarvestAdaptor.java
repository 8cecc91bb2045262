/*
 * Each bind shows the harvest date and asks the database whether that harvest is synced for the
 * current farmer and plot. The delete button is shown only if it is not. A delete removes the
 * database row first and the list entry second, so the list changes only after a successful
 * delete.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.Harvest;

import java.util.ArrayList;

/**
 * Harvest history rows (the date) for the farmer and plot held in GlobalStuffs. A harvest not yet
 * synced can be deleted from its row.
 */
public class HarvestAdaptor extends BaseAdapter {
    private ArrayList<Harvest> Items;
    private Activity activity;
    private LayoutInflater inflater;
    private DatabaseHelper mDBHelper;
    GlobalStuffs gs = new GlobalStuffs();

    public HarvestAdaptor(Activity activity, ArrayList<Harvest> Items) {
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
        final Harvest dataModel = Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_static_history, null);
        }

        // One helper is made per bind and overwrites the field each time. The delete listener
        // reads this field when clicked, not the value it held at bind time.
        mDBHelper = new DatabaseHelper(parent.getContext());

        ((TextView) convertView.findViewById(R.id.tvDate)).setText(dataModel.getHarvest_date());
        Button delete = (Button) convertView.findViewById(R.id.btDelete);
        // Synced harvests cannot be deleted, so their button is hidden but keeps its space.
        if (mDBHelper.isHarvestSynced(dataModel.getHarvest_id(), gs.getFramerId(), gs.getPlotId())) {
            delete.setVisibility(View.INVISIBLE);
        } else {
            // VISIBLE is set again here because a recycled row may still be INVISIBLE from a
            // synced harvest.
            delete.setVisibility(View.VISIBLE);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDBHelper.deleteHarvest(dataModel.getHarvest_id(), gs.getFramerId(), gs.getPlotId())) {
                    // remove(int) drops the entry at the captured position from the adapter's
                    // list, which is also the list the caller passed in. notifyDataSetChanged then
                    // redraws all rows with their new positions.
                    Items.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(activity, "Delete successful", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, " Try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }
}
