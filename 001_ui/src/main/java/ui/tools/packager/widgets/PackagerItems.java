package ui.tools.packager.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.data.coregen.FileGroupItem;
import ui.data.coregen.InterfaceDefinitionRef;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.project.Project2;
import ui.views.ProjectView;

/**
 * The items of the IP that a project packages, as the packager's tables list them: its file
 * groups, the interface definitions it refers to and the package entries of those definitions.
 * They are read from the packaged IP component of the repository.
 */
public final class PackagerItems {

    private PackagerItems() {
    }

    /** The IP component that the project packages; null when it packages none. */
    private static IpComponent componentOf(Project2 project) {
        // A null project counts as packaging nothing.
        return project != null ? IpRepository.getPackagedComponent(project.getName()) : null;
    }

    /** The interface definitions that the packaged IP refers to, in their order. */
    public static List<InterfaceDefinitionRef> listDefinitions(Project2 project) {
        IpComponent component = componentOf(project);
        // The empty list for no component is immutable, so callers must not add to it.
        return component != null ? component.getInterfaceDefinitionRefs() : Collections.<InterfaceDefinitionRef>emptyList();
    }

    /** The file groups of the packaged IP, in their order. */
    public static List<FileGroupItem> listFileGroups(Project2 project) {
        IpComponent component = componentOf(project);
        return component != null ? component.getFileGroups() : Collections.<FileGroupItem>emptyList();
    }

    /** The package entries of the view's project: one for each interface definition it refers to. */
    public static List<PackageEntry> listPackages(ProjectView view) {
        // A new list on each call, which the caller may change.
        List<PackageEntry> entries = new ArrayList<PackageEntry>();
        // A null view counts as no project and gives an empty list.
        for (InterfaceDefinitionRef ref : listDefinitions(view != null ? view.getProject() : null)) {
            // A reference without a definition still makes an entry, which shows as empty text.
            entries.add(new PackageEntry(ref.getDefinition()));
        }
        return entries;
    }
}
