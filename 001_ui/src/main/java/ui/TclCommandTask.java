/*
 * Runs a list of Tcl files or a command text as a background task for the console's task runner,
 * and reports status through the console's current progress. The task registers itself as a
 * command listener when built, so it sees each command start and finish and copies them into the
 * progress and the console's current command name. execute() opens a "source" notification on the
 * console, and setProgress() closes it. setProgress() also unregisters the task, marks a failed
 * run and calls the finish callback.
 */
package ui;

import java.util.ArrayList;

import ui.boards.widgets.ThreadNamed;
import ui.data.common.TaskStatus;
import ui.data.msgmgr.messagemanageri;
import ui.frmwork.Task;
import ui.frmwork.meta.MessageManager;
import ui.frmwork.tcltasksi;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.TclList;

/**
 * Runs Tcl commands or sources Tcl files as a task.
 */
class TclCommandTask implements ThreadNamed, Task, TclCommandListener
{
    private ArrayList<String>                                sourceFiles;
    private String command, title, message;
    private boolean cancelable;
    private Runnable onFinish;
    private boolean progressDialogEnabled;
    /**
     * Completion code of the last evaluation. 0 means success; any other value stops further
     * evaluation and makes setProgress mark the progress FAILED.
     */
    private int resultCode;
    
    final TclConsole owner;

    public TclCommandTask(TclConsole owner,
            ArrayList sourceFiles,
            Runnable onFinish)
    {
        this(owner, sourceFiles, null, null, false, null, onFinish);
    }

    public TclCommandTask(TclConsole owner, String command, Runnable onFinish)
    {
        this(owner, null, null, null, false, command, onFinish);
    }

    public TclCommandTask(TclConsole owner, String title, String msg, boolean available,
            String command, Runnable onFinish)
    {
        this(owner, null, title, msg, available, command, onFinish);
    }
    
    public TclCommandTask(TclConsole owner, ArrayList sourceFiles, 
            String title, String msg, boolean available,
            String command, Runnable onFinish)
    {
        this.owner = owner;
        

        this.sourceFiles = sourceFiles;
        this.command = command;

        this.title = title;
        this.message = msg;
        this.cancelable = available;
        
        this.onFinish = onFinish;
        
        this.progressDialogEnabled = false;
        this.resultCode = 0;

        // Registering before the task runs lets it receive the "source" start that execute()
        // raises, and each nested command's start and finish.
        owner.addListener(this);
    }

    /**
     * @param progressDialogEnabled
     */
    public void setProgressDialogEnabled(boolean progressDialogEnabled)
    {
        this.progressDialogEnabled = progressDialogEnabled;
    }
    
    /**
     * caller may have passed title to instrument from command or source file processing
     */
    @Override
    public String getTitle()
    {
        if(StringUtils2.isValid(title))
        {
            return title;
        }
        
        if(sourceFiles != null)
        {
            return "Source Tcl Script";
        }
        
        return "Tcl Command Line";
    }
    
    @Override
    public String getThreadName()
    {
        if(sourceFiles != null)
        {
            // Named after the first file only, so the list must hold at least one file here.
            return "Sourcing " + sourceFiles.get(0);
        }
        
        String trim = command;
        if (trim.length() > 0 && trim.indexOf("\n") > 0)
            trim = trim.replace("\n", "<newline>");
        
        // Keeps the name short: a 120-character command gives its first 50 characters, taken after
        // newlines became the <newline> marker.
        if(trim.length() > 50)
        {
            trim = trim.substring(0, 50);
        }
        
        return "Tcl Command Line: " + trim;
    }
    
    @Override
    public String getMessage()
    {
        if(StringUtils2.isValid(message))
        {
            return message;
        }
        
        return "Executing Tcl Commands";
    }

    @Override
    public boolean isAvailable()
    {
        return this.cancelable;
    }

    @Override
    public void execute()
    {
        // Paired with endSourcing() in setProgress(). It raises the console's busy depth and
        // source depth and sets "source" as the current command.
        owner.beginSourcing(); 
        if (sourceFiles != null)
        {
            for (String sourceFile : sourceFiles)
            {
                sourceFile = TclList.braceIfNeeded(sourceFile);
                TclConsole.getCurrentProgress()
                        .setStatusText("Sourcing " + sourceFile + "...");
                TclConsole.getCurrentProgress().setFinished(false);
                TclConsole.getCurrentProgress().setState(TaskStatus.RUNNING);
                // Each file is sourced as its own command, and the loop stops at the first nonzero
                // completion code, leaving later files unsourced.
                resultCode = owner.evalCommand("source " + sourceFile);
                if (resultCode != 0)
                {
                    break;
                }
            }
        }
        else
        {
            // A trimmed text with a newline after its first character is evaluated one complete
            // command at a time; any other text goes to Tcl whole.
            if (command.trim().indexOf("\n") > 0)
            {
                String[] split = StringUtils2.splitLines(command.trim());
                String cmd = "";
                for (String line : split)
                {
                    if (cmd.length() > 0)
                        cmd += "\n";
                    cmd += line;
                    // Lines accumulate until tcltasksi.task_manager_isTclCommandComplete accepts
                    // the text with a trailing newline. That text is then evaluated as one command
                    // and the buffer restarts.
                    if (tcltasksi.task_manager_isTclCommandComplete(cmd + "\n"))
                    {
                        resultCode = owner.evalCommand(cmd);
                        cmd = ""; // holds a partial command until complete
                        if (resultCode != 0)
                        {
                            // cmd was already reset, so after a failure the leftover evaluation
                            // below is skipped as well.
                            break;
                        }
                    }
                }

                // evaluate lines after last command
                if (cmd.length() > 0)
                {
                    // Lines that never formed a complete command are still evaluated together, and
                    // their code becomes the result.
                    resultCode = owner.evalCommand(cmd);
                }

            }
            else
            {
                resultCode = owner.evalCommand(command);
            }
        }
        
        MessageManager messageManager = MessageManager.getInstance();
        // flush remaining messages from the message dispatch table
        if (messageManager != null)
        {
            // Flushes queued messages unless AppEnvironment.isFlagD() holds, as updateBusyDepth
            // does when the busy depth reaches 0.
            if (!AppEnvironment.isFlagD())
            {
                messageManager.flush();
            }
        }
    }

    /**
     * Called when the task is finished.
     */
    @Override
    public void setProgress(int cur)
    {
        // endSourcing() runs before removeListener, so this task still receives the finishing
        // "source" notification, which clears the current command name.
        owner.endSourcing();
        owner.removeListener(this);
        // Only failure sets a state here; a successful run leaves the progress as the commands
        // left it.
        if(resultCode != 0)
        {
            TclConsole.getCurrentProgress().setState(TaskStatus.FAILED);
        }
        if(onFinish != null)
        {
            onFinish.run();
        }
    }

    @Override
    public boolean isIndeterminate()
    {
        return true; // spin it
    }
    
    @Override
    public boolean isFinished()
    {
        // Returns the progress-dialog flag that TclConsole sets for file sourcing and for commands
        // that start with "source".
        return this.progressDialogEnabled;
    }

    @Override
    public void onCommandStarted(String name)
    {
        if (AppEnvironment.isRestrictedTcl())
        {
            String mesg = "Command started: " + name;
            AppEnvironment.logWithEcho(mesg, false, true);
        }
        owner.currentCommandName = name;
        if (messagemanageri.isTclEchoOn())
        {
            TclConsole.getCurrentProgress().setStatusText("Running " + name + "...");
        }
         
        // When no progress is active, getCurrentProgress() returns a new TaskStatus on each call,
        // so these updates then reach no shared status.
        TclConsole.getCurrentProgress().setState(TaskStatus.RUNNING);
        TclConsole.getCurrentProgress().setFinished(false);
    }

    @Override
    public void onCommandFinished(String name)
    {
        owner.currentCommandName = null;
        if (AppEnvironment.isRestrictedTcl())
        {
            String mesg = "Command finished: " + name;
            AppEnvironment.logWithEcho(mesg, false, true);
        }
    }

    @Override
    public void onSourcingFinished()
    {
    }
}
