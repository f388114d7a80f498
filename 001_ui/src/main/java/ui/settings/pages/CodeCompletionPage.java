/*
 * Builds the code completion settings page: a radio group that picks on-demand, as-you-type or
 * disabled completion, plus a delay spinner that is created but kept hidden. The mode shown comes
 * from Preferences when the panel is built, and it is selected again on a preference change, on
 * sync and on reset. applyChanges writes the chosen mode back through Preferences, puts the
 * spinner value under its own key and then stores the page's preferences. The radio buttons report
 * to the inherited refreshListener, and the spinner reports to CodeCompletionDelayListener.
 */
package ui.settings.pages;

import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;

/**
 * Provides a code completion configuration page.
 * 
 */
public class CodeCompletionPage extends TextEditorSettingsPage {

	public static final String PAGE_TITLE = "Code Completion";
	/**
	 * selectMode compares against these mode strings and applyChanges writes them; a value read
	 * from Preferences must equal one of them exactly to select a button.
	 */
	public static final String ON_DEMAND = "OnDemand";
	public static final String AS_YOU_TYPE = "AsYouType";
	public static final String OFF = "Off";
	public static final String SPACE_BAR = "SpaceBar";
	public static final String TAB_KEY = "TabKey";

	private FormBuilder optionsBuilder;
	private FormBuilder secondaryBuilder;

	private IntSpinner delaySlider;
	private ResourceRadioButton onDemandButton;
	private ResourceRadioButton asYouTypeButton;
	private ResourceRadioButton offButton;

	public CodeCompletionPage(SettingsContext context) {
		super(context, PAGE_TITLE);
	}

	@Override
	protected void buildContent() {
		// The form sits in a borderless scroll pane with a 5-pixel top and left inset. The built
		// panel takes row 0, and the scroll panel becomes the page content.
		ScrollablePanel scrollPanel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
		scrollPanel.getScrollPane().setBorder(null);
		FormBuilder builder = scrollPanel.getInnerPanel();
		int row = 0;

		JPanel panel = buildPanel();
		builder.addRow(0, row++, panel, true);
		content = scrollPanel;
	}

	@Override
	public void onPreferenceChanged(String key) {
		// The key is treated as a mode string. A key equal to one of the three mode constants
		// selects that button; any other key leaves the selection unchanged.
		selectMode(key);
	}

	@Override
	public void syncCheckboxes() {
		// The saved mode is selected first and the default mode second. Because the button group
		// keeps only one selection, the default ends up selected whenever its string is a known
		// mode.
		selectSavedMode();
		selectDefaultMode();
	}

	@Override
	protected String getDescription() {
		return "Specify code completion settings for Vivado text editor.";
	}

	@Override
	@SuppressWarnings("unused")
	protected Resource getSummaryKey() {
		String description = "Specify code completion settings for Vivado text editor.";
		return ResourceStrings.SettingsEditorCodeCompletionPage_SPECIFY_CODE_COMPLETION_SETTINGS;
	}

	private JPanel buildPanel() {
		FormBuilder builder = new FormBuilder(true);
		int row = 0;

		// One shared ButtonGroup makes the three radio buttons mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		String text = "Display a list of choices on demand (use Ctrl+Space to display choices)";
		String hint = "Only display a list of matching choices when Ctrl_Space is pressed";
		onDemandButton = builder.addRadioButton(0, row++, text, ResourceStrings.SettingsEditorCodeCompletionPage_ONLY_DISPLAY_LIST_OF_MATCHING_CHOICES, group, true, false, true);
		String text1 = "Display a list of choices as you type";
		String hint1 = "A list of matches for what you have typed is displayed as you type";
		asYouTypeButton = builder.addRadioButton(0, row++, text1, ResourceStrings.SettingsEditorCodeCompletionPage_LIST_OF_MATCHES_FOR_WHAT_YOU_HAVE, group, true, true, true);
		offButton = builder.addRadioButton(0, row++, "Disable code completion", ResourceStrings.SettingsEditorCodeCompletionPage_DISABLE_CODE_COMPLETION, group, true, false, true);
		
		// Action listeners fire only on user clicks in Swing, so the programmatic setSelected
		// calls here and in selectMode do not reach refreshListener.
		selectSavedMode();
		onDemandButton.addActionListener(refreshListener);
		asYouTypeButton.addActionListener(refreshListener);
		offButton.addActionListener(refreshListener);
		
		int defaultDelay = Preferences.getCodeCompletionDelay();
		String delayText = "Delay before automatic code completion settings are displayed";
		// The spinner ranges from 0 to 5000 and starts at the saved delay. It and its label are
		// hidden just below, yet applyChanges still stores its value.
		delaySlider = builder.addSpinner(0, row++, "Automatic code completion delay:", null, ResourceStrings.SettingsEditorCodeCompletionPage_DELAY_BEFORE_AUTOMATIC_CODE_COMPLETION, 0, 5000, defaultDelay, true, false);
		delaySlider.addChangeListener(new CodeCompletionDelayListener(this));
		delaySlider.setVisible(false);
		delaySlider.getLabel().setVisible(false);

		optionsBuilder = builder;
		return builder;
	}

	private void selectSavedMode() {
		selectMode(Preferences.getCodeCompletionMode());
	}

	/**
	 * A null mode would make this string switch throw NullPointerException. With no default case,
	 * an unrecognised string leaves the current selection as it is.
	 */
	private void selectMode(final String mode) {
		switch (mode) {
            case ON_DEMAND :
                onDemandButton.setSelected(true);
                break;
            case AS_YOU_TYPE :
                asYouTypeButton.setSelected(true);
                break;
            case OFF :
                offButton.setSelected(true);
        }
	}

	private void selectDefaultMode() {
		selectMode(Preferences.getDefaultCodeCompletionMode());
	}

	@SuppressWarnings("unused")
    @Override
	protected boolean applyChanges() {
		// code completion mode
		String modeString = null;
		// Only one branch applies; if neither of the first two buttons is selected, the mode falls
		// through to OFF.
		if (onDemandButton.isSelected()) {
			modeString = ON_DEMAND;
		} else if (asYouTypeButton.isSelected()) {
			modeString = AS_YOU_TYPE;
		} else {
			modeString = OFF;
		}
		if (modeString != null)
			Preferences.setCodeCompletionMode(modeString);

		// The delay goes straight into the page's preferences under this key, and store is called
		// after it.
		preferences.putInt("CODE_EDITOR_AUTO_INTELLIHINTS_DELAY", delaySlider.getIntValue());
		preferences.store();
		return true;
	}

	@Override
	protected void reset() {
		// Both controls go back to the saved Preferences values; no default mode is applied here.
		selectSavedMode();
		delaySlider.setValue(Preferences.getCodeCompletionDelay());
	}

}
