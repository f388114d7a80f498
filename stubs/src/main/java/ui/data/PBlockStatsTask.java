package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.utils.swing.xmltree.XmlNode;

/**
 * Stand-in for the native design database: the pblock stats task objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PBlockStatsTask extends NativeObject {

  public PBlockStatsTask(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PBlockStatsTask");
  }

  public XmlNode getStats() {
    return record().getAs("stats", XmlNode.class);
  }
}
