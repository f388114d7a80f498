/*
 * Keeps one DocumentTokens per file, keyed by the form DocumentUtils.toDisplayString produces, so
 * every insert and lookup goes through that conversion to reach the same entry. addFile starts a
 * file fresh by creating or clearing its tokens. getToken returns a zero-length token of kind 0
 * for an unknown file.
 */
package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains all tokens for all files of a project
 */
class SemanticTokenStore {
    final HdlTextDocumentService owner;

    private Map<String, DocumentTokens> documents;

    public SemanticTokenStore(HdlTextDocumentService owner) {
        this.owner = owner;
        documents = new HashMap<String, DocumentTokens>();
    }
    
    public SemanticTokenStore(HdlTextDocumentService owner, String document) {
        this.owner = owner;
        documents = new HashMap<String, DocumentTokens>();
        // The map was just created, so this check always passes and one entry is stored under the
        // converted key.
        if(!documents.containsKey(document)) {
            documents.put(DocumentUtils.toDisplayString(document), new DocumentTokens(owner));
        }
    }

    public void addFile(String document) {
        if (getDocument(document) == null) {
            documents.put(DocumentUtils.toDisplayString(document), new DocumentTokens(owner));
        } else {
            getDocument(document).clear();
        }
        
    }
        
    public DocumentTokens getDocument(String document) {     
        return documents.get(DocumentUtils.toDisplayString(document));
    }

    public Token getToken(String document, int line, int offset) {
        if(getDocument(document) == null) {
            return new Token(0 , (byte) 0);
        }else {
            return getDocument(document).getToken(line, offset);
        }
    }
    
    public void putDocument(String document, DocumentTokens tokens) {
        documents.put(DocumentUtils.toDisplayString(document), tokens);
    }
}
