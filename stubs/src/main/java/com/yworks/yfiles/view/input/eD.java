package com.yworks.yfiles.view.input;

import com.yworks.yfiles.utils.D;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arguments of an event about a number
 * of items.
 */
public class eD<T> extends D {

    private final dM context;
    private final List<T> items;

    public eD(dM context, Collection<? extends T> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    public dM getContext() {
        return context;
    }

    public List<T> getItems() {
        return new ArrayList<>(items);
    }
}
