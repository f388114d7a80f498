/*
 * Keeps a document-backed view's frame in step with its documents. Each run retitles the frame
 * from the active document, hides the frame when no documents remain and the view allows it, then
 * refreshes the toolbar layout.
 */
package ui.views;

import ui.utils.swing.tabs.DocumentTabs;

/**
 * Visibility synchronization for document-based views.
 */
class DocumentCleanupTask implements Runnable {

	final ReportView        view;
	final DocumentTabs documentManager;

	DocumentCleanupTask(ReportView view, DocumentTabs documentManager) {
        this.view = view;
        this.documentManager = documentManager;
    }

    @Override
	public void run() {
        view.updateTitleWithDocument(documentManager);
        // getDockingManager gives null when no manager was bound and the view has no host, so
        // nothing is hidden then; the frame key is the descriptor name.
        if ((documentManager.getDocumentCount() == 0) && (view.getDockingManager() != null) && view.shouldHideWhenEmpty()) {
            view.getDockingManager().hideFrame(view.descriptor.getName());
        }
        view.refreshPanelHelper();
    }
}
