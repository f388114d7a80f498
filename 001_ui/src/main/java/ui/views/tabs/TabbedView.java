package ui.views.tabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideSplitPaneDivider;
import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.collections.tuples.Pair;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewFrame;
import ui.views.ViewType;
import ui.views.codeview.CodeView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformHelper;
import ui.views.editor.DocumentPaneHost;

/**
 * A document area with a header: the documents of a view of the project, each a tab, in groups
 * beside each other. A document can float into a window of its own and dock again; the area can be
 * maximized over the tool frames of its view. Subclasses decide the tab titles and react as
 * documents are added, selected, activated, detached and removed.
 */
public class TabbedView extends DocumentPaneHost implements FlowNavigator {
    private static final long serialVersionUID = 1L;
    private static final int MAX_TAB_TITLE = 40;

    protected DocumentPane documentPane;
    /** The floating documents with the frames that hold them. */
    protected final ArrayList<Pair<ReportView, ViewFrame>> floatingDocuments = new ArrayList<>();
    private final ViewHeader header;
    private boolean groupActive;

    public TabbedView(ProjectView parent) {
        super(parent);
        // docPane is created by the superclass. This field only names the same pane.
        documentPane = docPane;
        // The header must exist before the listener is added, because every event the listener
        // handles calls into the header.
        header = createTabHeader();
        add(header, BorderLayout.NORTH);
        documentPane.addDocumentComponentListener(new DocumentListener());
    }

    public ProjectView getOwnerView() {
        return (ProjectView) host;
    }

    public ViewHeader getHeader() {
        return header;
    }

    protected ViewHeader createTabHeader() {
        return new ViewHeader(this);
    }

    /** The name of the look of the area, which the colours of its dividers are keyed by. */
    protected String getStyleName() {
        return "Workspace";
    }

    @Override
    protected void configureTabs(JideTabbedPane tabs) {
        super.configureTabs(tabs);
        tabs.setTabEditingAllowed(false);
        applyDividers();
    }

    /** Sets up a divider between two groups of documents. */
    protected void configureDivider(JideSplitPaneDivider divider) {
        divider.putClientProperty("paintGripper", false);
    }

    /** Gives a divider the colour and size of the area's look. */
    protected void customizeDivider(JideSplitPaneDivider divider) {
        // getColor returns null for a missing key, and then the divider keeps its own background.
        Color color = UIManager.getDefaults().getColor("JideSplitPaneDivider.background." + getStyleName());
        if (color != null) {
            divider.setBackground(color);
        }
        // getInt gives 0 for a missing key, so the check keeps the divider's own size.
        int size = UIManager.getDefaults().getInt("JideSplitPane.dividerSize." + getStyleName());
        if (size > 0) {
            divider.setDividerSize(size);
        }
    }

    private void applyDividers() {
        applyDividers(documentPane);
    }

    /**
     * Does not descend into documents, so a nested area inside a document keeps its own divider
     * look. New groups bring new dividers, so this runs again after each added document.
     */
    private void applyDividers(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JideSplitPaneDivider) {
                configureDivider((JideSplitPaneDivider) component);
                customizeDivider((JideSplitPaneDivider) component);
            } else if (component instanceof Container && !(component instanceof ReportView)) {
                applyDividers((Container) component);
            }
        }
    }

    // ======================================================================== documents

    /** The group of tabs that holds the document in front, or the first group. */
    public TdiGroup getTdiGroup() {
        return findGroup(documentPane);
    }

    /**
     * Searches depth first. Prefers the group whose selected tab is the document in front,
     * otherwise takes the first group found. Returns null when the pane has no group.
     */
    private TdiGroup findGroup(Container container) {
        TdiGroup first = null;
        for (Component component : container.getComponents()) {
            TdiGroup group = component instanceof TdiGroup ? (TdiGroup) component
                    : component instanceof Container && !(component instanceof ReportView)
                            ? findGroup((Container) component) : null;
            if (group != null) {
                if (group.getSelectedComponent() != null && group.getSelectedComponent() == getController()) {
                    return group;
                }
                if (first == null) {
                    first = group;
                }
            }
        }
        return first;
    }

    public ReportView getActiveDocument() {
        return getController();
    }

    /** The document in front; with visible set, only while it shows. */
    public ReportView getSelectedDocument(boolean visible) {
        ReportView document = getController();
        return document != null && (!visible || document.isShowing()) ? document : null;
    }

    /** Every document of the area, the docked ones first, then the floating ones. */
    public Collection<ReportView> getDocuments() {
        // A new list on each call, so callers may undock or close documents while they iterate
        // over it.
        ArrayList<ReportView> documents = new ArrayList<>(getAllViews());
        for (Pair<ReportView, ViewFrame> floating : floatingDocuments) {
            documents.add(floating.getFirst());
        }
        return documents;
    }

    /** The document with the group key, docked or floating, or null. */
    protected ReportView findDocument(String name) {
        // name must not be null. Documents without a group key never match.
        for (ReportView document : getDocuments()) {
            if (name.equals(document.getGroupKey())) {
                return document;
            }
        }
        return null;
    }

    /** Docks the document in the area and brings it to the front. */
    public ReportView addDocument(ReportView view, boolean detachable) {
        // A document that is floating is taken out of its window first, so it never sits in both
        // places.
        undock(view);
        view.setFloatable(detachable);
        addDocumentAt(view, null, false, false, true);
        return view;
    }

    /**
     * Docks the document: first puts it in front of the tabs. A temporary document is one that the
     * next temporary document replaces.
     */
    public void addDocumentAt(ReportView document, AddrSpaceCollection collection, boolean temporary, boolean first,
            boolean ignoreLimit) {
        // An already docked document is not added again; it is only brought to the front.
        DocumentComponent component = getDocumentComponent(document);
        if (component == null) {
            component = new DocumentComponent(document, keyFor(document), formatTabTitle(getTabTitle2(document)),
                    document.getIcon());
            component.setAllowClosing(document.isClosable());
            if (first) {
                documentPane.openDocument(component, 0);
            } else {
                documentPane.openDocument(component);
            }
            onDocumentAdded(document);
        }
        // component.getName() is the key from keyFor, the same key getDocumentComponent looks up.
        documentPane.setActiveDocument(component.getName(), true);
    }

    /**
     * The tab key must stay the same for the whole life of a document. A document without a group
     * key is keyed by its identity hash instead of a name.
     */
    private static String keyFor(ReportView document) {
        return document.getGroupKey() != null ? document.getGroupKey()
                : Integer.toHexString(System.identityHashCode(document));
    }

    @Override
    public DocumentComponent getDocumentComponent(ReportView view) {
        return view != null ? documentPane.getDocument(keyFor(view)) : null;
    }

    /**
     * Opens the file in a code view titled with the tab name, at the line. An open view of the
     * file is reused unless a new tab is asked for (replace keeps the one open).
     */
    public CodeView openDocument(File file, boolean promptSave, boolean overwrite, boolean replace, String tabName,
            IconSet icon, int lineNo, boolean showBuffer, AddrSpaceCollection addressSpaces) {
        CodeView view = findCodeView(file);
        // A new view is made when none is open, or when overwrite is set without replace. In every
        // other case the open view is only brought to the front.
        if (view == null || (!replace && overwrite)) {
            view = new CodeView(ViewType.CODE, host, file.getAbsolutePath(), true, false);
            if (tabName != null) {
                view.setTitle(tabName);
            }
            addDocumentAt(view, addressSpaces, false, false, false);
            DocumentComponent component = getDocumentComponent(view);
            if (component != null && icon != null) {
                component.setIcon(icon.getSmallIcon());
            }
        } else {
            activateView(view);
        }
        // A line of 0 or less keeps the view's current position.
        if (lineNo > 0) {
            view.gotoLine(lineNo);
        }
        return view;
    }

    /** Closes the document when it may close. */
    public void closeDocument(ReportView document) {
        if (document == null || !canClose(document)) {
            return;
        }
        // A floating document is not in the pane, so the pane sends no close event for it. Its
        // removal is reported here instead.
        if (undock(document)) {
            onDocumentRemoved(document);
        } else {
            closeView(document);
        }
    }

    public boolean canClose(ReportView document) {
        return document != null && document.isClosable();
    }

    /** The workspace document of a view is part of the view and stays. */
    public boolean isSpecialDocument(ReportView document) {
        return document != null && ViewType.WORKSPACE.equals(document.getDescriptor());
    }

    /** Closes every document, docked and floating, and drops them. */
    public void disposeDocuments() {
        for (ReportView document : getDocuments()) {
            // undock disposes the window of a floating document. Only docked ones go through
            // closeView.
            if (!undock(document)) {
                closeView(document);
            }
            document.cleanup();
        }
    }

    // ======================================================================== titles

    /** The title of the document's tab; by default the document's own title. */
    protected String getTabTitle2(ReportView document) {
        return document.getTitle();
    }

    /** True while the document keeps the title of its kind. */
    protected boolean usesDefaultTitle(ReportView document) {
        return document.getDescriptor() == null || document.getTitle() == null
                || document.getTitle().equals(document.getDescriptor().getName());
    }

    /** A title short enough for a tab: a long one keeps its start and end around "...". */
    protected String formatTabTitle(String title) {
        // A null title gives an empty tab title, never null.
        if (title == null) {
            return "";
        }
        String trimmed = title.trim();
        if (trimmed.length() <= MAX_TAB_TITLE) {
            return trimmed;
        }
        // With MAX_TAB_TITLE at 40, half is 18. A 50-character title becomes its first 18
        // characters, "...", and its last 18: 39 in all.
        int half = (MAX_TAB_TITLE - 3) / 2;
        return trimmed.substring(0, half) + "..." + trimmed.substring(trimmed.length() - half);
    }

    // ======================================================================== floating

    /** The frame that a floating document shows in. */
    protected ViewFrame createTab(ReportView document, DocumentComponent parent, Resource closeState,
            Rectangle lastBounds) {
        ViewFrame frame = new ViewFrame(document.getDescriptor(), document.getIcon());
        frame.setTabTitle(formatTabTitle(getTabTitle2(document)));
        frame.getContentPane().add(document);
        if (lastBounds != null) {
            frame.setBounds(lastBounds);
        }
        return frame;
    }

    /** Floats the document into a window of its own at the bounds; closing the window docks it. */
    public ViewFrame placeDocument(ReportView document, Rectangle lastBounds) {
        DocumentComponent component = getDocumentComponent(document);
        // Returns null for a document that is not docked in this pane, so nothing floats.
        if (component == null) {
            return null;
        }
        // The document must leave the pane before createTab adds it to the frame. A component can
        // have only one parent.
        documentPane.closeDocument(component.getName());
        ViewFrame frame = createTab(document, component, null, lastBounds);
        floatingDocuments.add(new Pair<>(document, frame));
        JDialog window = new JDialog(SwingUtilities.getWindowAncestor(this), frame.getTabTitle());
        window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        window.getContentPane().add(frame);
        // Bounds are used only when they have an area. Otherwise the window takes its packed size
        // and opens centered on the area.
        if (lastBounds != null && lastBounds.width > 0 && lastBounds.height > 0) {
            window.setBounds(lastBounds);
        } else {
            window.pack();
            window.setLocationRelativeTo(this);
        }
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // undock removes the document from the list before it disposes the window. So when
                // closeDocument or a redock disposes the window, the document is not docked a
                // second time. Only a window the user closes gives true here and docks it again. A
                // dead area docks nothing.
                if (!isDead() && undock(document)) {
                    addDocument(document, true);
                }
            }
        });
        onDocumentDetached(document);
        window.setVisible(true);
        return frame;
    }

    /** Takes the document out of its floating window; false when it was not floating. */
    private boolean undock(ReportView document) {
        for (Pair<ReportView, ViewFrame> floating : floatingDocuments) {
            if (floating.getFirst() == document) {
                // Removing inside the loop is allowed only because the method returns right after.
                floatingDocuments.remove(floating);
                ViewFrame frame = floating.getSecond();
                frame.getContentPane().remove(document);
                java.awt.Window window = SwingUtilities.getWindowAncestor(frame);
                // The window is disposed only while it is still displayable, so a window already
                // closing is not disposed twice.
                if (window != null && window.isDisplayable()) {
                    window.dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void floatView(ReportView view, Rectangle bounds) {
        placeDocument(view, bounds);
    }

    // ======================================================================== group state

    /** Whether a document of this area was activated last among the areas. */
    public boolean isGroupActive() {
        return groupActive;
    }

    public void setGroupActive(boolean active) {
        this.groupActive = active;
    }

    /**
     * Makes the group the active one of this area and of the groups nested in its documents: new
     * documents are opened in the active group.
     */
    public void activateGroup(TabbedView group) {
        // Every area reached through the documents is cleared, except the group. The last step
        // marks the group active even when it lies outside this area.
        setGroupActive(group == this);
        for (ReportView document : getDocuments()) {
            if (document instanceof TabbedView) {
                ((TabbedView) document).activateGroup(group);
            }
        }
        if (group != this) {
            group.setGroupActive(true);
        }
    }

    /** The maximize button of the header was pressed. */
    public void onMaximizeToggled() {
        setMaximized(!isMaximized());
        header.updateButtons();
    }

    public void onDocumentActivated(ReportView document) {
        // Set directly: activating a document does not clear the flag of other areas. Only
        // activateGroup does that.
        groupActive = true;
        document.onActivate();
        header.onPanelSelected(document);
    }

    protected void onDocumentAdded(ReportView document) {
        header.setVisible(true);
        header.onPanelAttached(document);
        applyDividers();
    }

    protected void onDocumentDetached(ReportView document) {
        header.onPanelDetached(document);
        // Counts only docked documents. The area's last tab closes even while floating documents
        // remain.
        if (documentPane.getDocumentCount() == 0) {
            header.onLastTabClosed();
        }
    }

    protected void onDocumentRemoved(ReportView document) {
        // Unlike a detach, the area counts as emptied only when nothing is floating either.
        if (documentPane.getDocumentCount() == 0 && floatingDocuments.isEmpty()) {
            header.onLastTabClosed();
        }
    }

    protected void onDocumentSelected(ReportView document) {
        header.onPanelSelected(document);
    }

    // ======================================================================== tab moves

    public boolean canMoveLeftActive() {
        return canMoveLeft(getActiveDocument());
    }

    public boolean canMoveLeft(ReportView document) {
        TdiGroup group = getTdiGroup();
        return document != null && group != null && group.indexOfComponent(document) > 0;
    }

    public boolean canMoveRight(ReportView document) {
        TdiGroup group = getTdiGroup();
        int index = document != null && group != null ? group.indexOfComponent(document) : -1;
        // index is -1 for a document that is not in the group, so the check fails. It passes only
        // when the document has a tab to its right.
        return index >= 0 && index < group.getTabCount() - 1;
    }

    // ======================================================================== editing

    /** The editing commands act on a document through the actions of its own action map. */
    private Action editAction(ReportView document, String key) {
        Action action = document != null ? document.getActionMap().get(key) : null;
        // A missing or disabled action gives null, so canCut and canCopy follow the document's own
        // enabled state.
        return action != null && action.isEnabled() ? action : null;
    }

    private void runEditAction(ReportView document, String key) {
        Action action = editAction(document, key);
        if (action != null) {
            // Does nothing when the document has no enabled action for the key.
            action.actionPerformed(new ActionEvent(document, ActionEvent.ACTION_PERFORMED, key));
        }
    }

    public boolean canCut(ReportView document) {
        return editAction(document, "cut") != null;
    }

    public boolean canCopy(ReportView document) {
        return editAction(document, "copy") != null;
    }

    public void cut(ReportView document) {
        runEditAction(document, "cut");
    }

    public void copy(ReportView document) {
        runEditAction(document, "copy");
    }

    public void paste(ReportView document) {
        runEditAction(document, "paste");
    }

    public void deleteSelection(ReportView document) {
        runEditAction(document, "delete");
    }

    // ======================================================================== flow navigator

    @Override
    public ArrayList<CodeView> getViewDocuments() {
        ArrayList<CodeView> views = new ArrayList<>();
        for (ReportView document : getDocuments()) {
            if (document instanceof CodeView) {
                views.add((CodeView) document);
            }
        }
        return views;
    }

    @Override
    public ArrayList<CodeView> getCodeViews() {
        return getViewDocuments();
    }

    @Override
    public void showCodeView(CodeView view) {
        if (getDocumentComponent(view) != null) {
            activateView(view);
        } else {
            addDocument(view, true);
        }
    }

    @Override
    public void removeWaveform(WaveformView waveform, boolean save) {
        if (save && waveform.isModified()) {
            // Saved only when save is set and the waveform changed. The document is closed either
            // way, unless canClose refuses.
            WaveformHelper.saveWaveform(waveform, waveform.executive.getFileName(), false);
        }
        closeDocument(waveform);
    }

    /** True while a source file of the area has edits that are not saved. */
    @Override
    public boolean hasActiveViewWithMode() {
        for (CodeView view : getViewDocuments()) {
            if (view.isModified()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasFlowContext() {
        return !getDocuments().isEmpty();
    }

    @Override
    public void clearFlowContext() {
        disposeDocuments();
    }

    // The flow of a document area: it shows documents only, and no flow steps.

    /** A document area has no flow steps: null. */
    @Override
    public DefaultMutableTreeNode getFlow() {
        return null;
    }

    /** A document area has no flow steps to create. */
    @Override
    public void createFlow() {
    }

    /** A document area has no flow steps to show. */
    @Override
    public void showDefaultFlow() {
    }

    /** A document area has no flow steps to show. */
    @Override
    public void showDefaultFlowFull() {
    }

    /** The area has no flow steps: rebuilding lays out its documents again. */
    @Override
    public void rebuildFlowNavigator() {
        revalidate();
        repaint();
    }

    /** A document area has no flow steps: null. */
    @Override
    public DefaultMutableTreeNode findNode(String name) {
        return null;
    }

    /** A document area has no flow steps to select. */
    @Override
    public void selectStep(String name) {
    }

    /** A document area is ready as soon as it exists. */
    @Override
    public boolean isFlowNavigatorReady() {
        return true;
    }

    /** The view of the area became active: the area becomes the active group. */
    @Override
    public void onFlowActivated() {
        setGroupActive(true);
    }

    /** Shows the area again after collapseFlowNavigator hid it. */
    @Override
    public void expandFlowNavigator() {
        setVisible(true);
    }

    /** Hides the area. */
    @Override
    public void collapseFlowNavigator() {
        setVisible(false);
    }

    /** The size of the document pane. */
    @Override
    public Dimension getFlowPreferredSize() {
        Dimension size = getDocumentPane().getSize();
        // Before the pane is laid out its size is zero, so the preferred size is used instead.
        if (size.width <= 0 || size.height <= 0) {
            size = getDocumentPane().getPreferredSize();
        }
        return size;
    }

    /** Every document of the area, the floating ones included. */
    @Override
    public Collection<ReportView> getFlowViews() {
        ArrayList<ReportView> views = new ArrayList<>(getDocuments());
        for (Pair<ReportView, ViewFrame> floating : floatingDocuments) {
            // getDocuments already holds the floating documents. This check keeps each one listed
            // once.
            if (!views.contains(floating.getFirst())) {
                views.add(floating.getFirst());
            }
        }
        return views;
    }

    /** Shows the view as a document of the area and brings it to the front. */
    @Override
    public void display(ReportView view) {
        if (getDocumentComponent(view) != null) {
            activateView(view);
        } else {
            addDocument(view, true);
        }
    }

    /** The code views whose views were not closed. */
    @Override
    public ArrayList<CodeView> getOpenCodeViews() {
        ArrayList<CodeView> views = new ArrayList<>();
        for (CodeView view : getCodeViews()) {
            if (!view.isDead()) {
                views.add(view);
            }
        }
        return views;
    }

    /** Opens the file in a code view, reusing an open one; with show and activate it comes to the front. */
    @Override
    public CodeView openCodeView(File file, boolean show, boolean activate, int line, boolean editable) {
        // Never opens a new tab. The view comes to the front only when show and activate are both
        // set.
        return openFile(file, false, show && activate, line, editable);
    }

    /** Opens the file in an editable code view at the line, in a new tab when asked. */
    @Override
    public CodeView openFile(File file, boolean newTab, int line) {
        return openFile(file, newTab, true, line, true);
    }

    /** Opens the file in a code view at the line; the find text and range are not used to open it. */
    @Override
    public CodeView openFile(File file, boolean newTab, boolean activate, boolean editable, Object findText,
            Object findRange, int line, boolean readOnlyWarning) {
        // The read-only warning opens the view as not editable.
        return openFile(file, newTab, activate, line, editable && !readOnlyWarning);
    }

    /** Opens the file in a code view in front, reusing an open one unless a new tab is asked for. */
    @Override
    public CodeView openFile(File file, boolean newTab) {
        return openFile(file, newTab, true, 0, true);
    }

    /** Opens the file in a code view in front, reusing an open one; the find text is not used to open it. */
    @Override
    public CodeView openFile(File file, Object findText) {
        return openFile(file, false);
    }

    @Override
    public ArrayList<WaveformView> getWaveformViews() {
        return getWaveforms();
    }

    /** The waveform view of the waveform in the simulation, or null. */
    @Override
    public WaveformView findWaveformView(long waveformId, long simulationId) {
        for (WaveformView view : getWaveforms()) {
            // The waveform id and the simulation id must both match.
            if (view.waveformId == waveformId && view.modelId == simulationId) {
                return view;
            }
        }
        return null;
    }

    /** Whether the documents may close: no code view of the area holds unsaved changes. */
    @Override
    public boolean canClose() {
        for (CodeView view : getCodeViews()) {
            if (view.isModified()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void cleanup() {
        // Iterates over a copy, because undock removes entries from floatingDocuments. Each
        // floating window is disposed before the superclass cleans up.
        for (Pair<ReportView, ViewFrame> floating : new ArrayList<>(floatingDocuments)) {
            undock(floating.getFirst());
        }
        super.cleanup();
    }

    /** Follows the documents of the pane as they are opened, activated and closed. */
    private final class DocumentListener extends DocumentComponentAdapter {
        private ReportView viewOf(DocumentComponentEvent event) {
            DocumentComponent component = event.getDocumentComponent();
            // Events for components that are not a ReportView are ignored.
            return component != null && component.getComponent() instanceof ReportView
                    ? (ReportView) component.getComponent() : null;
        }

        @Override
        public void documentComponentActivated(DocumentComponentEvent event) {
            ReportView view = viewOf(event);
            if (view != null) {
                // Selected first, then activated, so the header follows the document before it is
                // told the document is active.
                onDocumentSelected(view);
                onDocumentActivated(view);
            }
        }

        @Override
        public void documentComponentClosed(DocumentComponentEvent event) {
            ReportView view = viewOf(event);
            // Close events for documents listed as floating are ignored: leaving the pane to float
            // does not remove them from the area.
            if (view != null && floatingDocuments.stream().noneMatch(p -> p.getFirst() == view)) {
                onDocumentRemoved(view);
            }
        }
    }
}
