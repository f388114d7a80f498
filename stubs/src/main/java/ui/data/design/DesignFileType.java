package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the types of the files of a project. The database
 * knows each type by its name, the extensions of its files and what the flows do with it; a file
 * has the type of its extension (a file whose type the database set keeps that one). Each type is
 * one object of the database; its code is one bit, so that a set of types is the OR of their
 * codes.
 */
public class DesignFileType extends NativeObject {

  //======================================================================
  // What the flows do with a type
  //======================================================================
  private static final int HDL = 1;
  private static final int VERILOG = 1 << 1;
  private static final int SYSTEM_VERILOG = 1 << 2;
  private static final int VHDL = 1 << 3;
  private static final int HEADER = 1 << 4;
  private static final int CONSTRAINT = 1 << 5;
  private static final int TIMING = 1 << 6;
  private static final int NETLIST = 1 << 7;
  private static final int CHECKPOINT = 1 << 8;
  private static final int BLOCK_DESIGN = 1 << 9;
  private static final int IP = 1 << 10;
  private static final int TEXT = 1 << 11;
  private static final int SOURCE = 1 << 12;
  private static final int SYNTHESIS = 1 << 13;
  private static final int SIMULATION = 1 << 14;
  private static final int IMPLEMENTATION = 1 << 15;
  private static final int LIBRARY = 1 << 16;
  private static final int FIXED = 1 << 17;
  private static final int VHDL_2008 = 1 << 18;
  private static final int VHDL_93 = 1 << 19;
  private static final int ARCHIVE = 1 << 20;

  private static final List<DesignFileType> TYPES = new ArrayList<>();

  private static final DesignFileType VERILOG_FILE = define("Verilog", VERILOG | HDL | TEXT | SOURCE | SYNTHESIS | SIMULATION | LIBRARY, "v", "verilog");
  private static final DesignFileType SYSTEM_VERILOG_FILE = define("SystemVerilog", SYSTEM_VERILOG | VERILOG | HDL | TEXT | SOURCE | SYNTHESIS | SIMULATION | LIBRARY, "sv");
  private static final DesignFileType VERILOG_HEADER_FILE = define("Verilog Header", HEADER | VERILOG | TEXT | SOURCE | SYNTHESIS | SIMULATION, "vh", "svh");
  private static final DesignFileType VHDL_FILE = define("VHDL", VHDL | HDL | TEXT | SOURCE | SYNTHESIS | SIMULATION | LIBRARY, "vhd", "vhdl");
  private static final DesignFileType VHDL_2008_FILE = define("VHDL 2008", VHDL_2008 | HDL | TEXT | SOURCE | SYNTHESIS | SIMULATION | LIBRARY);
  private static final DesignFileType VHDL_93_FILE = define("VHDL 93", VHDL_93 | HDL | TEXT | SOURCE | SYNTHESIS | SIMULATION | LIBRARY);
  private static final DesignFileType MIXED_FILE = define("Mixed HDL", HDL | TEXT | SOURCE | SYNTHESIS | SIMULATION);
  private static final DesignFileType XDC_FILE = define("XDC", CONSTRAINT | TIMING | TEXT | SYNTHESIS | IMPLEMENTATION, "xdc");
  private static final DesignFileType UCF_FILE = define("UCF", CONSTRAINT | TEXT | IMPLEMENTATION, "ucf");
  private static final DesignFileType EDIF_FILE = define("EDIF", NETLIST | SOURCE | SYNTHESIS | IMPLEMENTATION, "edf", "edn", "edif");
  private static final DesignFileType VERILOG_NETLIST_FILE = define("Verilog Netlist", NETLIST | VERILOG | TEXT | SOURCE | SYNTHESIS | SIMULATION);
  private static final DesignFileType NETLIST_ARCHIVE_FILE = define("NGC", NETLIST | ARCHIVE | SOURCE | SYNTHESIS | IMPLEMENTATION, "ngc");
  private static final DesignFileType CHECKPOINT_FILE = define("Design Checkpoint", CHECKPOINT | SOURCE | SYNTHESIS | IMPLEMENTATION | FIXED, "dcp");
  private static final DesignFileType BLOCK_DESIGN_FILE = define("Block Design", BLOCK_DESIGN | SOURCE | SYNTHESIS | SIMULATION | IMPLEMENTATION | FIXED, "bd");
  private static final DesignFileType IP_FILE = define("IP", IP | SOURCE | SYNTHESIS | SIMULATION | IMPLEMENTATION | FIXED, "xci", "xcix");
  private static final DesignFileType TCL_FILE = define("TCL", TEXT, "tcl");
  private static final DesignFileType CSV_FILE = define("CSV", TEXT, "csv");
  private static final DesignFileType COE_FILE = define("Coefficient", TEXT | SIMULATION | SYNTHESIS, "coe");
  private static final DesignFileType MEMORY_FILE = define("Memory File", TEXT | SIMULATION | SYNTHESIS, "mem");
  private static final DesignFileType OTHER_FILE = define("Other", TEXT);

  private String name;
  private int flags;
  private int code;
  private List<String> extensions = Collections.emptyList();

  public DesignFileType(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignFileType");
  }

  private static DesignFileType define(String name, int flags, String... extensions) {
    DbObject object = DbObject.create("DesignFileType");
    object.set("name", name);
    for (String extension : extensions) {
      object.list("extensions").add(extension);
    }
    DesignFileType type = new DesignFileType(object.handle());
    type.name = name;
    type.flags = flags;
    type.code = 1 << TYPES.size();
    type.extensions = Arrays.asList(extensions);
    TYPES.add(type);
    return type;
  }

  /** The type as the database knows it (a wrapper made from a handle reads it back). */
  private DesignFileType known() {
    if (name != null) {
      return this;
    }
    for (DesignFileType type : TYPES) {
      if (type.getHandle() == getHandle()) {
        return type;
      }
    }
    String recorded = record().getString("name");
    for (DesignFileType type : TYPES) {
      if (type.name.equals(recorded)) {
        return type;
      }
    }
    return OTHER_FILE;
  }

  private boolean has(int flag) {
    return (known().flags & flag) != 0;
  }

  //======================================================================
  // The types
  //======================================================================
  /** The type of the file, by its extension; Other for an extension of no type. */
  public static DesignFileType typeOf(File file) {
    String fileName = file.getName().toLowerCase(Locale.ROOT);
    int dot = fileName.lastIndexOf('.');
    String extension = (dot >= 0) ? fileName.substring(dot + 1) : "";
    for (DesignFileType type : TYPES) {
      if (type.extensions.contains(extension)) {
        return type;
      }
    }
    return OTHER_FILE;
  }

  public static DesignFileType ofFile(File file) {
    return typeOf(file);
  }

  /** The type of the name (case aside), or null when the database has no such type. */
  public static DesignFileType named(String typeName) {
    for (DesignFileType type : TYPES) {
      if (type.name.equalsIgnoreCase(typeName.trim())) {
        return type;
      }
    }
    return null;
  }

  public static DesignFileType verilog() {
    return VERILOG_FILE;
  }

  public static DesignFileType vhdl() {
    return VHDL_FILE;
  }

  public static DesignFileType xdc() {
    return XDC_FILE;
  }

  public static DesignFileType ucf() {
    return UCF_FILE;
  }

  public static DesignFileType csv() {
    return CSV_FILE;
  }

  public static DesignFileType edifNetlist() {
    return EDIF_FILE;
  }

  public static DesignFileType verilogNetlist() {
    return VERILOG_NETLIST_FILE;
  }

  public static DesignFileType netlistType() {
    return EDIF_FILE;
  }

  public static DesignFileType netlistArchiveType() {
    return NETLIST_ARCHIVE_FILE;
  }

  /** The netlist format that netlists are written in unless asked otherwise. */
  public static DesignFileType defaultNetlistFormat() {
    return EDIF_FILE;
  }

  public static DesignFileType alternateNetlistFormat() {
    return VERILOG_NETLIST_FILE;
  }

  /** The type of the constraint files that are made unless asked otherwise. */
  public static DesignFileType getDefaultType() {
    return XDC_FILE;
  }

  /** The constraint file types that a new constraint file may have. */
  public static DesignFileType[] getFileTypeChoice() {
    return new DesignFileType[] {XDC_FILE, UCF_FILE};
  }

  /** The HDL that is used where the design's own language is not (VHDL beside Verilog). */
  public static DesignFileType getAlternateLanguage() {
    return VHDL_FILE;
  }

  // The types by which the code editor chooses how to mark up a file.
  public static DesignFileType defaultType() {
    return VERILOG_FILE;
  }

  public static DesignFileType highlightType() {
    return SYSTEM_VERILOG_FILE;
  }

  public static DesignFileType mixedType() {
    return MIXED_FILE;
  }

  public static DesignFileType presentType() {
    return VHDL_FILE;
  }

  public static DesignFileType presentFileType() {
    return VHDL_2008_FILE;
  }

  //======================================================================
  // Sets of types
  //======================================================================
  public static int getBlockFileType() {
    return BLOCK_DESIGN_FILE.code;
  }

  public static int getBlockDesignType() {
    return BLOCK_DESIGN_FILE.code;
  }

  public static int getIpType() {
    return IP_FILE.code;
  }

  public static int getIpFileTypes() {
    return IP_FILE.code;
  }

  /** The types whose files the synthesis makes checkpoints of. */
  public static int getSynthCheckpointTypes() {
    return BLOCK_DESIGN_FILE.code | IP_FILE.code;
  }

  /** The types whose files the implementation makes checkpoints of. */
  public static int getImplCheckpointTypes() {
    return CHECKPOINT_FILE.code | BLOCK_DESIGN_FILE.code | IP_FILE.code;
  }

  /** Whether a file of the files has one of the types of the set. */
  public static boolean containsAny(Collection<? extends BlockDesign> files, int types) {
    for (BlockDesign file : files) {
      if ((file.getFileType().known().code & types) != 0) {
        return true;
      }
    }
    return false;
  }

  public static boolean containsType(Collection<? extends BlockDesign> files, int types) {
    return containsAny(files, types);
  }

  public static boolean hasAnyOfType(Collection<? extends BlockDesign> files, int types) {
    return containsAny(files, types);
  }

  //======================================================================
  // The type
  //======================================================================
  public String name() {
    return known().name;
  }

  public String getName() {
    return name();
  }

  public String getTypeName() {
    return name();
  }

  public int getCode() {
    return known().code;
  }

  public List<String> getExtensions() {
    return known().extensions;
  }

  /** The extension of new files of the type; empty for a type of no extension of its own. */
  public String getDefaultExtension() {
    List<String> all = getExtensions();
    return all.isEmpty() ? "" : all.get(0);
  }

  public String getExtension() {
    return getDefaultExtension();
  }

  /** The icon of the files of the type. */
  public IconSet getIconSet() {
    if (has(CONSTRAINT)) {
      return has(TIMING) ? IconSet.TIMING_CONSTRAINT : IconSet.CONSTRAINTS_FILE;
    }
    if (has(NETLIST) || has(CHECKPOINT)) {
      return IconSet.NETLIST_FILE;
    }
    if (has(IP) || has(BLOCK_DESIGN)) {
      return IconSet.IP;
    }
    if (known() == TCL_FILE) {
      return IconSet.SCRIPT;
    }
    return has(HDL) || has(HEADER) ? IconSet.V_FILE : IconSet.INFO_FILE;
  }

  public IconSet getStyle() {
    return getIconSet();
  }

  /** Whether files of the type may be added: every type that the database knows may. */
  public boolean isEnabled() {
    return known() != OTHER_FILE;
  }

  @Override
  public String toString() {
    return name();
  }

  @Override
  public boolean equals(Object other) {
    return (other instanceof DesignFileType) && ((DesignFileType) other).known() == known();
  }

  @Override
  public int hashCode() {
    return known().code;
  }

  public boolean isVerilog() {
    return has(VERILOG);
  }

  public boolean isSystemVerilog() {
    return has(SYSTEM_VERILOG);
  }

  public boolean isVerilogHeader() {
    return has(HEADER);
  }

  public boolean isHeader() {
    return has(HEADER);
  }

  public boolean isVhdl() {
    return has(VHDL);
  }

  public boolean isVhdl2008() {
    return has(VHDL_2008);
  }

  public boolean isVhdl93() {
    return has(VHDL_93);
  }

  public boolean isHdlType() {
    return has(HDL);
  }

  /** Whether the type is the HDL used where the design's own language is not (see getAlternateLanguage). */
  public boolean isAlternateLanguage() {
    return known() == VHDL_FILE || known() == VHDL_2008_FILE || known() == VHDL_93_FILE;
  }

  /** Whether the type follows the design's default HDL (a mixed HDL file does). */
  public boolean dependsOnDefaultType() {
    return known() == MIXED_FILE;
  }

  public boolean isConstraint() {
    return has(CONSTRAINT);
  }

  public boolean isConstraintsType() {
    return has(CONSTRAINT);
  }

  public boolean isTimingConstraint() {
    return has(TIMING);
  }

  public boolean isNetlistType() {
    return has(NETLIST);
  }

  public boolean isBlockDesign() {
    return has(BLOCK_DESIGN);
  }

  public boolean isBlockDesignType() {
    return has(BLOCK_DESIGN);
  }

  public boolean isIp() {
    return has(IP);
  }

  public boolean isCore() {
    return has(IP);
  }

  public boolean isDesignObject() {
    return has(IP) || has(BLOCK_DESIGN);
  }

  public boolean isDesignSource() {
    return has(SOURCE);
  }

  public boolean isTextSource() {
    return has(TEXT);
  }

  /** Whether the type of a file of it is fixed by the file itself (it may not be changed). */
  public boolean isFixed() {
    return has(FIXED);
  }

  public boolean canChangeType() {
    return !has(FIXED);
  }

  public boolean isReadOnlyType() {
    return has(CHECKPOINT) || has(NETLIST);
  }

  public boolean isLockedType() {
    return has(CHECKPOINT);
  }

  public boolean isIpReadOnlyType() {
    return has(IP);
  }

  public boolean isIpLockedType() {
    return has(IP);
  }

  /** Whether files of the type are left out of the project (the database excludes none). */
  public boolean isExcluded() {
    return known() == OTHER_FILE;
  }

  public boolean isHidden() {
    return known() == OTHER_FILE;
  }

  public boolean isTemplateExcluded() {
    return !has(HDL);
  }

  public boolean isSimExportable() {
    return has(SIMULATION) && has(TEXT);
  }

  public boolean supportsLibrary() {
    return has(LIBRARY);
  }

  public boolean canSetLibrary() {
    return has(LIBRARY);
  }

  public boolean supportsSynthesis() {
    return has(SYNTHESIS);
  }

  public boolean supportsSimulation() {
    return has(SIMULATION);
  }

  public boolean supportsImplementation() {
    return has(IMPLEMENTATION);
  }
}
