package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rtl settings objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RtlSettings extends NativeObject {

  public RtlSettings(long handle) {
    super(handle);
  }

  public RtlSettings() {
    this(DbObject.create("RtlSettings").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RtlSettings");
  }

  public NameValueIterator getDefineIterator() {
    return new NameValueIterator(record().createIterator("define"));
  }

  public NameValueIterator getGenericIterator() {
    return new NameValueIterator(record().createIterator("generic"));
  }

  public int getLoopCount() {
    return record().hasList("loop") ? record().list("loop").size() : record().getInt("loopCount");
  }

  public String getTopLibName() {
    return record().getString("topLibName");
  }

  public boolean isLinkDcps() {
    return record().getBoolean("linkDcps");
  }

  public boolean isLoadConstraints() {
    return record().getBoolean("loadConstraints");
  }

  public boolean isLoadTimingConstraints() {
    return record().getBoolean("loadTimingConstraints");
  }

  public boolean isNetlistModel() {
    return record().getBoolean("netlistModel");
  }

  public boolean isUpperCase() {
    return record().getBoolean("upperCase");
  }

  public void setTopModule(String topModuleName) {
    record().set("topModule", topModuleName);
  }

  /** The top module of the design ("" until it is set). */
  public String getTopModule() {
    return record().getString("topModule");
  }

  /** The folders that Verilog include files are looked for in. */
  public java.util.List<String> getVerilogDirs() {
    return record().strings("verilogDirs");
  }

  /** The Verilog version that the sources are read in (Verilog-2001 when none is set). */
  public HdlVersion getVerilogVersion() {
    HdlVersion version = record().getAs("verilogVersion", HdlVersion.class);
    return (version != null) ? version : HdlVersion.VERILOG_2001;
  }

  /** The language that the HDL of the project's IP is written in (Verilog when none is set). */
  public HdlLanguage getIpHdlType() {
    HdlLanguage language = record().getAs("ipHdlType", HdlLanguage.class);
    return (language != null) ? language : HdlLanguage.VERILOG;
  }
}
