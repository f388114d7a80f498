package ui.views.ports;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.panel.selection.table.JTableModelContext;
import ui.views.FloorplanView;

/**
 * Cell editor for package pins, which uses a marker text to tell a typed first key from other ways
 * of starting an edit.
 */
public class SignalCellEditor extends DefaultCellEditor {

	ListDataIntelliHints hints;
	private FloorplanView floorplan;

	/**
	 * Throws IllegalStateException when the floorplan has no design.
	 */
	public SignalCellEditor( FloorplanView floorplan ) {
		super( new JTextField() );
		if ( floorplan.getDesign() == null ) {
			throw new IllegalStateException( "IOStdEditor needs a Floorplan" );
		}
		this.floorplan = floorplan;
		hints = new SignalHints( this, (JTextField) editorComponent );

		// using hierarchy listener to simulate a component gaining focus
		editorComponent.addHierarchyListener( new SignalFocusListener( this ) );
	}

	@Override
	public Component getTableCellEditorComponent(
			JTable table, Object value, boolean isSelected, int row, int column ) {

		String text = hints.getTextComponent().getText();
		// If the marker is still there, no key was typed, so editing starts from the cell value;
		// otherwise the typed character is kept.
		String initialText = "x_vivado_x".equals( text ) ?
				(( value != null ) ? value.toString() : null) : text;

		JTableModelContext context = (JTableModelContext) SwingUtilities.getAncestorOfClass(
				JTableModelContext.class, table );
		int row2 = TableModelWrapperUtils.getActualRowAt( table.getModel(), row );
	        DataObject dobj = context.getRowObject( row2 );
		Design design = floorplan.getDesign();
		SignalTree signalTree= design.getSignalModel().getSignalTree();

		List ios = null;
		if (dobj instanceof PortSignal) {
			// Only port signals get pins; other rows leave the list null and get no hints.
			ios = signalTree.getAvailablePackagePins( design, (PortSignal)dobj );
		}

                if (dobj instanceof PortSignal) {
		   // A signal that is already placed gets an "<Unplace>" choice at the top of the list.
		   if (!design.getPlacedSites(dobj).isEmpty())
                     ios.add(0, "<Unplace>");
                }

		hints.setCompletionList(( ios != null ) ? ios : Collections.emptyList() );

		// each step is queued with its own invokeLater so the events run in order

		// first clear the text component to simulate empty string selected
		SwingUtilities.invokeLater( () -> {
			((JTextField) editorComponent).setText( "" );

			// display popup
			SwingUtilities.invokeLater( () -> {
				hints.showHints( true );
				// finally restore value
				SwingUtilities.invokeLater( () -> {
					((JTextField)editorComponent).setText( initialText );
					// The text is selected only when editing began without a typed key, so a typed
					// character is not overwritten by the next key.
					if ( "x_vivado_x".equals( text ) ) {
						((JTextField) editorComponent).selectAll();
					}
				} );
			});
		} );

		// The value handed on is initialText, so a typed key replaces the cell value.
		return super.getTableCellEditorComponent( table, initialText, isSelected, row, column );
	}

	/**
	 * Runs before getTableCellEditorComponent and sets the marker that it checks.
	 */
	@Override
	public boolean isCellEditable( EventObject obj ) {
		// mark the field so getTableCellEditorComponent can tell whether
		//   a typed key started the edit
		hints.getTextComponent().setText( "x_vivado_x" );

		if ( obj instanceof KeyEvent ) {
			char key = ( (KeyEvent) obj ).getKeyChar();

			// a typed printable character becomes the initial text
			if ( Character.isDefined( key ) && !Character.isISOControl( key ) &&
					!Character.isWhitespace( key ) ) {
				// A printable, non-space key replaces the marker and becomes the initial text.
				hints.getTextComponent().setText( Character.toString( key ) );
			}
		}

		// mouse events start editing on any click
		if ( !(obj instanceof MouseEvent) ) {
			return true;
		}
		return ( (MouseEvent) obj ).getClickCount() > 0;
	}
}
