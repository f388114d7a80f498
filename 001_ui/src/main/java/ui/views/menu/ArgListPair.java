/*
 * Pairs two GalmevelArgList fields; its private constructor stops other classes from creating one.
 */
package ui.views.menu;

import de.concept.galmevel.GalmevelArgList;

class ArgListPair
{
   public GalmevelArgList first;
   public GalmevelArgList second;

   private ArgListPair()
   {
   }
}
