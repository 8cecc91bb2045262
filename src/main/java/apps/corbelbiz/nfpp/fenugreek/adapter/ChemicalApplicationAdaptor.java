/*
 * Shows chemical application history as rows that read "Yes" or "No" for whether the chemical was
 * applied. Each row has a Delete button, shown only while DatabaseHelper reports the record as not
 * yet synced for the current farmer and plot. A successful delete removes the row from the backing
 * list and refreshes the display. Tapping a row stores the record's id through GlobalStuffs and
 * opens ChemicalApplicaionHistoryViewActivty.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.ChemicalApplicaionHistoryViewActivty;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.ChemicalApplication;

import java.util.ArrayList;

public class ChemicalApplicationAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ChemicalApplication> Items;
    GlobalStuffs gs = new GlobalStuffs();
    private DatabaseHelper mDBHelper;
    public ChemicalApplicationAdaptor(Activity activity, ArrayList<ChemicalApplication> Items) {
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
        final ChemicalApplication dataModel =  Items.get(position);

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_static_history, null);
        // Recreated on every bind. The delete handler reads this field when clicked, so it uses
        // the helper from the most recent bind.
        mDBHelper = new DatabaseHelper(parent.getContext());
        TextView date = (TextView) convertView.findViewById(R.id.tvDate);
        // Only the exact string "10" counts as applied; any other value, such as "0", shows "No".
        if(dataModel.getPesticide_data_applied().contentEquals("10")){
            date.setText("Yes");
        }else{
            date.setText("No");
        }

        Button delete = (Button)convertView.findViewById(R.id.btDelete);

        // Synced records can no longer be deleted
        if(mDBHelper.isChemicalSynced(dataModel.getPesticide_data_id(),gs.getFramerId(),gs.getPlotId())){
            // INVISIBLE keeps the button's space, so rows line up whether or not delete is
            // offered.
            delete.setVisibility(View.INVISIBLE);
        }else {
            delete.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, the item at this bind's position is removed and notifyDataSetChanged
                // rebinds the rows, so later rows move up and take new positions. On failure the
                // list is left unchanged and the user is asked to retry.
                if(mDBHelper.deleteChemicalData(dataModel.getPesticide_data_id(),gs.getFramerId(),gs.getPlotId())){
                    Items.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(activity,"Delete successful",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity," Try again",Toast.LENGTH_SHORT).show();
                }

            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id is stored before the history screen starts.
                gs.setChemicalApplicationId(dataModel.getPesticide_data_id());
                Intent intent = new Intent(parent.getContext(), ChemicalApplicaionHistoryViewActivty.class);
                parent.getContext().startActivity(intent);

            }
        });
        return convertView;
    }
}
