/*
 * Builds the right-hand accessory of the file chooser: a titled "Recent Directories" area with the
 * recent-directories combo above a titled "File Preview" area. The constructor stores the
 * chooser's text field, the combo, its item listener and the preview panel in static fields of
 * ListChooserPanel. It therefore must run after FileDialogs.fileChooser exists and before anything
 * reads those fields. A property listener added to the chooser sends each selection change to the
 * preview and to the recent list.
 */
package ui.chooser.helpers;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import ui.filechooser.FileDialogs;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Provides functionality to the right of the chooser panel.
 */
public final class AccessoryPanel extends JPanel {

	/**
	 * Wires the static state that ListChooserPanel and the listeners share; the chooser must
	 * already be built so its text field can be found among its descendants.
	 */
	public AccessoryPanel() {

		// get actual chooser's text field
		ListChooserPanel.chooserTextField = (JTextField) JideSwingUtilities
				.getDescendantOfClass(JTextField.class, FileDialogs.fileChooser);

		setPreferredSize(new Dimension(420, 250));
		// The 3-pixel vertical gap separates the combo area from the preview below it.
		setLayout(new BorderLayout(0, 3));
		setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 3));
		setOpaque(false);
		
		String ttl = "Recent Directories";
		Resource hs = HelpStrings.HJFileChooserRecentListPreview_RECENT_DIRECTORIES;

		final JPanel panelLocations = new JPanel(new BorderLayout());
		panelLocations.setOpaque(false);
		panelLocations.setBorder(createTitledBorder(ttl, hs));

		ttl = "File Preview";
		hs = HelpStrings.HJFileChooserRecentListPreview_FILE_PREVIEW;
				
		final JPanel panelPreview = new LayoutPanel(new BorderLayout());
		panelPreview.setOpaque(false);
		panelPreview.setBorder(createTitledBorder(ttl, hs));

		// NORTH keeps the combo at its preferred height, while CENTER gives every remaining pixel
		// to the preview.
		add(panelLocations, BorderLayout.NORTH);
		add(panelPreview, BorderLayout.CENTER);

		// --------------------//
		// ACTUAL COMBO BOX
		// --------------------//

		ListChooserPanel.recentCombo = new RecentDirectoryCombo (
				ListChooserPanel.recentDirs, 
				HelpStrings.HJFileChooserRecentListPreview_RECENT_DIRECTORIES);
		
		ListChooserPanel.comboItemListener = new RecentItemListener();
		ListChooserPanel.recentCombo.addItemListener(ListChooserPanel.comboItemListener);
		
		final RecentRemoveAction remOne = new RecentRemoveAction("ONE");
		
		// WHEN_IN_FOCUSED_WINDOW lets Delete remove the selected entry anywhere in the chooser
		// window; Shift+Delete below clears all entries.
		ListChooserPanel.recentCombo.registerKeyboardAction(remOne, KeyStroke.getKeyStroke(
				KeyEvent.VK_DELETE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		final RecentRemoveAction remAll = new RecentRemoveAction("ALL");
		
		ListChooserPanel.recentCombo.registerKeyboardAction(remAll, KeyStroke.getKeyStroke(
				KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
		panelLocations.add(ListChooserPanel.recentCombo);
		ListChooserPanel.previewPanel = new FilePreviewPanel();
		panelPreview.add(ListChooserPanel.previewPanel);

		// Registered last because the listener calls previewFile, which needs previewPanel
		// assigned just above.
		FileDialogs.fileChooser.addPropertyChangeListener(new OwnerSelectionListener(this));
	}
	
	/** Brings the panel up to date for a new showing of the chooser: its fonts, its layout. */
	public void refresh() {
		refreshFonts();
		revalidate();
		repaint();
	}

	public void refreshFonts() {
		
		ListChooserPanel.previewPanel.refreshFonts();
	}
	
	private Border createTitledBorder (String title, Resource helpStr) {
		
		return SwingUtils.createTitledBorder(title);
	}
}
