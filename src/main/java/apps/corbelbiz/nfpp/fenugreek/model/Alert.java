/*
 * Plain holder for one alert: public String fields, each with a getter and setter that only read
 * or assign it.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

// One pest/disease alert row of a plot.
public class Alert {
    /**
     * Every value, ids and the date included, is a String, and any field never set stays null. The
     * fields are public, so callers may skip the accessors.
     */
    public String id, date, alertType, loss, observation, esculate, image, others, plotID, farmerID;

    /**
     * The accessors do no checking or conversion, and a setter takes null or any text as is.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getAlertType() { return alertType; }
    public void setAlertType(String alertType) { this.alertType = alertType; }
    public String getLoss() { return loss; }
    public void setLoss(String loss) { this.loss = loss; }
    public String getObservation() { return observation; }
    public void setObservation(String observation) { this.observation = observation; }
    public String getEsculate() { return esculate; }
    public void setEsculate(String esculate) { this.esculate = esculate; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getOthers() { return others; }
    public void setOthers(String others) { this.others = others; }
    public String getPlotID() { return plotID; }
    public void setPlotID(String plotID) { this.plotID = plotID; }
    public String getFarmerID() { return farmerID; }
    public void setFarmerID(String farmerID) { this.farmerID = farmerID; }
}
