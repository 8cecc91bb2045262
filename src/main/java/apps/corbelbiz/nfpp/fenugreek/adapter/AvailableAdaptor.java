/*
 * Lists packed lots from threshing, one row per Threshing. Each row shows the available quantity,
 * lot number, lot quantity and the indicative price from DatabaseHelper, or "NA" when there is
 * none. Inside each row, a nested ListView shows the sample history for that lot, fetched by
 * DatabaseHelper.sampleHistory with the current plot and farmer ids and rendered by
 * SampleSubAdaptor. The row's Buy button stores the lot number through GlobalStuffs and opens
 * BuyActivity.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.BuyActivity;
import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.Sample;
import apps.corbelbiz.nfpp.fenugreek.model.Threshing;

import java.util.ArrayList;

public class AvailableAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Threshing> lots;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    /**
     * Recreated on every bind from the parent's context.
     */
    private DatabaseHelper mDBHelper;
    public AvailableAdaptor(Activity activity, ArrayList<Threshing> lots) {
        this.activity = activity;
        this.lots = lots;


    }

    @Override
    public int getCount() {
        return lots.size();
    }

    @Override
    public Object getItem(int location) {
        return lots.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Threshing dataModel = lots.get(position);

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are filled again in full below, including a fresh nested adapter for the
        // samples.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_sample_history, null);
        mDBHelper = new DatabaseHelper(parent.getContext());
        TextView avlQty = (TextView) convertView.findViewById(R.id.tvAvlQty);
        TextView lotNo = (TextView) convertView.findViewById(R.id.tvLotNo);
        TextView lotQty = (TextView) convertView.findViewById(R.id.tvLotQty);
        TextView price = (TextView) convertView.findViewById(R.id.tvPrice);
        Button buy = (Button)convertView.findViewById(R.id.btBuy);
        avlQty.setText(dataModel.getPacking_details_available_qty());
        lotNo.setText(dataModel.getPacking_details_lot_no());
        lotQty.setText(dataModel.getPacking_details_qty());
        // A null price shows "NA". Any other value is prefixed, so "4500" shows "Rs:4500".
        if(mDBHelper.indicativePrice() == null){
            price.setText("NA");
        }else{
            price.setText("Rs:"+mDBHelper.indicativePrice());
        }

        ListView listView = (ListView)convertView.findViewById(R.id.list);
        // Samples are filtered by the current plot id, farmer id and this row's lot number, so
        // each lot shows only its own samples.
        ArrayList<Sample> sampleItems = mDBHelper.sampleHistory(globalStuffs.getPlotId(),globalStuffs.getFramerId(),dataModel.getPacking_details_lot_no());
        SampleSubAdaptor adapter = new SampleSubAdaptor(activity,sampleItems);
        listView.setAdapter(adapter);
        // Runs after setAdapter, so the height helper works on the filled nested list for this
        // row.
        globalStuffs.setListViewHeightBasedOnChildren(listView);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lot number is stored before the screen starts. If no activity matches, the
                // exception is swallowed and nothing opens.
                try{
                    globalStuffs.setLotNo(dataModel.getPacking_details_lot_no());
                    Log.d("cat", "onClick: "+dataModel.getPacking_details_lot_no());
                    Intent intent = new Intent(parent.getContext(), BuyActivity.class);
                    parent.getContext().startActivity(intent);

                }catch(ActivityNotFoundException e){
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
