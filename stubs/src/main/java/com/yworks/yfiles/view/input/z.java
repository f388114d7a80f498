package com.yworks.yfiles.view.input;

import com.yworks.yfiles.graph.fO;

import com.yworks.yfiles.view.cz;

/**
 * Stand-in for yFiles (graph drawing library, not served): the arguments of a selection made by an
 * editor.
 */
public class z extends id<fO> {

    public z(dM context, cz selection) {
        super(context, selection);
    }
}
