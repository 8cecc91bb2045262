/*
 * Pairs an android.location.Location with a farmer name, a plot name and a plot id. Every field is
 * public, so the getters and setters are only one of two routes to the same state, and no value is
 * checked.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

import android.location.Location;

public class LocationList {
    public String FarmerName;
    public String plotName;

    public String getFarmerName() {
        return FarmerName;
    }

    public void setFarmerName(String farmerName) {
        FarmerName = farmerName;
    }

    public String getPlotName() {
        return plotName;
    }

    public void setPlotName(String plotName) {
        this.plotName = plotName;
    }

    public Location getLoc() {
        return loc;
    }

    /**
     * Keeps the Location reference it is given, so later changes made through that same object
     * show up here too.
     */
    public void setLoc(Location loc) {
        this.loc = loc;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public Location loc;
    public String plotId;
}
