/*
 * A tab group for the workspace that shows its header only while documents are docked. Opening a
 * file makes the header visible before delegating. After each add, removal or placement,
 * updateHeader recomputes visibility from hasOpenDocuments, and WorkspaceHeader hides the header
 * when the last tab closes.
 */
package ui.docs.tabs;

import java.awt.Rectangle;
import java.io.File;

import ui.icons.IconSet;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewFrame;
import ui.views.codeview.CodeView;
import ui.views.tabs.AddrSpaceCollection;
import ui.views.tabs.ViewHeader;

/**
 * Workspace tab group whose header shows while it has open documents.
 */
@SuppressWarnings("serial")
public class DocumentWorkspace extends TabbedDocumentGroup {
    public DocumentWorkspace(ProjectView parent) {
        super(parent);
    }

    @Override
    public CodeView openDocument(File file, boolean promptSave, boolean overwrite, boolean replace, String tabName, IconSet icon, int lineNo, boolean showBuffer, AddrSpaceCollection addressSpaces) {
        setHeaderVisible(true);
        return super.openDocument(file, promptSave, overwrite, replace, tabName, icon, lineNo, showBuffer, addressSpaces);
    }

    final void setHeaderVisible(boolean visible) {
        getHeader().setVisible(visible);
    }

    private void updateHeader() {
        setHeaderVisible(hasOpenDocuments());
    }

    public boolean hasOpenDocuments() {
        // Only docked documents count, and only while this group is the active one, so floating
        // documents alone leave the header hidden.
        return isGroupActive() && documentPane.getDocumentCount() > 0;
    }

    @Override
    public ViewFrame placeDocument(ReportView document, Rectangle lastBounds) {
        // Placement uses the document's own floating bounds rather than lastBounds, and header
        // visibility is recomputed afterwards.
        ViewFrame retMe = super.placeDocument(document, document.getFloatingBounds());

        updateHeader();

        return retMe;
    }

    @Override
    protected ViewHeader createTabHeader() {
        return new WorkspaceHeader(this, this);
    }

    @Override
    protected void onDocumentAdded(ReportView document) {
        super.onDocumentAdded(document);
        updateHeader();
    }

    @Override
    protected void onDocumentRemoved(ReportView document) {
        super.onDocumentRemoved(document);
        updateHeader();
    }

    @Override
    public void cleanup() {
        // Open documents are disposed before the inherited cleanup runs.
        disposeDocuments();

        super.cleanup();
    }
}
