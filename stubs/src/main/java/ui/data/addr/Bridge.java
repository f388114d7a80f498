package ui.data.addr;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bridge objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Bridge extends NativeObject {

  public Bridge(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bridge");
  }

  public ArrayList<Object> getAxiClocks(Object design) {
    return new ArrayList<>(record().list(DbObject.key("AxiClocks", design)));
  }

  public Instance getLink() {
    return record().getAs("Link", Instance.class);
  }

  public Instance getOuterInstance() {
    return record().getAs("OuterInstance", Instance.class);
  }

  public Instance getParentInstance() {
    return record().getAs("ParentInstance", Instance.class);
  }

  public DataObject getParentObject() {
    return record().getAs("ParentObject", DataObject.class);
  }

  public long getPointer() {
    return record().memberHandle("Pointer");
  }

  public int getPortType() {
    return record().getInt("PortType");
  }

  public ArrayList<Bridge> getResetPorts(Object design) {
    return new ArrayList<>(record().list(DbObject.key("ResetPorts", design)).stream().filter(Long.class::isInstance).map(h -> new Bridge((Long) h)).collect(Collectors.toList()));
  }

  public boolean getSensitivity() {
    return record().getBoolean("Sensitivity");
  }

  public PortType getSourceStrength() {
    return record().has("SourceStrength") ? record().getAs("SourceStrength", PortType.class) : PortType.UNDEF;
  }

  public int getType() {
    return record().getInt("Type");
  }

  public boolean isHidden() {
    return record().getBoolean("Hidden");
  }

  public boolean isInverted() {
    return record().getBoolean("Inverted");
  }

  public PinIterator netIterator() {
    record().list("requests").add(DbObject.key("netIterator"));
    return new PinIterator(record().memberHandle("netIterator"));
  }
}
