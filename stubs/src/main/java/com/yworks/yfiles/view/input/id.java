package com.yworks.yfiles.view.input;

import com.yworks.yfiles.utils.D;
import com.yworks.yfiles.view.cz;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arguments of a change of a
 * selection.
 */
public class id<T> extends D {

    private final dM context;
    private final cz selection;

    public id(dM context, cz selection) {
        this.context = context;
        this.selection = selection;
    }

    public dM getContext() {
        return context;
    }

    public cz getSelection() {
        return selection;
    }
}
