package ui.data.metrics;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the metric spec objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MetricSpec extends NativeObject implements ui.data.prefs.DataObject {

  public MetricSpec(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MetricSpec");
  }

  public String getName() {
    return record().getString("name");
  }

  public List<MetricProperty> getProperties() {
    return record().list("properties").stream().filter(MetricProperty.class::isInstance).map(MetricProperty.class::cast).collect(Collectors.toList());
  }

  public void loadDefaults(Object prefs) {
    record().list("requests").add(DbObject.key("loadDefaults", prefs));
  }

  public void loadPreferences(Object prefs) {
    record().list("requests").add(DbObject.key("loadPreferences", prefs));
  }

  public void setProperties(List<MetricProperty> properties) {
    record().set("properties", properties);
  }
}
