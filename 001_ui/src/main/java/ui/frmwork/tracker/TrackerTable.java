/*
 * Results grid where each cell may hold a TestResult fetched from the tracker by row and column.
 * Cells with a result take their status colors; model column 0 keeps the base renderer, while all
 * other columns use ResultCellRenderer. Hovering a non-passing result shows a hand cursor, and
 * double-clicking it opens the flow log and the first OUTPUT file, then, on a background thread,
 * the debug file, a crash log and a screenshot. Empty cells in model column 0 show and copy the
 * test name from filterTestNames at the model row.
 */
package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;

class TrackerTable extends BaseTable {
	
	// The application framework. 
	final TestTracker tracker; 

	//-----------------------------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------------------------

	// Pre:  ptracker not null, presource not null.
	// Post: Initializes the results table.
	TrackerTable(TestTracker ptracker, Resource presource) {
		super(presource);
		tracker = ptracker;
	}
	
	// Interrupt: Overridden to highlight the appropriate cell.
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		
		Component component = super.prepareRenderer(renderer, row, column);
		TestResult result = tracker.getTestAt(row, column);
		// Cells without a result keep whatever the renderer set up.
		if ( result == null ) return component;
		
		// Cell specific settings.
		component.setBackground(result.status.background);
		component.setForeground(result.status.foreground);
		return component;
	}
	
	// Interrupt: Overridden for column specific rendering.
	@Override
	@SuppressWarnings("serial")
	public TableCellRenderer getColumnRenderer(int displayColumn) {
		
		TableCellRenderer renderer = super.getColumnRenderer(displayColumn);
		int column = tracker.toModelColumn(displayColumn);
		if ( column == 0) 
			return renderer;
			
		// A new ResultCellRenderer is created on each call for any column other than model column
		// 0.
		return new ResultCellRenderer(tracker);
	}
	
	//-----------------------------------------------------------------------------------------
	// XCallbacks
	//-----------------------------------------------------------------------------------------
	
	// Callback: Mouse over.
	@Override
	public String getToolTipText(MouseEvent event) {
	
		Point point = event.getPoint();
		int row     = rowAtPoint(point);
		int column  = columnAtPoint(point);
		// With no result, only model column 0 gets a tooltip, the test name at the converted model
		// row; other empty cells get none.
		TestResult result = tracker.getTestAtPoint(event);
		if ( result == null ) 
			return (tracker.toModelColumn(column) == 0) ? tracker.filterTestNames.get(tracker.toModelRow(row)) : null;
		
		return result.toHtmlDescription();
	}
	
	// Callback: Failed tests.
	@Override
	public void onMouseMove(MouseEvent event) {
		TestResult result = tracker.getTestAtPoint(event);

		// The hand cursor marks exactly the cells processMouseEvent acts on: a result whose status
		// is not PASS.
		if ( result == null || result.status == ResultStatus.PASS ) {
			super.onMouseMove(event);
		} else {
			setCursor(SwingUtils.handCursor);
		}
	}

	// Callback: Opens the output, debug, crash log and screenshot files of a failed test.
	@Override
	@SuppressWarnings("deprecation")
	protected void processMouseEvent(MouseEvent event) {
		// The base handling runs first, so selection and other mouse behavior stay as usual even
		// when files are opened.
		super.processMouseEvent(event);
		
		if ( !SwingUtils.isDoubleClick(event) )
			return;
		
		TestResult result = tracker.getTestAtPoint(event);
		if ( result == null || result.status == ResultStatus.PASS )
			return;
		
		try {			
			// Show flow log by default.
			EventDispatcher.showFlowLog(tracker.frame, result.file);
			
			// All output files.
			final ArrayList<File> outputs  = FileUtils2.findFiles(result.file, "OUTPUT", TrackerConstants.fileSearchMode);
			final ArrayList<File> debugs   = FileUtils2.findFiles(result.file, "debug",  TrackerConstants.fileSearchMode);
			final ArrayList<File> logFiles = FileUtils2.findFiles(result.file, "log",    TrackerConstants.fileSearchMode);
			final ArrayList<File> pngFiles = FileUtils2.findFiles(result.file, "png",    TrackerConstants.fileSearchMode);
			
			// No OUTPUT file means nothing more opens, not even the debug, log or image files; the
			// flow log has already been shown.
			if ( outputs.isEmpty() ) return;
			// Only the first OUTPUT file is shown, and only below 500000 bytes: a 600000-byte file
			// is skipped, but the other files still open afterward.
			if ( outputs.get(0).length() < 500000L ) {
				File toView = outputs.get(0);
				int lineCount = FileUtils2.countLines(toView);
				EventDispatcher.openOutputFile(toView.getCanonicalPath(), lineCount);
			}
						
			// Exceptions in this thread are logged inside it; the outer catch only covers the file
			// searches and the output file.
			new Thread(() -> {
					
				// Waits 2500 ms on its own thread, not the event thread, before opening the
				// remaining files.
				AppEnvironment.sleep(2500);
				try {

					if ( !debugs.isEmpty() )
						EventDispatcher.openFile(debugs.get(0).getCanonicalPath());
					
					// Open the JVM crash log of a crashed test.
					if ( result.status == ResultStatus.CRASH && !logFiles.isEmpty() ) {
						// This runs only for CRASH results, and only the first log whose name
						// contains "hs_err_pid" is opened.
						for (File logFile : logFiles) {
							if ( logFile.getName().contains("hs_err_pid") ) {
								EventDispatcher.openFile(logFile.getCanonicalPath());
								break;
							}
						}
					}
					
					// This is dependent on the order that the files are returned.
					if ( !pngFiles.isEmpty() ) {
						AppEnvironment.sleep(1000);
						boolean found = false;
						
						// With several images, the first whose name passes the contains check
						// below is preferred; with one image, or no match, the first in the list
						// opens.
						if ( pngFiles.size() > 1 ) {
							for (File pngFile : pngFiles) {
								if ( pngFile.getName().contains("vivado_pid" )) {
									EventDispatcher.openImage(pngFile);
									found = true;
									break;
								}
							}
						}
						if ( !found ) EventDispatcher.openImage(pngFiles.get(0));
					}
				} catch (Exception ex) {
					AppEnvironment.logError(ex);
				}
			}, "Tracker Open Files Thread").start();
			
		} catch (Exception ex) {
			AppEnvironment.logError(ex);
		}
	}
	
	// Callback: Context menu.
	@Override
	protected void showPopupMenu(MouseEvent event) {
		
		super.showPopupMenu(event);
		Point point = event.getPoint();
		int row    = rowAtPoint(point);
		int column = columnAtPoint(point);
		
		// Test name copy.
		if (column != 0 || tracker.toModelColumn(column) != 0 ) return;
        // The menu appears only when the clicked column is 0 both as a view and a model index; it
        // copies the test name at the model row captured now.
        PopupMenu pmnuContext = new PopupMenu();
        
        MenuItem pmiCopyRow = new MenuItem("Copy to clipboard", null);
        pmnuContext.add(pmiCopyRow);
        pmiCopyRow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
            	EventDispatcher.copyToClipboard(tracker.filterTestNames.get(tracker.toModelRow(row)));
            }
        });
		
		pmnuContext.show((Component)event.getSource(), event.getX(), event.getY());
	}
}
