/*
 * Read-only protobuf view of a module: an address-space collection, a node message and an index,
 * each with a presence check.
 */
package ui.data.route.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ModuleOrBuilder extends
    MessageOrBuilder {
  
  boolean hasModule();
  AddrSpaceCollection getModule();
  NodeOrBuilder getModuleOrBuilder();

  boolean hasNode();
  NodeMessage getNode();
  IpStatusPanel getNodeOrBuilder();
  
  boolean hasIndex();
  int getIndex();
}
