/*
 * Mutable holder for one company record made of three int fields (id, Company_id,
 * CompanyGroupCompanyId) and nine String fields. The single constructor sets all twelve at once,
 * and each field then has its own getter and setter pair. No validation, parsing or defaulting
 * happens anywhere, so whatever the caller passes, including null strings, is stored and returned
 * unchanged. There is no no-argument constructor, so every instance needs all twelve values,
 * supplied in declaration order.
 */
package apps.corbelbiz.nfpp.fenugreek.model;

public class Company {

    /**
     * id and Company_id are two separate ints. Setting one never changes the other, so calling
     * code must pick the one it means.
     */
    private int id;
    private int Company_id;
    private String CompanyName;
    private String CompanyAddress;
    private String CompanyCity;
    private String CompanyState;
    private String CompanyCountry;
    private String CompanyPincode;
    private String CompanyContactPerson;
    private String CompanyDesignation;
    private String CompanyEmail;
    private int CompanyGroupCompanyId;

    /**
     * There are twelve positional parameters, and nine Strings run in a row. Swapping CompanyCity
     * and CompanyState at a call site still compiles, and each value is silently stored in the
     * other's field.
     */
    public Company(int id,int Company_id,String CompanyName,String CompanyAddress,String CompanyCity,String CompanyState,String CompanyCountry,String CompanyPincode,String CompanyContactPerson,String CompanyDesignation,String CompanyEmail,int CompanyGroupCompanyId){
        this.id=id;
        this.Company_id=Company_id;
        this.CompanyName=CompanyName;
        this.CompanyAddress=CompanyAddress;
        this.CompanyCity=CompanyCity;
        this.CompanyState=CompanyState;
        this.CompanyCountry=CompanyCountry;
        this.CompanyPincode=CompanyPincode;
        this.CompanyContactPerson=CompanyContactPerson;
        this.CompanyDesignation=CompanyDesignation;
        this.CompanyEmail=CompanyEmail;
        this.CompanyGroupCompanyId=CompanyGroupCompanyId;
    }

    public int getCompany_id() {
        return Company_id;
    }

    /**
     * Fields start with a capital letter and parameters with a lower-case one, and Java names are
     * case-sensitive, so this assignment reaches the field. Renaming the parameter to Company_id
     * would make the line assign the parameter to itself and leave the field unchanged.
     */
    public void setCompany_id(int company_id) {
        Company_id = company_id;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getCompanyCity() {
        return CompanyCity;
    }

    public void setCompanyCity(String companyCity) {
        CompanyCity = companyCity;
    }

    public String getCompanyContactPerson() {
        return CompanyContactPerson;
    }

    public void setCompanyContactPerson(String companyContactPerson) {
        CompanyContactPerson = companyContactPerson;
    }

    public String getCompanyCountry() {
        return CompanyCountry;
    }

    public void setCompanyCountry(String companyCountry) {
        CompanyCountry = companyCountry;
    }

    public String getCompanyDesignation() {
        return CompanyDesignation;
    }

    public void setCompanyDesignation(String companyDesignation) {
        CompanyDesignation = companyDesignation;
    }

    public String getCompanyEmail() {
        return CompanyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        CompanyEmail = companyEmail;
    }

    public int getCompanyGroupCompanyId() {
        return CompanyGroupCompanyId;
    }

    public void setCompanyGroupCompanyId(int companyGroupCompanyId) {
        CompanyGroupCompanyId = companyGroupCompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * The pincode is held as a String, so leading zeros and any non-digit characters are kept
     * exactly as given.
     */
    public String getCompanyPincode() {
        return CompanyPincode;
    }

    public void setCompanyPincode(String companyPincode) {
        CompanyPincode = companyPincode;
    }

    public String getCompanyState() {
        return CompanyState;
    }

    public void setCompanyState(String companyState) {
        CompanyState = companyState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
