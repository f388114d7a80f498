package ui.frmwork.str.robot;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * Builds the script lines that a view records for the robot; the lines are those of
 * RobotScriptWriter.
 */
public final class ScriptBuilder {

    /**
     * Static helpers only; no instances.
     */
    private ScriptBuilder() {
    }

    /** The script line of the component and text; see RobotScriptWriter.buildLine. */
    public static StringBuilder buildLine(String componentName, String text) {
        // Only delegates, so the line format stays RobotScriptWriter's.
        return RobotScriptWriter.buildLine(componentName, text);
    }

    /** The comment that names the component the mouse event happened on. */
    public static String componentComment(Component component, MouseEvent event) {
        // Same delegation as buildLine.
        return RobotScriptWriter.componentComment(component, event);
    }
}
