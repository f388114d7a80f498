package com.yworks.yfiles.b.c;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a layered layout routes edges: with
 * right angles.
 */
public enum U {
    aPm
}
