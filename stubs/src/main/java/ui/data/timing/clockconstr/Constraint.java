package ui.data.timing.clockconstr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * Stand-in for the native design database: the constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Constraint extends NativeObject {

  public Constraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Constraint");
  }

  public boolean canDelete() {
    return record().getBoolean("Delete");
  }

  public ConstraintChangeInfo getChangeInfo() {
    return new ConstraintChangeInfo(record().memberHandle("ChangeInfo"));
  }

  public String getCmdStr() {
    return record().getString("CmdStr");
  }

  public String getCommandName() {
    return record().getAs("CommandName", String.class);
  }

  public CommandType getCommandType() {
    return record().getAs("CommandType", CommandType.class);
  }

  public int getIndex() {
    return record().getInt("Index");
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public String getObjectType() {
    return record().getString("ObjectType");
  }

  public String getTypeName() {
    return record().getAs("TypeName", String.class);
  }

  public boolean isDisabled() {
    return record().getBoolean("Disabled");
  }

  public boolean isEditable() {
    return record().getBoolean("Editable");
  }

  public boolean isEnabled() {
    return record().getBoolean("Enabled");
  }
}
