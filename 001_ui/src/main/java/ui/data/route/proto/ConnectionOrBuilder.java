/*
 * Read-only protobuf view of a connection: source endpoint and route config with presence checks,
 * plus a route message.
 */
package ui.data.route.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ConnectionOrBuilder extends
    MessageOrBuilder {

  boolean hasSource();
  ValueCache getSource();
  EndpointOrBuilder getSourceOrBuilder();

  boolean hasConfig();
  RouteOrBuilder getConfig();
  
  RouteMessage getRoute();

}
