package com.welvaria.photoeditor.launch;

import com.welvaria.stubserver.StubServers;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside of a test run: mvn -q test-compile exec:exec@launch. The stand-in servers of
 * stubs/server are started first, on a free local port, and the app is pointed at them.
 */
public class LaunchMain {
    public static void main(String[] args) throws Exception {
        StubServers.start(0);
        System.setProperty("photoeditor.server", StubServers.baseUrl());
        System.out.println("LAUNCH: stand-in servers at " + StubServers.baseUrl());
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        StubServers.stop();
        System.out.println(r.wasSuccessful() ? "LAUNCH: ok" : "LAUNCH: failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
