package ui.data.coregen;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the IP manager module, with the IP catalog of the
 * installation. The catalog is read from catalog.csv of the data folder (see DeviceData), an IP
 * core a line: vlnv (vendor:library:name:version), displayName, description, category, families
 * (the part families that the core supports, separated by spaces; "all" for every family),
 * status (Production, Pre-Production, ...), and the flags deprecated, hidden, axi,
 * ipIntegratorSupported, ipIntegratorOnly, requiresLicense. Each core becomes a database object
 * (kind IpCoreRef), with its name, vendor, library and version taken from its vlnv and a Vlnv
 * object under "vlnv"; the catalog's list "cores" holds them. The bus interface definitions of
 * the catalog are read from interfaces.csv of the data folder, one a line: vlnv and description;
 * each becomes a database object (kind InterfaceDefinitionItem) with its vlnv under "ref" and its
 * name taken from the vlnv; the catalog's list "interfaces" holds them.
 */
public class ipmgri {

  private static DbObject catalog;

  private ipmgri() {
  }

  /** The catalog object, its list "cores" read from the data folder on first use. */
  public static synchronized DbObject catalog() {
    if (catalog == null) {
      catalog = DbObject.create("IpCatalog");
      for (DbObject core : DeviceData.readTable("catalog.csv", "IpCoreRef")) {
        String text = core.getString("vlnv");
        String[] parts = text.split(":");
        DbObject vlnv = DbObject.create("Vlnv", core);
        vlnv.set("key", text);
        vlnv.set("name", text);
        vlnv.set("vendor", parts.length > 0 ? parts[0] : "");
        vlnv.set("library", parts.length > 1 ? parts[1] : "");
        vlnv.set("version", parts.length > 3 ? parts[3] : "");
        core.set("vendor", vlnv.getString("vendor"));
        core.set("library", vlnv.getString("library"));
        core.set("name", parts.length > 2 ? parts[2] : text);
        core.set("version", vlnv.getString("version"));
        core.set("internalName", text);
        core.set("identifier", text);
        core.set("vlnvText", text);
        core.set("vlnv", vlnv.handle());
        core.set("valid", true);
        core.set("supported", true);
        core.setOwner(catalog);
        catalog.addObject("cores", core);
      }
      for (DbObject definition : DeviceData.readTable("interfaces.csv", "InterfaceDefinitionItem")) {
        String text = definition.getString("vlnv");
        String[] parts = text.split(":");
        definition.set("ref", text);
        definition.set("name", parts.length > 2 ? parts[2] : text);
        definition.setOwner(catalog);
        catalog.addObject("interfaces", definition);
      }
    }
    return catalog;
  }

  /** The cores of the catalog, in the order of catalog.csv. */
  public static List<DbObject> cores() {
    return catalog().objects("cores");
  }

  /** The bus interface definitions of the catalog, in the order of interfaces.csv. */
  public static List<DbObject> interfaces() {
    return catalog().objects("interfaces");
  }

  /**
   * The interface definition of the catalog that the name names: its vlnv, or its name (the last
   * of that name in the catalog); null when the catalog has none.
   */
  public static DbObject findInterface(String name) {
    DbObject found = null;
    for (DbObject definition : interfaces()) {
      if (definition.getString("ref").equals(name)) {
        return definition;
      }
      if (definition.getString("name").equals(name)) {
        found = definition;
      }
    }
    return found;
  }

  /**
   * The core of the catalog that the name names: its vlnv, or its name (the latest version of
   * that name, the last in the catalog); null when the catalog has none.
   */
  public static DbObject findCore(String name) {
    if (name == null) {
      return null;
    }
    DbObject found = null;
    for (DbObject core : cores()) {
      if (core.getString("vlnvText").equals(name)) {
        return core;
      }
      if (core.getString("name").equals(name)) {
        found = core;
      }
    }
    return found;
  }

  /**
   * Whether the core supports the part family: its families name the family, or "all".
   */
  public static boolean supportsFamily(DbObject core, String family) {
    for (String supported : core.getString("families").trim().split("\\s+")) {
      if (supported.equalsIgnoreCase("all") || supported.equalsIgnoreCase(family)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The handle of the IP repository configuration of a design manager: the object that the
   * manager keeps under "repositoryConfiguration", made on first use.
   */
  public static long IPMgr_getRepositoryConfiguration(long self) {
    return DbObject.at(self, "IPMgr").memberHandle("repositoryConfiguration");
  }
}
