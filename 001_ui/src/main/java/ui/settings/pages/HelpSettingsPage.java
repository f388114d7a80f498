/*
 * Settings page for the tooltip language, the tooltip delays and how documentation is opened,
 * backed by the default Preferences. buildContent stacks a tooltip panel above a documentation
 * panel. Every control's listener calls notifyChanged, and the language combo also calls
 * updateVisibility, which shows the language notes and forces the browser option for Japanese.
 * applyChanges writes the documentation choice and the language, which needs a restart, then
 * pushes both delays into the shared ToolTipManager and preferences. reset reads the same keys
 * back. When nothing is stored, the language falls back to a locale-based default and the delays
 * fall back to the ToolTipManager's current values.
 */
package ui.settings.pages;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.ToolTipManager;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.text.TextUtils2;

public class HelpSettingsPage extends SettingsPage {
    private static final String TITLE = "Help";

    // buttons choosing how documentation is opened
    private ResourceRadioButton openWithNavButton;
    private ResourceRadioButton openWithBrowserButton;

    // combo for language choices to display tooltips
    private BlockDesignComboBoxBase languageCombo;

    // tooltip delays
    private IntSpinner initialDelaySpinner;
    private IntSpinner dismissDelaySpinner;

    private JComponent quickHelpNote;
    private ResourceLabel docNote;

    /**
     * Resolved once per class load; used in the restart message and the dialog title in
     * applyChanges.
     */
    private static final String appName = AppEnvironment.getAppName();

    // Preferences

    private transient Preferences preferences = Preferences.getDefaults();

    /**
     * One instance serves both radio buttons, since either one only needs to mark the page
     * changed.
     */
    private transient ActionListener docActionListener = new DocButtonListener(this);

    public HelpSettingsPage(SettingsContext context) {
        super(context, TITLE);
    }

    @Override
    protected void buildContent() {
        ScrollablePanel scrollPanel = new ScrollablePanel();
        scrollPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        FormBuilder gridLayout = scrollPanel.getInnerPanel();
        // y advances per panel: the tooltip panel goes in row 0, the documentation panel in row 1.
        int y = 0;
        JPanel tooltipPanel = createTooltipPanel();
        gridLayout.add(0, y++, tooltipPanel, true);
        JPanel docPanel = createDocPanel();
        gridLayout.add(0, y++, docPanel, true);
        content = scrollPanel;
    }

    @Override
    protected String getDescription() {
        String summary = "Specify various settings related to tooltips, quick help and documentation.";
        return summary;
    }

    @Override
    protected Resource getLocalizedDescription() {
        String summary = "Specify various settings related to tooltips, quick help and documentation.";
        return ResourceStrings.SettingsHelpPage_SPECIFY_VARIOUS_SETTINGS_RELATED_TO_TOOLTIPS;
    }

    private JPanel createTooltipPanel() {
        FormBuilder gridLayout = new FormPanel("Tooltips and Quick Help");

        // Falls back to defaultLanguage() when no LANGUAGE_LOCALE is stored, so a Japanese locale
        // starts on "Japanese".
        String language = preferences.getPreferenceString("LANGUAGE_LOCALE", defaultLanguage());
        FormBuilder formLayout = new FormBuilder(false);
        int row = 0;
        String tip = "Choose the preferred language for tooltips";
        languageCombo = formLayout.addComboBox(0, row, "Language:",
                ResourceStrings.SettingsHelpPage_CHOOSE_PREFERRED_LANGUAGE_FOR_TOOLTIPS,
                new LanguageList().iterator(), false, false);
        // The listener is attached before the stored language is selected below, so that selection
        // also reaches LanguageItemListener whenever it differs from the current item.
        languageCombo.addItemListener(new LanguageItemListener(this));

        tip = "Note: Quick Help current only has English and Japanese versions.";
        // The note sits in column 2 beside the combo; updateVisibility shows it only for "Chinese
        // (Simplified)".
        quickHelpNote = formLayout.addNoteRow(2, row, "Note: Quick Help is English",
                ResourceStrings.SettingsHelpPage_NOTE_QUICK_HELP_CURRENT_ONLY_HAS_ENGLISH, IconSet.STATUS.getIcon(), true);
        languageCombo.setSelectedItem(language);
        // At this point docNote and openWithBrowserButton are still null, so only the quick-help
        // note is updated; createDocPanel calls this again.
        updateVisibility();
        row++;

        // With no stored value, the current ToolTipManager delay is used, so the spinner opens at
        // whatever Swing is already using.
        int initialDelay = preferences.getPreference("TOOLTIP_INITIAL_DELAY",
                ToolTipManager.sharedInstance().getInitialDelay());
        tip = "Specify the number of milliseconds to delay "
                + "(after the cursor has paused) before displaying the tooltip";
        // Accepts 0 to 100000 ms. The step is set to 50 just below, and the width is matched to
        // the language combo so the rows line up.
        initialDelaySpinner = formLayout.addSpinnerRow(0, row, "Tooltips initial delay:", null, "ms   ",
                ResourceStrings.SettingsHelpPage_SPECIFY_NUMBER_OF_MILLISECONDS, 0, 100000, initialDelay, true, false);
        SpinnerNumberModel initialDelayModel = (SpinnerNumberModel) initialDelaySpinner.getModel();
        initialDelayModel.setStepSize(50);
        SwingUtils.setWidth(initialDelaySpinner, languageCombo.getPreferredSize().width);
        initialDelaySpinner.addChangeListener(new InitialDelayListener(this));
        row++;

        int dismissDelay = preferences.getPreference("TOOLTIP_DISMISS_DELAY",
                ToolTipManager.sharedInstance().getDismissDelay());
        tip = "Specify the number of milliseconds to delay before taking away the tooltip";
        dismissDelaySpinner = formLayout.addSpinnerRow(0, row, "Tooltips dismiss delay:", null, "ms",
                ResourceStrings.SettingsHelpPage_SPECIFY_NUMBER_OF_MILLISECONDS_TO_DELAY, 0, 100000, dismissDelay, true, true);
        SpinnerNumberModel dismissDelayModel = (SpinnerNumberModel) dismissDelaySpinner.getModel();
        // The dismiss delay steps by 500 ms, ten times the initial-delay step.
        dismissDelayModel.setStepSize(500);
        SwingUtils.setWidth(dismissDelaySpinner, languageCombo.getPreferredSize().width);
        dismissDelaySpinner.addChangeListener(new DismissDelayListener(this));

        gridLayout.add(0, 0, formLayout, false);
        gridLayout.setRowWeight(1, 0);
        return gridLayout;
    }

    // ----------------------------------------------------------------------------
    private JPanel createDocPanel() {
        FormBuilder formLayout = new FormPanel("Documentation");
        int row = 0;
        // The group keeps the two radio buttons mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        String tip = "Open documentation with Acme Documentation Navigator";
        openWithNavButton = formLayout.addRadioButton(0, row, "Open with Acme Documentation Navigator",
                ResourceStrings.SettingsHelpPage_OPEN_DOCUMENTATION_WITH_ELLAREL_DOCUMENTATION, group,
                true, opensWithNavigator(), false);
        openWithNavButton.addActionListener(docActionListener);

        tip = "Open documentation with your web browser";
        openWithBrowserButton = formLayout.addRadioButton(1, row, "Open with your web browser",
                ResourceStrings.SettingsHelpPage_OPEN_DOCUMENTATION_WITH_YOUR_WEB_BROWSER,
                group, true, !openWithNavButton.isSelected(), true);
        docNote = formLayout.addNoteRow(0, 1, TextUtils2.wrapText("Note: Documentation Navigator is "
                + "English. The web browser option allows you to access the Japanese version of "
                + "documents and design hub pages."),
                ResourceStrings.SettingsHelpPage_NOTE_DOCUMENTATION_NAVIGATOR_ENGLISH,
                IconSet.STATUS.getIcon(), true);
        docNote.setShowTooltip(true);
        // Second call, now that docNote and the browser button exist: for Japanese it shows the
        // note and selects the browser option.
        updateVisibility();
        openWithBrowserButton.addActionListener(docActionListener);
        formLayout.setPreferredWidth(SwingUtils.scale(550.0F));
        return formLayout;
    }

    /**
     * An invalid (for example null) string gives false. The prefix test matches the "Chinese
     * (Simplified)" entry from LanguageList.
     */
    private boolean isChineseLanguage(String language) {
        boolean chinese = false;
        if (StringUtils2.isValid(language))
            chinese = language.startsWith("Chinese (Simplified)");
        return chinese;
    }

    private boolean isJapaneseLanguage(String language) {
        boolean japanese = false;
        if (StringUtils2.isValid(language))
            japanese = language.startsWith("Japanese");
        return japanese;
    }

    /*package*/final void updateVisibility() {
        // Each branch checks for null because this also runs during construction, before all
        // controls exist. Choosing Japanese forces the browser option, but switching back to
        // another language does not restore the navigator.
        if (quickHelpNote != null) {
            String language = languageCombo.getSelectedLanguage();
            quickHelpNote.setVisible(isChineseLanguage(language));
        }
        if (docNote != null) {
            String language = languageCombo.getSelectedLanguage();
            docNote.setVisible(isJapaneseLanguage(language));
        }
        if (openWithBrowserButton != null) {
            String language = languageCombo.getSelectedLanguage();
            if (isJapaneseLanguage(language))
                openWithBrowserButton.setSelected(true);
        }
    }

    private static String defaultLanguage() {
        String defaultLang = "English";
        // The Chinese locale is tested before the Japanese one; any other locale gives "English".
        if (LocaleUtils.isChineseLocale())
            defaultLang = "Chinese (Simplified)";
        else if (LocaleUtils.isJapaneseLocale())
            defaultLang = "Japanese";
        return defaultLang;
    }

    private boolean docSettingChanged() {
        boolean opensWithNavigator = opensWithNavigator();
        // Compares both buttons with the stored flag. Stored true, navigator selected, browser
        // not: both tests are false, so unchanged. After the user picks the browser, navigator
        // becomes false, true != false, so changed.
        return opensWithNavigator != openWithNavButton.isSelected()
                || (opensWithNavigator == openWithBrowserButton.isSelected());
    }

    private boolean opensWithNavigator() {
        // Defaults to true, so with nothing stored documentation opens with the navigator.
        return preferences.getPreferenceBool("OPEN_PDF_WITH_DOCNAV", true);
    }

    private void setOpensWithNavigator(boolean opensWithNav) {
        preferences.setPreferenceBool("OPEN_PDF_WITH_DOCNAV", opensWithNav);
    }

    @Override
    protected boolean applyChanges() {
        if (docSettingChanged())
            setOpensWithNavigator(openWithNavButton.isSelected());
        String selectedLang = (String) languageCombo.getSelectedItem();
        // The language is stored whenever it differs from the effective stored value, which is the
        // locale default when nothing has been stored.
        if (!selectedLang.equals(preferences.getPreferenceString("LANGUAGE_LOCALE", defaultLanguage()))) {
            // With nothing stored, a Japanese locale and English selected: the outer test compares
            // English with "Japanese" and passes, and the inner test compares English with "" and
            // passes, so English is written and the dialog is shown.
            if (!selectedLang.equals(preferences.getPreferenceString("LANGUAGE_LOCALE", ""))) {
                preferences.setPreference("LANGUAGE_LOCALE", selectedLang);
                String message = "For the new language setting to take "
                        + "effect, please save your work and restart " + appName;
                String title = appName + " Settings";
                // The new language is not applied live; the dialog only tells the user a restart
                // is needed.
                CustomOptionPane.showTextDialog(this,message,title,JOptionPane.INFORMATION_MESSAGE);
            }
        }

        int initialDelay = (Integer) initialDelaySpinner.getValue();
        ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
        // The reshow delay is kept equal to the initial delay, and it is not stored separately.
        ToolTipManager.sharedInstance().setReshowDelay(initialDelay);

        // Both delays are written on every apply, whether or not they changed.
        preferences.setPreferenceInt("TOOLTIP_INITIAL_DELAY", initialDelay);
        int dismissDelay = (Integer) dismissDelaySpinner.getValue();
        ToolTipManager.sharedInstance().setDismissDelay(dismissDelay);
        preferences.setPreferenceInt("TOOLTIP_DISMISS_DELAY", dismissDelay);
        return true;
    }

    @Override
    protected void reset() {
        String language = preferences.getPreferenceString("LANGUAGE_LOCALE", defaultLanguage());
        // Selecting the stored language fires LanguageItemListener, which refreshes note
        // visibility and the browser selection.
        languageCombo.setSelectedItem(language);

        // The same fallbacks as createTooltipPanel, so a reset shows what the page would show when
        // first built.
        int initialDelay = preferences.getPreference("TOOLTIP_INITIAL_DELAY",
                ToolTipManager.sharedInstance().getInitialDelay());
        initialDelaySpinner.setValue(initialDelay);
        int dismissDelay = preferences.getPreference("TOOLTIP_DISMISS_DELAY",
                ToolTipManager.sharedInstance().getDismissDelay());
        dismissDelaySpinner.setValue(dismissDelay);

        // Resets the radio buttons to the stored value, using the current selection when no
        // value has been stored.
        if (docSettingChanged()) {
            if (preferences.getPreferenceBool(
                    "OPEN_PDF_WITH_DOCNAV", openWithNavButton.isSelected()))// current selection as the default
                openWithNavButton.setSelected(true);
            else
                openWithBrowserButton.setSelected(true);
        }
    }
}
