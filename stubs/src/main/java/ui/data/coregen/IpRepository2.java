package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip repository2 objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpRepository2 extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("IpRepository2");

  public IpRepository2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepository2() {
    this(DbObject.create("IpRepository2").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepository2");
  }

  public CoreInstance getCoreInstance(Object object) {
    return DeviceData.object(record(), DbObject.key("coreInstance", object), CoreInstance::new);
  }

  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public IpCoreRef getCoreRef(Object object) {
    return DeviceData.object(record(), DbObject.key("coreRef", object), IpCoreRef::new);
  }

  public CoreInstance findInstance(Object object) {
    return DeviceData.object(record(), DbObject.key("instance", object), CoreInstance::new);
  }

  public boolean isUpgradeable(Object object, boolean flag) {
    return record().getBoolean(DbObject.key("upgradeable", object, flag));
  }

  public boolean isInstanceUpgradeable(CoreInstance coreInstance, boolean flag) {
    return record().getBoolean(DbObject.key("instanceUpgradeable", coreInstance, flag));
  }

  public StringList getCompatibleVersions(Object object) {
    return record().getAs(DbObject.key("compatibleVersions", object), StringList.class);
  }

  public ArrayList formatVersions(Object object) {
    return record().getAs(DbObject.key("formatVersions", object), ArrayList.class);
  }

  public boolean validateName(String name, Object object) {
    return record().getBoolean(DbObject.key("validateName", name, object));
  }

  public String findDefinition(Object object) {
    return record().getString(DbObject.key("definition", object));
  }

  public boolean isNameAvailable(String name) {
    return record().getBoolean(DbObject.key("nameAvailable", name));
  }

  public CoreInstance createCoreInstance(String name, IpCoreRef ipCoreRef, InstanceSpec instanceSpec, Object object1, Object object2) {
    return DeviceData.object(record(), DbObject.key("createCoreInstance", name, ipCoreRef, instanceSpec, object1, object2), CoreInstance::new);
  }

  public void releaseInstance(CoreInstance coreInstance) {
    record().list("requests").add(DbObject.key("releaseInstance", coreInstance));
  }

  public static void refresh(Object object1, Object object2, boolean flag) {
    STATE.list("requests").add(DbObject.key("refresh", object1, object2, flag));
  }

  public boolean validateCopy(String name, Object object, List<String> list) {
    return record().getBoolean(DbObject.key("validateCopy", name, object, list));
  }

  public boolean copyIp(String name1, String name2, Object object) {
    return record().getBoolean(DbObject.key("copyIp", name1, name2, object));
  }

  public ArrayList<String> listRepositories(boolean flag) {
    return new ArrayList<>(DeviceData.items(record(), DbObject.key("listRepositories", flag), String.class));
  }

  /** An iterator over the cores of the installation's IP catalog (see ipmgri). */
  public CoreIterator getCores() {
    return new CoreIterator(ipmgri.catalog().createIterator("cores"));
  }

  /** The core of the catalog that the name (a vlnv, or a core's name) names; null for none. */
  public IpCoreRef lookupCore(String name) {
    DbObject core = ipmgri.findCore(name);
    return (core == null) ? null : new IpCoreRef(core.handle(), false);
  }

  /** The core of the catalog of the name; null for none. */
  public IpCoreRef findByName(String name) {
    return lookupCore(name);
  }

  /** The installation's IP catalog. */
  public IpCatalog getCatalog() {
    return new IpCatalog(ipmgri.catalog().handle());
  }
}
