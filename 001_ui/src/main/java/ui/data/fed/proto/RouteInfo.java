package ui.data.fed.proto;

import java.util.List;

/**
 * A request to the route engine or the route info that
 * it answers with (see FedRoute.proto). It stands on the message RouteInfoMessage and is built
 * with RouteInfoBuilder.
 */
public final class RouteInfo {

  private final RouteInfoMessage message;

  /**
   * Instances come from RouteInfoBuilder.build, which wraps the built message.
   */
  RouteInfo(RouteInfoMessage message) {
    this.message = message;
  }

  public static RouteInfoBuilder newBuilder() {
    return new RouteInfoBuilder(RouteInfoMessage.newBuilder());
  }

  /** The message that the route info stands on. */
  public RouteInfoMessage getMessage() {
    return message;
  }

  /**
   * The message in protobuf wire format; RouteInfoBuilder.mergeFrom reads such bytes back.
   */
  public byte[] toByteArray() {
    return message.toByteArray();
  }

  public int getRouteItemsCount() {
    return message.getRouteItemsCount();
  }

  /**
   * The list belongs to the protobuf message, which is immutable, so it cannot be changed through
   * this getter.
   */
  public List<RouteItem> getRouteItemsList() {
    return message.getRouteItemsList();
  }

  public int getArcItemsCount() {
    return message.getArcItemsCount();
  }

  public List<ArcItem> getArcItemsList() {
    return message.getArcItemsList();
  }

  /** The nets that the answer touched. */
  public NetSet getNetSet() {
    return message.getNetSet();
  }
}
