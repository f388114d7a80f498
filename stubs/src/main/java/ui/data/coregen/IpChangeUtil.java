package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.j.b.ChangeType;

/**
 * Stand-in for the native design database: the ip change util.
 */
public class IpChangeUtil extends NativeObject {

  public IpChangeUtil(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpChangeUtil() {
    super(NativeRecord.create("IP_CHANGE_UTIL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public ChangeType getChangeType() {
    return data().getObject("CHANGE_TYPE", ChangeType.class);
  }

  public String getRecommendation(boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getString("RECOMMENDATION");
  }

  public boolean canOpenBlockDesign() {
    return data().getBoolean("CAN_OPEN_BLOCK_DESIGN");
  }

  public boolean isNestedInstance() {
    return data().getBoolean("NESTED_INSTANCE");
  }

  public String getInstName() {
    return data().getString("INST_NAME");
  }

  public String getFilePath() {
    return data().getString("FILE_PATH");
  }

  public boolean isDesign() {
    return data().getBoolean("DESIGN");
  }

  public boolean isInstanceBased() {
    return data().getBoolean("INSTANCE_BASED");
  }

  public boolean isNested() {
    return data().getBoolean("NESTED");
  }

  public String getParentPath() {
    return data().getString("PARENT_PATH");
  }

  public String getBlockContainerName() {
    return data().getString("BLOCK_CONTAINER_NAME");
  }

  public String getHierarchyPath() {
    return data().getString("HIERARCHY_PATH");
  }

  public List<String> getUpgradeStatus() {
    return data().getStrings("UPGRADE_STATUS");
  }

  public boolean shouldExpand() {
    return data().getBoolean("SHOULD_EXPAND");
  }

  public boolean isUpgradeChecked() {
    return data().getBoolean("UPGRADE_CHECKED");
  }

  public boolean canUpgrade() {
    return data().getBoolean("CAN_UPGRADE");
  }

  public boolean isUpgradeSelected() {
    return data().getBoolean("UPGRADE_SELECTED");
  }

  public boolean isBdCell() {
    return data().getBoolean("BD_CELL");
  }

  public String getHierarchicalName() {
    return data().getString("HIERARCHICAL_NAME");
  }

  public String getProjectFileName() {
    return data().getString("PROJECT_FILE_NAME");
  }

  public String getIpName() {
    return data().getString("IP_NAME");
  }

  public String getTargetVersion() {
    return data().getString("TARGET_VERSION");
  }

  public String getCurrentVersion() {
    return data().getString("CURRENT_VERSION");
  }

  public boolean hasChangeLog() {
    return data().getBoolean("HAS_CHANGE_LOG");
  }

  public String getPartName() {
    return data().getString("PART_NAME");
  }

  public boolean isUpgradable() {
    return data().getBoolean("UPGRADABLE");
  }

  public boolean isForceUpgrade() {
    return data().getBoolean("FORCE_UPGRADE");
  }

  public boolean isAvailable() {
    return data().getBoolean("AVAILABLE");
  }

  public boolean isMissing() {
    return data().getBoolean("MISSING");
  }

  public boolean isLocked() {
    return data().getBoolean("LOCKED");
  }

  public boolean isRecommended() {
    return data().getBoolean("RECOMMENDED");
  }

  public boolean isInvalid() {
    return data().getBoolean("INVALID");
  }

  public List<String> getLicenseStatus() {
    return data().getStrings("LICENSE_STATUS");
  }

  public boolean supportsOptOut() {
    return data().getBoolean("SUPPORTS_OPT_OUT");
  }

  public boolean isRequired() {
    return data().getBoolean("REQUIRED");
  }

  public boolean isFullyGenerated() {
    return data().getBoolean("FULLY_GENERATED");
  }

  public String getStatusInfo(boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getString("STATUS_INFO");
  }

  public String getDisplayName(boolean flag) {
    // The value that the program set; the arguments do not select it.
    return data().getString("DISPLAY_NAME");
  }

  public boolean isPlaceholder() {
    return data().getBoolean("PLACEHOLDER");
  }

  public String getLabel() {
    return data().getString("LABEL");
  }

  public String getIdentifier() {
    return data().getString("IDENTIFIER");
  }

  public String getChangeLogText() {
    return data().getString("CHANGE_LOG_TEXT");
  }

  public String getSourcePath() {
    return data().getString("SOURCE_PATH");
  }
}
