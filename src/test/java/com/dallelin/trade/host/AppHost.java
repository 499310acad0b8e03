/*
 * Reads the steps file named by the steps property and launches the app. It then hands each
 * meaningful line to step, which splits off the verb and calls the matching AppTestBase action.
 * After launch and after every step, print reports the foreground activity, the stack, each
 * window's texts, web view loads and any new toast. The toasts field carries over between calls so
 * that each toast is reported once. The backend journal is printed in a finally block, so it
 * appears even when a step throws and fails the run.
 */
package com.dallelin.trade.host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command: runs the app in Robolectric as its host would and carries out a steps file.
 * mvn -B test -Dtest=AppHost -Dsteps=run/login.steps [-Ddata=stubs/backend/sample-data.json]
 * (the name matches no surefire default pattern, so a plain `mvn test` skips it). The backend
 * stand-in starts with the data file, Robolectric creates MyApplication from the manifest, the
 * launcher activity starts, then each line of the steps file runs ('#' starts a comment):
 * tap <id name or text> [n] (the nth match, from 1; a list scrolls to it), type <id name> <text>,
 * back, swipe [back], open <activity> [name=value...],
 * js <json> | <object>.<method> [arg...], wait <ms>, shot <file.png>, allow, deny (the permission prompt), result <file> | cancel
 * (the screen outside the app), contact <name or number> (a contact pick), nfc <tag id hex> [card file],
 * broadcast <action> [name=value...], wechat [name=value...]. After each step it prints the foreground activity, the
 * texts on screen per window and what each web view was told to load or evaluate; at the end,
 * the stand-in's journal.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {

    /**
     * Toast count already reported; print compares ShadowToast's running total with it, so a step
     * reports a toast only when the total has grown.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        if (steps == null) {
            throw new IllegalArgumentException("give the steps file: -Dsteps=<file>");
        }
        // The whole file is read before launch, so a bad path fails without starting the app.
        List<String> lines = Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8);
        try {
            launch();
            print("launch");
            for (String raw : lines) {
                // Only lines whose first non-blank character is '#' are skipped; a '#' later in a
                // line stays part of the step.
                String line = raw.strip();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    step(line);
                    print(line);
                }
            }
        } finally {
            List<String> journal = backend.journal();
            System.out.println("== backend journal (" + journal.size() + " calls)");
            for (String call : journal) {
                System.out.println("  " + call);
            }
        }
    }

    private void step(String line) throws Exception {
        String[] part = line.split("\\s+", 2);
        String rest = part.length > 1 ? part[1] : "";
        switch (part[0]) {
            case "tap":
                // A trailing blank-separated number is the match index. For example, 'tap save_btn
                // 2' gives text save_btn (the trailing number removed) and index 2, because the
                // greedy pattern drops everything through the last blank. Without a number the
                // index is 1.
                boolean nth = rest.matches(".+\\s\\d+");
                tap(nth ? rest.replaceFirst("\\s+\\d+$", "") : rest, nth ? Integer.parseInt(rest.replaceFirst(".*\\s", "")) : 1);
                break;
            case "type":
                // The first word is the id name; the rest of the line, inner spaces included, is
                // typed as is, or an empty string when absent.
                String[] field = rest.split("\\s+", 2);
                type(field[0], field.length > 1 ? field[1] : "");
                break;
            case "back":
                back();
                break;
            case "swipe":
                // Only the exact argument 'back' passes false; a bare swipe or any other word
                // passes true.
                swipe(!rest.equals("back"));
                break;
            case "open":
                // The first word names the activity and each later word is a name=value extra. An
                // empty argument leaves no first word, so get(0) throws.
                List<String> words = words(rest);
                Intent intent = intentFor(words.get(0));
                for (String pair : words.subList(1, words.size())) {
                    putExtra(intent, pair);
                }
                start(intent);
                break;
            case "js":
                // $base is replaced before parsing, so steps can name backend pages without
                // knowing its address.
                String page = rest.replace("$base", backend.baseUrl());
                List<String> call = words(page);
                // A whole-line match of object.method plus optional arguments makes a bridge call.
                // For example, app.share x 'y z' calls js with app.share and the arguments x and
                // "y z". Anything else, such as a JSON object, is passed whole.
                if (page.matches("\\w+\\.\\w+(\\s.*)?")) {
                    js(call.remove(0), call.toArray(new String[0]));
                } else {
                    js(page);
                }
                break;
            case "allow":
            case "deny":
                permit(part[0].equals("allow"));
                break;
            case "result":
            case "cancel":
                // Both 'cancel' and 'result cancel' pass null instead of a file; any other
                // argument is a file path.
                result(part[0].equals("cancel") || rest.equals("cancel") ? null : new File(rest));
                break;
            case "contact":
                contact(rest);
                break;
            case "nfc":
                // Word one is the tag id and an optional word two names a card file. Each file
                // line loses its '#' comment and splits on blanks. A line of two or more words
                // maps its first word, upper-cased, to its last, so 'ab cd ef' becomes AB to ef;
                // shorter lines are skipped.
                String[] card = rest.split("\\s+");
                Map<String, String> answers = new HashMap<>();
                for (String l : card.length > 1 ? Files.readAllLines(Paths.get(card[1])) : List.<String>of()) {
                    String[] pair = l.replaceAll("#.*", "").strip().split("\\s+");
                    if (pair.length > 1) {
                        answers.put(pair[0].toUpperCase(), pair[pair.length - 1]);
                    }
                }
                nfc(card[0], answers);
                break;
            case "broadcast":
            case "wechat":
                List<String> given = words(rest);
                // wechat sends an action-less intent whose words are all extras; broadcast takes
                // the first word as the action and removes it before adding extras.
                Intent sent = part[0].equals("wechat") ? new Intent() : new Intent(given.remove(0));
                for (String pair : given) {
                    putExtra(sent, pair);
                }
                if (part[0].equals("wechat")) {
                    wechat(sent);
                } else {
                    broadcast(sent);
                }
                break;
            case "wait":
                waitFor(Long.parseLong(rest));
                break;
            case "shot":
                shot(new File(rest));
                System.out.println("  saved " + new File(rest).getAbsolutePath());
                break;
            default:
                // An unknown verb ends the run, and the finally in run still prints the journal.
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** Splits on blanks; 'single quotes' keep a value with blanks (and double quotes) whole. */
    private static List<String> words(String s) {
        // A single quote toggles quoting and is dropped, so a 'b c' d gives [a, b c, d]. An
        // unclosed quote keeps the rest of the line in one word, and '' alone adds no word.
        List<String> out = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        for (char c : s.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word.length() > 0) {
                    out.add(word.toString());
                    word.setLength(0);
                }
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) {
            out.add(word.toString());
        }
        return out;
    }

    private void print(String step) {
        System.out.println("> " + step);
        Activity fg = foreground();
        // With no foreground activity, windows, web loads and toasts go unreported, and the toast
        // count is left for a later step to catch up.
        if (fg == null) {
            System.out.println("  no activity: the app is closed");
            return;
        }
        StringBuilder names = new StringBuilder();
        for (Shown s : stack) {
            names.append(names.length() == 0 ? "" : " > ").append(s.controller.get().getClass().getSimpleName());
        }
        System.out.println("  activity: " + fg.getClass().getName() + "   (stack: " + names + ")");
        for (View root : windows()) {
            System.out.println("  [" + windowName(root) + "] " + String.join(" | ", texts(root)));
        }
        for (String web : webLoads()) {
            System.out.println("  web " + web);
        }
        // Only the latest toast is printed, even if several appeared since the last report.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + toastText());
        }
    }

    private static String toastText() {
        String text = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        // A toast built from a custom view has no text of its own, so a TextView view supplies it;
        // any other view gives null.
        return text == null && view instanceof TextView ? ((TextView) view).getText().toString() : text;
    }
}
