/*
 * Turns UI requests on a project's source sets, RTL settings, IP repositories and caches, exports
 * and runs into calls on the designcmds, ipcmds and writecmdi command classes. Most methods first
 * make the given project current through ProjectActions.setCurrentProject and then pass handles
 * from getHandle() instead of Java objects. Entry collections are packed into a Design container
 * and path lists into a StringList so they can travel as one handle; 0 is passed where no set or
 * anchor is given. Methods that act on an open design select it through
 * SdcCommands.setCurrDesignFromFloorplan instead of switching projects. Several adders snapshot a
 * set's files before the command and diff afterwards to find the new entries, and
 * applyRtlSettingsTo sends only the settings that differ from the stored ones.
 */
package ui.actions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import ui.TclConsole;
import ui.core.ip.status.IpStatusRecord;
import ui.data.prefs.DesignModel;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.data.coregen.NocComponent;
import ui.data.coregen.NocParameter;
import ui.data.coregen.ProjectPaths;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.data.design.DesignElement;
import ui.data.design.DesignFileType;
import ui.data.design.DesignGraph;
import ui.data.design.DesignOptions;
import ui.data.design.DesignRef;
import ui.data.design.DesignStage;
import ui.data.design.DesignTrace;
import ui.data.design.ElfIterator;
import ui.data.design.UsedIn;
import ui.data.device.config.DeviceModeSet;
import ui.data.device.config.PartCompatibility;
import ui.data.device.modes.DeviceMode;
import ui.data.device.modes.DeviceModeRegistry;
import ui.data.device.part.Part;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.Run;
import ui.data.rtl.NameValueItem;
import ui.data.rtl.NameValueIterator;
import ui.data.rtl.NameValueList;
import ui.data.rtl.RtlSettings;
import ui.frmwork.CommandFailedException;
import ui.frmwork.designcmds;
import ui.frmwork.ipcmds;
import ui.frmwork.writecmdi;
import ui.frmwork.event.FrameworkEvent;
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;
import ui.project.ProjectUpdateMode;
import ui.sdc.SdcCommands;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.project.dialogs.ProjectCommandDialog;
import ui.xpeguajni.ConfigMap;

public class DesignActions {
    public static String VERILOG_DIR = "verilog_dir";
    public static String VERILOG_DEFINE = "verilog_define";
    public static String VERILOG_UPPERCASE = "verilog_uppercase";
    public static String GENERIC = "generic";

    /**
     * Sends the add-sources command for the set with a freshly created, empty path list and an
     * empty relative path; only z varies between callers, and it lands in the fourth position, the
     * one that addFilesToDesignAndSet fills from its z2.
     */
    public static void addDesignSources(Project2 design, ConstraintSet constraintSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), false, z, "", false);
    }

    /**
     * Entry point of a three-step chain: an empty library means no library is assigned afterwards,
     * and z3 is fixed false further down, so the relative path sent is always empty on this route.
     */
    public static void addFilesToDesign(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z, boolean z2) {
        addFilesToDesignWithSet(design, constraintSet, collection, "", z, z2);
    }

    /**
     * Forwards with z3 false, so the project root is never used as the relative path here, even
     * for auto-import or managed-flow projects.
     */
    public static void addFilesToDesignWithSet(Project2 design, ConstraintSet constraintSet, Collection<File> collection, String library, boolean z, boolean z2) {
        addFilesToDesignAndSet(design, constraintSet, collection, library, z, z2, false);
    }

    /**
     * Null or empty input returns before the project is switched. When a library is named, the
     * set's current files are snapshotted so the entries added by the command can be told apart
     * afterwards. Example: set holds a.v and b.v, caller adds c.v with library "lib1"; snapshot is
     * [a.v, b.v], and after the command only the entry for c.v gets "lib1".
     */
    public static void addFilesToDesignAndSet(Project2 design, ConstraintSet constraintSet, Collection<File> collection, String library, boolean z, boolean z2, boolean z3) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            // Without a library the snapshot stays an empty list and is never compared against.
            Collection filesBefore = new ArrayList();
            if (!(library == null || library.isEmpty())) {
                filesBefore = constraintSet.getFiles();
            }
            StringList stringList = new StringList();
            for (File file : collection) {
                // Each file becomes a path string for the StringList, which is what the command
                // accepts instead of File objects.
                stringList.pushBack(FileUtils2.getPathSafely(file, false, true));
            }
            // The paths are passed through IpStatusRecord.toSourceList with the project's stage:
            // RTL mode is checked before gate mode, and a project in neither passes null. The
            // filtered list replaces the original, so it can come back empty.
            stringList = IpStatusRecord.toSourceList(design.isRtlMode() ? DesignStage.RTL : design.isGateMode() ? DesignStage.GATE : null, stringList, z);
            // An empty filtered list means no command is sent and no library is assigned.
            if (!stringList.isEmpty()) {
                String relativePath;
                // The project root, normalized, becomes the relative path only when the caller
                // asked for it with z3 and the project is auto-import or managed-flow; in every
                // other case an empty string is sent.
                if ((design.isAutoImport() || design.isManagedFlow()) && z3) {
                    relativePath = FileUtils2.normalizePath(ProjectPaths.rootPathOf(design));
                } else {
                    relativePath = "";
                }
                designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), z, z2, relativePath, false);
                if (!(library == null || library.isEmpty())) {
                    // filesNotIn compares the set after the command with the snapshot taken before
                    // it, so only the newly added entries receive the library.
                    setLibraryForFiles(design, filesNotIn(constraintSet, filesBefore), null, library);
                }
            }
        }
    }

    /**
     * Walks the set in its own order and keeps each entry whose File is not contained in the given
     * collection. contains is checked per entry, so the cost grows with set size times collection
     * size; an empty collection returns every entry of the set.
     */
    private static List<BlockDesign> filesNotIn(ConstraintSet constraintSet, Collection<File> files) {
        List entries = new ArrayList();
        ElfIterator fileIterator = constraintSet.fileIterator();
        while (fileIterator.hasNext()) {
            BlockDesign fileEntry = fileIterator.next();
            if (!files.contains(fileEntry.getFile())) {
                entries.add(fileEntry);
            }
        }
        return entries;
    }

    /**
     * Creates each file through addSourceFile with no set (handle 0 reaches the command) and no
     * per-file library, then assigns the library once for all files by name matching in
     * setLibraryForFiles. Null or empty input does nothing.
     */
    public static void addFilesToProject(Project2 design, Collection<File> collection, String library, boolean z, boolean z2) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            for (File file : collection) {
                addSourceFile(design, null, file, null, z, z2);
            }
            if (!(library == null || library.isEmpty())) {
                // Files are handed over as File objects, not entries, so setLibraryForFiles looks
                // them up by file name among the current design's entries.
                setLibraryForFiles(design, null, new ArrayList<File>(collection), library);
            }
        }
    }

    public static void addSourceFile(Project2 design, ConstraintSet constraintSet, File file, String library, boolean z, boolean z2) {
        // Passes null as the file type, so createSourceFileOfType skips its type correction step.
        createSourceFileOfType(design, constraintSet, file, null, library, z, z2);
    }

    /**
     * Only the file's name goes into the list; its directory travels separately. With z2 true the
     * directory is an empty string, so the command receives a bare name.
     */
    public static void createSourceFileOfType(Project2 design, ConstraintSet constraintSet, File file, DesignFileType designFileType, String library, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        String parentDir = "";
        if (!z2) {
            parentDir = file.getParent();
        }
        stringList.pushBack(file.getName());
        // A null set is sent as handle 0.
        designcmds.HTCDesignCommands_createSources(constraintSet == null ? 0 : constraintSet.getHandle(), stringList.getHandle(), parentDir, z);
        // The type is corrected only when a type was requested and it differs from what
        // DesignFileType.typeOf derives from the file. That step calls findFileEntry on
        // constraintSet, so a requested type needs a non-null set.
        if (!(designFileType == null || DesignFileType.typeOf(file) == designFileType)) {
            setType(design, constraintSet.findFileEntry(file), designFileType.toString());
        }
        // A single-element file list is used so the library is assigned through the same name
        // lookup that addFilesToProject uses.
        if (library != null && !library.isEmpty()) {
            ArrayList<File> files = new ArrayList<>(1);
            files.add(file);
            setLibraryForFiles(design, null, files, library);
        }
    }

    /**
     * The current project is switched only when no background task is active and the design is not
     * already current; while a background task runs, the command is sent with whatever project is
     * current.
     */
    public static void createSimFileSet(Project2 design, String name) {
        if (!(AppEnvironment.isBackgroundTaskActive() || design.equals(ProjectActions.getCurrentProject()))) {
            ProjectActions.setCurrentProject(design);
        }
        designcmds.HTCDesignCommands_createSimFileSet(name);
    }

    /**
     * The new set is looked up by name after the command; if the lookup returns null, the
     * constraints type is not applied and no error is raised.
     */
    public static void createConstrFileSet(Project2 design, String name, int constrsType) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_createConstrFileSet(name);
        ConstraintSet fileSet = design.getDesignSet().findDesign(name);
        if (fileSet != null) {
            // Goes through setConstrsType, which switches to the same project again before sending
            // the type.
            setConstrsType(design, fileSet, constrsType);
        }
    }

    public static void setConstrsType(Project2 design, ConstraintSet constraintSet, int constrsType) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setConstrsType(constraintSet.getHandle(), constrsType);
    }

    /**
     * The set's handle and z are forwarded unchanged to the delete command.
     */
    public static void deleteFileset(Project2 design, ConstraintSet constraintSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_deleteFileset(constraintSet.getHandle(), z);
    }

    /**
     * Unlike addFilesToDesignAndSet, the paths are not filtered by design stage, no library is
     * assigned, and all command flags are false with an empty relative path.
     */
    public static void addSourceFiles(Project2 design, ConstraintSet constraintSet, Collection<File> collection) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            StringList stringList = new StringList();
            for (File file : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(file, false, true));
            }
            if (!stringList.isEmpty()) {
                designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), false, false, "", false);
            }
        }
    }

    /**
     * Sends exactly the same command with the same arguments as addSourceFiles.
     */
    public static void addSourceFilesCopy(Project2 design, ConstraintSet constraintSet, Collection<File> collection) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            StringList stringList = new StringList();
            for (File file : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(file, false, true));
            }
            if (!stringList.isEmpty()) {
                designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), false, false, "", false);
            }
        }
    }

    /**
     * Null or empty input does nothing; each file is created separately, so one command is sent
     * per file.
     */
    public static void createSourcesFromFiles(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z, boolean z2) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            for (File file : collection) {
                createSourceFromFile(design, constraintSet, file, z, z2);
            }
        }
    }

    /**
     * The import-free command is chosen only when the project is auto-import and z is true;
     * otherwise createSources gets z. Example: auto-import with z false, or a non-auto-import
     * project with z true, both go to createSources.
     */
    public static void createSourceFromFile(Project2 design, ConstraintSet constraintSet, File file, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        stringList.pushBack(file.getName());
        // With z2 true the directory is dropped and only the file name is sent.
        String parent = !z2 ? file.getParent() : "";
        if (!design.isAutoImport() || !z) {
            designcmds.HTCDesignCommands_createSources(constraintSet.getHandle(), stringList.getHandle(), parent, z);
        } else {
            designcmds.HTCDesignCommands_createSourcesWithoutImport(constraintSet.getHandle(), stringList.getHandle(), parent);
        }
    }

    /**
     * Here z alone decides, regardless of the project's auto-import setting; when z is false,
     * createSources is called with false as its last argument.
     */
    public static void createSourceFileWithoutImport(Project2 design, ConstraintSet constraintSet, File file, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        stringList.pushBack(file.getName());
        String parent = !z2 ? file.getParent() : "";
        if (z) {
            designcmds.HTCDesignCommands_createSourcesWithoutImport(constraintSet.getHandle(), stringList.getHandle(), parent);
        } else {
            designcmds.HTCDesignCommands_createSources(constraintSet.getHandle(), stringList.getHandle(), parent, z);
        }
    }

    /**
     * Always forwards z2 as true and no library.
     */
    public static void addSourcesWithFlag(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z) {
        if (collection != null && !collection.isEmpty()) {
            importSourcesToSet(design, constraintSet, collection, null, z, true);
        }
    }

    /**
     * Thin forwarder with no library; the null and empty check happens inside importSourcesToSet.
     */
    public static void importSources(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z, boolean z2) {
        importSourcesToSet(design, constraintSet, collection, null, z, z2);
    }

    /**
     * The set's files are snapshotted on every call, because the library step at the end needs to
     * find entries that did not exist before.
     */
    public static void importSourcesToSet(Project2 design, ConstraintSet constraintSet, Collection<File> collection, String library, boolean z, boolean z2) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            List filesBefore = constraintSet.getFiles();
            StringList stringList = new StringList();
            for (File file : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(file, false, true));
            }
            // Same stage filter as addFilesToDesignAndSet: RTL mode wins over gate mode, and a
            // project in neither gets null.
            stringList = IpStatusRecord.toSourceList(design.isRtlMode() ? DesignStage.RTL : design.isGateMode() ? DesignStage.GATE : null, stringList, z);
            String str2 = "";
            // Auto-import and managed-flow projects are routed through addFilesToDesignAndSet with
            // z3 true, which filters the original collection itself and uses the project root as
            // relative path; only other projects use the import command with the list built here.
            if (design.isAutoImport() || design.isManagedFlow()) {
                addFilesToDesignAndSet(design, constraintSet, collection, library, z, false, true);
            } else {
                // Argument order matters: z2 is sent before z, the reverse of the order
                // importSourcesFromProject uses.
                designcmds.HTCDesignCommands_importSources(constraintSet.getHandle(), stringList.getHandle(), z2, z, str2);
            }
            if (!(library == null || library.isEmpty())) {
                // Entries missing from the snapshot taken at the start are the ones this call
                // added; they receive the library.
                setLibraryForFiles(design, filesNotIn(constraintSet, filesBefore), null, library);
            }
        }
    }

    public static void importAllSources(Project2 design) {
        // Passes false then true; in importSourcesFromProject these reach the command as third and
        // fourth arguments in that order.
        importSourcesFromProject(design, false, true);
    }

    public static void importSourcesFromProject(Project2 design, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        // Set handle 0 and an empty path list are sent, with the flags in the order z then z2.
        designcmds.HTCDesignCommands_importSources(0, new StringList().getHandle(), z, z2, "");
    }

    /**
     * A null list is allowed and produces an empty Design container, which is still sent to the
     * command.
     */
    public static void reimportFiles(Project2 design, ArrayList<BlockDesign> arrayList, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        if (arrayList != null) {
            for (BlockDesign entry : arrayList) {
                design2.add(entry);
            }
        }
        designcmds.HTCDesignCommands_reimportFiles(design2.getHandle(), z);
    }

    public static void reimportAllFiles(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        // Only the flag is sent; no entries are listed.
        designcmds.HTCDesignCommands_reimportAllFiles(z);
    }

    public static void updateFile(Project2 design, BlockDesign fileEntry, File file) {
        // The assertions only run when assertions are enabled in the JVM; the two argument checks
        // below always run.
        assert design != null && design.getDesignSet() != null;
        if (fileEntry == null) {
            throw new IllegalArgumentException("The updatable file is missing");
        }
        ConstraintSet owner = fileEntry.getOwner();
        assert owner != null;
        // Both checks run before the project is switched, so a failing argument leaves the current
        // project unchanged.
        if (!file.exists()) {
            throw new IllegalArgumentException(file.getName() + " does not exist");
        }
        ProjectActions.setCurrentProject(design);
        // The new file is sent as its canonical path, attached to the existing entry's handle.
        designcmds.HTCDesignCommands_updateFile(fileEntry.getHandle(), FileUtils2.canonicalPathOf(file));
    }

    public static void removeSources(Project2 design, ConstraintSet constraintSet, StringList stringList, boolean z) {
        ProjectActions.setCurrentProject(design);
        // A null set is sent as handle 0; the names to remove travel as the given StringList
        // handle.
        designcmds.HTCDesignCommands_removeSources(constraintSet != null ? constraintSet.getHandle() : 0, stringList.getHandle(), z);
    }

    public static void setLinkDcpsForElaboration(Project2 design, boolean linkDcps) {
        ProjectActions.setCurrentProject(design);
        ConstraintSet currentDesign = design.getDesignSet().getCurrentDesign();
        // Always acts on the project's current design, not on a given set, and sends the command
        // only when the requested value differs from what the set's RTL settings already report.
        if (currentDesign.getRtlSettings().isLinkDcps() != linkDcps) {
            designcmds.HTCDesignCommands_setLinkDCPsForElaboration(linkDcps, currentDesign.getHandle());
        }
    }

    public static void setLoadTimingConstraints(Project2 design, boolean loadTimingConstraints) {
        ProjectActions.setCurrentProject(design);
        ConstraintSet currentDesign = design.getDesignSet().getCurrentDesign();
        // Same compare-then-send rule as setLinkDcpsForElaboration: an unchanged value produces no
        // command.
        if (currentDesign.getRtlSettings().isLoadTimingConstraints() != loadTimingConstraints) {
            designcmds.HTCDesignCommands_setLoadTimingConstraintsForElaboration(loadTimingConstraints, currentDesign.getHandle());
        }
    }

    public static void setFilesEnabled(boolean enabled, Project2 design, List<BlockDesign> list) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : list) {
            design2.add(entry);
        }
        // The given entries are packed into one Design container so a single command updates them
        // all.
        designcmds.HTCDesignCommands_setEnabled(design2.getHandle(), enabled);
    }

    public static void validateFiles(boolean z, Project2 design, Collection<BlockDesign> collection) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : collection) {
            design2.add(entry);
        }
    }

    public static void setGlobalInclude(boolean globalInclude, Project2 design, List<BlockDesign> list) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : list) {
            design2.add(entry);
        }
        // All entries get the same flag through one command on the packed container.
        designcmds.HTCDesignCommands_setGlobalInclude(design2.getHandle(), globalInclude);
    }

    public static void moveSources(Project2 design, Collection<BlockDesign> collection, ConstraintSet constraintSet) {
        ProjectActions.setCurrentProject(design);
        // The Design(collection) constructor packs the entries directly instead of adding them one
        // by one.
        designcmds.HTCDesignCommands_moveSources(new Design(collection).getHandle(), constraintSet.getHandle());
    }

    /**
     * z and !z are sent as the two positional flags, so exactly one of them is true; fileEntry is
     * the anchor entry for the reorder.
     */
    public static void reorderSourcesBefore(Project2 design, ConstraintSet constraintSet, Collection<BlockDesign> collection, BlockDesign fileEntry, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : collection) {
            design2.add(entry);
        }
        designcmds.HTCDesignCommands_reorderSources(constraintSet.getHandle(), design2.getHandle(), z, !z, fileEntry.getHandle());
    }

    public static void reorderSourcesFirst(Project2 design, ConstraintSet constraintSet, Collection<BlockDesign> collection, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : collection) {
            design2.add(entry);
        }
        // Same command as reorderSourcesBefore but with anchor handle 0.
        designcmds.HTCDesignCommands_reorderSources(constraintSet.getHandle(), design2.getHandle(), z, !z, 0);
    }

    public static void openRtlDesign(Project2 design, ConstraintSet constraintSet, ConstraintSet constraintSet2, Part part, String designName) {
        ProjectActions.setCurrentProject(design);
        // A null part falls back to the project's default part; the fourth argument is always an
        // empty string and designName is sent last.
        designcmds.HTCDesignCommands_openRtlDesign(constraintSet.getHandle(), constraintSet2.getHandle(), part == null ? design.getDefaultPart().getHandle() : part.getHandle(), "", designName);
    }

    public static void elaborate(Project2 project) {
        // Every argument comes from the project: the current design, the source set and part tied
        // to the active run, and the ELAB_RESULTS display setting as the design name.
        openRtlDesign(project, project.getDesignSet().getCurrentDesign(), project.getSourceSetFor(project.getActiveRun()), project.getPartFor(project.getActiveRun()), project.getSetting(DisplayType.ELAB_RESULTS));
    }

    /**
     * A busy project is handed to ProjectCommandDialog and the method returns without saving; the
     * finally block clears the busy flag on every path, including that return and any exception.
     */
    public static void saveDesign(Project design) {
        try {
            if (design.isBusy()) {
                try {
                    new ProjectCommandDialog(null, design, design.getParentComponent()).execute();
                    return;
                } catch (CommandFailedException e) {
                }
            }
            // The save command takes no design argument, so the design to save is selected first.
            SdcCommands.setCurrDesignFromFloorplan(design.getDesign());
            try {
                // The flag is true when the project is stale or dirty.
                designcmds.HTCDesignCommands_saveDesign(design.isStale() || design.isDirty());
            } catch (Exception e2) {
                throw e2;
            }
        } finally {
            design.setBusy(false);
        }
    }

    public static void saveDesignAs(Project project, String str, String str2, String str3) {
        // Invalid second and third arguments are replaced by empty strings before the call; the
        // first is sent as given.
        str2 = StringUtils2.isValid(str2) ? str2 : "";
        str3 = StringUtils2.isValid(str3) ? str3 : "";
        SdcCommands.setCurrDesignFromFloorplan(project.getDesign());
        try {
            designcmds.HTCDesignCommands_saveDesignAs(str, str2, str3);
        } catch (Exception e) {
            throw e;
        }
    }

    public static void closeDesign(Project project) {
        // The event is fired only when both the project and its design are non-null.
        DesignModel design = (project == null || project.getDesign() == null) ? null : project.getDesign();
        if (design != null) {
            design.fireEvent(new FrameworkEvent(143, project));
        }
        SdcCommands.setCurrDesignFromFloorplan(project.getDesign());
        // The close command takes no argument and closes the design selected on the previous line.
        designcmds.HTCDesignCommands_closeDesign();
    }

    public static void closeDesignsOfKind(Project2 design, DisplayType displayType) {
        // Matches are gathered first and closed in a second loop, so closeDesign never runs while
        // getOpenProjects is being iterated.
        List<Project> toClose = new ArrayList();
        for (Project project : design.getOpenProjects()) {
            if (project.getDisplayType().equals(displayType)) {
                toClose.add(project);
            }
        }
        for (Project project : toClose) {
            closeDesign(project);
        }
    }

    public static void setTopModule(Project2 design, RtlSettings rtlSettings, boolean z) {
        // Passes no set, so the project's current design is used; z decides whether the other RTL
        // settings are applied as well.
        applyRtlSettings(design, rtlSettings, null, z);
    }

    public static void applyRtlSettings(Project2 project, RtlSettings rtlSettings, ConstraintSet constraintSet, boolean z) {
        ProjectActions.setCurrentProject(project);
        // A null set falls back to the current design before any comparison.
        if (constraintSet == null) {
            constraintSet = project.getDesignSet().getCurrentDesign();
        }
        // When the set has no RTL settings, or its top module already matches, no top-module
        // command is sent; the remaining settings are still applied when z is true and the set
        // has stored settings to compare against.
        if (constraintSet.getRtlSettings() == null || constraintSet.getRtlSettings().getTopModule().equals(rtlSettings.getTopModule())) {
            if (z && constraintSet.getRtlSettings() != null) {
                applyRtlSettingsTo(project, constraintSet, rtlSettings);
            }
            return;
        }
        // Reached only when the set has RTL settings and its top module differs. Example: stored
        // top "a", requested "b", z false; only setTopModule is sent and the other settings stay
        // as they are.
        designcmds.HTCDesignCommands_setTopModule(rtlSettings.getTopModule(), constraintSet.getHandle());
        if (z) {
            applyRtlSettingsTo(project, constraintSet, rtlSettings);
        }
    }

    // Sends only the settings that differ from the ones currently stored on the set.
    public static void applyRtlSettingsTo(Project2 project, ConstraintSet constraintSet, RtlSettings rtlSettings) {
        ProjectActions.setCurrentProject(project);
        // The handle is taken before the null fallback, so with a null set the commands carry
        // handle 0 while the comparisons below use the current design's stored settings.
        long handle = constraintSet != null ? constraintSet.getHandle() : 0L;
        if (constraintSet == null) {
            constraintSet = project.getDesignSet().getCurrentDesign();
        }
        RtlSettings currentSettings = constraintSet.getRtlSettings();
        String topLibName = rtlSettings.getTopLibName();
        // The top library name is sent only when it differs from the stored one.
        if (!topLibName.equals(currentSettings.getTopLibName())) {
            designcmds.HTCDesignCommands_setTopLibName(topLibName, handle);
        }
        StringList currentDirs = new StringList(currentSettings.getVerilogDirs());
        StringList newDirs = new StringList(rtlSettings.getVerilogDirs());
        // Verilog directories are compared first by count, then by concatenated text via appendTo;
        // two empty lists count as unchanged. Order matters, so [d1, d2] against [d2, d1] is a
        // change.
        boolean dirsChanged = currentDirs.size() != newDirs.size();
        if (!dirsChanged && newDirs.size() > 0) {
            StringBuilder currentText = new StringBuilder();
            StringBuilder newText = new StringBuilder();
            currentDirs.appendTo(currentText);
            newDirs.appendTo(newText);
            dirsChanged = !currentText.toString().equals(newText.toString());
        }
        if (dirsChanged) {
            // When anything differs, the whole new directory list is sent, not just the
            // differences.
            designcmds.HTCDesignCommands_setVerilogDirs(newDirs.getHandle(), handle);
        }
        // Both generic lists are copied into NameValueList objects so they can be compared by size
        // and walked in parallel.
        NameValueList newGenerics = new NameValueList();
        NameValueIterator genericIterator = rtlSettings.getGenericIterator();
        while (genericIterator.hasNext()) {
            newGenerics.add(genericIterator.next());
        }
        NameValueList currentGenerics = new NameValueList();
        genericIterator = currentSettings.getGenericIterator();
        while (genericIterator.hasNext()) {
            currentGenerics.add(genericIterator.next());
        }
        // A size difference is a change by itself; otherwise pairs are compared in order by name
        // and value. Example: stored [A=1, B=2], requested [B=2, A=1]; the first pair differs by
        // name, so the full new list is sent.
        boolean genericsChanged = newGenerics.size() != currentGenerics.size();
        if (!genericsChanged && currentGenerics.size() > 0) {
            NameValueIterator currentIterator = currentGenerics.iterator();
            NameValueIterator newIterator = newGenerics.iterator();
            while (currentIterator.hasNext() && newIterator.hasNext()) {
                NameValueItem currentItem = currentIterator.next();
                NameValueItem newItem = newIterator.next();
                if (!currentItem.getName().equals(newItem.getName()) || !currentItem.getValue().equals(newItem.getValue())) {
                    genericsChanged = true;
                    break;
                }
            }
        }
        if (genericsChanged) {
            designcmds.HTCDesignCommands_setGenerics(newGenerics.getHandle(), handle);
        }
        NameValueList newDefines = new NameValueList();
        NameValueIterator defineIterator = rtlSettings.getDefineIterator();
        while (defineIterator.hasNext()) {
            newDefines.add(defineIterator.next());
        }
        NameValueList currentDefines = new NameValueList();
        defineIterator = currentSettings.getDefineIterator();
        while (defineIterator.hasNext()) {
            currentDefines.add(defineIterator.next());
        }
        // Defines follow the same rule as generics: different counts, or any in-order pair
        // differing by name or value, cause the full new list to be sent.
        boolean definesChanged = newDefines.size() != currentDefines.size();
        if (!definesChanged && currentDefines.size() > 0) {
            NameValueIterator currentIterator = currentDefines.iterator();
            NameValueIterator newIterator = newDefines.iterator();
            while (currentIterator.hasNext() && newIterator.hasNext()) {
                NameValueItem currentItem = currentIterator.next();
                NameValueItem newItem = newIterator.next();
                if (!currentItem.getName().equals(newItem.getName()) || !currentItem.getValue().equals(newItem.getValue())) {
                    definesChanged = true;
                    break;
                }
            }
        }
        if (definesChanged) {
            designcmds.HTCDesignCommands_setDefines(newDefines.getHandle(), handle);
        }
        // The version is compared with equals and sent as its ID.
        if (!currentSettings.getVerilogVersion().equals(rtlSettings.getVerilogVersion())) {
            designcmds.HTCDesignCommands_setVerilogVersion(rtlSettings.getVerilogVersion().getID(), handle);
        }
        if (currentSettings.isUpperCase() != rtlSettings.isUpperCase()) {
            // Upper-case handling is sent only when the boolean differs.
            designcmds.HTCDesignCommands_setUpperCase(rtlSettings.isUpperCase(), handle);
        }
        if (currentSettings.getLoopCount() != rtlSettings.getLoopCount()) {
            // The loop count is sent without the set handle, unlike every other setting here.
            designcmds.HTCDesignCommands_setLoopCount(rtlSettings.getLoopCount());
        }
    }

    public static void setIpHdl(RtlSettings rtlSettings) {
        // Sends the name of the settings' IP HDL type; no project is switched first.
        designcmds.HTCDesignCommands_setIPHDL(rtlSettings.getIpHdlType().getName());
    }

    public static void setLibraryForFiles(Project2 design, List<BlockDesign> list, ArrayList<File> files, String library) {
        // Nothing happens when the library is null or when both the entry list and the file list
        // are null.
        if (library != null && (list != null || files != null)) {
            ProjectActions.setCurrentProject(design);
            Design design2 = new Design();
            // Each given file is matched by name against every entry of the current design, not of
            // a specific set. Only VHDL or Verilog sources match, and a match requires the entry's
            // file name to equal the given file's name exactly.
            if (files != null && files.size() > 0) {
                ConstraintSet currentDesign = design.getDesignSet().getCurrentDesign();
                for (File file : files) {
                    ElfIterator fileIterator = currentDesign.fileIterator();
                    while (fileIterator.hasNext()) {
                        BlockDesign fileEntry = fileIterator.next();
                        File entryFile = fileEntry.getFile();
                        String name = file.getName();
                        String entryPath = FileUtils2.canonicalPathOf(entryFile);
                        // Every matching entry is added, so one name can select several entries.
                        // Example: files [x/a.vhd] against entries y/a.vhd and z/a.vhd adds both;
                        // an entry a.xdc is skipped because it is neither VHDL nor Verilog.
                        if ((ProjectFileView.isVhdlSourceFile(entryFile) || ProjectFileView.isVerilogSourceFile(entryFile)) && new File(entryPath).getName().equals(name)) {
                            design2.add(fileEntry);
                        }
                    }
                }
            }
            if (list != null) {
                // Entries given directly are added without any type check.
                for (BlockDesign entry : list) {
                    design2.add(entry);
                }
            }
            // One command assigns the library to everything collected; it is sent even when no
            // name matched and the list was empty.
            designcmds.HTCDesignCommands_setLibrary(design2.getHandle(), library);
        }
    }

    public static void setLibrary(Project2 design, BlockDesign fileEntry, String library) {
        // A null library is ignored without switching the project.
        if (library != null) {
            ProjectActions.setCurrentProject(design);
            Design design2 = new Design();
            design2.add(fileEntry);
            designcmds.HTCDesignCommands_setLibrary(design2.getHandle(), library);
        }
    }

    public static void setType(Project2 design, BlockDesign fileEntry, String type) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        design2.add(fileEntry);
        // The type is sent as a string for a one-entry container.
        designcmds.HTCDesignCommands_setType(design2.getHandle(), type);
    }

    public static void setTypeForFiles(Project2 design, ArrayList<BlockDesign> entries, String type) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : entries) {
            design2.add(entry);
        }
        // Same command as setType, but for all given entries at once.
        designcmds.HTCDesignCommands_setType(design2.getHandle(), type);
    }

    public static void setPart(Project2 design, Project project, Part part) {
        ProjectActions.setCurrentProject(design);
        // Takes the handle of the Project argument, not of the Project2 that is made current.
        designcmds.HTCDesignCommands_setPart(project.getHandle(), part.getHandle());
    }

    public static void setTargetPart(Project2 design, ConstraintSet constraintSet, Part part) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTargetPart(constraintSet.getHandle(), part.getHandle());
    }

    public static void setTargetConstrsFile(Project2 design, ConstraintSet constraintSet, BlockDesign fileEntry) {
        File file = fileEntry.getFile();
        // Files that ProjectFileView reports as XCF or NCF are ignored, and in that case the
        // project is not switched either.
        if (!ProjectFileView.isXcfFile(file) && !ProjectFileView.isNcfFile(file)) {
            ProjectActions.setCurrentProject(design);
            // The entry's file handle, not its own handle, is sent as the target.
            designcmds.HTCDesignCommands_setTargetConstrsFile(constraintSet.getHandle(), fileEntry.getFileHandle());
        }
    }

    public static void setTargetConstrsFileByName(Project2 design, ConstraintSet fileSet, File file) {
        // The project is switched once here and again inside setTargetConstrsFile when a match is
        // found.
        ProjectActions.setCurrentProject(design);
        ElfIterator fileIterator = fileSet.fileIterator();
        while (fileIterator.hasNext()) {
            BlockDesign fileEntry = fileIterator.next();
            File entryFile = fileEntry.getFile();
            String name = file.getName();
            // The first entry whose file name equals the given file name is chosen, and the
            // method returns after it. If none matches, nothing is set.
            if (new File(FileUtils2.canonicalPathOf(entryFile)).getName().equals(name)) {
                setTargetConstrsFile(design, fileSet, fileEntry);
                return;
            }
        }
    }

    public static void updateSwParamChanges(Project2 design, boolean powerReport, boolean deviceImage) {
        // Passes the project's own handle, so no current-project switch is done.
        designcmds.HTCDesignCommands_updateSwParamChanges(design.getHandle(), powerReport, deviceImage);
    }

    private static void refreshDesign(Project design) {
        // The refresh command takes no design argument, so the design to refresh is selected
        // first.
        SdcCommands.setCurrDesignFromFloorplan(design.getDesign());
        designcmds.HTCDesignCommands_refreshDesign();
    }

    public static void refreshDesignFor(Project2 design, Project impl) {
        // Refreshes impl's design; the design argument is not passed on.
        refreshDesign(impl);
    }

    private static boolean isLargeDesign(Project design) {
        return design.getDesignStats().getCellCount() > 150000;
    }

    public static void setPartsCompatible(DesignModel design, PartCompatibility partCompatibility) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        // The command receives only the compatibility handle, so the design is selected first.
        designcmds.HTCDesignCommands_setPartsCompatible(partCompatibility.getHandle());
    }

    public static void setConfigMode(DesignModel design, DeviceMode deviceMode) {
        // A null mode becomes an empty set; setConfigModes then adds the registry's modes for the
        // design, because an empty set contains no required mode.
        setConfigModes(design, deviceMode != null ? new DeviceModeSet(Collections.singleton(deviceMode)) : new DeviceModeSet());
    }

    /** Gives the open design the configuration mode (none when null) of its device. */
    public static void setDeviceMode(Design design, DeviceMode deviceMode) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        DeviceModeSet modes = deviceMode != null ? new DeviceModeSet(Collections.singleton(deviceMode)) : new DeviceModeSet();
        // Unlike setConfigModes, the registry's modes are never added here: exactly the given
        // mode, or none, is sent.
        designcmds.HTCDesignCommands_setConfigModes(modes.getHandle());
    }

    public static void setConfigModes(DesignModel design, DeviceModeSet deviceModeSet) {
        // The registry's modes for the design are merged into the caller's set, which is changed
        // in place, only when no mode in it is required. Example: a set holding one required mode
        // is sent as is; a set holding one non-required mode also receives every registry mode
        // before sending.
        if (!anyConfigModeLocked(design, deviceModeSet)) {
            deviceModeSet.add(DeviceModeRegistry.getInstance().getModesFor(design));
        }
        SdcCommands.setCurrDesignFromFloorplan(design);
        designcmds.HTCDesignCommands_setConfigModes(deviceModeSet.getHandle());
    }

    /**
     * Returns true at the first required mode; an empty set returns false.
     */
    private static boolean anyConfigModeLocked(DesignModel design, DeviceModeSet deviceModeSet) {
        Iterator it = deviceModeSet.iterator();
        while (it.hasNext()) {
            if (((DeviceMode) it.next()).isRequired()) {
                return true;
            }
        }
        return false;
    }

    public static void setIpDesignPlacement(Project impl, String str) {
        // Selects impl through setCurrDesign, not the floorplan variant, before importing the
        // placement file named by str with two zero arguments.
        SdcCommands.setCurrDesign(impl);
        writecmdi.ReadHelper_importPlacement(str, 0, 0);
    }

    public static void createIpCore(Project2 design, ConstraintSet constraintSet, String name, String vendor, String library, String coreName, String version, String coreVersion) {
        ProjectActions.setCurrentProject(design);
        // All identifying strings are forwarded unchanged along with the set's handle.
        ipcmds.createIP(constraintSet.getHandle(), name, vendor, library, coreName, version, coreVersion);
    }

    public static void copyIp(Project2 design, ConstraintSet constraintSet, String name, String directory, CoreInstance coreInstance) {
        ProjectActions.setCurrentProject(design);
        // The single core instance is wrapped in a one-element StringList holding its name.
        ipcmds.copyIP(constraintSet.getHandle(), name, directory, new StringList(new String[]{coreInstance.getName()}).getHandle());
    }

    public static void setIpLockedByUser(Project2 design, String instanceName, boolean locked) {
        ProjectActions.setCurrentProject(design);
        ipcmds.setIPLockedByUser(instanceName, locked);
    }

    public static void postGuiIPCreate(String xci) {
        ipcmds.postGuiIPCreate(xci);
    }

    /**
     * Forwards the five strings unchanged to IpRepository.createComponent and returns what it
     * builds.
     */
    public static IpComponent createCoreGenParams(String str, String str2, String str3, String str4, String str5) {
        return IpRepository.createComponent(str, str2, str3, str4, str5);
    }

    public static NocComponent createCoreGenInstance(String str, String str2, String str3, IpComponent ipComponent) {
        return IpRepository.createNocComponent(str, str2, str3, ipComponent);
    }

    public static NocParameter createCoreGenSet(String name, NocComponent nocComponent) {
        return IpRepository.createParameterSet(name, nocComponent);
    }

    public static void storeCoreGenSet(String name, NocParameter nocParameter) {
        IpRepository.storeParameterSet(name, nocParameter);
    }

    /**
     * Forwards all five flags unchanged to IpRepository.isStale.
     */
    public static boolean isCoreGenStale(IpComponent ipComponent, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        return IpRepository.isStale(ipComponent, z, z2, z3, z4, z5);
    }

    public static boolean isCoreGenValid(IpComponent ipComponent) {
        return IpRepository.isValid(ipComponent);
    }

    public static boolean upgradeIp(Project2 design, ConstraintSet constraintSet, String ipName, String version, StringList messages) {
        ProjectActions.setCurrentProject(design);
        // A null set is sent as 0. The messages list is passed by handle, and the boolean result
        // of the command is returned as is.
        return ipcmds.upgradeIP(constraintSet == null ? 0 : constraintSet.getHandle(), ipName, version, messages.getHandle());
    }

    public static void setIPParam(String name, String parameter, String value) {
        ipcmds.setIPParam(name, parameter, value);
    }

    public static void setIpParams(String name, StringList parameters, StringList values) {
        // Both lists are passed as separate handles; they are not paired or checked here.
        ipcmds.setIPParams(name, parameters.getHandle(), values.getHandle());
    }

    public static void resetIPParam(String name) {
        ipcmds.resetIPParam(name);
    }

    public static void importAndNameIp(Project2 design, ConstraintSet constraintSet, String path, String name) {
        ProjectActions.setCurrentProject(design);
        ipcmds.importAndNameIP(constraintSet.getHandle(), path, name);
    }

    public static void importIp(Project2 design, ConstraintSet constraintSet, Collection<File> collection) {
        // The collection is iterated without a null check, so callers must pass a non-null
        // collection; an empty one sends an empty path list.
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        for (File file : collection) {
            stringList.pushBack(FileUtils2.getPathSafely(file, false, true));
        }
        ipcmds.importIP(constraintSet.getHandle(), stringList.getHandle());
    }

    public static void setIpRepoPathsAndUpdate(Project2 design, StringList repoPaths, boolean z) {
        ProjectActions.setCurrentProject(design);
        // The repository paths are set before the catalog update, so the update sees the new
        // paths; z is passed as the first update flag with false as the second.
        ipcmds.setIPRepoPaths(repoPaths.getHandle());
        ipcmds.updateIPCatalog(z, false);
    }

    public static void updateIpCatalog(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        // Same update call as in setIpRepoPathsAndUpdate, without changing the repository paths.
        ipcmds.updateIPCatalog(z, false);
    }

    public static void updateIpCatalogAll(Project2 design) {
        ProjectActions.setCurrentProject(design);
        // Both update flags are true, unlike updateIpCatalog, which always sends false as the
        // second one.
        ipcmds.updateIPCatalog(true, true);
    }

    public static void updateStaleIpCatalog(Project2 design) {
        ProjectActions.setCurrentProject(design);
        ipcmds.updateStaleIPCatalog();
    }

    public static void refreshRepo(Project2 design, String name) {
        ProjectActions.setCurrentProject(design);
        // The repository name is refreshed with false as the second argument.
        ipcmds.refreshRepo(name, false);
    }

    public static void setIpRepoPaths(Project2 design, StringList repoPaths) {
        ProjectActions.setCurrentProject(design);
        ipcmds.setIPRepoPaths(repoPaths.getHandle());
    }

    public static void addIpToRepo(Project2 design, String ipName, String repositoryPath) {
        ProjectActions.setCurrentProject(design);
        ipcmds.addIPtoRepo(ipName, repositoryPath);
    }

    public static void addInterfaceToRepo(Project2 design, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        ipcmds.addInterfacetoRepo(str, str2);
    }

    public static void deleteIpFromRepo(Project2 design, String ipName, String path) {
        ProjectActions.setCurrentProject(design);
        ipcmds.deleteIPfromRepo(ipName, path);
    }

    public static void deleteMultipleIpFromRepo(Project2 design, List<String> ipNames, String path) {
        ProjectActions.setCurrentProject(design);
        // The names are packed into one StringList so a single command removes all of them from
        // the path.
        ipcmds.deleteMultIPFromRepo(new StringList(ipNames).getHandle(), path);
    }

    public static void enableIpInRepo(Project2 design, String str, String str2, boolean enabled) {
        ProjectActions.setCurrentProject(design);
        ipcmds.enableIPinIPRepo(str, str2, enabled);
    }

    public static void ipCacheUseGlobal(Project2 design, String location) {
        ProjectActions.setCurrentProject(design);
        ipcmds.ipCacheUseGlobal(location);
    }

    public static void ipCacheDisable(Project2 design) {
        ProjectActions.setCurrentProject(design);
        ipcmds.ipCacheDisable();
    }

    public static void ipCacheUseProject(Project2 design) {
        ProjectActions.setCurrentProject(design);
        ipcmds.ipCacheUseProject();
    }

    public static void clearIpCache(Project2 design) {
        ProjectActions.setCurrentProject(design);
        ipcmds.clearIpCache();
    }

    public static String getGlobalIpRepo(Project2 design) {
        // This and the cache queries below pass the project handle from Project2.toHandle and do
        // not change the current project.
        return ipcmds.ipCacheGetGlobalRepo(Project2.toHandle(design));
    }

    public static boolean isIpCacheProjectCache(Project2 design) {
        return ipcmds.ipCacheIsProjectCache(Project2.toHandle(design));
    }

    public static boolean isIpCacheEnabled(Project2 design) {
        return ipcmds.ipCacheIsEnabled(Project2.toHandle(design));
    }

    public static boolean isOutputRepoImplicitLastRepoPath(Project2 design) {
        return ipcmds.isOutputRepoImplicitLastRepoPath(Project2.toHandle(design));
    }

    public static boolean isIpCacheReadable(Project2 design) {
        return ipcmds.ipCacheIsReadable(Project2.toHandle(design));
    }

    public static String getIpCacheProjectLocation(Project2 design) {
        return ipcmds.ipCacheProjectLocation(Project2.toHandle(design));
    }

    public static String getIpCacheOutputRepo(Project2 design) {
        return ipcmds.ipCacheOutputRepo(Project2.toHandle(design));
    }

    public static void importSharedLogicFiles(Project2 design, String constraintSetName, StringList files, String sharedLogicDir, boolean z) {
        ProjectActions.setCurrentProject(design);
        ipcmds.importSharedLogicFiles(constraintSetName, files.getHandle(), sharedLogicDir, z);
    }

    public static void guiDone(Project2 design, String designPath, ConfigMap configMap) {
        ProjectActions.setCurrentProject(design);
        // The map goes through ConfigMap.handleOf rather than getHandle.
        ipcmds.guiDone(designPath, ConfigMap.handleOf(configMap));
    }

    public static void openExampleProject(Project2 design, ConstraintSet constraintSet, String str, StringList stringList, boolean z) {
        // The console is set to blocked before the project switch, and this method does not
        // unblock it again.
        TclConsole.getInstance().setBlocked(true);
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_openExampleProject(constraintSet.getHandle(), str, z, stringList.getHandle());
    }

    public static void setTopModuleName(Project2 design, ConstraintSet constraintSet, String topModule) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTopModule(topModule, constraintSet.getHandle());
    }

    public static void setTopFile(Project2 design, ConstraintSet constraintSet, File file) {
        ProjectActions.setCurrentProject(design);
        // The top file is sent as its canonical path together with the set's handle.
        designcmds.HTCDesignCommands_setTopFile(FileUtils2.canonicalPathOf(file), constraintSet.getHandle());
    }

    public static void setFileSetUut(Project2 design, ConstraintSet fileSet, String uut) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setFileSetUUT(fileSet.getHandle(), uut);
    }

    public static void setFileSetRuntime(Project2 design, ConstraintSet fileSet, int i, String str) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setFileSetRuntime(fileSet.getHandle(), i, str);
    }

    public static void setSimMode(Project2 design, ConstraintSet fileSet, boolean behavioral) {
        ProjectActions.setCurrentProject(design);
        // The boolean is translated to one of two mode strings: true gives "behavioral", false
        // gives "timing".
        if (behavioral) {
            designcmds.HTCDesignCommands_setSimMode(fileSet.getHandle(), "behavioral");
        } else {
            designcmds.HTCDesignCommands_setSimMode(fileSet.getHandle(), "timing");
        }
    }

    public static void setFileSetSourceSet(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        // With z true the current design's handle is sent as the source set; with z false, 0 is
        // sent.
        designcmds.HTCDesignCommands_setFileSetSourceSet(fileSet.getHandle(), z ? design.getDesignSet().getCurrentDesign().getHandle() : 0);
    }

    public static boolean isIncludeDesignSourcesForSim(Project2 design, ConstraintSet fileSet) {
        // Same conditional switch as createSimFileSet: the project changes only when no background
        // task is active and it is not already current.
        if (!(AppEnvironment.isBackgroundTaskActive() || design.equals(ProjectActions.getCurrentProject()))) {
            ProjectActions.setCurrentProject(design);
        }
        if (fileSet == null) {
            // A null set falls back to the simulation set of the project's default design.
            fileSet = design.getDefaultDesign().getSimulationSet();
        }
        return designcmds.HTCDesignCommands_isIncludeDesignSourcesForSim(fileSet.getHandle());
    }

    public static void setIncrementalSimulation(Project2 design, ConstraintSet fileSet, boolean incremental) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setIncrementalSimulation(fileSet.getHandle(), incremental);
    }

    public static boolean isIncrementalSimulation(Project2 design, ConstraintSet fileSet) {
        if (!(AppEnvironment.isBackgroundTaskActive() || design.equals(ProjectActions.getCurrentProject()))) {
            ProjectActions.setCurrentProject(design);
        }
        if (fileSet == null) {
            // Same null fallback as isIncludeDesignSourcesForSim.
            fileSet = design.getDefaultDesign().getSimulationSet();
        }
        return designcmds.HTCDesignCommands_isIncrementalSimulation(fileSet.getHandle());
    }

    public static void autoOrderSources(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        // The set's handle and z are forwarded unchanged.
        designcmds.HTCDesignCommands_autoOrderSources(fileSet.getHandle(), z);
    }

    public static void setIsManaged(Project2 design, List<BlockDesign> list, boolean managed) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : list) {
            design2.add(entry);
        }
        // All entries receive the same managed flag through one command.
        designcmds.HTCDesignCommands_setIsManaged(design2.getHandle(), managed);
    }

    public static void createSysGen(Project2 design, ConstraintSet constraintSet, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_createSysGen(constraintSet.getHandle(), str, str2);
    }

    public static boolean canExportAsHdf() {
        return designcmds.HTCDesignCommands_canExportAsHDF();
    }

    public static boolean canExportAsDsa() {
        return designcmds.HTCDesignCommands_canExportAsDSA();
    }

    public static void exportHardwareAsDsa(Project2 design, boolean fixedPlatform, boolean includeBitstream, String exportPath, String xsaFileName) {
        ProjectActions.setCurrentProject(design);
        // The export acts on the project's hardware platform handle, with the remaining arguments
        // forwarded unchanged.
        designcmds.HTCDesignCommands_exportHardwareAsDSA(design.getHwPlatform().getHandle(), fixedPlatform, includeBitstream, exportPath, xsaFileName);
    }

    public static void includeEmulationContent(Project2 design, boolean include) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_includeEmulationContent(include);
    }

    public static void launchSdk(Project2 design, String str, String str2) {
        // Uses the hardware platform handle without switching the current project first.
        designcmds.HTCDesignCommands_launchSdk(design.getHwPlatform().getHandle(), str, str2);
    }

    public static boolean launchVitis() {
        return designcmds.HTCDesignCommands_launchVitis();
    }

    @Deprecated
    public static void exportHardwareAndLaunchSdk(Project2 design, Run run, String sourcePath, String location, boolean includeBitstream, boolean exportHardware, boolean launchSdk, String workspace) {
        ProjectActions.setCurrentProject(design);
        // The argument order differs from this method's parameter order: sourcePath comes first,
        // then the run's handle, and includeBitstream is sent before location.
        designcmds.HTCDesignCommands_exportHardwareAndLaunchSDK(sourcePath, run.getHandle(), includeBitstream, location, exportHardware, launchSdk, workspace);
    }

    public static void createTestbench(Project2 design, BlockDesign fileEntry, ConstraintSet fileSet) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_createTestbench(fileEntry.getHandle(), fileSet.getHandle());
    }

    public static void setGenerateReferenceFiles(Project2 design, Collection<BlockDesign> collection, boolean generate) {
        // The container is built before the project is switched; the order does not affect the
        // handles sent.
        Design design2 = new Design(collection);
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setGenerateReferenceFiles(design2.getHandle(), generate);
    }

    public static void setupAndConvertAllIps(Project2 design) {
        ProjectActions.setCurrentProject(design);
        // Sends whether the IP catalog is loaded, plus a fixed true.
        designcmds.HTCDesignCommands_setupAndConvertAllIPs(design.isIpCatalogLoaded(), true);
    }

    public static Collection<BlockDesign> getIpsToBeConverted(boolean z) {
        Design design = new Design();
        // The command fills the empty container, whose entries are copied into a list in iteration
        // order, with duplicates kept.
        designcmds.HTCDesignCommands_getIPsToBeConverted(z, design.getHandle());
        Collection<BlockDesign> entries = new ArrayList();
        for (BlockDesign entry : design.iterator()) {
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Scans every set and keeps IP-related entries from sets that need synthesis, implementation
     * or simulation; the LinkedHashSet drops duplicates and keeps first-seen order.
     */
    public static Collection<BlockDesign> getCoreContainersToConvert(Project2 design, boolean z) {
        Collection<BlockDesign> toConvert = new LinkedHashSet();
        for (ConstraintSet constraintSet : design.getDesignSet().getAllDesigns()) {
            DesignOptions designOptions = constraintSet.getDesignOptions();
            if (designOptions.isSynthRequired() || designOptions.isImplRequired() || designOptions.isSimRequired()) {
                for (BlockDesign blockDesign : constraintSet.fileIterator()) {
                    if (blockDesign.getTypeInfo().isIpRelated()) {
                        // The entry must be locked. With z true it must be used in simulation
                        // (isNotUsedInSim false) and selected; with z false it must not be used in
                        // simulation, and selection is ignored.
                        if (z != blockDesign.isNotUsedInSim() && ((!z || blockDesign.isSelected()) && blockDesign.getLockState().isLocked())) {
                            toConvert.add(blockDesign);
                        }
                    }
                }
            }
        }
        return toConvert;
    }

    public static void convertCoreContainers(Project2 design, Collection<BlockDesign> collection) {
        Design design2 = new Design(collection);
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_convertCoreContainers(design2.getHandle());
        // After the conversion, the core container setting is enabled only when the IP catalog is
        // not loaded.
        if (!design.isIpCatalogLoaded()) {
            ProjectActions.setEnableCoreContainer(design, true);
        }
    }

    public static String createTopHdl(Project2 design, BlockDesign fileEntry) {
        ProjectActions.setCurrentProject(design);
        // Only entries passing this type check use the v2 command, whose string is returned; every
        // other entry gets the older command and an empty string.
        if (fileEntry.getTypeInfo().isVitisHdl()) {
            return designcmds.HTCDesignCommands_createTopHdlv2(fileEntry.getHandle());
        }
        designcmds.HTCDesignCommands_createTopHdl(fileEntry.getHandle());
        return "";
    }

    public static void viewInstTemplate(Project2 design, BlockDesign fileEntry) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_viewInstTemplate(fileEntry.getHandle());
    }

    public static boolean updateGraph(Project2 design, DesignGraph graph, boolean z, TaskStatus taskStatus) {
        // Trace lines are printed before and after the command when tracing is on; they include
        // the thread name, since this can run off the UI thread.
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " " + design.getName() + "; thread = " + Thread.currentThread().getName());
        }
        ProjectUpdateMode updateMode = design.getUpdateMode();
        // No project switch here: the graph handle, the project's update-mode ID, z and the task
        // status handle are sent, and the command's boolean is returned.
        boolean updated = designcmds.HTCDesignCommands_updateGraph(graph.getHandle(), updateMode.getID(), z, taskStatus.getHandle());
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " DONE; thread = " + Thread.currentThread().getName());
        }
        return updated;
    }

    /**
     * Same as updateGraph for two graphs in one command; the trace lines name only the first
     * graph.
     */
    public static boolean updatePairOfGraphs(Project2 design, DesignGraph graph, DesignGraph graph2, boolean z, TaskStatus taskStatus) {
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " " + design.getName() + "; thread = " + Thread.currentThread().getName());
        }
        ProjectUpdateMode updateMode = design.getUpdateMode();
        boolean updated = designcmds.HTCDesignCommands_updatePairOfGraphs(graph.getHandle(), graph2.getHandle(), updateMode.getID(), z, taskStatus.getHandle());
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " DONE; thread = " + Thread.currentThread().getName());
        }
        return updated;
    }

    public static boolean updateGraphFilesets(Project2 design, DesignGraph graph) {
        // Sends the graph handle and the update-mode ID without switching projects.
        return designcmds.HTCDesignCommands_updateGraphFilesets(graph.getHandle(), design.getUpdateMode().getID());
    }

    public static void updateCompileOrderEcho(Project2 design, ConstraintSet fileSet) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_updateCompileOrderEcho(fileSet.getHandle());
    }

    public static boolean getDisplayAllChildGraphs(Project2 design) {
        // The project is switched even though this only reads a value, since the command takes no
        // project argument.
        ProjectActions.setCurrentProject(design);
        return designcmds.HTCDesignCommands_getDisplayAllChildGraphs();
    }

    public static void setDisplayAllChildGraphs(Project2 design, boolean display) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setDisplayAllChildGraphs(display);
    }

    public static void setTop(Project2 design, DesignElement designElement) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTop(designElement.getHandle());
    }

    public static void setUsedIn(Project2 design, UsedIn usedIn, List<BlockDesign> list, boolean used) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design(list);
        // The usage is sent as its id together with the packed entries.
        designcmds.HTCDesignCommands_setUsedIn(usedIn.id(), design2.getHandle(), used);
    }

    public static void setUsedInFor(Project2 design, List<BlockDesign> list, String usage, boolean used) {
        // An invalid usage string does nothing. Otherwise it is lower-cased and matched against
        // three words; any other word calls no setter but still goes through the check below.
        if (StringUtils2.isValid(usage)) {
            if (usage.toLowerCase().equals("synthesis")) {
                setUsedInSynthesis(design, list, used);
            } else if (usage.toLowerCase().equals("implementation")) {
                setUsedInImplementation(design, list, used);
            } else if (usage.toLowerCase().equals("simulation")) {
                setUsedInSimulation(design, list, used);
            }
            // The check runs after the setter, so when it throws, the setting has already been
            // sent. Example: usage "Synthesis" calls setUsedInSynthesis, then throws if any
            // entry's used-in options lack "synthesis".
            for (BlockDesign fileEntry : list) {
                if (!Arrays.asList(fileEntry.getUsedInOptions().getValues()).contains(usage.toLowerCase())) {
                    throw new IllegalArgumentException("unrecognized USED_IN value " + usage);
                }
            }
        }
    }

    public static void setUsedInSynthesis(Project2 design, List<BlockDesign> list, boolean used) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : list) {
            design2.add(entry);
        }
        designcmds.HTCDesignCommands_setUsedInSynthesis(design2.getHandle(), used);
    }

    public static void setUsedInImplementation(Project2 design, List<BlockDesign> list, boolean used) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : list) {
            design2.add(entry);
        }
        designcmds.HTCDesignCommands_setUsedInImplementation(design2.getHandle(), used);
    }

    public static void setUsedInSimulation(Project2 design, List<BlockDesign> list, boolean used) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign blockDesign : list) {
            // Simulation-only entries are left out of the container. Example: from [rtl.v, tb.v]
            // with tb.v sim-only, only rtl.v is sent.
            if (!blockDesign.getTypeInfo().isSimOnly()) {
                design2.add(blockDesign);
            }
        }
        designcmds.HTCDesignCommands_setUsedInSimulation(design2.getHandle(), used);
    }

    public static boolean canMigrateIoPlanningToRtl(Design design, String str, String str2, boolean z, StringList stringList) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        // Returns the negation of the command's boolean, with the string list passed by handle.
        return !designcmds.HTCDesignCommands_canMigrateIoPlanningToRtl(str, str2, z, stringList.getHandle());
    }

    public static void migrateIoPlanningToRtl(Design design, String str, String str2, boolean z) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        // The second string is lower-cased before sending; the first is sent as given.
        designcmds.HTCDesignCommands_migrateIoPlanningToRtl(str, str2.toLowerCase(), z);
    }

    public static String getExportedHardwareSystemFile(String str, String location) {
        // The third argument is always an empty string.
        return designcmds.HTCDesignCommands_getExportedHardwareSystemFile(str, location, "");
    }

    public static String getExportedHardwareDesignFile(Run run, String exportLocation) {
        return designcmds.HTCDesignCommands_getExportedHardwareDesignFile(run.getHandle(), exportLocation);
    }

    public static String runExportHardwareDrc() {
        return designcmds.HTCDesignCommands_runExportHardwareDRC();
    }

    public static ArrayList<BlockDesign> findFilesNeedGenerateTargetForExport() {
        Design design = new Design();
        designcmds.HTCDesignCommands_findFilesNeedGenerateTargetForExport(design.getHandle());
        // Entries from the filled container go through a HashSet, so duplicates are removed and
        // the returned order is not the container's order.
        Collection<BlockDesign> uniqueEntries = new HashSet();
        ElfIterator it = design.iterator();
        while (it.hasNext()) {
            uniqueEntries.add(it.next());
        }
        ArrayList<BlockDesign> entries = new ArrayList();
        entries.addAll(uniqueEntries);
        return entries;
    }

    public static String hwHandoffFileExists() {
        return designcmds.HTCDesignCommands_hwHandoffFileExists();
    }

    public static boolean isBitstreamStale(Run run) {
        return designcmds.HTCDesignCommands_isBitstreamStale(run.getHandle());
    }

    public static boolean isExportedSystemStale(Run run, String involvedFiles) {
        return designcmds.HTCDesignCommands_isExportedSystemStale(run.getHandle(), involvedFiles);
    }

    public static String sysdefFileExists(Run run) {
        return designcmds.HTCDesignCommands_sysdefFileExists(run.getHandle());
    }

    public static String getStaleBitstreamMessage(Run run) {
        return designcmds.HTCDesignCommands_getStaleBitstreamMessage(run.getHandle());
    }

    public static String getStaleExportFileMessage(Run run, String involvedFiles) {
        return designcmds.HTCDesignCommands_getStaleExportFileMessage(run.getHandle(), involvedFiles);
    }

    public static String getStaleBlockDesignsMessage() {
        return designcmds.HTCDesignCommands_getStaleBlockDesignsMessage();
    }

    public static void createBlockFromNodeInfo(Project2 design, String str, ConstraintSet fileSet, String str2, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_createBlockFromNodeInfo(str, fileSet.getHandle(), str2, z);
    }

    public static void absorbBlockFileset(Project2 design, ConstraintSet fileSet) {
        ProjectActions.setCurrentProject(design);
        // Sends the set's handle with 0 as the second argument.
        designcmds.HTCDesignCommands_absorbBlockFileset(fileSet.getHandle(), 0);
    }

    public static void setUseBlackBoxStub(Project2 design, ConstraintSet fileSet, boolean useBlackBoxStub) {
        ProjectActions.setCurrentProject(design);
        // The flag is sent before the set's handle.
        designcmds.HTCDesignCommands_setUseBlackBoxStub(useBlackBoxStub, fileSet.getHandle());
    }

    public static void resetSubDesignTargets(Project2 design, Collection<BlockDesign> collection) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : collection) {
            design2.add(entry);
        }
        // All entries are reset through one command.
        designcmds.HTCDesignCommands_resetSubDesignTargets(design2.getHandle());
    }

    public static void generateSubDesignTargets(Project2 design, Collection<BlockDesign> collection) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : collection) {
            design2.add(entry);
        }
        Design simExports = new Design();
        StringList runNames = new StringList();
        // The backend fills runNames with names of runs to launch and simExports with entries that
        // need a simulation export.
        designcmds.HTCDesignCommands_generateSubDesignTargets(design2.getHandle(), runNames.getHandle(), simExports.getHandle());
        List runs = new ArrayList();
        // When no run names come back, nothing is launched; the simulation export below can still
        // run.
        if (runNames.size() > 0) {
            // Collect the runs named by the backend for launching.
            for (String runName : runNames) {
                for (Run run : design.getRunGroup().getRuns()) {
                    // Names are matched case-insensitively, and runs are collected in the order of
                    // runNames.
                    if (runName.equalsIgnoreCase(run.getName())) {
                        runs.add(run);
                    }
                }
            }
            int parallelJobs = ClusterManager.getParallelJobs(false);
            boolean isRemoteEnabled = ClusterManager.isRemoteEnabled(false);
            boolean isCloudEnabled = ClusterManager.isCloudEnabled(false);
            boolean isCleanRun = ClusterManager.isCleanRun(false);
            String remoteQueue = null;
            ArrayList remoteTags = null;
            String remoteDir = null;
            String remoteUser = null;
            boolean remoteFlag = false;
            String currentSimRunName = design.getCurrentSimRunName();
            String cloudSetting = null;
            ArrayList remoteHosts = null;
            // Remote settings are read only when remote is enabled; cloud is checked only when
            // remote is off.
            if (isRemoteEnabled) {
                remoteHosts = ClusterManager.getRemoteHosts();
                remoteQueue = ClusterManager.getRemoteQueue();
                remoteTags = ClusterManager.getRemoteTags();
                remoteDir = ClusterManager.getRemoteDir();
                remoteUser = ClusterManager.getRemoteUser();
                remoteFlag = ClusterManager.isRemoteFlagSet();
            } else if (isCloudEnabled) {
                // In cloud mode the cloud spec is used, otherwise the cloud profile.
                if (AppMode.isCloudMode()) {
                    cloudSetting = ClusterManager.getCloudSpec();
                } else {
                    cloudSetting = ClusterManager.getCloudProfile();
                }
                // Cloud runs force a single parallel job. Example: four parallel jobs, remote
                // disabled, cloud enabled gives 1.
                parallelJobs = 1;
            }
            // Every remote field stays null or false unless remote is enabled, and the cloud
            // setting stays null unless only cloud is enabled.
            RunPropertyUpdater.launchRuns(design, runs, parallelJobs, false, "", isCleanRun, false, currentSimRunName, false, remoteHosts, remoteQueue, remoteTags, remoteDir, remoteUser, cloudSetting, remoteFlag);
        }
        if (simExports.size() > 0) {
            // The simulation export is sent after the runs are launched, and only when the
            // container holds entries.
            designcmds.HTCDesignCommands_exportSimulation(simExports.getHandle());
        }
    }

    public static void setGenerateSynthCheckpoint(Project2 design, Collection<BlockDesign> collection, boolean generate) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign entry : collection) {
            design2.add(entry);
        }
        // All entries get the same generate flag through one command.
        designcmds.HTCDesignCommands_setGenerateSynthCheckpoint(design2.getHandle(), generate);
    }

    public static void setSynthCheckpointMode(Project2 design, Collection<BlockDesign> collection, int mode) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design(collection);
        // Generation is true only for the AUTO and ALWAYS checkpoint modes; any other mode gives
        // false.
        boolean generate = mode == DesignRef.CHECKPOINT_AUTO || mode == DesignRef.CHECKPOINT_ALWAYS;
        // The mode command is sent only when some entry has a synth-checkpoint type, and the
        // generate flag only when some entry has an impl-checkpoint type; both, one or neither may
        // apply.
        if (DesignFileType.hasAnyOfType(collection, DesignFileType.getSynthCheckpointTypes())) {
            designcmds.HTCDesignCommands_setSynthCheckpointMode(design2.getHandle(), mode);
        }
        if (DesignFileType.hasAnyOfType(collection, DesignFileType.getImplCheckpointTypes())) {
            setGenerateSynthCheckpoint(design, collection, generate);
        }
    }

    public static boolean isBlockRunRunning(BlockDesign fileEntry) {
        // Returns the command's answer for the entry's handle without switching projects.
        return designcmds.HTCDesignCommands_isBlockRunRunning(fileEntry.getHandle());
    }

    /** Whether the run of the referenced design is running (see isBlockRunRunning(BlockDesign)). */
    public static boolean isBlockRunRunning(DesignRef designRef) {
        return designcmds.HTCDesignCommands_isBlockRunRunning(designRef.getHandle());
    }

    public static void packageRtlKernelSourceOnly(Project2 design, List<String> list, File file) {
        ProjectActions.setCurrentProject(design);
        // An invalid file is sent as an empty path; otherwise its canonical path is sent with the
        // name list.
        designcmds.HTCDesignCommands_packageRTLKernelSourceOnly(new StringList(list).getHandle(), StringUtils2.isValid(file) ? FileUtils2.canonicalPathOf(file) : "");
    }

    public static void packageRtlKernelPreSynthesized(Project2 design, List<String> list, File file) {
        ProjectActions.setCurrentProject(design);
        // Same path rule as packageRtlKernelSourceOnly.
        designcmds.HTCDesignCommands_packageRTLKernelPreSynthizedKernel(new StringList(list).getHandle(), StringUtils2.isValid(file) ? FileUtils2.canonicalPathOf(file) : "");
    }

    public static void packageRtlKernelNetlist(Project2 design, List<String> list, boolean encrypt, File file) {
        ProjectActions.setCurrentProject(design);
        // encrypt comes first, then the name list and the path.
        designcmds.HTCDesignCommands_packageRTLKernelNetlist(encrypt, new StringList(list).getHandle(), StringUtils2.isValid(file) ? FileUtils2.canonicalPathOf(file) : "");
    }

    public static boolean isSdxInteractiveModeSet() {
        // Under labtools this returns false before the command is called; otherwise any valid mode
        // string counts as set.
        return !AppEnvironment.isLabtools() && StringUtils2.isValid(designcmds.HTCDesignCommands_getSdxInteractiveMode());
    }

    public static boolean isSdxSynthMode() {
        // The mode string is compared case-insensitively with "synth"; labtools short-circuits to
        // false.
        return !AppEnvironment.isLabtools() && designcmds.HTCDesignCommands_getSdxInteractiveMode().equalsIgnoreCase("synth");
    }

    public static boolean isSdxImplMode() {
        // Same as isSdxSynthMode, with "impl" as the word compared.
        return !AppEnvironment.isLabtools() && designcmds.HTCDesignCommands_getSdxInteractiveMode().equalsIgnoreCase("impl");
    }

    public static boolean hasSdxInteractiveResults() {
        // Under labtools the command is not called and false is returned.
        return !AppEnvironment.isLabtools() && designcmds.HTCDesignCommands_hasSdxInteractiveResults();
    }

    public static void writeSdxInteractiveCheckpoint(File file) {
        // Under labtools this does nothing; otherwise the file's canonical path is sent.
        if (!AppEnvironment.isLabtools()) {
            designcmds.HTCDesignCommands_writeSdxInteractiveCheckpoint(FileUtils2.canonicalPathOf(file));
        }
    }

    public static void setSimIpAutoExportScripts(Project2 design, boolean enabled) {
        ProjectActions.setCurrentProject(design);
        // Sends only the flag after switching the project; setGenSimScripts sends the same
        // command.
        designcmds.HTCDesignCommands_setSimIpAutoExportScripts(enabled);
    }

    public static String getResourceDataUsed(Collection<String> collection) {
        // The names are packed into a StringList and the command's string is returned.
        return designcmds.HTCDesignCommands_getResourceDataUsed(new StringList(collection).getHandle());
    }

    public static String getResourceDataForIp(String name, CoreInstance coreInstance) {
        // The instance goes through CoreInstance.handleOf rather than getHandle.
        return designcmds.HTCDesignCommands_getResourceDataForIp(name, CoreInstance.handleOf(coreInstance));
    }

    //======================================================================
    // The names that the settings pages and views call
    //======================================================================
    public static void disableCache(Project2 design) {
        // Alias for ipCacheDisable.
        ipCacheDisable(design);
    }

    public static void setLocalCache(Project2 design) {
        // Alias for ipCacheUseProject.
        ipCacheUseProject(design);
    }

    public static void setRemoteCache(Project2 design, String location) {
        // Alias for ipCacheUseGlobal with the given location.
        ipCacheUseGlobal(design, location);
    }

    public static boolean isCacheEnabled(Project2 design) {
        return isIpCacheEnabled(design);
    }

    public static boolean isCacheLocal(Project2 design) {
        return isIpCacheProjectCache(design);
    }

    /** The cache in use: the project's own, or the shared one that the project points to. */
    public static String getCacheLocation(Project2 design) {
        // One query picks the branch: if the project cache is in use, its location is returned,
        // else the global repository path; neither branch changes the current project.
        return isIpCacheProjectCache(design) ? getIpCacheProjectLocation(design) : getGlobalIpRepo(design);
    }

    /** Where the project's own cache goes. */
    public static String getDefaultCacheLocation(Project2 design) {
        return getIpCacheProjectLocation(design);
    }

    public static void setGenSimScripts(Project2 design, boolean enabled) {
        ProjectActions.setCurrentProject(design);
        // Same command and arguments as setSimIpAutoExportScripts.
        designcmds.HTCDesignCommands_setSimIpAutoExportScripts(enabled);
    }

    public static void importFiles(Project2 design, ConstraintSet constraintSet, Collection<File> files, boolean recursive) {
        // recursive is passed as importSources's z, so it reaches the stage filter and the import
        // command; z2 is always false.
        importSources(design, constraintSet, files, recursive, false);
    }

    public static void removeFilesFromSet(Project2 design, ConstraintSet constraintSet, StringList files, boolean z) {
        // Alias for removeSources; a null set is sent as 0 there.
        removeSources(design, constraintSet, files, z);
    }

    public static void setTargetConstrFile(Project2 design, ConstraintSet constraintSet, BlockDesign fileEntry) {
        // Alias for setTargetConstrsFile, so XCF and NCF files are ignored here as well.
        setTargetConstrsFile(design, constraintSet, fileEntry);
    }
}
