/*
 * Transferable that keeps a reference to the handler that made it. It lists no flavors, reports
 * every flavor as supported and returns null as its data.
 */
package ui.frmwork.canvas;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

class GraphicalTransferable implements Transferable 
{
	final GraphicalTransferHandler handler ;
	
	GraphicalTransferable( GraphicalTransferHandler graphicalTransferHandler )
	{
		handler = graphicalTransferHandler ;
	}

	public DataFlavor[] getTransferDataFlavors() 
	{
		return new DataFlavor[0] ;
	}
	
	public Object getTransferData(DataFlavor flavor)
	{
        return null ;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return true ;
	}
}
