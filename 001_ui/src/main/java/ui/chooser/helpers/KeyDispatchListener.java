/*
 * Global AWT key hook for the file chooser, working through shared static fields of
 * FileChooserToolbar. Escape clicks the cancel button and removes the global mouse listener unless
 * the auto-complete popup is showing. On Linux, Enter on a directory in the file list or details
 * table opens that directory. A selection key while the popup has a chosen entry is consumed and
 * passed to handleEnterKey.
 */
package ui.chooser.helpers;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;

import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.collections.CollectionUtils;
import ui.utils.swing.lists.FilterListHelper;

/**
 * Listens for selected key events anywhere within the file chooser dialog
 * and handles them.  Any event consumed by this method is prevented from
 * being processed by its intended component.
 */
class KeyDispatchListener implements AWTEventListener {

	@Override
	public void eventDispatched(AWTEvent ev) {
		// The cast requires every dispatched event to be a KeyEvent.
		KeyEvent ke = (KeyEvent) ev;

		if (!(ke.getSource() instanceof JComponent)) {
			return;
		}

		// Escape closes the chooser through its cancel button
		if (ui.utils.swing.SwingUtils.isEscapeKey(ke)) {

			// Ignore the key release
			if (ke.getID() == KeyEvent.KEY_RELEASED) {
				// Acting on the press only keeps one Escape from clicking cancel twice.
				return;
			}

			// While the popup is visible, Escape is left unconsumed here.
			if (FileChooserToolbar.autoCompletePopup == null || !FileChooserToolbar.autoCompletePopup.isPopupVisible()) {
				JButton cancelButtonRef=FileChooserToolbar.getCancelButton();
				if (cancelButtonRef != null) {
					cancelButtonRef.doClick();
				}
	
				// Completely "handled"
				ke.consume();
	
				Toolkit.getDefaultToolkit().removeAWTEventListener(FileChooserToolbar.globalMouseListener);
				FileChooserToolbar.globalMouseListener = null;
			}

		} else if (ui.utils.swing.SwingUtils.isEnterKey(ke)) {
			// On Linux, Enter opens the selected directory
			if (AppEnvironment.isLinux()) {
				if (FileChooserToolbar.fileList == null) {
					// look it up lazily
					FileChooserToolbar.fileList = FileChooserToolbar.findList(FileDialogs.fileChooser);
				}

				if (FileChooserToolbar.detailsTable == null) {
					// look it up lazily
					FileChooserToolbar.detailsTable = FileChooserToolbar.findTable(FileDialogs.fileChooser);
				}

				// Enter is left to normal processing when the list is not ready, the table has no
				// selected row, or either component that was found lacks focus.
				if ((FileChooserToolbar.fileList != null && !FilterListHelper.isReady(FileChooserToolbar.fileList, true)) ||
					(FileChooserToolbar.detailsTable != null && FileChooserToolbar.detailsTable.getSelectedRowCount() == 0) ||
					(FileChooserToolbar.fileList != null && !FileChooserToolbar.fileList.hasFocus()) ||
					(FileChooserToolbar.detailsTable != null && !FileChooserToolbar.detailsTable.hasFocus())) {
					return;
				}

				// file to browse into -- directory only
				try {
					Object[] selDir = null;

					if (FileChooserToolbar.fileList != null) {
						// ignore repeats within a second
						if (Clock.now() - FileChooserToolbar.lastKeyTime < 1000) {
							return;
						}
						selDir = FileChooserToolbar.fileList.getSelectedValues();

						// With no selected values, the element at the lead selection index is used
						// instead.
						if (CollectionUtils.isEmpty(selDir)) {
							int index = FileChooserToolbar.fileList.getLeadSelectionIndex();
							selDir = new Object[] {FileChooserToolbar.fileList.getModel().getElementAt(index)};
						}
						FileChooserToolbar.lastKeyTime = Clock.now();
					} else {
						selDir = new Object[1];
						int[] selected = FileChooserToolbar.detailsTable.getSelectedRows();
						// Only the first selected row is read, converted to a model index so a
						// sorted view still yields the right column 0 value.
						selDir[0] = FileChooserToolbar.detailsTable.getModel().getValueAt(FileChooserToolbar.detailsTable.convertRowIndexToModel(selected[0]), 0);
					}

					if (selDir != null && selDir.length >= 1) {
                                                File file=new File(selDir[0].toString());
                                                if (file.isDirectory()){    
							FileDialogs.showDirectory(file, true);
							return;
						}
					}
					// Non-directories end here without consuming Enter, as does any exception
					// caught below.
					return;
				} catch (Exception e) {
					// ignore
				}
			}

		} else if (ui.utils.swing.SwingUtils.isSelectionKey(ke) &&
					FileChooserToolbar.autoCompletePopup != null && FileChooserToolbar.autoCompletePopup.isPopupVisible()) {
			JList list = (JList) FileChooserToolbar.nameFieldWatcher.getDelegateComponent();
			if (list.getSelectedValue() == null) {
				return;
			}
			// Completely "handled"
			ke.consume();
			// The key is consumed before handleEnterKey so the focused component never sees it.
			FileChooserToolbar.handleEnterKey(ke, list);
		}
	}
}
