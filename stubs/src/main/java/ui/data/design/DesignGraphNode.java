package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * Stand-in for the native design database: the design graph node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A node is an object of the kind DESIGN_GRAPH_NODE: a module or an
 * instantiation in the hierarchy of the sources (see DesignElement).
 */
public class DesignGraphNode extends NativeObject implements DataObject {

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

  /** The kind of the object: a node of the design graph. */
  @Override
  public BlockKind getKind() {
    return DataType.DESIGN_GRAPH_NODE;
  }
}
