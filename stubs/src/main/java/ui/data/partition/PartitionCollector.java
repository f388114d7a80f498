package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition collector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionCollector extends NativeObject {

  public PartitionCollector(long handle) {
    super(handle);
  }

  public PartitionCollector() {
    this(DbObject.create("PartitionCollector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionCollector");
  }

  public PartitionChildIterator childIterator() {
    record().list("requests").add(DbObject.key("childIterator"));
    return new PartitionChildIterator(record().memberHandle("childIterator"));
  }

  public PartitionIterator getModules() {
    return new PartitionIterator(record().memberHandle("modules"));
  }

  public PartitionIterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return new PartitionIterator(record().memberHandle("iterator"));
  }
}
