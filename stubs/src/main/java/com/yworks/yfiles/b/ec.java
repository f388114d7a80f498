package com.yworks.yfiles.b;

/**
 * Stand-in for yFiles (graph drawing library, not served): the side of its node where an edge must
 * end.
 */
public final class ec {

    private final eu side;
    private final boolean strong;

    private ec(eu side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    /** The side; a strong constraint also keeps the end's place on that side. */
    public static ec a(eu side, boolean strong) {
        return new ec(side, strong);
    }

    public eu getSide() {
        return side;
    }

    public boolean isStrong() {
        return strong;
    }
}
