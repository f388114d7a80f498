/*
 * Holds the report_clock_utilization settings that the dialog fills from its widgets, and toString
 * turns them into one Tcl command line with the flags in a fixed order.
 */
package ui.clockreport;

import ui.utils.StringUtils2;

class ClockUtilizationOptions
{
   boolean clockRootsOnly;
   boolean writeXdc;
   String xdcFileName;
   String resultName;
   boolean writeToFile;
   String fileName;
   String cells;
   boolean append;
   boolean quiet;
   boolean verbose;

   @Override
   public String toString()
   {
      StringBuilder b = new StringBuilder();

      // For example, clockRootsOnly and verbose set with resultName r1 give
      // report_clock_utilization -clock_roots_only -verbose -name r1.
      b.append("report_clock_utilization");
      if (clockRootsOnly)
      {
         b.append(" -clock_roots_only");
      }
      if (quiet)
      {
         b.append(" -quiet");
      }
      if (verbose)
      {
         b.append(" -verbose");
      }
      if (StringUtils2.isValid(resultName))
      {
         b.append(" -name ").append(resultName);
      }
      if (writeXdc && StringUtils2.isValid(xdcFileName))
      {
         b.append(" -write_xdc ").append(tclEscape(xdcFileName));
      }
      if (writeToFile && StringUtils2.isValid(fileName))
      {
         b.append(" -file ").append(tclEscape(fileName));
         // -append sits inside the -file branch, so it is never emitted on its own.
         if (append)
         {
            b.append(" -append");
         }
      }
      if(StringUtils2.isValid(cells))
         b.append(" -cells " + cells);
      return b.toString();
   }

   /** Backslash-escapes characters that Tcl would treat as word separators or substitutions. */
   private static String tclEscape(String s)
   {
      StringBuilder q = new StringBuilder();
      for (char c : s.toCharArray())
      {
         // Each listed character gets a backslash before it, so the file name my file.xdc becomes
         // my\ file.xdc.
         if (" \t\"$[]{}\\;".indexOf(c) >= 0)
         {
            q.append('\\');
         }
         q.append(c);
      }
      return q.toString();
   }

}
