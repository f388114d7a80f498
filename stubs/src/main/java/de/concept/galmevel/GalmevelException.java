package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): a command that the viewer cannot run.
 */
public class GalmevelException extends Exception {

    private static final long serialVersionUID = 1L;

    public GalmevelException(String message) {
        super(message);
    }
}
