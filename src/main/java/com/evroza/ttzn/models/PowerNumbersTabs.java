package com.evroza.ttzn.models;

public class PowerNumbersTabs {

    private int drawable;
    private String title;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
