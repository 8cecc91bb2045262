/*
 * Holds one plot geo point as strings: a record id, the farmer and plot ids, a latitude, a
 * longitude and a flag. The accessors only read or write the public fields, so coordinates stay
 * text until a caller parses them.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class PlotGeo {
    public String id;
    public String plot_geo_farmer_id;
    public String plot_geo_plot_id;
    /**
     * Latitude is text, so it must be parsed, for example with Double.parseDouble, before it can
     * be used as a coordinate.
     */
    public String plot_geo_latitude;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlot_geo_farmer_id() {
        return plot_geo_farmer_id;
    }

    public void setPlot_geo_farmer_id(String plot_geo_farmer_id) {
        this.plot_geo_farmer_id = plot_geo_farmer_id;
    }

    public String getPlot_geo_plot_id() {
        return plot_geo_plot_id;
    }

    public void setPlot_geo_plot_id(String plot_geo_plot_id) {
        this.plot_geo_plot_id = plot_geo_plot_id;
    }

    public String getPlot_geo_latitude() {
        return plot_geo_latitude;
    }

    public void setPlot_geo_latitude(String plot_geo_latitude) {
        this.plot_geo_latitude = plot_geo_latitude;
    }

    public String getPlot_geo_longitude() {
        return plot_geo_longitude;
    }

    public void setPlot_geo_longitude(String plot_geo_longitude) {
        this.plot_geo_longitude = plot_geo_longitude;
    }

    /**
     * The longitude pairs with the latitude above; the two are set independently, so one can be
     * filled while the other stays null.
     */
    public String plot_geo_longitude;


}
