/*
 * Exports the chosen Pblocks by running one generated Tcl script in the console. The script opens
 * the file and, for each Pblock, writes a create_pblock line. It adds an add_cells_to_pblock line
 * when the Pblock has cells, and a resize_pblock line when it has grid ranges. The constructor
 * keeps only DataObject items, and createMainPanel lists their names with every row selected. onOk
 * checks the selection, the path and the overwrite box before it builds the script with
 * buildScript.
 */
package ui.dialogs.properties;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.views.FloorplanView;

/**
 * Writes the chosen Pblocks of the open design to a Tcl/XDC file: for each Pblock the commands that
 * make it again (create_pblock), give it its cells (add_cells_to_pblock) and its ranges
 * (resize_pblock). All Pblocks are chosen at first.
 */
public class ExportPblocksDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private final FloorplanView view;
  private final List<DataObject> pblocks = new ArrayList<DataObject>();
  private JList<String> pblockList;
  private FileChooserField fileField;
  private JCheckBox overwriteBox;

  /**
   * Items that are not DataObject are dropped. A null collection gives an empty list, where OK
   * only reports that nothing is chosen.
   */
  public ExportPblocksDialog(FloorplanView view, Collection<?> pblocks) {
    super(view != null ? view.getMainFrame() : null, "Export Pblocks");
    this.view = view;
    if (pblocks != null) {
      for (Object pblock : pblocks) {
        if (pblock instanceof DataObject) {
          this.pblocks.add((DataObject) pblock);
        }
      }
    }
    initDialog();
  }

  @Override
  protected Component createMainPanel() {
    DefaultListModel<String> names = new DefaultListModel<String>();
    for (DataObject pblock : pblocks) {
      names.addElement(pblock.getName());
    }
    pblockList = new JList<String>(names);
    pblockList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Every row starts selected; the guard skips the selection call when there are no Pblocks.
    if (!names.isEmpty()) {
      pblockList.setSelectionInterval(0, names.size() - 1);
    }
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    panel.add(new JLabel("Pblocks to export:"), BorderLayout.NORTH);
    JScrollPane scroll = new JScrollPane(pblockList);
    scroll.setPreferredSize(new java.awt.Dimension(360, 160));
    panel.add(scroll, BorderLayout.CENTER);

    String dir = view != null && view.getProject() != null ? view.getProject().getDirectoryName() : null;
    String initial = dir != null ? dir + File.separator + "pblocks.xdc" : "pblocks.xdc";
    fileField = new FileChooserField(this, "Export Pblocks File", initial, "Constraint Files (*.xdc)", true,
        (Resource) null, new String[] { "xdc" });
    overwriteBox = new JCheckBox("Overwrite the file if it exists", false);
    JPanel south = new JPanel(new GridLayout(0, 1, 0, 4));
    south.add(fileField);
    south.add(overwriteBox);
    panel.add(south, BorderLayout.SOUTH);
    return panel;
  }

  /** The names of the Pblocks chosen. */
  public List<String> getSelectedPblocks() {
    return pblockList.getSelectedValuesList();
  }

  /** The Tcl script that writes the chosen Pblocks into the file. */
  String buildScript(File file, List<String> names) {
    StringBuilder list = new StringBuilder();
    for (String name : names) {
      // Each name is braced, so for names pb_a and pb_b the list is " {pb_a} {pb_b}" and the loop
      // iterates over get_pblocks {pb_a} {pb_b}.
      list.append(" {").append(name).append('}');
    }
    String path = file.getPath().replace(File.separatorChar, '/');
    // Inside the puts strings, \\[ reaches Tcl as \[, so those brackets are written into the file
    // literally, while $__pb, $__cells, $__ranges and the unescaped [list ...] are substituted.
    // For a Pblock p with cells a and b, the file gets add_cells_to_pblock [get_pblocks p]
    // [get_cells {a b}]. resize_pblock gets its GRID_RANGES value inside the braces after -add.
    return "set __pbfh [open {" + path + "} w]; "
        + "foreach __pb [get_pblocks" + list + "] { "
        + "puts $__pbfh \"create_pblock $__pb\"; "
        + "set __cells [get_cells -quiet -of_objects $__pb]; "
        + "if {[llength $__cells]} { puts $__pbfh \"add_cells_to_pblock \\[get_pblocks $__pb\\] \\[get_cells [list $__cells]\\]\" }; "
        + "set __ranges [get_property GRID_RANGES $__pb]; "
        + "if {[llength $__ranges]} { puts $__pbfh \"resize_pblock \\[get_pblocks $__pb\\] -add {$__ranges}\" } "
        + "}; close $__pbfh";
  }

  @Override
  protected void onOk() {
    List<String> names = getSelectedPblocks();
    if (names.isEmpty()) {
      JOptionPane.showMessageDialog(this, "Please choose the Pblocks to export.", getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    String path = fileField.getPath();
    if (path == null || path.isEmpty()) {
      JOptionPane.showMessageDialog(this, "Please specify the file to export to.", getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    File file = new File(path);
    // The check is done here because the script opens the file with mode w, which replaces an
    // existing file without asking.
    if (file.exists() && !overwriteBox.isSelected()) {
      JOptionPane.showMessageDialog(this, "The file exists. Choose to overwrite it or another file.", getTitle(),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    super.onOk();
    // The view's project is made current before the script runs, so get_pblocks and get_cells act
    // on that project's design.
    if (view != null && view.getProject() != null) {
      ProjectActions.setCurrentProject(view.getProject());
    }
    TclConsole.getInstance().execute(buildScript(file, names));
  }
}
