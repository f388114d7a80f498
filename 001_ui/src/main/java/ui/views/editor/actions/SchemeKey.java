package ui.views.editor.actions;

import java.io.File;

/**
 * The languages whose editors have a syntax style schema of their own; Generic is the schema of
 * the files of any other kind.
 */
public enum SchemeKey implements EditorContext2 {
    Generic, Tcl, TSM, Verilog, VHDL, XDC;

    /** The language context of the file, by its extension; Generic for any other file. */
    public static SchemeKey forFile(File file) {
        if (file == null) {
            return Generic;
        }
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        switch (ext) {
            case "tcl":
                return Tcl;
            case "tsm":
                return TSM;
            case "v":
            case "vh":
            case "sv":
            case "svh":
            case "verilog":
                return Verilog;
            case "vhd":
            case "vhdl":
                return VHDL;
            case "xdc":
            case "sdc":
                return XDC;
            default:
                return Generic;
        }
    }
}
