/*
 * Turns each WeatherData into one forecast cell: its date, a label that reads Today for the
 * current date, the rounded low and high temperatures, and the condition icon chosen by setImage.
 */
package apps.corbelbiz.nfpp.fenugreek.weather;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.corbelbiz.nfpp.fenugreek.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class gridviewAdapter extends ArrayAdapter<WeatherData> {

    public gridviewAdapter(Context context, ArrayList<WeatherData> weathers) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, weathers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeatherData weatherData = getItem(position);
        // A recycled cell is reused as is; only a fresh one inflates R.layout.just.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.just, parent, false);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.tvDate);
        TextView tvDay = (TextView) convertView.findViewById(R.id.tvDay);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivimage1);
        TextView tvweek = (TextView) convertView.findViewById(R.id.tvWeek);

        // min and max must parse as numbers, or getView throws NumberFormatException. %.0f rounds
        // to whole degrees, so a min of 18.2 and a max of 23.6 are shown as "18°/ 24°C".
        Double omin = Double.parseDouble(weatherData.min);
        Double omax = Double.parseDouble(weatherData.max);

        String opmin = String.format("%.0f", omin);
        String opmax = String.format("%.0f", omax);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String today = sdf.format(calendar.getTime()).toString();
        // The date is compared with today's date in the same text pattern. A match sets the week
        // label to Today; other rows show getDate().
        if (weatherData.date.equals(today)) {
            Log.w("today in gridview", " " + today);
            tvweek.setText("Today");
        } else {
            tvweek.setText(weatherData.getDate());
        }
        tvName.setText(weatherData.date);
        tvDay.setText(opmin + "°" + "/ " + opmax + "°" + "C");

        setImage imageSetter = new setImage();
        imageSetter.setimage1(ivIcon, weatherData.icon);

        return convertView;
    }
}
