package ui.ip.packager.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataType;

/**
 * Constants of the IP packager's model.
 */
public final class PackagerConstants {

    /**
     * This class holds constants only and is never instantiated. The list is unmodifiable, so a
     * caller that needs to change it must copy it.
     */
    private PackagerConstants() {
    }

    /**
     * The types of the packager's own objects (the IP component, its files, file groups, ports and
     * the interface definitions it refers to): the project's selection does not follow them, so the
     * packager hands them to it when it closes to take them out of the selection.
     */
    public static final List<DataType> ignoredTypes = Collections.unmodifiableList(Arrays.asList(
            DataType.IP_COMPONENT, DataType.IP_FILE, DataType.IP_FILE_GROUP, DataType.IP_PORT,
            DataType.IP_BUS_DEFINITION, DataType.IP_ABSTRACTION_DEFINITION_PORT));
}
