package ui.views.hardware.sioscan.plots;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.labtools.sio.SioScan;

/**
 * The samples of a serial I/O scan as the scan engine of the database leaves them in the scan:
 * under samples(plot type), one entry per measured point, each the horizontal offset, the vertical
 * offset and the measured value (a bit error ratio, say).
 */
public final class ScanSamples {

  private ScanSamples() {
  }

  /** The samples of the plot type; all samples of the scan for a null type. */
  public static List<double[]> of(SioScan scan, String plotType) {
    List<double[]> samples = new ArrayList<double[]>();
    if (scan == null) {
      return samples;
    }
    DbObject record = DbObject.forObject(scan);
    // A null type reads "samples" itself. A type without a list of its own falls back to all
    // samples of the scan.
    String key = (plotType == null) ? "samples" : DbObject.key("samples", plotType);
    List<Object> items = record.hasList(key) ? record.list(key) : record.list("samples");
    for (Object item : items) {
      double[] point = toPoint(item);
      if (point != null) {
        samples.add(point);
      }
    }
    return samples;
  }

  /**
   * Gives null for anything that is no point, and the caller skips it. An array of three or more
   * values is kept as it is, extras included. A list or a string gives its first three values;
   * e.g. "1.5, -2 3e-9" gives {1.5, -2, 3e-9}.
   */
  private static double[] toPoint(Object item) {
    if (item instanceof double[]) {
      double[] values = (double[]) item;
      return values.length >= 3 ? values : null;
    }
    if (item instanceof List) {
      List<?> list = (List<?>) item;
      if (list.size() < 3) {
        return null;
      }
      return new double[] {DbObject.asDouble(list.get(0)), DbObject.asDouble(list.get(1)), DbObject.asDouble(list.get(2))};
    }
    if (item instanceof String) {
      // A string with leading blanks splits into an empty first part, which fails to parse and
      // gives null.
      String[] parts = ((String) item).split("[,\\s]+");
      if (parts.length < 3) {
        return null;
      }
      try {
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])};
      } catch (NumberFormatException e) {
        return null;
      }
    }
    return null;
  }
}
