/*
 * Holds a mandal's id and name as strings; set them through the two-argument constructor, or
 * through setters after using the empty constructor. Neither value is checked.
 */
package com.brivatix.landrecord.pojo;

public class MandalModel {
    String mandalId,mandalName;

    public MandalModel(String mandalId, String mandalName) {
        this.mandalId = mandalId;
        this.mandalName = mandalName;
    }

    public MandalModel() {
    }

    public String getMandalId() {
        return mandalId;
    }

    public void setMandalId(String mandalId) {
        this.mandalId = mandalId;
    }

    public String getMandalName() {
        return mandalName;
    }

    public void setMandalName(String mandalName) {
        this.mandalName = mandalName;
    }
}
