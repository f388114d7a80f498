package ui.frmwork.str.robot;

/**
 * The robot's messages to the log and the console, as the tables and views report what they met
 * while a script runs; see RobotScriptWriter.message.
 */
public final class RobotLog {

    private RobotLog() {
    }

    public static void message(String simpleMessage) {
        // Only forwards; RobotScriptWriter decides where the message goes.
        RobotScriptWriter.message(simpleMessage);
    }
}
