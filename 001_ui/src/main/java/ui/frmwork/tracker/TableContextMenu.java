/*
 * Table over internal-error rows whose right-click menu and tooltips read per-row detail lists
 * from the tracker. The sorted flag picks, everywhere, between sdxIeTable with sdxIes and
 * ieVivadoTable with vivadoIes. View rows are turned into indexes into those lists through the
 * chosen table's getActualRowAt. Each detail list is read by position: element 6 is shown and
 * copied, and element 7 is treated as a path whose parent is used.
 */
package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JOptionPane;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.utils.EventDispatcher;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.table.BaseTable;

class TableContextMenu extends BaseTable {
	
	// The parent application framework.
	final TestTracker tracker;
	
	// Whether the SDx IE table and rows are used instead of the Vivado IE ones.
	final boolean sorted;
	
	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null, presource not null.
	// Post: Initializes the right-click context menu.
	@SuppressWarnings("serial")
	TableContextMenu(TestTracker ptracker, Resource presource, boolean psorted) {
		super(presource);
		tracker = ptracker;
		sorted  = psorted;
	}
	
	//-----------------------------------------------------------------------------------------
	// XCallbacks
	//-----------------------------------------------------------------------------------------

	// Callback: Context menu.
	@Override
	@SuppressWarnings("serial")
	protected void showPopupMenu(MouseEvent event) {
		
		super.showPopupMenu(event);
		Point point = event.getPoint();
		// The row under the mouse and the selection are taken when the menu opens and captured by
		// the listeners, so later menu clicks act on this snapshot.
		final int row = sorted ? tracker.sdxIeTable.getActualRowAt(rowAtPoint(point)) : tracker.ieVivadoTable.getActualRowAt(rowAtPoint(point));
		final int rows[] = sorted ? tracker.sdxIeTable.getSelectedRows() : tracker.ieVivadoTable.getSelectedRows();
		final int column      = columnAtPoint(point);
		PopupMenu pmnuContext = new PopupMenu();
		
        MenuItem pmiCopy = new MenuItem("Copy to clipboard", null);
        pmnuContext.add(pmiCopy);
        pmiCopy.addActionListener(new ActionListener() {
        	
            @Override
            public void actionPerformed(ActionEvent event) {
            	String sig = null;
        		List<String> details = (List) (sorted ? tracker.sdxIes.get(row) : tracker.vivadoIes.get(row));
        		
        		// Column 8 copies the parent path of element 7; any other column copies element 6.
        		if ( column == 8 )
        			sig = FileUtils2.getParentPath(details.get(7));
        		else
        			sig = details.get(6);
        		EventDispatcher.copyToClipboard(sig);
            }
        });        	

        MenuItem pmiRemove = new MenuItem("Remove permanently", null);
        pmnuContext.add(pmiRemove);
        pmiRemove.addActionListener(new ActionListener() {
        	
            @Override
            public void actionPerformed(ActionEvent event) {
            	String sig = null;

            	int option = CustomOptionPane.showTypedDialog(
            			tracker.frame, 
            			"Are you sure you want to permanently remove the selected IE(s) from the database?", 
            			"Remove IE Permanently", 
            			JOptionPane.OK_CANCEL_OPTION, 
            			JOptionPane.QUESTION_MESSAGE);
            	// Only an option of 0, which is JOptionPane's OK, continues; cancelling or closing
            	// the dialog returns.
            	if ( option != 0 ) return;
            	
            	for (int r : rows) {
            		
            		// Selected rows are view indexes and are mapped one by one; for each, the
            		// parent path of element 7 is printed through AppEnvironment.printLine.
            		int actualRow = sorted ? tracker.sdxIeTable.getActualRowAt(r) : tracker.ieVivadoTable.getActualRowAt(r); 
            		List<String> details = (List) (sorted ? tracker.sdxIes.get(actualRow) : tracker.vivadoIes.get(actualRow));
            		sig = details.get(7);
                	AppEnvironment.printLine(FileUtils2.getParentPath(sig));
            	}
            }
        });        	

		// Shown at the click position on the component that received the event.
		pmnuContext.show((Component)event.getSource(), event.getX(), event.getY());
	}
	
	// Callback: Testname truncated.
	@Override
	public String getToolTipText(MouseEvent event) {
		
		Point   point  = event.getPoint();
		int     row    = sorted ? tracker.sdxIeTable.getActualRowAt(rowAtPoint(point)) : tracker.ieVivadoTable.getActualRowAt(rowAtPoint(point));
		int     column = columnAtPoint(point);

		// Columns beyond 7 get no tooltip; columns 0 to 7 all show element 6 of the row.
		if ( column > 7 ) return null;
		else {
			List<String> details = (List) (sorted ? tracker.sdxIes.get(row) : tracker.vivadoIes.get(row));
			// Newlines become <br> followed by spaces, so multi-line text keeps its breaks once
			// wrapped as HTML.
			return TextUtils2.wrapHtml(StringUtils2.replace(details.get(6), "\n", "<br>       "));
		}
	}
}
