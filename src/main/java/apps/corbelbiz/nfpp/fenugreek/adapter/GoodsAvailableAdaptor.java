/*
 * Lists available sample lots, one recycled row per Sample item. Every value shown except the lot
 * number is looked up in DatabaseHelper by the farmer, plot or lot id held in the item. Those
 * values are the farmer's name and photo, the plot name, the plot area and the available quantity,
 * so each row costs several queries. Tapping a row stores that farmer and plot id in GlobalStuffs
 * and opens SamplingHistoryActivity.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.SamplingHistoryActivity;
import apps.corbelbiz.nfpp.fenugreek.model.Sample;

import java.util.ArrayList;

public class GoodsAvailableAdaptor extends BaseAdapter {
    private Activity activity;
    private ArrayList<Sample> Items;
    private DatabaseHelper mDBHelper;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private LayoutInflater inflater;
    public GoodsAvailableAdaptor(Activity activity, ArrayList<Sample> Items) {
        this.activity = activity;
        this.Items = Items;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int position) {
        return Items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Sample dataModel = Items.get(position);
        // Fetched on the first row drawn and reused afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_available_history, null);
        }

        // A new helper is made for each row drawn; the click listener below does not use it.
        mDBHelper = new DatabaseHelper(parent.getContext());
        TextView name = (TextView) convertView.findViewById(R.id.tvFirstName);
        TextView plot=(TextView) convertView.findViewById(R.id.tvPlot);
        TextView area =(TextView) convertView.findViewById(R.id.tvFarmArea);
        TextView qty =(TextView) convertView.findViewById(R.id.tvQty);
        TextView lotNo=(TextView) convertView.findViewById(R.id.tvLotNo);
        ImageView farmerPic = (ImageView) convertView.findViewById(R.id.ivPic);
        // An empty string means no photo is stored, so the placeholder avatar is shown. Otherwise
        // the stored value goes to StringToBitMap to build the bitmap.
        if(!mDBHelper.getFarmerPic(dataModel.getSample_farmer_id()).contentEquals("")){
            farmerPic.setImageBitmap(globalStuffs.StringToBitMap(mDBHelper.getFarmerPic(dataModel.getSample_farmer_id())));
        }else {
            farmerPic.setImageResource(R.mipmap.dummy_avatar);
        }
        name.setText(mDBHelper.getFarmerName(dataModel.getSample_farmer_id()));
        plot.setText(mDBHelper.getPlotName(dataModel.getSample_plot_id()));
        area.setText(mDBHelper.getPlotArea(dataModel.getSample_plot_id()));
        // The quantity is read per lot number, not per farmer or plot, so rows sharing a lot show
        // the same figure.
        qty.setText(mDBHelper.avlQtyofLot(dataModel.getSample_lot_no()));
        lotNo.setText(dataModel.getSample_lot_no());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The intent carries no extras; the chosen farmer and plot are recorded only in
                // GlobalStuffs.
                globalStuffs.setFramerId(dataModel.getSample_farmer_id());
                globalStuffs.setPlotId(dataModel.getSample_plot_id());
                Intent intent = new Intent(parent.getContext(), SamplingHistoryActivity.class);
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
