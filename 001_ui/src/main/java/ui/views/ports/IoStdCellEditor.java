/*
 * Edits an IO standard cell as a text field with a completion popup. When editing starts, the view
 * row is mapped to the underlying model row, and the enclosing JTableModelContext supplies that
 * row's data object. The IO standards the design allows for that object's site become the hint
 * list. Three nested invokeLater steps then clear the field, open the popup, and put the cell
 * value back, selected. Accepting a hint in IoStdHints ends the edit.
 */
package ui.views.ports;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.panel.selection.table.JTableModelContext;
import ui.views.FloorplanView;

public class IoStdCellEditor extends DefaultCellEditor {

	private ListDataIntelliHints hints;
						
	private FloorplanView floorplan;

	public IoStdCellEditor( FloorplanView floorplan ) {
		super( new JTextField() );
		// Fails at construction when the floorplan has no design, because every edit reads the
		// design later.
		if ( floorplan.getDesign() == null ) {
			throw new IllegalStateException( "IOStdEditor needs a Floorplan" );
		}
		this.floorplan = floorplan;
		hints = new IoStdHints( this, (JTextField) editorComponent );
	}

	@Override
	public Component getTableCellEditorComponent(
			JTable table, Object value, boolean isSelected, int row, int column ) {
		JTableModelContext context = (JTableModelContext) SwingUtilities.getAncestorOfClass(
				JTableModelContext.class, table );
		// Sorted or filtered wrapper models number rows differently from the model that holds the
		// objects, so the row is converted before the lookup.
		int row2 = TableModelWrapperUtils.getActualRowAt( table.getModel(), row );
	        DataObject dobj = context.getRowObject( row2 );
		Design design = floorplan.getDesign();

		List ios = design.getIOStdsFor( design.getSite( dobj ) );
		hints.setCompletionList( ios );

		// each step is queued with its own invokeLater so the events run in order

		// first clear the text component to simulate empty string selected
		SwingUtilities.invokeLater( () -> {
			((JTextField) editorComponent).setText( "" );

			// display popup
			SwingUtilities.invokeLater( () -> {
				hints.showHints( true );
				// finally restore value
				SwingUtilities.invokeLater( () -> {
					((JTextField) editorComponent).setText(
								( value != null ) ? value.toString() : null );
					((JTextField) editorComponent).selectAll();
				} );
			});
		} );

		return super.getTableCellEditorComponent(
				table, value, isSelected, row, column );
	}

	@Override
	public boolean isCellEditable( EventObject obj ) {
		if ( !(obj instanceof MouseEvent) ) {
			return true;
		}
		// Any mouse event with at least one click starts editing, and every non-mouse event starts
		// it without a check.
		return ( (MouseEvent) obj ).getClickCount() > 0;
	};
}
