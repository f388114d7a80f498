package ui.views.tabs;

import java.util.ArrayList;

import ui.views.codeview.CodeView;
import ui.views.waveform.WaveformView;

/**
 * The documents of a view's flow (its source files and waveforms) as the view's commands navigate
 * them: the code view of a scope is shown, waveforms come and go, and an edit in a document keeps
 * the flow in an editing mode.
 */
public interface FlowNavigator {

    /** The IP catalog that the flow shows, as the delete command asks where a core was picked. */
    interface IpCatalog {

        /** The tree of the catalog's cores. */
        CatalogTree getTreeView();
    }

    /** The tree of an IP catalog. */
    interface CatalogTree {

        /** What the tree's selections come from (the source of the selection events it sends). */
        Object getSelectionSource();
    }

    /** The IP catalog shown in the flow, or null when the flow shows none. */
    default IpCatalog getIpCatalog() {
        // Only navigators that show a catalog override this. Callers must expect null.
        return null;
    }

    /** The code views that the flow shows. */
    ArrayList<CodeView> getCodeViews();

    ArrayList<CodeView> getViewDocuments();

    /** Brings the code view to the front. */
    void showCodeView(CodeView view);

    ArrayList<WaveformView> getWaveforms();

    /** Closes the waveform; with save set, its configuration is saved first when it changed. */
    void removeWaveform(WaveformView waveform, boolean save);

    /** True while a document of the flow is in an editing mode. */
    boolean hasActiveViewWithMode();

    boolean hasFlowContext();

    void clearFlowContext();

    // The navigator's flow, its documents and views, as the project views use them

    javax.swing.tree.DefaultMutableTreeNode getFlow();

    void createFlow();

    void showDefaultFlow();

    void showDefaultFlowFull();

    void rebuildFlowNavigator();

    javax.swing.tree.DefaultMutableTreeNode findNode(String name);

    void selectStep(String name);

    /**
     * Shows the packager's page of the interface definition of the entry: the flow step named
     * after the definition's reference.
     */
    default void navigateTo(ui.tools.packager.widgets.PackageEntry entry) {
        if (entry != null) {
            selectStep(entry.toString());
        }
    }

    boolean isFlowNavigatorReady();

    void onFlowActivated();

    void expandFlowNavigator();

    void collapseFlowNavigator();

    java.awt.Dimension getFlowPreferredSize();

    java.util.Collection<ui.views.ReportView> getFlowViews();

    /** Shows the view as a document of the navigator's area. */
    void display(ui.views.ReportView view);

    ArrayList<CodeView> getOpenCodeViews();

    CodeView openCodeView(java.io.File file, boolean show, boolean activate, int line, boolean editable);

    CodeView openFile(java.io.File file, boolean newTab, int line);

    CodeView openFile(java.io.File file, boolean newTab, boolean activate, boolean editable, Object findText,
        Object findRange, int line, boolean readOnlyWarning);

    CodeView openFile(java.io.File file, boolean newTab);

    CodeView openFile(java.io.File file, Object findText);

    CodeView openFile(java.io.File file, boolean newTab, boolean activate, int line, boolean editable);

    CodeView findCodeView(java.io.File file);

    ArrayList<WaveformView> getWaveformViews();

    /**
     * Both ids must match, so a waveform id alone is not enough to find a view.
     */
    WaveformView findWaveformView(long waveformId, long simulationId);

    /** Whether the navigator's documents may close (the edited ones were saved or dropped). */
    boolean canClose();

    ui.views.ReportView getController();

    ui.views.ReportView getReportView();

    void activateView(ui.views.ReportView view);

    /** The flow items (code views) that are selected: the code view in front, if any. */
    default ArrayList<CodeView> getSelectedFlowItems() {
        ArrayList<CodeView> selected = new ArrayList<>();
        ui.views.ReportView front = getController();
        if (front instanceof CodeView) {
            selected.add((CodeView) front);
        }
        return selected;
    }
}
