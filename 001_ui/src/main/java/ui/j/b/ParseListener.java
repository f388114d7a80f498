package ui.j.b;

/**
 * Told of what a scan of a file found (its comments and the marks in them); see
 * {@link AbstractCommentScanner}.
 */
public interface ParseListener {

    /**
     * Takes what one scan found, as a single ParseInfo.
     */
    void parseInfo(ParseInfo info);
}
