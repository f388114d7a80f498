/*
 * Read-only protobuf view of a route: an optional name and its connections, reachable by index, as
 * a count, as a list and as builder views.
 */
package ui.data.route.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RouteOrBuilder extends    
MessageOrBuilder {
    boolean hasName();

    String getName();

    List<RouteConnection>
        getConnectionList();

    RouteConnection getConnections(int index);

    int getConnectionsCount();

    List<? extends RouteConnectionOrBuilder>
        getConnectionOrBuilderList();

    RouteConnectionOrBuilder getConnectionOrBuilder(
        int index);
}
