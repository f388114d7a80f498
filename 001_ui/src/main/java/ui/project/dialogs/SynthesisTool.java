/*
 * Lists the two synthesis tools. parse accepts only an exact constant name and throws
 * IllegalArgumentException for anything else.
 */
package ui.project.dialogs;

public enum SynthesisTool {

    XST, Synplicity;

    public static SynthesisTool parse(String string) {
        return SynthesisTool.valueOf(SynthesisTool.class, string);
    }

}
