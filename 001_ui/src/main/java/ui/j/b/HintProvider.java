package ui.j.b;

/**
 * Told of the parse messages (errors, warnings, hints) that the parser of a file reports, so it can
 * show them in the editor of the file; see {@link AbstractParseMessageSource}.
 */
public interface HintProvider {

    /**
     * Takes one message per call; the provider decides how the editor shows it.
     */
    void parseMessage(ParseMessage message);
}
