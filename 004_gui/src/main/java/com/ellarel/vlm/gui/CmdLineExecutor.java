/*
 * Runs an external program to completion and packs its exit code and output into a CmdResult. The
 * three short execute overloads fill in a null working directory or environment and hand off to
 * the full one. The full method may split a single space-containing command string with parseCmd,
 * then starts the process and gives its stdout and stderr to two pooled tasks. It waits for the
 * process and then for both tasks, and finally shuts the pool down and destroys the process.
 * Failures reach the caller as ExecutionException and interruption as CancellationException.
 */
package com.ellarel.vlm.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class CmdLineExecutor {   
    
    /**
     * One pool thread per captured stream (stdout and stderr), and also the number of results
     * taken from the completion service.
     */
    private final static int NUM_STREAMS = 2;
    
    public static CmdResult execute(String... command) throws ExecutionException, CancellationException {
        return execute((File) null, (Map<String, String>) null, command);
    }
    
    public static CmdResult execute(File dir, String... command) throws ExecutionException, CancellationException {
        return execute(dir, (Map<String, String>) null, command);
    }
    
    public static CmdResult execute(Map<String, String> env, String... command) throws ExecutionException, CancellationException {
        return execute((File) null, env, command);
    }
    
    /**
     * A null dir keeps the JVM's working directory and a null env keeps the inherited environment.
     * A non-null env replaces the environment entirely. Every path that does not throw returns a
     * non-null result.
     */
    public static CmdResult execute(File dir,
                                    Map<String, String> env,
                                    String... command) throws ExecutionException, CancellationException {	
    	
        CmdResult result = null;
        String text = null;
        String firstStdOutLine = null; 
        String err = null;
        ExecutorService executor = null;
        Process proc = null;
        
        try {
        	if (command == null) {
        		// The generic handler below catches and wraps this exception again, so callers see
        		// the outer "Error occurred executing the command" message.
        		throw new ExecutionException(new NullPointerException("Command cannot be null"));
        	}
        	
            final String tName = Arrays.toString(command);
            // Threads are daemon threads, so an unfinished stream task does not keep the JVM
            // alive. Every thread is named after the command as originally passed in.
            executor = Executors.newFixedThreadPool(NUM_STREAMS, new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, tName);
                    t.setDaemon(true);
                    return t;
                }
            });
            CompletionService<StreamResult> completionService = new ExecutorCompletionService<StreamResult>(executor);
            
            // A single argument that contains a space is treated as a whole command line. For
            // example, ls -l "my dir" becomes the three arguments ls, -l and "my dir", with the
            // quotes kept.
            if(command.length == 1 && command[0].contains(" ")){
            	command = parseCmd(command[0]);
            }

            boolean sleepAfterMs = true;
            for (int i = 0; i < command.length; i++) {
            	String cstr = command[i];
            	if ((cstr.contains("rundll32 shell32.dll,ShellExec_RunDLL") == true) || (cstr.contains("nohup") == true)) {
            		sleepAfterMs = true;
            		break;
            	}
            }
            
            ProcessBuilder pb = new ProcessBuilder(command);
            pb.directory(dir);
            Map<String, String> curEnv = pb.environment();
            if (env != null) {
            	// Because the map is cleared first, variables missing from env, such as PATH, are
            	// not passed to the child.
            	curEnv.clear();
            	curEnv.putAll(env);
            }
            
            proc = pb.start();
            
            // Both streams are handed to tasks before waitFor. A child that fills an unread pipe
            // buffer can block, and then waitFor would never return.
            completionService.submit(new StreamReader(proc.getInputStream(), "INPUT"));
            completionService.submit(new StreamReader(proc.getErrorStream(), "ERROR"));
            proc.waitFor();
            
            // Adds a fixed three-second pause after the process exits, before the stream results
            // are collected.
            if(sleepAfterMs) {
            	try {
            		Thread.sleep(3000);
            	} catch (Throwable thr) { }
            }
            
            try {
                for (int i = 0; i < NUM_STREAMS; i++) {
                    // take returns tasks in completion order, not submission order, so each result
                    // is routed by its type tag rather than by loop index.
                    Future<StreamResult> f =  completionService.take();
                    StreamResult str = f.get();
                    String type = str.getType();
                    if (type.equalsIgnoreCase("INPUT"))
                    {
                        text = str.getOutputString();
                        firstStdOutLine = str.getFirstLine();
                    }
                    if (type.equalsIgnoreCase("ERROR")) {
                        err = str.getOutputString();
                    }
                }
            } catch (InterruptedException e) {
                throw e;
            } catch (ExecutionException e) {
                throw new ExecutionException("Error occurred getting the streams: " + e.getMessage(), e);
            }
            // exitValue does not throw here because waitFor has already returned.
            result = new CmdResult(firstStdOutLine, text,  err, proc.exitValue());
            
        } catch (InterruptedException e) {
            final String cmd = Arrays.toString(command);
            // Interruption while waiting is reported as a CancellationException that carries the
            // command text; the thread's interrupted flag is not set again.
            throw new java.util.concurrent.CancellationException("Error occurred executing the command: " + cmd);
            
        } catch (Exception e) {
            final String cmd = Arrays.toString(command);
            // Any other failure becomes an ExecutionException carrying the command text. This
            // includes an IOException from start and an unmatched quote in parseCmd.
            throw new ExecutionException("Error occurred executing the command: " + cmd, e);
            
        } finally {
            if (executor != null) {
                try {
                    // shutdown does not interrupt running tasks; it only stops the pool from
                    // taking new ones.
                    executor.shutdown();
                } catch (Throwable t) {
                    // can be ignored.
                }
            }
            if (proc != null) {
                try {
                    proc.destroy();
                } catch (Throwable t) {
                    // can be ignored
                }
            }
        }

        return result;
    }

    
    /**
     * Splits on spaces and joins a token that starts with a double quote to the following tokens
     * until one ends with a quote. Runs of spaces collapse, so a quoted "a  b" comes back as "a
     * b".
     */
    private static String[] parseCmd(String cmdString) throws Exception {
        List<String> cmdArray = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(cmdString, " ");

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.startsWith("\"")) {
                try {
                    // this is a single token enclosed in quotes, add tokens until we hit the closing quote
                    while (!token.endsWith("\"") || (token.length() == 1)) {
                        token += (" "+tokenizer.nextToken());
                    }
                }
                catch (NoSuchElementException ex) {
                    // Reached when the tokens run out before a closing quote, for example in echo
                    // "abc.
                    throw new Exception("Unmatched quotes");
                }
            }
            cmdArray.add(token);
        }
        return (String[]) cmdArray.toArray(new String[0]);
    }
}
