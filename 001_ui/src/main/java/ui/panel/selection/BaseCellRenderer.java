package ui.panel.selection;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.prefs.DataObject;
import ui.utils.ColumnOptions;
import ui.utils.Formats;
import ui.utils.StringUtils2;

/**
 * The cell renderer of the selectable tables: numbers formatted and right aligned, text cut at
 * the side its column options say, the key column in bold, and, when the renderer knows its
 * panel, the row's icon in the first column and inactive rows greyed.
 */
public class BaseCellRenderer extends StyledTableCellRenderer {

	private static final long serialVersionUID = 1L;

	/** The panel whose rows this renderer draws; may be null. */
	protected final CellRenderContext context;

	/** Whether the style ranges of the label are kept; plain text when false. */
	private boolean styled = true;

	/** Where text that does not fit is cut. */
	private ColumnOptions columnOptions = ColumnOptions.DEFAULT;

	private NumberFormat numberFormat = Formats.getNumberFormat();

	public BaseCellRenderer() {
		this(null);
	}

	public BaseCellRenderer(CellRenderContext context) {
		this.context = context;
	}

	/** How far (in pixels) the text is moved in from the left edge of the cell. */
	private int indent;

	/**
	 * Readies a renderer that is made outside any table (one registered for a type): opaque, with
	 * the empty border of the table cells, its style ranges kept.
	 */
	public void initRenderer() {
		setOpaque(true);
		setStyled(true);
		setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1 + indent, 1, 1));
	}

	/** Moves the text of the cells in from the left by that many pixels (the tree depth of a row). */
	public void setIndent(int indent) {
		// A negative indent counts as 0.
		this.indent = Math.max(0, indent);
	}

	public int getIndent() {
		return indent;
	}

	public CellRenderContext getContext() {
		return context;
	}

	public void setStyled(boolean styled) {
		this.styled = styled;
	}

	public boolean isStyled() {
		return styled;
	}

	public void setColumnOptions(ColumnOptions options) {
		columnOptions = options == null ? ColumnOptions.DEFAULT : options;
	}

	public ColumnOptions getColumnOptions() {
		return columnOptions;
	}

	public NumberFormat getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(NumberFormat numberFormat) {
		this.numberFormat = numberFormat == null ? Formats.getNumberFormat() : numberFormat;
	}

	/**
	 * Whether that column is the key column of the table (its name column), drawn in bold.
	 */
	protected boolean isKeyColumn(int column) {
		return false;
	}

	/**
	 * Whether that view row is drawn in bold.
	 */
	protected boolean isRowBold(int row) {
		return false;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// One renderer component draws every cell. The icon and tooltip of the previous cell are
		// cleared first so they do not carry over to this one.
		setIcon(null);
		setToolTipText(null);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// By now super has applied its style ranges, and dropping them here leaves plain text.
		if (!styled)
			clearStyleRanges();
		Font font = table.getFont();
		// isKeyColumn takes a model column, so moved columns keep their bold; isRowBold takes the
		// view row.
		setFont(isKeyColumn(table.convertColumnIndexToModel(column)) || isRowBold(row) ? font.deriveFont(Font.BOLD) : font);

		// The context is asked by view row, so its rows must follow the table's sorting and
		// filtering.
		DataObject object = context == null ? null : context.getVisibleRow(row);
		if (object != null) {
			if (table.convertColumnIndexToModel(column) == 0)
				setIcon(context.getIcon(object));
			// Selected rows keep the selection foreground; only unselected inactive rows are
			// greyed.
			if (!isSelected && !context.isActive(object))
				setForeground(inactiveColor(table));
		}
		// The indent is added inside the border super set for this cell, and again on every call.
		if (indent > 0)
			setBorder(javax.swing.BorderFactory.createCompoundBorder(getBorder(),
					javax.swing.BorderFactory.createEmptyBorder(0, indent, 0, 0)));
		// This comes last, because the width left for the text and the font metrics depend on the
		// icon and font set above.
		clipText(table, row, column);
		return this;
	}

	@Override
	protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		clearStyleRanges();
		setValue(value);
	}

	/**
	 * Shows the value: numbers in the number format, aligned right; anything else as its text,
	 * aligned left.
	 */
	public void setValue(Object value) {
		if (value instanceof Number) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			setText(numberFormat.format(value));
		} else {
			setHorizontalAlignment(SwingConstants.LEFT);
			setText(value == null ? "" : value.toString());
		}
	}

	/**
	 * Cuts text that does not fit its cell at the left or in the middle; the full text goes into the
	 * tooltip. The label cuts at the right itself.
	 */
	private void clipText(JTable table, int row, int column) {
		// RIGHT and DEFAULT are left to the label, which cuts at the right by itself.
		if (columnOptions != ColumnOptions.LEFT && columnOptions != ColumnOptions.MIDDLE)
			return;
		String text = getText();
		if (text == null || text.isEmpty())
			return;
		Rectangle cell = table.getCellRect(row, column, false);
		// The icon and its gap narrow the text's room. For example, a 100 pixel cell with a 16
		// pixel icon and a 4 pixel gap leaves 80.
		if (getIcon() != null)
			cell.width -= getIcon().getIconWidth() + getIconTextGap();
		String fitted = StringUtils2.clipText(getFontMetrics(getFont()), text, cell, getInsets(), columnOptions);
		// The tooltip is set only when the text was actually cut.
		if (fitted != null && !fitted.equals(text)) {
			setText(fitted);
			setToolTipText(text);
		}
	}

	/**
	 * Each channel is the mean of foreground and background. For example, black on white gives
	 * (127, 127, 127).
	 */
	private static Color inactiveColor(JTable table) {
		Color foreground = table.getForeground();
		Color background = table.getBackground();
		return new Color((foreground.getRed() + background.getRed()) / 2,
				(foreground.getGreen() + background.getGreen()) / 2,
				(foreground.getBlue() + background.getBlue()) / 2);
	}
}
