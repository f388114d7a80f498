package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps track of all tokens in a document, mapped by line
 */
class DocumentTokens {
    final HdlTextDocumentService owner;

    /**
     * Keyed by line number as sent by the server. Lines without tokens have no entry.
     */
    private Map<Integer, LineTokens> lines;

    DocumentTokens(HdlTextDocumentService owner) {
        this.owner = owner;
        lines = new HashMap<>();
    }

    /**
     * Adds a token span starting at the given line and offset
     */
    void addToken(int startLine, int start, int length, int scope) {
        // The entry for a line is created on its first token.
        LineTokens tokens = lines.get(startLine);

        if (tokens == null) {
            tokens = new LineTokens(owner);
            lines.put(startLine, tokens);
        }

        tokens.putSpan(start, length, scope);
    }

    LineTokens getLineTokens(int line) {
        return lines.get(line);
    }
    
    
    /**
     * Returns the highlighting token at the given line and offset
     */
    public Token getToken(int line, int offset) {
        // A line without tokens gives a zero-length token of type 0, the same as an unmatched
        // offset in LineTokens.
        if(getLineTokens(line) == null) {           
            return new Token(0 , (byte) 0);           
        }else {
            LineTokens token = getLineTokens(line);
            
            if(token != null) {
                return token.getToken(offset);
            }else {
                return new Token(0 , (byte) 0);
            }
        }
    }

    public void clear() {
        lines.clear();
    }
}
