package ui.data.fed.proto;

/**
 * Two points of the device, in tile coordinates, as a
 * route request names them (see FedRoute.proto); built with XyParamsBuilder.
 */
public final class XyParams {

  /**
   * Never instantiated; the points reach a request only through XyParamsBuilder.
   */
  private XyParams() {
  }

  public static XyParamsBuilder newBuilder() {
    return new XyParamsBuilder(XyParamsMessage.newBuilder());
  }
}
