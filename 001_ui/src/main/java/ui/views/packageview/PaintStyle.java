/*
 * Two bank paint styles, outline and fill, each toggled independently.
 */
package ui.views.packageview;

public enum PaintStyle {

    Outline, Fill;

    public static PaintStyle fromName(String name) {
        return Enum.valueOf(PaintStyle.class, name);
    }
}
