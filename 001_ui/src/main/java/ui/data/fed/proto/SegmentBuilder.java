package ui.data.fed.proto;

/**
 * The builder of a Segment of a route request.
 */
public final class SegmentBuilder {

  private final SegmentMessage.Builder builder;

  SegmentBuilder(SegmentMessage.Builder builder) {
    // Wraps a fresh message builder from Segment.newBuilder.
    this.builder = builder;
  }

  public SegmentBuilder setRegion(long region) {
    builder.setRegion(region);
    return this;
  }

  /** Adds the next pin: the start pin, the net (when there is one), the end pin. */
  public SegmentBuilder addPins(long pin) {
    builder.addPins(pin);
    return this;
  }

  /**
   * The built Segment is immutable; pins added to this builder afterwards do not reach it.
   */
  public Segment build() {
    return new Segment(builder.build());
  }
}
