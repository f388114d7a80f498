/*
 * Node kinds whose ordinals Node2.getKind matches against the index that ssni reports.
 */
package ui.data.ssn;

public enum NodeKind {
    DESIGN,
    BANK,
    PORTS,
    PORT;

    public static NodeKind fromName( String s ) {
        return Enum.valueOf( NodeKind.class, s );
    }

}
