package ui.codeassist.lsp;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import ui.codeassist.CodeEditorListener;
import ui.j.c.LanguageServerRegistry;
import ui.j.c.DocumentUtils;
import ui.views.editor.actions.CodeEditorBase;

/**
 * The listener of the code editors while syntax checking runs through the language servers: an
 * attached editor's file is opened in the server of its language, which then checks it as it is
 * edited.
 */
public final class LspListener implements CodeEditorListener {

    private static final LspListener instance = new LspListener();

    /** The editors attached now; weak, so a closed editor is not kept. */
    private final Set<CodeEditorBase> editors = Collections.newSetFromMap(new WeakHashMap<CodeEditorBase, Boolean>());

    private LspListener() {
    }

    public static LspListener getInstance() {
        return instance;
    }

    @Override
    public void attach(CodeEditorBase codeEditor) {
        final File file = codeEditor.getFile();
        // An editor without a file is never attached; a second attach of the same editor does
        // nothing, since add returns false.
        if (file == null || !editors.add(codeEditor)) {
            return;
        }
        // The text is read now, so the server gets the content as of attach even though it is
        // found later.
        final String content = codeEditor.getText();
        // The server is found asynchronously; a file whose language has no server (null) is not
        // opened.
        LanguageServerRegistry.getServerForFile(file).thenAccept(server -> {
            if (server != null && server.shouldOpen(DocumentUtils.toUri2(file))) {
                server.openDocument(file, content);
            }
        });
    }

    /** The server keeps the document; the editor is only no longer followed. */
    @Override
    public void detach(CodeEditorBase codeEditor) {
        editors.remove(codeEditor);
    }

    /** Whether the editor is attached. */
    public boolean isAttached(CodeEditorBase codeEditor) {
        return editors.contains(codeEditor);
    }
}
