package ui.data.coregen;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.prefs.DataType;

/**
 * Stand-in for the native design database: the IP catalog of a project: the cores of the
 * installation's catalog (see ipmgri, read from catalog.csv of the data folder) that support the
 * family of the project's part (all of them while the catalog has no part). It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class IpCatalog extends NativeObject {

  public IpCatalog(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCatalog() {
    this(DbObject.create("IpCatalog").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpCatalog(Part part) {
    this(DbObject.create("IpCatalog").handle());
    DeviceData.set(record(), "part", part);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCatalog");
  }

  /** The family of the catalog's part; "" while it has none. */
  private String family() {
    Part part = record().getAs("part", Part.class);
    if (part == null || part.getFamily() == null) {
      return "";
    }
    return DbObject.at(part.getFamily().getHandle(), "PartFamily").getString("name");
  }

  /** Whether the catalog offers the core: a core of the installation for the part's family. */
  private boolean offers(DbObject core) {
    String family = family();
    return family.isEmpty() || ipmgri.supportsFamily(core, family);
  }

  /** The cores that the catalog offers, in the order of catalog.csv. */
  public List<IpCoreRef> getCores() {
    List<IpCoreRef> cores = new ArrayList<>();
    for (DbObject core : ipmgri.cores()) {
      if (offers(core)) {
        cores.add(new IpCoreRef(core.handle()));
      }
    }
    return cores;
  }

  /** The entries of the catalog: one for each core it offers, with the core's vlnv and the core. */
  public List<CatalogEntry> getEntries() {
    List<CatalogEntry> entries = new ArrayList<>();
    for (DbObject core : ipmgri.cores()) {
      if (offers(core)) {
        String key = DbObject.key("entry", core.getString("vlnvText"));
        if (!DbObject.isObject(record().getLong(key))) {
          DbObject entry = DbObject.create("CatalogEntry", record());
          entry.set("vlnv", core.getLong("vlnv"));
          entry.set("coreInfo", core.handle());
          record().set(key, entry.handle());
        }
        entries.add(new CatalogEntry(record().getLong(key)));
      }
    }
    return entries;
  }

  /** The bus interface definition of the name (its vlnv, or its name); null when there is none. */
  public InterfaceDefinitionItem findInterfaceDefinition(String name) {
    DbObject definition = ipmgri.findInterface(name);
    return (definition == null) ? null : new InterfaceDefinitionItem(definition.handle());
  }

  /** The objects of the catalog of the kind: its cores for DataType.CORE, else none. */
  public List<IpCoreRef> getObjects(DataType type) {
    return type == DataType.CORE ? getCores() : new ArrayList<>();
  }

  /** Whether the catalog offers the core of the reference (by its vlnv, else its name). */
  public boolean contains(IpCoreRef ref) {
    if (ref == null) {
      return false;
    }
    DbObject reference = DbObject.at(ref.getHandle(), "IpCoreRef");
    String vlnv = reference.getString("vlnvText");
    DbObject core = ipmgri.findCore(vlnv.isEmpty() ? ref.getName() : vlnv);
    return core != null && offers(core);
  }

  /**
   * The core of the name (its vlnv, or its name for the latest version), with its parameters;
   * null when the catalog does not offer it.
   */
  public IpCore findIpCore(String name) {
    DbObject core = ipmgri.findCore(name);
    if (core == null || !offers(core)) {
      return null;
    }
    String key = DbObject.key("ipCore", core.getString("vlnvText"));
    if (!DbObject.isObject(record().getLong(key))) {
      DbObject ipCore = DbObject.create("IpCore");
      for (String field : core.keys()) {
        ipCore.set(field, core.get(field));
      }
      ipCore.set("ref", core.handle());
      record().set(key, ipCore.handle());
    }
    return new IpCore(record().getLong(key));
  }

  /** The handle of the catalog's configuration: how the status of its items is shown. */
  public long getConfiguration() {
    return record().memberHandle("configuration");
  }
}
