package ui.j.c;

/**
 * Keeps track of a token span in a line
 */
class TokenSpan {
    final HdlTextDocumentService owner;

    // Length of the span in characters
    int length;

    // Index into the semantic highlighting scopes of the server
    int scope;

    /**
     * The start offset is not stored here; LineTokens uses it as the map key.
     */
    TokenSpan(HdlTextDocumentService owner, int length, int scope) {
        this.owner = owner;
        this.length = length;
        this.scope = scope;
    }

    public int getLength() {
        return length;
    }
    
    public int getScope() {
        return scope;
    }

}
