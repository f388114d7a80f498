/*
 * Describes one project: its source file entries, compile settings and root directory. initialize
 * stores the entries and gives the root directory as the working directory to every entry whose
 * working directory StringUtils2.isValid rejects.
 */
package ui.j.c;

import java.util.List;

import ui.utils.StringUtils2;

public class ProjectConfig {

    public List<SourceFileEntry> files;

    public CompileSettings compileSettings;

    public String rootDirectory;

    /** The language standard of the files (VHDL_2008, VERILOG_2005, ...): what the constructor is given. */
    public String language;
    
    public ProjectConfig() {
    }
    
    public ProjectConfig(List<SourceFileEntry> files, String rootDirectory) {
        initialize(files, rootDirectory);
    }
    
    public void initialize(List<SourceFileEntry> files, String rootDirectory) {
        this.files = files;
        this.rootDirectory = rootDirectory;
        this.language = rootDirectory;
        // Entries are changed in place; a null list throws NullPointerException.
        files.forEach(f -> { 
            if (!StringUtils2.isValid(f.workingDirectory)) {
                f.workingDirectory = this.rootDirectory;
            }
        });
    }

}
