/*
 * Keeps one server process per language in a lazily created singleton, creating each on first
 * request through ServerProcessFactory. terminateAll shuts down the registered language servers,
 * then terminates and forgets every process. killStaleProcesses searches for leftover server
 * processes and kills them, on Linux only and on a background thread.
 */
package ui.j.c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import ui.PlanAhead;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.collections.CollectionUtils;

public class ServerRegistry {

    private static ServerRegistry instance;

    private Map<Language, ServerProcess> clients = new HashMap<Language, ServerProcess>();

    static ServerProcess clientFor(Language info) {
        return getInstance().clients.computeIfAbsent(info,
                it -> ServerProcessFactory.create(info));
    }

    public static void terminateAll() {
        LanguageServerRegistry.shutdownAll();
        getInstance().clients.values().forEach(ServerProcess::terminate);
        getInstance().clients.clear();
    }

    public static long clientCount() {
        return getInstance().clients.values().size();
    }

    public static void killStaleProcesses() {
        
        if (!AppEnvironment.isLinux()) return;
        
        new Thread(() -> {
            try {
                List<String> ellarel = EventDispatcher.findProcesses("-exec vivado");
                // More than one match for the first search ends the pass without killing anything.
                if (CollectionUtils.isNotEmpty(ellarel) && ellarel.size() > 1) {
                    return;
                }
                List<String> list = EventDispatcher.findProcesses("com.sigasi.lsp.server.BootstrappedLspServer");
                if (CollectionUtils.isNotEmpty(list)) {
                    // Nothing is killed if AppEnvironment.isFlagD() holds, shutdown is under way,
                    // or any project is open.
                    if (AppEnvironment.isFlagD() || AppEnvironment.isShutdown()
                            || PlanAhead.getInstance().hasOpenProjects())
                        return;
                    for (String id : list) {
                        Scanner scanner = new Scanner(id);

                        // Non-digits act as separators, so nextInt reads the first number in the
                        // line, e.g. 4321 from "4321 java ...", and uses it as the process id. A
                        // line without digits throws, and the catch below ends the whole pass.
                        scanner.useDelimiter("\\D+");

                        int i = scanner.nextInt();
                        if (i > 0) {
                            EventDispatcher.killProcess(i);
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }).start();
    }

    private static ServerRegistry getInstance() {
        if (instance == null) {
            instance = new ServerRegistry();
        }
        return instance;
    }

    private ServerRegistry() {}

}
