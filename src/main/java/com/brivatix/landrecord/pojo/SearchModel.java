package com.brivatix.landrecord.pojo;

import java.io.Serializable;

public class SearchModel implements Serializable {
    String landType;
    String surveyNo;
    String villageName;
    String mandalNmar;
    String districtName;
    String coodinates;

    public SearchModel(String landType, String surveyNo, String villageName, String mandalNmar, String coodinates, String districtName) {
        this.landType = landType;
        this.surveyNo = surveyNo;
        this.villageName = villageName;
        this.mandalNmar = mandalNmar;
        this.coodinates = coodinates;
        this.districtName = districtName;
    }

    public String getCoodinates() {
        return coodinates;
    }

    public void setCoodinates(String coodinates) {
        this.coodinates = coodinates;
    }

    public SearchModel(String landType, String surveyNo, String villageName, String mandalNmar, String districtName) {
        this.landType = landType;
        this.surveyNo = surveyNo;
        this.villageName = villageName;
        this.mandalNmar = mandalNmar;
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

    public String getMandalNmar() {
        return mandalNmar;
    }

    public void setMandalNmar(String mandalNmar) {
        this.mandalNmar = mandalNmar;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
