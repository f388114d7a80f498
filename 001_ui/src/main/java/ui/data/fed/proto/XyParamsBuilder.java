/*
 * Wraps an XyParamsMessage.Builder, forwarding each coordinate setter and returning this for
 * chaining.
 */
package ui.data.fed.proto;

/**
 * The builder of the two points of a route request.
 */
public final class XyParamsBuilder {

  private final XyParamsMessage.Builder builder;

  XyParamsBuilder(XyParamsMessage.Builder builder) {
    this.builder = builder;
  }

  /**
   * Package-private so RouteInfoBuilder.setXyParams can hand the inner builder to protobuf.
   */
  XyParamsMessage.Builder getBuilder() {
    return builder;
  }

  public XyParamsBuilder setFirstX(int x) {
    builder.setFirstX(x);
    return this;
  }

  public XyParamsBuilder setFirstY(int y) {
    builder.setFirstY(y);
    return this;
  }

  public XyParamsBuilder setSecondX(int x) {
    builder.setSecondX(x);
    return this;
  }

  public XyParamsBuilder setSecondY(int y) {
    builder.setSecondY(y);
    return this;
  }
}
