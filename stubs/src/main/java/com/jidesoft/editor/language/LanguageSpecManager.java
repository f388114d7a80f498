/*
 * Replaces JIDE's com.jidesoft.editor.language.LanguageSpecManager, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.language;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The languages the code editor knows, by name (case-insensitive) and by file extension. It knows
 * the comments of a few common languages from the start; others are registered.
 */
public class LanguageSpecManager {

    private static final LanguageSpecManager INSTANCE = new LanguageSpecManager();

    private final Map<String, LanguageSpec> _specs = new LinkedHashMap<>();

    private LanguageSpecManager() {
        register(new LanguageSpec("Verilog", "//", "/*", "*/", "v", "vh"));
        register(new LanguageSpec("SystemVerilog", "//", "/*", "*/", "sv", "svh"));
        register(new LanguageSpec("VHDL", "--", null, null, "vhd", "vhdl"));
        register(new LanguageSpec("Tcl", "#", null, null, "tcl", "xdc", "sdc"));
        register(new LanguageSpec("C", "//", "/*", "*/", "c", "h"));
        register(new LanguageSpec("C++", "//", "/*", "*/", "cpp", "cc", "cxx", "hpp", "hh"));
        register(new LanguageSpec("Java", "//", "/*", "*/", "java"));
        register(new LanguageSpec("Python", "#", null, null, "py"));
        register(new LanguageSpec("XML", null, "<!--", "-->", "xml"));
    }

    public static LanguageSpecManager getInstance() {
        return INSTANCE;
    }

    public void register(LanguageSpec spec) {
        _specs.put(spec.getName().toLowerCase(Locale.ROOT), spec);
    }

    public void unregister(String name) {
        _specs.remove(name == null ? null : name.toLowerCase(Locale.ROOT));
    }

    /** The language of the name, or null. */
    public LanguageSpec getLanguageSpec(String name) {
        return name == null ? null : _specs.get(name.toLowerCase(Locale.ROOT));
    }

    /** The language of a file's extension, or null. */
    public LanguageSpec getLanguageSpecByExtension(String extension) {
        for (LanguageSpec spec : _specs.values()) {
            for (String e : spec.getExtensions()) {
                if (e.equalsIgnoreCase(extension)) {
                    return spec;
                }
            }
        }
        return null;
    }

    public List<LanguageSpec> getLanguageSpecs() {
        return new ArrayList<>(_specs.values());
    }
}
