/*
 * Mutable pair of a name and an image string, set by the constructor and replaceable through the
 * setters; neither value is checked for null or empty.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * An entry of the family care list: name and picture.
 */
public class FamilyCareModel {
    private String name;
    private String image;

    public FamilyCareModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
