package com.evdevan.xunoversea.mibrofit.base.model.dial;

/**
 * A dial market category, as a title of the category list: its id, name and whether it is the
 * selected one.
 */
public class DialType {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
