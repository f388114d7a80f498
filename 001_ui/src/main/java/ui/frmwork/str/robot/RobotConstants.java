package ui.frmwork.str.robot;

/**
 * Names that a robot script may look for without failing when they are missing.
 */
public final class RobotConstants {

    /**
     * Only holds names. OPTIONAL_NAMES is the very array of SKIP_LABELS, not a copy.
     */
    private RobotConstants() {
    }

    /**
     * The lower-case names of the components whose absence is only a warning: the labels that the
     * robot skips (see RobotConfig.SKIP_LABELS).
     */
    public static final String[] OPTIONAL_NAMES = RobotConfig.SKIP_LABELS;
}
