/*
 * Adapts two parallel arrays, labels and drawable ids, into home screen grid cells, and reuses any
 * cell the grid hands back.
 */
package apps.corbelbiz.nfpp.fenugreek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The home screen tiles: one label and icon each.
 */
public class CustomGrid extends BaseAdapter {
    private final Context mContext;
    private final String[] web;
    private final int[] imageId;

    /**
     * The arrays are kept as given; imageId needs at least as many entries as web, because
     * getCount uses only the length of web.
     */
    public CustomGrid(Context c, String[] web, int[] imageId) {
        mContext = c;
        this.web = web;
        this.imageId = imageId;
    }

    @Override
    public int getCount() {
        return web.length;
    }

    @Override
    public Object getItem(int position) {
        return web[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell only has its text and image reset; a new cell is inflated unattached,
        // because the grid adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_single, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(web[position]);
        ((ImageView) convertView.findViewById(R.id.grid_image)).setImageResource(imageId[position]);
        return convertView;
    }
}
