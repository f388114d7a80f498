/*
 * Lists the three stream states, each colored from TransferUtils.DARK_PALETTE. getName builds the
 * display name, for example "Active", by lower-casing the constant and capitalizing it. getColor
 * maps such a name back to its color, giving black when nothing matches. Declaration order sets
 * the ordinals that StreamChartPanel uses to index its series.
 */
package ui.profile.summary;

import java.awt.Color;

import org.apache.commons.lang.WordUtils;

//
// Stream states: Active, Starved, Stalled
//
enum StreamState {
    ACTIVE(TransferUtils.DARK_PALETTE.get(2)),
    STARVED(TransferUtils.DARK_PALETTE.get(0)),
    STALLED(TransferUtils.DARK_PALETTE.get(1));
    
    private Color color;

    // parse value from string
    public static StreamState parse(String value) {
        return StreamState.valueOf(StreamState.class, value);
    }

    private StreamState(Color color) {
        this.color = color;
    }

    public static Color getColor(String name) {
        for (StreamState state : StreamState.values()) {
            // The input is compared against getName output, not the constant identifier, so
            // "Active" matches but "ACTIVE" does not.
            if (name.equals(state.getName())) {
                return state.color;
            }
        }
        return Color.black;
    }

    // return display name
    public String getName() {
        return WordUtils.capitalizeFully(toString().toLowerCase());
    }
}
