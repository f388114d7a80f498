package ui.data.fed.proto;

/**
 * A region of the floorplan between two pins, as a
 * request to the route engine names it (see FedRoute.proto); built with SegmentBuilder.
 */
public final class Segment {

  private final SegmentMessage message;

  /**
   * Instances come from SegmentBuilder.build.
   */
  Segment(SegmentMessage message) {
    this.message = message;
  }

  public static SegmentBuilder newBuilder() {
    return new SegmentBuilder(SegmentMessage.newBuilder());
  }

  public SegmentMessage getMessage() {
    return message;
  }

  public long getRegion() {
    return message.getRegion();
  }

  /**
   * The pins in the order they were added: start pin, then the net when there is one, then the end
   * pin.
   */
  public java.util.List<Long> getPinsList() {
    return message.getPinsList();
  }
}
