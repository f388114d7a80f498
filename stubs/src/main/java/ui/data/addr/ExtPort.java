package ui.data.addr;

import ui.data.bus.InterfaceType;
import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.Connection;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: an interface of a platform of a block design (an
 * interface or a port of a block, or of the design's boundary, that the platform offers). It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. Its values: "name", "fullName", "cell" (the handle of the block
 * that offers it), "externalPort" (the handle of the external interface or port of the design,
 * for one on the boundary), "connection" (the handle of the interface that it stands for),
 * "interfaceType" (the name of its InterfaceType), "enabled", "visible".
 */
public class ExtPort extends NativeObject implements DataObject {

  public ExtPort(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExtPort");
  }

  public AutomationRule getAutomationRule() {
    return new AutomationRule(record().memberHandle("automationRule"));
  }

  /** The block that offers the interface (see getCell). */
  public BlockObject getBlock() {
    return getCell();
  }

  /** The interface that the platform interface stands for; null when it stands for a port. */
  public Connection getConnection() {
    return IpStatusRecord.fromHandle(record().getHandle("connection"));
  }

  public String getName() {
    return record().getString("name");
  }

  public String getFullName() {
    String fullName = record().getString("fullName");
    return fullName.isEmpty() ? getName() : fullName;
  }

  /** The block that offers the interface. */
  public BlockObject getCell() {
    return IpStatusRecord.createBlock(record().getHandle("cell"));
  }

  public BlockObject getOwner() {
    return getCell();
  }

  /** The external interface or port of the design, for an interface on its boundary; else null. */
  public DesignItem getExternalPort() {
    long port = record().getHandle("externalPort");
    return (port != 0) ? IpStatusRecord.createItem(port) : null;
  }

  public DesignItem getExternalObject() {
    return getExternalPort();
  }

  public InterfaceType getInterfaceType() {
    String type = record().getString("interfaceType");
    for (InterfaceType value : InterfaceType.values()) {
      if (value.name().equals(type)) {
        return value;
      }
    }
    return InterfaceType.UNKNOWN;
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isVisible() {
    return record().getBoolean("visible");
  }
}
