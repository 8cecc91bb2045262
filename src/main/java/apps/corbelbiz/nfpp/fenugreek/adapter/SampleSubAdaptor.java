/*
 * Binds Sample records to the rows of a nested list, one row per sample showing its date, grade,
 * number and a status text. SampleAdaptor builds one of these for each lot, filled with that lot's
 * sample history.
 */
package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.DatabaseHelper;
import apps.corbelbiz.nfpp.fenugreek.GlobalStuffs;
import apps.corbelbiz.nfpp.fenugreek.R;
import apps.corbelbiz.nfpp.fenugreek.model.Sample;

import java.util.ArrayList;

public class SampleSubAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Rows are read from this list by position, and getCount is its size.
     */
    private ArrayList<Sample> Items;
    GlobalStuffs gs=new GlobalStuffs();
    private DatabaseHelper mDBHelper;

    public SampleSubAdaptor(Activity activity, ArrayList<Sample> Items) {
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
        final Sample dataModel=Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused when one is given; otherwise a new row is inflated.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_sample_sub, null);


        mDBHelper=new DatabaseHelper(parent.getContext());
        TextView tvDate=(TextView)convertView.findViewById(R.id.tvDate);
        TextView tvGrade=(TextView)convertView.findViewById(R.id.tvGrade);
        TextView tvSampleNo = (TextView) convertView.findViewById(R.id.tvSampleNo);
        TextView tvStatus=(TextView)convertView.findViewById(R.id.tvStatus);

        tvDate.setText(dataModel.getSample_date());
        tvGrade.setText(dataModel.getSample_grade());
        tvSampleNo.setText(dataModel.getSample_no());
        // Status codes map to text: "10" reads "In process", "20" reads "Passed" and "30" reads
        // "Failed". Any other code sets no text here, so the view keeps whatever text it already
        // held. contentEquals is called on the status itself, so a null status throws
        // NullPointerException.
        if(dataModel.getSample_status().contentEquals("10")){
            tvStatus.setText("In process");}
        else if(dataModel.getSample_status().contentEquals("20")) {
            tvStatus.setText("Passed");}
        else if(dataModel.getSample_status().contentEquals("30")) {
            tvStatus.setText("Failed");}


        return convertView;
    }
}
