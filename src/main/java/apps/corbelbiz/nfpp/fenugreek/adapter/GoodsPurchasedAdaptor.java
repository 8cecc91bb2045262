/*
 * Each bind fetches the farmer and plot names by id from a DatabaseHelper made for that bind. It
 * then fills every text field of the row, so a recycled row carries no stale values from an
 * earlier purchase.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.GoodsPurchased;

import java.util.ArrayList;

/**
 * Purchase rows: farmer and plot names looked up by id, then lot, quantity, price against the
 * indicative price, and date.
 */
public class GoodsPurchasedAdaptor extends BaseAdapter {
    private Activity activity;
    private ArrayList<GoodsPurchased> Items;
    private DatabaseHelper mDBHelper;
    private LayoutInflater inflater;

    public GoodsPurchasedAdaptor(Activity activity, ArrayList<GoodsPurchased> Items) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsPurchased dataModel = Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_goods_purchased, null);
        }

        // A new helper is made on each getView call and kept in the field, and the two name
        // lookups run for every row shown, including while scrolling. Example: price 50 and
        // indicative 55 show as "Rs:50 (indicative Rs:55)". Lot and quantity get the "Lot: " and
        // "Qty: " prefixes, and the date is shown as stored.
        mDBHelper = new DatabaseHelper(parent.getContext());
        ((TextView) convertView.findViewById(R.id.tvFirstName)).setText(mDBHelper.getFarmerName(dataModel.getGoods_purchased_farmer_id()));
        ((TextView) convertView.findViewById(R.id.tvPlot)).setText(mDBHelper.getPlotName(dataModel.getGoods_purchased_plot_id()));
        ((TextView) convertView.findViewById(R.id.tvLotNo)).setText("Lot: " + dataModel.getGoods_purchased_lot_no());
        ((TextView) convertView.findViewById(R.id.tvQty)).setText("Qty: " + dataModel.getGoods_purchased_qty());
        ((TextView) convertView.findViewById(R.id.tvPrice)).setText("Rs:" + dataModel.getGoods_purchased_price()
                + " (indicative Rs:" + dataModel.getGoods_purchased_indicative_price() + ")");
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(dataModel.getGoods_purchased_date());
        return convertView;
    }
}
