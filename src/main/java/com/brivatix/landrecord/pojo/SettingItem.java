/*
 * Lets settings lists tell section headers from entries through isSection.
 */
package com.brivatix.landrecord.pojo;

public interface SettingItem {
    boolean isSection();
}
