/*
 * Holds one village's id and name with getters only; VillageAdapter shows the name as a spinner
 * row.
 */
package com.brivatix.landrecord.pojo;

public class VillageModel {
    String villageId,villageName;

    public VillageModel(String villageId, String villageName) {
        this.villageId = villageId;
        this.villageName = villageName;
    }

    public String getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }
}
