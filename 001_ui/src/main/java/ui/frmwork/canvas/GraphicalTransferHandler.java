/*
 * Transfer support for a Canvas that offers copy only. Each export wraps this handler in a new
 * GraphicalTransferable and shows a fixed icon. The export, import and done overrides pass
 * straight through to TransferHandler unchanged.
 */
package ui.frmwork.canvas;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.icons.IconSet;

class GraphicalTransferHandler extends TransferHandler
{
	final Canvas owner ;

	GraphicalTransferHandler( Canvas c, String string )
	{
		// The string is the bean property name that TransferHandler(String) uses for its default
		// property-based transfer.
		super( string ) ;
		
		this.owner = c ;
	}

	@Override
	public Icon getVisualRepresentation( Transferable t )
	{
		// The same icon is returned for every transferable, whatever its content.
		return IconSet.ASSIGN_TO_PBLOCK.getIcon() ;
	}

	@Override
	protected Transferable createTransferable( JComponent c )
	{
		return new GraphicalTransferable( this ) ;
	}

	@Override
	public void exportAsDrag( JComponent comp, InputEvent e, 
			int action )
	{
		super.exportAsDrag(comp, e, action);
	}

	@Override
	public void exportToClipboard(JComponent comp, Clipboard clip, int action) 
			throws IllegalStateException
	{
		super.exportToClipboard(comp, clip, action);
	}

	@Override
	public boolean importData(JComponent comp, Transferable t)
	{
		return super.importData(comp, t);
	}

	@Override
	public boolean canImport( JComponent comp, DataFlavor[] transferFlavors )
	{
		return super.canImport(comp, transferFlavors);
	}

	@Override
	public int getSourceActions( JComponent c )
	{
		// Only COPY is offered, so drags and clipboard exports from this canvas are never moves or
		// links.
		return TransferHandler.COPY ;
	}

	@Override
	protected void exportDone( JComponent source, Transferable data, int action )
	{
		super.exportDone(source, data, action);
	}
}
