/*
 * Shows threshing lots as history rows with date, lot number, package type and count, plus a
 * Delete button. Deletion is offered only for lots that DatabaseHelper reports as neither synced
 * nor sampled. Those checks match on the lot number and the farmer and plot ids held in
 * GlobalStuffs. A successful delete removes the lot from the backing list and refreshes the rows.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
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
import apps.corbelbiz.nfpp.fenugreek.model.Threshing;

import java.util.ArrayList;

public class ThreshingAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The delete handler removes items from this list directly, so the caller that passed the list
     * in sees those removals too.
     */
    private ArrayList<Threshing> Items;
    GlobalStuffs gs=new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    public ThreshingAdaptor(Activity activity, ArrayList<Threshing> Items) {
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
        final Threshing dataModel=Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_threshing_history, null);


        mDBHelper=new DatabaseHelper(parent.getContext());
        TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        TextView tvLotNo=(TextView)convertView.findViewById(R.id.tvLotNo);
        TextView tvType = (TextView) convertView.findViewById(R.id.tvType);
        TextView tvNo = (TextView) convertView.findViewById(R.id.tvNo);

        tvDate.setText(dataModel.getPacking_details_date());
        tvLotNo.setText(dataModel.getPacking_details_lot_no());
        // The database turns the package type id into its name, followed by "  X", and the count
        // is followed by "nos". So a type named T with quantity 20 reads "T  X" and "20nos".
        tvType.setText(mDBHelper.packageTypeName(dataModel.getPacking_details_type_id()) + "  X");
        tvNo.setText(dataModel.getPacking_details_qty()+"nos");
        Button btDelete=(Button)convertView.findViewById(R.id.btDelete);

        // only unsynced lots without samples may be deleted
        if(!mDBHelper.isThreshingSynced(dataModel.getPacking_details_lot_no(),gs.getFramerId(),gs.getPlotId())&&
                !mDBHelper.isThreshingHaveSample(dataModel.getPacking_details_lot_no(),gs.getFramerId(),gs.getPlotId()))
        {
            btDelete.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE hides the button but keeps its space, so the rows line up whether or not
            // deletion is allowed. An invisible button also receives no clicks.
            btDelete.setVisibility(View.INVISIBLE);
        }

        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The delete uses the same three keys as the checks above, and the list changes
               // only when the database reports success.
               if( mDBHelper.deleteThreshing(dataModel.getPacking_details_lot_no(),gs.getFramerId(),gs.getPlotId()))
               {
                   // position was captured when this row was bound. notifyDataSetChanged makes the
                   // list bind its rows again, so the later rows get listeners that use their new
                   // positions.
                   Items.remove(position);
                   notifyDataSetChanged();
                   Toast.makeText(activity, "Delete successful", Toast.LENGTH_SHORT).show();

               }
               else
               {
                   Toast.makeText(activity, " Try again", Toast.LENGTH_SHORT).show();
               }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }
}
