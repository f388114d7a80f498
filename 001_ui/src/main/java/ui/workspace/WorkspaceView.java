package ui.workspace;

import java.util.ArrayList;

import ui.ProjectWindow;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;
import ui.project.Project;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.codeview.CodeView;
import ui.views.commands.selection.SelectAreaHandler;
import ui.views.tabs.FlowNavigator;
import ui.views.tabs.ViewPaneHost;

public class WorkspaceView extends ProjectView {

  public WorkspaceView(final ProjectWindow parentWindow, final Project2 project2, final Project project) {
    super(parentWindow, project2, project);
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
  protected void updateStatusMessage() {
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
