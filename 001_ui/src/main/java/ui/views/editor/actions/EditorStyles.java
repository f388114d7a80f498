package ui.views.editor.actions;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * The style ids that the language token markers give the keywords they find, and the styles that
 * the language settings pages preview with.
 */
public final class EditorStyles {
    /** The style of the Verilog keywords that the Verilog marker matches itself. */
    public static final byte VERILOG_KEYWORD_STYLE = Token.KEYWORD2;
    /** The style of the VHDL keywords that the VHDL marker matches itself. */
    public static final byte VHDL_KEYWORD_STYLE = Token.KEYWORD2;

    /**
     * Both keyword styles are Token.KEYWORD2, so Verilog and VHDL keywords always paint with the
     * same style.
     */
    private EditorStyles() {
    }

    /** The settings whose styles the editors paint with now. */
    public static CodeEditorHolder getEditorStyles() {
        return CodeEditorHolder.getCurrent();
    }
}
