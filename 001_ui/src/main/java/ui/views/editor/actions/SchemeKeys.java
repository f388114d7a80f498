package ui.views.editor.actions;

/**
 * The language contexts by their short names, as the language settings pages select them.
 */
public final class SchemeKeys {
    public static final SchemeKey Generic = SchemeKey.Generic;
    public static final SchemeKey Tcl = SchemeKey.Tcl;
    public static final SchemeKey TSM = SchemeKey.TSM;
    public static final SchemeKey Verilog = SchemeKey.Verilog;
    public static final SchemeKey VHDL = SchemeKey.VHDL;
    public static final SchemeKey XDC = SchemeKey.XDC;

    private SchemeKeys() {
    }
}
