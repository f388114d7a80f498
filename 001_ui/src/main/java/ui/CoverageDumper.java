package ui;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import ui.utils.StringUtils2;

/**
 * If JAVACC is set then use reflection to dump the output as a .exec file (jacoco
 * binary coverage output file). This avoids compile-time dependencies on the
 * jacoco jars. If this is not enabled then nothing will happen.
 */
public class CoverageDumper
{
  private static final String ENABLE_ENV = "JAVACC";
  private static final String OUTFILE_ENV = "JAVACC_OUTFILE";
  private static final String DEFAULT_OUTFILE = "jacoco.exec";

  /**
   * Does nothing unless JAVACC is set; the agent is reached through reflection so no JaCoCo class
   * is needed at compile time.
   */
  public static void dumpCoverage()
  {
    if (System.getenv(ENABLE_ENV) != null)
    {
      String outputFile = getOutputFile();
      System.out.println("==============  writing code coverage data ==============");
      try
      {
        Object jacocoAgent = CoverageDumper.class.getClassLoader().loadClass("org.jacoco.agent.rt.RT")
            .getMethod("getAgent").invoke(null);
        String version = (String)jacocoAgent.getClass().getMethod("getVersion").invoke(jacocoAgent);
        String session = (String)jacocoAgent.getClass().getMethod("getSessionId").invoke(jacocoAgent);
        System.out.println("JaCoCo Version: " + version);
        System.out.println("JaCoCo Session: " + session);
        // Passing false keeps the agent's execution data rather than resetting it after the dump.
        byte[] exec = (byte[])jacocoAgent.getClass().getMethod("getExecutionData", boolean.class)
            .invoke(jacocoAgent, false);
        // If write throws, the stream is not closed.
        FileOutputStream fos = null;
        fos = new FileOutputStream(outputFile);
        fos.write(exec);
        fos.close();
      }
      catch (IllegalAccessException err)
      {
        err.printStackTrace();
      }
      catch (InvocationTargetException err)
      {
        err.printStackTrace();
      }
      catch (NoSuchMethodException err)
      {
        err.printStackTrace();
      }
      catch (ClassNotFoundException err)
      {
        err.printStackTrace();
      }
      catch (FileNotFoundException err)
      {
        err.printStackTrace();
      }
      catch (IOException err)
      {
        err.printStackTrace();
      }
    }
  }

  /**
   * Determine name of the file where the coverage data must be written
   */
  private static String getOutputFile()
  {
    // Falls back to jacoco.exec in the working directory when JAVACC_OUTFILE is not valid per
    // StringUtils2.isValid.
    String file = System.getenv(OUTFILE_ENV);
    if (StringUtils2.isValid(file))
    {
      return file;
    }
    else
    {
      return DEFAULT_OUTFILE;
    }
  }

  private CoverageDumper() {}
};
