package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.addr.NocParamKeys;
import ui.data.addr.PortType;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.signal.Port;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the block design objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface BlockDesign extends DataObject {

  DbObject STATE = DbObject.create("BlockDesign");

  static String getDefaultLibraryName() {
    return STATE.getString("defaultLibraryName");
  }

  static int getLanguageCount() {
    return STATE.hasList("language") ? STATE.list("language").size() : STATE.getInt("languageCount");
  }

  static String getLanguageName(int i) {
    return STATE.getString(DbObject.key("languageName", i));
  }

  static String getSimulatorAt(int i) {
    return STATE.getString(DbObject.key("simulatorAt", i));
  }

  static int getSimulatorCount() {
    return STATE.hasList("simulator") ? STATE.list("simulator").size() : STATE.getInt("simulatorCount");
  }

  static String getSimulatorLanguageAt(int i) {
    return STATE.getString(DbObject.key("simulatorLanguageAt", i));
  }

  static int getSimulatorLanguageCount() {
    return STATE.hasList("simulatorLanguage") ? STATE.list("simulatorLanguage").size() : STATE.getInt("simulatorLanguageCount");
  }

  static String getTargetLanguageAt(int i) {
    return STATE.getString(DbObject.key("targetLanguageAt", i));
  }

  static int getTargetLanguageCount() {
    return STATE.hasList("targetLanguage") ? STATE.list("targetLanguage").size() : STATE.getInt("targetLanguageCount");
  }

  default boolean canConvertToCoreContainer() {
    return DbObject.forObject(this).getBoolean("convertToCoreContainer");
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

  default Port findPort(String p) {
    DbObject found = DbObject.forObject(this).find("port", p);
    return (found == null) ? null : new Port(found.handle());
  }

  default long getCPtr() {
    return DbObject.forObject(this).memberHandle("CPtr");
  }

  default Collection<?> getChildDesigns() {
    return DbObject.forObject(this).list("childDesigns");
  }

  default ConstraintSet getConstraintSet() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("constraintSet"));
  }

  default String getCoreName() {
    return DbObject.forObject(this).getString("coreName");
  }

  default DesignRef getDesignData() {
    return new DesignRef(DbObject.forObject(this).memberHandle("designData"));
  }

  default String getDesignFile() {
    return DbObject.forObject(this).getString("designFile");
  }

  default String getDesignName() {
    return DbObject.forObject(this).getString("designName");
  }

  default DesignRef getDesignRef() {
    return new DesignRef(DbObject.forObject(this).memberHandle("designRef"));
  }

  default String getDisplayName() {
    return DbObject.forObject(this).getString("displayName");
  }

  default File getFile() {
    return DbObject.forObject(this).getAs("file", File.class);
  }

  default String getFileExtension() {
    return DbObject.forObject(this).getString("fileExtension");
  }

  default long getFileHandle() {
    return DbObject.forObject(this).memberHandle("fileHandle");
  }

  default String getFileName() {
    return DbObject.forObject(this).getString("fileName");
  }

  default String getFilePath() {
    return DbObject.forObject(this).getString("filePath");
  }

  default ConstraintSet getFileSet() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("fileSet"));
  }

  default DesignFileType getFileType() {
    return new DesignFileType(DbObject.forObject(this).memberHandle("fileType"));
  }

  default long getHandle() {
    return DbObject.forObject(this).memberHandle("handle");
  }

  default IconSet getIcon() {
    return DbObject.forObject(this).getAs("icon", IconSet.class);
  }

  default IconSet getIconSet() {
    return DbObject.forObject(this).getAs("iconSet", IconSet.class);
  }

  default String getIpFile() {
    return DbObject.forObject(this).getString("ipFile");
  }

  default String getLocation() {
    return DbObject.forObject(this).getString("location");
  }

  default String getName() {
    return DbObject.forObject(this).getString("name");
  }

  default int getNumBlocks() {
    return DbObject.forObject(this).getInt("numBlocks");
  }

  default BlockDesign getOrigin() {
    return DbObject.forObject(this).getAs("origin", BlockDesign.class);
  }

  default String getOriginalPath() {
    return DbObject.forObject(this).getString("originalPath");
  }

  default ConstraintSet getOwner() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("owner"));
  }

  default ConstraintSet getParentFileset() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("parentFileset"));
  }

  default String getPartitionName() {
    return DbObject.forObject(this).getString("partitionName");
  }

  default String getPath() {
    return DbObject.forObject(this).getString("path");
  }

  default RowFilter getSetState() {
    return new RowFilter(DbObject.forObject(this).memberHandle("setState"));
  }

  default BlockDesign getStatus() {
    return DbObject.forObject(this).getAs("status", BlockDesign.class);
  }

  default String getTooltipText() {
    return DbObject.forObject(this).getString("tooltipText");
  }

  default boolean hasInstantiationTemplate() {
    return DbObject.forObject(this).has("instantiationTemplate") ? DbObject.forObject(this).getBoolean("instantiationTemplate") || !(DbObject.forObject(this).get("instantiationTemplate") instanceof Boolean) : !DbObject.forObject(this).list("instantiationTemplate").isEmpty();
  }

  default boolean hasLocation() {
    return DbObject.forObject(this).has("location") ? DbObject.forObject(this).getBoolean("location") || !(DbObject.forObject(this).get("location") instanceof Boolean) : !DbObject.forObject(this).list("location").isEmpty();
  }

  default boolean hasOutputProducts() {
    return DbObject.forObject(this).has("outputProducts") ? DbObject.forObject(this).getBoolean("outputProducts") || !(DbObject.forObject(this).get("outputProducts") instanceof Boolean) : !DbObject.forObject(this).list("outputProducts").isEmpty();
  }

  default boolean hasOutputs() {
    return DbObject.forObject(this).has("outputs") ? DbObject.forObject(this).getBoolean("outputs") || !(DbObject.forObject(this).get("outputs") instanceof Boolean) : !DbObject.forObject(this).list("outputs").isEmpty();
  }

  default boolean isAvailable() {
    return DbObject.forObject(this).getBoolean("available");
  }

  default boolean isBlockDesignSource() {
    return DbObject.forObject(this).getBoolean("blockDesignSource");
  }

  default boolean isConvertible() {
    return DbObject.forObject(this).getBoolean("convertible");
  }

  default boolean isDesignFile() {
    return DbObject.forObject(this).getBoolean("designFile");
  }

  default boolean isEditable() {
    return DbObject.forObject(this).getBoolean("editable");
  }

  default boolean isEmpty() {
    return DbObject.forObject(this).getBoolean("empty");
  }

  default boolean isEnabled() {
    return DbObject.forObject(this).getBoolean("enabled");
  }

  default boolean isExcluded() {
    return DbObject.forObject(this).getBoolean("excluded");
  }

  default boolean isGenerated() {
    return DbObject.forObject(this).getBoolean("generated");
  }

  default boolean isGlobalInclude() {
    return DbObject.forObject(this).getBoolean("globalInclude");
  }

  default boolean isIpSource() {
    return DbObject.forObject(this).getBoolean("ipSource");
  }

  default boolean isLoaded(boolean flag) {
    return DbObject.forObject(this).getBoolean(DbObject.key("loaded", flag));
  }

  default boolean isLocal() {
    return DbObject.forObject(this).getBoolean("local");
  }

  default boolean isLocked() {
    return DbObject.forObject(this).getBoolean("locked");
  }

  default boolean isNotUsedInSim() {
    return DbObject.forObject(this).getBoolean("notUsedInSim");
  }

  default boolean isReadOnly() {
    return DbObject.forObject(this).getBoolean("readOnly");
  }

  default boolean isRemovable() {
    return DbObject.forObject(this).getBoolean("removable");
  }

  default boolean isRoot() {
    return DbObject.forObject(this).getBoolean("root");
  }

  default boolean isSelected() {
    return DbObject.forObject(this).getBoolean("selected");
  }

  default boolean isSourceEnabled() {
    return DbObject.forObject(this).getBoolean("sourceEnabled");
  }

  default boolean isUpToDate() {
    return DbObject.forObject(this).getBoolean("upToDate");
  }

  default boolean isValid() {
    return DbObject.forObject(this).getBoolean("valid");
  }

  default boolean isVirtual() {
    return DbObject.forObject(this).getBoolean("virtual");
  }

  default String toDisplayString(boolean flag) {
    DbObject.forObject(this).list("requests").add(DbObject.key("toDisplayString", flag));
    return DbObject.forObject(this).getString(DbObject.key("toDisplayString", flag));
  }
}
