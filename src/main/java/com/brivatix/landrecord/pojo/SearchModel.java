/*
 * Carries the terms of one land search as strings: land type, survey number, village, mandal,
 * district and optional coordinates. It implements Serializable and holds only String fields, so
 * Java serialization can write the whole object. There are two constructors, one with coordinates
 * and one without. Any field can later be read or replaced through its getter and setter.
 */
package com.brivatix.landrecord.pojo;

import java.io.Serializable;

public class SearchModel implements Serializable {
    String landType;
    String surveyNo;
    String villageName;
    String mandalName;
    String districtName;
    String coordinates;

    /**
     * Coordinates come before districtName here, unlike the field order and the five-argument
     * constructor, so positional calls must follow this order.
     */
    public SearchModel(String landType, String surveyNo, String villageName, String mandalName, String coordinates, String districtName) {
        this.landType = landType;
        this.surveyNo = surveyNo;
        this.villageName = villageName;
        this.mandalName = mandalName;
        this.coordinates = coordinates;
        this.districtName = districtName;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Leaves coordinates null until setCoordinates fills it.
     */
    public SearchModel(String landType, String surveyNo, String villageName, String mandalName, String districtName) {
        this.landType = landType;
        this.surveyNo = surveyNo;
        this.villageName = villageName;
        this.mandalName = mandalName;
        this.districtName = districtName;
    }

    public String getLandType() {
        return landType;
    }

    public void setLandType(String landType) {
        this.landType = landType;
    }

    public String getSurveyNo() {
        return surveyNo;
    }

    public void setSurveyNo(String surveyNo) {
        this.surveyNo = surveyNo;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
