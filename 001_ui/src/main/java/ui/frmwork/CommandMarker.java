/*
 * Empty interface declaring no methods; implementing it adds only the type itself.
 */
package ui.frmwork;

public interface CommandMarker
{
}
