package com.tordaria.zabava.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app as its users do, under Robolectric (its host), and reads remote-control lines from standard
 * input: {@code keys DPAD_DOWN ENTER ...}, {@code type <text>} (into the focused field), {@code back},
 * {@code wait <ms>} (real time, with the main looper's clock), {@code screen}, {@code quit}. After each line it prints
 * the resumed Activity, its visible fragments and the visible texts in order, the focused one marked with '>'.
 * The application is TestTvApplication (the host's side: the API server stand-in, the discovery setting).
 * Not a test: surefire doesn't pick it up; the README's start command runs its main method.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControl {
    private static final PrintStream OUT = System.out;

    /** An argument names an activity (its class name) to start in place of the launcher, as {@code am start -n} does. */
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.activity", args[0]); // the test below runs in Robolectric's class loader
        Result result = new JUnitCore().run(Request.method(RemoteControl.class, "run"));
        result.getFailures().forEach(f -> OUT.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // the app's and the server's threads would keep Maven waiting
    }

    @Test
    public void run() throws Exception {
        AppDriver app = AppDriver.start(System.getProperty("start.activity"));
        OUT.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            OUT.println("$ " + line);
            String[] words = line.split("\\s+");
            switch (words[0]) {
                case "quit":
                    return;
                case "keys":
                    for (int i = 1; i < words.length; i++) app.press(words[i]);
                    break;
                case "type":
                    app.type(line.substring(5));
                    break;
                case "back":
                    app.back();
                    break;
                case "wait":
                    app.idle(Long.parseLong(words[1]));
                    break;
                case "screen":
                    break;
                default:
                    OUT.println("(unknown command; use keys, type, back, wait, screen, quit)");
            }
            OUT.print(app.screen());
        }
    }
}
