/*
 * Holds a serializable group marker with a position, an optional type and a chosen flag that
 * starts false. The two-argument constructor delegates to the one-argument one, then sets type,
 * which otherwise stays null. It has no no-argument constructor.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

public class ElectricGroupBean implements Serializable{

    private int position;
    private String type;
    private boolean isChoosed = false;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ElectricGroupBean(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ElectricGroupBean(int position, String type) {
        // Runs first so position is set in one place; type is assigned after.
        this(position);
        this.type = type;
    }
}
