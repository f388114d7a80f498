package ui.data.memdata;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the instances of the memory data tree
 * (see InstanceNode). next moves to an instance; getKey and getSourceNode tell about the one moved
 * to.
 */
public class InstanceIterator extends NativeObject {

  public InstanceIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstanceIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** Moves to the next instance and gives it. */
  public InstanceNode next() {
    long node = DbObject.asLong(record().next());
    record().set("currentNode", node);
    return (node == 0) ? null : new InstanceNode(node);
  }

  private DbObject current() {
    return DbObject.at(record().getHandle("currentNode"), "InstanceNode");
  }

  /** The path of the instance moved to. */
  public String getKey() {
    return current().getString("key");
  }

  /** The source that the instance moved to is made from; null when it has none. */
  public SourceNode getSourceNode() {
    long source = current().getHandle("sourceNode");
    return (source == 0) ? null : new SourceNode(source);
  }
}
