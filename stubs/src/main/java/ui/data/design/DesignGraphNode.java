package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design graph node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignGraphNode extends NativeObject {

  public DesignGraphNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignGraphNode");
  }

  /** The source file that the node comes from ("sourceFile"); null when none was given. */
  public SourceFile getSourceFile() {
    long file = record().getHandle("sourceFile");
    return (file != 0) ? new SourceFile(file) : null;
  }

  /** The kind of the node ("kind"); an instantiation when none is kept. */
  public NodeKind getKind() {
    NodeKind kind = record().getAs("kind", NodeKind.class);
    return (kind == null) ? NodeKind.INSTANTIATION : kind;
  }
}
