/*
 * Two synthesis tools; fromName needs the exact constant name, such as "XST".
 */
package ui.project;

public enum SynthesisTool {
    XST, Synplicity;

    public static SynthesisTool fromName(String name) {
        return Enum.valueOf(SynthesisTool.class, name);
    }
}
