package com.yworks.yfiles.graph;

import com.yworks.yfiles.utils.D;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arguments of an event about one
 * graph item.
 */
public class gI extends D {

    private final fO item;

    public gI(fO item) {
        this.item = item;
    }

    public fO getItem() {
        return item;
    }
}
