package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the core gen ip objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenIp extends NativeObject {

  public CoreGenIp(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenIp() {
    this(DbObject.create("CoreGenIp").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenIp");
  }

  /** The name of the core as the catalog shows it (its "displayName", else its name). */
  public String getDisplayName() {
    String name = record().getString("displayName");
    return name.isEmpty() ? getName() : name;
  }

  /** The VLNV that names the core in the catalog (its "propertyKey"). */
  public Vlnv getPropertyKey() {
    return Vlnv.of(record().getString("propertyKey"));
  }

  /** Whether instances of the core must be upgraded to a newer version of it ("requiresUpgrade"). */
  public boolean requiresUpgrade() {
    return record().getBoolean("requiresUpgrade");
  }

  public String getTooltip() {
    return record().getString("tooltip");
  }

  public boolean hasImage() {
    return record().getBoolean("hasImage");
  }

  public String getImage() {
    return record().getString("image");
  }

  public String getValidationMessage(CoreGenContext coreGenContext) {
    return record().getString(DbObject.key("validationMessage", coreGenContext));
  }

  /** The name of the core (its "name", else the name part of its VLNV). */
  public String getName() {
    String name = record().getString("name");
    return name.isEmpty() ? getPropertyKey().getName() : name;
  }
}
