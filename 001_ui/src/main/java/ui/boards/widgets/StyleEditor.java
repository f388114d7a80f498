package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;

/**
 * Edits the text styles of a syntax scheme: the list of the styles (by name) on the left, and the
 * colours, bold, italic and effect of the selected style on the right. The edits of a style go into
 * the editor's copy of the scheme when another style is selected or {@link #commitEdits()} is
 * called; {@link #getStyles()} gives that copy. "Restore Default" gives the selected style the one
 * of the default scheme.
 */
public class StyleEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The index in this array is the style's effect number; showStyle shows None for a number
	 * outside it.
	 */
	private static final String[] EFFECTS = { "None", "Underline", "Waved", "Strike-through", "Box" };

	private final DefaultListModel<String> names = new DefaultListModel<String>();
	private final JList<String> styleList = new JList<String>(names);

	private final ColorComboBox foregroundCombo = new ColorComboBox();
	private final ColorComboBox backgroundCombo = new ColorComboBox();
	private final JCheckBox boldCheck = new JCheckBox("Bold");
	private final JCheckBox italicCheck = new JCheckBox("Italic");
	private final JComboBox<String> effectCombo = new JComboBox<String>(EFFECTS);
	private final ColorComboBox effectColorCombo = new ColorComboBox();
	private final ColorComboBox stripeColorCombo = new ColorComboBox();
	private final JButton defaultButton = new JButton("Restore Default");

	/** The editor's copy of the scheme. */
	private SyntaxStyleSchema styles = new SyntaxStyleSchema();

	/** The scheme whose styles "Restore Default" gives back; none until set. */
	private SyntaxStyleSchema defaultStyles;

	/** The names of the styles, by index. */
	private String[] styleNames = new String[0];

	/** The index of the style the fields show; -1 when none. */
	private int shownIndex = -1;


	public StyleEditor() {
		super(new BorderLayout(8, 8));
		styleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		styleList.setName("styleList");
		// The first listener of the list: the fields follow the selected style.
		styleList.addListSelectionListener(event -> {
			// Adjusting events are skipped, so a drag over the list shows a style once, when the
			// selection settles.
			if (!event.getValueIsAdjusting())
				showSelectedStyle();
		});
		JScrollPane listScroll = new JScrollPane(styleList);
		// A fixed preferred size, so the list does not grow or shrink with the length of the style
		// names.
		listScroll.setPreferredSize(new java.awt.Dimension(180, 160));
		add(listScroll, BorderLayout.WEST);
		add(createFields(), BorderLayout.CENTER);
		defaultButton.addActionListener(event -> restoreDefault());
		// These colours may be left at the default; the foreground must be a colour of its own.
		backgroundCombo.setAllowDefaultColor(true);
		effectColorCombo.setAllowDefaultColor(true);
		stripeColorCombo.setAllowDefaultColor(true);
	}


	private JComponent createFields() {
		JPanel fields = new JPanel(new GridBagLayout());
		fields.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
		int row = 0;
		addRow(fields, row++, "Foreground:", foregroundCombo);
		addRow(fields, row++, "Background:", backgroundCombo);
		addRow(fields, row++, null, boldCheck);
		addRow(fields, row++, null, italicCheck);
		addRow(fields, row++, "Effect:", effectCombo);
		addRow(fields, row++, "Effect color:", effectColorCombo);
		addRow(fields, row++, "Stripe color:", stripeColorCombo);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = row++;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(8, 2, 2, 2);
		fields.add(defaultButton, c);
		c = new GridBagConstraints();
		c.gridy = row;
		c.weighty = 1;
		fields.add(new JLabel(), c);
		return fields;
	}


	private static void addRow(JPanel panel, int row, String label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		if (label != null) {
			c.gridx = 0;
			JLabel l = new JLabel(label);
			l.setLabelFor(field);
			panel.add(l, c);
		}
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		panel.add(field, c);
	}


	// ------------------------------------------------------------------
	// The scheme
	// ------------------------------------------------------------------

	/** The scheme "Restore Default" takes a style from. */
	public void setDefaultStyles(SyntaxStyleSchema defaults) {
		this.defaultStyles = defaults;
		// Without a default scheme the button is disabled.
		defaultButton.setEnabled(defaults != null);
	}


	/** The names of the styles, by index. */
	public void setNames(String[] names) {
		// A copy, so later changes to the caller's array do not rename the rows; null means no
		// names.
		this.styleNames = names == null ? new String[0] : names.clone();
	}


	/** Edits a copy of the scheme (the fields show it after updateDisplay). */
	public void setStyles(SyntaxStyleSchema schema) {
		// A clone, so edits do not reach the caller's scheme until it takes getStyles. shownIndex
		// is cleared so the fields' values are not committed into the new scheme.
		styles = schema == null ? new SyntaxStyleSchema() : schema.clone();
		shownIndex = -1;
	}


	/** The edited scheme, with the edits committed so far. */
	public SyntaxStyleSchema getStyles() {
		return styles;
	}


	/** The list of the style names. */
	public JList getStyleList() {
		return styleList;
	}


	/** Lists the styles anew and shows the selected one (the first when none was). */
	public void updateDisplay() {
		// The old selection is kept across the refill; with none, the first row is selected.
		int selected = Math.max(0, styleList.getSelectedIndex());
		// Cleared before the list is emptied, because the selection events of the refill call
		// commitEdits, and the old fields must not be written into the new rows.
		shownIndex = -1;
		names.clear();
		// With names, only styles that have both a slot in the names and a style are listed: 3
		// names and 5 styles give 3 rows. Without names, every style is listed. A null name shows
		// as "Style 2" and so on.
		int count = styleNames.length > 0 ? Math.min(styleNames.length, styles.getStyleCount()) : styles.getStyleCount();
		for (int i = 0; i < count; i++) {
			names.addElement(i < styleNames.length && styleNames[i] != null ? styleNames[i] : "Style " + i);
		}
		if (count > 0) {
			// Clamped to the new rows: a selection at row 6 with only 4 rows now becomes row 3.
			styleList.setSelectedIndex(Math.min(selected, count - 1));
			showSelectedStyle();
		}
	}


	/** Puts the values of the fields into the style they show. */
	public void commitEdits() {
		// Nothing to commit when no style is shown, or when the scheme has no style at that index.
		if (shownIndex < 0 || shownIndex >= styles.getStyleCount()) {
			return;
		}
		// A clone is edited and set back, so the scheme gets a new style object rather than a
		// changed one.
		SyntaxStyle style = styles.getStyleByIndex(shownIndex).clone();
		style.setForeground(foregroundCombo.getSelectedColor());
		style.setBackground(backgroundCombo.getSelectedColor());
		style.setBold(boldCheck.isSelected());
		style.setItalic(italicCheck.isSelected());
		// No effect selected (-1) counts as None.
		style.setEffect(Math.max(0, effectCombo.getSelectedIndex()));
		style.setEffectColor(effectColorCombo.getSelectedColor());
		style.setStripeColor(stripeColorCombo.getSelectedColor());
		styles.setStyle(shownIndex, style);
	}


	private void showSelectedStyle() {
		// The fields still show the previous style, so its edits are committed before the fields
		// are overwritten.
		commitEdits();
		int index = styleList.getSelectedIndex();
		// Cleared first, so an index outside the scheme leaves no style shown and later commits do
		// nothing.
		shownIndex = -1;
		if (index < 0 || index >= styles.getStyleCount()) {
			return;
		}
		showStyle(styles.getStyleByIndex(index));
		// Set only after the fields show the style, so the next commit writes into the right
		// index.
		shownIndex = index;
	}


	private void showStyle(SyntaxStyle style) {
		foregroundCombo.setSelectedColor(style.getForeground());
		backgroundCombo.setSelectedColor(style.getBackground());
		boldCheck.setSelected(style.isBold());
		italicCheck.setSelected(style.isItalic());
		int effect = style.getEffect();
		effectCombo.setSelectedIndex(effect >= 0 && effect < EFFECTS.length ? effect : 0);
		effectColorCombo.setSelectedColor(style.getEffectColor());
		stripeColorCombo.setSelectedColor(style.getStripeColor());
	}


	/** Gives the selected style the one of the default scheme. */
	private void restoreDefault() {
		int index = styleList.getSelectedIndex();
		// Needs a default scheme with a style at the selected index; otherwise nothing changes.
		if (defaultStyles == null || index < 0 || index >= defaultStyles.getStyleCount()) {
			return;
		}
		// A clone, so later edits do not change the default scheme.
		SyntaxStyle style = defaultStyles.getStyleByIndex(index).clone();
		// The default replaces the style at once, and any uncommitted edits in the fields are
		// dropped.
		styles.setStyle(index, style);
		// Cleared while the fields are filled, then set again so that further edits commit into
		// this style.
		shownIndex = -1;
		showStyle(style);
		shownIndex = index;
	}
}
