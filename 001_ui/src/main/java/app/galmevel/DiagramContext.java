/*
 * Shows a system diagram tab that splits the view between a diagram panel and a tabbed area of
 * tables, with the diagram given a 0.7 proportion. Zoom, fit, refresh and selection-toggle
 * commands are forwarded unchanged to the diagram panel. The view registers itself on the
 * application event bus when built and unregisters in cleanup. Selection events of type 7 are
 * passed to the tabs together with the content view's currently selected object. Several getters
 * hand out the same diagram model under different names.
 */
package app.galmevel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.analyzer.app.AppContext;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.frmwork.ViewListener;
import ui.frmwork.CommandListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.setup.ContentSplitPane;
import ui.views.ContentView;

/**
 *
 * Top level View for a system diagram containing SystemDiagramPanel, and the CU/Kernel/Memory tables
 */
public class DiagramContext extends ReportViewTab implements
    ClusterEventListener, ViewListener, CommandListener {

  private SystemDiagramPanel diagramPanel;
  private SystemDiagramTabs tabs;
  private DiagramModel report;
  private ContentSplitPane splitPane;
  private JPanel diagramContainer;

  /**
   * The model is stored before buildLayout runs, because the panels created there receive this
   * view and can read it back through its getters.
   */
  DiagramContext(ReportBase report, DiagramModel runSummary) {
    super(report);
    this.report = runSummary;

    AppContext.getContext().getEventBus().addListener(this);
    buildLayout();
  }

  SystemDiagramPanel getDiagramPanel() {
    return diagramPanel;
  }

  public SystemDiagramTabs getTabs() {
    return tabs;
  }

  DiagramModel getReport5() {
    return report;
  }

  @Override
  public boolean canZoomIn() {
    return diagramPanel.canZoomIn();
  }

  @Override
  public boolean canZoomOut() {
    return diagramPanel.canZoomOut();
  }

  @Override
  public boolean canZoomFit() {
    return diagramPanel.canZoomFit();
  }

  @Override
  public void zoomIn() {
    diagramPanel.zoomIn();
  }

  @Override
  public void zoomOut() {
    diagramPanel.zoomOut();
  }

  @Override
  public void refreshView() {
    diagramPanel.refreshView();
  }

  @Override
  public void fitToWindow() {
    diagramPanel.fitToWindow();
  }

  @Override
  public boolean hasSelectableItems() {
    return diagramPanel.hasSelectableItems();
  }

  @Override
  public void zoomToSelection() {
    diagramPanel.zoomToSelection();
  }

  /**
   * The diagram panel must exist before SystemDiagramTabs is constructed, since the tabs call
   * getDiagramPanel().isPlatform() while building; swapping these steps would hand them a null
   * panel.
   */
  private void buildLayout() {
    splitPane = new ContentSplitPane(0);
    diagramContainer = new JPanel(new BorderLayout());

    diagramPanel = new SystemDiagramPanel(this);
    diagramContainer.add(diagramPanel, BorderLayout.CENTER);
    splitPane.add(diagramContainer);

    tabs = new SystemDiagramTabs(this);
    splitPane.add(tabs);

    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    // A single proportion of 0.7 is set for the two children, with proportional layout turned on
    // just above.
    double[] proportions = { 0.7 };
    splitPane.setProportions(proportions );

    // default state
    add(splitPane, BorderLayout.CENTER);
  }

  /**
   * Enabling puts the diagram panel back into its container and restores the split pane; disabling
   * removes the split pane and adds the panel directly to this view, which in Swing also takes it
   * out of the container. revalidate then lays out the swapped children.
   */
  public void setSplitViewEnabled(boolean enable) {
    if (enable) {
      diagramContainer.add(diagramPanel);
      add(splitPane);
    } else {
      remove(splitPane);
      add(diagramPanel);
    }

    getTabs().repaint();
    splitPane.repaint();
    revalidate();
  }

  /**
   * Once this view joins a displayed hierarchy, the owning report is told that this view is the
   * selected one.
   */
  @Override
  public void addNotify() {
    super.addNotify();
    getReport().onSelect(this);
  }

  /**
   * The selected object is read from the content view's data model, not from the event; the event
   * is still passed on so the tabs can ignore selections raised by their own tables.
   */
  @Override
  public void accepts(FrameworkEvent event) {
    int type = event.getType();

    // react to selection changes
    if (type == 7) {
      tabs.onObjectSelected(getContentView().getDataModel().getSelectedObject(), event);
    }
  }

  /**
   * Clean up this view.
   */
  @Override
  public void cleanup() {
    // Unregistering is skipped when no application context exists, which avoids dereferencing a
    // null context.
    if (AppContext.getContext() != null) {
      AppContext.getContext().getEventBus().removeListener(this);
    }

    super.cleanup();
  }

  /** The model of the diagram that the views of this context show. */
  public DiagramModel getModel() {
    return report;
  }

  /**
   * Returns the same model object as getModel and getPlatformData.
   */
  public DiagramModel getDiagram() {
    return report;
  }

  public DiagramModel getPlatformData() {
    return report;
  }

  /** The content view (the project view of the design tool, the analyzer's view) that shows this context. */
  public ContentView getProject() {
    return getContentView();
  }

  /** The source of the commands of the diagram's toolbar: this view. */
  public Object getActionContext() {
    return this;
  }

  /** Turns the diagram's selection on or off. */
  public void setSelectionEnabled(boolean enabled) {
    diagramPanel.setSelectionEnabled(enabled);
  }
}
