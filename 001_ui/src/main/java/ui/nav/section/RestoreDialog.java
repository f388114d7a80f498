/*
 * Lets the user choose which options to reset to factory defaults. populateOptions turns each
 * PREFERENCES entry into a check box under its heading and records in checkBoxes the key or key
 * list behind the box. The Check All, Uncheck All and per-box listeners keep OK enabled only while
 * a box is checked. onConfirm deletes the whole configuration directory when every box is checked,
 * and otherwise resets only the chosen keys.
 */
package ui.nav.section;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.VerticalLayout;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.LayoutPanel;

public class RestoreDialog extends BaseDialog {

	/**
	 * One titled panel per heading, so later entries with the same heading join the existing
	 * panel.
	 */
	private HashMap<String, LayoutPanel> groupPanels = new HashMap<String, LayoutPanel>();
	/**
	 * Maps each box to its entry's third value, either a key string or a list of keys. It is
	 * package-visible so the listeners can reach it.
	 */
	HashMap<ResourceCheckBox, Object> checkBoxes;
	private JPanel contentPanel;
	private LayoutPanel selectionButtons;
	private Dialog dialog;

	public RestoreDialog(Dialog owner) {
		super(owner, "Restore " + AppEnvironment.getAppName() + " Options");
		this.dialog = owner;
		contentPanel = new JPanel(new BorderLayout());
		checkBoxes = new HashMap<ResourceCheckBox, Object>();
		init();
		
		// OK starts disabled. The deferred Check All click queued in populateOptions checks every
		// box and enables it.
		okButton.setEnabled(false);
	}

	@Override
	protected String getDescription() {
		return "Please select all options you would like to restore to factory default settings.";
	}

	@Override
	protected Resource getTitleKey() {
		return ResourceStrings.SettingsRestoreDialog_SELECT_ALL_OPTIONS_YOU_WOULD;
	}

	@Override
	protected Component createContentPanel() {
		ScrollablePanel sPanel = new ScrollablePanel();
		populateOptions(sPanel.getInnerPanel());
     	contentPanel.add(sPanel, BorderLayout.CENTER);
       	contentPanel.add(selectionButtons, BorderLayout.SOUTH);
    	return contentPanel;
	}
	
	private boolean isGeneralSection(String page, String caption) {
    	return page.equals("General");
    }

	private void populateOptions(FormBuilder f) {
		boolean _3cols = AppEnvironment.isAlwaysTrueG();
		int cols = _3cols ? 3 : 2;
		LayoutPanel colsContainer = new LayoutPanel(new GridLayout(1, 3, 8, 8));
		f.addComponent(0, 0, colsContainer, true);
		LayoutPanel col0Panel = new LayoutPanel(new VerticalLayout(8));
		LayoutPanel col1Panel = new LayoutPanel(new VerticalLayout(8));
		LayoutPanel col2Panel = new LayoutPanel(new VerticalLayout(8));
		colsContainer.add(col0Panel);
		if (_3cols) { 
			colsContainer.add(col1Panel);
		}
		colsContainer.add(col2Panel);
		for (PreferenceEntry<String, String, Object> be : PREFERENCES) {
			String page = be.getFirst();
			String cbCaption = be.getSecond();
			// In Labtools mode every General entry is skipped, so the next heading takes column 0.
			if (AppEnvironment.isLabtools()) {
				if (isGeneralSection(page, cbCaption)) {
					continue;
				}
			}
			LayoutPanel groupPanel = groupPanels.get(page);
			if (groupPanel == null) {
				groupPanel = new LayoutPanel(page);
				groupPanel.setLayout(new FlowLayoutWrap());
				groupPanels.put(page, groupPanel);
				// The first new heading goes to column 0 and the second to column 1 when three
				// columns are shown. Every later heading goes to the last column.
				if (col0Panel.getComponentCount() == 0) {
					col0Panel.add(groupPanel);
				} else if (_3cols && col1Panel.getComponentCount() == 0) {
					col1Panel.add(groupPanel);
				} else {
					col2Panel.add(groupPanel);
				}
			}
			ResourceCheckBox cbCaptionLabel = new ResourceCheckBox(cbCaption, (Resource) null);
			groupPanel.add(cbCaptionLabel);
			checkBoxes.put(cbCaptionLabel, be.getThird());
			
		}
		ResourceButton btn = new ResourceButton("Check All", ResourceStrings.SettingsRestoreDialog_CHECK_ALL);
		btn.addActionListener(new CheckAllListener(this));
		ResourceButton btn2 = new ResourceButton("Uncheck All", ResourceStrings.SettingsRestoreDialog_UNCHECK_ALL);
		btn2.addActionListener(new UncheckAllListener(this));
		selectionButtons = new LayoutPanel();
		selectionButtons.add(btn);
		selectionButtons.add(btn2);
		// Registered after all boxes exist, so each toggle re-evaluates whether OK stays enabled.
		for (ResourceCheckBox cb : checkBoxes.keySet()) {
			cb.addActionListener(new SelectionListener3(this));
		}
		// Queued on the event thread, so the click runs after construction finishes and leaves
		// every box checked.
		SwingUtilities.invokeLater(() -> {
			btn.doClick();
		});
	}
	
	/**
	 * Stops at the first checked box. An empty map gives false.
	 */
	final boolean hasSelection() {
		for (ResourceCheckBox c : checkBoxes.keySet()) {
			if (c.isSelected()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Does not descend through a symbolic link, so only the link itself is removed. The result
	 * covers only deleting f, which fails while any child remains.
	 */
	private static boolean deleteRecursively(File f) {
		File[] children = f.listFiles();
		if (children != null && !Files.isSymbolicLink(f.toPath())) {
			for (File c : children) {
				deleteRecursively(c);
			}
		}
		return f.delete();
	}

	@Override
	public void onConfirm() {
		// One pass works out both all-checked and none-checked. With no boxes both stay true, and
		// the method returns early.
		boolean selectAll = true;
		boolean none = true;
		for (ResourceCheckBox cb : checkBoxes.keySet()) {
			selectAll = selectAll && cb.isSelected();
			none = none && !cb.isSelected();
		}
		if (none) {
			return;
		}
		String caption = "Restore " + AppEnvironment.getAppName() + " Options";
		// Any result other than 0, the Yes choice of a yes/no pane, leaves everything unchanged.
		if (CustomOptionPane.showTypedDialog(getParent(), "OK to restore the selected items?", caption, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != 0) {
			return;
		}
		// With every box checked, the configuration directory is removed instead of resetting keys
		// one by one, and Preferences.saveEnabled is cleared.
		if (selectAll) {
			deleteRecursively(new File(AppEnvironment.getConfigDirectory()));
			Preferences.saveEnabled = false;
		} else {
			restoreSelected();
		}
		
		CustomOptionPane.showTextDialog(getParent(), "For the default setting to take effect, please restart " + AppEnvironment.getAppName() + ".", "Restart " + AppEnvironment.getAppName(), JOptionPane.INFORMATION_MESSAGE);
		super.onConfirm();
		dialog.setVisible(false);
	}
	
	private void restoreSelected() { 
		Preferences prefs = Preferences.getInstance();
		for (ResourceCheckBox key : checkBoxes.keySet()) { 
	    	if (key.isSelected()) {
	    		// The value "restoreColors" resets colors and any other string resets that one
	    		// key. A non-string value is cast to a List of keys.
	    		if (checkBoxes.get(key) instanceof String) {
	    			if (checkBoxes.get(key).equals("restoreColors")) {
	    				prefs.resetColors();
	    			} else {
	    				prefs.resetPreference((String)checkBoxes.get(key));
	    			}
	    		} else {
	    			prefs.resetPreferences((List<String>)checkBoxes.get(key));
	    		}
	    	}
	    }
	}

	/**
	 * Built once when the class loads, so the AppEnvironment checks in PreferenceList run only
	 * then.
	 */
	private static final List<PreferenceEntry<String, String, Object>> PREFERENCES = Collections.unmodifiableList(new PreferenceList());

}
