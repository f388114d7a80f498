package ui.views.floorplan;

import ui.data.common.NativeObject;

/**
 * A stretch of a net that the floorplan routes through a free region: the region, the pin where
 * the stretch starts (its driver side) and the pin where it ends (its load side), and the net
 * when it is known.
 */
public class FloorplanSegment {

  private final NativeObject region;
  private final NativeObject startPin;
  private final NativeObject endPin;
  private final NativeObject net;

  /**
   * Only the net is described as possibly null; the constructor checks none of the four.
   */
  public FloorplanSegment(NativeObject region, NativeObject startPin, NativeObject endPin, NativeObject net) {
    this.region = region;
    this.startPin = startPin;
    this.endPin = endPin;
    this.net = net;
  }

  public NativeObject getRegion() {
    return region;
  }

  public NativeObject getStartPin() {
    return startPin;
  }

  public NativeObject getEndPin() {
    return endPin;
  }

  /** The net of the stretch, or null when it is not known. */
  public NativeObject getNet() {
    return net;
  }

  /** The pin that drives the stretch: its start. */
  public NativeObject getDriverPin() {
    // Driver and load are other names for start and end. Keep them in step if the fields change.
    return startPin;
  }

  /** The pin that the stretch loads: its end. */
  public NativeObject getLoadPin() {
    return endPin;
  }
}
