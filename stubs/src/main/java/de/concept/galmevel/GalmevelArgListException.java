package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): a text that is not a well-formed list.
 */
public class GalmevelArgListException extends Exception {

    private static final long serialVersionUID = 1L;

    public GalmevelArgListException(String message) {
        super(message);
    }
}
