/*
 * Lists fertilizer application records for the farmer and plot currently held in GlobalStuffs, one
 * recycled row each. Each row shows "Yes" or "No" from the applied flag. The delete button appears
 * only while DatabaseHelper reports the record as not synced. A delete removes the record from the
 * database first and removes it from the adapter's list only on success. Tapping the row stores
 * the record id in GlobalStuffs and opens FertilizerApplicaionHistoryViewActivty.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.FertilizerApplicaionHistoryViewActivty;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.FertilizerApplication;

import java.util.ArrayList;

public class FertilizerApplicationAdaptor extends BaseAdapter{
    private ArrayList<FertilizerApplication> Items;
    private Activity activity;
    private LayoutInflater inflater;
    private DatabaseHelper mDBHelper;
    GlobalStuffs gs=new GlobalStuffs();
    public FertilizerApplicationAdaptor(Activity activity,ArrayList<FertilizerApplication> Items){

        this.activity=activity;
        this.Items=Items;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final FertilizerApplication dataModel=Items.get(position);
        if(inflater==null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if(convertView==null){
            convertView = inflater.inflate(R.layout.row_static_history, null);
        }

        mDBHelper=new DatabaseHelper(parent.getContext());

        TextView date=(TextView) convertView.findViewById(R.id.tvDate);
        // Only the exact string "10" shows Yes; any other value, the empty string included, shows
        // No.
        if(dataModel.getFertilizer_data_applied().contentEquals("10")){
            date.setText("Yes");
        }else {
            date.setText("No");

        }
        Button delete=(Button)convertView.findViewById(R.id.btDelete);
        // Both branches set the visibility because a recycled row keeps the state of the record it
        // last showed. INVISIBLE rather than GONE keeps the row layout the same whether or not the
        // button shows.
        if(mDBHelper.isFertilizerApplicationSynced(dataModel.getFertilizer_data_id(),gs.getFramerId(),gs.getPlotId())){
            delete.setVisibility(View.INVISIBLE);
        }else {
            delete.setVisibility(View.VISIBLE);
        }


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list entry is removed only after the database delete reports success, so a
                // failed delete leaves the row on screen and shows a retry toast.
                if(mDBHelper.deleteFertilierApplication(dataModel.getFertilizer_data_id(),gs.getFramerId(),gs.getPlotId())){
                    Items.remove(position);
                    // Without this notification the list would keep drawing the removed record.
                    notifyDataSetChanged();
                    Toast.makeText(activity,"Delete successful",Toast.LENGTH_SHORT).show();


                }else {
                    Toast.makeText(activity, " Try again", Toast.LENGTH_SHORT).show();

                }
            }

        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    gs.setFertilizerApplicationId(dataModel.getFertilizer_data_id());
                    Intent intent=new Intent(parent.getContext(), FertilizerApplicaionHistoryViewActivty.class);
                    parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
