package com.brivatix.landrecord.pojo;

public class MandalModel {
    String mandelId,mandelName;

    public MandalModel(String mandelId, String mandelName) {
        this.mandelId = mandelId;
        this.mandelName = mandelName;
    }

    public MandalModel() {
    }

    public String getMandelId() {
        return mandelId;
    }

    public void setMandelId(String mandelId) {
        this.mandelId = mandelId;
    }

    public String getMandelName() {
        return mandelName;
    }

    public void setMandelName(String mandelName) {
        this.mandelName = mandelName;
    }
}
