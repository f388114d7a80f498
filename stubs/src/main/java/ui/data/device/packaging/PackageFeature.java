package ui.data.device.packaging;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the package feature objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PackageFeature extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("PackageFeature");

  public PackageFeature(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PackageFeature() {
    this(DbObject.create("PackageFeature").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PackageFeature");
  }

  public static List<PackageFeature> getFeatures(Object object) {
    return DeviceData.objects(STATE, DbObject.key("features", object), PackageFeature::new);
  }
}
