/*
 * Holds one farmer-image row as public strings: a row id, the farmer's id, the picture's file name
 * and a flag. The flag has a setter but no getter, so readers use the public field.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

// A farmer's picture file name, for sync and restore.
public class FarmerImage {
    public String id, farmerID, farmerImage, flag;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFarmerID() { return farmerID; }
    public void setFarmerID(String farmerID) { this.farmerID = farmerID; }
    public String getFarmerImage() { return farmerImage; }
    public void setFarmerImage(String farmerImage) { this.farmerImage = farmerImage; }
    public void setFlag(String flag) { this.flag = flag; }
}
