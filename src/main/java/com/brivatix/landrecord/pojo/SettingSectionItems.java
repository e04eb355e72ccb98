/*
 * Settings-list entry that carries only a title and always reports itself as a section header.
 */
package com.brivatix.landrecord.pojo;

public class SettingSectionItems implements SettingItem {
    private final String title;

    public SettingSectionItems(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
