package ui.data.device.layout.layers.model;

import java.awt.Paint;
import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the device layer objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceLayer extends NativeObject {

  /** The kinds of I/O bank that a bank layer draws; NONE for a layer that is no bank. */
  public enum BankType {
    XGD_IO_BANK_NONE,
    XGD_IO_BANK_HIGH_PERFORMANCE,
    XGD_IO_BANK_HIGH_RANGE,
    XGD_IO_BANK_DEDICATED
  }

  public String layerId;
  /** The levels of the layer's place in the device tree ("SLR0", "Clock", ...); null for none. */
  public ArrayList<String> path;
  /** The paint that the layer is drawn with. */
  public Paint paint;

  public DeviceLayer(long handle) {
    super(handle);
    this.path = record().hasList("path") ? new ArrayList<>(record().strings("path")) : null;
    this.paint = record().getAs("paint", Paint.class);
  }

  /**
   * A new object of the database.
   */
  public DeviceLayer() {
    this(DbObject.create("DeviceLayer").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceLayer");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  public boolean isAlwaysShown() {
    return record().getBoolean("alwaysShown");
  }

  public String getLeafName() {
    return record().getString("leafName");
  }

  /** The kind of I/O bank that the layer draws (kept under "bankType"); NONE for none. */
  public BankType getBankType() {
    BankType type = DeviceData.constant(record(), "bankType", BankType.class);
    return (type != null) ? type : BankType.XGD_IO_BANK_NONE;
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  /** The id of the layer. */
  public String getId() {
    return layerId != null ? layerId : record().getString("id");
  }
}
