/*
 * Manages one group of docked report views on top of TabbedView. It keeps a history of activated
 * documents and routes edit and close commands to the view that can handle them. Activation moves
 * a document's group key to the end of recentDocumentPaths and removal drops it. addDocumentAt and
 * trimRecentList close documents from the front of that list when RecentFilesManager caps the tab
 * count. Edit, move and close checks first resolve a handler from the document, looking one level
 * into a nested DocumentTab, and fall back to TabbedView otherwise.
 */
package ui.docs.tabs;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import app.aie.buffer.tree.BufferTableContainer;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportTabView;
import ui.d.n.c.Renderer;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.binarycontainer.TordeNexFile;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.CommandListener;
import ui.frmwork.CommandMarker;
import ui.frmwork.ViewListener;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewFrame;
import ui.views.ViewType;
import ui.views.codeview.CodeView;
import ui.views.tabs.AddrSpaceCollection;
import ui.views.tabs.TabbedView;
import ui.views.tabs.ViewHeader;

/**
 * A container of all tabs (document views). Configures a JideTabbedPane and tracks
 * {@link #documentPane opened docs} and floating tabs ({@link #floatingDocuments})
 */
@SuppressWarnings("serial")
public class TabbedDocumentGroup extends TabbedView implements Renderer {

  /**
   * Group keys in order of last activation, oldest first. Each key appears once, because
   * activation removes it before appending it again. Example: [a, b, c], then activating a, gives
   * [b, c, a].
   */
  private List<String> recentDocumentPaths = new ArrayList<String>();

  public TabbedDocumentGroup(ProjectView parent) {
    super(parent);
  }

  @Override
  protected void configureTabs(JideTabbedPane tabs) {
    super.configureTabs(tabs);
    tabs.setShowIconsOnTab(true);
    tabs.setUseDefaultShowCloseButtonOnTab(false);
  }

  /** Adds the document so that it can be detached into a window of its own. */
  public ReportView addDocument(ReportView view) {
    return addDocument(view, true);
  }

  /**
   * Add a {@link ReportView} to this dock group
   * 
   * @return the new tab
   */
  @Override
  public ReportView addDocument(ReportView view, boolean detachable) {

    // Adding a document first makes this group the workspace's active group, unless the workspace
    // object is this group itself.
    if (!AppContext2.getWorkspace().equals(this)) {
      AppContext2.getWorkspace().activateGroup(this);
    }
    return super.addDocument(view, detachable);
  }

  @Override
  public void addDocumentAt(ReportView document, AddrSpaceCollection collection, boolean temporary,
      boolean first, boolean ignoreLimit) {
    // A cap of zero or less means no limit. When the docked count already equals the cap, the
    // document activated longest ago (the front of the history) is closed before adding. Example:
    // with a cap of 5 and 5 docked, one closes and the new tab makes 5 again. An empty history
    // skips the close.
    int maxTabs = RecentFilesManager.getMaxOpenTabs();
    if (maxTabs > 0 && maxTabs == documentPane.getDocumentCount()
        && this.recentDocumentPaths.size() > 0) {
      selectMostRecentDocument();
    }
    super.addDocumentAt(document, collection, temporary, first, ignoreLimit);
  }

  private void selectMostRecentDocument() {
    // Only index 0 is read, so callers check that the list is non-empty. If no docked document has
    // that key, nothing is closed.
    DocumentComponent doc = this.documentPane.getDocument(this.recentDocumentPaths.get(0));
    if (doc != null) {
      closeView((ReportView) doc.getComponent());
    }
  }

  @Override
  protected ViewHeader createTabHeader() {
    return new TabGroupHeader(this, this);
  }

  @Override
  protected String getTabTitle2(final ReportView document) {
    // Workspace views and documents using the default title keep TabbedView's title. Report tabs
    // take their report's tab title and other views their descriptor's, both passed through
    // formatTabTitle.
    if (document.getDescriptor().equals(ViewType.WORKSPACE) || usesDefaultTitle(document)) {
      return super.getTabTitle2(document);
    }
    else {
      if (document instanceof ReportTabView) {
        return formatTabTitle(((ReportTabView) document).getReport().getTabTitle());
      }
      else {
        return formatTabTitle(document.getDescriptor().getTabTitle());
      }
    }
  }

  @Override
  protected ViewFrame createTab(ReportView document, DocumentComponent parent, Resource closeState,
      Rectangle lastBounds) {
    ViewFrame retMe = super.createTab(document, parent, closeState, lastBounds);
    // For a report tab with a report, the frame title becomes the report's base name followed by
    // the version string. Every other document keeps the title TabbedView gave it.
    if (document instanceof ReportTabView)
    {
      ReportBase report = ((ReportTabView) document).getReport();
      if (report != null){
        String tabTitle = report.getBaseName() + AppEnvironment.getVersionString();
        retMe.setTabTitle(tabTitle);
      }
    }
    else {
      return retMe;
    }
    return retMe;
  }

  @Override
  public ViewFrame placeDocument(ReportView document, Rectangle lastBounds) {
   
   // A ReportViewTab that cannot float is refused with a warning dialog named after its title, and
   // null is returned instead of a frame.
   if (document instanceof ReportViewTab) {
     if( !document.isFloatable() ) {
       ReportViewTab tabView = (ReportViewTab)document;
       AppContext2.showWarningDialog(tabView.getTitle(true)+" can't be floated", tabView.getTitle(true));
       return null;
     }
   }
    // The document's own floating bounds are passed on, not the lastBounds argument.
    return super.placeDocument(document, document.getFloatingBounds());
  }

  /** The active view of a document group is its selected document. */
  @Override
  public ReportView getActiveView() {
    return getSelectedDocument(false);
  }

  @Override
  public ReportView getSelectedDocument(boolean visible) {

    return super.getSelectedDocument(visible);
  }

  @Override
  public void onMaximizeToggled() {
    super.onMaximizeToggled();

    // The work is queued on the event thread so it reads the maximized state after the toggle has
    // been handled. Maximizing collapses the owner's side panel and clears the loading flag, while
    // restoring expands the panel and sets the flag. The group is then laid out again and
    // repainted.
    SwingUtilities.invokeLater(() -> {
      if (this.isMaximized()) {
        getOwnerView().getSidePanel().setExpanded(false);
        AppContext2.setLoadingFlag(false);
      }
      else {
        getOwnerView().getSidePanel().setExpanded(true);
        AppContext2.setLoadingFlag(true);
      }
      this.revalidate();
      this.repaint();
    });
  }

  public void trimRecentList() {

    // The number to close is fixed before the loop; each pass closes whatever document is first in
    // the history at that moment. Example: a cap of 3 with 5 keys means two passes.
    if (RecentFilesManager.getMaxOpenTabs() > 0
        && RecentFilesManager.getMaxOpenTabs() < recentDocumentPaths.size()) {

      int removeCount = recentDocumentPaths.size() - RecentFilesManager.getMaxOpenTabs();

      for (int i = 0; i < removeCount; i++) {
        selectMostRecentDocument();
      }
    }
  }

  @Override
  public void onDocumentActivated(ReportView document) {
    super.onDocumentActivated(document);

    // Removing the key before appending keeps it unique and moves it to the end, marking it as the
    // most recent.
    if (recentDocumentPaths.contains(documentKey(document))) {
      recentDocumentPaths.remove(documentKey(document));
    }

    recentDocumentPaths.add(documentKey(document));
    // After the history is updated, the application is told of the selection, then the indicators
    // and any existing status bar are refreshed.
    AppContext2.onComponentSelected(document);
    AppContext2.updateIndicators(documentPane);
    if (UiActions.getStatusBar() != null)
      UiActions.getStatusBar().getStatusBar().update();
  }

  private String documentKey(ReportView document) {
    return document.getGroupKey();
  }

  @Override
  protected void onDocumentDetached(ReportView document) {
    super.onDocumentDetached(document);
  }

  @Override
  protected void onDocumentRemoved(ReportView document) {
    super.onDocumentRemoved(document);
    // Dropping the key keeps the history to docked documents, so later closes driven by it target
    // a document that is still present.
    recentDocumentPaths.remove(documentKey(document));

    AppContext2.updateIndicators(documentPane);
    if (UiActions.getStatusBar() != null)
      UiActions.getStatusBar().getStatusBar().update();

  }

  @Override
  protected void onDocumentSelected(ReportView document) {
    super.onDocumentSelected(document);
    AppContext2.updateIndicators(documentPane);
    if (UiActions.getStatusBar() != null)
      UiActions.getStatusBar().getStatusBar().update();
  }

  /**
   * A nested DocumentTab contributes its active document only if that document is a ViewListener,
   * without looking any deeper. A BufferTableContainer gets a new handler from createViewActions
   * on each call. Any other document yields null, which sends callers to TabbedView.
   */
  private ViewListener resolveViewListener(ReportView document) {
    ViewListener ret = null;
    BufferTableContainer container = null;
    if (document instanceof DocumentTab) {
      // do not drill down deeper than 1 layer
      ReportView sub = ((DocumentTab) document).getActiveDocument();
      if (sub instanceof ViewListener) {
        // only view listener
        ret = (ViewListener) sub;
      }
    }
    else if (document instanceof BufferTableContainer) {
      container = (BufferTableContainer) document;
    }

    if (container != null) {
      ret = container.createViewActions();
    }
    return ret;
  }

  /**
   * Uses the same one-level lookup as resolveViewListener, but a container counts only if it
   * implements CommandMarker itself.
   */
  private CommandMarker resolveCommandMarker(ReportView document) {
    CommandMarker ret = null;
    BufferTableContainer container = null;
    if (document instanceof DocumentTab) {
      // do not drill down deeper than 1 layer
      ReportView sub = ((DocumentTab) document).getActiveDocument();
      if (sub instanceof CommandMarker) {
        // only command selection manager
        ret = (CommandMarker) sub;
      }
    }
    else if (document instanceof BufferTableContainer) {
      container = (BufferTableContainer) document;
    }

    if (container instanceof CommandMarker) {
      ret = (CommandMarker) container;
    }
    return ret;
  }

  /**
   * Finds the {@link CommandListener} that decides about closing the given document.
   */
  private CommandListener resolveGroupItem(ReportView document) {
    CommandListener ret = null;
    BufferTableContainer container = null;
    // As in the other resolvers, only the nested tab's active document is checked, one level deep,
    // and a container counts only if it is a CommandListener.
    if (document instanceof DocumentTab) {
      // do not drill down deeper than 1 layer
      ReportView sub = ((DocumentTab) document).getActiveDocument();
      if (sub instanceof CommandListener) {
        // only command listener
        ret = (CommandListener) sub;
      }
    }
    else if (document instanceof BufferTableContainer) {
      container = (BufferTableContainer) document;
    }

    if (container instanceof CommandListener) {
      ret = (CommandListener) container;
    }
    return ret;
  }

  @Override
  public boolean canClose(ReportView document) {
    // A resolved listener alone decides whether the document may close; without one, TabbedView's
    // rule applies.
    CommandListener listener = resolveGroupItem(document);
    if (listener != null) {
      return listener.isCloseAllowed();
    }
    return super.canClose(document);
  }

  @Override
  public void closeDocument(ReportView document) {
    CommandListener listener = resolveGroupItem(document);
    // The listener is notified before TabbedView closes the document, while the document is still
    // in the group.
    if (listener != null) {
      listener.onClose();
    }
    super.closeDocument(document);
  }

  @Override
  public boolean isSpecialDocument(ReportView document) {

    // Any resolved CommandMarker makes the document special, whatever TabbedView would answer.
    CommandMarker marker = resolveCommandMarker(document);
    if (marker != null) {
      return true;
    }

    return super.isSpecialDocument(document);
  }
  
  @Override
  public boolean canMoveLeftActive() {
  
    // With an active document, the answer comes from canMoveLeft for it, so a resolved handler can
    // decide. TabbedView answers only when no document is active.
    ReportView toMove = getActiveDocument();
    if (toMove != null) {
      return canMoveLeft(toMove);
    }
    return super.canMoveLeftActive();
  }

  @Override
  public boolean canMoveLeft(ReportView document) {
    // Moving left and moving right are both allowed exactly when the resolved handler reports it
    // can paste.
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      return l.canPaste();
    }
    return super.canMoveLeft(document);
  }

  @Override
  public boolean canMoveRight(ReportView document) {
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      return l.canPaste();
    }
    return super.canMoveRight(document);
  }

  @Override
  public boolean canCut(ReportView document) {
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      return l.canCut();
    }
    return super.canCut(document);
  }

  @Override
  public boolean canCopy(ReportView document) {
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      return l.canCopy();
    }
    return super.canCopy(document);
  }

  @Override
  public void cut(ReportView document) {
    // Each edit command goes to the resolved handler or to TabbedView, never to both.
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      l.cut();
    }
    else
      super.cut(document);
  }

  @Override
  public void copy(ReportView document) {
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      l.copy();
    }
    else
      super.copy(document);
  }

  @Override
  public void paste(ReportView document) {
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      l.paste();
    }
    else
      super.paste(document);
  }

  @Override
  public void deleteSelection(ReportView document) {
    ViewListener l = resolveViewListener(document);
    if (l != null) {
      l.deleteSelection();
    }
    else
      super.deleteSelection(document);
  }

  /** Brings the document to the front of the group, adding it when it is not docked yet. */
  public void activateDocument(ReportView document) {
    display(document);
  }

  /** Shows the view as a document of the group and brings it to the front. */
  public void showView(ReportView view) {
    display(view);
  }

  /** Shows the document in the group; brought to the front only when asked to. */
  public void showDocument(ReportView document, boolean activate) {
    // Without activation, the document is added as detachable only when the group has no component
    // for it yet, so an existing tab is neither duplicated nor brought forward.
    if (activate) {
      display(document);
    } else if (getDocumentComponent(document) == null) {
      addDocument(document, true);
    }
  }

  /** Shows the documents of the group again, from their present data. */
  public void refreshViews() {
    for (ReportView view : getDocuments()) {
      view.refresh();
    }
  }

  /** Passes the event on to the listeners of the application (see AppContext2.addListener). */
  public void fireEvent(FrameworkEvent event) {
    AppContext2.getReportStore().postEvent(event);
  }

  /**
   * Opens a binary container whose reports were read: its first report, the container's summary,
   * is shown in the group.
   */
  public void openNode(TordeNexFile container) {
    // An empty report list leaves the group unchanged.
    List<ReportBase> reports = container.getReports();
    if (!reports.isEmpty()) {
      reports.get(0).open();
    }
  }

  @Override
  public void cleanup() {
    super.cleanup();
  }

  @Override
  public ArrayList<CodeView> getViewDocuments() {
    ArrayList<CodeView> codeViews = new ArrayList<CodeView>();
    // Collects CodeViews from directly docked documents and from each nested DocumentTab's
    // documents, one level deep; other view types are skipped.
    for (ReportView document : getDocuments()) {
      if ((document instanceof DocumentTab)) {
        for (ReportView innerDocument : ((DocumentTab) document).getViewDocuments()) {
          if ((innerDocument instanceof CodeView))
            codeViews.add((CodeView) innerDocument);
        }
      }
      else if ((document instanceof CodeView)) {
        codeViews.add((CodeView) document);
      }
    }
    return codeViews;
  }
}
