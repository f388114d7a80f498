package com.yworks.yfiles.b;

/**
 * Stand-in for yFiles (graph drawing library, not served): the room that a layout keeps free
 * around a node.
 */
public final class dl {

    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    private dl(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /** The room above, left of, below and right of the node. */
    public static dl j(double top, double left, double bottom, double right) {
        return new dl(top, left, bottom, right);
    }
}
