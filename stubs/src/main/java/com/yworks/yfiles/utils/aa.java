package com.yworks.yfiles.utils;

/**
 * Stand-in for yFiles (graph drawing library, not served): where the application registers the
 * library's licence. The stand-in is not that library and has no licence check of its own: it
 * keeps the text it is given and checks nothing.
 */
public final class aa {

    /** The one registry. */
    public static final aa cqe = new aa();

    private String licence;

    private aa() {
    }

    /** Registers the licence text. */
    public void cA(String licence) {
        this.licence = licence;
    }

    public String getLicence() {
        return licence;
    }
}
