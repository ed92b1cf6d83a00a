/*
 * A mobile MIDlet that shows a drawing canvas and loads cricket quiz, schedule, score, result and
 * player-profile text over HTTP. Each loader calls fetch to read a whole reply into one string,
 * then cuts it by newlines or by the tags <tournament>, <match>, <md> and <table> into string
 * arrays kept in public fields. The field stage takes a numeric code as each load starts or
 * finishes, and 100 after an IOException, which also shows an error alert. loadQuiz must run
 * before pickQuiz, and loadSchedule must fill scheduleText before loadTournamentMatches reads it.
 */
package com.ei.crazycricket;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.CricketCanvas;
import unnamed.QuizItem;

public class Main extends MIDlet {

    public static String[] entries = null;
    public static String[] labels;
    public static String[] scoreMatches;
    public static String[] scoreDetails;
    public static String[] matchTabs;
    public static String[] profileTabs;
    public static String[] resultMatches;
    public static String[] resultDetails;
    public static String[] resultTabs;
    public static String[] tournaments;
    public static String token;
    public static String rawData;
    public String scheduleText;
    public static String[] keys;
    public static String[] profileNames;
    public static String[] profileValues;
    public static String selected = null;
    /**
     * Five minutes in milliseconds; loadMatch and its variants call canvas.idle when at least this
     * long has passed since lastRefresh.
     */
    public long refreshInterval = 300000;
    /**
     * Starts at 0, so the first match load finds the interval long passed and calls canvas.idle at
     * once.
     */
    private long lastRefresh;
    public String profileId;
    public String extraText;
    public String extraInfo;
    public String matchText;
    public String extraData;
    public String resultText;
    public String profileText;
    public StringBuffer buffer = null;
    public Vector keyVector = new Vector();
    public Vector labelVector = new Vector();
    public String[] tournamentMatches;
    /**
     * Static so the static showAlert path can reach it; it is set only in startApp.
     */
    private static Display display;
    private CricketCanvas canvas = null;
    public int count = 0;
    public String splashSize;
    public QuizItem[] quizItems = null;
    public QuizItem[] selectedItems = null;
    public int position = 0;
    /**
     * Number of questions pickQuiz draws; loadQuiz lowers it when the reply holds fewer whole
     * items, and never raises it.
     */
    public int questionCount = 10;
    public int answered = 0;
    public String quizUrl = "http://www.sportsfeed.example/crazycrick/crcqz";
    public String profilesUrl = "http://www.sportsfeed.example/crazycrick/profiles";
    public String scheduleUrl = "http://www.sportsfeed.example/crazycrick/schedule";
    public String scoresUrl = "http://www.sportsfeed.example/crazycrick/scores";
    public String scoreMatchUrl = "http://www.sportsfeed.example/crazycrick/scores/match";
    public String resultUrl = "http://www.sportsfeed.example/crazycrick/result";
    public String resultMatchUrl = "http://www.sportsfeed.example/crazycrick/result/match";
    public static boolean debug = false;
    /**
     * True only while fetch is reading a reply; the finally block in fetch resets it even when the
     * read fails.
     */
    public static boolean busy;
    public static boolean autoRefresh;
    public String liveMatchId;
    public int currentScreen = 1;
    public boolean enabled = true;
    public int timeoutMs = 30000;
    public String theme = "default";
    /**
     * Progress code set by the loaders, with a start value before a fetch in some of them, a done
     * value after, and 100 on a network failure.
     */
    public int stage = -1;
    public int step = 1;
    public int offset = 0;
    private Displayable current;

    public void startApp() {
        // Runs the setup only on the first start, so a later startApp after pauseApp keeps the
        // existing canvas.
        if (canvas == null) {
            Image splashImage = loadImage("splash.png");
            // Records the splash image size as width x height, for example "240x320".
            this.splashSize = new String(Integer.toString(splashImage.getWidth()) + "x" + Integer.toString(splashImage.getHeight()));
            this.canvas = new CricketCanvas(this);
            current = canvas;
            display = Display.getDisplay(this);

            display.setCurrent(canvas);
        }
    }

    public static Image loadImage(String imageName) {
        Image image = null;
        try {
            // The leading slash resolves the name from the root of the application's resources; a
            // failed load returns null.
            image = Image.createImage("/" + imageName);
        } catch (IOException exception) {
            return null;
        }
        return image;
    }

    public void pauseApp() {
    }

    public void exit() {
        // Under MIDP, notifyDestroyed does not make the platform call destroyApp, so it is called
        // here first.
        destroyApp(true);
        notifyDestroyed();
    }

    protected void destroyApp(boolean param) {
    }

    public void loadQuiz() {
        try {
            stage = 2;
            // The quiz reply is read from the quizUrl base with "/ini" added.
            String qreply = fetch(quizUrl + "/ini");
            String[] vquiz = split(qreply, "\n");

            // The first line must be a status starting with "200"; otherwise the alert is shown
            // and stage stays at 2, unlike the IOException path, which sets 100.
            if ((vquiz == null) || (vquiz.length == 0) || (!vquiz[0].startsWith("200"))) {
                showAlert(Main.display, "Network Error",
                        "Could not connect to server. Please try again after some time. ",
                        javax.microedition.lcdui.AlertType.ERROR);
                return;
            }
            // After the status line, each quiz item takes six lines: question, four options, answer
            int qimax = (vquiz.length - 1) / 6;
            // With a 31-line reply qimax is 5, so the default of 10 questions drops to 5 and
            // pickQuiz never asks for more items than exist.
            if (this.questionCount > qimax) {
                this.questionCount = qimax;
            }
            int pos = 0;
            quizItems = new QuizItem[qimax];
            // The loop starts at line 1 and steps six lines per item, over whole items only. With
            // 61 lines, qimax is 10 and i runs 1, 7, …, 55, so the last answer read is line 60; an
            // item cut short at the end is left out.
            for (int i = 1; i < (qimax * 6); i += 6) {
                quizItems[pos] = new QuizItem();
                quizItems[pos].text = vquiz[i].trim();
                quizItems[pos].options = new String[4];
                quizItems[pos].options[0] = vquiz[i + 1].trim();
                quizItems[pos].options[1] = vquiz[i + 2].trim();
                quizItems[pos].options[2] = vquiz[i + 3].trim();
                quizItems[pos].options[3] = vquiz[i + 4].trim();
                quizItems[pos].answer = vquiz[i + 5].trim();
                ++pos;
            }

            // Reached only once every whole item has been parsed into quizItems.
            stage = 3;


        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    /**
     * Opens the URL, reads the reply one byte at a time until read returns -1, and maps each byte
     * to one char of the result. Any IOException from opening or reading passes to the caller
     * after the finally block has cleared busy and closed the connection and the stream.
     */
    public String fetch(String url) throws IOException {
        HttpConnection connection = null;
        DataInputStream input = null;
        int readbyte = 0;
        StringBuffer input_string = new StringBuffer("");
        busy = true;
        try {
            connection = (HttpConnection) Connector.open(url);
            input = new DataInputStream(connection.openInputStream());
            while ((readbyte = input.read()) != -1) {
                input_string = input_string.append((char) readbyte);

            }
        } finally {
            busy = false;
            if (connection != null) {
                connection.close();
            }
            if (input != null) {
                input.close();
            }
        }
        return input_string.toString();
    }

    /**
     * Cuts original at each literal occurrence of separator, keeping empty pieces, and returns at
     * least one element. For example split("a\n\nb", "\n") gives "a", "", "b", and a trailing
     * separator adds a final empty string.
     */
    public String[] split(String original, String separator) {
        String nextString;
        Vector list = new Vector();
        nextString = original;
        int loc = nextString.indexOf(separator);
        while (loc >= 0) {
            list.addElement(nextString.substring(0, loc));
            nextString = nextString.substring(loc + separator.length());
            loc = nextString.indexOf(separator);
        }
        // Whatever follows the last separator, or the whole string when there is none, becomes the
        // final element.
        list.addElement(nextString);
        String[] result = new String[list.size()];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                result[i] = (String) list.elementAt(i);
            }
        }

        return result;
    }

    public static void showAlert(Display display, String title, String message, AlertType type) {
        // Shows the alert, then returns to the screen that was current when it was raised.
        display.setCurrent(new Alert(title, message, null, type), display.getCurrent());
    }

    /**
     * Fills selectedItems with questionCount items from quizItems, so loadQuiz must have filled
     * quizItems first. position and answered are reset here, so each call starts a fresh round.
     */
    public void pickQuiz() {
        this.position = 0;
        this.answered = 0;
        Random gen = new Random();
        selectedItems = new QuizItem[questionCount];
        // Records the quizItems index chosen for each slot so later draws can reject repeats.
        int[] index = new int[questionCount];
        int k = 0;
        // Pick questionCount distinct quiz items at random
        while (k < questionCount) {
            int i = 0;
            boolean proceed = false;
            // Draws an index and repeats the draw while it matches any index already stored in
            // index[0..k-1].
            do {
                proceed = false;
                if (quizItems.length > 1) {
                    i = gen.nextInt(quizItems.length);
                    proceed = false;
                }
                for (int j = 0; j < k; ++j) {
                    if (index[j] == i) {
                        proceed = true;
                        break;
                    }
                }

            }
            while (proceed);
            index[k] = i;
            selectedItems[k] = quizItems[i];
            ++k;

        }
    }

    public void loadProfiles() {
        try {
            String dprofile = fetch(profilesUrl + "/ini");
            String[] vprofile = split(dprofile, "\n");
            for (int i = 2; i < vprofile.length; i += 2) {
                // keyVector and labelVector are fields that are never cleared, so each call
                // appends to what earlier calls stored before the arrays are rebuilt.
                keyVector.addElement(vprofile[i]);
            }
            for (int j = 1; j < vprofile.length; j += 2) {
                labelVector.addElement(vprofile[j]);
            }
            Main.labels = new String[labelVector.size()];
            for (int s = 0; s < labelVector.size(); ++s) {
                Main.labels[s] = (String) labelVector.elementAt(s);
            }
            Main.keys = new String[keyVector.size()];
            for (int s = 0; s < keyVector.size(); ++s) {
                Main.keys[s] = (String) keyVector.elementAt(s);
            }
            stage = 5;
        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);
            // Unlike the other loaders, a failure here ends the MIDlet after showing the alert.
            this.exit();

            return;
        }
    }

    // Collects the text between each <tournament> tag and the following <match> tag
    private static String[] parseTournaments(String ip) {
        String sub = ip;
        Vector list = new Vector();
        String names;
        int p = ip.indexOf("<tournament>");
        while (p >= 0) {
            // sub is cut just past the tag each time, so the next indexOf finds the following
            // <tournament> in what remains.
            sub = sub.substring(p + "<tournament>".length());
            names = sub.substring(0, (sub.indexOf("<match>"))).trim();
            p = sub.indexOf("<tournament>");
            list.addElement(names);
        }
        String[] results = new String[list.size()];
        for (int k = 0; k < list.size(); ++k) {
            results[k] = (String) list.elementAt(k);
        }
        return results;
    }

    public void loadSchedule() {
        Vector list = new Vector();
        try {
            // The raw reply is kept in scheduleText because loadTournamentMatches reads it later.
            this.scheduleText = fetch(scheduleUrl + "/ini");
            Main.tournaments = parseTournaments(this.scheduleText);
            stage = 11;
        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    /**
     * Fetches the score list and parses it twice, into match headings and match details, which
     * line up by index when each <match> has one <md>. Stage goes from 12 to 13.
     */
    public void loadScores() {
        Vector list = new Vector();
        try {
            stage = 12;
            String sc = fetch(scoresUrl + "/ini");
            Main.scoreMatches = parseMatches(new String(sc));
            Main.scoreDetails = parseMatchDetails(new String(sc));

            stage = 13;


        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    /**
     * Performs the same fetch and parse as loadScores but moves stage from 28 to 29.
     */
    public void reloadScores() {
        Vector list = new Vector();
        try {
            stage = 28;
            String sc = fetch(scoresUrl + "/ini");
            Main.scoreMatches = parseMatches(new String(sc));
            Main.scoreDetails = parseMatchDetails(new String(sc));

            stage = 29;

        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    public void loadResults() {
        Vector list = new Vector();
        try {
            // Results are read from the result feed and parsed the same way as loadScores.
            String sc = fetch(resultUrl + "/ini");
            Main.resultMatches = parseMatches(new String(sc));
            Main.resultDetails = parseMatchDetails(new String(sc));
            // Only a done value is set here; no start value precedes the fetch.
            stage = 17;
        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    // Collects the text between each <match> tag and the following <md> tag
    private static String[] parseMatches(String ip) {
        String sub = ip;
        Vector list = new Vector();
        String names;

        int p = ip.indexOf("<match>");
        while (p >= 0) {
            // For "<match>A<md>x<match>B<md>y" the loop keeps "A", then cuts sub to "B<md>y" and
            // keeps "B", then finds no more tags and stops.
            sub = sub.substring(p + "<match>".length());
            names = sub.substring(0, (sub.indexOf("<md>"))).trim();
            p = sub.indexOf("<match>");
            list.addElement(names);
        }
        String[] results = new String[list.size()];
        for (int k = 0; k < list.size(); ++k) {
            results[k] = (String) list.elementAt(k);
        }
        return results;
    }

    // Collects the text after each <md> tag, up to the next <match> tag if there is one
    private static String[] parseMatchDetails(String ip) {
        String sub = ip;
        Vector list = new Vector();
        String deets;
        int p = ip.indexOf("<md>");
        int q = sub.indexOf("<match>", p);
        while (p >= 0) {
            // When no <match> follows the current <md>, q is -1 and the detail runs to the end of
            // the text.
            if (q > p) {
                deets = sub.substring(p + "<md>".length(), q).trim();
            }
            else {
                deets = sub.substring(p + "<md>".length()).trim();
            }

            // Cuts sub past the current <md> and finds the next one in the shorter text, so p and
            // q are relative to the new sub.
            p = (sub = sub.substring(p + "<md>".length())).indexOf("<md>");
            q = sub.indexOf("<match>", p);
            list.addElement(deets);
        }
        String[] results = new String[list.size()];
        for (int k = 0; k < list.size(); ++k) {
            results[k] = (String) list.elementAt(k);
        }
        return results;
    }

    /**
     * Takes the schedule text after the first occurrence of param, up to the next <tournament> or
     * the end, and stores the pieces between <match> tags in tournamentMatches. For "Cup<match>A v
     * B<match>C v D<tournament>..." with param "Cup", the buffer is "<match>A v B<match>C v D",
     * which gives "", "A v B" and "C v D".
     */
    public void loadTournamentMatches(String param) {
        Vector list = new Vector();
        // Clears the old list first so it is not left over if the parse throws.
        this.tournamentMatches = null;
        String sc = param.toString();
        String matchBuffer;
        int loc = this.scheduleText.indexOf(sc) + sc.length();

        int nloc = this.scheduleText.indexOf("<tournament>", loc);
        // indexOf returns -1 when no later <tournament> exists, which fails this test and sends
        // the slice to the end of the text.
        if (nloc > loc) {
            matchBuffer = this.scheduleText.substring(loc, nloc);
        }
        else {
            matchBuffer = this.scheduleText.substring(loc, this.scheduleText.length());
        }
        String[] matches = split(matchBuffer, "<match>");
        Vector ml = new Vector();
        for (int mi = 0; mi < matches.length; ++mi) {
            // Drops pieces whose trimmed length is 0 or 1, such as the empty text before the first
            // <match>; kept pieces are stored untrimmed.
            if (matches[mi].trim().length() > 1) {
                ml.addElement(matches[mi]);
            }
        }
        String[] rmatches = new String[ml.size()];
        for (int mi = 0; mi < ml.size(); ++mi) {
            rmatches[mi] = (String) ml.elementAt(mi);
        }
        this.tournamentMatches = rmatches;
    }

    public void loadProfile(String param) {
        Vector names = new Vector();
        Vector vals = new Vector();
        // profileNames and profileId are cleared first, so profileNames stays null if the fetch
        // fails; profileValues keeps its old contents.
        Main.profileNames = null;
        this.profileId = null;
        String url = param.trim();
        try {
            String profile = fetch(this.profilesUrl + "/" + url);
            String[] lines = split(profile, "\n");
            for (int i = 1; i < lines.length; i += 2) {
                names.addElement(lines[i]);
            }
            for (int j = 2; j < lines.length; j += 2) {
                vals.addElement(lines[j]);
            }
            Main.profileNames = new String[names.size()];
            Main.profileValues = new String[vals.size()];
            for (int m = 0; m < names.size(); ++m) {
                Main.profileNames[m] = (String) names.elementAt(m);
            }
            for (int m = 0; m < vals.size(); ++m) {
                Main.profileValues[m] = (String) vals.elementAt(m);
            }
            stage = 7;
        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    public void loadProfileDetail(String profile, String tab) {
        // The profile id is the text before the first dot, for example "12" from "12.Name", and it
        // forms the path profilesUrl/12/tab.
        String pid = profile.substring(0, profile.indexOf("."));
        Vector list2 = new Vector();
        Vector list3 = new Vector();
        String url = tab.trim();
        try {
            profileText = fetch(this.profilesUrl + "/" + pid + "/" + url);
            // The tab titles come from parseProfileTabs, while the raw reply stays in profileText.
            profileTabs = parseProfileTabs(profileText);
            stage = 9;
        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    public void loadMatch(String param) {
        // Each match loader makes this check, so canvas.idle runs at most once per refreshInterval
        // across all of them.
        if ((System.currentTimeMillis() - this.lastRefresh) >= this.refreshInterval) {
            canvas.idle();
            this.lastRefresh = System.currentTimeMillis();
        }
        String mid = param.trim();
        try {
            // The raw reply stays in matchTabs' source matchText, and only the tab titles are
            // parsed here; this variant sets stage only to 15 after the fetch.
            String sc = fetch(this.scoreMatchUrl + "/" + mid);
            matchText = sc;
            Main.matchTabs = parseTabs(new String(sc));
            stage = 15;


        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    /**
     * Performs the same fetch and parse as loadMatch but sets stage from 22 to 23.
     */
    public void loadMatchAlt(String param) {
        if ((System.currentTimeMillis() - this.lastRefresh) >= this.refreshInterval) {
            canvas.idle();
            this.lastRefresh = System.currentTimeMillis();
        }
        String mid = param.trim();
        try {
            stage = 22;
            String sc = fetch(this.scoreMatchUrl + "/" + mid);
            matchText = sc;
            Main.matchTabs = parseTabs(new String(sc));
            stage = 23;

        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    /**
     * Performs the same fetch and parse as loadMatch but sets stage from 20 to 21.
     */
    public void loadMatchBatting(String param) {
        if ((System.currentTimeMillis() - this.lastRefresh) >= this.refreshInterval) {
            canvas.idle();
            this.lastRefresh = System.currentTimeMillis();
        }

        String mid = param.trim();
        try {
            stage = 20;
            String sc = fetch(this.scoreMatchUrl + "/" + mid);
            matchText = sc;
            Main.matchTabs = parseTabs(new String(sc));
            stage = 21;

        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);
            return;
        }
    }

    /**
     * Performs the same fetch and parse as loadMatch but sets stage from 24 to 25.
     */
    public void loadMatchBowling(String param) {
        if ((System.currentTimeMillis() - this.lastRefresh) >= this.refreshInterval) {
            canvas.idle();
            this.lastRefresh = System.currentTimeMillis();
        }

        String mid = param.trim();
        try {
            stage = 24;
            String sc = fetch(this.scoreMatchUrl + "/" + mid);
            matchText = sc;
            Main.matchTabs = parseTabs(new String(sc));
            stage = 25;

        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);
            return;
        }
    }

    /**
     * Performs the same fetch and parse as loadMatch but sets stage from 26 to 27.
     */
    public void loadMatchSummary(String param) {
        if ((System.currentTimeMillis() - this.lastRefresh) >= this.refreshInterval) {
            canvas.idle();
            this.lastRefresh = System.currentTimeMillis();
        }
        String mid = param.trim();
        try {

            stage = 26;
            String sc = fetch(this.scoreMatchUrl + "/" + mid);
            matchText = sc;
            Main.matchTabs = parseTabs(new String(sc));
            stage = 27;
        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);
            return;
        }
    }

    /**
     * Fetches one finished match from resultMatchUrl, keeps the raw text in resultText and the tab
     * titles in resultTabs. It does not make the canvas idle check.
     */
    public void loadResult(String param) {
        String mid = param.trim();
        try {

            String sc = fetch(this.resultMatchUrl + "/" + mid);
            this.resultText = sc;
            Main.resultTabs = parseTabs(new String(sc));
            stage = 19;

        } catch (IOException ioex) {
            stage = 100;
            showAlert(Main.display, "Network Error",
                    "Could not connect to server. Please try again after some time. ",
                    javax.microedition.lcdui.AlertType.ERROR);

            return;
        }
    }

    // Tab titles are the first line after each <table> tag, preceded by a "Brief" tab
    private String[] parseTabs(String ip) {
        String sub = ip;
        Vector list = new Vector();
        String names;
        // Text before the first <table> is skipped by starting at index 1. For
        // "intro<table>Batting\n...<table>Bowling\n..." the result is "Brief", "Batting",
        // "Bowling".
        String[] tabs = split(sub, "<table>");
        for (int p = 1; p < tabs.length; ++p) {
            String er = tabs[p].trim();
            int h = er.indexOf("\n");
            names = er.substring(0, h);
            list.addElement(names);
        }
        String[] results = new String[list.size() + 1];
        // Slot 0 is "Brief", and slot k holds list item k-1, so the array is one longer than the
        // number of tables.
        for (int k = 0; k <= list.size(); ++k) {
            if (k == 0) {
                results[k] = "Brief";
            }
            else {
                results[k] = (String) list.elementAt(k - 1);
            }
        }
        return results;
    }

    /**
     * Parses the same way as parseTabs: "Brief" first, then the trimmed first line after each
     * <table>, skipping the text before the first tag.
     */
    private String[] parseProfileTabs(String ip) {
        String sub = ip;
        Vector list = new Vector();
        String names;
        String[] tabs = split(sub, "<table>");
        for (int p = 1; p < tabs.length; ++p) {
            String er = tabs[p].trim();
            int h = er.indexOf("\n");
            names = er.substring(0, h);
            list.addElement(names);
        }
        String[] results = new String[list.size() + 1];
        for (int k = 0; k <= list.size(); ++k) {
            if (k == 0) {
                results[k] = "Brief";
            }
            else {
                results[k] = (String) list.elementAt(k - 1);
            }
        }
        return results;
    }
}
