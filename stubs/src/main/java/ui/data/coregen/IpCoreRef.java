package ui.data.coregen;

import java.util.List;

import ui.data.design.IpDefinition;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the ip core ref objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpCoreRef extends NativeObject implements DataObject {

  public IpCoreRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCoreRef() {
    this(DbObject.create("IpCoreRef").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpCoreRef(CoreGenIp coreGenIp) {
    this(DbObject.create("IpCoreRef").handle());
    DeviceData.set(record(), "coreGenIp", coreGenIp);
  }

  /** The core that the IP definition is the definition of: the same database object (see getMetadata). */
  public IpCoreRef(IpDefinition definition) {
    this(definition.getHandle());
  }

  /**
   * The core that the reference (a vlnv, or a name) names: the core of the installation's IP
   * catalog when it has one, else a new object with the vendor, library, name and version of the
   * vlnv.
   */
  public IpCoreRef(String coreRef) {
    this(handleOf(coreRef));
  }

  private static long handleOf(String coreRef) {
    DbObject core = ipmgri.findCore(coreRef);
    if (core != null) {
      return core.handle();
    }
    String text = (coreRef == null) ? "" : coreRef;
    Vlnv vlnv = Vlnv.of(text);
    DbObject record = DbObject.create("IpCoreRef");
    record.set("vendor", vlnv.getVendor());
    record.set("library", vlnv.getLibrary());
    record.set("name", vlnv.getName());
    record.set("version", vlnv.getVersion());
    record.set("internalName", vlnv.getName().isEmpty() ? text : vlnv.getName());
    record.set("identifier", text);
    record.set("vlnvText", text);
    record.set("vlnv", vlnv.getHandle());
    return record.handle();
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public IpCoreRef(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCoreRef");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The description of the IP in the catalog. */
  public String getDescription() {
    return record().getString("description");
  }

  public String getVersion() {
    return record().getString("version");
  }

  public String getVendor() {
    return record().getString("vendor");
  }

  public String getLibrary() {
    return record().getString("library");
  }

  /** A catalog core is of kind CORE (the IP catalog's selection is read by kind). */
  @Override
  public ui.data.prefs.BlockKind getKind() {
    return ui.data.prefs.DataType.CORE;
  }

  public String getInternalName() {
    return record().getString("internalName");
  }

  public String getLicense() {
    return record().getString("license");
  }

  public boolean isVersionless() {
    return record().getBoolean("versionless");
  }

  public boolean isAxi() {
    return record().getBoolean("axi");
  }

  public String getAxiType() {
    return record().getString("axiType");
  }

  /**
   * The status of the IP as the catalog shows it for the kind of item (its production status,
   * "Production", "Pre-Production", ...; kept under the kind): empty for none.
   */
  /** The status of the core in the catalog (Production, Pre-Production, ...: its "status" of catalog.csv). */
  public String getStatus(ItemType itemType) {
    return record().getString("status");
  }

  public Vlnv getVlnv() {
    return DeviceData.object(record(), "vlnv", Vlnv::new);
  }

  public String getRepositoryPath() {
    return record().getString("repositoryPath");
  }

  public boolean needsLicenseCheck() {
    return record().getBoolean("needsLicenseCheck");
  }

  public String fetchLicenseWarnings() {
    return record().getString("fetchLicenseWarnings");
  }

  public String getDescriptor() {
    return record().getString("descriptor");
  }

  public boolean hasReadMe() {
    return record().getBoolean("hasReadMe");
  }

  public boolean hasVersionInfo() {
    return record().getBoolean("hasVersionInfo");
  }

  public String getChangeLogPath() {
    return record().getString("changeLogPath");
  }

  /** The category of the core in the catalog ("Uncategorized" when catalog.csv gives none). */
  public IpCategory getCategory() {
    String name = record().getString("category").trim();
    return new IpCategory(ipmgri.category(name.isEmpty() ? "Uncategorized" : name).handle());
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public boolean hasProductGuide() {
    return record().getBoolean("hasProductGuide");
  }

  /**
   * Whether the core passes the filter: it supports the family of the part of the project whose
   * folder the filter gives (the current project when none has that folder); any core passes
   * without a project.
   */
  public boolean matches(IpFilter ipFilter, boolean flag) {
    DbObject project = ui.data.containers.Projects.current();
    String root = (ipFilter == null) ? "" : DbObject.of(ipFilter.getHandle()).getString("rootPath");
    for (DbObject candidate : ui.data.containers.Projects.manager().objects("projects")) {
      if (!root.isEmpty() && new java.io.File(candidate.getString("directory")).getAbsoluteFile().equals(new java.io.File(root).getAbsoluteFile())) {
        project = candidate;
      }
    }
    long part = (project == null) ? 0 : project.getLong("part");
    if (!DbObject.isObject(part) || record().getString("families").isEmpty()) {
      return true;
    }
    ui.data.device.part.Part devicePart = new ui.data.device.part.Part(part);
    if (devicePart.getFamily() == null) {
      return true;
    }
    return ipmgri.supportsFamily(record(), DbObject.at(devicePart.getFamily().getHandle(), "PartFamily").getString("name"));
  }

  public boolean isDeprecated() {
    return record().getBoolean("deprecated");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isSupported() {
    return record().getBoolean("supported");
  }

  /** Whether the core is customized before it is added: a core with a customizer spec is. */
  public boolean needsCustomize() {
    return record().has("customizer") || record().getBoolean("needsCustomize");
  }

  public boolean usesCoreFlow() {
    return record().getBoolean("usesCoreFlow");
  }

  /** Whether the core is customized in the IP flow (its customizer spec, see IpCustomizeFlow). */
  public boolean usesIpFlow() {
    return record().has("customizer") || record().getBoolean("usesIpFlow");
  }

  public boolean isIpIntegratorOnly() {
    return record().getBoolean("ipIntegratorOnly");
  }

  public boolean isIntegratorOnly() {
    return record().getBoolean("integratorOnly");
  }

  public boolean isIpIntegratorSupported() {
    return record().getBoolean("ipIntegratorSupported");
  }

  public boolean hasProductWebPage() {
    return record().getBoolean("hasProductWebPage");
  }

  /** The file the core was read from (its component.xml or .xci). */
  public java.io.File getSourceFile() {
    return new java.io.File(record().getString("sourceFile"));
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  /** The VLNV of the core's definition (its "definition", else its own VLNV). */
  public Vlnv getDefinition() {
    String definition = record().getString("definition");
    return Vlnv.of(definition.isEmpty() ? record().getString("vlnvText") : definition);
  }

  public String getInstancePath() {
    return record().getString("instancePath");
  }

  public boolean hasDataSheet() {
    return record().getBoolean("hasDataSheet");
  }

  public boolean hasChangeLog() {
    return record().getBoolean("hasChangeLog");
  }

  public boolean hasProductWebpage() {
    return record().getBoolean("hasProductWebpage");
  }

  public boolean hasAnswerRecords() {
    return record().getBoolean("hasAnswerRecords");
  }

  public boolean requiresLicense() {
    return record().getBoolean("requiresLicense");
  }

  /** The definition of the IP (its name and the key of its documentation): the same database object. */
  public IpDefinition getMetadata() {
    return new IpDefinition(getHandle());
  }

  /**
   * Adds the families that the IP supports to the list (its "compatibleFamilies": each a family
   * name, then pairs of a device name or "ALL" and its support level, joined by colons).
   */
  public void fillCompatibleFamilies(ui.data.common.collections.StringList list) {
    for (String family : record().strings("compatibleFamilies")) {
      list.pushBack(family);
    }
  }

  /** Adds the simulators that the IP supports to the list (its "compatibleSimulators"). */
  public void fillCompatibleSimulators(ui.data.common.collections.StringList list) {
    for (String simulator : record().strings("compatibleSimulators")) {
      list.pushBack(simulator);
    }
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The core of the installation's IP catalog that the name (a vlnv or a name) names; null for none. */
  public static IpCoreRef fromName(String name) {
    DbObject core = ipmgri.findCore(name);
    return (core == null) ? null : new IpCoreRef(core.handle(), false);
  }

  /** The core of the installation's IP catalog that the vlnv names; null for none. */
  public static IpCoreRef of(String vlnv) {
    return fromName(vlnv);
  }

  /** The reference itself (a core already looked up). */
  public static IpCoreRef of(IpCoreRef ref) {
    return ref;
  }

  /** The core's VLNV (its "vlnvText"). */
  public Vlnv getRef() {
    return Vlnv.of(record().getString("vlnvText"));
  }
}
