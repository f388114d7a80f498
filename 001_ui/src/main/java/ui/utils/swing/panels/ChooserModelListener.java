/*
 * Shows the owner's empty-list overlay whenever any model change leaves the list model empty, and
 * hides it otherwise.
 */
package ui.utils.swing.panels;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ChooserModelListener implements ListDataListener
{
    final ListChooser owner;

    ChooserModelListener( final ListChooser owner_ ) {this.owner = owner_;}

    /**
     * Each event recomputes from the model size and ignores the event's index range.
     */
    @Override
    public void intervalAdded( final ListDataEvent event_ ) {owner.getOverlay().setOverlayVisible( owner.getListModel().size() == 0 );}

    @Override
    public void intervalRemoved( final ListDataEvent event_ ) {owner.getOverlay().setOverlayVisible( owner.getListModel().size() == 0 );}

    @Override
    public void contentsChanged( final ListDataEvent event_ ) {owner.getOverlay().setOverlayVisible( owner.getListModel().size() == 0 );}
}
