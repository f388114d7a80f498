package ui.utils.setup;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.caret.CaretEvent;
import com.jidesoft.editor.caret.CaretListener;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.status.LabelStatusBarItem;

import ui.utils.swing.SwingUtils;

/**
 * The status panel along the bottom of a main window. Its left item shows where the caret of the
 * code editor that has the focus stands ("Line 12, Column 4"), from {@link #showEditor} until
 * {@link #clearEditor}; the items of the right side are added by subclasses, and the status
 * messages of the views (see Design) stand at the right end.
 */
public class PanelState extends Design {

	private static final long serialVersionUID = 1L;

	private final LabelStatusBarItem leftItem = new LabelStatusBarItem("Editor Position");
	/** The items to the right of the left item. */
	private final JPanel itemPanel = new JPanel(new BorderLayout());

	private CodeEditor editor;
	/**
	 * One instance, so the same object can be removed when the followed editor changes.
	 */
	private final CaretListener caretListener = new CaretListener() {
		@Override
		public void caretUpdated(CaretEvent event) {
			updateEditorPosition();
		}
	};

	public PanelState() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(SwingUtils.scale(1), SwingUtils.scale(2), SwingUtils.scale(1), SwingUtils.scale(2)));
		itemPanel.setOpaque(false);
		// Hidden until an editor is shown.
		leftItem.setVisible(false);
		add(leftItem, BorderLayout.WEST);
		add(itemPanel, BorderLayout.CENTER);
		add(getMessageLabel(), BorderLayout.EAST);
	}

	/** The item at the left end, which shows the caret position of the editor. */
	public LabelStatusBarItem getLeftItem() {
		return leftItem;
	}

	/** The panel that holds the items to the right of the left item. */
	protected JPanel getItemPanel() {
		return itemPanel;
	}

	/** Shows the caret position of this editor, and follows it, until another editor or none is shown. */
	public void showEditor(CodeEditor codeEditor) {
		// The same editor again only refreshes the position, so the listener is not added twice.
		if (codeEditor == editor) {
			updateEditorPosition();
			return;
		}
		// The old editor's listener is removed first, so it stops updating this panel.
		clearEditor();
		editor = codeEditor;
		if (editor != null) {
			editor.getCaretModel().addCaretListener(caretListener);
			updateEditorPosition();
		}
	}

	/** Stops following the editor, and hides the left item. */
	public void clearEditor() {
		if (editor != null) {
			editor.getCaretModel().removeCaretListener(caretListener);
			editor = null;
		}
		// Cleared in every case, so no stale position stays on screen.
		leftItem.setText("");
		leftItem.setVisible(false);
	}

	private void updateEditorPosition() {
		if (editor == null) {
			return;
		}
		CaretPosition position = editor.getCaretModel().getModelPosition();
		// The model counts lines and columns from zero, the user from one.
		leftItem.setText("Line " + (position.line + 1) + ", Column " + (position.column + 1));
		leftItem.setVisible(true);
	}
}
