package ui.views.labutil;

/**
 * Keeps, for each hardware target, whether its debug cores are armed again by themselves after
 * each capture (auto re-trigger).
 */
public interface AutoRetriggerRegistry {

    /** Whether the registry knows no target. */
    boolean isEmpty();

    /** Whether auto re-trigger is on for the target of that name. */
    boolean isRetriggerEnabled(String targetName);

    /** Turns auto re-trigger on or off for the target of that name. */
    void setRetriggerEnabled(String targetName, boolean enabled);
}
