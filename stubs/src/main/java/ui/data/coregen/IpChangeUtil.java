package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip change util objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpChangeUtil extends NativeObject {

  public IpChangeUtil(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpChangeUtil() {
    this(DbObject.create("IpChangeUtil").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpChangeUtil");
  }

  /** What changed for the instance: the kind given it, else the one its upgrade status names. */
  public IpChangeType getChangeType() {
    IpChangeType type = record().getAs("changeType", IpChangeType.class);
    return (type != null) ? type : getUpgradeStatus();
  }

  public String getRecommendation(boolean flag) {
    return record().getString(DbObject.key("recommendation", flag));
  }

  public boolean canOpenBlockDesign() {
    return record().getBoolean("canOpenBlockDesign");
  }

  public boolean isNestedInstance() {
    return record().getBoolean("nestedInstance");
  }

  public String getInstName() {
    return record().getString("instName");
  }

  public String getFilePath() {
    return record().getString("filePath");
  }

  public boolean isDesign() {
    return record().getBoolean("design");
  }

  public boolean isInstanceBased() {
    return record().getBoolean("instanceBased");
  }

  public boolean isNested() {
    return record().getBoolean("nested");
  }

  public String getParentPath() {
    return record().getString("parentPath");
  }

  public String getBlockContainerName() {
    return record().getString("blockContainerName");
  }

  public String getHierarchyPath() {
    return record().getString("hierarchyPath");
  }

  /** What the upgrade of the instance changes, from the lines of its upgrade status (see getChangeType). */
  public IpChangeType getUpgradeStatus() {
    return getChangeType(record().strings("upgradeStatus"));
  }

  public boolean shouldExpand() {
    return record().getBoolean("shouldExpand");
  }

  public boolean isUpgradeChecked() {
    return record().getBoolean("upgradeChecked");
  }

  public boolean canUpgrade() {
    return record().getBoolean("canUpgrade");
  }

  public boolean isUpgradeSelected() {
    return record().getBoolean("upgradeSelected");
  }

  public boolean isBdCell() {
    return record().getBoolean("bdCell");
  }

  public String getHierarchicalName() {
    return record().getString("hierarchicalName");
  }

  public String getProjectFileName() {
    return record().getString("projectFileName");
  }

  /** The name of the IP (its core's name) that the instance is of. */
  public String getIpName() {
    return record().getString("ipName");
  }

  public String getTargetVersion() {
    return record().getString("targetVersion");
  }

  public String getCurrentVersion() {
    return record().getString("currentVersion");
  }

  public boolean hasChangeLog() {
    return record().getBoolean("hasChangeLog");
  }

  public String getPartName() {
    return record().getString("partName");
  }

  public boolean isUpgradable() {
    return record().getBoolean("upgradable");
  }

  public boolean isForceUpgrade() {
    return record().getBoolean("forceUpgrade");
  }

  public boolean isAvailable() {
    return record().getBoolean("available");
  }

  public boolean isMissing() {
    return record().getBoolean("missing");
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public boolean isRecommended() {
    return record().getBoolean("recommended");
  }

  public boolean isInvalid() {
    return record().getBoolean("invalid");
  }

  public String getLicenseStatus() {
    return record().getAs("licenseStatus", String.class);
  }

  public boolean supportsOptOut() {
    return record().getBoolean("supportsOptOut");
  }

  public boolean isRequired() {
    return record().getBoolean("required");
  }

  public boolean isFullyGenerated() {
    return record().getBoolean("fullyGenerated");
  }

  public String getStatusInfo(boolean flag) {
    return record().getString(DbObject.key("statusInfo", flag));
  }

  public String getDisplayName(boolean flag) {
    return record().getString(DbObject.key("displayName", flag));
  }

  /** The name of the instance to show: its display name, else its instance name. */
  public String getDisplayName() {
    String name = record().getString("displayName");
    return name.isEmpty() ? getInstName() : name;
  }

  public boolean isPlaceholder() {
    return record().getBoolean("placeholder");
  }

  public String getLabel() {
    return record().getString("label");
  }

  /** The identifier (VLNV) of the instance's IP, as its change log is looked up by. */
  public String getIdentifier() {
    return record().getString("identifier");
  }

  public String getChangeLogText() {
    return record().getString("changeLogText");
  }

  public String getSourcePath() {
    return record().getString("sourcePath");
  }

  /**
   * The kind of change that an IP's upgrade status names (the status lines of
   * CoreInstance.getUpgradeStatus, as report_ip_status writes them): the first line that names a
   * kind decides; no line naming one means the IP is up to date.
   */
  public static IpChangeType getChangeType(List<String> status) {
    if (status == null) {
      return IpChangeType.UP_TO_DATE;
    }
    for (String line : status) {
      String text = (line == null) ? "" : line.toLowerCase();
      if (text.contains("part") && (text.contains("change") || text.contains("differ"))) {
        return IpChangeType.PART_CHANGE;
      }
      if (text.contains("not found") || text.contains("no ip definition")) {
        return text.contains("subcore") || text.contains("sub-core")
            ? IpChangeType.UNLOCKED_MISSING_SUBCORE_IPDEF : IpChangeType.IPDEF_NOT_FOUND;
      }
      if (text.contains("major")) {
        return IpChangeType.MAJOR_VERS_CHANGE;
      }
      if (text.contains("minor")) {
        return IpChangeType.MINOR_VERS_CHANGE;
      }
      if (text.contains("revision")) {
        return IpChangeType.REV_CHANGE;
      }
      if (text.contains("newer") && text.contains("available")) {
        return IpChangeType.UNLOCKED_NEWER_AVAIL;
      }
    }
    return IpChangeType.UP_TO_DATE;
  }

  //======================================================================
  // The upgrade log and the product guide of the instance
  //======================================================================
  /** Whether the instance is at the catalog's version: there is no other version to upgrade it to. */
  public boolean isCurrent() {
    String target = getTargetVersion();
    return target.isEmpty() || target.equals(getCurrentVersion());
  }

  /** The upgrade log of the instance: the file that its last upgrade wrote; "" when it has none. */
  public String getUpgradeLog() {
    return record().getString("upgradeLog");
  }

  public boolean hasUpgradeLog() {
    return !getUpgradeLog().isEmpty();
  }

  /** The core of the installation's catalog that the instance is of (by its vlnv); null for none. */
  private IpCoreRef catalogCore() {
    DbObject core = ipmgri.findCore(record().getString("vlnv"));
    return (core == null) ? null : new IpCoreRef(core.handle(), false);
  }

  /** Whether the catalog names a product guide for the instance's core. */
  public boolean hasProductGuide() {
    IpCoreRef core = catalogCore();
    return core != null && !DbObject.of(core.getHandle()).getString("productGuide").trim().isEmpty();
  }

  /** Opens the product guide of the instance's core (see IpRepository2.openDocument). */
  public boolean openProductGuide() {
    return IpRepository2.openCoreDocument(catalogCore(), "productGuide", "product guide", null, null);
  }
}
