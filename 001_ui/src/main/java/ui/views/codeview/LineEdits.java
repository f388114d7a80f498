package ui.views.codeview;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import ui.views.editor.actions.CodeEditorBase;

/**
 * Edits of the whitespace of every line of an editor's text, for the code view's actions: each
 * line is rewritten by a rule and replaced where it changed, and the caret stays on its line.
 */
final class LineEdits {

	/** Rewrites the text of one line (without its line break). */
	interface LineRule {
		String apply(String line);
	}

	private LineEdits() {
	}

	/** Applies the rule to every line of the editor's text; does nothing on a read-only editor. */
	static void edit(CodeEditorBase editor, LineRule rule) {
		if (editor == null || !editor.isEditable()) {
			return;
		}
		int caret = editor.getCaretPosition();
		Document doc = editor.getDocument();
		try {
			// Lines are edited last to first, so a changed line's length never shifts the offsets
			// of lines still to be visited.
			for (int line = editor.getLineCount() - 1; line >= 0; line--) {
				int start = editor.getLineStartOffset(line);
				int end = editor.getLineEndOffset(line);
				String text = doc.getText(start, end - start);
				int len = text.length();
				// Both \n and \r are dropped, so the rule sees the line alone and the line break
				// is never rewritten.
				while (len > 0 && (text.charAt(len - 1) == '\n' || text.charAt(len - 1) == '\r')) {
					len--;
				}
				String old = text.substring(0, len);
				String edited = rule.apply(old);
				// Unchanged lines are not touched, so they fire no document events.
				if (!edited.equals(old)) {
					doc.remove(start, len);
					doc.insertString(start, edited, null);
					// A caret after the line moves by the change in length; a caret inside it is
					// kept within the new text. Example: a line at 10 shrinks from 8 to 6
					// characters, so a caret at 20 becomes 18.
					if (caret > start + len) {
						caret += edited.length() - len;
					} else if (caret > start + edited.length()) {
						caret = start + edited.length();
					}
				}
			}
		}
		catch (BadLocationException e) {
			// A bad location would mean the line offsets no longer match the document.
			throw new IllegalStateException(e);
		}
		// Clamped to 0 through the document length, in case the caret lies past the shortened
		// text.
		editor.setCaretPosition(Math.max(0, Math.min(caret, editor.getDocumentLength())));
	}

	/** The line without the spaces and tabs that it starts with. */
	static String trimLeading(String line) {
		int i = 0;
		while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) {
			i++;
		}
		return line.substring(i);
	}

	/** The line without the spaces and tabs that it ends with. */
	static String trimTrailing(String line) {
		int i = line.length();
		while (i > 0 && (line.charAt(i - 1) == ' ' || line.charAt(i - 1) == '\t')) {
			i--;
		}
		return line.substring(0, i);
	}

	/** The line with each tab replaced by the spaces up to the next tab stop. */
	static String tabsToSpaces(String line, int tabSize) {
		StringBuilder out = new StringBuilder(line.length());
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\t') {
				// Fills to the next multiple of tabSize in the output: with size 4, a tab after
				// "ab" adds 2 spaces.
				int spaces = tabSize - (out.length() % tabSize);
				for (int s = 0; s < spaces; s++) {
					out.append(' ');
				}
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * The line with its leading spaces replaced by tabs, a tab for each full tab stop; the spaces
	 * that do not fill a tab stop and the text after the indentation stay as they are.
	 */
	static String spacesToTabs(String line, int tabSize) {
		int column = 0;
		int i = 0;
		while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) {
			// A tab jumps to the next tab stop and a space adds one column. Example: size 4 and "
			// \t " give column 5, so one tab and one space.
			column = line.charAt(i) == '\t' ? (column / tabSize + 1) * tabSize : column + 1;
			i++;
		}
		StringBuilder out = new StringBuilder();
		for (int t = 0; t < column / tabSize; t++) {
			out.append('\t');
		}
		for (int s = 0; s < column % tabSize; s++) {
			out.append(' ');
		}
		return out.append(line.substring(i)).toString();
	}

	/** The editor's tab size, at least one. */
	static int tabSize(CodeEditorBase editor) {
		// At least one, so the division and modulo in tabsToSpaces and spacesToTabs never divide
		// by zero.
		return Math.max(1, editor.getTabSize());
	}
}
