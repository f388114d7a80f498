/*
 * Single-value enum used as an editor listener whose attach and detach do nothing.
 * SyntaxCheckManager installs it when syntax checking is on and LSP is off.
 */
package app.welmetix;

import ui.codeassist.CodeEditorListener;
import ui.views.editor.actions.CodeEditorBase;

public enum NullListener implements CodeEditorListener {
    INSTANCE;

    public static NullListener fromName(String name) {
        // Only the name "INSTANCE" succeeds; any other name makes Enum.valueOf throw.
        return Enum.valueOf(NullListener.class, name);
    }

    public static NullListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void attach(CodeEditorBase codeEditor) {
        
    }

    @Override
    public void detach(CodeEditorBase codeEditor) {
        
    }
}
