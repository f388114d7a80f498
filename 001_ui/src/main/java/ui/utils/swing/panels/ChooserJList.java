/*
 * Filterable list for a ListChooser whose right-click popup also carries the owner's items; the
 * popup is switched on only while the list is in a displayable hierarchy.
 */
package ui.utils.swing.panels;

import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterableList;

class ChooserJList extends FilterableList
{
    final ListChooser owner;

    ChooserJList( final ListChooser owner_, final ListModel listModel, final Resource resource_ )
    {
        super( listModel, resource_ );
        this.owner = owner_;
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        // Enabled after super.addNotify and disabled before super.removeNotify, so the popup
        // exists only while the list has a native peer.
        setPopupMenuEnabled( true );
    }

    @Override
    public void removeNotify()
    {
        setPopupMenuEnabled( false );
        super.removeNotify();
    }

    @Override
    protected JPopupMenu createPopupMenu()
    {
        final JPopupMenu retval = super.createPopupMenu();
        // The owner appends its items each time a popup is built.
        owner.addPopupMenuItems( retval );
        return retval;
    }
}
