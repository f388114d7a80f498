package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the design objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Design extends IpComponent {

  public Design(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Design() {
    this(DbObject.create("Design").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Design");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public String getType() {
    return record().getString("type");
  }

  public boolean isEditable() {
    return record().getBoolean("editable");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public boolean hasOptions() {
    return record().getBoolean("hasOptions");
  }

  /** The values that the property may take (its list "options"). */
  public OptionList getOptions() {
    return new OptionList(record().strings("options"));
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isCoreContainer() {
    return record().getBoolean("coreContainer");
  }

  @Override
  public String toString() {
    return getName();
  }
}
