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
}
