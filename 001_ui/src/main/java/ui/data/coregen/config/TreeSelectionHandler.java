/*
 * When the tree selection changes, looks the selected node's text up first in the owner's scroll
 * panes and then in its panels. It gives the match the content border, shows it in the content
 * area, and calls the host's onPageSelected unless the core generation service is updating. A name
 * found in neither map leaves the content unchanged.
 */
package ui.data.coregen.config;

import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import ui.utils.lnf.BorderProvider;
import ui.utils.swing.tree.model.SettingsTreeNode;

class TreeSelectionHandler implements TreeSelectionListener {
    final ParamTreePanel owner;

    TreeSelectionHandler( ParamTreePanel owner ) {
        this.owner = owner;
    }

    @Override
    public void valueChanged( TreeSelectionEvent e ) {
        TreePath path = e.getPath();
        SettingsTreeNode selection = (SettingsTreeNode) path.getLastPathComponent();
        final String topNodeName = selection.toString();
        if( owner.scrollPanes.containsKey( topNodeName ) ) {
            JScrollPane jsp = owner.scrollPanes.get( topNodeName );
            jsp.setBorder( BorderProvider.getContentBorder() );

            owner.setContent( jsp );
            // While an update runs the content still swaps; only the host callback is skipped.
            if( !owner.host.getModel().getCoreGenService().isUpdating() ) {
                owner.host.onPageSelected( topNodeName );
            }
        } else if( owner.panels.containsKey( topNodeName ) ) {
            ClockTreeModel p = owner.panels.get( topNodeName );
            p.setBorder( BorderProvider.getContentBorder() );
            owner.setContent( p );
            if( !owner.host.getModel().getCoreGenService().isUpdating() ) {
                owner.host.onPageSelected( topNodeName );
            }
        }
    }

}
