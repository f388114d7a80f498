/*
 * Read-only protobuf view of a node's address, label and function, with presence checks.
 */
package ui.data.route.proto;

import com.google.protobuf.MessageOrBuilder;

public interface NodeOrBuilder extends
    MessageOrBuilder {

  boolean hasId();
  long getAddress();

  boolean hasAddress();
  String getLabel();

  boolean hasFunction();
  String getFunction();

}
