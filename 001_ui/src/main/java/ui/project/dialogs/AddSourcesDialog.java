package ui.project.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.dialogs.filebrowser.render.AddrBlock;
import ui.dialogs.filebrowser.render.ItemType;
import ui.frmwork.tcl.TclNameUtil;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Adds or creates the sources of a project: the user chooses what to add (constraints, design
 * sources or simulation sources), lists the files and folders (or creates new files), and whether
 * they are copied into the project; they join the active file set of that kind.
 */
public class AddSourcesDialog extends BaseDialog {

  private static final String TITLE = "Add Sources";

  /** The kinds of sources, as the dialog offers them, and the Tcl option of their active set. */
  private static final AddrBlock[] KINDS = {AddrBlock.CONSTRAINTS, AddrBlock.SOURCES, AddrBlock.SIMULATION};
  /**
   * KINDS, KIND_LABELS, FILESET_OPTIONS, DEFAULT_SETS and DEFAULT_EXTENSIONS are all indexed by
   * kind, so keep them the same length and order.
   */
  private static final String[] KIND_LABELS = {"Add or create constraints", "Add or create design sources",
      "Add or create simulation sources"};
  /**
   * Empty means the plain current fileset, used for design sources.
   */
  private static final String[] FILESET_OPTIONS = {"-constrset", "", "-simset"};
  /** The folder of the set under PROJECT.srcs where created files go, and their extension when none is given. */
  private static final String[] DEFAULT_SETS = {"constrs_1", "sources_1", "sim_1"};
  /**
   * Simulation sources also default to ".v".
   */
  private static final String[] DEFAULT_EXTENSIONS = {".xdc", ".v", ".v"};

  private final ProjectView view;
  private final JPanel filesPanel = new JPanel(new BorderLayout());
  private ItemType sources;
  /**
   * Index into KINDS; 1, design sources, is selected at start.
   */
  private int kind = 1;

  public AddSourcesDialog(ProjectView view) {
    super(view.getFrame(), TITLE);
    this.view = view;
    initDialog();
  }

  @Override
  protected String getDescription() {
    return "Specify HDL, netlist, Block Design, and IP files, or directories containing those files, to add to your project. "
        + "Create a new source file on disk and add it to your project.";
  }

  @Override
  protected Component createMainPanel() {
    JPanel kinds = new JPanel(new FlowLayout(FlowLayout.LEFT));
    ButtonGroup group = new ButtonGroup();
    for (int index = 0; index < KINDS.length; index++) {
      // A per-iteration copy, because the lambda cannot capture the changing loop index.
      int chosen = index;
      JRadioButton radio = new JRadioButton(KIND_LABELS[index], index == kind);
      radio.addActionListener(event -> showKind(chosen));
      group.add(radio);
      kinds.add(radio);
    }
    JButton create = new JButton("Create File...");
    create.addActionListener(event -> createFile());
    JPanel createPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    createPanel.add(create);
    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.add(kinds, BorderLayout.NORTH);
    panel.add(filesPanel, BorderLayout.CENTER);
    panel.add(createPanel, BorderLayout.SOUTH);
    // Fills the files panel for the starting kind.
    showKind(kind);
    return panel;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    // At least 700 by 420, larger when the content asks for more.
    size.width = Math.max(size.width, 700);
    size.height = Math.max(size.height, 420);
    return size;
  }

  /** Shows the files panel of that kind of sources, empty. */
  private void showKind(int chosen) {
    kind = chosen;
    // A new list on each switch, so files listed for the previous kind are dropped.
    sources = new ItemType(null, view.getProject().getName(), view.getProject().getDirectoryName(), KINDS[kind]);
    filesPanel.removeAll();
    filesPanel.add(sources, BorderLayout.CENTER);
    filesPanel.revalidate();
    filesPanel.repaint();
  }

  /**
   * Asks the name of a new file, makes it, empty, in the set's folder of the project
   * (PROJECT.srcs/SET/new) and lists it.
   */
  private void createFile() {
    String name = JOptionPane.showInputDialog(this, "File name:", "Create Source File", JOptionPane.QUESTION_MESSAGE);
    // Null when the input dialog is cancelled.
    if (name == null) {
      return;
    }
    name = name.trim();
    if (!StringUtils2.isValid(name)) {
      CustomOptionPane.showTextDialog(this, "Please enter a file name.", "Create Source File", JOptionPane.ERROR_MESSAGE);
      return;
    }
    StringBuffer reason = new StringBuffer();
    if (!TclNameUtil.checkFileName(name, reason)) {
      CustomOptionPane.showTextDialog(this, reason.toString(), "Create Source File", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A name with no dot gets the kind's extension, so "top" for design sources becomes "top.v";
    // "a.b" is kept as it is.
    if (name.indexOf('.') < 0) {
      name += DEFAULT_EXTENSIONS[kind];
    }
    // For a project "proj" in folder D, constraints go to D/proj.srcs/constrs_1/new.
    File folder = new File(new File(view.getProject().getDirectoryName(), view.getProject().getName() + ".srcs"),
        DEFAULT_SETS[kind] + File.separator + "new");
    File file = new File(folder, name);
    try {
      // Read as (no folder and mkdirs fails) or createNewFile false; createNewFile gives false for
      // an existing file, so none is overwritten.
      if (!folder.isDirectory() && !folder.mkdirs() || !file.createNewFile()) {
        CustomOptionPane.showTextDialog(this, "File '" + file.getPath() + "' exists already or cannot be made.", "Create Source File",
            JOptionPane.ERROR_MESSAGE);
        return;
      }
    } catch (IOException e) {
      CustomOptionPane.showTextDialog(this, e.getMessage(), "Create Source File", JOptionPane.ERROR_MESSAGE);
      return;
    }
    List<String> created = new ArrayList<String>();
    created.add(file.getPath());
    sources.addFiles(created, true);
  }

  /** Adds the files listed to the active set of their kind (copied into the project when asked). */
  @Override
  public void onOk() {
    List<File> files = sources.collectFiles(false);
    if (files.isEmpty()) {
      CustomOptionPane.showTextDialog(this, "Please add or create at least one file.", TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The dialog stays open when validation fails.
    if (!sources.validateSources(null, false)) {
      return;
    }
    // Reached only after both checks pass.
    super.onOk();
    StringBuilder paths = new StringBuilder("{");
    for (File file : files) {
      // Each path is braced, with backslashes turned to slashes, so Tcl takes it literally;
      // C:\a\x.v and C:\b\y.v give {{C:/a/x.v} {C:/b/y.v}}.
      paths.append(paths.length() > 1 ? " {" : "{").append(file.getAbsolutePath().replace('\\', '/')).append('}');
    }
    paths.append('}');
    // Constraints give "[current_fileset -constrset]"; design sources give "[current_fileset]".
    String fileset = FILESET_OPTIONS[kind].isEmpty() ? "[current_fileset]" : "[current_fileset " + FILESET_OPTIONS[kind] + "]";
    // import_files when the files are to be copied into the project, add_files otherwise.
    String command = sources.isCopyingSources() ? "import_files" : "add_files";
    TclConsole.getInstance().evalTclCommand(command + " -fileset " + fileset + " -norecurse " + paths);
  }
}
