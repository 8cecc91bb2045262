package apps.corbelbiz.nfpp.fenugreek.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import apps.corbelbiz.nfpp.fenugreek.model.GoodsPurchased;

import java.util.ArrayList;

// Filled in by the buying status (J18) work.
public class GoodsPurchasedAdaptor extends BaseAdapter {
    private ArrayList<GoodsPurchased> Items;

    public GoodsPurchasedAdaptor(Activity activity, ArrayList<GoodsPurchased> Items) {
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
