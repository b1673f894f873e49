package com.velteno.bopit.andorid.gplay1;

import android.view.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app as its host would and plays the script named by -Dscript (one step a line:
 * wait S, tap X Y, drag X1 Y1 X2 Y2, key back|menu, pause, resume, tilt X Y Z, shout LEVEL, click WORD, show).
 * The device's locale is en-rUS unless -Dlocale names another resource qualifier (e.g. fr-rFR).
 * Run: mvn -q test -Dtest=AppStart [-Dscript=FILE] [-Dlocale=QUALIFIER]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String script = System.getProperty("script");
        List<String> steps = script == null ? Arrays.asList("wait 3", "show") : Files.readAllLines(Paths.get(script));
        AppDriver app = new AppDriver(System.getProperty("locale", "en-rUS")).launch();
        try {
            for (String line : steps) {
                String[] w = line.trim().split("\\s+");
                if (w[0].isEmpty() || w[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                switch (w[0]) {
                    case "wait": app.waitSeconds(Double.parseDouble(w[1])); break;
                    case "tap": app.tap(f(w[1]), f(w[2])); break;
                    case "drag": app.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
                    case "key": app.key(w[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU); break;
                    case "pause": app.pause(); break;
                    case "resume": app.resume(); break;
                    case "tilt": app.tilt(f(w[1]), f(w[2]), f(w[3])); break;
                    case "shout": app.shout(f(w[1])); break;
                    case "click": app.click(line.trim().substring(6)); break;
                    case "show": app.show(System.out); break;
                    default: throw new IllegalArgumentException("Unknown step: " + line);
                }
            }
        } finally {
            app.stop();
        }
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }
}
