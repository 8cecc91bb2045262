/*
 * Holds a single farmer id string in a private field, reachable only through its getter and
 * setter.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class UsersAgainstFarmer {
    private String FarmerId;

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }
}
