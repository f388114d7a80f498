package ui.data.design;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design file type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignFileType extends NativeObject {

  private static final DbObject STATE = DbObject.create("DesignFileType");

  public DesignFileType(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignFileType");
  }

  public static DesignFileType alternateNetlistFormat() {
    STATE.list("requests").add(DbObject.key("alternateNetlistFormat"));
    return new DesignFileType(STATE.memberHandle("alternateNetlistFormat"));
  }

  public static boolean containsAny(List<BlockDesign> files, int blockFileType) {
    return STATE.list("any").contains(files);
  }

  public static boolean containsType(ArrayList<BlockDesign> upgradeList, int ipType) {
    return STATE.list("type").contains(upgradeList);
  }

  public static DesignFileType csv() {
    STATE.list("requests").add(DbObject.key("csv"));
    return new DesignFileType(STATE.memberHandle("csv"));
  }

  public static DesignFileType defaultNetlistFormat() {
    STATE.list("requests").add(DbObject.key("defaultNetlistFormat"));
    return new DesignFileType(STATE.memberHandle("defaultNetlistFormat"));
  }

  public static DesignFileType edifNetlist() {
    STATE.list("requests").add(DbObject.key("edifNetlist"));
    return new DesignFileType(STATE.memberHandle("edifNetlist"));
  }

  public static int getBlockDesignType() {
    return STATE.getInt("blockDesignType");
  }

  public static int getBlockFileType() {
    return STATE.getInt("blockFileType");
  }

  public static void getFileTypeChoice() {
    STATE.set("getFileTypeChoice", true);
  }

  public static int getIpFileTypes() {
    return STATE.getInt("ipFileTypes");
  }

  public static int getIpType() {
    return STATE.getInt("ipType");
  }

  public static DesignFileType typeOf(File file) {
    STATE.list("requests").add(DbObject.key("typeOf", file));
    return new DesignFileType(STATE.memberHandle(DbObject.key("typeOf", file)));
  }

  public static DesignFileType ucf() {
    STATE.list("requests").add(DbObject.key("ucf"));
    return new DesignFileType(STATE.memberHandle("ucf"));
  }

  public static DesignFileType verilog() {
    STATE.list("requests").add(DbObject.key("verilog"));
    return new DesignFileType(STATE.memberHandle("verilog"));
  }

  public static DesignFileType verilogNetlist() {
    STATE.list("requests").add(DbObject.key("verilogNetlist"));
    return new DesignFileType(STATE.memberHandle("verilogNetlist"));
  }

  public static DesignFileType vhdl() {
    STATE.list("requests").add(DbObject.key("vhdl"));
    return new DesignFileType(STATE.memberHandle("vhdl"));
  }

  public static DesignFileType xdc() {
    STATE.list("requests").add(DbObject.key("xdc"));
    return new DesignFileType(STATE.memberHandle("xdc"));
  }

  public boolean canChangeType() {
    return record().getBoolean("changeType");
  }

  public boolean canSetLibrary() {
    return record().getBoolean("setLibrary");
  }

  public boolean dependsOnDefaultType() {
    record().list("requests").add(DbObject.key("dependsOnDefaultType"));
    return record().getBoolean("dependsOnDefaultType");
  }

  public String getDefaultExtension() {
    return record().getString("defaultExtension");
  }

  public String getExtension() {
    return record().getString("extension");
  }

  public List<String> getExtensions() {
    return record().strings("extensions");
  }

  public String getTypeName() {
    return record().getString("typeName");
  }

  public boolean isAlternateLanguage() {
    return record().getBoolean("alternateLanguage");
  }

  public boolean isBlockDesign() {
    return record().getBoolean("blockDesign");
  }

  public boolean isBlockDesignType() {
    return record().getBoolean("blockDesignType");
  }

  public boolean isConstraint() {
    return record().getBoolean("constraint");
  }

  public boolean isConstraintsType() {
    return record().getBoolean("constraintsType");
  }

  public boolean isCore() {
    return record().getBoolean("core");
  }

  public boolean isDesignObject() {
    return record().getBoolean("designObject");
  }

  public boolean isDesignSource() {
    return record().getBoolean("designSource");
  }

  public boolean isExcluded() {
    return record().getBoolean("excluded");
  }

  public boolean isFixed() {
    return record().getBoolean("fixed");
  }

  public boolean isHdlType() {
    return record().getBoolean("hdlType");
  }

  public boolean isHeader() {
    return record().getBoolean("header");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isIp() {
    return record().getBoolean("ip");
  }

  public boolean isIpReadOnlyType() {
    return record().getBoolean("ipReadOnlyType");
  }

  public boolean isNetlistType() {
    return record().getBoolean("netlistType");
  }

  public boolean isReadOnlyType() {
    return record().getBoolean("readOnlyType");
  }

  public boolean isSimExportable() {
    return record().getBoolean("simExportable");
  }

  public boolean isTemplateExcluded() {
    return record().getBoolean("templateExcluded");
  }

  public boolean isTextSource() {
    return record().getBoolean("textSource");
  }

  public boolean isTimingConstraint() {
    return record().getBoolean("timingConstraint");
  }

  public boolean isVerilog() {
    return record().getBoolean("verilog");
  }

  public boolean isVhdl() {
    return record().getBoolean("vhdl");
  }

  public String name() {
    record().list("requests").add(DbObject.key("name"));
    return record().getString("name");
  }

  public boolean supportsImplementation() {
    record().list("requests").add(DbObject.key("supportsImplementation"));
    return record().getBoolean("supportsImplementation");
  }

  public boolean supportsLibrary() {
    record().list("requests").add(DbObject.key("supportsLibrary"));
    return record().getBoolean("supportsLibrary");
  }

  public boolean supportsSimulation() {
    record().list("requests").add(DbObject.key("supportsSimulation"));
    return record().getBoolean("supportsSimulation");
  }

  public boolean supportsSynthesis() {
    record().list("requests").add(DbObject.key("supportsSynthesis"));
    return record().getBoolean("supportsSynthesis");
  }
}
