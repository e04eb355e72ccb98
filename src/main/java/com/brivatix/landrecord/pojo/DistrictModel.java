/*
 * Holds one district's id and display name as passed to the constructor, with getters only; the
 * district spinner holds these objects.
 */
package com.brivatix.landrecord.pojo;

public class DistrictModel {
    String districtId,districtName;

    public DistrictModel(String districtId, String districtName) {
        this.districtId = districtId;
        this.districtName = districtName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }
}
