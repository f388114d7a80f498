/*
 * Chooses which HTML rendering Results.getHtml requests; the ordinal is sent to ssni, so the order
 * of the constants matters.
 */
package ui.data.ssn;

public enum HtmlKind {
    HTML_SUMMARY,
    HTML_MESSAGE,
    HTML_TABLE,
    HTML_LINK,
    HTML_ALL;

    public static HtmlKind fromName( String s ) {
        return Enum.valueOf( HtmlKind.class, s );
    }
}
