/*
 * Tree selection listener for the template page. It copies a selected template leaf into the
 * page's selectedTemplate and refreshes the details view.
 */
package ui.newproject.pages;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.ProjectTemplate;

class TemplateSelectionListener
    implements TreeSelectionListener {
    final TemplateSelectPage page;
    TemplateSelectionListener(TemplateSelectPage arg) {
        page = arg;
    }
    @Override
    public void valueChanged(TreeSelectionEvent tse) {

        DefaultMutableTreeNode node =
            (DefaultMutableTreeNode)page.templateTree.getLastSelectedPathComponent();

        // Nothing is selected.
        if (node == null)
            return;

        // Update details for a template selection
        if (node.isLeaf() &&
            node.getUserObject()instanceof ProjectTemplate) {
            page.selectedTemplate =
                (ProjectTemplate)node.getUserObject();
            page.updateSelectionDetails();
        }

    }

}
