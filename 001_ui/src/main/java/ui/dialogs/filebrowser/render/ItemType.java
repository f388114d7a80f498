package ui.dialogs.filebrowser.render;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.data.design.DesignFileType;
import ui.design.dialogs.sources.SourceTableModel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.newproject.pages.AbstractWizard;

/**
 * The panel of the new project wizard that lists the files and directories to add to the project
 * (of one kind: design sources, constraints or simulation sources): buttons add files and
 * directories, remove the selected rows and move them up and down; check boxes say whether the
 * files are copied into the project and whether the files in the directories' subdirectories are
 * added too.
 */
public class ItemType extends JPanel {

  private static final long serialVersionUID = 1L;

  /**
   * These preference keys carry the check box choices from one new project to the next. They are
   * written only by validateSources.
   */
  private static final String COPY_SOURCES_KEY = "COPY_SOURCES_INTO_PROJECT";
  private static final String RECURSIVE_KEY = "RECURSIVE_ADD_SOURCES_INTO_PROJECT";

  private final AbstractWizard wizard;
  private final String projectName;
  private final String projectLocation;
  private final AddrBlock kind;

  private final FileCollection fileCollection = new FileCollection();
  /**
   * The table holds the order the user sees and moves. The collection holds the set of entries and
   * keeps out duplicates. addEntry and removeSelected keep the two in step.
   */
  private final SourceTableModel fileTable = new SourceTableModel((Resource) null);

  private final JButton addFilesButton = new JButton("Add Files...");
  private final JButton addDirectoriesButton = new JButton("Add Directories...");
  private final JButton removeButton = new JButton("Remove");
  private final JButton upButton = new JButton("Up");
  private final JButton downButton = new JButton("Down");
  private final JCheckBox copyCheck;
  private final JCheckBox subdirectoriesCheck;

  public ItemType(AbstractWizard wizard, String projectName, String projectLocation, AddrBlock kind) {
    super(new BorderLayout(6, 6));
    this.wizard = wizard;
    this.projectName = projectName;
    this.projectLocation = projectLocation;
    // A null kind falls back to design sources.
    this.kind = kind == null ? AddrBlock.SOURCES : kind;

    add(new JScrollPane(fileTable), BorderLayout.CENTER);

    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
    buttons.add(addFilesButton);
    buttons.add(addDirectoriesButton);
    buttons.add(removeButton);
    buttons.add(upButton);
    buttons.add(downButton);
    JPanel east = new JPanel(new BorderLayout());
    east.add(buttons, BorderLayout.NORTH);
    add(east, BorderLayout.EAST);

    Preferences preferences = Preferences.getInstance();
    // Copying is off by default, and adding from subdirectories is on. Both defaults are
    // overridden by the saved choices.
    copyCheck = new JCheckBox("Copy sources into project", preferences.getBoolean(COPY_SOURCES_KEY, false));
    subdirectoriesCheck = new JCheckBox("Add sources from subdirectories", preferences.getBoolean(RECURSIVE_KEY, true));
    JPanel options = new JPanel(new GridLayout(0, 1));
    options.add(subdirectoriesCheck);
    options.add(copyCheck);
    add(options, BorderLayout.SOUTH);

    addFilesButton.addActionListener(event -> chooseFiles(false));
    addDirectoriesButton.addActionListener(event -> chooseFiles(true));
    removeButton.addActionListener(event -> removeSelected());
    upButton.addActionListener(event -> moveSelected(true));
    downButton.addActionListener(event -> moveSelected(false));
    fileTable.getSelectionModel().addListSelectionListener(event -> updateButtons());
    updateButtons();
  }

  public AddrBlock getKind() {
    return kind;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getProjectLocation() {
    return projectLocation;
  }

  // ------------------------------------------------------------------
  // The files
  // ------------------------------------------------------------------

  /** Removes all files and directories. */
  public void clear() {
    fileCollection.clear();
    fileTable.clearFiles();
    updateButtons();
  }

  /**
   * Adds the files (paths); with onlyExisting, paths of files that don't exist are left out.
   */
  /** Shows the files of the panel anew in its table (after clear, an empty table). */
  public void update() {
    // Rebuilt from the collection in the order entries were added, so rows moved with Up and Down
    // go back to that order.
    fileTable.clearFiles();
    for (File entry : fileCollection.getAll()) {
      fileTable.addFile(entry.getAbsoluteFile());
    }
    updateButtons();
    revalidate();
    repaint();
  }

  public void addFiles(List<String> paths, boolean onlyExisting) {
    if (paths == null) {
      return;
    }
    for (String path : paths) {
      File file = new File(path);
      // Without onlyExisting, missing paths are added too. validateSources later reports them.
      if (!onlyExisting || file.exists()) {
        addEntry(file);
      }
    }
    updateButtons();
  }

  /** Adds the directories (paths); all their files of the panel's kind are added. */
  public void addDirectories(List<String> paths) {
    if (paths == null) {
      return;
    }
    for (String path : paths) {
      // Directories are not checked for existence. collectDirectory skips any it cannot list.
      addEntry(new File(path));
    }
    updateButtons();
  }

  private void addEntry(File file) {
    // A row is added only for a new entry, so a path added twice gives one row.
    if (fileCollection.add(file)) {
      fileTable.addFile(file.getAbsoluteFile());
    }
  }

  /** The collection of the files and directories. */
  public FileCollection getFileCollection() {
    return fileCollection;
  }

  /** The table of the files. */
  public SourceTableModel getFileTable() {
    return fileTable;
  }

  /**
   * The files, in table order; with includeDirectories the directories too, otherwise the files
   * of the panel's kind in the directories (and, when asked, their subdirectories) instead.
   */
  public ArrayList<File> collectFiles(boolean includeDirectories) {
    ArrayList<File> files = new ArrayList<File>();
    // Table order is used, so Up and Down moves change the order of the files returned.
    for (File entry : fileTable.getFiles()) {
      if (!entry.isDirectory() || includeDirectories) {
        files.add(entry);
      } else {
        collectDirectory(entry, files);
      }
    }
    return files;
  }

  private void collectDirectory(File directory, List<File> files) {
    // Null for a path that is not a readable directory. It then adds nothing.
    File[] children = directory.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        // Read at the time of collecting, so ticking the box after adding directories still
        // counts.
        if (subdirectoriesCheck.isSelected()) {
          collectDirectory(child, files);
        }
      } else if (kind.accepts(child.getName())) {
        files.add(child);
      }
    }
  }

  /** The files (directories expanded), by the name of their file type. */
  public HashMap<String, ArrayList<File>> getSourceFileMap() {
    HashMap<String, ArrayList<File>> map = new HashMap<String, ArrayList<File>>();
    for (File file : collectFiles(false)) {
      DesignFileType type = DesignFileType.typeOf(file);
      // Files of no known type are grouped under "".
      String key = type == null ? "" : type.getName();
      map.computeIfAbsent(key, k -> new ArrayList<File>()).add(file);
    }
    return map;
  }

  /** Whether the files are copied into the project rather than referenced where they are. */
  public boolean isCopyingSources() {
    return copyCheck.isSelected();
  }

  /** Whether the files are imported (copied) into the project (see isCopyingSources). */
  public boolean isImportingSources() {
    return isCopyingSources();
  }

  /**
   * Checks the files before the wizard goes on: each must exist. A missing file is reported (unless
   * quiet) and the check fails. The choices of the check boxes are kept for the next project.
   */
  public boolean validateSources(AbstractWizard owner, boolean quiet) {
    List<String> missing = new ArrayList<String>();
    // Directories are checked too. Their contents are not.
    for (File file : fileTable.getFiles()) {
      if (!file.exists()) {
        missing.add(file.getPath());
      }
    }
    if (!missing.isEmpty()) {
      if (!quiet) {
        Component parent = owner != null ? owner.getFrame() : this;
        JOptionPane.showMessageDialog(parent, "These sources do not exist:\n" + String.join("\n", missing),
            "Missing Sources", JOptionPane.ERROR_MESSAGE);
      }
      return false;
    }
    Preferences preferences = Preferences.getInstance();
    // Saved only when every source exists, so a failed check keeps the previous choices.
    preferences.setBoolean(COPY_SOURCES_KEY, copyCheck.isSelected());
    preferences.setBoolean(RECURSIVE_KEY, subdirectoriesCheck.isSelected());
    return true;
  }

  // ------------------------------------------------------------------
  // Buttons
  // ------------------------------------------------------------------

  /** Enables the buttons for the rows selected. */
  public void updateButtons() {
    int[] rows = fileTable.getSelectedRows();
    boolean one = rows.length == 1;
    removeButton.setEnabled(rows.length > 0);
    // Up and Down need exactly one row selected. Up is off on the first row and Down on the last.
    upButton.setEnabled(one && rows[0] > 0);
    downButton.setEnabled(one && rows[0] < fileTable.getRowCount() - 1);
  }

  private void chooseFiles(boolean directories) {
    // A null project location opens the chooser at its default directory.
    JFileChooser chooser = new JFileChooser(projectLocation);
    chooser.setMultiSelectionEnabled(true);
    if (directories) {
      chooser.setDialogTitle("Add Directories");
      // No extension filter applies when picking directories.
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    } else {
      chooser.setDialogTitle("Add " + kind.getTitle());
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      chooser.setFileFilter(new FileNameExtensionFilter(kind.getTitle(), kind.getExtensions()));
    }
    Component parent = wizard != null && wizard.getFrame() != null ? wizard.getFrame() : this;
    if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    for (File file : chooser.getSelectedFiles()) {
      addEntry(file);
    }
    updateButtons();
  }

  private void removeSelected() {
    for (File file : fileTable.getSelectedFiles()) {
      // Removed from both the collection and the table, so the entry can be added again later.
      fileCollection.remove(file);
      fileTable.removeFile(file);
    }
    updateButtons();
  }

  private void moveSelected(boolean up) {
    int row = fileTable.getSelectedRow();
    if (row < 0) {
      return;
    }
    // The selected view row is turned into a model row. The returned index is where the row went,
    // and it is selected so repeated moves follow it.
    int moved = fileTable.moveRow(fileTable.convertRowIndexToModel(row), up);
    fileTable.getSelectionModel().setSelectionInterval(moved, moved);
    updateButtons();
  }
}
