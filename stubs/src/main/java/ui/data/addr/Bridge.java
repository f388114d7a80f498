package ui.data.addr;

import java.util.ArrayList;
import java.util.stream.Collectors;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.xgd.table.data.block.Block;

/**
 * Stand-in for the native design database: the bridge objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Bridge extends DesignItem implements Instance, DataObject {

  public Bridge(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bridge");
  }

  public ArrayList<Object> getAxiClocks(Object design) {
    return new ArrayList<>(record().list(DbObject.key("axiClocks", design)));
  }

  public Block getBlock() {
    return new Block(record().memberHandle("block"));
  }

  public Direction getDirection() {
    return record().getAs("direction", Direction.class);
  }

  public Instance getLink() {
    return record().getAs("link", Instance.class);
  }

  public DataObject getNet() {
    return record().getAs("net", DataObject.class);
  }

  public Instance getOuterInstance() {
    return record().getAs("outerInstance", Instance.class);
  }

  public MultiGroup getParentDesign() {
    return new MultiGroup(record().memberHandle("parentDesign"));
  }

  public Instance getParentInstance() {
    return record().getAs("parentInstance", Instance.class);
  }

  public DataObject getParentObject() {
    return record().getAs("parentObject", DataObject.class);
  }

  public long getPointer() {
    return record().memberHandle("pointer");
  }

  public ArrayList<Bridge> getResetPorts(Object design) {
    return new ArrayList<>(record().list(DbObject.key("resetPorts", design)).stream().filter(Long.class::isInstance).map(h -> new Bridge((Long) h)).collect(Collectors.toList()));
  }

  public boolean getSensitivity() {
    return record().getBoolean("sensitivity");
  }

  public PortType getSourceStrength() {
    return record().has("sourceStrength") ? record().getAs("sourceStrength", PortType.class) : PortType.UNDEF;
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isInverted() {
    return record().getBoolean("inverted");
  }

  public PinIterator netIterator() {
    record().list("requests").add(DbObject.key("netIterator"));
    return new PinIterator(record().memberHandle("netIterator"));
  }
}
