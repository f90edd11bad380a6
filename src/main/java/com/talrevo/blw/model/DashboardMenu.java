package com.talrevo.blw.model;

/**
 * One dashboard tile: its title and its icon's drawable id.
 */
public class DashboardMenu {
    private String title;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
