package ui.views.editor.actions;

import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.Token;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.codeassist.CodeEditorListener;
import ui.frmwork.Preferences;

/**
 * The settings that all code editors of the program share: the font, the syntax styles, syntax
 * checking and its language-server mode, code completion and the bracket highlight; and the code
 * editors that are open, so that a change of the settings reaches each of them. One instance holds
 * the current settings ({@link #getInstance()}), another the defaults that a reset goes back to
 * ({@link #getDefaultSettings()}).
 * <p>
 * The style ids above the standard token ids of the editor paint the syntax-check markers and the
 * kinds of names that a language server reports.
 */
public final class CodeEditorHolder {

    /** Syntax errors: a red wave. */
    public static final byte ERROR = 11;
    /** Search matches: a yellow box. */
    public static final byte HIGHLIGHT = 12;
    /** Syntax warnings. */
    public static final byte WARNING = 13;
    /** Syntax notes. */
    public static final byte NOTE = 14;
    // the kinds of names that a language server reports
    public static final byte LABEL = 15;
    public static final byte TYPE = 16;
    public static final byte CONSTANT = 17;
    public static final byte ATTRIBUTE = 18;
    public static final byte SIGNAL = 19;
    public static final byte VARIABLE = 20;
    public static final byte PORT = 21;
    public static final byte SUBPROGRAM = 22;
    public static final byte VERILOG_PORT = 23;
    public static final byte NET = 24;
    public static final byte MACRO = 25;
    public static final byte MACRO_DISABLED = 26;
    public static final byte PARAMETER = 27;
    public static final byte LOCALPARAM = 28;
    /** The number of style ids that a schema of the editors holds. */
    public static final int STYLE_COUNT = 29;

    /**
     * Both instances are created lazily under the class lock.
     */
    private static CodeEditorHolder instance;
    private static CodeEditorHolder defaults;
    /**
     * Guarded by the class lock, which all the static synchronized methods take. The weak
     * references let an editor that is collected without unregister drop out. Cleared entries are
     * pruned here and in unregister.
     */
    private static final List<WeakReference<CodeEditorBase>> editors = new ArrayList<>();

    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
    private SyntaxStyleSchema styles;
    private boolean syntaxCheckingEnabled = true;
    private boolean lspEnabled;
    private boolean codeCompletionAsYouType;
    private boolean codeCompletionOnDemand = true;
    private Color bracketHighlightColor = new Color(0x99, 0xCC, 0xFF);
    private CodeEditorListener listener;

    private CodeEditorHolder() {
        styles = new SyntaxStyleSchema();
        // The schema is filled to STYLE_COUNT before the defaults are applied, because applying
        // reads every id. The current and the default instance both start from this same state.
        prepareStyles(styles);
        applyStyleDefaults(styles);
    }

    // ======================================================================== the instances

    /** The current settings of the code editors. */
    public static synchronized CodeEditorHolder getInstance() {
        if (instance == null) {
            instance = new CodeEditorHolder();
        }
        return instance;
    }

    /** The current settings (the same as {@link #getInstance()}). */
    public static CodeEditorHolder getSettings() {
        return getInstance();
    }

    /** The settings that the editors are painted with now. */
    public static CodeEditorHolder getCurrent() {
        return getInstance();
    }

    /** The settings that a new editor takes its font and styles from. */
    public static CodeEditorHolder getEditor() {
        return getInstance();
    }

    /** The settings of the highlights (the bracket match). */
    public static CodeEditorHolder getHighlightSettings() {
        return getInstance();
    }

    /** The settings as they are before the user changes them. */
    public static synchronized CodeEditorHolder getDefaultSettings() {
        if (defaults == null) {
            defaults = new CodeEditorHolder();
        }
        return defaults;
    }

    // ======================================================================== the open editors

    /** Registers an editor, so that later changes of the settings reach it. */
    public static synchronized void register(CodeEditorBase editor) {
        editors.add(new WeakReference<>(editor));
        CodeEditorHolder settings = getInstance();
        // An editor opened after setListener still gets the current listener.
        if (settings.listener != null) {
            settings.listener.attach(editor);
        }
    }

    public static synchronized void unregister(CodeEditorBase editor) {
        for (Iterator<WeakReference<CodeEditorBase>> it = editors.iterator(); it.hasNext();) {
            CodeEditorBase e = it.next().get();
            // Removes cleared entries as it scans. The editor is detached from the listener even
            // if it was never registered.
            if (e == null || e == editor) {
                it.remove();
            }
        }
        CodeEditorHolder settings = getInstance();
        if (settings.listener != null) {
            settings.listener.detach(editor);
        }
    }

    /** The editors that are open. */
    public static synchronized List<CodeEditorBase> getEditors() {
        // Returns a copy, so the setters can loop over the editors without holding the lock while
        // each editor repaints.
        List<CodeEditorBase> list = new ArrayList<>();
        for (Iterator<WeakReference<CodeEditorBase>> it = editors.iterator(); it.hasNext();) {
            CodeEditorBase e = it.next().get();
            if (e == null) {
                it.remove();
            }
            else {
                list.add(e);
            }
        }
        return list;
    }

    // ======================================================================== styles and font

    /** Gives the schema a style for each id that the editors paint, plain where it had none. */
    public static void prepareStyles(SyntaxStyleSchema schema) {
        if (schema == null) {
            return;
        }
        SyntaxStyleSchema plain = new SyntaxStyleSchema();
        // Fills only the ids past the schema's current count, so styles it already holds are kept.
        // A schema with 11 styles gets ids 11 to 28. Ids below Token.ID_COUNT copy the default
        // look of a fresh schema, and the ids above it start as a new plain style.
        for (int id = schema.getStyleCount(); id < STYLE_COUNT; id++) {
            schema.setStyle(id, id < Token.ID_COUNT ? plain.getStyle(id).clone() : new SyntaxStyle());
        }
    }

    /**
     * Sets the look of the marker styles (errors, warnings, notes, search matches) where the schema
     * gives them none, and the colors of the names that a language server reports where they are
     * still plain.
     */
    public static void applyStyleDefaults(SyntaxStyleSchema schema) {
        if (schema == null) {
            return;
        }
        // Must come first: the calls below read ids up to LOCALPARAM, which a short schema would
        // not hold yet.
        prepareStyles(schema);
        marker(schema.getStyle(ERROR), SyntaxStyle.EFFECT_WAVED, Color.RED, null);
        marker(schema.getStyle(HIGHLIGHT), SyntaxStyle.EFFECT_BOX, Color.YELLOW, Color.YELLOW);
        marker(schema.getStyle(WARNING), SyntaxStyle.EFFECT_WAVED, new Color(0xC7, 0x8D, 0x02), null);
        marker(schema.getStyle(NOTE), SyntaxStyle.EFFECT_UNDERLINE, new Color(0x80, 0x80, 0x80), null);
        name(schema.getStyle(LABEL), new Color(0x80, 0x40, 0x00));
        name(schema.getStyle(TYPE), new Color(0x00, 0x66, 0x99));
        name(schema.getStyle(CONSTANT), new Color(0x99, 0x00, 0x99));
        name(schema.getStyle(ATTRIBUTE), new Color(0x66, 0x66, 0x00));
        name(schema.getStyle(SIGNAL), new Color(0x00, 0x00, 0x99));
        name(schema.getStyle(VARIABLE), new Color(0x66, 0x00, 0x66));
        name(schema.getStyle(PORT), new Color(0x00, 0x66, 0x33));
        name(schema.getStyle(SUBPROGRAM), new Color(0x99, 0x33, 0x00));
        name(schema.getStyle(VERILOG_PORT), new Color(0x00, 0x66, 0x33));
        name(schema.getStyle(NET), new Color(0x00, 0x00, 0x99));
        name(schema.getStyle(MACRO), new Color(0x80, 0x00, 0x40));
        name(schema.getStyle(MACRO_DISABLED), Color.GRAY);
        name(schema.getStyle(PARAMETER), new Color(0x99, 0x00, 0x99));
        name(schema.getStyle(LOCALPARAM), new Color(0x99, 0x00, 0x99));
    }

    private static void marker(SyntaxStyle style, int effect, Color color, Color background) {
        // Acts only when the style has neither an effect nor an effect color, so a marker look set
        // by the user or a loaded schema survives. The stripe takes the same color as the effect.
        if (style.getEffect() == SyntaxStyle.EFFECT_NONE && style.getEffectColor() == null) {
            style.setEffect(effect);
            style.setEffectColor(color);
            style.setStripeColor(color);
            // A background the style already has wins over the default one.
            if (background != null && style.getBackground() == null) {
                style.setBackground(background);
            }
        }
    }

    private static void name(SyntaxStyle style, Color color) {
        // A black, non-bold, non-italic foreground counts as never set, so it is recolored on
        // every call, even if the user picked it. Any other look is left alone.
        if (Color.BLACK.equals(style.getForeground()) && !style.isBold() && !style.isItalic()) {
            style.setForeground(color);
        }
    }

    /** Sets the font of the preview editor and the like from the editor font of the preferences. */
    public static void applyFontPreferences(CodeEditorBase editor, Preferences preferences) {
        // Falls back to the font of the current settings when there are no preferences or they
        // hold no font. The editor must not be null.
        Font f = preferences == null ? null : preferences.getFont2();
        editor.setFont(f != null ? f : getInstance().getFont());
    }

    public SyntaxStyleSchema getStyles() {
        return styles;
    }

    /** Sets the styles and paints the open editors with them. */
    public void setStyles(SyntaxStyleSchema styles) {
        SyntaxStyleSchema old = this.styles;
        this.styles = styles;
        // Only the current instance pushes changes to the open editors. The default instance just
        // stores the value.
        if (this == instance) {
            for (CodeEditorBase editor : getEditors()) {
                editor.setStyles(styles);
            }
        }
        changes.firePropertyChange("styles", old, styles);
    }

    public Font getFont() {
        return font;
    }

    /** Sets the font and gives it to the open editors. */
    public void setFont(Font font) {
        Font old = this.font;
        this.font = font;
        // A null font is stored and announced, but it is not given to the editors, so they keep
        // their last font.
        if (this == instance && font != null) {
            for (CodeEditorBase editor : getEditors()) {
                editor.setFont(font);
            }
        }
        changes.firePropertyChange("font", old, font);
    }

    // ======================================================================== checking, completion

    public boolean isSyntaxCheckingEnabled() {
        return syntaxCheckingEnabled;
    }

    public void setSyntaxCheckingEnabled(boolean enabled) {
        boolean old = syntaxCheckingEnabled;
        syntaxCheckingEnabled = enabled;
        // PropertyChangeSupport sends nothing when the old and new values are equal, so setting
        // the same value again notifies no one.
        changes.firePropertyChange("syntaxCheckingEnabled", Boolean.valueOf(old), Boolean.valueOf(enabled));
    }

    public boolean isLspEnabled() {
        return lspEnabled;
    }

    public void setLspEnabled(boolean enabled) {
        boolean old = lspEnabled;
        lspEnabled = enabled;
        changes.firePropertyChange("lspEnabled", Boolean.valueOf(old), Boolean.valueOf(enabled));
    }

    public boolean isCodeCompletionAsYouType() {
        return codeCompletionAsYouType;
    }

    /**
     * Unlike the setters above, this setter and the ones for on-demand completion and the bracket
     * color fire no property change.
     */
    public void setCodeCompletionAsYouType(boolean asYouType) {
        codeCompletionAsYouType = asYouType;
    }

    public boolean isCodeCompletionOnDemand() {
        return codeCompletionOnDemand;
    }

    public void setCodeCompletionOnDemand(boolean onDemand) {
        codeCompletionOnDemand = onDemand;
    }

    public Color getBracketHighlightColor() {
        return bracketHighlightColor;
    }

    public void setBracketHighlightColor(Color color) {
        bracketHighlightColor = color;
    }

    /** The listener that the open editors report to (syntax checking or the language server). */
    public CodeEditorListener getListener() {
        return listener;
    }

    /** Detaches the open editors from the old listener and attaches them to the new one. */
    public void setListener(CodeEditorListener listener) {
        CodeEditorListener old = this.listener;
        this.listener = listener;
        if (this == instance) {
            for (CodeEditorBase editor : getEditors()) {
                // Each editor is detached from the old listener before it is attached to the new
                // one, so it never reports to both.
                if (old != null) {
                    old.detach(editor);
                }
                if (listener != null) {
                    listener.attach(editor);
                }
            }
        }
        changes.firePropertyChange("listener", old, listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }
}
