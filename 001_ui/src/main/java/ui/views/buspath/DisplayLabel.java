/*
 * Wraps a string so it displays as that text; toString returns it as given.
 */
package ui.views.buspath;

class DisplayLabel {
    private String label;

    public DisplayLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
