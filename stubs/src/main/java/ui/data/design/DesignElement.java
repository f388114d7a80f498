package ui.data.design;

import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design element objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. An element is a node of the hierarchy of the sources (a module at a
 * root, or an instance under the element that instantiates it), whose file is its module's file.
 */
public class DesignElement extends DesignGraphNode {

  public DesignElement(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignElement");
  }

  public boolean canBeTop() {
    return record().getBoolean("beTop");
  }

  public boolean canCreateDefinition(StringList reason) {
    return record().getBoolean(DbObject.key("createDefinition", (reason == null) ? 0L : reason.getHandle()));
  }

  public BlockDesign getBlockDesign() {
    return record().getAs("blockDesign", BlockDesign.class);
  }

  public int getChildCount() {
    return record().hasList("child") ? record().list("child").size() : record().getInt("childCount");
  }

  public String getDefinitionName() {
    return record().getString("definitionName");
  }

  public DesignRef getDesignFile() {
    return record().getAs("designFile", DesignRef.class);
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public BlockDesign getFile() {
    return record().getAs("file", BlockDesign.class);
  }

  public ConstraintSet getFileset() {
    return new ConstraintSet(record().memberHandle("fileset"));
  }

  public String getKey() {
    return record().getString("key");
  }

  public int getLineNumber() {
    return record().getInt("lineNumber");
  }

  public String getModuleName() {
    return record().getString("moduleName");
  }

  public String getName() {
    return record().getString("name");
  }

  public BlockDesign getOwnerDesign() {
    return record().getAs("ownerDesign", BlockDesign.class);
  }

  public boolean isBlock() {
    return record().getBoolean("block");
  }

  public boolean isReferenceRoot() {
    return record().getBoolean("referenceRoot");
  }

  public boolean isTop() {
    return record().getBoolean("top");
  }

  /** Where the element is defined in its source ("location"); null when the database knows no place. */
  public ui.data.linefile.SourceLocation getLocation() {
    long location = record().getHandle("location");
    return (location == 0) ? null : new ui.data.linefile.SourceLocation(location);
  }

  /** The element that holds this one ("owner"); null for a root. */
  public DesignElement getOwner() {
    long owner = record().getHandle("owner");
    return (owner == 0) ? null : new DesignElement(owner);
  }

  /** The source file that defines the element: its file. */
  @Override
  public DesignFile getSourceFile() {
    BlockDesign file = getFile();
    return (file instanceof DesignFile) ? (DesignFile) file : null;
  }
}
