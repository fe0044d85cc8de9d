/*
 * Serializable holder of filter values: a low/high pair, verification strings, disposition,
 * purpose, age and city id, each with a plain getter and setter. Being Serializable, it can be
 * placed in a Bundle or Intent extra, and one instance can be kept in ChaApplication.filterBean.
 */
package com.brarorel.app.data;

import java.io.Serializable;

public class FilterBean implements Serializable {

    /**
     * progressLow and progressHigh default to 0.0, and the setters store them as given, with no
     * range or order check between them.
     */
    private double progressLow;
    private double progressHigh;
    /**
     * The String fields stay null until set, so callers must handle null for any field that was
     * never assigned.
     */
    private String educationVerify;
    private String identityVerify;
    private String nameVerify;
    private String realVerify;
    private String disposition;
    private String purpose;
    /**
     * purpose_p is an int held apart from the String purpose; the setters do not link them, so
     * changing one leaves the other as it was.
     */
    private int purpose_p;
    private String age;
    private String cityId;

    public double getProgressLow() {
        return progressLow;
    }

    public void setProgressLow(double progressLow) {
        this.progressLow = progressLow;
    }

    public double getProgressHigh() {
        return progressHigh;
    }

    public void setProgressHigh(double progressHigh) {
        this.progressHigh = progressHigh;
    }

    public String getEducationVerify() {
        return educationVerify;
    }

    public void setEducationVerify(String educationVerify) {
        this.educationVerify = educationVerify;
    }

    public String getIdentityVerify() {
        return identityVerify;
    }

    public void setIdentityVerify(String identityVerify) {
        this.identityVerify = identityVerify;
    }

    public String getNameVerify() {
        return nameVerify;
    }

    public void setNameVerify(String nameVerify) {
        this.nameVerify = nameVerify;
    }

    public String getRealVerify() {
        return realVerify;
    }

    public void setRealVerify(String realVerify) {
        this.realVerify = realVerify;
    }

    public String getDisposition() {
        return disposition;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public int getPurpose_p() {
        return purpose_p;
    }

    public void setPurpose_p(int purpose_p) {
        this.purpose_p = purpose_p;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
