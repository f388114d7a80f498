package ui.boards.templates;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.views.workspace.DialogOwner;

/**
 * The language templates of the installation: under data/templates one folder per language
 * (Verilog, VHDL, XDC, ...), with folders of templates, each template a file. Choosing a template
 * shows its text, which Copy puts on the clipboard to be pasted into a source. The names are
 * sorted as the LANGUAGE_TEMPLATES_SORT_ASCENDING preference says.
 */
public class LanguageTemplatesDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final DialogOwner owner;
	private final JTextArea preview = new JTextArea(20, 60);
	private JTree tree;

	public LanguageTemplatesDialog(DialogOwner owner, Component parent, String title) {
		super(parent, title, false, DialogOption.CLOSE_OPTION);
		this.owner = owner;
		// This is called here and not by the base constructor because createMainPanel uses
		// preview, which is only set once the base constructor has returned.
		initDialog();
	}

	/**
	 * The folder of the templates: data/templates of the installation, else the templates that
	 * ship with the program (its resource folder data/templates).
	 */
	public static File getTemplatesDirectory() {
		File installed = new File(new File(AppEnvironment.getRootPath(), "data"), "templates");
		java.net.URL shipped = LanguageTemplatesDialog.class.getResource("/data/templates");
		// The installed folder wins whenever it exists. The shipped folder is used only as a plain
		// folder on disk (a file: URL), since a resource inside an archive cannot be a File. When
		// neither works, the installed path is returned even if it does not exist, and the tree
		// then stays empty.
		if (installed.isDirectory() || shipped == null || !"file".equals(shipped.getProtocol())) {
			return installed;
		}
		try {
			return new File(shipped.toURI());
		} catch (java.net.URISyntaxException e) {
			return installed;
		}
	}

	@Override
	protected Component createMainPanel() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Templates");
		addChildren(root, getTemplatesDirectory());
		tree = new JTree(new DefaultTreeModel(root));
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.addTreeSelectionListener(e -> showTemplate());
		preview.setEditable(false);
		preview.setFont(new Font(Font.MONOSPACED, Font.PLAIN, preview.getFont().getSize()));

		JButton copy = new JButton("Copy");
		copy.addActionListener(e -> {
			// The selection is copied when there is one, else the whole text. An empty preview,
			// such as when a folder is chosen, copies nothing.
			String text = preview.getSelectedText() != null ? preview.getSelectedText() : preview.getText();
			if (!text.isEmpty()) {
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
			}
		});
		JPanel right = new JPanel(new BorderLayout(0, 4));
		right.add(new JScrollPane(preview), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING, 0, 0));
		buttons.add(copy);
		right.add(buttons, BorderLayout.SOUTH);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right);
		split.setResizeWeight(0.3);
		return split;
	}

	/** The folders and files of the folder, sorted by name as the preference says. */
	private static void addChildren(DefaultMutableTreeNode parent, File folder) {
		File[] files = folder.listFiles();
		// listFiles gives null for a missing or unreadable folder, which leaves that node without
		// children.
		if (files == null) {
			return;
		}
		boolean ascending = Preferences.getInstance()
				.getBooleanPreference(Preferences.LANGUAGE_TEMPLATES_SORT_ASCENDING_KEY, true);
		// Names sort without regard to case, and the preference is read again for every folder.
		Comparator<File> byName = Comparator.comparing(f -> f.getName().toLowerCase());
		Arrays.sort(files, ascending ? byName : byName.reversed());
		for (File file : files) {
			// Hidden files and folders are never listed.
			if (file.isHidden()) {
				continue;
			}
			// allowsChildren is true only for folders, so a template file cannot take child nodes.
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TemplateFile(file), file.isDirectory());
			if (file.isDirectory()) {
				addChildren(node, file);
			}
			parent.add(node);
		}
	}

	private void showTemplate() {
		Object selected = tree.getLastSelectedPathComponent();
		Object value = selected instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) selected).getUserObject() : null;
		// No selection, or a folder, clears the preview rather than keeping the last template.
		if (!(value instanceof TemplateFile) || ((TemplateFile) value).file.isDirectory()) {
			preview.setText("");
			return;
		}
		try {
			preview.setText(new String(Files.readAllBytes(((TemplateFile) value).file.toPath()), StandardCharsets.UTF_8));
			// The caret goes back to the start so the preview shows the top of the template, not
			// its end.
			preview.setCaretPosition(0);
		} catch (IOException e) {
			preview.setText("The template cannot be read: " + e.getMessage());
		}
	}

	public DialogOwner getOwnerView() {
		return owner;
	}

	/** A template, or a folder of templates, named by its file without the extension. */
	private static final class TemplateFile {
		final File file;

		TemplateFile(File file) {
			this.file = file;
		}

		@Override
		public String toString() {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			// The extension is dropped only for files, and only from the last dot. For example,
			// "counter.v" shows as "counter" and "a.b.vhd" as "a.b". A name whose only dot is its
			// first character, such as ".cfg", stays whole.
			return file.isDirectory() || dot <= 0 ? name : name.substring(0, dot);
		}
	}
}
