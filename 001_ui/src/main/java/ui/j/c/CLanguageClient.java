package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * The language client of C and C++ files (served by clangd): folding ranges and semantic
 * highlighting are handled as for the HDL files, and the editor reads the tokens it keeps.
 */
public class CLanguageClient extends HdlTextDocumentService implements TokenLanguageClient {

	@Override
	public Token getTokenAt(String path, int line, int column) {
		// Answers from the tokens the inherited HDL document service keeps, so C files are colored
		// as HDL files are.
		return getToken(path, line, column);
	}
}
