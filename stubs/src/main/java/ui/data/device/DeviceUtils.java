package ui.data.device;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.family.DeviceFamily;

/**
 * Stand-in for the native design database: the device utils objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceUtils extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DeviceUtils");

  private static final DeviceUtils INSTANCE = new DeviceUtils();

  public DeviceUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceUtils() {
    this(DbObject.create("DeviceUtils").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceUtils");
  }

  /** The one device utils of the database. */
  public static DeviceUtils getInstance() {
    return INSTANCE;
  }

  public DeviceType getDeviceType(Object object1, Object object2) {
    return DeviceData.object(record(), DbObject.key("deviceType", object1, object2), DeviceType::new);
  }

  public List<String> getAllowedOCTerms(Object object1, Object object2) {
    return record().strings(DbObject.key("allowedOCTerms", object1, object2));
  }

  public String getDefaultOCTerm(Object object1, Object object2) {
    return record().getString(DbObject.key("defaultOCTerm", object1, object2));
  }

  public List<String> getOffchipTypes(Object object1, Object object2) {
    return record().strings(DbObject.key("offchipTypes", object1, object2));
  }

  public String getDefaultOffchip(Object object1, Object object2) {
    return record().getString(DbObject.key("defaultOffchip", object1, object2));
  }

  public static boolean supportsOffChipTerm(DeviceFamily deviceFamily) {
    return STATE.getBoolean(DbObject.key("supportsOffChipTerm", deviceFamily));
  }
}
