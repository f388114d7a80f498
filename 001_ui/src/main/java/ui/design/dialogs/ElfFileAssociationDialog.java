package ui.design.dialogs;


import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import ui.data.common.AppMode;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.ElfIterator;
import ui.data.memdata.AddressMapNode;
import ui.data.memdata.AssociationFilter;
import ui.data.memdata.AssociationIterator;
import ui.data.memdata.DesignSourceKey;
import ui.data.memdata.InstanceIterator;
import ui.data.memdata.InstanceNode;
import ui.data.memdata.SourceNode;
import ui.boards.widgets.BaseDialog;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

/**
 * Dialog that edits ELF file associations in a tree table. The view, project, table and tree model
 * are static fields, so they are shared by all instances, and opening a second dialog overwrites
 * the first dialog's state.
 */
public class ElfFileAssociationDialog extends BaseDialog {

  static ProjectView view;
  static Project2 project;

  // UI
  static ElfAssociationTable elfTable; // main tree table
  private ListPanelBase associationPane;
  static ElfAssociationModel treeModel;

  private static final String DESIGN_SOURCES = "Design Sources";
  private static final String SIMULATION_SOURCES = "Simulation Sources";
  protected static String [] sourceTypes;
  AssociationFilter associationFilter;

  private Toolbar toolbar;
  ParamWidget switchViewAction;

  public ElfFileAssociationDialog(ProjectView view) {
    super(view.getMainFrame(), CommandId.ELF_FILE_ASSOCIATION.getLabel(true));
    this.view = view;
    this.project = view.getProject();
    // The filter exists only in project mode; performOk and hasAssociations branch on whether it
    // is null.
    if (AppMode.isProjectMode()) {
      associationFilter = new AssociationFilter(project.getSourcesManager());
    }
    init();
  }

  public Project2 getProject() { return project; }

  @Override
  protected void init() {
    super.init();
    // Runs after super.init(), which is where createContent creates elfTable.
    elfTable.initColumns();
    elfTable.expandAll();
    elfTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  }

  /** Whether the ELF column shows file names (the switch view toggle is on) rather than paths. */
  boolean isShowingNames() {
    return switchViewAction == null || switchViewAction.isSelected();
  }

  /** Shows the ELF column anew after the switch view toggle changed. */
  void refreshFilesView() {
    if (elfTable != null) {
      elfTable.repaint();
    }
  }

  /**
   * clear existing the tree model and create a new one
   */
  protected void refreshTree() {
      treeModel.init();
  }

  /**
   * Always true outside project mode, where there is no filter to ask.
   */
  public boolean hasAssociations() {
    if (associationFilter != null) {
      return associationFilter.getElfAssociations().size() > 0 || associationFilter.getInstanceAssociations().size() > 0;
    }
    return true;
  }

  @Override
  protected String getDescription() {
    return "Associate an ELF file with a processor instance (Address Map). ELF files are available after running generate on your embedded design sources.";
  }

  @Override
  protected Resource getTitleKey() {
    return ElfStrings.ElfFileAssociationDialog_ASSOCIATE_ELF_FILE_WITH_PROCESSOR;
  }

  @Override
  protected Component createContent() {
    // Main panel
    LayoutPanel mainPanel = new LayoutPanel(new BorderLayout());
    createTable();
    createToolbar();

    // create tree model after table creation
    createTreeModel();

    mainPanel.add(SwingUtils.withToolbar(toolbar, associationPane), BorderLayout.CENTER);

    // Set size
    mainPanel.setPreferredSize(SwingUtils.scaledDimension(500, 350));

    return mainPanel;
  }

  private void createTable() {
    String description = "Elf file association tree table";
    elfTable = new ElfAssociationTable(this, ElfStrings.ElfFileAssociationDialog_ELF_FILE_ASSOCIATION_TREE_TABLE);

    elfTable.setShowTreeLines(true);
    elfTable.setShowGrid(false);
    elfTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    elfTable.setCellSelectionEnabled(true);
    elfTable.setRowSelectionAllowed(false);
    elfTable.setColumnSelectionAllowed(false);
    elfTable.setSortable(false);

    JScrollPane scrollPane = new JScrollPane(elfTable);
    //  Create a panel/toolbar/menu to manage the file list
    associationPane = new ElfAssociationPane(this, null, scrollPane);
  }

  private Toolbar createToolbar() {
    toolbar = new Toolbar("Templates", null, view, SwingConstants.HORIZONTAL);

    ListPanelBase.applyBinding(ListPanelBase.createBinding(associationPane, toolbar, getRootPane(), "_elf_association"), associationPane);

    TreeExpansionAction runnable = new TreeExpansionAction(this);
    toolbar.addAction("collapse_all", "Collapse All", (Resource) null, this, runnable, "_elf_association");

    toolbar.addAction("expand_all", "Expand All", (Resource) null, this, runnable, "_elf_association");

    // Toggle button to switch the files display view
    String switchViewTitle = "switch files display view";
    SwitchViewRunnable switchViewRunnable = new SwitchViewRunnable(this);
    switchViewAction = toolbar.addToggleButton(switchViewRunnable, this, "_elf_association");
    switchViewAction.setSelected(true);

    return toolbar;
  }

  /**
   * The model and renderer are detached and the static fields cleared, so the static references do
   * not keep this dialog's tree alive.
   */
  @Override
  public void dispose() {
    if (elfTable != null) {
      elfTable.setSortable(true);
      elfTable.setDefaultCellRenderer(null);
      elfTable.setModel(null);
    }
    elfTable = null;
    if (treeModel != null) {
      treeModel.cleanup();
      treeModel = null;
    }
    super.dispose();
  }

  @Override
  public void performOk() {
    // In project mode all changes are committed at most once, and only if some entry differs from
    // its key's current ELF. Otherwise the top instance and every affected node apply their own
    // changes.
    if (associationFilter != null) {
      // commit the associations if any of them was changed
      Map<DesignSourceKey, BlockDesign> designSourceMap = treeModel.getDesignSourceAssociations();
      for (Map.Entry entry : designSourceMap.entrySet()) {
        BlockDesign elf = (BlockDesign) entry.getValue();
        BlockDesign sourceElf = ((DesignSourceKey) entry.getKey()).getElf();
        if (elf == null && sourceElf == null) {
          continue;
        }
        // When elf is null, sourceElf is non-null here, so a removed association also counts as a
        // change.
        if (elf == null || sourceElf == null || !sourceElf.equals(elf)) {
          associationFilter.commitChanges();
          break;
        }
      }
    } else {
      InstanceNode topInstNd = treeModel.getTopInstance();
      Vector affected = treeModel.getAffectedNodes();
      if (topInstNd != null) {
        topInstNd.applyChanges();
      }
      if (affected != null) {
        for (Object affectedObj : affected) {
          InstanceNode affectedNode = (InstanceNode) affectedObj;
          affectedNode.applyChanges();
        }
      }
    }
    super.performOk();
  }

  /**
   * Get the elf files of the given source type
   * @param sourceType
   * @param blkDesOrConstrSetName
   * @return
   */
  protected static HashMap<String, BlockDesign> getSourceMap (String sourceType, String blkDesOrConstrSetName) {
    if (sourceType.equals(DESIGN_SOURCES)) {
      return getDesignSourceMap();
    }
    return getSimulationSourceMap(blkDesOrConstrSetName);
  }

  /**
   * Get map of all design sources of type elf file associated with project
   * @return
   */
  protected static HashMap<String, BlockDesign> getDesignSourceMap () {
    HashMap<String, BlockDesign> elfSourceMap = new HashMap<String, BlockDesign>();
    elfSourceMap.putAll(collectElfFiles (project.getSourcesManager().getDesignSourceSet()));

    return elfSourceMap;
  }

  /**
   * Get map of all simulation sources of type elf file associated with project
   * simulationSetName
   * @param simulationSetName
   * @return
   */
  protected static HashMap<String, BlockDesign> getSimulationSourceMap (String simulationSetName) {
    // Only the first set with a matching name is used. An unknown name gives an empty map.
    HashMap<String, BlockDesign> elfSourceMap = new HashMap<String, BlockDesign>();
    for (ConstraintSet cs: project.getSourcesManager().getSimulationSets()) {
      if (cs.getName().equals(simulationSetName)) {
        elfSourceMap.putAll(collectElfFiles(cs));
        break;
      }
    }
    return elfSourceMap;
  }

  /**
   * Get the elf files of the specified file set.
   * @param bd
   * @return
   */
  protected static HashMap<String, BlockDesign> collectElfFiles (ConstraintSet bd) {
    HashMap<String, BlockDesign> elfSourceMap = new HashMap<String, BlockDesign>();
    if (bd == null) return elfSourceMap;
    for (Iterator iter = bd.getFiles().iterator(); iter.hasNext();) {
      BlockDesign ds = (BlockDesign)iter.next();
      if (ds.getFileType().toString().equals("ELF"))
        elfSourceMap.put(ds.getFilePath(), ds);
    }
    return elfSourceMap;
  }

  final void createTreeModel() {
    treeModel = new ElfAssociationModel(this, project, associationFilter);
    elfTable.setModel(treeModel);
    elfTable.expandAll();
  }

  /**
   * Get a list of ElfFile objects for all ELF files of the given sources, marking those
   * selected in the current table row
   * @param sourcesType
   * @param blkDesOrConstrSetName
   * @return
   */
  public static ArrayList<ElfFile> getSelectedElfFiles (String sourcesType, String blkDesOrConstrSetName) {
    ArrayList<ElfFile> elfFiles;
    HashMap<String, BlockDesign> elfFileMap = getSourceMap (sourcesType, blkDesOrConstrSetName);

    // get a list of all selected files
    Vector rsbObjects = treeModel.getObjectsAtRow(elfTable.getSelectedRow());
    elfFiles = new ArrayList<ElfFile>(elfFileMap.size());
    for (BlockDesign ds: elfFileMap.values()) {
      boolean selected = rsbObjects.contains(ds);
      ElfFile elfFile = new ElfFile(ds.getFilePath(), selected);
      elfFiles.add(elfFile);
    }

    return elfFiles;
  }

  /**
   * Dump information on the elf file. This information is used to produce a hierarchy-like tree diagram.
   *
   * @param instNd The top instance node for which to log the elf file
   */
  protected void logInstance (InstanceNode instNd, String logPrefix) {
    AppEnvironment.printLine(logPrefix + " " + instNd.describe(true));

    for (InstanceIterator instI = instNd.instances(); instI.hasNext();) {
      instI.next();
      AppEnvironment.printLine("Instance path: " + instI.getKey());
      // Print path for the corresponding source node(child node)
      SourceNode srcNd = instI.getSourceNode();
      if (srcNd != null) {
        AppEnvironment.printLine("  " + srcNd.describe(true));
        AppEnvironment.printLine("  SrcFileType: " + srcNd.getSourceFileType());
        AppEnvironment.printLine("  Associations:");

        // For each source node print all associated address maps
        logAddressMaps(srcNd.associations());
        continue;
      }
    }
  }

  /**
   * Dump a message for each address map, then a message for each ELF file showing the
   * address map and the elf file name.
   *
   * @param addrMapI An iterator referencing the address maps to display
   */
  protected void logAddressMaps (AssociationIterator addrMapI) {

    while (addrMapI.hasNext()) {
      /* Current address map */
      AddressMapNode addrMapNd = addrMapI.nextAddressMap();
      if (addrMapNd == null) {
        continue;
      }

      AppEnvironment.printLine("    " + addrMapNd.describe(true));
      AppEnvironment.printLine("    Address map: " + addrMapNd.getName());
      AppEnvironment.printLine("    Address map path: " + addrMapNd.getPath());

      // Get an iterator for referencing all ELF files associated with the current address map
      ElfIterator elfI = addrMapNd.elfFiles();
      if (elfI.hasNext()) {
        while (elfI.hasNext()) {
          BlockDesign elfFile = elfI.nextElf(); // Reference next ELF file
          AppEnvironment.printLine("    ELF file: " + elfFile.getName() + " " + elfFile.toDisplayString(true));
        }
      } else {
        AppEnvironment.printLine("    NO ELF FILE");
      }
    }
  }
}
