/*
 * Passes a mouse release over a tree node to the owning panel's host as onPageClicked with the
 * node's text. Releases over empty space or over nodes that are not SettingsTreeNode are ignored,
 * and any mouse button counts.
 */
package ui.data.coregen.config;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.tree.model.SettingsTreeNode;

class TreeMouseAdapter extends MouseAdapter {
    final ParamTreePanel owner;

    TreeMouseAdapter( ParamTreePanel owner ) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased( MouseEvent e ) {
        super.mouseReleased( e );
        Object lastNode = owner.tree.getNodeAt( e.getX(), e.getY() );
        if( lastNode != null && lastNode instanceof SettingsTreeNode ) {
            String lastNodeName = ( (SettingsTreeNode) lastNode ).toString();
            owner.host.onPageClicked( lastNodeName );
        }
    }

}
