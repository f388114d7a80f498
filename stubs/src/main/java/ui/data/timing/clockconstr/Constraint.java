package ui.data.timing.clockconstr;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * Stand-in for the native design database: the constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Constraint extends ui.data.common.NativeObject implements DataObject {

  public Constraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Constraint");
  }

  /** The id of the constraint: the handle of its database object. */
  public long getId() {
    return getHandle();
  }

  /** Whether the timing constraints wizard recommends the constraint (as it marked it). */
  public boolean isRecommended() {
    return record().getBoolean("recommended");
  }

  public void setRecommended(boolean recommended) {
    record().set("recommended", recommended);
  }

  public boolean canDelete() {
    return record().getBoolean("delete");
  }

  public ConstraintChangeInfo getChangeInfo() {
    return new ConstraintChangeInfo(record().memberHandle("changeInfo"));
  }

  public String getCmdStr() {
    return record().getString("cmdStr");
  }

  public String getCommandName() {
    return record().getString("commandName");
  }

  public CommandType getCommandType() {
    return record().getAs("commandType", CommandType.class);
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getObjectType() {
    return record().getString("objectType");
  }

  public String getTypeName() {
    return record().getString("typeName");
  }

  public boolean isDisabled() {
    return record().getBoolean("disabled");
  }

  public boolean isEditable() {
    return record().getBoolean("editable");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  /** Enables or disables the constraint; answers whether that changed it. */
  public boolean setEnabled(Boolean enabled) {
    boolean now = Boolean.TRUE.equals(enabled);
    if (isEnabled() == now) {
      return false;
    }
    record().set("enabled", now);
    return true;
  }

  /** The state of the constraint after its last check. */
  public Status getStatus() {
    return new Status(record().has("valid") ? record().getBoolean("valid") : true);
  }

  /** The state of a constraint after its last check: whether it is valid. */
  public static final class Status {

    private final boolean valid;

    Status(boolean valid) {
      this.valid = valid;
    }

    public boolean isValid() {
      return valid;
    }
  }
}
