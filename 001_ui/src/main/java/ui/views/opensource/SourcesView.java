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
import ui.data.design.DesignElement;
import ui.data.design.DesignScope;
import ui.data.design.FileMgr;
import ui.data.design.FileSet;
import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Sources window of a project view: the file sets of the project in four tabs. Hierarchy
 * lists the design sources as the hierarchy of their modules (the top module first, each module
 * with the instances in it below), the constraints and the simulation sources, each under its file
 * set; IP Sources lists the IP (.xci files) of the project; Libraries lists the sources by the
 * library that they compile into; Compile Order lists the design sources in the order that they
 * compile. Selecting a file, a module or a set selects it in the project view (the Properties
 * window shows it; a module selects its file too); a right click offers the sources menu of the
 * selection, a double click opens the file.
 */
public class SourcesView extends ReportView {

  /**
   * isGroup tells group rows apart by these texts alone. A library node whose name equals one of
   * them also shows a file count.
   */
  private static final String DESIGN_SOURCES = "Design Sources";
  private static final String CONSTRAINTS = "Constraints";
  private static final String SIMULATION_SOURCES = "Simulation Sources";
  private static final String IP = "IP";

  private final ProjectView projectView;
  private final DefaultMutableTreeNode hierarchyRoot = new DefaultMutableTreeNode();
  /**
   * Fields initialize in declaration order, so hierarchyRoot must stay above this line. The same
   * holds for the other roots and their trees.
   */
  private final JTree hierarchyTree = new JTree(hierarchyRoot);
  private final DefaultMutableTreeNode librariesRoot = new DefaultMutableTreeNode();
  private final JTree librariesTree = new JTree(librariesRoot);
  private final DefaultListModel<BlockDesign> compileOrder = new DefaultListModel<>();
  private final DefaultMutableTreeNode ipRoot = new DefaultMutableTreeNode();
  private final JTree ipTree = new JTree(ipRoot);
  /**
   * compileOrder must be initialized before this list is built from it.
   */
  private final JList<BlockDesign> compileOrderList = new JList<>(compileOrder);

  public SourcesView(ProjectView view) {
    super(ViewType.FILESET, view);
    this.projectView = view;
    for (JTree tree : new JTree[] { hierarchyTree, librariesTree, ipTree }) {
      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);
      tree.setCellRenderer(new SourceRenderer());
      tree.addMouseListener(new SourcesMouseListener(tree));
      // refresh's reload clears the selection and fires this listener too. selectInView ignores
      // the empty list, so the project view keeps its selection.
      tree.addTreeSelectionListener(e -> selectInView(selectedObjects(tree)));
    }
    compileOrderList.setCellRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
          boolean focus) {
        // Rows show their 1-based position: index 0 reads "1. " followed by the label.
        super.getListCellRendererComponent(list, (index + 1) + ". " + label(value), index, selected, focus);
        return this;
      }
    });
    compileOrderList.addListSelectionListener(e -> selectInView(new ArrayList<DataObject>(compileOrderList.getSelectedValuesList())));
    compileOrderList.addMouseListener(new CompileOrderMouseListener());
    JTabbedPane tabs = new JTabbedPane(JTabbedPane.BOTTOM);
    tabs.addTab("Hierarchy", new JScrollPane(hierarchyTree));
    tabs.addTab("IP Sources", new JScrollPane(ipTree));
    tabs.addTab("Libraries", new JScrollPane(librariesTree));
    tabs.addTab("Compile Order", new JScrollPane(compileOrderList));
    add(tabs, BorderLayout.CENTER);
    // The tabs are filled once before any listener is registered, so the view never opens empty.
    refresh();
    // The file sets change in the design database (add_files, remove_files, ...): the tabs are built again then.
    for (ConfigEventType type : new ConfigEventType[] { ConfigEventType.FILE_SET_CHANGE, ConfigEventType.FILE_SET_NEW,
        ConfigEventType.FILE_SET_DELETE }) {
      // fileSetListener is declared below, but field initializers run before the constructor body,
      // so it is set here. The cast binds the call to the overload that takes an Object.
      ConfigRegistry.getInstance().addListener(type, (Object) view.getProject(), fileSetListener);
    }
  }

  /** Builds the tabs again after a change of the project's file sets. */
  private final FrameworkListener fileSetListener = event -> SwingUtilities.invokeLater(this::refresh);

  @Override
  public void cleanup() {
    // Drops the file-set listener before the base cleanup, so no more refreshes are queued for
    // this view.
    ConfigRegistry.getInstance().removeListener(fileSetListener);
    super.cleanup();
  }

  /** The project's sources manager, or null while the project has none. */
  private FileMgr getSources() {
    return projectView.getProject() != null ? projectView.getProject().getDesignMgr() : null;
  }

  /**
   * Builds the tabs again from the project's file sets. The hierarchy of a set's sources is its
   * scope's in the design graph, which is read from the sources first: each module that no other
   * instantiates is a root, with the instances of its module under it (a file that declares no
   * module shows as itself). The compile order is the hierarchy's files, each after the files of the
   * modules that it instantiates; with the project's compile order manual, the order that the set
   * keeps.
   */
  @Override
  public void refresh() {
    // Everything is cleared first, so a project without a sources manager shows empty tabs rather
    // than stale ones.
    hierarchyRoot.removeAllChildren();
    librariesRoot.removeAllChildren();
    ipRoot.removeAllChildren();
    compileOrder.clear();
    FileMgr sources = getSources();
    if (sources != null) {
      // The design is refreshed before scopeOf is read, so the hierarchy matches the sources as
      // they are now.
      projectView.getProject().refreshDesign();
      DefaultMutableTreeNode designSources = new SourceNode(DESIGN_SOURCES);
      DefaultMutableTreeNode constraints = new SourceNode(CONSTRAINTS);
      DefaultMutableTreeNode simulation = new SourceNode(SIMULATION_SOURCES);
      // Insertion order puts the libraries in the order their first file compiles.
      Map<String, DefaultMutableTreeNode> libraries = new LinkedHashMap<>();
      for (ConstraintSet set : sources.getFileSets()) {
        // A hidden set shows in no tab, and its files do not join the IP group either.
        if (set.isHidden()) {
          continue;
        }
        if (set.isSimulation()) {
          DefaultMutableTreeNode node = new SourceNode(fileSetOf(sources, set));
          // A simulation set's order list is thrown away: its files never join the Compile Order
          // or Libraries tabs.
          addHierarchy(node, sources.scopeOf(set), set, new ArrayList<>());
          simulation.add(node);
        } else if (set.getSetType().isConstraintsSet()) {
          constraints.add(setNode(fileSetOf(sources, set), set.getFiles()));
        } else {
          // Constraint files kept in a design set also show under Constraints, under a node of
          // that set.
          List<BlockDesign> constraintFiles = new ArrayList<>();
          for (BlockDesign file : set.getFiles()) {
            if (file.getFileType().isConstraint() && !file.isExcluded()) {
              constraintFiles.add(file);
            }
          }
          List<BlockDesign> order = new ArrayList<>();
          // Every design set adds to the same Design Sources node and the same compile order.
          addHierarchy(designSources, sources.scopeOf(set), set, order);
          if (projectView.getProject().isManualCompileOrder()) {
            // the files compile in the order that the set keeps (reorder_files, the Compile Order's Move items)
            List<BlockDesign> kept = new ArrayList<>(set.getFiles());
            // retainAll keeps the set's order but only the files that the hierarchy placed. For
            // example, a kept order [c, a, b] against a hierarchy order [a, b, c] gives [c, a, b];
            // excluded, hidden-type and constraint files stay out.
            kept.retainAll(order);
            order = kept;
          }
          for (BlockDesign file : order) {
            compileOrder.addElement(file);
            // A file with an empty library name is listed under xil_defaultlib.
            String library = file.getLibrary().isEmpty() ? "xil_defaultlib" : file.getLibrary();
            // The library node is made on first use, with the library name as its user object.
            libraries.computeIfAbsent(library, SourceNode::new).add(new SourceNode(file));
          }
          // A design set gets a node under Constraints only when it holds at least one enabled
          // constraint file.
          if (!constraintFiles.isEmpty()) {
            constraints.add(setNode(fileSetOf(sources, set), constraintFiles));
          }
        }
      }
      DefaultMutableTreeNode ip = new SourceNode(IP);
      // This is a second pass, so the IP group collects IP files from every visible set, including
      // constraint and simulation sets.
      for (ConstraintSet set : sources.getFileSets()) {
        for (BlockDesign file : set.getFiles()) {
          if (!set.isHidden() && !file.isExcluded() && file.getFileType().isIp()) {
            ip.add(new SourceNode(file));
          }
        }
      }
      // The roots get children only when sources exist. Otherwise the trees stay empty after the
      // reload.
      ipRoot.add(ip);
      hierarchyRoot.add(designSources);
      hierarchyRoot.add(constraints);
      hierarchyRoot.add(simulation);
      for (DefaultMutableTreeNode library : libraries.values()) {
        librariesRoot.add(library);
      }
    }
    ((DefaultTreeModel) hierarchyTree.getModel()).reload();
    ((DefaultTreeModel) librariesTree.getModel()).reload();
    ((DefaultTreeModel) ipTree.getModel()).reload();
    // The models are reloaded above because the nodes were changed directly, without model events.
    // Expanding comes after the reload.
    expandAll(ipTree);
    expandAll(hierarchyTree);
    expandAll(librariesTree);
  }

  /** The set as the selection takes it: the project's file set object of the set. */
  private static ConstraintSet fileSetOf(FileMgr sources, ConstraintSet set) {
    // Falls back to the set itself when the manager has no file set for it.
    FileSet fileSet = sources.findFileSet(set);
    return (fileSet != null) ? fileSet : set;
  }

  /**
   * Adds the roots of the scope's hierarchy under the parent (the set's top first), then the set's
   * other files that are neither in the hierarchy nor constraints; the files go into the order in
   * which they compile.
   */
  private static void addHierarchy(DefaultMutableTreeNode parent, DesignScope scope, ConstraintSet set, List<BlockDesign> order) {
    // A null scope gives no modules, only the set's loose files.
    if (scope != null) {
      for (DesignElement root : scope.getRoots()) {
        parent.add(elementNode(scope, root, order));
      }
    }
    for (BlockDesign file : set.getFiles()) {
      // The order list doubles as the record of files already placed, so a module's file never
      // shows again as a loose file.
      if (!file.isExcluded() && !file.getFileType().isHidden() && !file.getFileType().isConstraint() && !order.contains(file)) {
        parent.add(new SourceNode(file));
        order.add(file);
      }
    }
  }

  /** The node of the element with the elements of its instances under it; its file joins the order after theirs. */
  private static DefaultMutableTreeNode elementNode(DesignScope scope, DesignElement element, List<BlockDesign> order) {
    DefaultMutableTreeNode node = new SourceNode(element);
    // Children are handled before the element's own file joins the order. So if top instantiates
    // sub, the order is [sub's file, top's file].
    for (DesignElement child : scope.getChildrenOf(element.getKey())) {
      node.add(elementNode(scope, child, order));
    }
    BlockDesign file = element.getFile();
    // A file that declares several modules joins the order once, at the first of its modules to
    // finish.
    if (file != null && !order.contains(file)) {
      order.add(file);
    }
    return node;
  }

  private static DefaultMutableTreeNode setNode(ConstraintSet set, Collection<BlockDesign> files) {
    DefaultMutableTreeNode node = new SourceNode(set);
    for (BlockDesign file : files) {
      if (!file.isExcluded()) {
        node.add(new SourceNode(file));
      }
    }
    return node;
  }

  private static void expandAll(JTree tree) {
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
  }

  /**
   * How a row shows: a module of the hierarchy as its name (an instance: its name and module) and
   * its file, a file as its name (an IP as its module and file), a set or a group with its count of
   * files.
   */
  private static String label(Object value) {
    if (value instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
      Object object = node.getUserObject();
      if (object instanceof String && isGroup((String) object)) {
        // A group counts the distinct files under it at any depth.
        return object + " (" + countFiles(node, new ArrayList<>()) + ")";
      }
      if (object instanceof ConstraintSet) {
        // a set under Constraints counts its constraint files only
        return ((ConstraintSet) object).getName() + " (" + countFiles(node, new ArrayList<>()) + ")";
      }
      return label(object);
    }
    if (value instanceof DesignElement) {
      DesignElement element = (DesignElement) value;
      // A root module (no owner) shows only its name; an instance shows "name : module".
      String name = (element.getOwner() == null) ? element.getName() : element.getName() + " : " + element.getModuleName();
      return (element.getFile() != null) ? name + " (" + fileName(element.getFile()) + ")" : name;
    }
    if (value instanceof BlockDesign) {
      BlockDesign file = (BlockDesign) value;
      return file.getFileType().isIp() ? moduleName(file) + " (" + fileName(file) + ")" : fileName(file);
    }
    if (value instanceof ConstraintSet) {
      ConstraintSet set = (ConstraintSet) value;
      // A set outside a node counts all its files, excluded ones too.
      return set.getName() + " (" + set.getFiles().size() + ")";
    }
    return value != null ? value.toString() : "";
  }

  private static boolean isGroup(String name) {
    return DESIGN_SOURCES.equals(name) || CONSTRAINTS.equals(name) || SIMULATION_SOURCES.equals(name) || IP.equals(name);
  }

  /** The number of files under the node, each counted once (a module's file with the module). */
  private static int countFiles(DefaultMutableTreeNode node, List<BlockDesign> counted) {
    // The counted list is shared through the recursion, so a file is counted once. For example,
    // top holding two instances of sub gives 2: top's file and sub's file.
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
      Object object = child.getUserObject();
      BlockDesign file = (object instanceof DesignElement) ? ((DesignElement) object).getFile()
          : (object instanceof BlockDesign) ? (BlockDesign) object : null;
      if (file != null && !counted.contains(file)) {
        counted.add(file);
      }
      countFiles(child, counted);
    }
    return counted.size();
  }

  private static String fileName(BlockDesign file) {
    return file.getFile() != null ? file.getFile().getName() : file.getName();
  }

  /** The module of an IP file: its file name without the extension. */
  private static String moduleName(BlockDesign file) {
    String name = fileName(file);
    int dot = name.lastIndexOf('.');
    // dot > 0 keeps a name that starts with its only dot whole. "fifo.xci" gives "fifo", and
    // "a.b.xci" gives "a.b".
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The files and sets selected in the tree. */
  private static List<DataObject> selectedObjects(JTree tree) {
    List<DataObject> objects = new ArrayList<>();
    TreePath[] paths = tree.getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        // Every node in these trees is a DefaultMutableTreeNode built in refresh, so the cast
        // holds.
        Object object = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        // a module of the hierarchy stands for its file too: the file's commands act on it
        if (object instanceof DesignElement && ((DesignElement) object).getFile() != null
            && !objects.contains(((DesignElement) object).getFile())) {
          objects.add(((DesignElement) object).getFile());
        }
        if (object instanceof DataObject) {
          objects.add((DataObject) object);
        }
      }
    }
    return objects;
  }

  /** Selects the objects in the project view, which its other windows (Properties) follow. */
  private void selectInView(List<DataObject> objects) {
    // An empty list leaves the project view's selection as it was.
    if (projectView.isDead() || objects.isEmpty()) {
      return;
    }
    // Clear and select both name this view as the source of the change.
    projectView.getSelection().clear(this);
    projectView.getSelection().selectAll(objects, this);
  }

  /** The sources menu of the selection, as the first commit's SourceMenu builds its items. */
  private JPopupMenu createSourcesMenu(List<DataObject> selection) {
    SourceMenu menu = new SourceMenu(projectView, selection);
    JPopupMenu popup = new PopupMenu("Sources");
    // Items that come back null are left out by add. The two submenus are added directly.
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
    add(popup, menu.getCopyIpItem());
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
    // Run and reset come as a pair; only the run item is checked.
    if (menu.getSimRunItem() != null) {
      popup.add(menu.getSimRunItem());
      popup.add(menu.getSimResetItem());
    }
    return popup;
  }

  /** The menu of the files selected in the compile order: they move in the order, or leave it. */
  private JPopupMenu createCompileOrderMenu(List<DataObject> selection) {
    SourceMenu menu = new SourceMenu(projectView, selection);
    JPopupMenu popup = new PopupMenu("Compile Order");
    add(popup, menu.createMenuItem());
    add(popup, menu.getOpenSelectedSourceFilesItem());
    add(popup, menu.getDeleteItem());
    add(popup, menu.getSrcEnableItem());
    add(popup, menu.getSrcDisableItem());
    popup.addSeparator();
    add(popup, menu.getMoveToTopItem());
    add(popup, menu.getMoveToUpItem());
    add(popup, menu.getMoveToDownItem());
    add(popup, menu.getMoveToBottomItem());
    add(popup, menu.getAutoFileOrderItem());
    return popup;
  }

  private static void add(JPopupMenu popup, MenuItem item) {
    if (item != null) {
      popup.add(item);
    }
  }

  /** A row of the tabs, which reads as it shows. */
  private static final class SourceNode extends DefaultMutableTreeNode {
    private static final long serialVersionUID = 1L;

    SourceNode(Object object) {
      super(object);
    }

    @Override
    public String toString() {
      // JTree takes its own row text (type-ahead search, for one) from toString, so that text
      // matches the rendered label.
      return label(this);
    }
  }

  /** Shows a file as its module and file, the top module's in bold; a set or group as a folder. */
  private final class SourceRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean focus) {
      // Passing the label as the value makes the default renderer show this view's text instead of
      // the node's.
      super.getTreeCellRendererComponent(tree, label(value), selected, expanded, leaf, row, focus);
      Object object = ((DefaultMutableTreeNode) value).getUserObject();
      // Only a top module is bold; files, sets and instances are plain.
      setFont(tree.getFont().deriveFont(object instanceof DesignElement && ((DesignElement) object).isTop() ? Font.BOLD : Font.PLAIN));
      BlockDesign file = (object instanceof DesignElement) ? ((DesignElement) object).getFile()
          : (object instanceof BlockDesign) ? (BlockDesign) object : null;
      // Icon choice: the file's own icon first. A module with no file gets the missing-file icon.
      // Other rows without a file (sets, groups, libraries) get a folder that follows the expanded
      // state. A file without an icon keeps the default.
      if (file != null && file.getIcon() != null) {
        setIcon(file.getIcon().getIcon());
      } else if (object instanceof DesignElement && file == null) {
        setIcon(IconSet.MISSING_FILE_OBJECT.getIcon());
      } else if (file == null) {
        setIcon((expanded ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER).getIcon());
      }
      return this;
    }
  }

  /** A right click on the compile order shows the menu of the files selected there (with the one under it). */
  private final class CompileOrderMouseListener extends MouseAdapter {
    @Override
    public void mousePressed(MouseEvent event) {
      // On some platforms isPopupTrigger is true only on release; the right-button check covers
      // press there.
      if (event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event)) {
        // locationToIndex gives the nearest row, so a click below the last row picks the last one.
        // It gives -1 only for an empty list.
        int row = compileOrderList.locationToIndex(event.getPoint());
        // A click on an unselected row selects only that row. A click on a selected row keeps the
        // whole multi-selection.
        if (row >= 0 && !compileOrderList.isSelectedIndex(row)) {
          compileOrderList.setSelectedIndex(row);
        }
        // The menu shows even when nothing is selected.
        createCompileOrderMenu(new ArrayList<DataObject>(compileOrderList.getSelectedValuesList()))
            .show(compileOrderList, event.getX(), event.getY());
      }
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
        // A click on empty space leaves the selection as is, and the menu is for that selection.
        if (path != null && !tree.isPathSelected(path)) {
          tree.setSelectionPath(path);
        }
        createSourcesMenu(selectedObjects(tree)).show(tree, event.getX(), event.getY());
      } else if (event.getClickCount() == 2 && !selectedObjects(tree).isEmpty()
          && selectedObjects(tree).get(0) instanceof BlockDesign) {
        // The open command acts on the project view's selection, which the tree selection has
        // already set. A missing or disabled command does nothing.
        ActionHandler open = projectView.getAction(CommandId.OPEN_SOURCE);
        if (open != null && open.canPerform()) {
          open.perform();
        }
      }
    }
  }
}
