package ui.utils.swing.celleditor;

import java.util.EventObject;
import java.util.Vector;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * An abstract adapter class for table cell editors that also render the cell.
 * Keeps the listener list and the edited row and column; subclasses provide the
 * editor and renderer components.
 */
abstract public class AbstractCellEditor2 implements TableCellEditor, TableCellRenderer
{
	/** true as default - so that cell editor is activated */
	@Override public boolean isCellEditable(EventObject anEvent) {
		// Any event starts editing, including single clicks and key presses.
		return true;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * The default implementation returns true.
	 *
	 * @see #isCellEditable
	 * @return true
	 */
	@Override public boolean shouldSelectCell(EventObject anEvent) { return true; }

	/**
	 * Notifies all listeners that editing stopped and returns true.
	 * @return true
	 */
	@Override public boolean stopCellEditing() {
		ChangeEvent e = new ChangeEvent(this);
		// Listeners are notified last-added first, the same order Swing's own editors use;
		// counting down also stays in range if a listener removes itself during the call.
		for (int i=listeners.size()-1 ; i>=0 ; i--)
			((CellEditorListener)listeners.elementAt(i)).editingStopped(e);
		// Editing is never refused; subclasses needing validation must override this.
		return true;
	}

	/**
	 * Notifies all listeners that editing was canceled.
	 */
	@Override public void cancelCellEditing() {
		ChangeEvent e = new ChangeEvent(this);
		for (int i=listeners.size()-1 ; i>=0 ; i--)
			((CellEditorListener)listeners.elementAt(i)).editingCanceled(e);
	}


	/**
	 * Set by subclasses when editing starts and read later by callbacks that report changes; it is
	 * public so helpers outside the class can read it.
	 */
	public int row;
	protected int column;

	/*** ---------- LISTENERS ---------------- ***/

	protected transient Vector listeners = new Vector();

	/**
	 * Adds a listener to the list that's notified when the editor
	 * stops, or cancels editing.
	 *
	 * @param l the CellEditorListener
	 */
	@Override public void addCellEditorListener(CellEditorListener l) {
		listeners.addElement(l);
	}

	/**
	 * Removes a listener from the list that's notified
	 *
	 * @param l the CellEditorListener
	 */
	@Override public void removeCellEditorListener(CellEditorListener l) {
		listeners.removeElement(l);
	}
}
