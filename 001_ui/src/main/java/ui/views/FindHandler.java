/*
 * Dispatches each toolbar action by its action command to the console's editor or view, and an
 * unrecognised command does nothing. Expanding and collapsing set every folding span to one state.
 */
package ui.views;

import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.editor.actions.CodeEditorBase;

/**
 * The commands of the Tcl console's toolbar: find (the toolbar toggle repeats the last search),
 * copy, clear, expanding and collapsing all folds of the log, and the multiline input toggle.
 */
class FindHandler implements ActionListener {

	final TclConsoleView view;

	FindHandler(TclConsoleView view) { this.view = view; }

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		CodeEditorBase editor = view.getEditor();
		if ("find".equals(cmd)) {
			// A toolbar ParamWidget repeats the previous search only when the editor keeps find
			// state; any other source opens a fresh find.
			if (e.getSource() instanceof ParamWidget && editor.hasFindState()) {
				editor.repeatFind();
			} else {
				editor.find();
			}
		} else if ("copy".equals(cmd)) {
			editor.clipboardCopy();
		} else if ("remove".equals(cmd)) {
			view.confirmClear();
		} else if (Toolbar.EXPAND_ALL.equals(cmd)) {
			setFoldsExpanded(editor, true);
		} else if (Toolbar.COLLAPSE_ALL.equals(cmd)) {
			setFoldsExpanded(editor, false);
		} else if (TclConsoleView.SHOW_MULTILINE_CMD.equals(cmd)) {
			// The source is cast unchecked, so this command must come from a ParamWidget; selected
			// hides the input, unselected shows it.
			if (((ParamWidget) e.getSource()).isSelected()) {
				view.hideInput();
			} else {
				view.showInput();
			}
		}
	}

	private void setFoldsExpanded(CodeEditorBase editor, boolean expanded) {
		FoldingModel folding = editor.getFoldingModel();
		// Adjusting stays on while each span changes, then the editor repaints once at the end.
		folding.setAdjusting(true);
		for (FoldingSpan span : folding.getFoldingSpans()) {
			span.setExpanded(expanded);
		}
		folding.setAdjusting(false);
		editor.repaint();
	}

}
