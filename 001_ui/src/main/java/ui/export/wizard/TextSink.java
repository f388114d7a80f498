/*
 * Callback that receives new text; it serves as a lambda target for TextChangeListener.
 */
package ui.export.wizard;

public interface TextSink {
    void setText(String text);
}
