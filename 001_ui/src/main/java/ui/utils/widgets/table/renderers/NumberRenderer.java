package ui.utils.widgets.table.renderers;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import ui.utils.ColumnOptions;
import ui.utils.StringUtils2;

/**
 * The table cell renderer of the program: numbers right aligned, decimals shown to a count of
 * significant digits (or in full), and text that does not fit cut at the side its column options
 * say (left, middle or right, with an ellipsis).
 */
public class NumberRenderer extends DefaultTableCellRenderer {

	/** The significant digits of decimals unless told otherwise. */
	private static final int DEFAULT_SIGNIFICANT_DIGITS = 3;

	/** Where text that does not fit is cut; DEFAULT leaves it to the label (cut at the right). */
	protected ColumnOptions columnOptions = ColumnOptions.DEFAULT;
	private final boolean maximumPrecision;
	private final int significantDigits;
	/** The alignment set with setAlignment, or -1 to align numbers right and text left. */
	private int alignment = -1;

	/** Whether a selected or focused cell is drawn in the selection colors and focus border. */
	private boolean highlighting = true;

	public NumberRenderer() {
		this(false, DEFAULT_SIGNIFICANT_DIGITS);
	}

	/** With {@code maximumPrecision}, decimals are shown in full. */
	public NumberRenderer(boolean maximumPrecision) {
		this(maximumPrecision, DEFAULT_SIGNIFICANT_DIGITS);
	}

	public NumberRenderer(boolean maximumPrecision, int significantDigits) {
		this.maximumPrecision = maximumPrecision;
		// A zero or negative count falls back to 3.
		this.significantDigits = significantDigits > 0 ? significantDigits : DEFAULT_SIGNIFICANT_DIGITS;
	}

	/** The horizontal alignment of every cell: LEFT, MIDDLE (centered) or RIGHT; DEFAULT by kind. */
	public void setAlignment(ColumnOptions option) {
		switch (option == null ? ColumnOptions.DEFAULT : option) {
		case LEFT: alignment = SwingConstants.LEFT; break;
		case MIDDLE: alignment = SwingConstants.CENTER; break;
		case RIGHT: alignment = SwingConstants.RIGHT; break;
		default: alignment = -1;
		}
	}

	public void setColumnOptions(ColumnOptions options) {
		columnOptions = options == null ? ColumnOptions.DEFAULT : options;
	}

	public ColumnOptions getColumnOptions() {
		return columnOptions;
	}

	public void setTruncation(ColumnOptions options) {
		setColumnOptions(options);
	}

	public ColumnOptions getTruncation() {
		return columnOptions;
	}

	@Override
	protected void setValue(Object value) {
		if (value instanceof Number) {
			// Alignment is set on every call because one component draws cells of both kinds.
			setHorizontalAlignment(alignment >= 0 ? alignment : SwingConstants.RIGHT);
			setText(format((Number) value));
		} else {
			setHorizontalAlignment(alignment >= 0 ? alignment : SwingConstants.LEFT);
			setText(value == null ? "" : value.toString());
		}
	}

	private String format(Number number) {
		if (number instanceof Float || number instanceof Double || number instanceof BigDecimal) {
			double d = number.doubleValue();
			// NaN and infinities cannot become a BigDecimal, so they are shown as Java prints
			// them.
			if (Double.isNaN(d) || Double.isInfinite(d) || maximumPrecision) {
				return number.toString();
			}
			// Also catches -0.0, so negative zero shows as "0".
			if (d == 0) {
				return "0";
			}
			// new BigDecimal(d) takes the exact binary value of the double, then rounds it. With 3
			// digits, 1234.5 gives "1230" and 0.000123456 gives "0.000123"; toPlainString keeps
			// exponents out.
			return new BigDecimal(d).round(new MathContext(significantDigits, RoundingMode.HALF_UP)).stripTrailingZeros()
					.toPlainString();
		}
		// Integer kinds are always shown in full.
		return number.toString();
	}

	/**
	 * Turns the highlighting of selected and focused cells on or off; off, every cell is drawn in
	 * the plain colors of the table, for a subclass that sets the colors itself.
	 */
	public void setHighlighting(boolean highlighting) {
		this.highlighting = highlighting;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// With highlighting off, cells are drawn as neither selected nor focused.
		super.getTableCellRendererComponent(table, value, highlighting && isSelected, highlighting && hasFocus, row, column);
		// The component is reused for every cell, so the tooltip of the previous cell is cleared
		// first.
		setToolTipText(null);
		// RIGHT and DEFAULT are left to the label, which cuts at the right.
		if (table != null && (columnOptions == ColumnOptions.LEFT || columnOptions == ColumnOptions.MIDDLE)) {
			Rectangle cell = table.getCellRect(row, column, false);
			Insets insets = getInsets();
			String text = getText();
			String fitted = StringUtils2.clipText(getFontMetrics(getFont()), text, cell, insets, columnOptions);
			// The full text goes in the tooltip only when it was cut.
			if (fitted != null && !fitted.equals(text)) {
				setText(fitted);
				setToolTipText(text);
			}
		}
		return this;
	}
}
