/*
 * Shows a configuration file as editable plain text and writes the edited text back to that file
 * when the dialog is applied. The file is stored before init runs, and createContentPanel builds
 * the text area before the toolbar. The text area loads the file as it is built, and the toolbar's
 * cut, copy and paste buttons reuse the text area's own editing actions. A failed read of an
 * existing file is remembered, and a later save then reports an error instead of writing.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import ui.analyzer.config.AppContext2;
import ui.boards.widgets.BaseDialog;
import ui.frmwork.AppCommand;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.UiActions;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.TextEditor;
import ui.utils.swing.toolbar.Toolbar;

public class ConfigFileDialog extends BaseDialog {

	private static final String TITLE = "XRT Configuration";

	private final File file;
	/**
	 * True when the file exists but its contents could not be loaded; a missing file leaves it
	 * false, so saving can create it.
	 */
	private boolean readFailed;
		

    private JPanel contentPanel;
	private JTextComponent textComponent;
	private Toolbar toolbar;

	
	ConfigFileDialog(Component owner, File file) {
		super(owner, TITLE);
		this.file = file;
		init();
	}

	@Override
	protected String getDescription() {
		return FileUtils2.canonicalPathOf(file);
	}

	@Override
	protected Resource getResource() {
		return null;
	}


	@Override
	protected Component createContentPanel() {

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(BorderProvider.defaultBorder());

		textComponent = createTextArea();
		// Must follow createTextArea, because the toolbar looks up its actions in the text
		// component's action map.
		toolbar = createToolbar();
		contentPanel.add(toolbar, BorderLayout.NORTH);
		contentPanel.add(textComponent, BorderLayout.CENTER);
		
		return contentPanel;
	}
	
	private JTextComponent createTextArea() {

		var area = new TextEditor(false, false, null);
		area.setLineWrap(true);
		area.setOpaque(true);
		area.setBackground(Color.white);
		area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, SwingUtils.scaled(12.0F)));
		area.setPreferredSize(new Dimension(500, 300));
		try {
			var text = FileUtils2.readFileToString(file);
			if(text != null)
				area.setText(text);
			else
				readFailed = file.exists();
		} catch (IOException e) {
			readFailed = file.exists();
		}		
		return area;		
	}

	private Toolbar createToolbar() {
		var owner = UiActions.getWindowManager();
		var toolbar = new Toolbar("", null, owner);
		
		var cut = toolbar.addButton("cut", IconSet.CUT, "Cut", null);
		var cutAction = textComponent.getActionMap().get("cut-to-clipboard");
		// setAction copies the action's name and icon onto the button, so the text is cleared and
		// the icon set again afterwards to keep an icon-only button.
		cut.setAction(cutAction);
		cut.setText("");
		cut.setIcon(IconSet.CUT.getIcon());
		
		var copy = toolbar.addButton("copy", IconSet.COPY, "Copy", null);
		var copyAction = textComponent.getActionMap().get("copy-to-clipboard");
		copy.setAction(copyAction);
		copy.setText("");
		copy.setIcon(IconSet.COPY.getIcon());
		
		var paste = toolbar.addButton(AppCommand.PASTE.getKey(), IconSet.PASTE, "Paste", null);
		var pasteAction = textComponent.getActionMap().get("paste-from-clipboard");
		paste.setAction(pasteAction);
		paste.setText("");
		paste.setIcon(IconSet.PASTE.getIcon());
		
		toolbar.finish();
		return toolbar;
	}

	private boolean saveFile() {
		var data = textComponent.getText().getBytes();
		if (readFailed) {
			AppContext2.showError(String.format("File %s not saved.", FileUtils2.canonicalPathOf(file)), "Save File");
			return false;
		}
		try {
			// Files.write with no options creates the file if needed and truncates any existing
			// content before writing.
			Files.write(file.toPath(), data);
		} catch (IOException e) {
			AppContext2.showError(String.format("File %s not saved.", FileUtils2.canonicalPathOf(file)), "Save File");
			return false;
		}
		return true;
	}


	@Override
	public void onApply() {
		saveFile();
		super.onApply();
	}

	@Override
	protected JComponent getFocusComponent() {
		return textComponent;
	}
}
