/*
 * Handles dragging nets onto the probe table. Each dragEnter, dragOver and drop passes through
 * canDrop, which converts the pointer position to a table row and requires a MasterInterfaceRow
 * there and at least one transferred net. On drop, the nets are handed in transfer order to the
 * channels of that master row through assignNet. The row updater and the OK button are then
 * refreshed.
 */
package ui.netprobes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.ahier.HierNet;
import ui.utils.AppEnvironment;

@SuppressWarnings({ "unchecked" })
class ProbeDropTarget
    implements DropTargetListener
{
    final ProbeEditor owner;

    ProbeDropTarget
    (
        ProbeEditor owner
    )
    {
        this.owner = owner;
    }

    private boolean canDrop
    (
        DropTargetEvent dtde
    )
    {
        if( AppEnvironment.isGuiReady() || AppEnvironment.isBackgroundTaskActive() )
            return false;

        // The remaining checks need a row under the pointer. getDropRow gives -1 when the point
        // lies outside the table's visible area.
        int row = getDropRow( dtde );

        // can't drop if MasterInterfaceRow is not under drag
        if( !(owner.probeTable.getRowAt( row ) instanceof MasterInterfaceRow) )
            return false;
            
        // can't drop if no nets were transferred
        if( getTransferredNets( dtde ).isEmpty() )
            return false;

        return true;
    }

    private int getDropRow
    (
        DropTargetEvent dtde
    )
    {
		// Events carry their location in the drop target component's coordinates, so the point is
		// converted to the table's coordinates before rowAtPoint. The cast covers the two event
		// kinds this listener receives.
		Point point =
            SwingUtilities.convertPoint
			(
				dtde.getDropTargetContext().getComponent(),
				dtde instanceof DropTargetDragEvent ? ((DropTargetDragEvent)dtde).getLocation() : 
                ((DropTargetDropEvent)dtde).getLocation(),
				owner.probeTable
			);
			
		// A point outside the visible rectangle yields -1, even where it would map to a row.
		return owner.probeTable.getVisibleRect().contains( point ) ? 
            owner.probeTable.rowAtPoint( point ) : -1;
    }

    private List<HierNet> getTransferredNets
    (
        DropTargetEvent dtde
    )
    {
        Transferable tr =
            dtde instanceof DropTargetDragEvent ?
                ((DropTargetDragEvent)dtde).getTransferable() :
                ((DropTargetDropEvent)dtde).getTransferable();

        // Runs on every dragEnter and dragOver through canDrop, and again at drop. The returned
        // list holds the HierNets that the drag brought, in the order they came.
        owner.importTransferable( tr );
        return new ArrayList<HierNet>( owner.importedNets );
    }

    //--------------------------------------------------------------------------
    // DropTargetListener interface
    //--------------------------------------------------------------------------

    @Override
    public void dragEnter( DropTargetDragEvent e )
    {
        // The drop is accepted only as a copy. Because dragOver repeats this check, moving off a
        // master row rejects the drag.
        if( canDrop( e ) )
            e.acceptDrag( DnDConstants.ACTION_COPY );
        else
            e.rejectDrag();
    }

//------------------------------------------------------------------------------

    @Override
    public void dragOver( DropTargetDragEvent e )
    {
        if( canDrop( e ) )
            e.acceptDrag( DnDConstants.ACTION_COPY );
        else
            e.rejectDrag();
    }

//------------------------------------------------------------------------------

    @Override
    public void dropActionChanged( DropTargetDragEvent e )
    {
    }

//------------------------------------------------------------------------------

    @Override
    public void dragExit( DropTargetEvent e )
    {
    }

//------------------------------------------------------------------------------

    @Override
    public void drop( DropTargetDropEvent e )
    {
        boolean ok = false;

        if( canDrop( e ) )
        {
            ok = true;

			int row = getDropRow( e );
            // The cast relies on the canDrop check just made on the same event.
            MasterInterfaceRow mir = (MasterInterfaceRow)owner.probeTable.getRowAt( row );

			// The AddressTreeModel is taken from beneath any wrapping table models so that the
			// master row's channels can be enumerated.
			ChannelEnumerator channels = ((AddressTreeModel)TableModelWrapperUtils
                            .getActualTableModel( owner.probeTable.getModel() ))
                            .channelsOf( mir );

			for( HierNet net : getTransferredNets( e ) )
			{
				// When the row has fewer channels than nets, assignment stops at the last channel,
				// the nets already assigned stay assigned, and the drop is rejected. For example,
				// 4 nets dropped on a row with 3 channels assign 3 and then reject.
				if( !channels.hasMoreElements() )
				{
					ok = false;
					break;
				}
				owner.probeTable.assignNet( channels.nextChannel(), net );
			}

            owner.rowUpdater.update();
            owner.getOkButton().setEnabled( !owner.probeTable.getChannelMap().isEmpty() );
        }

        if( ok )
            e.acceptDrop( DnDConstants.ACTION_COPY );
        else
            e.rejectDrop();

        // dropComplete reports the same outcome as the accept or reject call above.
        e.dropComplete( ok );
    }
}
