package ui.workspace;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.ProjectWindow;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;
import ui.navigator.tree.ReportNavigatorWindow;
import ui.project.Project;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;
import ui.views.commands.selection.SelectAreaHandler;
import ui.views.tabs.FlowNavigator;
import ui.views.tabs.ViewPaneHost;

public class WorkspaceView extends ui.analyzer.view.Zoomable implements ui.analyzer.main.window.Command {

  /** The report navigator of the opened summaries: beside the workspace while the view is open. */
  private ReportNavigatorWindow navigator;

  public WorkspaceView(final ProjectWindow parentWindow, final Project2 project2, final Project project) {
    super(parentWindow, project2, project);
  }

  /** The view comes to the front: the report navigator shows in the window's navigator panel. */
  @Override
  public void onActivate() {
    super.onActivate();
    if (navigator == null) {
      navigator = new ReportNavigatorWindow(getViewContext());
      JPanel panel = getViewContext().getMainPanel();
      panel.removeAll();
      panel.add(navigator, BorderLayout.CENTER);
      panel.setVisible(true);
      panel.revalidate();
      getParentWindow().activateView(panel);
    }
  }

  /** The report navigator that the view shows, or null before the view came to the front. */
  public ReportNavigatorWindow getReportNavigator() {
    return navigator;
  }

  /** The navigator goes with the view; the window's own navigator takes its place again. */
  @Override
  public void cleanup() {
    if (navigator != null) {
      JPanel panel = getViewContext().getMainPanel();
      panel.remove(navigator);
      panel.add(getViewContext().getNavigatorView(), BorderLayout.CENTER);
      panel.revalidate();
      getParentWindow().setMainVisible(false);
      navigator.cleanup();
      navigator = null;
    }
    super.cleanup();
  }

  @Override
  protected void registerCommands() {
    super.registerCommands();
    registerHandler(CommandId.SELECT_AREA, new SelectAreaHandler(this));
  }

  /**
   * Both the flow navigator and the pane host are created here, and both getters resolve to
   * paneHost, so the two roles share one object.
   */
  protected TabbedDocumentGroup createWorkspaceController() {
    return new WorkspaceSplitPane(this, this);
  }

  /** Brings the workspace's views up to date (after a command changed what they show). */
  @Override
  public void refreshView() {
    ui.analyzer.config.AppContext2.refreshWorkspaceViews();
  }

  /** The bus on which the views publish the objects they select (as {@link #getEventBus}). */
  public ui.analyzer.config.EventChannel getDataBus() {
    return getEventBus();
  }

  /** The bus on which the analyzer's views hear of reports opened, closed and selected. */
  public ui.analyzer.config.EventChannel getEventBus() {
    return ui.analyzer.config.AppContext2.getEventBus();
  }

  /** The group of documents of the workspace (as {@link #getWorkspaceController}). */
  public TabbedDocumentGroup getDocuments() {
    return getWorkspaceController();
  }

  /** Shows the report's tab among the workspace's documents. */
  public void addPanel(ui.analyzer.reports.core.tab.ReportTab tab) {
    getWorkspaceController().addDocument(tab, true);
  }

  /** The toolbar follows the mode of the workspace (select, zoom, select area, ...). */
  public void addListener(ui.utils.swing.toolbar.Toolbar toolbar) {
    addModeListener(toolbar);
  }

  /** The selection that the analyzer's views share: selecting in one view shows in the others. */
  public ui.data.prefs.CellSelection getSelectionService() {
    return getSelection();
  }

  /** The handler registered for the analyzer command in this workspace, or null. */
  public ui.frmwork.ActionHandler resolveCommand(ui.commands.FrankCommand command) {
    return getHandler(command);
  }

  public TabbedDocumentGroup getWorkspaceController() {
    // The cast holds only while paneHost was built by createWorkspaceController.
    return (TabbedDocumentGroup) this.paneHost;
  }

  @Override
  public ArrayList<CodeView> getSelectedFlowItems() {
    // Source viewer documents are appended to the list this call returns.
    ArrayList<CodeView> documents = getWorkspaceController().getViewDocuments();
    TabbedDocumentGroup controller = getParentWindow().getSourceViewer();
    if (controller != null) {
      documents.addAll(controller.getViewDocuments());
    }
    return documents;
  }

  @Override
  protected void updateStatusText() {
    // A single space is shown when nothing is selected.
    String message = " ";
    DataObject dataObject = getDesignFlags().getSelectedObject();

    if (dataObject != null) {
      message = dataObject.getStatusText(false);
    }

    getParentWindow().showMessage(message, false);
  }

  @Override
  public FlowNavigator getFlowNavigator() {
    return getWorkspaceController();
  }

  @Override
  protected FlowNavigator createFlowNavigator() {
    return createWorkspaceController();
  }

  @Override
  public ViewPaneHost getPaneHost() {
    return getWorkspaceController();
  }

  @Override
  protected ViewPaneHost createPaneHost() {
    return createWorkspaceController();
  }
}
