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
    return new NameValueIterator(record().createIterator("Define"));
  }

  public NameValueIterator getGenericIterator() {
    return new NameValueIterator(record().createIterator("Generic"));
  }

  public int getLoopCount() {
    return record().hasList("Loop") ? record().list("Loop").size() : record().getInt("LoopCount");
  }

  public String getTopLibName() {
    return record().getString("TopLibName");
  }

  public boolean isLinkDcps() {
    return record().getBoolean("LinkDcps");
  }

  public boolean isLoadConstraints() {
    return record().getBoolean("LoadConstraints");
  }

  public boolean isLoadTimingConstraints() {
    return record().getBoolean("LoadTimingConstraints");
  }

  public boolean isNetlistModel() {
    return record().getBoolean("NetlistModel");
  }

  public boolean isUpperCase() {
    return record().getBoolean("UpperCase");
  }

  public void setTopModule(String topModuleName) {
    record().set("TopModule", topModuleName);
  }
}
