/*
 * Read-only protobuf view of an endpoint: address, label, port and route collections with node
 * views, and a route config, mostly paired with presence checks.
 */
package ui.data.route.proto;

import com.google.protobuf.MessageOrBuilder;

public interface EndpointOrBuilder extends
    MessageOrBuilder {

  boolean hasId();
  long getAddress();

  boolean hasAddress();
  String getLabel();

  boolean hasPort();
  AddrSpaceCollection getPort();
  NodeOrBuilder getPortOrBuilder();

  boolean hasRoute();
  AddrSpaceCollection getRoute2();
  NodeOrBuilder getRouteOrBuilder();
  
  boolean hasConfig();
  RouteOrBuilder getConfig();
  
  RouteMessage getRoute();

}
