/*
 * Holds the spans of one line, keyed by start column, and turns a span into an editor token.
 * getToken finds a span only when the offset equals a span's start. It then looks up the span's
 * scope index in the server's scope lists and picks a highlight kind from the names it finds
 * there.
 */
package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.views.editor.actions.CodeEditorHolder;

/**
 * Keeps track of all token spans in a line
 * <p>
 * Maps the start offset of each token span to the span.
 */
class LineTokens {
    final HdlTextDocumentService owner;

    /**
     * Because spans are keyed by start column, a second span with the same start replaces the
     * first.
     */
    private Map<Integer, TokenSpan> spans;

    LineTokens(HdlTextDocumentService owner) {
        this.owner = owner;
        spans = new HashMap<>();
    }
    
    public LineTokens(HdlTextDocumentService owner, int start, int length, int scope) {
        this.owner = owner;
        spans = new HashMap<>();
        TokenSpan tokens = new TokenSpan(owner, length, scope);
        spans.put(start, tokens);
    }

    void putSpan(int start, int length, int scope) {
        TokenSpan tokens = new TokenSpan(owner, length, scope);

        spans.put(start, tokens);
    }

    TokenSpan getSpan(int start) {
        if (spans.containsKey(start)) {
            return spans.get(start);
        } else {
            return null;
        }
    }
    
    public void clear() {
        spans.clear();
    }
    
    public Token getToken(int offset) {
        TokenSpan span = getSpan(offset);       
        int id = (span != null ? span.getScope() : -1);        
        byte b = 0;  
      
        // An offset that is not a span's start, even one inside a span, yields a zero-length token
        // of kind 0.
        if(span == null) {
            return new Token(0 , (byte) 0);  
        }
                
        // The scope index selects one list of scope names from the server's highlighting
        // capabilities. The checks below run in order and the first name found wins: a list
        // holding both label and type maps to LABEL, and if no name matches, the kind stays 0.
        List<String> list = owner.projectManager.getScopes2().get(id);    
        
        if (list.contains("label")) {
            b = CodeEditorHolder.LABEL; 
        }else if(list.contains("type")) {
            b = CodeEditorHolder.TYPE; 
        }else if(list.contains("constant")) {
            b = CodeEditorHolder.CONSTANT;
        }else if(list.contains("attribute")) {
            b = CodeEditorHolder.ATTRIBUTE;
        }else if(list.contains("signal")) {
            b = CodeEditorHolder.SIGNAL;
        }else if(list.contains("variable")) {
            b = CodeEditorHolder.VARIABLE;
        }else if(list.contains("port")) {
            b = CodeEditorHolder.PORT;
        }else if(list.contains("Subprogram")) {
            b = CodeEditorHolder.SUBPROGRAM;
        }else if(list.contains("Port")) {
            b = CodeEditorHolder.VERILOG_PORT;
        }else if(list.contains("Net")) {
            b = CodeEditorHolder.NET;
        }else if(list.contains("Macro")) {
            b = CodeEditorHolder.MACRO;
        }else if(list.contains("Macro.disabled")) {
            b = CodeEditorHolder.MACRO_DISABLED;
        }else if(list.contains("Parameter")) {
            b = CodeEditorHolder.PARAMETER;
        }else if(list.contains("Localparam")) {
            b = CodeEditorHolder.LOCALPARAM;
        }
     
        return new Token(span.getLength(), b);
    }
}
