/*
 * Writes a serial I/O scan to a CSV file in two steps. prepare picks the target through a save
 * dialog and stores it in the file field; run then writes settings rows, a blank line, a header
 * and one row per sample of each plot type. run relies on prepare having set that field and
 * returns at once while it or the scan is null. Every text field passes through csv for quoting,
 * while numbers are written as they print.
 */
package ui.views.dialogs.hardware.sioscan;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.data.labtools.sio.SioScan;
import ui.frmwork.ActionHandler;
import ui.views.ProjectView;
import ui.views.hardware.sioscan.plots.ScanSamples;

/**
 * Writes the data of a serial I/O scan to a CSV file that the user chooses: the scan's settings
 * first, then one line per sample of each plot type (plot type, horizontal, vertical, value).
 */
public class WriteScanDataHandler extends ActionHandler {

  private final ProjectView frame;
  private final SioScan scan;
  private File file;

  public WriteScanDataHandler(ProjectView frame, SioScan scan) {
    super(frame);
    this.frame = frame;
    this.scan = scan;
  }

  /** Asks for the file; false when the user cancels or there is no scan. */
  @Override
  public boolean prepare() {
    if (scan == null) {
      return false;
    }
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle("Write Scan Data");
    chooser.setFileFilter(new FileNameExtensionFilter("CSV files (*.csv)", "csv"));
    // The suggested name is the scan's name, while the Name row written later uses its display
    // name.
    chooser.setSelectedFile(new File(scan.getName() + ".csv"));
    if (chooser.showSaveDialog(frame.getWindow()) != JFileChooser.APPROVE_OPTION) {
      return false;
    }
    File chosen = chooser.getSelectedFile();
    // The check ignores case, so "data.CSV" is kept as it is, while "data" becomes "data.csv" in
    // the same folder.
    if (!chosen.getName().toLowerCase().endsWith(".csv")) {
      chosen = new File(chosen.getParentFile(), chosen.getName() + ".csv");
    }
    // Declining the overwrite returns false before the field is set, so run still sees the earlier
    // choice or null.
    if (chosen.exists() && JOptionPane.showConfirmDialog(frame.getWindow(), chosen.getName() + " exists. Overwrite it?",
        "Write Scan Data", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
      return false;
    }
    file = chosen;
    return true;
  }

  public File getFile() {
    return file;
  }

  @Override
  protected void run() {
    if (file == null || scan == null) {
      return;
    }
    // A failure to open the file is shown in an error dialog rather than thrown to the caller.
    try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8.name())) {
      out.println("Name," + csv(scan.getDisplayName()));
      out.println("Description," + csv(scan.getDescription()));
      out.println("Horizontal increment," + scan.getHorizontalIncrement());
      out.println("Horizontal range," + csv(scan.getHorizontalRange()));
      out.println("Vertical increment," + scan.getVerticalIncrement());
      out.println("Vertical range," + csv(scan.getVerticalRange()));
      out.println();
      out.println("Plot type,Horizontal,Vertical,Value");
      for (String type : scan.getPlotTypes()) {
        // The first three entries of each sample fill the Horizontal, Vertical and Value columns
        // in that order.
        for (double[] sample : ScanSamples.of(scan, type)) {
          out.println(csv(type) + "," + sample[0] + "," + sample[1] + "," + sample[2]);
        }
      }
    } catch (IOException e) {
      JOptionPane.showMessageDialog(frame.getWindow(), "Cannot write " + file + ": " + e.getMessage(), "Write Scan Data",
          JOptionPane.ERROR_MESSAGE);
    }
  }

  private static String csv(String value) {
    if (value == null) {
      return "";
    }
    // Only values holding a comma or a double quote are quoted, with inner quotes doubled: a"b,c
    // becomes "a""b,c". A null value gives an empty field.
    return (value.contains(",") || value.contains("\"")) ? "\"" + value.replace("\"", "\"\"") + "\"" : value;
  }

  @Override
  public String getActionName() {
    return "WriteScanData";
  }
}
