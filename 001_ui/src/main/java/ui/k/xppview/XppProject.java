package ui.k.xppview;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import ui.data.common.collections.StringList;
import ui.k.power.DeviceSelection;
import ui.views.workspace.DialogOwner;

/**
 * The power estimate (XPP project) open in a window: its project file. The window's XPP view
 * (its ProjectSession) shows the estimator's state, and is built again (ProjectWindow.reinitDevice)
 * whenever the estimate changes. The project file (.xpp) keeps the estimate's device choices, each
 * drop-down's value under its title; Export XML writes the same choices with the estimate's
 * results as an XML properties file, which Import XML reads back into the open estimate.
 */
public final class XppProject {

  /** The key of the estimate's total in an exported file. */
  static final String ESTIMATE_KEY = "Estimate";
  /** The key of the chosen part in a written file. */
  static final String DEVICE_KEY = "Selected Device";

  /**
   * One estimate per window, keyed by its owner. All estimates share the one DeviceSelection
   * instance, so only the open one's choices are live.
   */
  private static final Map<DialogOwner, XppProject> projects = new HashMap<DialogOwner, XppProject>();

  private final DialogOwner owner;
  private File file;

  private XppProject(DialogOwner owner, File file) {
    this.owner = owner;
    this.file = file;
  }

  /** The estimate open in the window, or null. */
  public static XppProject of(DialogOwner owner) {
    return projects.get(owner);
  }

  /** A new estimate of the default device choices, written to its file and shown in the window. */
  public static XppProject create(DialogOwner owner, File file) throws IOException {
    // Closing clears the choices and rebuilds the view. The clear below also covers the case where
    // no estimate was open.
    closeOpen(owner);
    DeviceSelection.getInstance().clearSelections();
    XppProject project = new XppProject(owner, file);
    // Written before it is shown, so the new file exists and holds the default choices.
    project.save();
    project.show();
    return project;
  }

  /** Opens the estimate of the project file in the window (the one open there closes). */
  public static XppProject open(DialogOwner owner, File file) throws IOException {
    // Read before the open estimate closes, so an unreadable file throws and leaves the window as
    // it was.
    Properties values = read(file, false);
    closeOpen(owner);
    XppProject project = new XppProject(owner, file);
    project.apply(values);
    project.show();
    return project;
  }

  private static void closeOpen(DialogOwner owner) {
    XppProject open = of(owner);
    if (open != null) {
      open.close();
    }
  }

  public File getFile() {
    return file;
  }

  /** Writes the device choices to the project file. */
  public void save() throws IOException {
    write(file, false);
  }

  /** Writes the device choices to another file, which the estimate keeps from then on. */
  public void saveAs(File newFile) throws IOException {
    write(newFile, false);
    // The estimate takes the new file only after the write succeeded; a failed write keeps the old
    // one.
    file = newFile;
  }

  /** Writes the device choices and the estimate's results to an XML file. */
  public void exportXml(File xmlFile) throws IOException {
    write(xmlFile, true);
  }

  /** Takes the device choices of an XML file that Export XML wrote, and shows the estimate again. */
  public void importXml(File xmlFile) throws IOException {
    // A failed read throws before apply, so the choices stay as they were. Keys that are not
    // drop-down titles, such as the estimate, are ignored.
    apply(read(xmlFile, true));
    recalculate();
  }

  /** Builds the window's XPP view again: its sections show what the estimator now computes from the choices. */
  public void recalculate() {
    owner.getParentWindow().reinitDevice();
  }

  /** Closes the estimate: the window forgets it and its choices, and its view shows the defaults. */
  public void close() {
    // Removed first, so of() already answers null while the view is rebuilt with the cleared
    // choices.
    projects.remove(owner);
    DeviceSelection.getInstance().clearSelections();
    recalculate();
  }

  private void show() {
    projects.put(owner, this);
    recalculate();
  }

  /** The current value of each drop-down of the device selection, by its title. */
  private static Map<String, String> choices() {
    DeviceSelection selection = DeviceSelection.getInstance();
    Map<String, String> choices = new java.util.LinkedHashMap<String, String>();
    int index = 0;
    for (String title : selection.getPropertyNames()) {
      StringList options = new StringList();
      // Fills options and returns the chosen index; index follows the titles in order.
      int selected = selection.getOptions(index++, options);
      List<String> values = options.toArrayList();
      // A negative or out-of-range index, such as -1 for nothing chosen, is saved as "".
      choices.put(title, selected >= 0 && selected < values.size() ? values.get(selected) : "");
    }
    return choices;
  }

  /** Chooses the values in the device selection's drop-downs, in their order (each narrows the next). */
  private void apply(Properties values) {
    DeviceSelection selection = DeviceSelection.getInstance();
    // Cleared first, so every drop-down whose title the file lacks falls back to its default.
    selection.clearSelections();
    List<String> titles = new ArrayList<String>();
    for (String title : selection.getPropertyNames()) {
      titles.add(title);
    }
    // Applied in title order, because each choice narrows the options of the next.
    for (int index = 0; index < titles.size(); index++) {
      String value = values.getProperty(titles.get(index));
      if (value != null) {
        selection.setSelection(index, value);
      }
    }
  }

  private void write(File target, boolean xml) throws IOException {
    Properties values = new Properties();
    values.putAll(choices());
    // Set after putAll, so it overrides a drop-down whose title is "Selected Device".
    values.setProperty(DEVICE_KEY, DeviceSelection.getInstance().getSelectedDevice());
    if (xml) {
      // The estimate's total goes only into exported XML, never into the .xpp file.
      values.setProperty(ESTIMATE_KEY, DeviceSelection.getInstance().getCurrentEstimation());
    }
    // The absolute form gives a bare file name a parent. If that folder can't be made, this fails
    // before any file is opened.
    File parent = target.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Can't make the folder " + parent);
    }
    // Closed even when storing fails, though a failed store may leave a partly written file.
    try (OutputStream out = new FileOutputStream(target)) {
      if (xml) {
        values.storeToXML(out, "Power estimate");
      } else {
        values.store(out, "XPP project");
      }
    }
  }

  private static Properties read(File source, boolean xml) throws IOException {
    Properties values = new Properties();
    try (InputStream in = new FileInputStream(source)) {
      if (xml) {
        values.loadFromXML(in);
      } else {
        values.load(in);
      }
    }
    return values;
  }
}
