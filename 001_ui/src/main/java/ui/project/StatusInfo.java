package ui.project;

/**
 * What the state monitor shows of a project's status: the text, and whether the project is
 * running or stale (which colour the text).
 */
public class StatusInfo {

    public final String text;
    public final boolean running;
    public final boolean stale;

    public StatusInfo(String text, boolean running, boolean stale) {
        this.text = text;
        this.running = running;
        this.stale = stale;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StatusInfo)) {
            return false;
        }
        StatusInfo info = (StatusInfo) other;
        // Text is compared with equals, so it must not be null.
        return text.equals(info.text) && running == info.running && stale == info.stale;
    }

    @Override
    public int hashCode() {
        // The same three fields as equals, so equal infos hash alike; a true boolean adds 1231 and
        // a false one 1237.
        return 31 * (31 * text.hashCode() + Boolean.hashCode(running)) + Boolean.hashCode(stale);
    }
}
