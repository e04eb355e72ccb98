/*
 * One settings row that is not a section. Title, subtitle and enable flag are fixed at
 * construction; the on/off state can still change.
 */
package com.brivatix.landrecord.pojo;

public class SettingEntryItems implements SettingItem {
    public final String title;

    public final String subtitle;
    public final Boolean enable;

    public Boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(Boolean onOff) {
        this.onOff = onOff;
    }

    /**
     * Boolean wrapper, so it may hold null as well as true or false.
     */
    public Boolean onOff;



    public SettingEntryItems(String title, String subtitle, Boolean enable,Boolean onOff) {
        this.title = title;
        this.subtitle = subtitle;
        this.enable = enable;
        this.onOff=onOff;
    }


    @Override
    public boolean isSection() {
        return false;
    }




}
