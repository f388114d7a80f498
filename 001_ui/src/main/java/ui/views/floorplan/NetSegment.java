package ui.views.floorplan;

import ui.data.netlist.Net;
import ui.data.common.NativeObject;
import ui.data.prefs.DataObject;
import ui.data.timing.TimingPath;

/**
 * A segment of a timing path as the floorplan draws it: the stretch of a net from one pin of the
 * path (its source) to the next (its destination). A segment whose net is not known stands for
 * another object of the design instead, its fallback, when it is selected.
 */
public class NetSegment extends NativeObject {

    /**
     * Source and destination are plain DataObjects, not typed pins, and none of the fields is
     * checked for null.
     */
    private final DataObject source;
    private final DataObject destination;
    private final TimingPath path;
    private final Net net;
    private final DataObject fallback;

    /**
     * @param source       the pin that the segment starts from
     * @param destination  the pin that it ends at
     * @param path         the timing path that it is part of
     * @param net          the net of the segment, or null when it is not known
     * @param fallback     the object that the segment stands for when it has no net
     */
    public NetSegment(DataObject source, DataObject destination, TimingPath path, Net net, DataObject fallback) {
        this.source = source;
        this.destination = destination;
        this.path = path;
        this.net = net;
        // Nothing ties net and fallback together: both may be set, or both null.
        this.fallback = fallback;
    }

    public DataObject getSource() {
        return source;
    }

    public DataObject getDestination() {
        return destination;
    }

    public TimingPath getPath() {
        return path;
    }

    /** The net of the segment, or null when it is not known. */
    public Net getNet() {
        // When this is null, the segment stands for getFallback on selection.
        return net;
    }

    /** The object that the segment stands for when it has no net. */
    public DataObject getFallback() {
        return fallback;
    }
}
