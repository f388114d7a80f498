package ui.views.editor.actions;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Font;

import ui.frmwork.Preferences;

/**
 * Gives the code editors the font and the syntax styles of the preferences.
 */
public final class EditorAppearance {

    private EditorAppearance() {
    }

    /** The settings whose font and styles new editors take. */
    public static CodeEditorHolder getReferenceEditor() {
        return CodeEditorHolder.getEditor();
    }

    /**
     * Sets the editor's font and the schema of its language from the preferences; the default
     * schema where the preferences hold none for the language.
     */
    public static void applyPreferences(CodeEditorBase editor, Preferences preferences) {
        // A null editor or null preferences leave the editor as it is, without a repaint.
        if (editor == null || preferences == null) {
            return;
        }
        Font font = preferences.getFont2();
        if (font != null) {
            editor.setFont(font);
        }
        // The language's own schema wins; the default schema is used only when the language has
        // none. When neither exists, the editor keeps the styles it has.
        SyntaxStyleSchema schema = preferences.getSchema(SchemeKey.forFile(editor.getFile()));
        if (schema == null) {
            schema = preferences.getDefaultSchema();
        }
        if (schema != null) {
            editor.setStyles(StyleSchemes.convert(schema));
        }
        // Repaints even when neither the font nor the styles changed.
        editor.repaint();
    }

    /** Applies the preferences to every open editor. */
    public static void refreshEditors() {
        // One preferences instance for the whole loop, so every open editor gets the same
        // settings.
        Preferences preferences = Preferences.getInstance();
        for (CodeEditorBase editor : CodeEditorHolder.getEditors()) {
            applyPreferences(editor, preferences);
        }
    }
}
