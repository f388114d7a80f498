/*
 * Builds the fonts and colors settings page: a fonts panel with theme support, a font family and
 * size picker, eight color combo boxes and a read-only preview editor, with the scrolling form
 * split against the preview. Edits are written into the preferences that the settings context
 * returns. The shared FontPageUpdater, the per-key color listeners and the theme listeners redraw
 * the preview from those preferences. applyChanges compares the picked font with the reference
 * editor's font and applies it when it differs, then copies the settings into the page's
 * preferences, refreshes editors and frames, and stores. reset does nothing.
 */
package ui.settings.pages;

import com.jidesoft.combobox.ColorExComboBox;
import com.jidesoft.editor.settings.FontPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.PopupMenuListener;

import ui.PlanAhead;
import ui.boards.settings.FontsPanel;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsLayoutHelper;
import ui.boards.settings.ThemeListener;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.codeview.CodeView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorAppearance;

/**
 * Font and color selection page.
 * 
 */
public class FontsAndColorsPage extends TextEditorSettingsPage {

	public static final String PAGE_TITLE = "Fonts and Colors";

	/**
	 * Each key names one editor color. createColorSection binds one combo to each key, and
	 * reloadColors reads all of them back from the settings.
	 */
	public static final ColorKey BACKGROUND_KEY = ColorKey.CODE_EDITOR_BACKGROUND;
	public static final ColorKey FOREGROUND_KEY = ColorKey.CODE_EDITOR_FOREGROUND;

	public static final ColorKey FIND_HIGHLIGHT_KEY = ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND;
	public static final ColorKey SELECTION_KEY = ColorKey.CODE_EDITOR_SELECTION_BACKGROUND;
	public static final ColorKey LINE_HIGHLIGHT_KEY = ColorKey.CODE_EDITOR_LINE_HIGHLIGHT;
	public static final ColorKey MATCHING_WORD_KEY = ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND;
	public static final ColorKey BREAKPOINT_KEY = ColorKey.CODE_EDITOR_BREAKPOINT_BACKGROUND;

	public static final ColorKey CURSOR_COLOR_KEY = ColorKey.CODE_EDITOR_CURSOR_COLOR;

	private ColorExComboBox backgroundCombo;
	private ColorExComboBox foregroundCombo;
	private ColorExComboBox findHighlightCombo;
	private ColorExComboBox selectionCombo;
	private ColorExComboBox currentLineCombo;
	private ColorExComboBox matchingWordsCombo;
	private ColorExComboBox breakpointCombo;
	private ColorExComboBox cursorCombo;

	/**
	 * Package-private so that the listener classes can read the picked family and size;
	 * createFontSection assigns it.
	 */
	FontPanel fontPanel;

	private LayoutPanel previewFrame;
	private CodeEditorBase editorView; // preview panel
	
	/**
	 * Created in the constructor so that it exists before buildContent attaches it to combos and
	 * spinners.
	 */
	FontPageUpdater updater;
	
	public FontsAndColorsPage(SettingsContext context) {
		super(context, PAGE_TITLE);
		updater = new FontPageUpdater(this);
	}
	
	/**
	 * Families hidden from the family popup by FontFamilyMenuListener. The check uses exact string
	 * matching, so a spelling that differs only in case must be listed separately.
	 */
	static final List<String> EXCLUDED_FONT_FAMILIES = Arrays.asList(new String[]{
			"Console","Cursor", "cursor",
			"Dingbats", "DingBats", "Ellinia CLM",
			"Hershey", "URW Chancery L",
			"Lohit Bengali", "Lohit Gujarati",
			"Lohit Hindi", "Lohit Punjabi", "Lohit Tamil",
			"Raavi", "MV Boli", "Standard Symbols L",
			"Caladings CLM", "Miriam CLM", "OpenSymbol", 
			"Standard Symbols L", "Yehuda CLM"
			});

	@Override
	protected void buildContent() {
		ScrollablePanel scrollPanel = new ScrollablePanel(false, false);
		scrollPanel.getScrollPane().setBorder(null);
		FormBuilder builder = scrollPanel.getInnerPanel();
		int row = 0;

		// The fonts section must be created before createFontSection runs, because bindListeners
		// inside it uses fontsPanel.
		builder.addRow(0, row++, getFontsSection(), true, true);
		JPanel panel = createFontSection();
		builder.addRow(0, row++, panel, true);
		builder.addRow(0, row++, createColorSection(), true);
		JPanel steadyPanel = SettingsLayoutHelper.createSplitPanel(scrollPanel, createPreviewPanel(), 0, 0.65);

		// Running bindListeners again here is harmless for the theme listener, since it is removed
		// before being added.
		bindListeners();
		content = steadyPanel;
	}
	
	private JPanel fontsSection;
	private FontsPanel fontsPanel;
	
	public Component getFontsSection() {
		// The section is built once and cached; later calls, including those made during a
		// rebuild, return the same panel, so FontsThemeListener is attached only once.
		if (fontsSection == null) {
			fontsSection = new JPanel();
			fontsSection.setLayout(new BoxLayout(fontsSection, BoxLayout.Y_AXIS));
			ensureFontsPanel();
			fontsSection.add(fontsPanel);
			fontsPanel.addThemeListener(new FontsThemeListener(this));
		}
		return fontsSection;
	}
	
	private void ensureFontsPanel() {
		if (fontsPanel == null) {
			fontsPanel = new FontsPanel(getSettings());
		}
	}
	
	public void rebuild() {		
		// buildContent creates a new font picker, color combos and preview editor on every call,
		// while the fonts section is reused. rebuildLayout then installs the new content.
		this.buildContent();
		this.rebuildLayout();
	}
	
	public void refreshFontsPanel() {
		fontsPanel.refresh();
	}
	
	protected void rebuildLayout() {
		// Old children are removed before the new content is laid out. The font is loaded from
		// settings after installPage, and the preview is redrawn last.
		this.removeAll();
		this.layoutContent();
		context.installPage(this);
		loadFontFromSettings();
		updatePreview();
	}

	@Override
	protected String getDescription() {
		return "Specify fonts for Vivado text editor and colors for languages that are not syntax colored.";
	}

	@Override
	@SuppressWarnings("unused")
	protected Resource getSummaryKey() {
		String description = "Specify fonts and colors for Vivado text editor.";
		return ResourceStrings.SettingsEditorFontsAndColorsPage_SPECIFY_FONTS_AND_COLORS_FOR_VIVADO;
	}

	// sets the ` character as mnemonic on every label below the component
	@SuppressWarnings("unchecked")
    private void setMnemonics(final Component comp) {
		ArrayList<Component> found = new ArrayList<Component>(10);
		// Labels are collected from the whole component tree under comp, not only its direct
		// children.
		ComponentFinder.collectInstances(comp, JLabel.class, found);
		for (Component component : found) {
			JLabel label = (JLabel) component;
			label.setDisplayedMnemonic('`');
		}
	}

	private ThemeListener themeListener;
	
	/**
	 * The theme listener is created once and removed before it is added, so repeated calls leave a
	 * single registration. Requires fontsPanel and fontPanel to be set already.
	 */
	private void bindListeners() {
		if (themeListener == null) {
			themeListener = new ColorsThemeListener(this);
		}
		fontsPanel.removeThemeListener(themeListener);
		fontsPanel.addThemeListener(themeListener);

		bindPopupListener();

		@SuppressWarnings("unchecked")
		Collection<JComboBox> comboboxes = SettingsLayoutHelper.findComboBoxes(fontPanel);
		for (JComboBox comboBox : comboboxes)
			comboBox.addActionListener(updater);
		@SuppressWarnings("unchecked")
		Collection<JSpinner> spinners = SettingsLayoutHelper.findSpinners(fontPanel);
		for (JSpinner spinner : spinners)
			spinner.addChangeListener(updater);
	}
	
	/**
	 * Expects exactly one combo box in the font panel. FontFamilyMenuListener replaces an existing
	 * popup listener only when one is found; otherwise no popup listener is installed.
	 */
	private void bindPopupListener() {
		@SuppressWarnings("unchecked")
		final Collection<JComboBox> fontCombos = SettingsLayoutHelper.findComboBoxes(fontPanel);
		assert fontCombos.size() == 1;
		JComboBox fontCombo = fontCombos.iterator().next();
		PopupMenuListener oldPopupListener = SettingsLayoutHelper.findPopupMenuListener(fontCombo);
		if (oldPopupListener != null) {
			fontCombo.removePopupMenuListener(oldPopupListener);
			fontCombo.addPopupMenuListener(new FontFamilyMenuListener(this, fontCombo));
		}
	}

	private Font getCurrentFont() {
		// The reference editor's font is the baseline that hasFontChanged compares against and
		// that applyFont replaces.
		return EditorAppearance.getReferenceEditor().getFont();
	}

	/**
	 * Sets the required font to the current editor and settings.
	 * 
	 * @param font
	 *            font to set as the editor font
	 */
	private void applyFont(final Font font) {
		// The font goes to the reference editor and the settings, and then every CodeView
		// collected from the environment is repainted.
		EditorAppearance.getReferenceEditor().setFont(font);
		this.getSettings().setEditorFont(font);
		List<CodeView> codeViews = AppEnvironment.collectPanels();
		for (CodeView cv : codeViews) {
			cv.repaint();
		}
	}

	final boolean isModified() {
		return hasFontChanged();
	}

	private boolean hasFontChanged() {
		Font currentFont = getCurrentFont();
		// saveData runs before the name and size are read. Example: a reference font Monospaced 12
		// and a panel value of Monospaced 14 give sizeChanged true, so the method returns true.
		fontPanel.saveData();
		String fontFamily = fontPanel.getFontName();
		int fontSize = fontPanel.getFontSize();
		boolean familyChanged = !currentFont.getName().equals(fontFamily);
		boolean sizeChanged = currentFont.getSize() != fontSize;
		return familyChanged || sizeChanged;
	}

	final Font deriveFont(final String family, final int style, final int size) {
		// Font creation is delegated to the settings context.
		return context.createFont(family, style, size);
	}

	private JPanel createFontSection() {
		// The picker starts from the reference editor's font; during a rebuild,
		// loadFontFromSettings later replaces this with the settings' font.
		fontPanel = new FontSelectionPanel(this);
		Font currentFont = getCurrentFont();
		fontPanel.setFontName(currentFont.getName());
		fontPanel.setFontSize(currentFont.getSize());
		fontPanel.loadData();
		JPanel spacedPanel = new JPanel(new BorderLayout(0, 5));
		spacedPanel.add(fontPanel, BorderLayout.PAGE_START);
		bindListeners();
		setMnemonics(spacedPanel);
		return spacedPanel;
	}

	private void loadFontFromSettings() {
		fontPanel.setFontName(getSettings().getEditorFont().getName());
		fontPanel.setFontSize(getSettings().getEditorFont().getSize());
		fontPanel.loadData();
		fontPanel.repaint();
		// The size spinner is also set directly. It is looked up at runtime, so a panel without a
		// spinner is skipped.
		JSpinner fontSizeSpinner = (JSpinner) ComponentFinder.findDescendantOfClass(fontPanel, JSpinner.class);
		if (fontSizeSpinner != null) // just in case
			fontSizeSpinner.setValue(getSettings().getEditorFont().getSize());
	}
	
	private int getEditorStyle() {
		// Always plain, so the family and size are the only font properties this page changes.
		return Font.PLAIN;
	}

	protected CodeEditorBase getPreviewEditor() {
		return editorView;
	}

	private JPanel createPreviewPanel() {
		previewFrame = SwingUtils.createTitledPanel("Preview", false, false);
		// The preview editor is made read-only, shows line numbers, runs in preview mode and holds
		// fixed sample text scrolled to its start. The listeners reach it through
		// getPreviewEditor.
		editorView = context.createCodeEditor();
		getPreviewEditor().setEditable(false);
		getPreviewEditor().setLineNumberVisible(true);
		getPreviewEditor().setPreviewMode(true);
		getPreviewEditor().setText("\nHello, World,\n World,\n World!");
		getPreviewEditor().moveToDocumentStart(false);
		
		previewFrame.add(getPreviewEditor(), BorderLayout.CENTER);

		JPanel margined = createPanel();
		margined.add(previewFrame, BorderLayout.CENTER);
		getPreviewEditor().repaint();

		return margined;
	}

	private JPanel createColorSection() {
		FormBuilder formBuilder = new FormBuilder(SwingUtils.createEmptyBorder(0, 3, 3, 3));
		int row = 0;

		// create the combo boxes
		String hint = "The background color";
		// Each combo has its default-color choice turned off, so every key keeps an explicit
		// color.
		backgroundCombo = createColorCombo(formBuilder, row++, "Background:", BACKGROUND_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR);
		backgroundCombo.setAllowDefaultColor(false);
		String hint1 = "The text color";
		foregroundCombo = createColorCombo(formBuilder, row++, "Foreground:", FOREGROUND_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_TEXT_COLOR);
		foregroundCombo.setAllowDefaultColor(false);
		String hint2 = "The background color for the current line";
		currentLineCombo = createColorCombo(formBuilder, row++, "Current Line Background:", LINE_HIGHLIGHT_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_CURRENT);
		currentLineCombo.setAllowDefaultColor(false);
		String hint3 = "The background color for Find highlighting";
		findHighlightCombo = createColorCombo(formBuilder, row++, "Find Highlight Background:", FIND_HIGHLIGHT_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_FIND_HIGHLIGHTING);
		findHighlightCombo.setAllowDefaultColor(false);
		String hint4 = "The background color for selected text";
		selectionCombo = createColorCombo(formBuilder, row++, "Selection Background:", SELECTION_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_SELECTED_TEXT);
		selectionCombo.setAllowDefaultColor(false);
		String hint5 = "The background color for the matching words";
		matchingWordsCombo = createColorCombo(formBuilder, row++, "Matching Words Background:", MATCHING_WORD_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_MATCHING);
		matchingWordsCombo.setAllowDefaultColor(false);
		String hint6 = "The background color for the current breakpoint line";
		breakpointCombo = createColorCombo(formBuilder, row++, "Current Breakpoint Background:", BREAKPOINT_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_CURRENT);
		breakpointCombo.setAllowDefaultColor(false);
		String hint7 = "The color for the cursor";
		cursorCombo = createColorCombo(formBuilder, row++, "Cursor Color:", CURSOR_COLOR_KEY, ResourceStrings.SettingsEditorFontsAndColorsPage_COLOR_FOR_CURSOR);
		cursorCombo.setAllowDefaultColor(false);

		return formBuilder;
	}

	private ColorExComboBox createColorCombo(FormBuilder formBuilder, int row, String text, ColorKey key, Resource hint) {
		ColorExComboBox combo = formBuilder.addColorCombo(0, row, text, hint, false, true);
		combo.setColorIconVisible(true);
		// The initial color is set before the ColorChangeListener is added, so setting it is not
		// reported as a user change.
		combo.setSelectedColor(getColor(key));
		combo.addItemListener(new ColorChangeListener(this, key));
		return combo;
	}

	private Color getColor(ColorKey key) {
		return getSettings().getColor(key);
	}

	protected void setColor(ColorKey key, Color color) {
		getSettings().setColor(key, color);
	}

	protected void updatePreview() {
		// The preview is restyled from the settings as a whole, so font and color edits both show
		// up after a single call.
		EditorAppearance.applyPreferences(getPreviewEditor(), getSettings());
		getPreviewEditor().repaint();
	}

	protected Preferences getSettings() {
		return context.getPreferences();
	}

	public void reloadColors() {
		// Also reloads the font. ColorsThemeListener calls this after a theme switch, before
		// notifying the page.
		loadFontFromSettings();
		backgroundCombo.setSelectedColor(getSettings().getColor(BACKGROUND_KEY));
		foregroundCombo.setSelectedColor(getSettings().getColor(FOREGROUND_KEY));
		findHighlightCombo.setSelectedColor(getSettings().getColor(FIND_HIGHLIGHT_KEY));
		selectionCombo.setSelectedColor(getSettings().getColor(SELECTION_KEY));
		currentLineCombo.setSelectedColor(getSettings().getColor(LINE_HIGHLIGHT_KEY));
		matchingWordsCombo.setSelectedColor(getSettings().getColor(MATCHING_WORD_KEY));
		cursorCombo.setSelectedColor(getSettings().getColor(CURSOR_COLOR_KEY));
		breakpointCombo.setSelectedColor(getSettings().getColor(BREAKPOINT_KEY));
		updatePreview();
	}

	public static String getHelpPath() {
        return "Fonts and Colors > Fonts and Colors";
    }

	@Override
	protected void reset() {}

	@Override
	protected boolean applyChanges() {
		
		boolean saveFontFamily = false;
		// The font is applied only when the picked family or size differs from the reference
		// editor; a color-only edit skips applyFont.
		if (hasFontChanged()) {
			fontPanel.saveData();
			saveFontFamily = true;
		}
		if (saveFontFamily)
			applyFont(deriveFont(fontPanel.getFontName(), getEditorStyle(), fontPanel.getFontSize()));
		// The settings are copied into the page's preferences; editors, frames and the page are
		// refreshed before those preferences are stored.
		preferences.updateFrom(getSettings());
		EditorAppearance.refreshEditors();
		final PlanAhead panel = PlanAhead.getInstance();
		panel.repaintFrames();
		panel.updateFrames();
		panel.repaint();

		repaint();
		preferences.store();

		return true;
	}
}
