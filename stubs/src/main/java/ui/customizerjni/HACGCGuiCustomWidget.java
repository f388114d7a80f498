package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hacgcgui custom widget objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class HACGCGuiCustomWidget extends NativeObject {

  public HACGCGuiCustomWidget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiCustomWidget() {
    this(DbObject.create("HACGCGuiCustomWidget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCGuiCustomWidget");
  }

  public String getName() {
    return record().getString("name");
  }

  public List<String> getWidgetClass() {
    return record().strings("widgetClass");
  }

  @Override
  public String toString() {
    return getName();
  }
}
