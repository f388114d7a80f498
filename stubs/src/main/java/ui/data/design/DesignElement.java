package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design element objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignElement extends NativeObject {

  public DesignElement(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignElement");
  }

  public boolean canBeTop() {
    return record().getBoolean("BeTop");
  }

  public boolean canCreateDefinition(StringList reason) {
    return record().getBoolean(DbObject.key("CreateDefinition", (reason == null) ? 0L : reason.getHandle()));
  }

  public BlockDesign getBlockDesign() {
    return record().getAs("BlockDesign", BlockDesign.class);
  }

  public int getChildCount() {
    return record().hasList("Child") ? record().list("Child").size() : record().getInt("ChildCount");
  }

  public String getDefinitionName() {
    return record().getString("DefinitionName");
  }

  public String getDesignFile() {
    return record().getAs("DesignFile", String.class);
  }

  public String getDisplayName() {
    return record().getAs("DisplayName", String.class);
  }

  public BlockDesign getFile() {
    return record().getAs("File", BlockDesign.class);
  }

  public ConstraintSet getFileset() {
    return new ConstraintSet(record().memberHandle("Fileset"));
  }

  public String getKey() {
    return record().getAs("Key", String.class);
  }

  public int getLineNumber() {
    return record().getInt("LineNumber");
  }

  public String getModuleName() {
    return record().getString("ModuleName");
  }

  public String getName() {
    return record().getString("Name");
  }

  public BlockDesign getOwnerDesign() {
    return record().getAs("OwnerDesign", BlockDesign.class);
  }

  public boolean isBlock() {
    return record().getBoolean("Block");
  }

  public boolean isReferenceRoot() {
    return record().getBoolean("ReferenceRoot");
  }

  public boolean isTop() {
    return record().getBoolean("Top");
  }
}
