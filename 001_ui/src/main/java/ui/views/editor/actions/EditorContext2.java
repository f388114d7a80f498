package ui.views.editor.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.views.editor.code.SyntaxStyleKey;

/**
 * A context of the code editor that has a syntax style schema of its own in the preferences: the
 * editors of each language ({@link SchemeKey}) and the syntax-check markers ({@link SyntaxStyleKey}).
 * The preferences store one schema per context, under the context's name.
 */
public interface EditorContext2 {

    /** The name that the context is stored under. */
    String name();

    /** Every context: the language contexts, then the syntax-check contexts. */
    static EditorContext2[] values() {
        // Language contexts come first, so fromName returns a language context over a syntax-check
        // context whose name matches the same key.
        List<EditorContext2> all = new ArrayList<>(Arrays.asList(SchemeKey.values()));
        all.addAll(Arrays.asList(SyntaxStyleKey.values()));
        return all.toArray(new EditorContext2[0]);
    }

    /**
     * The context of the stored name; case and underscores are ignored, as the preferences file
     * writes the name into an element name.
     *
     * @throws IllegalArgumentException when no context has that name
     */
    static EditorContext2 fromName(String name) {
        // A null name is looked up as the empty key.
        String key = name == null ? "" : name.replace("_", "");
        for (EditorContext2 context : values()) {
            // Underscores and case are ignored on both sides: a stored "SYS_tem" matches a context
            // named "SYSTEM".
            if (context.name().replace("_", "").equalsIgnoreCase(key)) {
                return context;
            }
        }
        throw new IllegalArgumentException("No editor context " + name);
    }
}
