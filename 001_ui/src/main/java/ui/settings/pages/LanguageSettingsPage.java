/*
 * Settings page for the syntax styles of one scheme key, which defaults to Generic. It shows a
 * fonts/board panel and a style editor beside a read-only preview editor in a split pane. Edits in
 * the style editor's controls reach the shared StyleChangeListener. Item events copy the editor's
 * schema into settings and the preview, and the page is marked changed when hasChanges2 finds a
 * difference from the saved schema. applyChanges commits the editor and stores the styles.
 * Subclasses change the preview through the token-marker, preview-text, visibility and scheme-key
 * hooks.
 */
package ui.settings.pages;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.PlainTokenMarker;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import ui.boards.settings.FontsPanel;
import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsLayoutHelper;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.StyleEditor;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorActions;
import ui.views.editor.actions.SchemeKey;
import ui.views.editor.actions.StyleSchemes;

public class LanguageSettingsPage extends TextEditorSettingsPage {
	public static final String TITLE = "Language";

	// Components

	StyleEditor styleEditor;

	/**
	 * One listener shared by every style control. It is created with the page so
	 * SelectionListenerWrapper and reload can reach it through this field.
	 */
	StyleChangeListener styleListener = new StyleChangeListener(this);

	// Fields

	private LayoutPanel previewPanel;
	private CodeEditorBase previewEditor;

	/**
	 * Selects which schema is read from and written to the preferences and StyleSchemes;
	 * subclasses may assign another key.
	 */
	protected SchemeKey schemeKey = SchemeKey.Generic;

	/**
	 * Kept so reload can put the board panel back at row 0.
	 */
	private FormBuilder gridLayout; // working layout

	private JPanel boardPanel;
	private FontsPanel boardList;

	public LanguageSettingsPage(SettingsContext context, String title) {
		super(context, title);
	}

	@Override
	protected void buildContent() {
		ScrollablePanel scrollPanel = new ScrollablePanel(false, false);
		scrollPanel.getScrollPane().setBorder(null);
		gridLayout = scrollPanel.getInnerPanel();

		// layout controls
		int y = 0;
		// The board panel takes row 0 and the text styles take row 1.
		gridLayout.add(0, y++, getBoardPanel(), true, true);
		JPanel editorStyles = createTextStylesPanel();
		gridLayout.add(0, y++, editorStyles, true);
		// multi column layout
		content = SettingsLayoutHelper.createSplitPanel(scrollPanel, createPreviewPanel(), 0, 0.55);
	}

	/**
	 * Looks for a FontsPanel within the page; if none is found, the board panel is added again at
	 * row 0. It then reapplies the preview styles and replays the style listener with a null
	 * event, which pushes the editor's schema to settings and the preview.
	 */
	public void reload() {
		ArrayList<FontsPanel> fontPanels = new ArrayList<FontsPanel>();
		ComponentFinder.collectMatching(this, FontsPanel.class, false, fontPanels);
		if (fontPanels.isEmpty()) {
			gridLayout.add(0, 0, getBoardPanel(), true, true);
		}
		applyPreviewStyles();
		styleListener.itemStateChanged(null);
	}

	// ----------------------------------------------------------------------------
	public Component getBoardPanel() {
		// Built lazily on first use, so the theme listener is attached only once.
		if (boardPanel == null) {
			boardPanel = new JPanel();
			boardPanel.setLayout(new BoxLayout(boardPanel, BoxLayout.Y_AXIS));
			createBoardList();
			boardPanel.add(boardList);
			boardList.addThemeListener(new ThemeChangeListener(this));
		}
		return boardPanel;
	}

	private void createBoardList() {
		// The list is created once, from the settings as they are at that time.
		if (boardList == null) {
			boardList = new FontsPanel(getSettings());
		}
	}
	
	/**
	 * Requires getBoardPanel to have run first, because boardList is created there.
	 */
	public void refreshBoards() {
		boardList.refresh();
	}	
	
	
	// ----------------------------------------------------------------------------
	protected void applyPreviewStyles() {
		// Requires createPreviewPanel to have run, because the preview editor is created there.
		// Order matters: font, then schema, then the context and editor styles, then the repaint.
		getPreviewEditor().setFont(getSettings().getEditorFont());
		applyPreviewSchema();
		context.applyTo(this);
		EditorActions.applyStyles(previewEditor, getSettings());
        // The styles have changed now, but the TextView needs to be notified.
		getPreviewEditor().repaint();

		// previewPanel is null until createPreviewPanel runs, so visibility is only applied once
		// it exists.
		if (previewPanel != null)
			previewPanel.setVisible(isPreviewVisible());
	}

	/**
	 * Hook for subclasses; the base page always shows the preview.
	 */
	protected boolean isPreviewVisible() {
		return true;
	}

	@Override
	protected String getDescription() {
		String summary = "Specify language styles for Vivado text editor.";
		return summary;
	}

    @Override
    protected Resource getLocalizedDescription() {
        String summary = "Specify language styles for Vivado text editor.";
        return ResourceStrings.SettingsEditorLanguagePage_SPECIFY_LANGUAGE_STYLES_FOR_VIVADO_TEXT;
    }

	// ----------------------------------------------------------------------------
	protected CodeEditorBase getPreviewEditor() {
		return previewEditor;
	}

	/**
	 * Hook for subclasses; the base page uses a plain marker with no language tokens.
	 */
	protected TokenMarker createTokenMarker() {
		return new PlainTokenMarker();
	}

	protected void applyTokenMarker() {
		getPreviewEditor().setTokenMarker(createTokenMarker());
	}

	/**
	 * Hook for subclasses to supply sample text in their own language.
	 */
	protected String getPreviewText() {
		return "This is a sample for the Language base class.";
	}

	protected void setPreviewText() {
		getPreviewEditor().setText(getPreviewText());
	}

	protected SyntaxStyleSchema getPreviewSchema() {
		return EditorActions.getStyleSet().getStyles();
	}

	protected void applyPreviewSchema() {
		// Uses the schema saved in the settings, not the style editor's pending styles.
		getPreviewEditor().setStyles(getSettings().getSchema(schemeKey));
	}

	// ----------------------------------------------------------------------------
	protected JPanel createPreviewPanel() {
		// preview panel
		previewPanel = SwingUtils.createTitledPanel("Preview", false, false);

		// styled text area
		previewEditor = context.createCodeEditor();
		// The preview is read-only and shows line numbers and a current-line highlight.
		getPreviewEditor().setEditable(false);
		getPreviewEditor().setLineNumberVisible(true);
		getPreviewEditor().setHighlightCurrentLine(true);
		// Text is set before the schema and token marker are applied, and the caret then moves
		// back to the start.
		setPreviewText();
		applyPreviewSchema();
		applyTokenMarker();
		getPreviewEditor().moveToDocumentStart(false);
		previewPanel.add(previewEditor, BorderLayout.CENTER);
		JPanel containerPanel = createPanel();
		containerPanel.add(previewPanel, BorderLayout.CENTER);
		getPreviewEditor().repaint();
		return containerPanel;
	}

	// ----------------------------------------------------------------------------
	protected StyleEditor getStyleEditor() {
		return styleEditor;
	}

	protected void initStyleEditor() {
		// Default styles and names come from StyleSchemes for the scheme key. The saved schema is
		// converted, applied to the global editor style set and loaded into the editor.
		getStyleEditor().setDefaultStyles(StyleSchemes.getSchema(schemeKey));
		getStyleEditor().setNames(StyleSchemes.getNames(schemeKey));
		SyntaxStyleSchema editorSchema = toEditorSchema(getStyles());
		EditorActions.applySchema(editorSchema);
		getStyleEditor().setStyles(editorSchema);
		getStyleEditor().updateDisplay();
	}

	protected JPanel createTextStylesPanel() {
		LayoutPanel stylesPanel = SwingUtils.createTitledPanel("Text Styles", false, true);
		styleEditor = new StyleEditor();
		initStyleEditor();
		styleEditor.setBorder(SwingUtils.createEmptyBorder());
		stylesPanel.add(styleEditor);

		// MarginPanel adds fixed insets around the styles panel.
		MarginPanel panel = new MarginPanel(this, new BorderLayout(5, 5));
		panel.add(stylesPanel, BorderLayout.CENTER);

		// Hooked after initStyleEditor, so loading the initial styles does not reach
		// styleListener.
		hookListeners();
		// Every JLabel in the panel gets a backquote as its displayed mnemonic.
		setMnemonics(panel);
		return panel;
	}

	private void resetStyles() {
		// Discards the editor's pending styles by reloading the saved schema for the scheme key.
		styleEditor.setStyles(toEditorSchema(getSettings().getSchema(schemeKey)));
		styleEditor.updateDisplay();
	}

	private void setMnemonics(Component component) {
		ArrayList<Component> labels = new ArrayList<Component>(10);
		ComponentFinder.collectInstances(component, JLabel.class, labels);
		for (Component labelComp : labels) {
			JLabel label = (JLabel) labelComp;
			label.setDisplayedMnemonic('`');
		}
	}

	protected SyntaxStyleSchema getStyles() {
		return getSettings().getSchema(schemeKey);
	}

	public static SyntaxStyleSchema toEditorSchema(SyntaxStyleSchema baseSchema) {
		return StyleSchemes.convert(baseSchema);
	}

	private void hookListeners() {
		replaceSelectionListener();

		// Every combo box, color combo and checkbox inside the style editor reports to the shared
		// listener; color combos also accept invalid values.
		Collection<JComboBox> combos = SettingsLayoutHelper.findComboBoxes(styleEditor);
		for (JComboBox comboBox : combos)
			comboBox.addItemListener(styleListener);
		Collection<ColorComboBox> colorCombos = SettingsLayoutHelper.findColorComboBoxes(styleEditor);
		for (ColorComboBox colorCombo : colorCombos) {
			colorCombo.setInvalidValueAllowed(true);
			colorCombo.addItemListener(styleListener);
		}
		Collection<JCheckBox> checkBoxes = SettingsLayoutHelper.findCheckBoxes(styleEditor);
		for (JCheckBox checkBox : checkBoxes)
			checkBox.addItemListener(styleListener);
	}

	// Replace the existing selection listener with a new one that wraps it and
	// suppresses our style listener until after the original listener gets
	// notified.
	private void replaceSelectionListener() {
		// Asserts that the style list already has a selection listener. Only the first one is
		// wrapped; any others stay as they were.
		JList styleList = styleEditor.getStyleList();
		ListSelectionListener[] listeners = styleList.getListSelectionListeners();
		assert listeners.length != 0;
		ListSelectionListener original = listeners[0];
		assert (original != null);
		styleList.removeListSelectionListener(original);
		styleList.addListSelectionListener(new SelectionListenerWrapper(this, original));
	}

	private void setStyles(SyntaxStyleSchema styles) {
		// Writes both the settings schema and the converted global style set, so open editors and
		// the preferences agree.
		getSettings().setSchema(schemeKey, styles);
		EditorActions.getStyleSet().setStyles(toEditorSchema(styles));
	}

	final boolean isModified() {
		return hasChanges2();
	}

	/**
	 * Compares the editor's styles with the currently saved schema in the settings, field by field
	 * and index by index. A different style count counts as modified at once. Calling it commits
	 * pending edits in the style editor.
	 */
	private boolean hasChanges2() {
		SyntaxStyleSchema current = toEditorSchema(getStyles());
		styleEditor.commitEdits();
		SyntaxStyleSchema pref = styleEditor.getStyles();
		int countCur = current.getStyleCount();
		int countPref = pref.getStyleCount();
		if (countCur != countPref)
			return true;
		for (int i = 0; i < countCur; i++) {
			SyntaxStyle curStyle = current.getStyleByIndex(i);
			SyntaxStyle prefStyle = pref.getStyleByIndex(i);
			// The four colors are compared through colorsEqual, so two nulls count as equal; font
			// style, bold, italic and effect are compared with !=.
			if ((curStyle.getFontStyle() != prefStyle.getFontStyle()) || (curStyle.isBold() != prefStyle.isBold())
					|| (curStyle.isItalic() != prefStyle.isItalic()) || !colorsEqual(curStyle.getForeground(), prefStyle.getForeground())
					|| !colorsEqual(curStyle.getBackground(), prefStyle.getBackground()) || (curStyle.getEffect() != prefStyle.getEffect())
					|| !colorsEqual(curStyle.getEffectColor(), prefStyle.getEffectColor())
					|| !colorsEqual(curStyle.getStripeColor(), prefStyle.getStripeColor()))
				return true;
		}
		return false;
	}

	/**
	 * Treats two nulls as equal and a single null as different.
	 */
	private boolean colorsEqual(Color color1, Color color2) {
		return (color1 == null ? color2 == null : color1.equals(color2));
	}

	protected void refreshPreview() {
		// Repaints both before and after restyling, and also resets the font from settings.
		getPreviewEditor().repaint();
		EditorActions.applyStyles(previewEditor, getSettings());
		getPreviewEditor().setFont(getSettings().getEditorFont());
		getPreviewEditor().repaint();
	}

	protected Preferences getSettings() {
		return context.getPreferences();
	}

	public void reloadStyles() {
		// Restores the editor from the saved schema and then refreshes the preview.
		resetStyles();
		refreshPreview();
	}

	@Override
	protected boolean applyChanges() {
		// Writes and stores only when a difference is found; returns true either way.
		if (hasChanges2()) {
			styleEditor.commitEdits();
			setStyles(styleEditor.getStyles());
			preferences.store();
		}
		return true;
	}

	/**
	 * Leaves the editor and preview as they are; reloadStyles is what restores the saved styles.
	 */
	@Override
	protected void reset() {
	}
}
