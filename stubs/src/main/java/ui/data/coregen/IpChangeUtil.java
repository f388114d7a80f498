package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.j.b.ChangeType;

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

  public ChangeType getChangeType() {
    return record().getAs("changeType", ChangeType.class);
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

  public List<String> getUpgradeStatus() {
    return record().strings("upgradeStatus");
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

  public Object[] getIpName() {
    return (Object[]) record().get("ipName");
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

  public boolean isPlaceholder() {
    return record().getBoolean("placeholder");
  }

  public String getLabel() {
    return record().getString("label");
  }

  public Object[] getIdentifier() {
    return (Object[]) record().get("identifier");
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
}
