package apps.corbelbiz.nfpp.fenugreek.weather;

// One day of the forecast grid: date, min and max temperature, icon code.
public class WeatherData {
    public String date, min, max, icon;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public void setMin(String min) { this.min = min; }
    public void setMax(String max) { this.max = max; }
    public void setIcon(String icon) { this.icon = icon; }
}
