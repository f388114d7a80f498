package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.addr.NocParamKeys;
import ui.data.addr.PortType;
import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the block design objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface BlockDesign {

  DbObject STATE = DbObject.create("BlockDesign");

  static String getDefaultLibraryName() {
    return STATE.getAs("DefaultLibraryName", String.class);
  }

  static int getLanguageCount() {
    return STATE.hasList("Language") ? STATE.list("Language").size() : STATE.getInt("LanguageCount");
  }

  static String getLanguageName(int i) {
    return STATE.getString(DbObject.key("LanguageName", i));
  }

  static String getSimulatorAt(int i) {
    return STATE.getString(DbObject.key("SimulatorAt", i));
  }

  static int getSimulatorCount() {
    return STATE.hasList("Simulator") ? STATE.list("Simulator").size() : STATE.getInt("SimulatorCount");
  }

  static String getSimulatorLanguageAt(int i) {
    return STATE.getString(DbObject.key("SimulatorLanguageAt", i));
  }

  static int getSimulatorLanguageCount() {
    return STATE.hasList("SimulatorLanguage") ? STATE.list("SimulatorLanguage").size() : STATE.getInt("SimulatorLanguageCount");
  }

  static String getTargetLanguageAt(int i) {
    return STATE.getString(DbObject.key("TargetLanguageAt", i));
  }

  static int getTargetLanguageCount() {
    return STATE.hasList("TargetLanguage") ? STATE.list("TargetLanguage").size() : STATE.getInt("TargetLanguageCount");
  }

  default boolean canConvertToCoreContainer() {
    return DbObject.forObject(this).getBoolean("ConvertToCoreContainer");
  }

  default void collectBifConns(ArrayList<Object> collected) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectBifConns", collected));
  }

  default void collectBifConnsByKind(NocParamKeys kind, ArrayList<Object> collected) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectBifConnsByKind", kind, collected));
  }

  default void collectBifConnsByName(String str, ArrayList<Object> collected) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectBifConnsByName", str, collected));
  }

  default void collectNets(ArrayList<Object> collected) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectNets", collected));
  }

  default void collectNetsByEndpoint(Object design, PortType via, ArrayList<Object> current) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectNetsByEndpoint", design, via, current));
  }

  default void collectPorts(ArrayList<PortType> collected) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectPorts", collected));
  }

  default void collectSignals(ArrayList<NocParamKeys> collected) {
    DbObject.forObject(this).list("requests").add(DbObject.key("collectSignals", collected));
  }

  default boolean exists(boolean flag) {
    DbObject.forObject(this).list("requests").add(DbObject.key("exists", flag));
    return DbObject.forObject(this).getBoolean(DbObject.key("exists", flag));
  }

  default long getCPtr() {
    return DbObject.forObject(this).memberHandle("CPtr");
  }

  default Collection<?> getChildDesigns() {
    return DbObject.forObject(this).list("ChildDesigns");
  }

  default ConstraintSet getConstraintSet() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("ConstraintSet"));
  }

  default String getCoreName() {
    return DbObject.forObject(this).getAs("CoreName", String.class);
  }

  default String getDesignFile() {
    return DbObject.forObject(this).getAs("DesignFile", String.class);
  }

  default String getDesignName() {
    return DbObject.forObject(this).getString("DesignName");
  }

  default DesignRef getDesignRef() {
    return new DesignRef(DbObject.forObject(this).memberHandle("DesignRef"));
  }

  default String getDisplayName() {
    return DbObject.forObject(this).getString("DisplayName");
  }

  default File getFile() {
    return DbObject.forObject(this).getAs("File", File.class);
  }

  default String getFileExtension() {
    return DbObject.forObject(this).getString("FileExtension");
  }

  default String getFileName() {
    return DbObject.forObject(this).getString("FileName");
  }

  default String getFilePath() {
    return DbObject.forObject(this).getString("FilePath");
  }

  default ConstraintSet getFileSet() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("FileSet"));
  }

  default DesignFileType getFileType() {
    return new DesignFileType(DbObject.forObject(this).memberHandle("FileType"));
  }

  default long getHandle() {
    return DbObject.forObject(this).memberHandle("Handle");
  }

  default IconSet getIcon() {
    return DbObject.forObject(this).getAs("Icon", IconSet.class);
  }

  default IconSet getIconSet() {
    return DbObject.forObject(this).getAs("IconSet", IconSet.class);
  }

  default String getIpFile() {
    return DbObject.forObject(this).getString("IpFile");
  }

  default String getLocation() {
    return DbObject.forObject(this).getString("Location");
  }

  default String getName() {
    return DbObject.forObject(this).getString("Name");
  }

  default int getNumBlocks() {
    return DbObject.forObject(this).getInt("NumBlocks");
  }

  default String getOriginalPath() {
    return DbObject.forObject(this).getString("OriginalPath");
  }

  default ConstraintSet getOwner() {
    return (DbObject.forObject(this).owner() == null) ? null : new ConstraintSet(DbObject.forObject(this).owner().handle());
  }

  default ConstraintSet getParentFileset() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("ParentFileset"));
  }

  default String getPartitionName() {
    return DbObject.forObject(this).getString("PartitionName");
  }

  default String getPath() {
    return DbObject.forObject(this).getString("Path");
  }

  default String getTooltipText() {
    return DbObject.forObject(this).getString("TooltipText");
  }

  default boolean hasInstantiationTemplate() {
    return DbObject.forObject(this).has("InstantiationTemplate") ? DbObject.forObject(this).getBoolean("InstantiationTemplate") || !(DbObject.forObject(this).get("InstantiationTemplate") instanceof Boolean) : !DbObject.forObject(this).list("InstantiationTemplate").isEmpty();
  }

  default boolean hasLocation() {
    return DbObject.forObject(this).has("Location") ? DbObject.forObject(this).getBoolean("Location") || !(DbObject.forObject(this).get("Location") instanceof Boolean) : !DbObject.forObject(this).list("Location").isEmpty();
  }

  default boolean hasOutputProducts() {
    return DbObject.forObject(this).has("OutputProducts") ? DbObject.forObject(this).getBoolean("OutputProducts") || !(DbObject.forObject(this).get("OutputProducts") instanceof Boolean) : !DbObject.forObject(this).list("OutputProducts").isEmpty();
  }

  default boolean hasOutputs() {
    return DbObject.forObject(this).has("Outputs") ? DbObject.forObject(this).getBoolean("Outputs") || !(DbObject.forObject(this).get("Outputs") instanceof Boolean) : !DbObject.forObject(this).list("Outputs").isEmpty();
  }

  default boolean isAvailable() {
    return DbObject.forObject(this).getBoolean("Available");
  }

  default boolean isBlockDesignSource() {
    return DbObject.forObject(this).getBoolean("BlockDesignSource");
  }

  default boolean isConvertible() {
    return DbObject.forObject(this).getBoolean("Convertible");
  }

  default boolean isDesignFile() {
    return DbObject.forObject(this).getBoolean("DesignFile");
  }

  default boolean isEditable() {
    return DbObject.forObject(this).getBoolean("Editable");
  }

  default boolean isEmpty() {
    return DbObject.forObject(this).getBoolean("Empty");
  }

  default boolean isEnabled() {
    return DbObject.forObject(this).getBoolean("Enabled");
  }

  default boolean isExcluded() {
    return DbObject.forObject(this).getBoolean("Excluded");
  }

  default boolean isGenerated() {
    return DbObject.forObject(this).getBoolean("Generated");
  }

  default boolean isGlobalInclude() {
    return DbObject.forObject(this).getBoolean("GlobalInclude");
  }

  default boolean isIpSource() {
    return DbObject.forObject(this).getBoolean("IpSource");
  }

  default boolean isLoaded(boolean flag) {
    return DbObject.forObject(this).getBoolean(DbObject.key("Loaded", flag));
  }

  default boolean isLocal() {
    return DbObject.forObject(this).getBoolean("Local");
  }

  default boolean isLocked() {
    return DbObject.forObject(this).getBoolean("Locked");
  }

  default boolean isNotUsedInSim() {
    return DbObject.forObject(this).getBoolean("NotUsedInSim");
  }

  default boolean isReadOnly() {
    return DbObject.forObject(this).getBoolean("ReadOnly");
  }

  default boolean isRemovable() {
    return DbObject.forObject(this).getBoolean("Removable");
  }

  default boolean isRoot() {
    return DbObject.forObject(this).getBoolean("Root");
  }

  default boolean isSelected() {
    return DbObject.forObject(this).getBoolean("Selected");
  }

  default boolean isSourceEnabled() {
    return DbObject.forObject(this).getBoolean("SourceEnabled");
  }

  default boolean isUpToDate() {
    return DbObject.forObject(this).getBoolean("UpToDate");
  }

  default boolean isValid() {
    return DbObject.forObject(this).getBoolean("Valid");
  }

  default boolean isVirtual() {
    return DbObject.forObject(this).getBoolean("Virtual");
  }

  default String toDisplayString(boolean flag) {
    DbObject.forObject(this).list("requests").add(DbObject.key("toDisplayString", flag));
    return DbObject.forObject(this).getAs(DbObject.key("toDisplayString", flag), String.class);
  }
}
