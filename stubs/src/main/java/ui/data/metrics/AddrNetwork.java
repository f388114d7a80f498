package ui.data.metrics;

import ui.data.common.AttrSpec;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.dbcontext.DbContext;
import ui.data.place.PlaceApi;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the addr network objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrNetwork extends NativeObject {

  public AddrNetwork(long handle) {
    super(handle);
  }

  public AddrNetwork(MetricSpec spec, Object design, DbContext context) {
    this(DbObject.create("AddrNetwork").handle());
    record().set("spec", (spec == null) ? 0L : spec.getHandle());
    record().set("design", design);
    record().set("context", (context == null) ? 0L : context.getHandle());
  }

  public AddrNetwork(String srcPins, String dstPins, DesignData floorplan, boolean isDelegateReady) {
    this(DbObject.create("AddrNetwork").handle());
    record().set("srcPins", srcPins);
    record().set("dstPins", dstPins);
    record().set("floorplan", (floorplan == null) ? 0L : floorplan.getHandle());
    record().set("isDelegateReady", isDelegateReady);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrNetwork");
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public AttrSpec getSpec() {
    return new AttrSpec(record().memberHandle("spec"));
  }

  public int getValueCount() {
    return record().hasList("value") ? record().list("value").size() : record().getInt("valueCount");
  }

  public boolean hasData() {
    return record().has("data") ? record().getBoolean("data") || !(record().get("data") instanceof Boolean) : !record().list("data").isEmpty();
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isStale() {
    return record().getBoolean("stale");
  }

  public void setPlaceApi(PlaceApi placeApi) {
    record().set("placeApi", (placeApi == null) ? 0L : placeApi.getHandle());
  }
}
