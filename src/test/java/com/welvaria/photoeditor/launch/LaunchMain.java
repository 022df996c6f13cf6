package com.welvaria.photoeditor.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app outside of a test run: mvn -q test-compile exec:exec@launch */
public class LaunchMain {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.out.println(r.wasSuccessful() ? "LAUNCH: ok" : "LAUNCH: failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
