/*
 * Tree renderer for find results that decorates each row after the library renderer has styled it.
 * The row's node yields an interpreter; a CodeEditorBase interpreter supplies a file. The font is
 * struck through, and the text coloured red, when that file is not a non-empty file.
 */
package ui.views.editor.actions;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResultIntepreter;
import com.jidesoft.search.FindResultTreeCellRenderer;
import com.jidesoft.search.FindResults;

import java.awt.Color;
import java.awt.Component;
import java.awt.font.TextAttribute;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.files.FileUtils2;

/**
 * Renders find results, striking through and colouring red the entries whose file fails the check.
 */
class FindResultCellRenderer extends FindResultTreeCellRenderer {

	/**
	 * These references are kept but not read by the code shown here.
	 */
	final ReplaceDialog owner;
	final FindResultsTree resultsTree;

	FindResultCellRenderer(FindResultsTree findResultTree,
			ReplaceDialog replaceDialog) {
		resultsTree=findResultTree;
		owner=replaceDialog;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The library renderer fills in text and style first, and the font and colour changes are
		// then applied on top.
		Component component = super.getTreeCellRendererComponent(tree, value,
				sel, expanded, leaf, row, hasFocus);
		final FindResultIntepreter interpreter = findInterpreter(value);
		File aFile = null;
		// Other interpreters, and a null interpreter, leave aFile null, so the row is never struck
		// through.
		if (interpreter instanceof CodeEditorBase)
			aFile = ((CodeEditorBase) interpreter).getFile();
		// A null file counts as editable, so only rows whose known file fails
		// FileUtils2.isNonEmptyFile are struck.
		boolean canNotEditNicely = aFile != null ? !FileUtils2
				.isNonEmptyFile(aFile) : false;
		// applyStrikethrough returns true only when strikethrough is wanted and a font exists, so
		// only those rows turn red.
		if (applyStrikethrough(canNotEditNicely))
			this.setForeground(Color.red);
		return component;
	}

	/**
	 * Returns the interpreter of the node's result, or null for the "Found usages" group.
	 */
	private FindResultIntepreter findInterpreter(Object value) {
		// Nodes that are not DefaultMutableTreeNode give a null object, and so a null interpreter.
		Object obj = (value instanceof DefaultMutableTreeNode) 
				? ((DefaultMutableTreeNode) value).getUserObject() 
				: null;
		FindResultIntepreter interpreter = null;
		if (obj instanceof FindResult) {
			interpreter = ((FindResult) obj).getIntepreter();
		} else if (obj instanceof FindResults) {
			interpreter = ((FindResults) obj).getIntepreter();
		}
		// The name check runs after the type checks, so this group loses its interpreter even when
		// it has one.
		if (obj instanceof FindResults
				&& "Found usages".equals(((FindResults) obj)
						.getName())){
			interpreter = null;
		}
		return interpreter;
	}

	/**
	 * Toggles strikethrough
	 * 
	 * @param b
	 */
	private boolean applyStrikethrough(boolean b) {
		if (getFont() == null)
			return false;

		// Reads whether the current font already carries STRIKETHROUGH_ON.
		boolean isEnabled = TextAttribute.STRIKETHROUGH_ON.equals(getFont()
				.getAttributes().get(TextAttribute.STRIKETHROUGH));
		// When the font already matches, no new font is derived, which avoids deriving a font on
		// every repaint of an unchanged row.
		if (isEnabled == b)
			return b; // don't change the font if it's already correct

		Map attributes = new HashMap();
		attributes.put(TextAttribute.STRIKETHROUGH, b ? TextAttribute.STRIKETHROUGH_ON
				: -1);
		// deriveFont keeps the other font attributes and overrides only the strikethrough entry.
		this.setFont(getFont().deriveFont(attributes));
		return b;
	}
}
