/*
 * Kinds of file change; parse accepts only an exact constant name.
 */
package ui.j.c;

public enum FileChangeType {
    
    Added, Removed,
    Opened, Closed, Changed;
    
    public static FileChangeType parse(String change) {
        return FileChangeType.valueOf(FileChangeType.class, change);
    }

}
