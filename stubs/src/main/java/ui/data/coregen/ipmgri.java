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
 * name taken from the vlnv; the catalog's list "interfaces" holds them. The cores of the IP
 * repositories of the current project (component.xml files that ipx::package_project writes, see
 * IpCommands) join those of the catalog.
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
        define(core, catalog);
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

  /**
   * The category of the name (a column of catalog.csv): a database object (kind IpCategory) made
   * once per name, kept in the catalog's list "categories".
   */
  public static synchronized DbObject category(String name) {
    DbObject found = catalog().find("categories", name);
    if (found == null) {
      found = DbObject.create("IpCategory", catalog());
      found.set("name", name);
      catalog().addObject("categories", found);
    }
    return found;
  }

  /**
   * Fills a core read from the catalog (or a repository) from its vlnv: its name, vendor, library
   * and version, and a Vlnv object under "vlnv".
   */
  public static void define(DbObject core, DbObject owner) {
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
    // the core's own name: callers join vendor:library:INTERNALNAME:version
    core.set("internalName", parts.length > 2 ? parts[2] : text);
    core.set("identifier", text);
    core.set("vlnvText", text);
    core.set("vlnv", vlnv.handle());
    core.set("valid", true);
    core.set("supported", true);
    core.setOwner(owner);
  }

  /** The repository cores read for the repository paths of the last look-up (see repositoryCores). */
  private static List<DbObject> repositoryCores = new java.util.ArrayList<>();
  private static String repositoryKey = "";

  /**
   * The cores of the IP repositories of the current project (its IP_REPO_PATHS, see IpCommands):
   * the component.xml files under each folder, read again when the paths change or the catalog is
   * updated (forget).
   */
  public static synchronized List<DbObject> repositoryCores() {
    List<String> paths = ui.frmwork.tclshell.commands.IpCommands.repositoryPaths(ui.data.containers.Projects.current());
    String key = String.join("\n", paths);
    if (!key.equals(repositoryKey)) {
      repositoryKey = key;
      repositoryCores = new java.util.ArrayList<>();
      for (String path : paths) {
        for (DbObject core : ui.frmwork.tclshell.commands.IpCommands.readRepository(new java.io.File(path))) {
          define(core, catalog());
          repositoryCores.add(core);
        }
      }
    }
    return repositoryCores;
  }

  /** The event that tells the program the catalog was made anew (ConfigEventType CREATE_IP_CATALOG). */
  private static final int CREATE_IP_CATALOG = 1010;

  /**
   * Forgets the repository cores read so far: the next look-up reads the repositories again. The
   * program hears that the catalog changed (CREATE_IP_CATALOG about the catalog, after the change).
   */
  public static void forgetRepositories() {
    synchronized (ipmgri.class) {
      repositoryKey = null;
    }
    ui.data.containers.JavaSide.fire(CREATE_IP_CATALOG, catalog().handle(), true);
  }

  /** The cores of the catalog: those of catalog.csv in its order, then those of the project's IP repositories. */
  public static List<DbObject> cores() {
    List<DbObject> cores = new java.util.ArrayList<>(catalog().objects("cores"));
    cores.addAll(repositoryCores());
    return cores;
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
