/*
 * Tabbed details panel for a single suggestion, with a general tab of text fields and a second tab
 * that is hidden at initialization. initialize creates the general scrollable panel; each loadData
 * call casts the data to a Suggestion, resets the header, fills the fields and then updates the
 * header. The fields are added to the general panel's form on the first load and reused on every
 * later load, so initialize must run before loadData.
 */
package ui.views.suggestions;

import java.awt.Component;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.TabbedPanel;
import ui.data.prefs.DataObject;
import ui.data.suggestions.Suggestion;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.views.ProjectView;

public class SuggestionDetailsPanel extends TabbedPanel {

	/** Tab index for the general tab. */
	public static final int GENERAL_TAB = 0;
	/**
	 * initialize hides this tab, yet tabCount still counts it: HIDDEN_TAB + 1 = 2.
	 */
	private static final int HIDDEN_TAB = 1;

	/** The number of tabs for this panel. */
	public static int tabCount = HIDDEN_TAB + 1;

	private ScrollablePanel generalPanel;
	private ResourceLabel headerLabel;
	private ResourceTextField descriptionField;
	private ResourceTextField nameField;
	private ResourceTextField sourceField;
	private ResourceTextField executionStageField;
	private ResourceTextField linkedSuggestionField;
	/**
	 * Suggestion from the latest loadData call; updateFields reads all of its values from here.
	 */
	private Suggestion suggestion;

	/**
	 * Constructor.
	 * 
	 * @param view
	 *            The view to use.
	 * @param theParent
	 *            The parent component for this panel.
	 */
	public SuggestionDetailsPanel(final ProjectView view, final Component theParent) {
		super(view, theParent);
	}

	/**
	 * Initialize the panel.
	 */
	@Override
	protected void initialize() {
		createPanel();
		hideTab(HIDDEN_TAB);
	}

	/**
	 * Creates the panel.
	 */
	private void createPanel() {
		generalPanel = new ScrollablePanel();
	} // end of createPanel()

	/**
	 * Sets the suggestion shown on this panel.
	 */
	@Override
	protected void loadData(final DataObject data) {
		// The data must be a Suggestion, otherwise the cast throws ClassCastException before any
		// field changes.
		suggestion = (Suggestion) data;
		resetHeader();
		updateFields();
		updateHeader(suggestion);
	}

	// Update the field components.
	private void updateFields() {
		// descriptionField serves as the built-once marker: the five fields are added to the form
		// only on the first call, at rows 0 to 4.
		if (descriptionField == null) {
			int row = 0;
			FormBuilder builder = generalPanel.getInnerPanel();

			nameField = builder.addTextField(0, row++, "Name: ", "", null, false);
			descriptionField = builder.addTextField(0, row++, "Description: ", "", null, true);
			sourceField = builder.addTextField(0, row++, "Source: ", "", null, false);
			executionStageField = builder.addTextField(0, row++, "Execution stage: ", "", null, false);
			linkedSuggestionField = builder.addTextField(0, row++, "Linked Suggestion: ", "", null, false);
		}

		nameField.setText(suggestion.getName());
		String text = suggestion.getDesc();
		// A null or empty description shows "Not available" instead of a blank field.
		if (text == null || text.length() == 0)
			text = "Not available";

		descriptionField.setText(text);
		sourceField.setText(suggestion.getSource());
		executionStageField.setText(suggestion.getExecutionStage());
		// The linked suggestion field displays the suggestion's parent id.
		linkedSuggestionField.setText(suggestion.getParentId());
	}

	@Override
	public int getTabCount() {
		return tabCount;
	}

	@Override
	public JPanel getTabPanel(int index) {
		switch (index) {
		case GENERAL_TAB:
			return generalPanel;
		// Other indexes, including the hidden tab, fall back to the base class.
		default:
			return super.getTabPanel(index);
		}
	}

	@Override
	public String getTabTitle(int index) {
		switch (index) {
		case GENERAL_TAB:
			return "General";
		default:
			return super.getTabTitle(index);
		}
	}

	@Override
	public Resource getTabHelp(int index) {
		Resource tabHelp;
		switch (index) {
		case GENERAL_TAB:
			String helpTopic = "";
			// The general tab has no help resource.
			tabHelp = null;
			break;
		default:
			tabHelp = super.getTabHelp(index);
			break;
		}
		return tabHelp;
	}

	@Override
	protected boolean hasFooter() {
		return false;
	}
}
