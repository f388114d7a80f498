package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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

  /** The target languages, simulators and simulator languages that a project of the tool can choose. */
  List<String> TARGET_LANGUAGES = List.of("Verilog", "VHDL");
  List<String> SIMULATORS = List.of("Vivado Simulator", "ModelSim Simulator", "Questa Advanced Simulator", "Riviera-PRO Simulator");
  List<String> SIMULATOR_LANGUAGES = List.of("Mixed", "Verilog", "VHDL");

  static String getSimulatorAt(int i) {
    return SIMULATORS.get(i);
  }

  static int getSimulatorCount() {
    return SIMULATORS.size();
  }

  static String getSimulatorLanguageAt(int i) {
    return SIMULATOR_LANGUAGES.get(i);
  }

  static int getSimulatorLanguageCount() {
    return SIMULATOR_LANGUAGES.size();
  }

  static String getTargetLanguageAt(int i) {
    return TARGET_LANGUAGES.get(i);
  }

  static int getTargetLanguageCount() {
    return TARGET_LANGUAGES.size();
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

  /**
   * The design that the file holds, as the commands that open it take it: the file's own entry
   * unless one was kept.
   */
  default DesignRef getDesignData() {
    DbObject record = DbObject.forObject(this);
    return new DesignRef(record.has("designData") ? record.getHandle("designData") : record.handle());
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

  /** The path of the file: an IP's "filePath", else the path of a project file's "file". */
  default String getFilePath() {
    DbObject entry = DbObject.forObject(this);
    if (!entry.has("filePath") && entry.get("file") instanceof java.io.File) {
      return ((java.io.File) entry.get("file")).getPath();
    }
    return entry.getString("filePath");
  }

  /** The file set of the file: the one the database set ("fileSet"), else the set that holds it. */
  default ConstraintSet getFileSet() {
    DbObject record = DbObject.forObject(this);
    if (!record.has("fileSet") && record.owner() != null && "ConstraintSet".equals(record.owner().kind())) {
      return new ConstraintSet(record.owner().handle());
    }
    return new ConstraintSet(record.memberHandle("fileSet"));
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

  /** The file that this one was made from; a file made from none is its own origin. */
  default BlockDesign getOrigin() {
    BlockDesign origin = DbObject.forObject(this).getAs("origin", BlockDesign.class);
    return (origin != null) ? origin : this;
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

  /** Whether the file is there (on disk), unless the database keeps otherwise ("available"). */
  default boolean isAvailable() {
    DbObject record = DbObject.forObject(this);
    if (record.has("available")) {
      return record.getBoolean("available");
    }
    java.io.File file = getFile();
    return file != null && file.exists();
  }

  /**
   * Whether the file is a block design (by its type), unless the database keeps otherwise
   * ("blockDesignSource").
   */
  default boolean isBlockDesignSource() {
    DbObject record = DbObject.forObject(this);
    if (record.has("blockDesignSource")) {
      return record.getBoolean("blockDesignSource");
    }
    return getFileType() != null && getFileType().isBlockDesignType();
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

  /** A file is enabled unless it was disabled (IS_ENABLED 0), as the Tcl layer keeps it. */
  default boolean isEnabled() {
    DbObject file = DbObject.forObject(this);
    return !file.has("enabled") || file.getBoolean("enabled");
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

  /** Whether the source file that the object stands for (getSourceRef) is enabled. */
  default boolean isSourceEnabled() {
    BlockDesign source = getSourceRef();
    return source != null && source.isEnabled();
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

  /** The source file that the object stands for: its parent source, or itself for a file of a file set. */
  default BlockDesign getSourceRef() {
    BlockDesign parent = getParentSource();
    return (parent == null && DbObject.forObject(this).getBoolean("designFile")) ? this : parent;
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
