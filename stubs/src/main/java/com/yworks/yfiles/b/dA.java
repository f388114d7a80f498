package com.yworks.yfiles.b;

/**
 * Stand-in for yFiles (graph drawing library, not served): extra distances of a layered layout, in
 * steps of ten: between layers and between the nodes of a layer.
 */
public final class dA {

    private final int layerSteps;
    private final int nodeSteps;

    public dA(int layerSteps, int nodeSteps) {
        this.layerSteps = layerSteps;
        this.nodeSteps = nodeSteps;
    }

    public double getLayerDistance() {
        return layerSteps * 10.0;
    }

    public double getNodeDistance() {
        return nodeSteps * 10.0;
    }
}
