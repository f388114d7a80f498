package com.yworks.yfiles.b.c;

/**
 * Stand-in for yFiles (graph drawing library, not served): how a layered layout lays out edges:
 * the routing style, and whether edges keep a straight middle segment and whether they may share
 * their ends.
 */
public class bF {

    private U routingStyle;
    private boolean straightMiddle;
    private boolean sharedEnds;

    /** Sets the routing style. */
    public void a(U routingStyle) {
        this.routingStyle = routingStyle;
    }

    public U getRoutingStyle() {
        return routingStyle;
    }

    /** Sets whether edges keep a straight middle segment. */
    public void cl(boolean straightMiddle) {
        this.straightMiddle = straightMiddle;
    }

    public boolean isStraightMiddle() {
        return straightMiddle;
    }

    /** Sets whether edges may share their ends. */
    public void ci(boolean sharedEnds) {
        this.sharedEnds = sharedEnds;
    }

    public boolean isSharedEnds() {
        return sharedEnds;
    }
}
