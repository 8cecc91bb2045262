/*
 * Binds a list of Threshing lots to rows that show each lot's quantities, an indicative price and
 * that lot's sample history in a nested list. For every row, getView reads the lot and asks
 * DatabaseHelper for two things: the price, and the samples that match the plot and farmer ids
 * held by GlobalStuffs plus the lot number. It hands those samples to a SampleSubAdaptor on the
 * row's inner ListView. The Buy button records the lot number through GlobalStuffs and then opens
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

public class SampleAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * getCount, getItem and getView all read this list, and row positions index straight into it.
     */
    private ArrayList<Threshing> lots;
    GlobalStuffs globalStuffs=new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    public SampleAdaptor(Activity activity, ArrayList<Threshing> lots) {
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
        // The row position doubles as the id, so an id follows the position rather than the lot if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Threshing dataModel=lots.get(position);

        // The inflater is fetched on the first call and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row arrives as convertView and is reused, and a new one is inflated only when
        // none is given. Every field below is therefore set again on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_sample_history, null);



        mDBHelper=new DatabaseHelper(parent.getContext());



        TextView tvAvlQty=(TextView)convertView.findViewById(R.id.tvAvlQty);
        TextView tvLotNo=(TextView)convertView.findViewById(R.id.tvLotNo);
        TextView tvLotQty=(TextView)convertView.findViewById(R.id.tvLotQty);
        TextView tvPrice=(TextView)convertView.findViewById(R.id.tvPrice);
        Button btBuy=(Button)convertView.findViewById(R.id.btBuy);


        tvAvlQty.setText(dataModel.getPacking_details_available_qty());
        tvLotNo.setText(dataModel.getPacking_details_lot_no());
        tvLotQty.setText(dataModel.getPacking_details_qty());
        // Every row shows the same database price with "Rs:" in front, so a price of 50 reads
        // "Rs:50".
        tvPrice.setText("Rs:"+mDBHelper.indicativePrice());

        ListView lvList=(ListView) convertView.findViewById(R.id.list);
        // Samples are matched on three keys: the plot and farmer ids from GlobalStuffs and this
        // row's lot number.
        ArrayList<Sample> Items=mDBHelper.sampleHistory(globalStuffs.getPlotId(),globalStuffs.getFramerId(),dataModel.getPacking_details_lot_no());

        SampleSubAdaptor adapter=new SampleSubAdaptor(activity,Items);
        lvList.setAdapter(adapter);
        // Called after setAdapter so that it works from the rows just bound to the inner list.
        globalStuffs.setListViewHeightBasedOnChildren(lvList);



        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The lot number is stored before the activity starts, so it is already set
                    // when BuyActivity opens.
                    globalStuffs.setLotNo(dataModel.getPacking_details_lot_no());
                    Log.d("cat", "onClick: "+dataModel.getPacking_details_lot_no());
                    Intent buyIntent = new Intent(parent.getContext(), BuyActivity.class);
                    parent.getContext().startActivity(buyIntent);

                } catch (ActivityNotFoundException e) {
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
