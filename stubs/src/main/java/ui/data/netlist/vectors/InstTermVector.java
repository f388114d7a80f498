package ui.data.netlist.vectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the inst term vector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InstTermVector extends NativeObject {

  public InstTermVector(long handle) {
    super(handle);
  }

  public InstTermVector() {
    this(DbObject.create("InstTermVector").handle());
  }

  public InstTermVector(ArrayList<InstTerm> pins) {
    this(DbObject.create("InstTermVector").handle());
    record().set("pins", pins);
  }

  public InstTermVector(Collection<InstTerm> loadPins) {
    this(DbObject.create("InstTermVector").handle());
    record().set("loadPins", loadPins);
  }

  public InstTermVector(Object object) {
    this(DbObject.create("InstTermVector").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstTermVector");
  }

  public ArrayList<InstTerm> toInstTermList() {
    record().list("requests").add(DbObject.key("toInstTermList"));
    return new ArrayList<>(record().list("toInstTermList").stream().filter(Long.class::isInstance).map(h -> new InstTerm((Long) h)).collect(Collectors.toList()));
  }
}
