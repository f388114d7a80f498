package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * A language client that keeps the semantic tokens the server sent for the open files, so the
 * editor can color a position by them.
 */
public interface TokenLanguageClient {

	/** The token at the line and column of the file; null when none is known there. */
	Token getTokenAt(String path, int line, int column);
}
