/*
 * Mutable holder for one farmer record made of fifteen String fields: FarmerId, name and family
 * fields, address fields, FarmerDOB and FarmerCompanyID. The single constructor fills every field
 * at once. Each field then has its own getter and setter, which return or replace it without
 * checks. Nothing is parsed, so the date of birth and pincode stay as text, and null is stored as
 * readily as any other value.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Farmer {

        /**
         * FarmerId is a String, so two ids with the same text must be compared with equals. Using
         * == compares references and can be false for equal values.
         */
        private String FarmerId;
        private String FarmerFirstName;
        private String FarmerMiddleName;
        private String FarmerLastName;
        private String FarmerCode;
        private String FarmerFatherName;
        private String FarmerAddress;
        private String FarmerVillage;
        private String FarmerTashil;
        private String FarmerDistrict;
        private String FarmerState;
        private String FarmerCountry;
        private String FarmerPincode;
        /**
         * FarmerDOB is free text and nothing here checks that it is a date. Any age or date logic
         * has to parse it and handle a parse failure.
         */
        private String FarmerDOB;
        /**
         * FarmerCompanyID is a String, while Company keeps its ids as int. Linking the two needs a
         * conversion such as Integer.parseInt, which throws NumberFormatException on empty or
         * non-numeric text.
         */
        private String FarmerCompanyID;

    /**
     * All fifteen parameters are Strings, so the compiler cannot catch a misordered call. Passing
     * the village where the district belongs, for example, stores each value in the wrong field
     * with no error, so callers must follow this exact order.
     */
    public Farmer(String FarmerId,String FarmerFirstName,String FarmerMiddleName,String FarmerLastName,String FarmerCode,String FarmerFatherName, String FarmerAddress, String FarmerVillage, String FarmerTashil, String FarmerDistrict, String FarmerState, String FarmerCountry, String FarmerPincode, String FarmerDOB, String FarmerCompanyID) {
            this.FarmerId=FarmerId;
            this.FarmerFirstName=FarmerFirstName;
            this.FarmerMiddleName=FarmerMiddleName;
            this.FarmerLastName=FarmerLastName;
            this.FarmerCode=FarmerCode;
            this.FarmerFatherName=FarmerFatherName;
            this.FarmerAddress = FarmerAddress;
            this.FarmerVillage = FarmerVillage;
            this.FarmerTashil = FarmerTashil;
            this.FarmerDistrict = FarmerDistrict;
            this.FarmerState = FarmerState;
            this.FarmerCountry = FarmerCountry;
            this.FarmerPincode = FarmerPincode;
            this.FarmerDOB = FarmerDOB;
            this.FarmerCountry = FarmerCountry;
            this.FarmerCompanyID = FarmerCompanyID;

    }

    public String getFarmerAddress() {
        return FarmerAddress;
    }

    /**
     * This assignment works only because the field and the parameter differ in the case of their
     * first letter. Giving the parameter the field's exact name would turn the line into a
     * self-assignment, and the field would keep its old value.
     */
    public void setFarmerAddress(String farmerAddress) {
        FarmerAddress = farmerAddress;
    }

    public String getFarmerCode() {
        return FarmerCode;
    }

    public void setFarmerCode(String farmerCode) {
        FarmerCode = farmerCode;
    }

    public String getFarmerCompanyID() {
        return FarmerCompanyID;
    }

    public void setFarmerCompanyID(String farmerCompanyID) {
        FarmerCompanyID = farmerCompanyID;
    }

    public String getFarmerCountry() {
        return FarmerCountry;
    }

    public void setFarmerCountry(String farmerCountry) {
        FarmerCountry = farmerCountry;
    }

    public String getFarmerDistrict() {
        return FarmerDistrict;
    }

    public void setFarmerDistrict(String farmerDistrict) {
        FarmerDistrict = farmerDistrict;
    }

    public String getFarmerDOB() {
        return FarmerDOB;
    }

    public void setFarmerDOB(String farmerDOB) {
        FarmerDOB = farmerDOB;
    }

    public String getFarmerFatherName() {
        return FarmerFatherName;
    }

    public void setFarmerFatherName(String farmerFatherName) {
        FarmerFatherName = farmerFatherName;
    }

    public String getFarmerFirstName() {
        return FarmerFirstName;
    }

    public void setFarmerFirstName(String farmerFirstName) {
        FarmerFirstName = farmerFirstName;
    }

    public String getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(String farmerId) {
        FarmerId = farmerId;
    }

    public String getFarmerLastName() {
        return FarmerLastName;
    }

    public void setFarmerLastName(String farmerLastName) {
        FarmerLastName = farmerLastName;
    }

    public String getFarmerMiddleName() {
        return FarmerMiddleName;
    }

    public void setFarmerMiddleName(String farmerMiddleName) {
        FarmerMiddleName = farmerMiddleName;
    }

    public String getFarmerPincode() {
        return FarmerPincode;
    }

    public void setFarmerPincode(String farmerPincode) {
        FarmerPincode = farmerPincode;
    }

    public String getFarmerState() {
        return FarmerState;
    }

    public void setFarmerState(String farmerState) {
        FarmerState = farmerState;
    }

    public String getFarmerTashil() {
        return FarmerTashil;
    }

    public void setFarmerTashil(String farmerTashil) {
        FarmerTashil = farmerTashil;
    }

    public String getFarmerVillage() {
        return FarmerVillage;
    }

    public void setFarmerVillage(String farmerVillage) {
        FarmerVillage = farmerVillage;
    }
}
