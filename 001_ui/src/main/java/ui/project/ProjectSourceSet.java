package ui.project;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.design.BlockDesign;
import ui.data.design.DesignFile;
import ui.data.design.FileMgr;

/**
 * The sources of a project: the designs opened from its source files (each a ProjectSource, whose
 * status tells whether it was modified, added, removed or moved), and the source set of the
 * project's file manager, which finds the design of a file and lists the designs and the RTL
 * files of the project.
 */
public class ProjectSourceSet extends ArrayList<ProjectSource> {

    /**
     * Only the sources list serializes; fileMgr is transient, so a deserialized set behaves as one
     * without a file manager.
     */
    private static final long serialVersionUID = 1L;

    /** The file manager of the project; null for a project without one (in memory). */
    private final transient FileMgr fileMgr;

    /**
     * The list copies the given sources; later changes to that collection do not show here.
     */
    ProjectSourceSet(Collection<ProjectSource> sources, FileMgr fileMgr) {
        super(sources);
        this.fileMgr = fileMgr;
    }

    /** The design (the source file entry) of the file; null when the project holds none. */
    public BlockDesign findDesign(File file) {
        // Null without a file manager.
        return fileMgr != null ? fileMgr.findDesign(file) : null;
    }

    /** The designs of the project's source files. */
    public Collection<BlockDesign> getDesigns() {
        // Empty, never null, without a file manager.
        return fileMgr != null ? fileMgr.getDesigns() : Collections.<BlockDesign>emptyList();
    }

    /** The RTL source files of the project: its VHDL, Verilog and SystemVerilog files. */
    public List<DesignFile> getRtlFiles() {
        if (fileMgr == null) {
            return Collections.emptyList();
        }
        // VHDL, VHDL-2008 and VHDL-93 are tested separately so every variant counts; each call
        // builds a new list.
        return fileMgr.streamFiles()
                .filter(file -> file.getFileType().isVhdl() || file.getFileType().isVhdl2008()
                        || file.getFileType().isVhdl93() || file.getFileType().isVerilog()
                        || file.getFileType().isSystemVerilog())
                .collect(Collectors.toList());
    }
}
