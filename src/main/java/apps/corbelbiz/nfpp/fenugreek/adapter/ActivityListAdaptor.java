package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import apps.corbelbiz.nfpp.fenugreek.model.Activty;

import java.util.ArrayList;

// Filled in by the generic crop activity (J9) work.
public class ActivityListAdaptor extends BaseAdapter {
    private ArrayList<Activty> Items;

    public ActivityListAdaptor(Activity activity, ArrayList<Activty> Items) {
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
        return convertView != null ? convertView : new View(parent.getContext());
    }
}
