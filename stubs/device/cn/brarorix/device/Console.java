/*
 * The phone's stand-in (device): the person holding the phone. Boots the app (the screen is printed
 * as the app opens and settleMs later), then takes commands from standard input, a line each, and
 * prints the screen after each (Device.main runs it):
 *   tap ID [ROW] | tap "TEXT" | hold ID [ROW] | hold "TEXT" | swipe ID up|down | type ID TEXT | back | wait MS
 *   pick [FILE] | locate LAT LNG CITY CITYCODE | shot FILE | quit
 * Its name keeps it out of surefire's test run.
 */
package cn.brarorix.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {
    private static final String USAGE = "commands: tap ID [ROW] | tap \"TEXT\" | hold ID [ROW] | hold \"TEXT\""
            + " | swipe ID up|down | type ID TEXT | back | wait MS | pick [FILE] | locate LAT LNG CITY CITYCODE | shot FILE | quit";

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");

    public Console() throws java.io.UnsupportedEncodingException {
    }

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean echo = System.console() == null;
        Device device = Device.boot();
        out.print(device.screen());
        // The phone shows the app as it opens, then as it is once the first moments have passed.
        out.println("… " + Device.settleMs + " ms later");
        out.print(device.waitMs(Device.settleMs).screen());
        out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (echo) {
                out.println("> " + line);
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                command(device, line);
            } catch (Device.Refused e) {
                out.println("! " + e.getMessage());
            } catch (Throwable e) {
                out.println("! the app crashed:");
                e.printStackTrace(out);
            }
            out.flush();
        }
    }

    private void command(Device d, String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1].trim() : "";
        String[] a = rest.split("\\s+");
        switch (w[0]) {
            case "tap":
            case "hold":
                boolean tap = w[0].equals("tap");
                if (rest.startsWith("\"")) {
                    if (tap) {
                        d.tapText(unquote(rest));
                    } else {
                        d.holdText(unquote(rest));
                    }
                } else {
                    int row = a.length > 1 ? (int) number(a[1]) : -1;
                    if (tap) {
                        d.tap(word(a[0]), row);
                    } else {
                        d.hold(word(a[0]), row);
                    }
                }
                break;
            case "swipe":
                if (a.length < 2 || !a[1].matches("up|down")) {
                    throw new Device.Refused(USAGE);
                }
                d.swipe(word(a[0]), a[1].equals("up"));
                break;
            case "type":
                String[] t = rest.split("\\s+", 2);
                d.type(word(t[0]), t.length > 1 ? unquote(t[1]) : "");
                break;
            case "back":
                d.back();
                break;
            case "wait":
                d.waitMs(number(a[0]));
                break;
            case "pick":
                d.pick(rest.isEmpty() ? null : new File(unquote(rest)));
                break;
            case "locate":
                if (a.length < 4) {
                    throw new Device.Refused(USAGE);
                }
                d.locate(Double.parseDouble(a[0]), Double.parseDouble(a[1]), a[2], a[3]);
                break;
            case "shot":
                File png = new File(unquote(word(rest)));
                d.shot(png);
                out.println("saved " + png.getAbsolutePath());
                return;
            default:
                throw new Device.Refused(USAGE);
        }
        out.print(d.screen());
    }

    private static String word(String s) {
        if (s.isEmpty()) {
            throw new Device.Refused(USAGE);
        }
        return s;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Device.Refused("not a number: " + s);
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }
}
