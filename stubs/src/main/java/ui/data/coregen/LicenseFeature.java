package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the license feature objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LicenseFeature extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("LicenseFeature");

  public LicenseFeature(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LicenseFeature() {
    this(DbObject.create("LicenseFeature").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LicenseFeature");
  }

  public String getFeatureName() {
    return record().getString("featureName");
  }

  public String getStatusCode() {
    return record().getString("statusCode");
  }

  public String getVersion() {
    return record().getString("version");
  }

  public static String statusText(String name) {
    return STATE.getAs(DbObject.key("statusText", name), String.class);
  }
}
