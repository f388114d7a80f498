/*
 * Header of a DocumentWorkspace with the maximize button shown and the float button hidden.
 * Closing the last tab hides the header through the owning workspace.
 */
package ui.docs.tabs;

import ui.views.tabs.ViewHeader;

@SuppressWarnings("serial")
class WorkspaceHeader extends ViewHeader {
    final DocumentWorkspace owner;

    WorkspaceHeader(DocumentWorkspace owner, DocumentWorkspace parent) {
        super(parent);

        this.owner = owner;

        getMaximizeButton().setVisible(true);
        getFloatButton().setVisible(false);
    }

    @Override
    protected void onLastTabClosed() {
        owner.setHeaderVisible(false);
    }
}
