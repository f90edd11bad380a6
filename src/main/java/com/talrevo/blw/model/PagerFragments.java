/*
 * A plain mutable holder: both values start null and are set through the setters, which do no
 * checks.
 */
package com.talrevo.blw.model;

import androidx.fragment.app.Fragment;

/**
 * A pager page: its fragment and its tab title.
 */
public class PagerFragments {
    private String title;
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Holds the fragment instance itself, not a class or a factory.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
