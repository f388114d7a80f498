package ui.data.chipscope;

import java.util.List;

import ui.data.bd.Net;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the debug port objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugPort extends NativeObject implements DataObject {

  public DebugPort(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugPort() {
    this(DbObject.create("DebugPort").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugPort");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isOutput() {
    return record().getBoolean("output");
  }

  public List<Net> getNets() {
    return DeviceData.objects(record(), "nets", Net::new);
  }

  /** The debug core that the port belongs to; null when it belongs to none. */
  public DebugCore getCore() {
    return DeviceData.object(record(), "core", DebugCore::new);
  }

  /** An iterator over the channels of the port (its list "channels"), in their order. */
  public PortIterator iterator() {
    return new PortIterator(record().createIterator("channels"));
  }

  /** The objects that go with the port: the port itself and the design objects that it reaches. */
  public java.util.List<DataObject> getDataObjects() {
    java.util.List<DataObject> objects = new java.util.ArrayList<>();
    objects.add(this);
    objects.addAll(getObjects());
    return objects;
  }

  /** The design objects that the port reaches: those of its channels, and its nets. */
  public java.util.List<DataObject> getObjects() {
    java.util.List<DataObject> objects = new java.util.ArrayList<>();
    for (DebugChannel channel : DeviceData.objects(record(), "channels", DebugChannel::new)) {
      for (DataObject object : channel.getObjects()) {
        if (!objects.contains(object)) {
          objects.add(object);
        }
      }
    }
    for (Object net : getNets()) {
      if (net instanceof DataObject && !objects.contains(net)) {
        objects.add((DataObject) net);
      }
    }
    return objects;
  }

  public boolean canDelete() {
    return record().getBoolean("canDelete");
  }

  /** What the port of the core may take: its widths (see DebugPortSpec). */
  public DebugPortSpec getPortSpec() {
    return new DebugPortSpec(record().memberHandle("portSpec"));
  }

  public String getName() {
    return record().getString("name");
  }

  public int getConnectedTotal(int index) {
    return record().getInt(DbObject.key("connectedTotal", index));
  }

  public DataObject getChannel(int index) {
    return record().getAs(DbObject.key("channel", index), DataObject.class);
  }

  public String getCoreName(Object object) {
    return record().getString(DbObject.key("coreName", object));
  }

  public int getConnectedCount(int index) {
    return record().getInt(DbObject.key("connectedCount", index));
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The name of the port with the path of its core in the netlist ("core/port"). */
  public String getFullName(ui.data.prefs.Netlist netlist) {
    DebugCore core = getCore();
    return core == null ? getName() : core.getName() + "/" + getName();
  }
}
