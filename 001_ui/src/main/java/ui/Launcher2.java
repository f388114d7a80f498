/*
 * Entry point that prepares the command line and starts the application. It sets a system property
 * to "true" and then rewrites the arguments so that every bare word is opened with -open, while an
 * option keeps at most one following value.
 */
package ui;

import java.util.ArrayList;
import java.util.List;

public final class Launcher2
{
  // -------------------------------------------------------------------------
  // Members
  // -------------------------------------------------------------------------
  
  private static Launcher2 instance;
  
  // -------------------------------------------------------------------------
  // Interface
  // -------------------------------------------------------------------------

  public static void main(String[] args)
  {
    // The instance is created before init, so getInstance returns non-null once the application
    // starts.
    instance = new Launcher2();
    init();
    PlanAhead.main(normalizeArgs(args));
  }
  
  public static Launcher2 getInstance()
  {
    return instance;
  }
  
  // ------------------------------------------------------------------------- 
  // Implementation    
  // -------------------------------------------------------------------------   

  private static void init()
  {
    setSystemFlags();
  }

  private static void setSystemFlags()
  {
    System.setProperty("frank.is.dead.long.live.frank", String.valueOf(true));
  }
  
  /**
   * An argument without a dash becomes "-open arg". For example, x.prj -log l.txt gives -open
   * x.prj -log l.txt.
   */
  private static String[] normalizeArgs(String[] args)
  {
    List<String> result = new ArrayList<String>();
    // Example: -a -b c d gives -a, then -b c with c consumed as the value of -b, then -open d. An
    // empty array gives an empty result.
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      if (!arg.startsWith("-"))
      {
        result.add("-open");
        result.add(arg);
      }
      else
      {
        result.add(arg);
        // Consumes the next word as this option's value by advancing i, so a second bare word
        // after it becomes -open word.
        if ((i + 1) < args.length && !args[i + 1].startsWith("-"))
          result.add(args[++i]);
      }
    }
    return result.toArray(new String[result.size()]);
  }
  
  // -------------------------------------------------------------------------
  // End of class
  // -------------------------------------------------------------------------
}
