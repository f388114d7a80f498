package ui.views.tabs;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.actions3.MenuItem;
import ui.utils.files.FileUtils2;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.codeview.CodeView;
import ui.views.waveform.WaveformView;

/**
 * The document area of a view: the source files, waveforms and reports that the view opens, each
 * a tab of the document pane. The area is itself a view of its host, so that areas can nest. It
 * can be maximized over the host's tool frames, and a document can be floated into a window of
 * its own.
 */
public class ViewPaneHost extends ReportView {
    private static final long serialVersionUID = 1L;

    public DocumentPane docPane;
    /** True while the document area covers the view's tool frames. */
    public boolean maximized;
    /** Set to skip the tab change that a popup menu on a tab causes. */
    public boolean skipNextEvent;
    /**
     * Set by cleanup. isDead reports it, and a floated window that closes afterwards does not open
     * its view in this area again.
     */
    private boolean dead;
    /** The tool frames that were showing when the area was maximized, to show them again. */
    private final List<String> hiddenFrames = new ArrayList<>();
    /** The code views of the area by the canonical path of the file that each shows. */
    private final Map<String, List<CodeView>> codeViewsByPath = new HashMap<>();

    public ViewPaneHost(ContentView owner) {
        super(ViewType.WORKSPACE, owner);
        setLayout(new BorderLayout());
        docPane = createDocumentPane();
        docPane.setTabbedPaneCustomizer(new TabbedPaneSetup(this));
        docPane.setPopupMenuCustomizer(new DocumentPopupCustomizer(this));
        add(docPane, BorderLayout.CENTER);
    }

    /** The document area of the host; a subclass gives one of its own kind. */
    protected DocumentPane createDocumentPane() {
        return new DocumentPane();
    }

    public DocumentPane getDocumentPane() {
        return docPane;
    }

    @Override
    public boolean isDead() {
        return dead || super.isDead();
    }

    public Component getDialogParent() {
        Window window = SwingUtilities.getWindowAncestor(this);
        return window != null ? window : this;
    }

    public Component getParentComponent() {
        return getDialogParent();
    }

    // ======================================================================== documents

    private static String keyOf(ReportView view) {
        // The document's name comes from the view's identity, not its title, so two views with the
        // same title get separate documents. An identity hash of 255, for example, gives the name
        // "ff".
        return Integer.toHexString(System.identityHashCode(view));
    }

    /** Shows the view as a document of the area, and brings it to the front. */
    public void openView(ReportView view) {
        DocumentComponent document = getDocumentComponent(view);
        if (document == null) {
            document = new DocumentComponent(view, keyOf(view), view.getTitle(), view.getIcon());
            docPane.openDocument(document);
        }
        // Runs whether the document was just opened or was already open, so a second call only
        // brings it to the front.
        docPane.setActiveDocument(document.getName(), true);
    }

    /** The document of the view, or null when the area does not show it. */
    public DocumentComponent getDocumentComponent(ReportView view) {
        // A null view gives null without asking the pane.
        return view != null ? docPane.getDocument(keyOf(view)) : null;
    }

    public void activateView(ReportView view) {
        DocumentComponent document = getDocumentComponent(view);
        if (document != null) {
            docPane.setActiveDocument(document.getName(), true);
        }
    }

    public void closeView(ReportView view) {
        DocumentComponent document = getDocumentComponent(view);
        if (document != null) {
            docPane.closeDocument(document.getName());
        }
    }

    /** The view of the document in front, or null. */
    public ReportView getController() {
        DocumentComponent document = docPane.getActiveDocument();
        // A document whose component is not a ReportView counts as no view.
        return document != null && document.getComponent() instanceof ReportView
                ? (ReportView) document.getComponent() : null;
    }

    /** The view of the document that is active, or null. */
    public ReportView getReportView() {
        return getCurrentView();
    }

    public ReportView getCurrentView() {
        return getController();
    }

    public WaveformView getCurrentWaveformView() {
        ReportView view = getController();
        return view instanceof WaveformView ? (WaveformView) view : null;
    }

    /** Every view that the area shows, in tab order. */
    public Collection<ReportView> getAllViews() {
        ArrayList<ReportView> views = new ArrayList<>();
        for (int i = 0; i < docPane.getDocumentCount(); i++) {
            Component component = docPane.getDocumentAt(i).getComponent();
            if (component instanceof ReportView) {
                views.add((ReportView) component);
            }
        }
        return views;
    }

    /** The views that the area shows of the kind. */
    public Collection<ReportView> getViews(ViewSource kind) {
        ArrayList<ReportView> views = new ArrayList<>();
        for (ReportView view : getAllViews()) {
            // kind must not be null, since it is the receiver of equals.
            if (kind.equals(view.getDescriptor())) {
                views.add(view);
            }
        }
        return views;
    }

    public ArrayList<WaveformView> getWaveforms() {
        ArrayList<WaveformView> waveforms = new ArrayList<>();
        for (ReportView view : getAllViews()) {
            if (view instanceof WaveformView) {
                waveforms.add((WaveformView) view);
            }
        }
        return waveforms;
    }

    /**
     * The component of the view in front, where the design is drawn (the floorplan, the device,
     * a schematic), or the host itself when no view is open.
     */
    public JComponent getDesignComponent() {
        ReportView current = getCurrentView();
        return current != null ? current : this;
    }

    /** Whether a code view of the host has changes that are not saved. */
    public boolean hasUnsavedFiles() {
        for (ReportView view : getAllViews()) {
            if (view instanceof CodeView && ((CodeView) view).isModified()) {
                return true;
            }
        }
        return false;
    }

    /** Saves every code view of the host that has unsaved changes. */
    public void saveAllFiles() {
        for (ReportView view : getAllViews()) {
            if (view instanceof CodeView && ((CodeView) view).isModified()) {
                ((CodeView) view).saveWithErrorDialog(getOwnerWindow());
            }
        }
    }

    /** The code view of the file, or null when the file is not open. */
    public CodeView findCodeView(File file) {
        if (file == null) {
            return null;
        }
        for (ReportView view : getAllViews()) {
            // The File is compared as given, so a relative and an absolute path of the same file
            // do not match here. findViews compares absolute forms.
            if (view instanceof CodeView && file.equals(((CodeView) view).getFile())) {
                return (CodeView) view;
            }
        }
        return null;
    }

    /** The code views open on the file of the name, in several tabs or once. */
    public ArrayList<CodeView> findViews(String fileName) {
        ArrayList<CodeView> views = new ArrayList<>();
        if (fileName == null) {
            return views;
        }
        // Both sides are made absolute but not canonical, so "a/../b" does not match "b".
        File file = new File(fileName).getAbsoluteFile();
        for (ReportView view : getAllViews()) {
            if (view instanceof CodeView && ((CodeView) view).getFile() != null
                    && file.equals(((CodeView) view).getFile().getAbsoluteFile())) {
                views.add((CodeView) view);
            }
        }
        return views;
    }

    /**
     * Opens the file in a code view and shows the line. An open view of the file is reused unless
     * a new tab is asked for; with activate set the view comes to the front.
     */
    public CodeView openFile(File file, boolean newTab, boolean activate, int line, boolean editable) {
        // With newTab the lookup is skipped, so the same file can be open in several tabs.
        CodeView view = newTab ? null : findCodeView(file);
        if (view == null) {
            view = new CodeView(ViewType.CODE, host, file.getAbsolutePath(), editable, false);
            DocumentComponent document = new DocumentComponent(view, keyOf(view), file.getName(), view.getIcon());
            document.setTooltipText(file.getAbsolutePath());
            docPane.openDocument(document);
            // a file opened in an editor is listed in File > Text Editor > Open Recent
            PlanAhead.getInstance().getErrorMonitor().recordFile(file.getAbsolutePath());
        }
        if (activate) {
            // This method brings the view to the front only when activate is set.
            activateView(view);
        }
        // Lines count from 1. A line of 0 or less leaves the view where it is.
        if (line > 0) {
            view.gotoLine(line);
        }
        return view;
    }

    /** Shows the documents again in the given order, as a saved layout lists them. */
    public void resetDocumentPane(ArrayList<DocumentComponent> documents) {
        // Everything is closed first, so the documents come back in exactly the order of the list.
        docPane.closeAll();
        for (DocumentComponent document : documents) {
            docPane.openDocument(document);
        }
    }

    /** A layout was restored: the document in front is refreshed. */
    public void layoutRestored() {
        ReportView view = getController();
        if (view != null) {
            view.refresh();
        }
        // The front view is refreshed before the whole pane is laid out again.
        refreshPane();
    }

    public void refreshPane() {
        for (ReportView view : getAllViews()) {
            view.revalidate();
        }
        revalidate();
        repaint();
    }

    // ======================================================================== tabs

    public TabButtons createTabButtons() {
        return new TabButtons(this);
    }

    /** The tabs of the documents can be closed, and scroll when they do not fit. */
    protected void configureTabs(JideTabbedPane tabbedPane) {
        tabbedPane.setShowCloseButtonOnTab(true);
        tabbedPane.setTabShape(JideTabbedPane.SHAPE_BOX);
        tabbedPane.setShowTabButtons(true);
    }

    /** Another document came to the front: the owner's commands follow it. */
    public void tabPaneChanged(JideTabbedPane tabbedPane) {
        // The flag swallows exactly one tab change and is then cleared.
        if (skipNextEvent) {
            skipNextEvent = false;
            return;
        }
        ReportView view = getController();
        if (view != null) {
            view.onActivate();
        }
    }

    /** Adds the document commands of the area to the menu of a document's tab. */
    public void addPaneActions(DocumentComponent document, JPopupMenu menu) {
        if (document == null) {
            return;
        }
        MenuItem close = new MenuItem("Close", (ui.frmwork.resources.Resource) null);
        close.addActionListener(e -> docPane.closeDocument(document.getName()));
        menu.add(close);
        MenuItem closeOthers = new MenuItem("Close All But This", (ui.frmwork.resources.Resource) null);
        closeOthers.addActionListener(e -> docPane.closeAllButThis(document.getName()));
        menu.add(closeOthers);
    }

    public void onTabRenameStarted(ReportView view, String oldTitle, String newTitle) {
        // The edit can change the selected tab. The flag makes tabPaneChanged skip that one
        // change, so no view is activated by it.
        skipNextEvent = true;
    }

    public void onTabRenameCanceled(ReportView view, String oldTitle, String newTitle) {
        skipNextEvent = false;
    }

    /** A tab was renamed: the view takes the new title, if it accepts it. */
    public void onTabRenameStopped(JideTabbedPane tabbedPane, int index, ReportView view, String oldTitle,
            String newTitle) {
        // Cleared however the edit ends, so a later real tab change is not swallowed.
        skipNextEvent = false;
        if (view == null) {
            return;
        }
        if (view.validateTitle(newTitle, true)) {
            view.renameFrame(newTitle);
        } else if (index >= 0 && index < tabbedPane.getTabCount()) {
            tabbedPane.setTitleAt(index, oldTitle);
        }
    }

    // ======================================================================== maximize and float

    public boolean isMaximized() {
        return maximized;
    }

    public void setMaximized(boolean maximized) {
        if (maximized) {
            maximize();
        } else {
            restore();
        }
    }

    /** Hides the tool frames of the view, so that the documents fill it. */
    public void maximize() {
        // Repeated calls do nothing, so hiddenFrames keeps only the frames that the first call
        // hid.
        if (maximized) {
            return;
        }
        DockingManager manager = getToolFrames();
        if (manager != null) {
            for (String key : manager.getAllFrameNames()) {
                DockableFrame frame = manager.getFrame(key);
                // Only frames that were showing are recorded, so restore does not show frames that
                // were already hidden.
                if (frame != null && !frame.isHidden()) {
                    hiddenFrames.add(key);
                    manager.hideFrame(key);
                }
            }
        }
        // Set even when there is no docking manager. restore then shows nothing and just clears
        // the flag.
        maximized = true;
    }

    /** Shows the tool frames that maximize hid. */
    public void restore() {
        if (!maximized) {
            return;
        }
        DockingManager manager = getToolFrames();
        if (manager != null) {
            for (String key : hiddenFrames) {
                manager.showFrame(key);
            }
        }
        // Emptied so that the next maximize records afresh.
        hiddenFrames.clear();
        maximized = false;
    }

    private DockingManager getToolFrames() {
        return host != null ? host.getLayout() : null;
    }

    /** Shows the document in a window of its own at the bounds; closing the window docks it again. */
    public void floatView(ReportView view, Rectangle bounds) {
        DocumentComponent document = getDocumentComponent(view);
        if (document == null) {
            return;
        }
        // The document is closed before the view is put in the window, so the pane no longer lists
        // it while it floats.
        docPane.closeDocument(document.getName());
        Window parent = SwingUtilities.getWindowAncestor(this);
        JDialog window = new JDialog(parent, view.getTitle());
        window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        window.getContentPane().add(view);
        // Bounds with no width or height are ignored: the window is packed and centred on the
        // parent instead.
        if (bounds != null && bounds.width > 0 && bounds.height > 0) {
            window.setBounds(bounds);
        } else {
            window.pack();
            window.setLocationRelativeTo(parent);
        }
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // After cleanup a closing window leaves the view out, rather than opening it in an
                // area that is gone.
                if (!dead) {
                    openView(view);
                }
            }
        });
        window.setVisible(true);
    }

    @Override
    public void cleanup() {
        // Set first, so windows that close during cleanup do not open their views here again.
        dead = true;
        hiddenFrames.clear();
        docPane.closeAll();
        super.cleanup();
    }
    /** Registers the code view under the canonical path of its file (again after a rename). */
    public void addView(CodeView view) {
        File file = view.getFile();
        if (file == null) {
            return;
        }
        // Views are keyed by canonical path, so different spellings of one file share an entry.
        List<CodeView> views = codeViewsByPath.computeIfAbsent(FileUtils2.canonicalPathOf(file),
                key -> new ArrayList<>());
        // A view registered twice is kept only once.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Forgets the code view, under whichever path it was registered. */
    public void removeView(CodeView view) {
        // Every list is searched, because the view's file may have changed since it was
        // registered.
        for (List<CodeView> views : codeViewsByPath.values()) {
            views.remove(view);
        }
        // Empty lists are dropped, so the map holds only paths that still have views.
        codeViewsByPath.values().removeIf(List::isEmpty);
    }

    /** The code views registered under the canonical path, in the order registered. */
    public List<CodeView> findCodeViews(String canonicalPath) {
        List<CodeView> views = codeViewsByPath.get(canonicalPath);
        // A copy is returned, so the caller's changes never reach the map. An unknown path gives
        // an empty list.
        return views != null ? new ArrayList<>(views) : new ArrayList<CodeView>();
    }
}
