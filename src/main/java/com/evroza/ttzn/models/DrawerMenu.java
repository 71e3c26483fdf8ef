package com.evroza.ttzn.models;

public class DrawerMenu {

    private String menuTitle;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
