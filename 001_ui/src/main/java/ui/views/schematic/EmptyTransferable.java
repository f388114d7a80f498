/*
 * A drag payload with no data: it lists no flavors and returns null for any requested data, yet
 * answers true to every flavor query.
 */
package ui.views.schematic;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

class EmptyTransferable implements java.awt.datatransfer.Transferable
	{
	EmptyTransferable(BlockDragHandler handler)
		{
		this.handler = handler;
		}
	
	final BlockDragHandler handler;

    public DataFlavor[] getTransferDataFlavors() 
    	{
    	return new DataFlavor[] { };
    	}

    public Object getTransferData(DataFlavor flavor)
    	{
    	return null;
    	}

    public  boolean isDataFlavorSupported(DataFlavor flavor) 
    	{
    	return true;
    	}
	}
