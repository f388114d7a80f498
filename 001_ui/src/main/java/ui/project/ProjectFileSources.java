/*
 * Turns the project's design files into per-language ProjectConfig groups. collectFiles splits the
 * files into VHDL, Verilog and SystemVerilog source entries, gathers include directories from
 * Verilog headers and defines from every file set, and names the VHDL standard from the highest
 * VHDL version in any file set. Empty groups are dropped, and the include and define settings go
 * only to the non-VHDL groups.
 */
package ui.project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import ui.data.design.DesignFile;
import ui.data.rtl.HdlVersion;
import ui.j.c.CompileSettings;
import ui.j.c.ProjectConfig;
import ui.j.c.ServerContextBase;
import ui.j.c.SourceFileEntry;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUris;

class ProjectFileSources extends ServerContextBase {
    final Project2 project;

    ProjectFileSources(Project2 project) {
        this.project = project;
    }

    @Override
    public String getRootUri() {
        return this.project.getDirectoryName();
    }

    final List<ProjectConfig> collectFiles() {
        // With no design manager, an empty immutable list is returned before any file is read.
        if (this.project.getDesignMgr() == null) {
            return List.of();
        }
        // Materialized once because the list is streamed four times below.
        List<DesignFile> fileList = this.project.getDesignMgr().streamFiles().collect(Collectors.toList());

        // Any of the three VHDL flags places a file here. Each entry keeps its per-file language
        // from getLanguage, while the group's language comes from getHdlStandard. Every pipeline
        // builds its own distinctByKey filter on uri.
        var vhdlEntrys = fileList.stream()
                .filter(x -> x.getFileType().isVhdl() || x.getFileType().isVhdl2008() || x.getFileType().isVhdl93())
                .map(this::toFileEntry)
                .filter(Project.distinctByKey(x -> x.uri))
                .collect(Collectors.toList());

        var verilogEntrys = fileList.stream()
                .filter(x -> x.getFileType().isVerilog())
                .map(this::toFileEntry)
                .filter(Project.distinctByKey(x -> x.uri))
                .collect(Collectors.toList());

        var sVerilogEntrys = fileList.stream()
                .filter(x -> x.getFileType().isSystemVerilog())
                .map(this::toFileEntry)
                .filter(Project.distinctByKey(x -> x.uri))
                .collect(Collectors.toList());

        // Gathered into a set of parent directories, so two headers in one directory give a single
        // include path.
        var includePaths = fileList.stream()
                .filter(x -> x.getFileType().isVerilogHeader())
                .map(x -> x.getFile().getParent())
                .collect(Collectors.toSet());

        var defines = StreamSupport.stream(this.project.getDesignMgr().getFileSets().spliterator(), false)
                .map(x -> x.getCompileOptions().getDefines())
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());

        var hdlStandard = getHdlStandard();
        var projectConfigs = List.of(
                new ProjectConfig(vhdlEntrys, hdlStandard),
                new ProjectConfig(verilogEntrys, "VERILOG_2005"),
                new ProjectConfig(sVerilogEntrys, "SYSTEM_VERILOG_2012")
        );
        var configs = projectConfigs.stream()
                .filter(x -> !x.files.isEmpty())
                .collect(Collectors.toList());

        var compileSettings = createProjectSettings(new ArrayList<>(includePaths), new ArrayList<>(defines));
        // The VHDL group's language always contains "VHDL", so only the Verilog and SystemVerilog
        // groups get settings, and both share the same CompileSettings object; with an empty
        // Optional nothing is assigned.
        configs.stream()
                .filter(x -> !x.language.contains("VHDL"))
                .forEach(c -> compileSettings.ifPresent(x -> c.compileSettings = x));

        return configs;
    }

    private SourceFileEntry toFileEntry(DesignFile file) {
        var s = new SourceFileEntry();
        s.uri = FileUris.getCachedUri(file.getFile());
        s.library = file.getLibrary();
        s.language = getLanguage(file);
        return s;
    }

    private String getLanguage(DesignFile file) {
        var x = file.getFileType();
        // VHDL 2008 is tested first, so it wins over the older flags. Example: a VHDL-93 file
        // becomes "VHDL_2002", and an unmatched type gives an empty string.
        if (x.isVhdl2008()) return "VHDL_2008";
        if (x.isVhdl() || x.isVhdl93()) return "VHDL_2002";
        if (x.isVerilog()) return "VERILOG_2005";
        if (x.isSystemVerilog()) return "SYSTEM_VERILOG_2012";
        return "";
    }

    private String getHdlStandard() {
        Comparator<HdlVersion> compare = HdlVersion.COMPARATOR;
        Optional<HdlVersion> max = StreamSupport.stream(this.project.getDesignMgr().getFileSets().spliterator(), false)
                .map(x -> x.getCompileOptions().getVhdlVersion())
                .max(compare);

        // With no file sets the default is VHDL_2008. Example: a maximum of VHDL_2K is not below
        // VHDL_2K but is below VHDL_2008, so "VHDL_2002" is returned.
        var x = max.orElse(HdlVersion.VHDL_2008);
        if (compare.compare(x, HdlVersion.VHDL_2K) < 0)
            return "VHDL_93";
        if (compare.compare(x, HdlVersion.VHDL_2008) < 0)
            return "VHDL_2002";
        return "VHDL_2008";
    }

    private Optional<CompileSettings> createProjectSettings(List<String> includePaths, List<Pair<String, String>> defines) {
        CompileSettings settings = new CompileSettings();
        if (!includePaths.isEmpty()) settings.includePaths = includePaths;
        if (!defines.isEmpty()) settings.defines = defines;
        // Present when include paths or defines are non-empty; if both are missing, no
        // settings are applied.
        return Optional.ofNullable(settings.includePaths == null && settings.defines == null ? null : settings);
    }
}
