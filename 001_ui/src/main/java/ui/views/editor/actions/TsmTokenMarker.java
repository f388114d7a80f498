package ui.views.editor.actions;

import com.jidesoft.editor.tokenmarker.Token;

/**
 * Colours the trigger state machines of the hardware debug cores: states, conditions, counters
 * and flags, comments and strings.
 */
public class TsmTokenMarker extends SegmentMarkerBase {

    static final String[] KEYWORDS = {"state", "if", "elseif", "else", "endif", "goto", "trigger",
        "increment_counter", "reset_counter", "set_flag", "clear_flag", "and", "or", "not"};
    static final String[] NAMES = {"$counter0", "$counter1", "$counter2", "$counter3", "$flag0", "$flag1",
        "$flag2", "$flag3"};

    public TsmTokenMarker() {
        super("#", false);
        addWords(Token.KEYWORD1, KEYWORDS);
        addWords(Token.KEYWORD2, NAMES);
    }
}
