package ui.boards.hdl.editors.verilog;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.ChangeEvent2;
import ui.data.rtl.LanguageOptions;
import ui.utils.TclList;
import ui.utils.collections.tuples.Pair;
import ui.frmwork.resources.Resource;

/**
 * The field of the Verilog options of the sources: the folders searched for included files and the
 * defines, as the options of the compiler write them ({@code -include_dirs {a {b c}} -verilog_define
 * {X=1 Y}}). The dots button edits both lists, one entry a line.
 */
public class VerilogOptionsEditor extends ChangeEvent2 {

	private static final long serialVersionUID = 1L;

	private static final String INCLUDE_OPTION = "-include_dirs";
	private static final String DEFINE_OPTION = "-verilog_define";

	/**
	 * @param editable whether the text may be typed; otherwise only the dialog edits it
	 */
	public VerilogOptionsEditor(Component parent, LanguageOptions settings, boolean editable) {
		super(parent, (Resource) null, editable);
		initChooser();
		String options = settings != null ? settings.getVerilogOptions() : null;
		if ((options == null || options.isEmpty()) && settings != null && !settings.getDefines().isEmpty()) {
			options = format(new ArrayList<String>(), definesOf(settings.getDefines()));
		}
		setText(options);
	}

	/** The options as the text shows them. */
	public String getOptions() {
		return getText().trim();
	}

	/** The entries of an option of the text: the elements of the braced list after the option. */
	static List<String> entriesOf(String text, String option) {
		List<String> entries = new ArrayList<String>();
		int at = text.indexOf(option);
		if (at < 0) {
			return entries;
		}
		int open = text.indexOf('{', at);
		if (open < 0) {
			return entries;
		}
		try {
			entries.addAll(TclList.parseList(TclList.parseList(text.substring(open)).get(0)));
		}
		catch (Exception e) {
			// an unmatched brace: no entries
		}
		return entries;
	}

	/** The defines as the option writes them: NAME=VALUE for a define with a value, else NAME. */
	private static List<String> definesOf(List<?> defines) {
		List<String> result = new ArrayList<String>();
		for (Object define : defines) {
			if (define instanceof Pair) {
				Pair<?, ?> pair = (Pair<?, ?>) define;
				Object value = pair.getSecond();
				result.add(value != null && !value.toString().isEmpty() ? pair.getFirst() + "=" + value : String.valueOf(pair.getFirst()));
			}
			else {
				result.add(String.valueOf(define));
			}
		}
		return result;
	}

	static String format(List<String> includeDirs, List<String> defines) {
		StringBuilder text = new StringBuilder();
		if (!includeDirs.isEmpty()) {
			text.append(INCLUDE_OPTION).append(" {").append(includeDirs.stream().map(dir -> dir.matches(".*\\s.*") ? "{" + dir + "}" : dir).collect(Collectors.joining(" "))).append('}');
		}
		if (!defines.isEmpty()) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(DEFINE_OPTION).append(" {").append(String.join(" ", defines)).append('}');
		}
		return text.toString();
	}

	@Override
	protected boolean showOptionsDialog() {
		String text = getText();
		OptionsDialog dialog = new OptionsDialog(getParentComponent(), entriesOf(text, INCLUDE_OPTION),
				entriesOf(text, DEFINE_OPTION));
		dialog.showDialog();
		if (!dialog.isOK()) {
			return false;
		}
		setText(format(lines(dialog.includeArea.getText()), lines(dialog.defineArea.getText())));
		return true;
	}

	private static List<String> lines(String text) {
		List<String> lines = new ArrayList<String>();
		for (String line : text.split("\\R")) {
			if (!line.trim().isEmpty()) {
				lines.add(line.trim());
			}
		}
		return lines;
	}

	/** The two lists, one entry a line. */
	private static final class OptionsDialog extends BaseDialog {
		private static final long serialVersionUID = 1L;

		final JTextArea includeArea = new JTextArea(6, 30);
		final JTextArea defineArea = new JTextArea(6, 30);

		OptionsDialog(Component parent, List<String> includeDirs, List<String> defines) {
			super(parent, "Verilog Options");
			includeArea.setText(String.join("\n", includeDirs));
			defineArea.setText(String.join("\n", defines));
			initDialog();
		}

		@Override
		protected Component createMainPanel() {
			JPanel panel = new JPanel(new GridLayout(2, 1, 0, 6));
			JScrollPane includes = new JScrollPane(includeArea);
			includes.setBorder(BorderFactory.createTitledBorder("Include directories"));
			JScrollPane defines = new JScrollPane(defineArea);
			defines.setBorder(BorderFactory.createTitledBorder("Defines (NAME or NAME=VALUE)"));
			panel.add(includes);
			panel.add(defines);
			return panel;
		}
	}
}
