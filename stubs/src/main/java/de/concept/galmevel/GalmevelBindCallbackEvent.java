package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): a mouse gesture bound to the "callback"
 * action. The type is the gesture's name (for example "stroke-se-1" or "click-1-button @name"),
 * the points are where the button went down and up, in window coordinates, and the object id is
 * the object that the gesture started on, or an empty text.
 */
public class GalmevelBindCallbackEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    private final String type;
    private final int downX;
    private final int downY;
    private final int upX;
    private final int upY;
    private final String oid;

    public GalmevelBindCallbackEvent(Object source, String type, int downX, int downY, int upX, int upY, String oid) {
        super(source);
        this.type = type;
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.oid = oid;
    }

    public String getType() {
        return type;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public String getOid() {
        return oid;
    }
}
