/*
 * Combo listing the shared recentDirs paths, with an icon renderer, up to 25 visible rows and
 * focus-driven popup behavior. Unless the look-and-feel check isSynthetica is true, it uses
 * RecentComboUI and a fixed height of 23 pixels.
 */
package ui.chooser.helpers;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.render.IconListCellRenderer;

/**
 * Combo box for storing and navigating recently visited directories.
 */
class RecentDirectoryCombo extends BlockDesignComboBoxBase {

	/** Set when focus was lost temporarily; suppresses the popup on the next focus gain. */
	static boolean suppressPopup = false;

	RecentDirectoryCombo(Vector<String> dirs, Resource tlt) {

		super(dirs, tlt);

		if (!LookAndFeelManager.isSynthetica()) setUI(new RecentComboUI());

		setRenderer(new IconListCellRenderer());		
		setMaximumRowCount(25);

		addFocusListener(new RecentComboFocusListener(this));
	}
	
	/**
	 * After the base handling, a deferred check applies the selection only if the toolbar is
	 * enabled, a chooser is active and the selected path differs from the chooser's canonical
	 * current directory, so the chooser does not open the directory it already shows.
	 */
	@Override
	protected void onRelease(MouseEvent me) {

		super.onRelease(me);
		
		SwingUtilities.invokeLater(() -> {
			
			if (FileChooserToolbar.getEnabled() && FileDialogs.activeChooser != null) {

				final File current = FileDialogs.activeChooser.getCurrentDirectory();
				if (current == null) return;
				
				final String target = (String)ListChooserPanel.recentCombo.getSelectedItem();
				
				if (StringUtils2.isValid(target) && 
					FileUtils2.canonicalPathOf(current)
					   .equals(target)) return;
				
				ListChooserPanel.applyRecentSelection();
			}
		});
	}

	@Override
	public Dimension getPreferredSize() {
		
		if (LookAndFeelManager.isSynthetica()) 
			return super.getPreferredSize();
	
		Dimension dim = super.getPreferredSize();
		dim.height = 23;
		return dim;
	}	
}
