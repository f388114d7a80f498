package ui.frmwork.str.robot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.frmwork.resources.Resource;

/**
 * Builds the menu paths of the robot's command tables (see CommandMenuMap).
 */
final class StringRobot {

    private StringRobot() {
    }

    /** The resources, in their order, as a list. */
    static List<Resource> listOf(Resource[] resources) {
        // Copied into an ArrayList so callers can add or remove entries, which the fixed-size
        // Arrays.asList view does not allow.
        return new ArrayList<Resource>(Arrays.asList(resources));
    }
}
