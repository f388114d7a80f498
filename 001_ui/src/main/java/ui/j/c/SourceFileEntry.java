package ui.j.c;

import java.net.URI;

/**
 * Plain per-file record whose fields are set directly.
 */
public class SourceFileEntry {
    
    public URI uri;
    
    public String library;
    
    public String compiler;
    
    public String language;

    /** The version of the language the file is written in (VHDL 2008, SystemVerilog, ...). */
    public String languageLevel;
    
    public String encoding;

    public String workingDirectory;

}
