/*
 * A dialog that edits a LUT equation and shows its truth table live. Each edit of the text field
 * reparses the equation and rebuilds the table and the INIT value, and OK is refused while the
 * text cannot be parsed. The parser is a recursive descent in which | binds loosest, then ^, then
 * &, then not. It builds a tree of anonymous Expression nodes that evaluate an input word in which
 * bit i is input Ii. The cell type limits which inputs the buttons offer and which the parser
 * accepts.
 */
package ui.boards.luteditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Edits the equation of a LUT cell: the Boolean function of its inputs I0 to I5, written with
 * &amp; (and), | (or), ^ (xor), ! or ~ (not), parentheses and the constants 0 and 1, optionally
 * after "O=". The truth table of the equation is shown as it is typed.
 */
public class LutEditorDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** The inputs of the largest LUT. */
	static final int MAX_INPUTS = 6;

	private final String cellType;
	private final JTextField equationField = new JTextField(40);
	private final JLabel statusLabel = new JLabel(" ");
	private final DefaultTableModel truthTable = new DefaultTableModel();

	/**
	 * @param view the view of the design of the cell
	 * @param cellType the type of the LUT (e.g. LUT4), which limits the inputs; null for any
	 * @param equation the equation to start from
	 */
	public LutEditorDialog(ProjectView view, String cellType, String equation) {
		super(view != null ? view.getDialogParent() : null, "LUT Equation Editor");
		this.cellType = cellType;
		equationField.setText(equation != null ? equation : "");
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		JPanel top = new JPanel(new BorderLayout(0, 4));
		JPanel field = new JPanel(new BorderLayout(6, 0));
		field.add(new JLabel("Equation:"), BorderLayout.WEST);
		equationField.setFont(new Font(Font.MONOSPACED, Font.PLAIN, equationField.getFont().getSize()));
		field.add(equationField, BorderLayout.CENTER);
		top.add(field, BorderLayout.NORTH);

		JPanel keys = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
		// One button for each input the cell type allows, so a LUT4 shows I0 to I3.
		for (int i = 0; i < inputCount(); i++) {
			keys.add(insertButton("I" + i));
		}
		for (String operator : new String[] { "&", "|", "^", "!", "(", ")", "0", "1" }) {
			keys.add(insertButton(operator));
		}
		top.add(keys, BorderLayout.CENTER);
		top.add(statusLabel, BorderLayout.SOUTH);
		panel.add(top, BorderLayout.NORTH);

		JTable table = new JTable(truthTable);
		table.setEnabled(false);
		JScrollPane scroller = new JScrollPane(table);
		scroller.setPreferredSize(new java.awt.Dimension(420, 220));
		panel.add(scroller, BorderLayout.CENTER);

		// All three document events rebuild the table, so typing, deleting and a button's
		// replaceSelection each refresh it.
		equationField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				updateTruthTable();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateTruthTable();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateTruthTable();
			}
		});
		updateTruthTable();
		return panel;
	}

	private JButton insertButton(String text) {
		JButton button = new JButton(text);
		button.setMargin(new java.awt.Insets(1, 4, 1, 4));
		button.addActionListener(e -> {
			// Replaces any selected text, or inserts at the caret, then returns focus to the field
			// so typing can continue.
			equationField.replaceSelection(text);
			equationField.requestFocusInWindow();
		});
		return button;
	}

	/** The inputs of the LUT: from its type (LUT1 to LUT6), else all six. */
	private int inputCount() {
		// Reads the fourth character: "lut4" gives 4, while "LUT7" or "LUTX" fall back to six
		// inputs.
		if (cellType != null && cellType.toUpperCase().startsWith("LUT") && cellType.length() > 3) {
			char digit = cellType.charAt(3);
			if (digit >= '1' && digit <= '0' + MAX_INPUTS) {
				return digit - '0';
			}
		}
		return MAX_INPUTS;
	}

	public String getEquation() {
		return equationField.getText().trim();
	}

	/** The truth table over the inputs the equation uses, or the reason it cannot be read. */
	private void updateTruthTable() {
		String equation = getEquation();
		truthTable.setRowCount(0);
		truthTable.setColumnCount(0);
		if (equation.isEmpty()) {
			statusLabel.setText(" ");
			return;
		}
		try {
			Expression expression = Expression.parse(equation, inputCount());
			// Columns are made only up to the highest input used. For I0 & I2 the table has three
			// input columns and eight rows, with I1 included though unused. A constant-only
			// equation gives -1, so used is 0 and there is one row.
			int used = expression.highestInput() + 1;
			List<Object> columns = new ArrayList<Object>();
			// Columns run from the highest input down to I0, matching the bit order of the row
			// number.
			for (int i = used - 1; i >= 0; i--) {
				columns.add("I" + i);
			}
			columns.add("O");
			truthTable.setColumnIdentifiers(columns.toArray());
			long init = 0;
			for (int row = 0; row < (1 << used); row++) {
				Object[] cells = new Object[used + 1];
				for (int i = used - 1; i >= 0; i--) {
					// The cell for input i is bit i of row, the same word that evaluate reads.
					cells[used - 1 - i] = (row >> i) & 1;
				}
				boolean out = expression.evaluate(row);
				cells[used] = out ? 1 : 0;
				if (out) {
					// Bit row of INIT holds the output for that row. For I0 & I1 only row 3 is
					// true, so init is 8 and the label reads INIT = 4'h8.
					init |= 1L << row;
				}
				truthTable.addRow(cells);
			}
			statusLabel.setText("INIT = " + (1 << used) + "'h" + Long.toHexString(init).toUpperCase());
		} catch (IllegalArgumentException e) {
			// Parsing fails before any column is set, so the table stays empty and the message is
			// shown instead.
			statusLabel.setText("Invalid equation: " + e.getMessage());
		}
	}

	@Override
	protected void onOk() {
		String equation = getEquation();
		// An empty equation is accepted without parsing; only a non-empty one that fails to parse
		// keeps the dialog open.
		if (!equation.isEmpty()) {
			try {
				Expression.parse(equation, inputCount());
			} catch (IllegalArgumentException e) {
				JOptionPane.showMessageDialog(this, "Invalid equation: " + e.getMessage(), getTitle(),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		super.onOk();
	}

	/** A Boolean expression of the LUT inputs, read by recursive descent. */
	abstract static class Expression {

		abstract boolean evaluate(int inputs);

		abstract int highestInput();

		static Expression parse(String text, int inputs) {
			String body = text.trim();
			// Everything up to and including the first '=' is dropped, so "O=I0&I1" and "I0&I1"
			// parse alike.
			int eq = body.indexOf('=');
			if (eq >= 0) {
				body = body.substring(eq + 1);
			}
			Parser parser = new Parser(body.replaceAll("\\s+", ""), inputs);
			Expression expression = parser.parseOr();
			// parseOr stops at the first character it cannot use, so leftover text means a stray
			// character, such as an unmatched ')'.
			if (parser.at < parser.text.length()) {
				throw new IllegalArgumentException("unexpected '" + parser.text.charAt(parser.at) + "'");
			}
			return expression;
		}
	}

	private static final class Parser {
		final String text;
		final int inputs;
		int at;

		Parser(String text, int inputs) {
			this.text = text;
			this.inputs = inputs;
		}

		private boolean take(char... options) {
			if (at < text.length()) {
				for (char option : options) {
					if (text.charAt(at) == option) {
						at++;
						return true;
					}
				}
			}
			return false;
		}

		Expression parseOr() {
			Expression left = parseXor();
			// Each level folds to the left, so a|b|c becomes (a|b)|c. '+', '@' and '*' are
			// accepted as aliases of or, xor and and.
			while (take('|', '+')) {
				left = binary(left, parseXor(), '|');
			}
			return left;
		}

		Expression parseXor() {
			Expression left = parseAnd();
			while (take('^', '@')) {
				left = binary(left, parseAnd(), '^');
			}
			return left;
		}

		Expression parseAnd() {
			Expression left = parseUnary();
			while (take('&', '*')) {
				left = binary(left, parseUnary(), '&');
			}
			return left;
		}

		Expression parseUnary() {
			// Not recurses into itself, so !!I0 is I0, and !I0&I1 reads as (!I0)&I1.
			if (take('!', '~')) {
				final Expression operand = parseUnary();
				return new Expression() {
					@Override
					boolean evaluate(int values) {
						return !operand.evaluate(values);
					}

					@Override
					int highestInput() {
						return operand.highestInput();
					}
				};
			}
			if (take('(')) {
				Expression inner = parseOr();
				if (!take(')')) {
					throw new IllegalArgumentException("missing ')'");
				}
				return inner;
			}
			// take has already advanced past the digit, so the constant is read back from at - 1.
			if (take('0') || take('1')) {
				final boolean value = text.charAt(at - 1) == '1';
				return new Expression() {
					@Override
					boolean evaluate(int values) {
						return value;
					}

					@Override
					int highestInput() {
						return -1;
					}
				};
			}
			if (take('I', 'i', 'A', 'a')) {
				if (at >= text.length() || !Character.isDigit(text.charAt(at))) {
					throw new IllegalArgumentException("an input needs its number");
				}
				// Only one digit is read, so I12 becomes I1 followed by a stray 2, which parse
				// reports as unexpected.
				final int input = text.charAt(at++) - '0';
				// An input beyond the cell type, such as I4 on a LUT4, is rejected.
				if (input >= inputs) {
					throw new IllegalArgumentException("the LUT has no input I" + input);
				}
				return new Expression() {
					@Override
					boolean evaluate(int values) {
						return ((values >> input) & 1) != 0;
					}

					@Override
					int highestInput() {
						return input;
					}
				};
			}
			// Anything else ends here, including an empty body or a trailing operator.
			throw new IllegalArgumentException(at < text.length() ? "unexpected '" + text.charAt(at) + "'"
					: "the equation ends too early");
		}

		private static Expression binary(final Expression left, final Expression right, final char operator) {
			return new Expression() {
				@Override
				boolean evaluate(int values) {
					boolean a = left.evaluate(values);
					boolean b = right.evaluate(values);
					// Both sides are evaluated first; operator is the canonical '&', '|' or '^'
					// passed by the parse levels, with xor as the final case.
					return operator == '&' ? a && b : operator == '|' ? a || b : a ^ b;
				}

				@Override
				int highestInput() {
					return Math.max(left.highestInput(), right.highestInput());
				}
			};
		}
	}
}
