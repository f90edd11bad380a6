/*
 * Holds the link string the server returns for community support.
 */
package com.talrevo.blw.model;

public class CommunitySupport {
    private String link;

    public String getLink() {
        return link;
    }
}
