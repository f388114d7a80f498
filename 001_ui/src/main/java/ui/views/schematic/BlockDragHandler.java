/*
 * Starts copy-mode drags of design items from the schematic view. startDrag filters the mouse
 * event. Swing then calls createTransferable and getSourceActions during exportAsDrag, and the
 * exported object carries no data flavors.
 */
package ui.views.schematic;

import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.prefs.DataObject;
import ui.data.addr.DesignItem;

class BlockDragHandler extends TransferHandler
    {
    final SchematicView view;

    BlockDragHandler(SchematicView view) 
        {
        this.view = view;
        }

    public void startDrag(MouseEvent event, DesignItem item)
        {
        // Returns without dragging when Shift is held or the item is not in the session selection,
        // so only items that are already selected can be dragged.
        if (event.isShiftDown() || !view.session.getSelection().contains((DataObject) item))
            return;

        exportAsDrag(view.galmevel, event, TransferHandler.COPY);
        }
        
    @Override
    protected Transferable createTransferable(JComponent source) 
    	{
    	return new EmptyTransferable(this);
    	}

    @Override
    public int getSourceActions(JComponent source) 
        {
        return TransferHandler.COPY;
        }
    }
