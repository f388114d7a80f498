package ui.views.opensource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.actions3.SourceMenu;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.icons.IconSet;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Sources window of a project view: the file sets of the project in three tabs. Hierarchy
 * lists the design sources (the top module's file first), the constraints and the simulation
 * sources, each under its file set; Libraries lists the sources by the library that they compile
 * into; Compile Order lists the design sources in the order that they compile. Selecting a file or
 * a set selects it in the project view (the Properties window shows it); a right click offers the
 * sources menu of the selection, a double click opens the file.
 */
public class SourcesView extends ReportView {

  private static final String DESIGN_SOURCES = "Design Sources";
  private static final String CONSTRAINTS = "Constraints";
  private static final String SIMULATION_SOURCES = "Simulation Sources";

  private final ProjectView projectView;
  private final DefaultMutableTreeNode hierarchyRoot = new DefaultMutableTreeNode();
  private final JTree hierarchyTree = new JTree(hierarchyRoot);
  private final DefaultMutableTreeNode librariesRoot = new DefaultMutableTreeNode();
  private final JTree librariesTree = new JTree(librariesRoot);
  private final DefaultListModel<BlockDesign> compileOrder = new DefaultListModel<>();
  private final JList<BlockDesign> compileOrderList = new JList<>(compileOrder);

  public SourcesView(ProjectView view) {
    super(ViewType.FILESET, view);
    this.projectView = view;
    for (JTree tree : new JTree[] { hierarchyTree, librariesTree }) {
      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);
      tree.setCellRenderer(new SourceRenderer());
      tree.addMouseListener(new SourcesMouseListener(tree));
      tree.addTreeSelectionListener(e -> selectInView(selectedObjects(tree)));
    }
    compileOrderList.setCellRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
          boolean focus) {
        super.getListCellRendererComponent(list, (index + 1) + ". " + label(value), index, selected, focus);
        return this;
      }
    });
    compileOrderList.addListSelectionListener(e -> selectInView(new ArrayList<DataObject>(compileOrderList.getSelectedValuesList())));
    JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
    tabs.addTab("Hierarchy", new JScrollPane(hierarchyTree));
    tabs.addTab("Libraries", new JScrollPane(librariesTree));
    tabs.addTab("Compile Order", new JScrollPane(compileOrderList));
    add(tabs, BorderLayout.CENTER);
    refresh();
  }

  /** The project's sources manager, or null while the project has none. */
  private FileMgr getSources() {
    return projectView.getProject() != null ? projectView.getProject().getDesignMgr() : null;
  }

  /** Builds the three tabs again from the project's file sets. */
  @Override
  public void refresh() {
    hierarchyRoot.removeAllChildren();
    librariesRoot.removeAllChildren();
    compileOrder.clear();
    FileMgr sources = getSources();
    if (sources != null) {
      DefaultMutableTreeNode designSources = new DefaultMutableTreeNode(DESIGN_SOURCES);
      DefaultMutableTreeNode constraints = new DefaultMutableTreeNode(CONSTRAINTS);
      DefaultMutableTreeNode simulation = new DefaultMutableTreeNode(SIMULATION_SOURCES);
      Map<String, DefaultMutableTreeNode> libraries = new LinkedHashMap<>();
      for (ConstraintSet set : sources.getFileSets()) {
        if (set.isHidden()) {
          continue;
        }
        if (set.isSimulation()) {
          simulation.add(setNode(set, set.getFiles()));
        } else if (set.getSetType().isConstraintsSet()) {
          constraints.add(setNode(set, set.getFiles()));
        } else {
          List<BlockDesign> constraintFiles = new ArrayList<>();
          for (BlockDesign file : topFirst(set)) {
            if (file.getFileType().isConstraint()) {
              constraintFiles.add(file);
              continue;
            }
            designSources.add(new DefaultMutableTreeNode(file));
            compileOrder.addElement(file);
            String library = file.getLibrary().isEmpty() ? "xil_defaultlib" : file.getLibrary();
            libraries.computeIfAbsent(library, DefaultMutableTreeNode::new).add(new DefaultMutableTreeNode(file));
          }
          if (!constraintFiles.isEmpty()) {
            constraints.add(setNode(set, constraintFiles));
          }
        }
      }
      hierarchyRoot.add(designSources);
      hierarchyRoot.add(constraints);
      hierarchyRoot.add(simulation);
      for (DefaultMutableTreeNode library : libraries.values()) {
        librariesRoot.add(library);
      }
    }
    ((DefaultTreeModel) hierarchyTree.getModel()).reload();
    ((DefaultTreeModel) librariesTree.getModel()).reload();
    expandAll(hierarchyTree);
    expandAll(librariesTree);
  }

  /** The files of the set, its top module's file first (design sources compile the top last). */
  private static List<BlockDesign> topFirst(ConstraintSet set) {
    List<BlockDesign> files = new ArrayList<>();
    String top = set.getTopModuleName();
    for (BlockDesign file : set.getFiles()) {
      if (!file.isExcluded() && !file.getFileType().isHidden()) {
        boolean isTop = !top.isEmpty() && isFileOf(file, top);
        files.add(isTop ? 0 : files.size(), file);
      }
    }
    return files;
  }

  /** Whether the file is named after the module (top.v for the module top). */
  private static boolean isFileOf(BlockDesign file, String module) {
    String name = file.getFile() != null ? file.getFile().getName() : file.getName();
    int dot = name.lastIndexOf('.');
    return (dot > 0 ? name.substring(0, dot) : name).equals(module);
  }

  private static DefaultMutableTreeNode setNode(ConstraintSet set, Collection<BlockDesign> files) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(set);
    for (BlockDesign file : files) {
      if (!file.isExcluded()) {
        node.add(new DefaultMutableTreeNode(file));
      }
    }
    return node;
  }

  private static void expandAll(JTree tree) {
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /** How a file, a set or a group shows: a file as its name and file, a group with its count. */
  private String label(Object value) {
    if (value instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
      Object object = node.getUserObject();
      if (object instanceof String && isGroup((String) object)) {
        return object + " (" + countFiles(node) + ")";
      }
      return label(object);
    }
    if (value instanceof BlockDesign) {
      BlockDesign file = (BlockDesign) value;
      String fileName = file.getFile() != null ? file.getFile().getName() : file.getName();
      return file.getFileType().isConstraint() ? fileName : moduleName(file) + " (" + fileName + ")";
    }
    if (value instanceof ConstraintSet) {
      ConstraintSet set = (ConstraintSet) value;
      return set.getName() + " (" + set.getFiles().size() + ")";
    }
    return value != null ? value.toString() : "";
  }

  private static boolean isGroup(String name) {
    return DESIGN_SOURCES.equals(name) || CONSTRAINTS.equals(name) || SIMULATION_SOURCES.equals(name);
  }

  private static int countFiles(DefaultMutableTreeNode node) {
    int count = 0;
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
      count += child.getUserObject() instanceof BlockDesign ? 1 : countFiles(child);
    }
    return count;
  }

  /** The module of an HDL file: its file name without the extension. */
  private static String moduleName(BlockDesign file) {
    String name = file.getFile() != null ? file.getFile().getName() : file.getName();
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** Whether the file holds the top module of its set. */
  private static boolean isTop(BlockDesign file) {
    ConstraintSet set = file.getFileSet();
    return file.isTop() || (set != null && !set.getTopModuleName().isEmpty() && isFileOf(file, set.getTopModuleName()));
  }

  /** The files and sets selected in the tree. */
  private static List<DataObject> selectedObjects(JTree tree) {
    List<DataObject> objects = new ArrayList<>();
    TreePath[] paths = tree.getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (object instanceof DataObject) {
          objects.add((DataObject) object);
        }
      }
    }
    return objects;
  }

  /** Selects the objects in the project view, which its other windows (Properties) follow. */
  private void selectInView(List<DataObject> objects) {
    if (projectView.isDead() || objects.isEmpty()) {
      return;
    }
    projectView.getSelection().clear(this);
    projectView.getSelection().selectAll(objects, this);
  }

  /** The sources menu of the selection, as the first commit's SourceMenu builds its items. */
  private JPopupMenu createSourcesMenu(List<DataObject> selection) {
    SourceMenu menu = new SourceMenu(projectView, selection);
    JPopupMenu popup = new PopupMenu("Sources");
    add(popup, menu.createMenuItem());
    add(popup, menu.getOpenSelectedSourceFilesItem());
    add(popup, menu.getSrcReplaceFileItem());
    add(popup, menu.getImportSrcItem());
    add(popup, menu.getImportAllSrcsItem());
    add(popup, menu.getDeleteItem());
    add(popup, menu.getSrcEnableItem());
    add(popup, menu.getSrcDisableItem());
    add(popup, menu.getMoveToDesignSetItem());
    add(popup, menu.getMoveToSimSetItem());
    popup.addSeparator();
    add(popup, menu.getRefreshHierarchyItem());
    popup.add(menu.getIpHierarchyMenu());
    add(popup, menu.getSetLibraryItem());
    add(popup, menu.getSetFileTypeItem());
    add(popup, menu.getSetUsedInPropItem());
    add(popup, menu.getSetTopModuleItem());
    add(popup, menu.getSetGlobalIncludeItem());
    add(popup, menu.getClearGlobalIncludeItem());
    add(popup, menu.getAddIncludeFilesItem());
    add(popup, menu.getGotoInstantiationItem());
    popup.addSeparator();
    add(popup, menu.getCreateTopHdlItem());
    add(popup, menu.getViewInstTemplItem());
    add(popup, menu.getCreateTestbenchItem());
    add(popup, menu.getRecustomizeCoreItem());
    add(popup, menu.getUpgradeIpItem());
    add(popup, menu.getReportIpStatusItem());
    popup.add(menu.getIpDocumentationMenu());
    popup.addSeparator();
    add(popup, menu.getAddSourcesItem());
    add(popup, menu.getEditConstraintsSetsItem());
    add(popup, menu.getEditSimulationSetsItem());
    add(popup, menu.getMakeActiveCnsSetItem());
    add(popup, menu.getMakeActiveSimSetItem());
    add(popup, menu.getSetTargetConstrFileItem());
    add(popup, menu.getAutoFileOrderItem());
    popup.addSeparator();
    add(popup, menu.getFindInFilesItem());
    add(popup, menu.getReplaceInFilesItem());
    if (menu.getSimRunItem() != null) {
      popup.add(menu.getSimRunItem());
      popup.add(menu.getSimResetItem());
    }
    return popup;
  }

  private static void add(JPopupMenu popup, MenuItem item) {
    if (item != null) {
      popup.add(item);
    }
  }

  /** Shows a file as its module and file, the top module's in bold; a set or group as a folder. */
  private final class SourceRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean focus) {
      super.getTreeCellRendererComponent(tree, label(value), selected, expanded, leaf, row, focus);
      Object object = ((DefaultMutableTreeNode) value).getUserObject();
      setFont(tree.getFont().deriveFont(object instanceof BlockDesign && isTop((BlockDesign) object) ? Font.BOLD : Font.PLAIN));
      if (object instanceof BlockDesign && ((BlockDesign) object).getIcon() != null) {
        setIcon(((BlockDesign) object).getIcon().getIcon());
      } else if (!(object instanceof BlockDesign)) {
        setIcon((expanded ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER).getIcon());
      }
      return this;
    }
  }

  /** A right click shows the sources menu of the row under it; a double click opens the file. */
  private final class SourcesMouseListener extends MouseAdapter {
    private final JTree tree;

    SourcesMouseListener(JTree tree) {
      this.tree = tree;
    }

    @Override
    public void mousePressed(MouseEvent event) {
      if (event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event)) {
        TreePath path = tree.getPathForLocation(event.getX(), event.getY());
        if (path != null && !tree.isPathSelected(path)) {
          tree.setSelectionPath(path);
        }
        createSourcesMenu(selectedObjects(tree)).show(tree, event.getX(), event.getY());
      } else if (event.getClickCount() == 2 && !selectedObjects(tree).isEmpty()
          && selectedObjects(tree).get(0) instanceof BlockDesign) {
        ActionHandler open = projectView.getAction(CommandId.OPEN_SOURCE);
        if (open != null && open.canPerform()) {
          open.perform();
        }
      }
    }
  }
}
