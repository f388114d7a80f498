package ui.data.metrics;

import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Metric extends NativeObject {

  public Metric(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Metric");
  }

  public void applyPreferences(Object defaults) {
    record().list("requests").add(DbObject.key("applyPreferences", defaults));
  }

  public int getBinCount() {
    return record().hasList("bins") ? record().list("bins").size() : record().getInt("binCount");
  }

  public List<MetricBin> getBins() {
    return record().list("bins").stream().map(h -> new MetricBin(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public int getMaxValue() {
    return record().getInt("maxValue");
  }

  public int getMinValue() {
    return record().getInt("minValue");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The bin at the index (of its list "bins"). */
  public MetricBin getBin(int index) {
    return getBins().get(index);
  }

  /** A new bin of the values from-to, shown in the color, added to the bins of the metric. */
  public MetricBin addBin(float from, float to, Color color) {
    DbObject bin = DbObject.create("MetricBin", record());
    MetricBin metricBin = new MetricBin(bin.handle());
    metricBin.setFrom(from);
    metricBin.setTo(to);
    metricBin.setColor(color);
    metricBin.setShow(true);
    record().list("bins").add(bin.handle());
    return metricBin;
  }

  /** Takes the bin out of the bins of the metric. */
  public void removeBin(MetricBin bin) {
    record().list("bins").remove((Long) bin.getHandle());
  }
}
