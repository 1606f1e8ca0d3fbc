/*
 * Holds one vehicle record as String fields, each with a plain getter and setter that store and
 * return the value with no checks or conversions. Mileage, dates and yes-or-no flags such as
 * hasLicense are text too, so callers parse and format them; every field is null until its setter
 * runs. Being Serializable with a fixed serialVersionUID, it can hold only serializable field
 * types, which String is.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class VehicleDetectionReport implements Serializable {
    /**
     * Fixed stream id; changing it makes previously serialized reports fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2063331810100968001L;
    private String vehicleModel;
    /**
     * Mileage is text, so string order is not numeric order: "900" sorts after "1200" because '9'
     * follows '1'; parse before comparing.
     */
    private String currentMileage;
    private String vehicleSource;
    private String vehicleSourceRemark;
    /**
     * Flags such as hasLicense and hasRegister are strings, so their yes and no encodings are set
     * by whoever fills them, not by this class.
     */
    private String hasLicense;
    private String hasRegister;
    private String vehicleUsageManual;
    private String vehicleMaintenanceManual;
    private String taxPaidProof;
    private String trafficPolicy;
    /**
     * The end date is text with no format enforced here; comparing two dates as strings orders
     * them correctly only when both use the same zero-padded, year-first layout.
     */
    private String trafficPolicyEndDate;
    private String plateNo;
    private String vehicleType;
    /**
     * hasPlate and hasPlateString are separate fields; setting one never updates the other, so
     * producers must fill both if both are read.
     */
    private String hasPlate;
    private String hasPlateString;
    private String plateColor;
    private String vehicleKind;
    private String vehicleUsage;
    private String brand;
    private String maker;
    private String licenseNo;
    private String registerArea;
    /**
     * vehicleLocation and vehicleLocationChineseName are stored separately, with nothing keeping
     * them consistent.
     */
    private String vehicleLocation;
    private String vehicleLocationChineseName;
    /**
     * Stored as given, with no length or character check.
     */
    private String vin;
    private String engineModel;

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getCurrentMileage() {
        return currentMileage;
    }

    /**
     * Stores the text as given; a non-numeric value only shows up when a caller parses it, for
     * example when Integer.parseInt throws NumberFormatException.
     */
    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getVehicleSource() {
        return vehicleSource;
    }

    public void setVehicleSource(String vehicleSource) {
        this.vehicleSource = vehicleSource;
    }

    public String getVehicleSourceRemark() {
        return vehicleSourceRemark;
    }

    public void setVehicleSourceRemark(String vehicleSourceRemark) {
        this.vehicleSourceRemark = vehicleSourceRemark;
    }

    public String getHasLicense() {
        return hasLicense;
    }

    public void setHasLicense(String hasLicense) {
        this.hasLicense = hasLicense;
    }

    public String getHasRegister() {
        return hasRegister;
    }

    public void setHasRegister(String hasRegister) {
        this.hasRegister = hasRegister;
    }

    public String getVehicleUsageManual() {
        return vehicleUsageManual;
    }

    public void setVehicleUsageManual(String vehicleUsageManual) {
        this.vehicleUsageManual = vehicleUsageManual;
    }

    public String getVehicleMaintenanceManual() {
        return vehicleMaintenanceManual;
    }

    public void setVehicleMaintenanceManual(String vehicleMaintenanceManual) {
        this.vehicleMaintenanceManual = vehicleMaintenanceManual;
    }

    public String getTaxPaidProof() {
        return taxPaidProof;
    }

    public void setTaxPaidProof(String taxPaidProof) {
        this.taxPaidProof = taxPaidProof;
    }

    public String getTrafficPolicy() {
        return trafficPolicy;
    }

    public void setTrafficPolicy(String trafficPolicy) {
        this.trafficPolicy = trafficPolicy;
    }

    public String getTrafficPolicyEndDate() {
        return trafficPolicyEndDate;
    }

    /**
     * Stores the date text exactly as supplied; an empty string and null are both accepted and
     * stay distinct.
     */
    public void setTrafficPolicyEndDate(String trafficPolicyEndDate) {
        this.trafficPolicyEndDate = trafficPolicyEndDate;
    }

    public String getPlateNo() {
        return plateNo;
    }

    /**
     * The plate number is stored unchanged, with no trimming or case conversion.
     */
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getHasPlate() {
        return hasPlate;
    }

    public void setHasPlate(String hasPlate) {
        this.hasPlate = hasPlate;
    }

    public String getHasPlateString() {
        return hasPlateString;
    }

    public void setHasPlateString(String hasPlateString) {
        this.hasPlateString = hasPlateString;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getVehicleKind() {
        return vehicleKind;
    }

    public void setVehicleKind(String vehicleKind) {
        this.vehicleKind = vehicleKind;
    }

    public String getVehicleUsage() {
        return vehicleUsage;
    }

    public void setVehicleUsage(String vehicleUsage) {
        this.vehicleUsage = vehicleUsage;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    /**
     * licenseNo is distinct from plateNo; the two are set separately.
     */
    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getRegisterArea() {
        return registerArea;
    }

    public void setRegisterArea(String registerArea) {
        this.registerArea = registerArea;
    }

    public String getVehicleLocation() {
        return vehicleLocation;
    }

    public void setVehicleLocation(String vehicleLocation) {
        this.vehicleLocation = vehicleLocation;
    }

    public String getVehicleLocationChineseName() {
        return vehicleLocationChineseName;
    }

    public void setVehicleLocationChineseName(String vehicleLocationChineseName) {
        this.vehicleLocationChineseName = vehicleLocationChineseName;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }


}
