package ui.memcfg.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;

/**
 * The encryption key panel of the configuration memory dialogs: the .nky key file to use and,
 * under it, the entries that the file holds (the device and its keys), read by an NkyParseTask
 * each time another existing key file is chosen.
 */
public class ConfigPanel extends JPanel {

  /** The window the panel is shown in; the parse task's messages show over it. */
  final Component context;
  /** The key file. */
  final FileChooserField pathField;
  /** While set, an action of the path field reads the key file again (see AutoRefreshListener). */
  boolean autoRefresh = true;
  /** Set while the panel changes the path itself; a selection clears it (see NkyFileListener). */
  boolean ignoreChange;
  /** The path of the key file that was read last. */
  String lastFile;

  private final DefaultTableModel entriesModel =
      new DefaultTableModel(new Object[] { "Entry", "Value" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
          // Read-only; rows change only through setEntries.
          return false;
        }
      };

  public ConfigPanel(Component context) {
    super(new BorderLayout(5, 5));
    this.context = context;
    pathField = new FileChooserField(this, "Specify the encryption key file", "",
        "Encryption Key Files", false, (Resource) null, new String[] { ProjectFileView.nkyExt });
    pathField.addListener(new NkyFileListener(this));
    pathField.getTextField().addActionListener(new AutoRefreshListener(this));
    add(pathField, BorderLayout.NORTH);
    add(new JScrollPane(new JTable(entriesModel)), BorderLayout.CENTER);
  }

  /** The path of the key file as the field shows it. */
  public String getKeyFilePath() {
    return pathField.getFilePath();
  }

  /** Reads the key file of the field again, whether or not it was read before. */
  void refreshNow() {
    String path = pathField.getFilePath();
    // A blank path empties the table without starting a task and keeps lastFile as it was.
    if (!StringUtils2.isValid(path)) {
      setEntries(null);
      return;
    }
    new TaskRunner(this, new NkyParseTask(context, path, this)).start();
    // Set when the parse starts, not when it ends, so a path whose parse fails still counts as
    // read last.
    lastFile = path;
  }

  /** Shows the entries of the key file that was read (none for null). */
  void setEntries(Map<String, String> entries) {
    // Emptied first, so null or an empty map leaves no rows. Rows follow the map's iteration
    // order.
    entriesModel.setRowCount(0);
    if (entries != null) {
      for (Map.Entry<String, String> entry : entries.entrySet()) {
        entriesModel.addRow(new Object[] { entry.getKey(), entry.getValue() });
      }
    }
  }
}
