/*
 * Compact farmer summary with nine public String fields, eight of them also wrapped in getter and
 * setter pairs. Only the implicit constructor exists, so every field is null until assigned.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class FarmerList {
    public String farmer_id;
    public String farmer_code;
    public String first_name;
    public String farmer_father_name;
    public String fg;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * place is set independently of farmer_village and farmer_tashil, and no code here derives one
     * from the others, so all three must be set separately.
     */
    public String place;

    public String getFarmer_code() {
        return farmer_code;
    }

    public void setFarmer_code(String farmer_code) {
        this.farmer_code = farmer_code;
    }

    public String getFarmer_father_name() {
        return farmer_father_name;
    }

    public void setFarmer_father_name(String farmer_father_name) {
        this.farmer_father_name = farmer_father_name;
    }

    public String getFarmer_id() {
        return farmer_id;
    }

    public void setFarmer_id(String farmer_id) {
        this.farmer_id = farmer_id;
    }

    public String getFarmer_tashil() {
        return farmer_tashil;
    }

    public void setFarmer_tashil(String farmer_tashil) {
        this.farmer_tashil = farmer_tashil;
    }

    public String getFarmer_village() {
        return farmer_village;
    }

    public void setFarmer_village(String farmer_village) {
        this.farmer_village = farmer_village;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getPhone_number_value() {
        return phone_number_value;
    }

    public void setPhone_number_value(String phone_number_value) {
        this.phone_number_value = phone_number_value;
    }

    public String farmer_tashil;
    public String farmer_village;
    /**
     * The phone number is held as a String, so leading zeros, spaces and a leading plus sign
     * survive unchanged. Nothing here checks the format.
     */
    public String phone_number_value;


}
