package ui.data.coregen;

import java.util.List;

import com.sigasi.hdt.project.schema.Metadata;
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

  public String getVersion() {
    return record().getString("version");
  }

  public String getVendor() {
    return record().getString("vendor");
  }

  public String getLibrary() {
    return record().getString("library");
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

  public List<String> getStatus(ItemType itemType) {
    return record().strings(DbObject.key("status", itemType));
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

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public boolean hasProductGuide() {
    return record().getBoolean("hasProductGuide");
  }

  public boolean matches(IpFilter ipFilter, boolean flag) {
    return record().getBoolean(DbObject.key("matches", ipFilter, flag));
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

  public boolean needsCustomize() {
    return record().getBoolean("needsCustomize");
  }

  public boolean usesCoreFlow() {
    return record().getBoolean("usesCoreFlow");
  }

  public boolean usesIpFlow() {
    return record().getBoolean("usesIpFlow");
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

  public Metadata getMetadata() {
    return record().getAs("metadata", Metadata.class);
  }

  public void fillCompatibleFamilies(Object object) {
    record().list("requests").add(DbObject.key("fillCompatibleFamilies", object));
  }

  public void fillCompatibleSimulators(Object object) {
    record().list("requests").add(DbObject.key("fillCompatibleSimulators", object));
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
