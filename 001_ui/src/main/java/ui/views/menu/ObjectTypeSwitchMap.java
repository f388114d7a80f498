/*
 * Static lookup table that turns a DataType constant into a small number from 1 to 11, indexed by
 * the constant's ordinal. Constants not listed here, or missing at run time, map to 0.
 */
package ui.views.menu;

import ui.data.prefs.DataType;

//--------------------------------------------------------------------------------------------------------------------
class ObjectTypeSwitchMap
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Sized to the number of DataType constants so every ordinal is a valid index; for example
    * map[DataType.PORT.ordinal()] holds 3.
    */
   static final int[] map = new int[DataType.values().length];
   static
   {
      // Each entry sits in its own try block, so if one constant is absent at run time
      // (NoSuchFieldError) only its slot stays 0 and the remaining entries are still filled.
      try
      {
         map[DataType.INSTANCE.ordinal()] = 1;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.INST_TERM.ordinal()] = 2;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.PORT.ordinal()] = 3;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.NET.ordinal()] = 4;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.BUS_NET.ordinal()] = 5;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.BUS_PIN.ordinal()] = 6;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.BUS_PORT.ordinal()] = 7;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.PORT_BUS.ordinal()] = 8;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.TERMINAL.ordinal()] = 9;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.PATH.ordinal()] = 10;
      }
      catch (NoSuchFieldError e)
      {
      }
      try
      {
         map[DataType.NET_SEGMENT.ordinal()] = 11;
      }
      catch (NoSuchFieldError e)
      {
      }
   }
}
//--------------------------------------------------------------------------------------------------------------------
