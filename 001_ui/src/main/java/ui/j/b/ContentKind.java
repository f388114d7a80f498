package ui.j.b;

/**
 * An enumeration of the kinds of content a parse info refers to.
 */
public enum ContentKind {
    /**
     * Code content.
     */
    CODE,

    /**
     * Comment content.
     */
    COMMENT;

    /**
     * Case-sensitive: "comment" fails, and only "COMMENT" matches.
     */
    public static ContentKind parseKind(String s) {
        return Enum.valueOf(ContentKind.class, s);
    }
}
