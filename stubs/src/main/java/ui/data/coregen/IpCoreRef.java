package ui.data.coregen;

import java.util.List;

import com.sigasi.hdt.project.schema.Metadata;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the ip core ref.
 */
public class IpCoreRef extends NativeObject implements DataObject {

  public IpCoreRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpCoreRef() {
    super(NativeRecord.create("IP_CORE_REF"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpCoreRef(CoreGenIp coreGenIp) {
    super(NativeRecord.create("IP_CORE_REF"));
    data().set("CORE_GEN_IP", coreGenIp);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public IpCoreRef(long handle, boolean flag) {
    super(NativeRecord.create("IP_CORE_REF"));
    data().set("HANDLE", handle);
    data().set("FLAG", flag);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getVersion() {
    return data().getString("VERSION");
  }

  public String getVendor() {
    return data().getString("VENDOR");
  }

  public String getLibrary() {
    return data().getString("LIBRARY");
  }

  public String getInternalName() {
    return data().getString("INTERNAL_NAME");
  }

  public String getLicense() {
    return data().getString("LICENSE");
  }

  public boolean isVersionless() {
    return data().getBoolean("VERSIONLESS");
  }

  public boolean isAxi() {
    return data().getBoolean("AXI");
  }

  public String getAxiType() {
    return data().getString("AXI_TYPE");
  }

  public List<String> getStatus(ItemType itemType) {
    // The value that the program set; the arguments do not select it.
    return data().getStrings("STATUS");
  }

  public String getVlnv() {
    return data().getString("VLNV");
  }

  public String getRepositoryPath() {
    return data().getString("REPOSITORY_PATH");
  }

  public String getRef() {
    return data().getString("REF");
  }

  public boolean needsLicenseCheck() {
    return data().getBoolean("NEEDS_LICENSE_CHECK");
  }

  public String fetchLicenseWarnings() {
    return data().getString("FETCH_LICENSE_WARNINGS");
  }

  public String getDescriptor() {
    return data().getString("DESCRIPTOR");
  }

  public boolean hasReadMe() {
    return data().getBoolean("HAS_READ_ME");
  }

  public boolean hasVersionInfo() {
    return data().getBoolean("HAS_VERSION_INFO");
  }

  public String getChangeLogPath() {
    return data().getString("CHANGE_LOG_PATH");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public boolean hasProductGuide() {
    return data().getBoolean("HAS_PRODUCT_GUIDE");
  }

  public boolean matches(IpFilter ipFilter, boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("MATCHES");
  }

  public boolean isDeprecated() {
    return data().getBoolean("DEPRECATED");
  }

  public boolean isHidden() {
    return data().getBoolean("HIDDEN");
  }

  public boolean isSupported() {
    return data().getBoolean("SUPPORTED");
  }

  public boolean needsCustomize() {
    return data().getBoolean("NEEDS_CUSTOMIZE");
  }

  public boolean usesCoreFlow() {
    return data().getBoolean("USES_CORE_FLOW");
  }

  public boolean usesIpFlow() {
    return data().getBoolean("USES_IP_FLOW");
  }

  public boolean isIpIntegratorOnly() {
    return data().getBoolean("IP_INTEGRATOR_ONLY");
  }

  public boolean isIntegratorOnly() {
    return data().getBoolean("INTEGRATOR_ONLY");
  }

  public boolean isIpIntegratorSupported() {
    return data().getBoolean("IP_INTEGRATOR_SUPPORTED");
  }

  public boolean hasProductWebPage() {
    return data().getBoolean("HAS_PRODUCT_WEB_PAGE");
  }

  public String getSourceFile() {
    return data().getString("SOURCE_FILE");
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public boolean isLocked() {
    return data().getBoolean("LOCKED");
  }

  public String getDefinition() {
    return data().getString("DEFINITION");
  }

  public String getInstancePath() {
    return data().getString("INSTANCE_PATH");
  }

  public boolean hasDataSheet() {
    return data().getBoolean("HAS_DATA_SHEET");
  }

  public boolean hasChangeLog() {
    return data().getBoolean("HAS_CHANGE_LOG");
  }

  public boolean hasProductWebpage() {
    return data().getBoolean("HAS_PRODUCT_WEBPAGE");
  }

  public boolean hasAnswerRecords() {
    return data().getBoolean("HAS_ANSWER_RECORDS");
  }

  public boolean requiresLicense() {
    return data().getBoolean("REQUIRES_LICENSE");
  }

  public Metadata getMetadata() {
    return data().getObject("METADATA", Metadata.class);
  }

  public String fillCompatibleFamilies(StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FILL_COMPATIBLE_FAMILIES");
  }

  public String fillCompatibleSimulators(StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FILL_COMPATIBLE_SIMULATORS");
  }
}
