package ui.views.ila;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the ILA data files that the hardware manager writes (CSV): the first line names the
 * columns, starting with the sample columns ("Sample in Buffer", "Sample in Window") and the
 * trigger, then one column per probe; a bus probe's column carries its bit range ("data[7:0]").
 */
public final class IlaDataFiles {

  /** The first column of an ILA data file. */
  public static final String SAMPLE_COLUMN = "Sample in Buffer";
  /** The columns before the probe columns: the two sample columns and the trigger. */
  public static final int FIXED_COLUMNS = 3;

  private IlaDataFiles() {
  }

  /** The header line of the file (its column names), or null when the file is no ILA data file. */
  public static String readBusNames(String fileName) throws IOException {
    // Only the first line is read.
    try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
      String header = reader.readLine();
      if (header == null) {
        return null;
      }
      header = header.trim();
      // A leading byte-order mark is dropped. Otherwise the check for the sample column would
      // fail.
      if (header.startsWith("\uFEFF")) {
        header = header.substring(1);
      }
      // Null also for an empty file.
      return header.startsWith(SAMPLE_COLUMN) ? header : null;
    }
  }

  /** Whether a probe column of the header is a bus (carries a bit range "[msb:lsb]"). */
  public static boolean hasBusData(String busNames) {
    if (busNames == null) {
      return false;
    }
    String[] columns = busNames.split(",");
    // The sample and trigger columns are skipped. For example, "Sample in Buffer,Sample in
    // Window,TRIGGER,data[7:0]" is true because of data[7:0]; "bit[3]" has no colon and is false.
    for (int i = FIXED_COLUMNS; i < columns.length; i++) {
      String column = columns[i].trim();
      int open = column.lastIndexOf('[');
      // The colon must come after the last '[', and the column must end with ']'.
      if (open >= 0 && column.indexOf(':', open) > open && column.endsWith("]")) {
        return true;
      }
    }
    return false;
  }
}
