package com.brivatix.landrecord.pojo;

/**
 * One KML Placemark: its name and the text of its coordinates element.
 */
public class ParsingStructure {
    String name,coordinates;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
