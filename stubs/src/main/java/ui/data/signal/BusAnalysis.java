package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.polarity.PinPolarity;

/**
 * Stand-in for the native design database: the bus analysis objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusAnalysis extends NativeObject {

  public BusAnalysis(long handle) {
    super(handle);
  }

  public BusAnalysis(Object object) {
    this(DbObject.create("BusAnalysis").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusAnalysis");
  }

  public BusSignal getPartner() {
    return new BusSignal(record().memberHandle("partner"));
  }

  /** The side of a differential pair that the bus is on; NONE until the analysis says so. */
  public PinPolarity getPolarity() {
    PinPolarity polarity = record().getAs("polarity", PinPolarity.class);
    return (polarity != null) ? polarity : PinPolarity.NONE;
  }

  /** What the analysis found the bus to be; no differential pair until the analysis says so. */
  public BusKind getKind() {
    BusKind kind = record().getAs("kind", BusKind.class);
    return (kind != null) ? kind : BusKind.NO_DIFFPAIR;
  }
}
