/*
 * Lets an object report a name through getName.
 */
package ui.frmwork;

public interface Named {
   String getName();
}
