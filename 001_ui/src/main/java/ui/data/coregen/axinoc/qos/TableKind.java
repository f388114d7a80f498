/*
 * The four table kinds. fromName needs the exact constant name and throws IllegalArgumentException
 * otherwise.
 */
package ui.data.coregen.axinoc.qos;

public enum TableKind {

    AXI_SI_TABLE,
    AXI_MI_TABLE,
    INI_TABLE,
    CLOCK_TABLE;

    public static TableKind fromName(String name) {
        return Enum.valueOf(TableKind.class, name);
    }
}
