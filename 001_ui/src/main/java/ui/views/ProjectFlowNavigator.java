package ui.views;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.utils.AppEnvironment;
import ui.views.codeview.CodeView;
import ui.views.editor.DocumentPaneHost;
import ui.views.tabs.ViewPaneHost;
import ui.views.tabs.FlowNavigator;
import ui.views.waveform.WaveformView;

/**
 * The flow navigator of a project view: the steps of the design flow as a tree (the short flow, or
 * the full one with every step) that the view's commands look steps up in, the window's Flow
 * Navigator panel showing them, and the documents of the flow (source files, waveforms, schematics
 * and the other views that the steps open) as the tabs of a document area. The project view
 * creates it as its pane host.
 */
public class ProjectFlowNavigator extends DocumentPaneHost implements FlowNavigator {

  private static final long serialVersionUID = 1L;

  /** The steps of the short flow, as the navigator shows them by default. */
  static final String[] DEFAULT_FLOW = {
    "Project Manager", "IP Integrator", "Simulation", "RTL Analysis", "Synthesis", "Implementation",
    "Program and Debug"
  };
  /** The steps that the full flow shows under each step of the short flow. */
  static final String[][] FULL_FLOW = {
    {"Settings", "Add Sources", "Language Templates", "IP Catalog"},
    {"Create Block Design", "Open Block Design", "Generate Block Design"},
    {"Run Simulation"},
    {"Open Elaborated Design"},
    {"Run Synthesis", "Open Synthesized Design"},
    {"Run Implementation", "Open Implemented Design"},
    {"Generate Bitstream", "Open Hardware Manager"},
  };
  /** The width of the step tree while it is expanded. */
  private static final int EXPANDED_WIDTH = 220;

  private final ProjectView projectView;
  /** The steps of the flow; null until a flow is created. */
  private DefaultMutableTreeNode flow;
  private final JTree flowTree = new JTree(new DefaultTreeModel(null));
  private final JScrollPane flowPane = new JScrollPane(flowTree);
  /**
   * Starts true: the step tree is visible until it is collapsed.
   */
  private boolean expanded = true;
  /** The view that the last flow step opened, whose mode the flow keeps; null without one. */
  private ReportView flowContext;

  public ProjectFlowNavigator(ProjectView projectView) {
    super(projectView);
    this.projectView = projectView;
    // The root is hidden, so the steps show as top-level rows. findNode skips the root as well.
    flowTree.setRootVisible(false);
    flowTree.setShowsRootHandles(true);
    flowTree.addTreeSelectionListener(e -> projectView.onFlowSelectionChanged());
    // The height is 0: only the width is asked for, and the layout sets the height.
    flowPane.setPreferredSize(new Dimension(EXPANDED_WIDTH, 0));
  }

  /** The IP catalog window of the view, or null when the view has none. */
  @Override
  public IpCatalog getIpCatalog() {
    ReportView catalog = projectView.getView(ViewType.CORE_VIEW);
    // A view that is not an IpCatalog also gives null.
    return (catalog instanceof IpCatalog) ? (IpCatalog) catalog : null;
  }

  // ---------------------------------------------------------------------------------------------
  // The steps of the flow

  /** The root of the flow's steps, or null while the navigator has no flow. */
  public DefaultMutableTreeNode getFlow() {
    return flow;
  }

  /** Creates the flow as the settings ask for it: the full flow or the short one. */
  public void createFlow() {
    // The full flow is built only when the settings ask for it and isVsiMode is false.
    buildFlow(AppEnvironment.isFullFlowNavigator() && !AppEnvironment.isVsiMode());
  }

  public void showDefaultFlow() {
    buildFlow(false);
  }

  public void showDefaultFlowFull() {
    buildFlow(true);
  }

  /** Builds the flow again as it stands, keeping its short or full form. */
  public void rebuildFlowNavigator() {
    // The form is read from the tree, because only in the full form does the first step have
    // sub-steps. A missing or empty flow is rebuilt short.
    boolean full = flow != null && flow.getChildCount() > 0 && flow.getChildAt(0).getChildCount() > 0;
    buildFlow(full);
  }

  private void buildFlow(boolean full) {
    // A new root each time: steps added by addNode are dropped, and nodes handed out earlier no
    // longer belong to the tree.
    flow = new DefaultMutableTreeNode("Flow Navigator");
    for (int i = 0; i < DEFAULT_FLOW.length; i++) {
      DefaultMutableTreeNode step = new DefaultMutableTreeNode(DEFAULT_FLOW[i]);
      if (full) {
        // FULL_FLOW needs one row for each entry of DEFAULT_FLOW, in the same order. A shorter
        // array throws ArrayIndexOutOfBoundsException here.
        for (String subStep : FULL_FLOW[i]) {
          step.add(new DefaultMutableTreeNode(subStep));
        }
      }
      flow.add(step);
    }
    flowTree.setModel(new DefaultTreeModel(flow));
    // getRowCount grows as rows expand, so every level opens.
    for (int row = 0; row < flowTree.getRowCount(); row++) {
      flowTree.expandRow(row);
    }
  }

  /** Adds a step under the flow's root, as a run's results do; the flow is created first if needed. */
  public DefaultMutableTreeNode addNode(String name) {
    if (flow == null) {
      createFlow();
    }
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
    flow.add(node);
    ((DefaultTreeModel) flowTree.getModel()).nodeStructureChanged(flow);
    return node;
  }

  /** The step of the name, or null. */
  public DefaultMutableTreeNode findNode(String name) {
    if (flow == null || name == null) {
      return null;
    }
    // depthFirstEnumeration visits children before their parent, so when a name is used twice, the
    // first node in that order is returned.
    Enumeration<?> nodes = flow.depthFirstEnumeration();
    while (nodes.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
      // The root is skipped, so its label never matches.
      if (node != flow && name.equals(node.getUserObject())) {
        return node;
      }
    }
    return null;
  }

  /** Selects the step of the name, creating the flow first when there is none. */
  public void selectStep(String name) {
    if (flow == null) {
      createFlow();
    }
    DefaultMutableTreeNode node = findNode(name);
    // An unknown name leaves the selection as it is.
    if (node != null) {
      TreePath path = new TreePath(node.getPath());
      // Setting the selection fires the tree's listener, so onFlowSelectionChanged runs.
      flowTree.setSelectionPath(path);
      flowTree.scrollPathToVisible(path);
    }
  }

  /** The names of the selected steps. */
  public ArrayList<String> getSelectedSteps() {
    ArrayList<String> steps = new ArrayList<>();
    TreePath[] paths = flowTree.getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        // Every node built here is a DefaultMutableTreeNode. A null user object reads as "null".
        steps.add(String.valueOf(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject()));
      }
    }
    return steps;
  }

  public boolean isFlowNavigatorReady() {
    return flow != null;
  }

  /** The project view became active: a navigator without a flow gets one. */
  public void onFlowActivated() {
    if (flow == null) {
      createFlow();
    }
  }

  public void expandFlowNavigator() {
    expanded = true;
    flowPane.setVisible(true);
    // Revalidates so the layout passes the freed or needed width to the documents.
    revalidate();
  }

  public void collapseFlowNavigator() {
    expanded = false;
    flowPane.setVisible(false);
    revalidate();
  }

  public boolean isExpanded() {
    return expanded;
  }

  /** Expands or collapses the step tree. */
  public void setExpanded(boolean expand) {
    if (expand) {
      expandFlowNavigator();
    } else {
      collapseFlowNavigator();
    }
  }

  /** The size of the document area beside the step tree. */
  public Dimension getFlowPreferredSize() {
    Dimension size = getDocumentPane().getSize();
    // Before the pane is laid out its size is zero, so the preferred size is used instead.
    if (size.width <= 0 || size.height <= 0) {
      size = getDocumentPane().getPreferredSize();
    }
    return size;
  }

  // ---------------------------------------------------------------------------------------------
  // The documents of the flow

  /** Every view that the flow shows. */
  public Collection<ReportView> getFlowViews() {
    return getAllViews();
  }

  /**
   * Shows the view (a schematic, a report) as a document of the flow and brings it to the front:
   * in the view's main area when that is another one (a design's diagram area), else here.
   */
  public void display(ReportView view) {
    ViewPaneHost area = projectView.getViewModelA();
    // When there is no main area, or the main area is this navigator, the view opens here.
    if (area != null && area != this) {
      area.openView(view);
    } else {
      openView(view);
    }
    // The view becomes the flow context whichever area shows it.
    flowContext = view;
  }

  @Override
  public ArrayList<CodeView> getCodeViews() {
    ArrayList<CodeView> views = new ArrayList<>();
    for (ReportView view : getAllViews()) {
      if (view instanceof CodeView) {
        views.add((CodeView) view);
      }
    }
    return views;
  }

  /** The code views whose files are still open, that is, whose view was not closed. */
  public ArrayList<CodeView> getOpenCodeViews() {
    ArrayList<CodeView> views = new ArrayList<>();
    for (CodeView view : getCodeViews()) {
      // Views marked dead are left out.
      if (!view.isDead()) {
        views.add(view);
      }
    }
    return views;
  }

  @Override
  public ArrayList<CodeView> getViewDocuments() {
    return getCodeViews();
  }

  @Override
  public void showCodeView(CodeView view) {
    openView(view);
  }

  /**
   * Opens the file in a code view; an open view of the file is reused. With show set the view
   * comes to the front, and a line above zero is shown.
   */
  public CodeView openCodeView(File file, boolean show, boolean activate, int line, boolean editable) {
    // newTab is false, so an open view of the file is reused. The view comes to the front only
    // when show and activate are both set.
    return openFile(file, false, show && activate, line, editable);
  }

  /** Opens the file in an editable code view at the line, in a new tab when asked. */
  public CodeView openFile(File file, boolean newTab, int line) {
    return openFile(file, newTab, true, line, true);
  }

  /**
   * Opens the file in a code view. The arguments that only a find result carries (its text and
   * range) are not used to open the file: the line is shown.
   */
  public CodeView openFile(File file, boolean newTab, boolean activate, boolean editable, Object findText,
      Object findRange, int line, boolean readOnlyWarning) {
    // With readOnlyWarning set, the file opens not editable. findText and findRange are not passed
    // on.
    return openFile(file, newTab, activate, line, editable && !readOnlyWarning);
  }

  /** Opens the file in a code view in front, reusing an open one unless a new tab is asked for. */
  public CodeView openFile(File file, boolean newTab) {
    return openFile(file, newTab, true, 0, true);
  }

  /**
   * Opens the file in a code view in front, reusing an open one. The find text, when given, is not
   * used to open the file.
   */
  public CodeView openFile(File file, Object findText) {
    // findText is not passed on.
    return openFile(file, false);
  }

  /** The code views whose files hold changes that are not saved yet. */
  public ArrayList<CodeView> getEditedSources() {
    ArrayList<CodeView> views = new ArrayList<>();
    for (CodeView view : getOpenCodeViews()) {
      if (view.isModified()) {
        views.add(view);
      }
    }
    return views;
  }

  public ArrayList<WaveformView> getWaveformViews() {
    return getWaveforms();
  }

  /** The waveform view of the waveform in the simulation, or null. */
  public WaveformView findWaveformView(long waveformId, long simulationId) {
    for (WaveformView view : getWaveforms()) {
      if (view.waveformId == waveformId && view.modelId == simulationId) {
        return view;
      }
    }
    return null;
  }

  @Override
  public void removeWaveform(WaveformView waveform, boolean save) {
    // The waveform configuration is closed first, saved when asked, and then its view is closed.
    if (waveform.executive != null) {
      waveform.executive.closeWcfg(save);
    }
    closeView(waveform);
  }

  /** Whether the documents of the flow may be closed: none of its code views holds unsaved changes. */
  public boolean canClose() {
    // Counts every code view, dead ones included, unlike getEditedSources, which counts only open
    // ones.
    for (CodeView view : getCodeViews()) {
      if (view.isModified()) {
        return false;
      }
    }
    return true;
  }

  // ---------------------------------------------------------------------------------------------
  // The flow context: the view that the last step opened, and its editing mode

  @Override
  public boolean hasActiveViewWithMode() {
    ReportView view = getController();
    // Only a controller that is a modified code view counts as a view with a mode.
    return view instanceof CodeView && ((CodeView) view).isModified();
  }

  @Override
  public boolean hasFlowContext() {
    // A dead view no longer counts as the context, even before clearFlowContext is called.
    return flowContext != null && !flowContext.isDead();
  }

  @Override
  public void clearFlowContext() {
    flowContext = null;
  }
}
