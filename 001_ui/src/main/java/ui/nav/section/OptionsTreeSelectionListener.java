/*
 * Shows the page matching a tree selection. The selected node's path is rebuilt as a "Parent >
 * Child" title through the dialog's buildPath and compared with each section page's full title in
 * the shared search list. The first match goes into the static content panel, and if none matches
 * the panel is left unchanged. Nodes under the Text Editor category are ignored while showHidden
 * is false.
 */
package ui.nav.section;

import javax.swing.JViewport;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.tree.model.SettingsTreeNode;

class OptionsTreeSelectionListener implements TreeSelectionListener {

    final OptionsDialog dialog;

    OptionsTreeSelectionListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    /** @inheritDoc */
    @Override
    public void valueChanged(TreeSelectionEvent e) {
        SettingsTreeNode node = (SettingsTreeNode) e.getPath().getLastPathComponent();
        if (dialog.isTextEditorNode(node) && !OptionsDialog.showHidden) {
            return;
        }
        for (Object obj : OptionsDialog.searchList.getElements()) {
            if (obj instanceof ScrollPaneFactory) {
                JViewport vp = ((ScrollPaneFactory) obj).getViewport();
                obj = vp.getView();
            }
            if (!(obj instanceof SectionPanel)) {
                continue;
            }
            SectionPanel sPanel = (SectionPanel) obj;

            if (dialog.buildPath(node, sPanel).equals(sPanel.getFullTitle())) {
                OptionsDialog.contentPanel.setContent(sPanel);
                break;
            }
        }
    }
}
