package ui.boards.reports;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.cells.types.CellTypes;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * A field that names design objects (cells, clocks, pins, ports, nets or path groups) as Tcl
 * queries, with a button that opens a chooser to find them. Picking names in a modal chooser and
 * pressing OK puts their query in the field; a modeless chooser sets (Set, OK) or appends (Append)
 * its picked names while it stays open.
 */
public class CellSelector extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final ProjectView projectView;
	protected final ArrayList<CellTypes> cellTypes;
	protected final CellTypes initialType;
	/** Whether the chooser only picks (OK and Cancel), without Set and Append. */
	protected final boolean okOnly;
	/** The title of the chooser. */
	protected final String m_title;
	protected final Component parentComponent;
	protected final Resource parentResource;
	/** The help line of the chooser, also the tooltip of the field. */
	protected final String helpText;
	/** The help topic of the chooser. */
	protected final Resource resource;
	protected final boolean allowPathGroups;

	private final ResourceTextField textField;
	private final ResourceButton browseButton;

	/** The chooser last opened, whose picked names applySelection and appendSelection take. */
	protected CellChooserBase chooser;

	public CellSelector(ProjectView projectView, ArrayList<CellTypes> cellTypes, CellTypes initialType, boolean okOnly,
			String title, Component parentComponent, Resource parentResource, String helpText, Resource resource,
			boolean allowPathGroups) {
		super(new BorderLayout(2, 0));
		this.projectView = projectView;
		// A null list is replaced by an empty one. Otherwise PATH_GROUP is removed from the
		// caller's list itself, not from a copy.
		this.cellTypes = cellTypes != null ? cellTypes : new ArrayList<CellTypes>();
		this.initialType = initialType;
		this.okOnly = okOnly;
		this.m_title = title;
		this.parentComponent = parentComponent;
		this.parentResource = parentResource;
		this.helpText = helpText;
		this.resource = resource;
		this.allowPathGroups = allowPathGroups;
		if (!allowPathGroups) {
			this.cellTypes.remove(CellTypes.PATH_GROUP);
		}

		textField = new ResourceTextField("", 20, parentResource);
		if (helpText != null) {
			textField.setToolTipText(helpText);
		}
		browseButton = new ResourceButton("...", parentResource);
		browseButton.setToolTipText(title);
		browseButton.addActionListener(e -> openChooser());
		add(textField, BorderLayout.CENTER);
		add(browseButton, BorderLayout.EAST);
	}

	public ResourceTextField getTextField() {
		return textField;
	}

	public ResourceButton getBrowseButton() {
		return browseButton;
	}

	/** The text of the field: the queries of the objects named. */
	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text != null ? text : "");
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		browseButton.setEnabled(enabled);
	}

	/**
	 * The chooser the button opens. A modeless chooser gets Set and Append (or only OK in OK-only
	 * mode) wired to this field.
	 */
	protected CellChooserBase createChooserPanel() {
		// This holds only when path groups are the sole type and also the initial one.
		boolean pathGroupParent = cellTypes.size() == 1 && CellTypes.PATH_GROUP.equals(initialType);
		CellChooserBase panel = new CellChooserBase(SwingUtils.getParentWindow(this), projectView, cellTypes,
				initialType, okOnly, m_title, helpText, resource, pathGroupParent);
		// Only a modeless chooser gets listeners. A modal one is read by openChooser after
		// showDialog returns.
		if (panel.getModalityType().equals(Dialog.ModalityType.MODELESS)) {
			// withChooser makes each button act on the chooser it belongs to, even after another
			// chooser was opened.
			panel.getOkButton().addActionListener(e -> withChooser(panel, this::applySelection));
			if (!okOnly) {
				panel.getSetButton().addActionListener(e -> withChooser(panel, this::applySelection));
				panel.getAppendButton().addActionListener(e -> withChooser(panel, this::appendSelection));
			}
		}
		return panel;
	}

	/** Runs the action with the given chooser as the one whose picked names it takes. */
	private void withChooser(CellChooserBase panel, Runnable action) {
		CellChooserBase last = chooser;
		chooser = panel;
		try {
			action.run();
		} finally {
			// The previous chooser is restored even when the action throws.
			chooser = last;
		}
	}

	/** Opens the chooser; a modal one puts its picked names in the field when closed with OK. */
	protected void openChooser() {
		chooser = createChooserPanel();
		Component owner = parentComponent != null ? parentComponent : SwingUtilities.getWindowAncestor(this);
		chooser.showDialog(owner);
		// A modeless chooser applies its names through its own buttons instead.
		if (!chooser.getModalityType().equals(Dialog.ModalityType.MODELESS) && chooser.isOK()) {
			applySelection();
		}
	}

	/** Puts the names picked in the chooser in the field, in place of what it held. */
	public void applySelection() {
		if (chooser != null) {
			String text = chooser.getSelectionText();
			// An empty pick leaves the field as it was.
			if (!text.isEmpty()) {
				setText(text);
			}
		}
	}

	/** Adds the names picked in the chooser to what the field holds. */
	public void appendSelection() {
		if (chooser != null) {
			String text = chooser.getSelectionText();
			if (!text.isEmpty()) {
				String current = getText().trim();
				// The parts are joined by one space after trimming: "a " and "b" give "a b".
				setText(current.isEmpty() ? text : current + " " + text);
			}
		}
	}

	/** Empties the field, for use again. */
	public void reset() {
		setText("");
	}

	/** Closes a chooser still open and lets go of it. */
	public void cleanup() {
		if (chooser != null) {
			chooser.setVisible(false);
			chooser.dispose();
			// With chooser null, applySelection and appendSelection do nothing until another
			// chooser opens.
			chooser = null;
		}
	}
}
