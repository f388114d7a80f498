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

  default DesignRef getDesignFile() {
    return DbObject.forObject(this).getAs("designFile", DesignRef.class);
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

  /** The type of the file: the one the database set ("fileType"), else that of its extension. */
  default DesignFileType getFileType() {
    DesignFileType set = DbObject.forObject(this).getAs("fileType", DesignFileType.class);
    if (set != null) {
      return set;
    }
    File file = getFile();
    return DesignFileType.ofFile((file != null) ? file : new File(getName()));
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

  //======================================================================
  // Facets of the file: each answers from the file's values in the database
  //======================================================================
  /** The name of a language of the database's code. */
  static String languageName(long language) {
    return dai.HDDATypes_getTargetLangAsStr(language);
  }

  /** The file seen as its attributes, its type, its usage and its state (see the queries below). */
  default BlockDesign getDefinition() {
    return this;
  }

  default BlockDesign getDesignType() {
    return this;
  }

  default BlockDesign getFlags() {
    return this;
  }

  default BlockDesign getLibraryInfo() {
    return this;
  }

  default BlockDesign getLockState() {
    return this;
  }

  default BlockDesign getProductSet() {
    return this;
  }

  default BlockDesign getRunGroup() {
    return this;
  }

  default BlockDesign getSource() {
    return this;
  }

  default BlockDesign getSourceKind() {
    return this;
  }

  default BlockDesign getSourceType() {
    return this;
  }

  default BlockDesign getTypeInfo() {
    return this;
  }

  default BlockDesign getUsage() {
    return this;
  }

  default BlockDesign getUsedInOptions() {
    return this;
  }

  default SourceAttrs getAttributes() {
    return new SourceAttrs(DbObject.forObject(this).memberHandle("attributes"));
  }

  default boolean isCoreContainer() {
    return DbObject.forObject(this).getBoolean("coreContainer");
  }

  default boolean isBlockDesign() {
    File file = getFile();
    return file != null && file.getName().endsWith(".bd");
  }

  /** Whether the file is the design of an IP (a .xci or .xcix file). */
  default boolean isIpDesign() {
    File file = getFile();
    String name = (file == null) ? "" : file.getName().toLowerCase();
    return name.endsWith(".xci") || name.endsWith(".xcix");
  }

  default boolean isSysGenDesign() {
    return DbObject.forObject(this).getBoolean("sysGenDesign");
  }

  /** Whether the file carries the flag. */
  default boolean hasFlag(FileFlag flag) {
    return DbObject.forObject(this).list("flags").contains(flag);
  }

  default boolean isFromLibrary() {
    return !getLibrary().isEmpty();
  }

  /** The HDL library that the file is compiled into ("" for none). */
  default String getLibrary() {
    return DbObject.forObject(this).getString("library");
  }

  /** The language of the file ("" when none is set). */
  default String getLanguage() {
    return DbObject.forObject(this).getString("language");
  }

  default boolean isValidSet() {
    return hasOutputProducts();
  }

  /** Whether the file's run must run again (its outputs are out of date). */
  default boolean needsRun() {
    return !isUpToDate();
  }

  default boolean isUtilitySource() {
    return DbObject.forObject(this).getBoolean("utilitySource");
  }

  default boolean isTop() {
    return DbObject.forObject(this).getBoolean("top");
  }

  default boolean isModuleDefinition() {
    return DbObject.forObject(this).getBoolean("moduleDefinition");
  }

  default boolean isIp() {
    String name = (getFile() != null) ? getFile().getName() : "";
    return name.endsWith(".xci") || name.endsWith(".xcix");
  }

  default boolean isReferenceIp() {
    return DbObject.forObject(this).getBoolean("referenceIp");
  }

  default boolean isIpRelated() {
    return isIp() || isBlockDesign();
  }

  default boolean isVitisHdl() {
    return DbObject.forObject(this).getBoolean("softwarePlatformHdl");
  }

  /** Whether the file is used in simulation only. */
  default boolean isSimOnly() {
    return isUsedInSimulation() && !isUsedInSynthesis() && !isUsedInImplementation();
  }

  /** The steps ("synthesis", "implementation", "simulation") that use the file. */
  default String[] getValues() {
    return DbObject.forObject(this).strings("usedIn").toArray(new String[0]);
  }

  default boolean isUsedInSynthesis() {
    return java.util.Arrays.asList(getValues()).contains("synthesis");
  }

  default boolean isUsedInImplementation() {
    return java.util.Arrays.asList(getValues()).contains("implementation");
  }

  default boolean isUsedInSimulation() {
    return java.util.Arrays.asList(getValues()).contains("simulation");
  }

  /** Whether the file can be enabled and disabled: a file not generated by another can. */
  default boolean canToggle() {
    return !isGenerated();
  }

  default IconSet getIconKey() {
    return getIcon();
  }

  default IconSet getIconSource() {
    return getIcon();
  }

  /** The IP instance that the file holds, or null. */
  default ui.data.coregen.CoreInstance getIpCore() {
    long core = DbObject.forObject(this).getHandle("ipCore");
    return (core != 0) ? new ui.data.coregen.CoreInstance(core) : null;
  }

  /** The model of the design that the file holds (its design reference). */
  default DesignRef getModel() {
    return getDesignRef();
  }

  /** The design that the file belongs to, or null. */
  default BlockDesign getParentDesign() {
    return DbObject.forObject(this).getAs("parentDesign", BlockDesign.class);
  }

  /** The file that the file was made from, or null. */
  default BlockDesign getParentSource() {
    return DbObject.forObject(this).getAs("parentSource", BlockDesign.class);
  }

  default BlockDesign getSourceRef() {
    return getParentSource();
  }

  /** The wrapper made for the file, or null. */
  default BlockDesign getWrapper() {
    return DbObject.forObject(this).getAs("wrapper", BlockDesign.class);
  }

  /** The set of the files that the file holds (a block design's sub-designs). */
  default ConstraintSet getChildSet() {
    return new ConstraintSet(DbObject.forObject(this).memberHandle("childSet"));
  }
}
