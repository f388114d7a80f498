/*
 * Tabbed view that holds a single report tab inside a border layout. The constructor sets the view
 * type and owner. initialize must then be called to clear any old tabs, create the report tab,
 * select it and add the tabbed pane to the center. The accessors expose the owner, the base view
 * and this component. cleanup removes this object from the config registry's listeners before the
 * base cleanup runs.
 */
package ui.k.xppview;

import java.awt.BorderLayout;

import ui.PlanAheadBaseTab;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.utils.AppUtils;
import ui.utils.swing.view.TabbedViewPanel;
import ui.data.prefs.ViewState;
import ui.views.ContentView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;
import ui.xpp.report.ReportTab;

public class ProjectSession extends TabbedViewPanel implements FrameworkListener {
  
  private DialogOwner owner;
  
  public ReportTab mainPanel;
  
  private int counter = 0;
  
  public ProjectSession(DialogOwner owner) {
    super(ViewType.XPP_VIEW, owner);
        
    this.owner = owner;
    setLayout(new BorderLayout());    
    // The registry is fetched here, but this object is not added as a listener in the constructor.
    ConfigRegistry.getInstance();
  }

  public ReportTab getMainPanel() { return mainPanel; }

  /** The window that shows the view: the owner of the XPP pages and of the dialogs they open. */
  public DialogOwner getContext() { return owner; }

  /** The view the XPP pages are shown in; its files are read relative to the project. */
  public ContentView getWorkingDirectory() { return view; }

  /** The component the XPP dialogs are opened over: this view. */
  public java.awt.Component getApplication() { return this; }

  public void initialize() {
    // Clearing both the pane and the tabs list first means a second call to initialize does not
    // leave duplicate tabs.
    tabbedPane.removeAll();
    tabs.clear();
    
    // The report tab receives this session and false, and its display name becomes the tab title.
    mainPanel = new ReportTab(this, false);
    String title = mainPanel.getDisplayName();
    
    tabbedPane.addTab(mainPanel, title, null);
    tabs.add(mainPanel);
    tabbedPane.setSelectedComponent(mainPanel);
    
    add(tabbedPane, BorderLayout.CENTER);
  }
  
  /**
   * Casts the base view and throws ClassCastException if the view is of another type.
   */
  private Project2 getProject() { return ((PlanAheadBaseTab)view).getProject(); }
  
  @Override
  public void setActiveView(ContentView newActiveView) {
    super.setActiveView(newActiveView);
  }
  
  @Override
  public void onEvent(ConfigNotification evt) {
    // The event type must be a ConfigEventType, or this cast throws.
    ConfigEventType type = (ConfigEventType)evt.getEventType();
    switch (type) {
    
    }
  }
  
  @Override
  public void cleanup() {
    ConfigRegistry.getInstance().removeListener(this);
    super.cleanup();
  }
  
  
  @Override
  protected boolean isBuffered() {
    return false;
  }
  
  @Override
  public boolean isCloseable() {
    return true;
  }
  
  @Override
  protected void onViewStateChanged(ViewState newViewState) {
    // When the view state changes on a view that is still live, heap usage is dumped; a disposed
    // view is skipped.
    if (view.isDisposed()) { return; }  
    AppUtils.dumpHeapUsage();
  }
  
  @Override
  protected String getTitle() { return "XPP"; }


}
