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

    public static void addDesignSources(Project2 design, ConstraintSet constraintSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), false, z, "", false);
    }

    public static void addFilesToDesign(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z, boolean z2) {
        addFilesToDesignWithSet(design, constraintSet, collection, "", z, z2);
    }

    public static void addFilesToDesignWithSet(Project2 design, ConstraintSet constraintSet, Collection<File> collection, String str, boolean z, boolean z2) {
        addFilesToDesignAndSet(design, constraintSet, collection, str, z, z2, false);
    }

    public static void addFilesToDesignAndSet(Project2 design, ConstraintSet constraintSet, Collection<File> collection, String str, boolean z, boolean z2, boolean z3) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            // Files already in the set before the add, captured only when a library is requested,
            // so the entries added by this call can be picked out afterwards by difference.
            Collection arrayList = new ArrayList();
            if (!(str == null || str.isEmpty())) {
                arrayList = constraintSet.getFiles();
            }
            StringList stringList = new StringList();
            for (File obj : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(obj, false, true));
            }
            // The paths are filtered against the design stage: RTL when the project is in RTL
            // mode, GATE when in gate mode, otherwise null. The result may be empty, in which case
            // nothing is sent.
            stringList = IpStatusRecord.toSourceList(design.isRtlMode() ? DesignStage.RTL : design.isGateMode() ? DesignStage.GATE : null, stringList, z);
            if (!stringList.isEmpty()) {
                String relativePath;
                // A root path is passed only when the project auto-imports or uses the managed
                // flow and the caller asked for it through z3; otherwise the empty string is sent.
                if ((design.isAutoImport() || design.isManagedFlow()) && z3) {
                    relativePath = FileUtils2.normalizePath(ProjectPaths.rootPathOf(design));
                } else {
                    relativePath = "";
                }
                designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), z, z2, relativePath, false);
                // Only the entries that were not in the set before the add receive the library, so
                // existing files keep their library.
                if (!(str == null || str.isEmpty())) {
                    setLibraryForFiles(design, filesNotIn(constraintSet, arrayList), null, str);
                }
            }
        }
    }

    /**
     * Returns the entries of the set whose file is not in the given collection, in the set's
     * iteration order. With an empty collection every entry is returned.
     */
    private static List<BlockDesign> filesNotIn(ConstraintSet constraintSet, Collection<File> collection) {
        List arrayList = new ArrayList();
        ElfIterator fileIterator = constraintSet.fileIterator();
        while (fileIterator.hasNext()) {
            BlockDesign fileEntry = fileIterator.next();
            if (!collection.contains(fileEntry.getFile())) {
                arrayList.add(fileEntry);
            }
        }
        return arrayList;
    }

    public static void addFilesToProject(Project2 design, Collection<File> collection, String str, boolean z, boolean z2) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            for (File file : collection) {
                addSourceFile(design, null, file, null, z, z2);
            }
            if (!(str == null || str.isEmpty())) {
                setLibraryForFiles(design, null, new ArrayList<File>(collection), str);
            }
        }
    }

    public static void addSourceFile(Project2 design, ConstraintSet constraintSet, File file, String str, boolean z, boolean z2) {
        createSourceFileOfType(design, constraintSet, file, null, str, z, z2);
    }

    public static void createSourceFileOfType(Project2 design, ConstraintSet constraintSet, File file, DesignFileType designFileType, String str, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        String str2 = "";
        // With z2 the file is created without its parent directory, so only the bare name reaches
        // the backend.
        if (!z2) {
            str2 = file.getParent();
        }
        stringList.pushBack(file.getName());
        // A null set is sent as handle 0.
        designcmds.HTCDesignCommands_createSources(constraintSet == null ? 0 : constraintSet.getHandle(), stringList.getHandle(), str2, z);
        // The type is reset only when one is requested and it differs from the type derived from
        // the file itself; this needs a non-null set to look up the entry.
        if (!(designFileType == null || DesignFileType.typeOf(file) == designFileType)) {
            setType(design, constraintSet.findFileEntry(file), designFileType.toString());
        }
        if (str != null && !str.isEmpty()) {
            ArrayList<File> arrayList = new ArrayList<>(1);
            arrayList.add(file);
            setLibraryForFiles(design, null, arrayList, str);
        }
    }

    public static void createSimFileSet(Project2 design, String str) {
        // The current project is switched only when no background task is active and the project
        // differs; during a background task the current project is left as is.
        if (!(AppEnvironment.isBackgroundTaskActive() || design.equals(ProjectActions.getCurrentProject()))) {
            ProjectActions.setCurrentProject(design);
        }
        designcmds.HTCDesignCommands_createSimFileSet(str);
    }

    public static void createConstrFileSet(Project2 design, String str, int i) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_createConstrFileSet(str);
        // The constraint type is applied only when the backend created a set findable under the
        // given name.
        ConstraintSet findDesign = design.getDesignSet().findDesign(str);
        if (findDesign != null) {
            setConstrsType(design, findDesign, i);
        }
    }

    public static void setConstrsType(Project2 design, ConstraintSet constraintSet, int i) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setConstrsType(constraintSet.getHandle(), i);
    }

    public static void deleteFileset(Project2 design, ConstraintSet constraintSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_deleteFileset(constraintSet.getHandle(), z);
    }

    public static void addSourceFiles(Project2 design, ConstraintSet constraintSet, Collection<File> collection) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            StringList stringList = new StringList();
            for (File obj : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(obj, false, true));
            }
            if (!stringList.isEmpty()) {
                designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), false, false, "", false);
            }
        }
    }

    public static void addSourceFilesCopy(Project2 design, ConstraintSet constraintSet, Collection<File> collection) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            StringList stringList = new StringList();
            for (File obj : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(obj, false, true));
            }
            if (!stringList.isEmpty()) {
                designcmds.HTCDesignCommands_addSources(constraintSet.getHandle(), stringList.getHandle(), false, false, "", false);
            }
        }
    }

    public static void createSourcesFromFiles(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z, boolean z2) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            for (File file : collection) {
                createSourceFromFile(design, constraintSet, file, z, z2);
            }
        }
    }

    public static void createSourceFromFile(Project2 design, ConstraintSet constraintSet, File file, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        stringList.pushBack(file.getName());
        String parent = !z2 ? file.getParent() : "";
        // Without-import creation is used only for auto-import projects when z is set; all other
        // cases use the regular create.
        if (!design.isAutoImport() || !z) {
            designcmds.HTCDesignCommands_createSources(constraintSet.getHandle(), stringList.getHandle(), parent, z);
        } else {
            designcmds.HTCDesignCommands_createSourcesWithoutImport(constraintSet.getHandle(), stringList.getHandle(), parent);
        }
    }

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

    public static void addSourcesWithFlag(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z) {
        if (collection != null && !collection.isEmpty()) {
            importSourcesToSet(design, constraintSet, collection, null, z, true);
        }
    }

    public static void importSources(Project2 design, ConstraintSet constraintSet, Collection<File> collection, boolean z, boolean z2) {
        importSourcesToSet(design, constraintSet, collection, null, z, z2);
    }

    public static void importSourcesToSet(Project2 design, ConstraintSet constraintSet, Collection<File> collection, String str, boolean z, boolean z2) {
        if (collection != null && !collection.isEmpty()) {
            ProjectActions.setCurrentProject(design);
            // Snapshot of the set's files before the import, used after it to find the newly added
            // entries for the library assignment.
            List files = constraintSet.getFiles();
            StringList stringList = new StringList();
            for (File obj : collection) {
                stringList.pushBack(FileUtils2.getPathSafely(obj, false, true));
            }
            stringList = IpStatusRecord.toSourceList(design.isRtlMode() ? DesignStage.RTL : design.isGateMode() ? DesignStage.GATE : null, stringList, z);
            String str2 = "";
            // Auto-import and managed-flow projects go through the add path with the project root
            // as base; the paths converted on the line above are then only used by the direct
            // import branch.
            if (design.isAutoImport() || design.isManagedFlow()) {
                addFilesToDesignAndSet(design, constraintSet, collection, str, z, false, true);
            } else {
                designcmds.HTCDesignCommands_importSources(constraintSet.getHandle(), stringList.getHandle(), z2, z, str2);
            }
            // A library is applied after either branch, and only to entries that were not in the
            // set before this call.
            if (!(str == null || str.isEmpty())) {
                setLibraryForFiles(design, filesNotIn(constraintSet, files), null, str);
            }
        }
    }

    public static void importAllSources(Project2 design) {
        importSourcesFromProject(design, false, true);
    }

    public static void importSourcesFromProject(Project2 design, boolean z, boolean z2) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_importSources(0, new StringList().getHandle(), z, z2, "");
    }

    public static void reimportFiles(Project2 design, ArrayList<BlockDesign> arrayList, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        if (arrayList != null) {
            for (BlockDesign add : arrayList) {
                design2.add(add);
            }
        }
        designcmds.HTCDesignCommands_reimportFiles(design2.getHandle(), z);
    }

    public static void reimportAllFiles(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_reimportAllFiles(z);
    }

    public static void updateFile(Project2 design, BlockDesign fileEntry, File file) {
        // Preconditions: the project and its design set exist, the entry is not null, it has an
        // owning set, and the new file exists on disk.
        assert design != null && design.getDesignSet() != null;
        if (fileEntry == null) {
            throw new IllegalArgumentException("The updatable file is missing");
        }
        ConstraintSet owner = fileEntry.getOwner();
        assert owner != null;
        if (!file.exists()) {
            throw new IllegalArgumentException(file.getName() + " does not exist");
        }
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_updateFile(fileEntry.getHandle(), FileUtils2.canonicalPathOf(file));
    }

    public static void removeSources(Project2 design, ConstraintSet constraintSet, StringList stringList, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_removeSources(constraintSet != null ? constraintSet.getHandle() : 0, stringList.getHandle(), z);
    }

    public static void setLinkDcpsForElaboration(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        ConstraintSet currentDesign = design.getDesignSet().getCurrentDesign();
        // The command is sent only when the requested value differs from the stored setting.
        if (currentDesign.getRtlSettings().isLinkDcps() != z) {
            designcmds.HTCDesignCommands_setLinkDCPsForElaboration(z, currentDesign.getHandle());
        }
    }

    public static void setLoadTimingConstraints(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        ConstraintSet currentDesign = design.getDesignSet().getCurrentDesign();
        if (currentDesign.getRtlSettings().isLoadTimingConstraints() != z) {
            designcmds.HTCDesignCommands_setLoadTimingConstraintsForElaboration(z, currentDesign.getHandle());
        }
    }

    public static void setFilesEnabled(boolean z, Project2 design, List<BlockDesign> list) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : list) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setEnabled(design2.getHandle(), z);
    }

    public static void validateFiles(boolean z, Project2 design, Collection<BlockDesign> collection) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : collection) {
            design2.add(add);
        }
    }

    public static void setGlobalInclude(boolean z, Project2 design, List<BlockDesign> list) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : list) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setGlobalInclude(design2.getHandle(), z);
    }

    public static void moveSources(Project2 design, Collection<BlockDesign> collection, ConstraintSet constraintSet) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_moveSources(new Design(collection).getHandle(), constraintSet.getHandle());
    }

    public static void reorderSourcesBefore(Project2 design, ConstraintSet constraintSet, Collection<BlockDesign> collection, BlockDesign fileEntry, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : collection) {
            design2.add(add);
        }
        // z and its negation are passed as a pair of mutually exclusive flags, together with the
        // entry to insert before.
        designcmds.HTCDesignCommands_reorderSources(constraintSet.getHandle(), design2.getHandle(), z, !z, fileEntry.getHandle());
    }

    public static void reorderSourcesFirst(Project2 design, ConstraintSet constraintSet, Collection<BlockDesign> collection, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : collection) {
            design2.add(add);
        }
        // Handle 0 stands in for the reference entry, used for placing the sources first.
        designcmds.HTCDesignCommands_reorderSources(constraintSet.getHandle(), design2.getHandle(), z, !z, 0);
    }

    public static void openRtlDesign(Project2 design, ConstraintSet constraintSet, ConstraintSet constraintSet2, Part part, String str) {
        ProjectActions.setCurrentProject(design);
        // Without a given part the project's default part is used.
        designcmds.HTCDesignCommands_openRtlDesign(constraintSet.getHandle(), constraintSet2.getHandle(), part == null ? design.getDefaultPart().getHandle() : part.getHandle(), "", str);
    }

    public static void elaborate(Project2 project) {
        openRtlDesign(project, project.getDesignSet().getCurrentDesign(), project.getSourceSetFor(project.getActiveRun()), project.getPartFor(project.getActiveRun()), project.getSetting(DisplayType.ELAB_RESULTS));
    }

    public static void saveDesign(Project design) {
        try {
            // A busy project is saved through the command dialog; if that dialog's command fails,
            // the method falls through to the direct save below.
            if (design.isBusy()) {
                try {
                    new ProjectCommandDialog(null, design, design.getParentComponent()).execute();
                    return;
                } catch (CommandFailedException e) {
                }
            }
            SdcCommands.setCurrDesignFromFloorplan(design.getDesign());
            try {
                // The backend is told whether the project is stale or dirty, so it can decide
                // whether real changes need writing.
                designcmds.HTCDesignCommands_saveDesign(design.isStale() || design.isDirty());
            } catch (Exception e2) {
                throw e2;
            }
        } finally {
            design.setBusy(false);
        }
    }

    public static void saveDesignAs(Project project, String str, String str2, String str3) {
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
        // Without a project or its design, no close event is fired; the following line still
        // dereferences the project.
        DesignModel design = (project == null || project.getDesign() == null) ? null : project.getDesign();
        if (design != null) {
            design.fireEvent(new FrameworkEvent(143, project));
        }
        SdcCommands.setCurrDesignFromFloorplan(project.getDesign());
        designcmds.HTCDesignCommands_closeDesign();
    }

    public static void closeDesignsOfKind(Project2 design, DisplayType displayType) {
        // Matching projects are collected first and closed in a second loop, so closing does not
        // change the list being iterated.
        List<Project> arrayList = new ArrayList();
        for (Project project : design.getOpenProjects()) {
            if (project.getDisplayType().equals(displayType)) {
                arrayList.add(project);
            }
        }
        for (Project project2 : arrayList) {
            closeDesign(project2);
        }
    }

    public static void setTopModule(Project2 design, RtlSettings rtlSettings, boolean z) {
        applyRtlSettings(design, rtlSettings, null, z);
    }

    public static void applyRtlSettings(Project2 project, RtlSettings rtlSettings, ConstraintSet constraintSet, boolean z) {
        ProjectActions.setCurrentProject(project);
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
        designcmds.HTCDesignCommands_setTopModule(rtlSettings.getTopModule(), constraintSet.getHandle());
        if (z) {
            applyRtlSettingsTo(project, constraintSet, rtlSettings);
        }
    }

    // Sends only the settings that differ from the ones currently stored on the set.
    public static void applyRtlSettingsTo(Project2 project, ConstraintSet constraintSet, RtlSettings rtlSettings) {
        ProjectActions.setCurrentProject(project);
        // The handle is taken before the null fallback below, so a null set is passed on as 0
        // rather than as the current design's handle.
        long handle = constraintSet != null ? constraintSet.getHandle() : 0L;
        if (constraintSet == null) {
            constraintSet = project.getDesignSet().getCurrentDesign();
        }
        RtlSettings rtlSettings2 = constraintSet.getRtlSettings();
        String topLibName = rtlSettings.getTopLibName();
        if (!topLibName.equals(rtlSettings2.getTopLibName())) {
            designcmds.HTCDesignCommands_setTopLibName(topLibName, handle);
        }
        StringList stringList = new StringList(rtlSettings2.getVerilogDirs());
        StringList stringList2 = new StringList(rtlSettings.getVerilogDirs());
        // Directory lists count as changed when their sizes differ; with equal sizes they are
        // compared through their appended text form. Two empty lists count as unchanged.
        boolean dirsChanged = stringList.size() != stringList2.size();
        if (!dirsChanged && stringList2.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringList.appendTo(stringBuilder);
            stringList2.appendTo(stringBuilder2);
            dirsChanged = !stringBuilder.toString().equals(stringBuilder2.toString());
        }
        if (dirsChanged) {
            designcmds.HTCDesignCommands_setVerilogDirs(stringList2.getHandle(), handle);
        }
        NameValueList nameValueList = new NameValueList();
        NameValueIterator genericIterator = rtlSettings.getGenericIterator();
        while (genericIterator.hasNext()) {
            nameValueList.add(genericIterator.next());
        }
        NameValueList nameValueList2 = new NameValueList();
        genericIterator = rtlSettings2.getGenericIterator();
        while (genericIterator.hasNext()) {
            nameValueList2.add(genericIterator.next());
        }
        // Generics are compared pairwise by position, name and value, so the same pairs in a
        // different order also count as a change and are resent.
        boolean genericsChanged = nameValueList.size() != nameValueList2.size();
        if (!genericsChanged && nameValueList2.size() > 0) {
            NameValueIterator iterator = nameValueList2.iterator();
            NameValueIterator iterator2 = nameValueList.iterator();
            while (iterator.hasNext() && iterator2.hasNext()) {
                NameValueItem nameValueItem = iterator.next();
                NameValueItem nameValueItem2 = iterator2.next();
                if (!nameValueItem.getName().equals(nameValueItem2.getName()) || !nameValueItem.getValue().equals(nameValueItem2.getValue())) {
                    genericsChanged = true;
                    break;
                }
            }
        }
        if (genericsChanged) {
            designcmds.HTCDesignCommands_setGenerics(nameValueList.getHandle(), handle);
        }
        NameValueList defineList = new NameValueList();
        NameValueIterator defineIterator = rtlSettings.getDefineIterator();
        while (defineIterator.hasNext()) {
            defineList.add(defineIterator.next());
        }
        NameValueList defineList2 = new NameValueList();
        defineIterator = rtlSettings2.getDefineIterator();
        while (defineIterator.hasNext()) {
            defineList2.add(defineIterator.next());
        }
        // Defines use the same positional comparison as the generics above; only a difference
        // triggers the setDefines command.
        boolean definesChanged = defineList.size() != defineList2.size();
        if (!definesChanged && defineList2.size() > 0) {
            NameValueIterator iterator = defineList2.iterator();
            NameValueIterator iterator2 = defineList.iterator();
            while (iterator.hasNext() && iterator2.hasNext()) {
                NameValueItem nameValueItem = iterator.next();
                NameValueItem nameValueItem2 = iterator2.next();
                if (!nameValueItem.getName().equals(nameValueItem2.getName()) || !nameValueItem.getValue().equals(nameValueItem2.getValue())) {
                    definesChanged = true;
                    break;
                }
            }
        }
        if (definesChanged) {
            designcmds.HTCDesignCommands_setDefines(defineList.getHandle(), handle);
        }
        if (!rtlSettings2.getVerilogVersion().equals(rtlSettings.getVerilogVersion())) {
            designcmds.HTCDesignCommands_setVerilogVersion(rtlSettings.getVerilogVersion().getID(), handle);
        }
        if (rtlSettings2.isUpperCase() != rtlSettings.isUpperCase()) {
            designcmds.HTCDesignCommands_setUpperCase(rtlSettings.isUpperCase(), handle);
        }
        // The loop count is sent without a set handle, unlike the other settings in this method.
        if (rtlSettings2.getLoopCount() != rtlSettings.getLoopCount()) {
            designcmds.HTCDesignCommands_setLoopCount(rtlSettings.getLoopCount());
        }
    }

    public static void setIpHdl(RtlSettings rtlSettings) {
        designcmds.HTCDesignCommands_setIPHDL(rtlSettings.getIpHdlType().getName());
    }

    public static void setLibraryForFiles(Project2 design, List<BlockDesign> list, ArrayList<File> arrayList, String str) {
        // Nothing happens when the library is null or when both the entry list and the file list
        // are null; an empty library string is still sent.
        if (str != null && (list != null || arrayList != null)) {
            ProjectActions.setCurrentProject(design);
            Design design2 = new Design();
            // Each given file is matched by name against every entry of the current design, not of
            // a specific set. Only VHDL or Verilog sources match, and a match requires the entry's
            // file name to equal the given file's name exactly.
            if (arrayList != null && arrayList.size() > 0) {
                ConstraintSet currentDesign = design.getDesignSet().getCurrentDesign();
                for (File file : arrayList) {
                    ElfIterator fileIterator = currentDesign.fileIterator();
                    while (fileIterator.hasNext()) {
                        BlockDesign fileEntry = fileIterator.next();
                        File file2 = fileEntry.getFile();
                        String name = file.getName();
                        String canonicalPathOf = FileUtils2.canonicalPathOf(file2);
                        if ((ProjectFileView.isVhdlSourceFile(file2) || ProjectFileView.isVerilogSourceFile(file2)) && new File(canonicalPathOf).getName().equals(name)) {
                            design2.add(fileEntry);
                        }
                    }
                }
            }
            if (list != null) {
                for (BlockDesign add : list) {
                    design2.add(add);
                }
            }
            // Entries from both sources are collected into one Design and sent in a single
            // command.
            designcmds.HTCDesignCommands_setLibrary(design2.getHandle(), str);
        }
    }

    public static void setLibrary(Project2 design, BlockDesign fileEntry, String str) {
        if (str != null) {
            ProjectActions.setCurrentProject(design);
            Design design2 = new Design();
            design2.add(fileEntry);
            designcmds.HTCDesignCommands_setLibrary(design2.getHandle(), str);
        }
    }

    public static void setType(Project2 design, BlockDesign fileEntry, String str) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        design2.add(fileEntry);
        designcmds.HTCDesignCommands_setType(design2.getHandle(), str);
    }

    public static void setTypeForFiles(Project2 design, ArrayList<BlockDesign> arrayList, String str) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : arrayList) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setType(design2.getHandle(), str);
    }

    public static void setPart(Project2 design, Project project, Part part) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setPart(project.getHandle(), part.getHandle());
    }

    public static void setTargetPart(Project2 design, ConstraintSet constraintSet, Part part) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTargetPart(constraintSet.getHandle(), part.getHandle());
    }

    public static void setTargetConstrsFile(Project2 design, ConstraintSet constraintSet, BlockDesign fileEntry) {
        File file = fileEntry.getFile();
        // XCF and NCF files are never made the target constraints file; for them this call does
        // nothing.
        if (!ProjectFileView.isXcfFile(file) && !ProjectFileView.isNcfFile(file)) {
            ProjectActions.setCurrentProject(design);
            designcmds.HTCDesignCommands_setTargetConstrsFile(constraintSet.getHandle(), fileEntry.getFileHandle());
        }
    }

    public static void setTargetConstrsFileByName(Project2 design, ConstraintSet fileSet, File file) {
        ProjectActions.setCurrentProject(design);
        ElfIterator fileIterator = fileSet.fileIterator();
        while (fileIterator.hasNext()) {
            BlockDesign fileEntry = fileIterator.next();
            File file2 = fileEntry.getFile();
            String name = file.getName();
            // The first entry whose file name equals the given file name is chosen, and the
            // method returns after it. If none matches, nothing is set.
            if (new File(FileUtils2.canonicalPathOf(file2)).getName().equals(name)) {
                setTargetConstrsFile(design, fileSet, fileEntry);
                return;
            }
        }
    }

    public static void updateSwParamChanges(Project2 design, boolean z, boolean z2) {
        designcmds.HTCDesignCommands_updateSwParamChanges(design.getHandle(), z, z2);
    }

    private static void refreshDesign(Project design) {
        SdcCommands.setCurrDesignFromFloorplan(design.getDesign());
        designcmds.HTCDesignCommands_refreshDesign();
    }

    public static void refreshDesignFor(Project2 design, Project impl) {
        refreshDesign(impl);
    }

    private static boolean isLargeDesign(Project design) {
        // Designs with more than 150000 cells count as large; 150000 itself does not.
        return design.getDesignStats().getCellCount() > 150000;
    }

    public static void setPartsCompatible(DesignModel design, PartCompatibility partCompatibility) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        designcmds.HTCDesignCommands_setPartsCompatible(partCompatibility.getHandle());
    }

    public static void setConfigMode(DesignModel design, DeviceMode deviceMode) {
        // A null mode sends an empty mode set rather than null.
        setConfigModes(design, deviceMode != null ? new DeviceModeSet(Collections.singleton(deviceMode)) : new DeviceModeSet());
    }

    /** Gives the open design the configuration mode (none when null) of its device. */
    public static void setDeviceMode(Design design, DeviceMode deviceMode) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        DeviceModeSet modes = deviceMode != null ? new DeviceModeSet(Collections.singleton(deviceMode)) : new DeviceModeSet();
        designcmds.HTCDesignCommands_setConfigModes(modes.getHandle());
    }

    public static void setConfigModes(DesignModel design, DeviceModeSet deviceModeSet) {
        // The registry's modes for the design are added only when none of the given modes is
        // required; a required mode keeps the set as given.
        if (!anyConfigModeLocked(design, deviceModeSet)) {
            deviceModeSet.add(DeviceModeRegistry.getInstance().getModesFor(design));
        }
        SdcCommands.setCurrDesignFromFloorplan(design);
        designcmds.HTCDesignCommands_setConfigModes(deviceModeSet.getHandle());
    }

    /**
     * True as soon as any mode in the set reports isRequired; an empty set gives false.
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
        SdcCommands.setCurrDesign(impl);
        writecmdi.ReadHelper_importPlacement(str, 0, 0);
    }

    public static void createIpCore(Project2 design, ConstraintSet constraintSet, String str, String str2, String str3, String str4, String str5, String str6) {
        ProjectActions.setCurrentProject(design);
        ipcmds.createIP(constraintSet.getHandle(), str, str2, str3, str4, str5, str6);
    }

    public static void copyIp(Project2 design, ConstraintSet constraintSet, String str, String str2, CoreInstance coreInstance) {
        ProjectActions.setCurrentProject(design);
        ipcmds.copyIP(constraintSet.getHandle(), str, str2, new StringList(new String[]{coreInstance.getName()}).getHandle());
    }

    public static void setIpLockedByUser(Project2 design, String str, boolean z) {
        ProjectActions.setCurrentProject(design);
        ipcmds.setIPLockedByUser(str, z);
    }

    public static void postGuiIPCreate(String str) {
        ipcmds.postGuiIPCreate(str);
    }

    public static IpComponent createCoreGenParams(String str, String str2, String str3, String str4, String str5) {
        return IpRepository.createComponent(str, str2, str3, str4, str5);
    }

    public static NocComponent createCoreGenInstance(String str, String str2, String str3, IpComponent ipComponent) {
        return IpRepository.createNocComponent(str, str2, str3, ipComponent);
    }

    public static NocParameter createCoreGenSet(String str, NocComponent nocComponent) {
        return IpRepository.createParameterSet(str, nocComponent);
    }

    public static void storeCoreGenSet(String str, NocParameter nocParameter) {
        IpRepository.storeParameterSet(str, nocParameter);
    }

    public static boolean isCoreGenStale(IpComponent ipComponent, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        return IpRepository.isStale(ipComponent, z, z2, z3, z4, z5);
    }

    public static boolean isCoreGenValid(IpComponent ipComponent) {
        return IpRepository.isValid(ipComponent);
    }

    public static boolean upgradeIp(Project2 design, ConstraintSet constraintSet, String str, String str2, StringList stringList) {
        ProjectActions.setCurrentProject(design);
        return ipcmds.upgradeIP(constraintSet == null ? 0 : constraintSet.getHandle(), str, str2, stringList.getHandle());
    }

    public static void setIPParam(String str, String str2, String str3) {
        ipcmds.setIPParam(str, str2, str3);
    }

    public static void setIpParams(String str, StringList stringList, StringList stringList2) {
        ipcmds.setIPParams(str, stringList.getHandle(), stringList2.getHandle());
    }

    public static void resetIPParam(String str) {
        ipcmds.resetIPParam(str);
    }

    public static void importAndNameIp(Project2 design, ConstraintSet constraintSet, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        ipcmds.importAndNameIP(constraintSet.getHandle(), str, str2);
    }

    public static void importIp(Project2 design, ConstraintSet constraintSet, Collection<File> collection) {
        ProjectActions.setCurrentProject(design);
        StringList stringList = new StringList();
        for (File obj : collection) {
            stringList.pushBack(FileUtils2.getPathSafely(obj, false, true));
        }
        ipcmds.importIP(constraintSet.getHandle(), stringList.getHandle());
    }

    public static void setIpRepoPathsAndUpdate(Project2 design, StringList stringList, boolean z) {
        ProjectActions.setCurrentProject(design);
        ipcmds.setIPRepoPaths(stringList.getHandle());
        ipcmds.updateIPCatalog(z, false);
    }

    public static void updateIpCatalog(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        ipcmds.updateIPCatalog(z, false);
    }

    public static void updateIpCatalogAll(Project2 design) {
        ProjectActions.setCurrentProject(design);
        ipcmds.updateIPCatalog(true, true);
    }

    public static void updateStaleIpCatalog(Project2 design) {
        ProjectActions.setCurrentProject(design);
        ipcmds.updateStaleIPCatalog();
    }

    public static void refreshRepo(Project2 design, String str) {
        ProjectActions.setCurrentProject(design);
        ipcmds.refreshRepo(str, false);
    }

    public static void setIpRepoPaths(Project2 design, StringList stringList) {
        ProjectActions.setCurrentProject(design);
        ipcmds.setIPRepoPaths(stringList.getHandle());
    }

    public static void addIpToRepo(Project2 design, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        ipcmds.addIPtoRepo(str, str2);
    }

    public static void addInterfaceToRepo(Project2 design, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        ipcmds.addInterfacetoRepo(str, str2);
    }

    public static void deleteIpFromRepo(Project2 design, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        ipcmds.deleteIPfromRepo(str, str2);
    }

    public static void deleteMultipleIpFromRepo(Project2 design, List<String> list, String str) {
        ProjectActions.setCurrentProject(design);
        ipcmds.deleteMultIPFromRepo(new StringList(list).getHandle(), str);
    }

    public static void enableIpInRepo(Project2 design, String str, String str2, boolean z) {
        ProjectActions.setCurrentProject(design);
        ipcmds.enableIPinIPRepo(str, str2, z);
    }

    public static void ipCacheUseGlobal(Project2 design, String str) {
        ProjectActions.setCurrentProject(design);
        ipcmds.ipCacheUseGlobal(str);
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

    public static void importSharedLogicFiles(Project2 design, String str, StringList stringList, String str2, boolean z) {
        ProjectActions.setCurrentProject(design);
        ipcmds.importSharedLogicFiles(str, stringList.getHandle(), str2, z);
    }

    public static void guiDone(Project2 design, String str, ConfigMap configMap) {
        ProjectActions.setCurrentProject(design);
        ipcmds.guiDone(str, ConfigMap.handleOf(configMap));
    }

    public static void openExampleProject(Project2 design, ConstraintSet constraintSet, String str, StringList stringList, boolean z) {
        // The console is blocked before the project is switched and the example is opened.
        TclConsole.getInstance().setBlocked(true);
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_openExampleProject(constraintSet.getHandle(), str, z, stringList.getHandle());
    }

    public static void setTopModuleName(Project2 design, ConstraintSet constraintSet, String str) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTopModule(str, constraintSet.getHandle());
    }

    public static void setTopFile(Project2 design, ConstraintSet constraintSet, File file) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTopFile(FileUtils2.canonicalPathOf(file), constraintSet.getHandle());
    }

    public static void setFileSetUut(Project2 design, ConstraintSet fileSet, String str) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setFileSetUUT(fileSet.getHandle(), str);
    }

    public static void setFileSetRuntime(Project2 design, ConstraintSet fileSet, int i, String str) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setFileSetRuntime(fileSet.getHandle(), i, str);
    }

    public static void setSimMode(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        if (z) {
            designcmds.HTCDesignCommands_setSimMode(fileSet.getHandle(), "behavioral");
        } else {
            designcmds.HTCDesignCommands_setSimMode(fileSet.getHandle(), "timing");
        }
    }

    public static void setFileSetSourceSet(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        // When z is false, 0 is sent to clear the source set; otherwise the current design set is
        // linked.
        designcmds.HTCDesignCommands_setFileSetSourceSet(fileSet.getHandle(), z ? design.getDesignSet().getCurrentDesign().getHandle() : 0);
    }

    public static boolean isIncludeDesignSourcesForSim(Project2 design, ConstraintSet fileSet) {
        if (!(AppEnvironment.isBackgroundTaskActive() || design.equals(ProjectActions.getCurrentProject()))) {
            ProjectActions.setCurrentProject(design);
        }
        // A null set falls back to the project's default design.
        if (fileSet == null) {
            fileSet = design.getDefaultDesign().getSimulationSet();
        }
        return designcmds.HTCDesignCommands_isIncludeDesignSourcesForSim(fileSet.getHandle());
    }

    public static void setIncrementalSimulation(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setIncrementalSimulation(fileSet.getHandle(), z);
    }

    public static boolean isIncrementalSimulation(Project2 design, ConstraintSet fileSet) {
        if (!(AppEnvironment.isBackgroundTaskActive() || design.equals(ProjectActions.getCurrentProject()))) {
            ProjectActions.setCurrentProject(design);
        }
        if (fileSet == null) {
            fileSet = design.getDefaultDesign().getSimulationSet();
        }
        return designcmds.HTCDesignCommands_isIncrementalSimulation(fileSet.getHandle());
    }

    public static void autoOrderSources(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_autoOrderSources(fileSet.getHandle(), z);
    }

    public static void setIsManaged(Project2 design, List<BlockDesign> list, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : list) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setIsManaged(design2.getHandle(), z);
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

    public static void exportHardwareAsDsa(Project2 design, boolean z, boolean z2, String str, String str2) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_exportHardwareAsDSA(design.getHwPlatform().getHandle(), z, z2, str, str2);
    }

    public static void includeEmulationContent(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_includeEmulationContent(z);
    }

    public static void launchSdk(Project2 design, String str, String str2) {
        designcmds.HTCDesignCommands_launchSdk(design.getHwPlatform().getHandle(), str, str2);
    }

    public static boolean launchVitis() {
        return designcmds.HTCDesignCommands_launchVitis();
    }

    @Deprecated
    public static void exportHardwareAndLaunchSdk(Project2 design, Run run, String str, String str2, boolean z, boolean z2, boolean z3, String str3) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_exportHardwareAndLaunchSDK(str, run.getHandle(), z, str2, z2, z3, str3);
    }

    public static void createTestbench(Project2 design, BlockDesign fileEntry, ConstraintSet fileSet) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_createTestbench(fileEntry.getHandle(), fileSet.getHandle());
    }

    public static void setGenerateReferenceFiles(Project2 design, Collection<BlockDesign> collection, boolean z) {
        // The Design is built before the current project is switched.
        Design design2 = new Design(collection);
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setGenerateReferenceFiles(design2.getHandle(), z);
    }

    public static void setupAndConvertAllIps(Project2 design) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setupAndConvertAllIPs(design.isIpCatalogLoaded(), true);
    }

    public static Collection<BlockDesign> getIpsToBeConverted(boolean z) {
        Design design = new Design();
        designcmds.HTCDesignCommands_getIPsToBeConverted(z, design.getHandle());
        Collection<BlockDesign> arrayList = new ArrayList();
        // Entries filled by the backend are copied into a list in iteration order.
        for (BlockDesign add : design.iterator()) {
            arrayList.add(add);
        }
        return arrayList;
    }

    public static Collection<BlockDesign> getCoreContainersToConvert(Project2 design, boolean z) {
        Collection<BlockDesign> linkedHashSet = new LinkedHashSet();
        for (ConstraintSet constraintSet : design.getDesignSet().getAllDesigns()) {
            DesignOptions designOptions = constraintSet.getDesignOptions();
            if (designOptions.isSynthRequired() || designOptions.isImplRequired() || designOptions.isSimRequired()) {
                for (BlockDesign blockDesign : constraintSet.fileIterator()) {
                    if (blockDesign.getTypeInfo().isIpRelated()) {
                        // Kept are IP-related entries in required sets whose not-used-in-sim flag
                        // differs from z, that are locked, and, when z is true, also selected. The
                        // linked set keeps first-seen order and drops duplicates across sets.
                        if (z != blockDesign.isNotUsedInSim() && ((!z || blockDesign.isSelected()) && blockDesign.getLockState().isLocked())) {
                            linkedHashSet.add(blockDesign);
                        }
                    }
                }
            }
        }
        return linkedHashSet;
    }

    public static void convertCoreContainers(Project2 design, Collection<BlockDesign> collection) {
        Design design2 = new Design(collection);
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_convertCoreContainers(design2.getHandle());
        // The core container feature is enabled after conversion only when the IP catalog is not
        // loaded.
        if (!design.isIpCatalogLoaded()) {
            ProjectActions.setEnableCoreContainer(design, true);
        }
    }

    public static String createTopHdl(Project2 design, BlockDesign fileEntry) {
        ProjectActions.setCurrentProject(design);
        // Vitis HDL entries use the second command, whose result is returned; others return an
        // empty string.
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
        if (DesignTrace.isEnabled()) {
            // Tracing prints the graph, project and thread before and after the update when
            // enabled.
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " " + design.getName() + "; thread = " + Thread.currentThread().getName());
        }
        ProjectUpdateMode updateMode = design.getUpdateMode();
        boolean HTCDesignCommands_updateGraph = designcmds.HTCDesignCommands_updateGraph(graph.getHandle(), updateMode.getID(), z, taskStatus.getHandle());
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " DONE; thread = " + Thread.currentThread().getName());
        }
        return HTCDesignCommands_updateGraph;
    }

    public static boolean updatePairOfGraphs(Project2 design, DesignGraph graph, DesignGraph graph2, boolean z, TaskStatus taskStatus) {
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " " + design.getName() + "; thread = " + Thread.currentThread().getName());
        }
        ProjectUpdateMode updateMode = design.getUpdateMode();
        boolean HTCDesignCommands_updatePairOfGraphs = designcmds.HTCDesignCommands_updatePairOfGraphs(graph.getHandle(), graph2.getHandle(), updateMode.getID(), z, taskStatus.getHandle());
        if (DesignTrace.isEnabled()) {
            AppEnvironment.printLine("updateGRAPH " + graph.getName() + " DONE; thread = " + Thread.currentThread().getName());
        }
        return HTCDesignCommands_updatePairOfGraphs;
    }

    public static boolean updateGraphFilesets(Project2 design, DesignGraph graph) {
        return designcmds.HTCDesignCommands_updateGraphFilesets(graph.getHandle(), design.getUpdateMode().getID());
    }

    public static void updateCompileOrderEcho(Project2 design, ConstraintSet fileSet) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_updateCompileOrderEcho(fileSet.getHandle());
    }

    public static boolean getDisplayAllChildGraphs(Project2 design) {
        ProjectActions.setCurrentProject(design);
        return designcmds.HTCDesignCommands_getDisplayAllChildGraphs();
    }

    public static void setDisplayAllChildGraphs(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setDisplayAllChildGraphs(z);
    }

    public static void setTop(Project2 design, DesignElement designElement) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setTop(designElement.getHandle());
    }

    public static void setUsedIn(Project2 design, UsedIn usedIn, List<BlockDesign> list, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design(list);
        designcmds.HTCDesignCommands_setUsedIn(usedIn.id(), design2.getHandle(), z);
    }

    public static void setUsedInFor(Project2 design, List<BlockDesign> list, String str, boolean z) {
        // An invalid name does nothing. Matching ignores case, and an unknown name applies no
        // setting but still reaches the check below.
        if (StringUtils2.isValid(str)) {
            if (str.toLowerCase().equals("synthesis")) {
                setUsedInSynthesis(design, list, z);
            } else if (str.toLowerCase().equals("implementation")) {
                setUsedInImplementation(design, list, z);
            } else if (str.toLowerCase().equals("simulation")) {
                setUsedInSimulation(design, list, z);
            }
            // Every entry must list the lower-cased name among its used-in options, otherwise an
            // exception is thrown; this check runs after the setting has already been applied.
            for (BlockDesign fileEntry : list) {
                if (!Arrays.asList(fileEntry.getUsedInOptions().getValues()).contains(str.toLowerCase())) {
                    throw new IllegalArgumentException("unrecognized USED_IN value " + str);
                }
            }
        }
    }

    public static void setUsedInSynthesis(Project2 design, List<BlockDesign> list, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : list) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setUsedInSynthesis(design2.getHandle(), z);
    }

    public static void setUsedInImplementation(Project2 design, List<BlockDesign> list, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : list) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setUsedInImplementation(design2.getHandle(), z);
    }

    public static void setUsedInSimulation(Project2 design, List<BlockDesign> list, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign blockDesign : list) {
            // Simulation-only entries are skipped, so their simulation usage is never changed by
            // this call.
            if (!blockDesign.getTypeInfo().isSimOnly()) {
                design2.add(blockDesign);
            }
        }
        designcmds.HTCDesignCommands_setUsedInSimulation(design2.getHandle(), z);
    }

    public static boolean canMigrateIoPlanningToRtl(Design design, String str, String str2, boolean z, StringList stringList) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        // The backend result is inverted before being returned.
        return !designcmds.HTCDesignCommands_canMigrateIoPlanningToRtl(str, str2, z, stringList.getHandle());
    }

    public static void migrateIoPlanningToRtl(Design design, String str, String str2, boolean z) {
        SdcCommands.setCurrDesignFromFloorplan(design);
        // The second name is lower-cased before sending; the check above sends it unchanged.
        designcmds.HTCDesignCommands_migrateIoPlanningToRtl(str, str2.toLowerCase(), z);
    }

    public static String getExportedHardwareSystemFile(String str, String str2) {
        return designcmds.HTCDesignCommands_getExportedHardwareSystemFile(str, str2, "");
    }

    public static String getExportedHardwareDesignFile(Run run, String str) {
        return designcmds.HTCDesignCommands_getExportedHardwareDesignFile(run.getHandle(), str);
    }

    public static String runExportHardwareDrc() {
        return designcmds.HTCDesignCommands_runExportHardwareDRC();
    }

    public static ArrayList<BlockDesign> findFilesNeedGenerateTargetForExport() {
        Design design = new Design();
        designcmds.HTCDesignCommands_findFilesNeedGenerateTargetForExport(design.getHandle());
        // The set removes duplicate entries returned by the backend; the resulting list has no
        // defined order.
        Collection<BlockDesign> hashSet = new HashSet();
        ElfIterator it = design.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next());
        }
        ArrayList<BlockDesign> arrayList = new ArrayList();
        arrayList.addAll(hashSet);
        return arrayList;
    }

    public static String hwHandoffFileExists() {
        return designcmds.HTCDesignCommands_hwHandoffFileExists();
    }

    public static boolean isBitstreamStale(Run run) {
        return designcmds.HTCDesignCommands_isBitstreamStale(run.getHandle());
    }

    public static boolean isExportedSystemStale(Run run, String str) {
        return designcmds.HTCDesignCommands_isExportedSystemStale(run.getHandle(), str);
    }

    public static String sysdefFileExists(Run run) {
        return designcmds.HTCDesignCommands_sysdefFileExists(run.getHandle());
    }

    public static String getStaleBitstreamMessage(Run run) {
        return designcmds.HTCDesignCommands_getStaleBitstreamMessage(run.getHandle());
    }

    public static String getStaleExportFileMessage(Run run, String str) {
        return designcmds.HTCDesignCommands_getStaleExportFileMessage(run.getHandle(), str);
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
        designcmds.HTCDesignCommands_absorbBlockFileset(fileSet.getHandle(), 0);
    }

    public static void setUseBlackBoxStub(Project2 design, ConstraintSet fileSet, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setUseBlackBoxStub(z, fileSet.getHandle());
    }

    public static void resetSubDesignTargets(Project2 design, Collection<BlockDesign> collection) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : collection) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_resetSubDesignTargets(design2.getHandle());
    }

    public static void generateSubDesignTargets(Project2 design, Collection<BlockDesign> collection) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : collection) {
            design2.add(add);
        }
        Design design3 = new Design();
        StringList stringList = new StringList();
        // The backend fills stringList with names of runs to launch and design3 with entries that
        // need a simulation export.
        designcmds.HTCDesignCommands_generateSubDesignTargets(design2.getHandle(), stringList.getHandle(), design3.getHandle());
        List arrayList = new ArrayList();
        if (stringList.size() > 0) {
            // Collect the runs named by the backend for launching.
            for (String str : stringList) {
                for (Run run : design.getRunGroup().getRuns()) {
                    // Run names match ignoring case; a name with no matching run adds nothing.
                    if (str.equalsIgnoreCase(run.getName())) {
                        arrayList.add(run);
                    }
                }
            }
            int parallelJobs = ClusterManager.getParallelJobs(false);
            boolean isRemoteEnabled = ClusterManager.isRemoteEnabled(false);
            boolean isCloudEnabled = ClusterManager.isCloudEnabled(false);
            boolean isCleanRun = ClusterManager.isCleanRun(false);
            String str2 = null;
            ArrayList list = null;
            String str3 = null;
            String str4 = null;
            boolean z = false;
            String currentSimRunName = design.getCurrentSimRunName();
            String str5 = null;
            ArrayList list2 = null;
            // Remote settings take precedence over cloud; cloud forces parallelJobs to 1 and picks
            // the spec in cloud mode, otherwise the profile.
            if (isRemoteEnabled) {
                list2 = ClusterManager.getRemoteHosts();
                str2 = ClusterManager.getRemoteQueue();
                list = ClusterManager.getRemoteTags();
                str3 = ClusterManager.getRemoteDir();
                str4 = ClusterManager.getRemoteUser();
                z = ClusterManager.isRemoteFlagSet();
            } else if (isCloudEnabled) {
                if (AppMode.isCloudMode()) {
                    str5 = ClusterManager.getCloudSpec();
                } else {
                    str5 = ClusterManager.getCloudProfile();
                }
                parallelJobs = 1;
            }
            RunPropertyUpdater.launchRuns(design, arrayList, parallelJobs, false, "", isCleanRun, false, currentSimRunName, false, list2, str2, list, str3, str4, str5, z);
        }
        // The export command runs even when no runs were launched, as long as the backend returned
        // entries.
        if (design3.size() > 0) {
            designcmds.HTCDesignCommands_exportSimulation(design3.getHandle());
        }
    }

    public static void setGenerateSynthCheckpoint(Project2 design, Collection<BlockDesign> collection, boolean z) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design();
        for (BlockDesign add : collection) {
            design2.add(add);
        }
        designcmds.HTCDesignCommands_setGenerateSynthCheckpoint(design2.getHandle(), z);
    }

    public static void setSynthCheckpointMode(Project2 design, Collection<BlockDesign> collection, int i) {
        ProjectActions.setCurrentProject(design);
        Design design2 = new Design(collection);
        // Only the AUTO and ALWAYS modes turn checkpoint generation on; every other mode turns it
        // off.
        boolean z = i == DesignRef.CHECKPOINT_AUTO || i == DesignRef.CHECKPOINT_ALWAYS;
        // The mode is sent only when some entry has a synth checkpoint type, and generation is set
        // only when some entry has an impl checkpoint type; both can apply.
        if (DesignFileType.hasAnyOfType(collection, DesignFileType.getSynthCheckpointTypes())) {
            designcmds.HTCDesignCommands_setSynthCheckpointMode(design2.getHandle(), i);
        }
        if (DesignFileType.hasAnyOfType(collection, DesignFileType.getImplCheckpointTypes())) {
            setGenerateSynthCheckpoint(design, collection, z);
        }
    }

    public static boolean isBlockRunRunning(BlockDesign fileEntry) {
        return designcmds.HTCDesignCommands_isBlockRunRunning(fileEntry.getHandle());
    }

    /** Whether the run of the referenced design is running (see isBlockRunRunning(BlockDesign)). */
    public static boolean isBlockRunRunning(DesignRef designRef) {
        return designcmds.HTCDesignCommands_isBlockRunRunning(designRef.getHandle());
    }

    public static void packageRtlKernelSourceOnly(Project2 design, List<String> list, File file) {
        ProjectActions.setCurrentProject(design);
        // An invalid file sends an empty path.
        designcmds.HTCDesignCommands_packageRTLKernelSourceOnly(new StringList(list).getHandle(), StringUtils2.isValid(file) ? FileUtils2.canonicalPathOf(file) : "");
    }

    public static void packageRtlKernelPreSynthesized(Project2 design, List<String> list, File file) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_packageRTLKernelPreSynthizedKernel(new StringList(list).getHandle(), StringUtils2.isValid(file) ? FileUtils2.canonicalPathOf(file) : "");
    }

    public static void packageRtlKernelNetlist(Project2 design, List<String> list, boolean z, File file) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_packageRTLKernelNetlist(z, new StringList(list).getHandle(), StringUtils2.isValid(file) ? FileUtils2.canonicalPathOf(file) : "");
    }

    /**
     * In labtools the SDX queries are never made and always report false.
     */
    public static boolean isSdxInteractiveModeSet() {
        return !AppEnvironment.isLabtools() && StringUtils2.isValid(designcmds.HTCDesignCommands_getSdxInteractiveMode());
    }

    public static boolean isSdxSynthMode() {
        return !AppEnvironment.isLabtools() && designcmds.HTCDesignCommands_getSdxInteractiveMode().equalsIgnoreCase("synth");
    }

    public static boolean isSdxImplMode() {
        return !AppEnvironment.isLabtools() && designcmds.HTCDesignCommands_getSdxInteractiveMode().equalsIgnoreCase("impl");
    }

    public static boolean hasSdxInteractiveResults() {
        return !AppEnvironment.isLabtools() && designcmds.HTCDesignCommands_hasSdxInteractiveResults();
    }

    public static void writeSdxInteractiveCheckpoint(File file) {
        if (!AppEnvironment.isLabtools()) {
            designcmds.HTCDesignCommands_writeSdxInteractiveCheckpoint(FileUtils2.canonicalPathOf(file));
        }
    }

    public static void setSimIpAutoExportScripts(Project2 design, boolean z) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setSimIpAutoExportScripts(z);
    }

    public static String getResourceDataUsed(Collection<String> collection) {
        return designcmds.HTCDesignCommands_getResourceDataUsed(new StringList(collection).getHandle());
    }

    public static String getResourceDataForIp(String str, CoreInstance coreInstance) {
        return designcmds.HTCDesignCommands_getResourceDataForIp(str, CoreInstance.handleOf(coreInstance));
    }

    //======================================================================
    // The names that the settings pages and views call
    //======================================================================
    public static void disableCache(Project2 design) {
        ipCacheDisable(design);
    }

    public static void setLocalCache(Project2 design) {
        ipCacheUseProject(design);
    }

    public static void setRemoteCache(Project2 design, String location) {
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
        return isIpCacheProjectCache(design) ? getIpCacheProjectLocation(design) : getGlobalIpRepo(design);
    }

    /** Where the project's own cache goes. */
    public static String getDefaultCacheLocation(Project2 design) {
        return getIpCacheProjectLocation(design);
    }

    public static void setGenSimScripts(Project2 design, boolean enabled) {
        ProjectActions.setCurrentProject(design);
        designcmds.HTCDesignCommands_setSimIpAutoExportScripts(enabled);
    }

    public static void importFiles(Project2 design, ConstraintSet constraintSet, Collection<File> files, boolean recursive) {
        importSources(design, constraintSet, files, recursive, false);
    }

    public static void removeFilesFromSet(Project2 design, ConstraintSet constraintSet, StringList files, boolean z) {
        removeSources(design, constraintSet, files, z);
    }

    public static void setTargetConstrFile(Project2 design, ConstraintSet constraintSet, BlockDesign fileEntry) {
        setTargetConstrsFile(design, constraintSet, fileEntry);
    }
}
