/*
 * Tree node whose edits rename its wave object through the executive instead of storing the new
 * text locally.
 */
package ui.views.waveform.list;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

class RenamableNameNode extends DefaultMutableTreeNode {

    final NameTreePanel panel;

    RenamableNameNode(NameTreePanel panel, Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
        this.panel = panel;
    }

    @Override
    public void setUserObject(Object object) {
        if (this.panel.nodeMap.get(this) == null || this.panel.waveform.executive == null)
            return;
        String name = object.toString();
        if (StringUtils2.isValid(name) && StringUtils2.isValidName(name)) {
            if (!this.panel.nodeMap.get(this).getName().equals(name)) {
                this.panel.waveform.executive.renameWaveObject(this.panel.nodeMap.get(this).getNode().getWaveObjectID(), name);
                return;
            }
            return;
        }
        CustomOptionPane.showTextDialog(this.panel.waveform.getParentComponent(), "Please specify a valid name.", "Name Is Not Valid", JOptionPane.ERROR_MESSAGE);
    }
}
