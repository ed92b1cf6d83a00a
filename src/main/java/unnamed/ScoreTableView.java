/*
 * Parses one tab-separated section of a text block into a header row, row labels and a grid of
 * cells, then draws them as a table that scrolls both ways. load resets all state and rebuilds
 * headers, labels, cells and per-column widths; paint reads them and draws the title, headers,
 * cells and labels each inside its own clip region, then arrow images whose enabled state uses the
 * same limits scroll checks. Labels stay fixed horizontally while headers and cells shift by
 * scrollX; all rows shift by scrollY. paint reads headers and rowLabels, so load must run first.
 */
package unnamed;

import com.ei.crazycricket.Main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrollable score table with headers and rows.
 */
public final class ScoreTableView {

    private Vector lines;
    private String title;
    /**
     * Horizontal shift, 0 or negative; scrolling right lowers it by scrollStep.
     */
    private int scrollX;
    /**
     * Sum of all padded column widths, built in load; bounds horizontal scrolling.
     */
    private int tableWidth;
    /**
     * Vertical shift, 0 or negative; scrolling down lowers it by scrollStep.
     */
    private int scrollY;
    /**
     * 40% of the width at construction; headers and cells are clipped to start 20 pixels to its
     * right, leaving the left part for row labels.
     */
    private int leftMargin;
    private int width;
    private int height;
    private String[][] cells;
    private Vector headers;
    private Vector rowLabels;
    /**
     * In load this starts as the label column width, is reused to hold each newly measured widest
     * cell, and is set to 0 after every label.
     */
    private int firstColumnWidth;
    /**
     * Widest cell text seen in load; its pixel width is cached in cachedTextWidth on the first
     * paint.
     */
    private String widestText = "";
    private int scrollStep;

    private final Image backImage;
    private Image homeImage;
    private Image headerImage;
    private Image bgImage;
    private Image splashImage;

    private String basePath;

    private Image arrowUpEnabledImage;
    private Image arrowUpDisabledImage;
    private Image arrowDownEnabledImage;
    private Image arrowDownDisabledImage;

    private Image arrowRightEnabledImage;
    private Image arrowRightDisabledImage;
    private Image arrowLeftEnabledImage;
    private Image arrowLeftDisabledImage;

    /**
     * Index 0 is the label column and index k is cell column k - 1; after load each holds its
     * widest text plus 30.
     */
    private int[] columnWidths;
    private int cachedKeyWidth = 0;
    private int cachedTextWidth = 0;

    /**
     * Stores the new size only; leftMargin and the column widths keep the values set by the
     * constructor and load.
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ScoreTableView(int width, int height, int type) {
        this.scrollStep = 10;
        this.leftMargin = (int) ((double) width * 0.4D);
        this.scrollX = 0;
        this.basePath = "/";
        this.width = width;
        this.backImage = this.loadImage("backB.png");
        this.homeImage = this.loadImage("homeB.png");
        this.height = height;
        this.bgImage = this.loadImage("bg.png");
        this.splashImage = this.loadImage("splash.png");
        this.arrowUpEnabledImage = this.loadImage("arrowUp_en.png");
        this.arrowUpDisabledImage = this.loadImage("arrowUp_dis.png");
        this.arrowDownEnabledImage = this.loadImage("arrowD_en.png");
        this.arrowDownDisabledImage = this.loadImage("arrowD_dis.png");
        this.arrowRightEnabledImage = this.loadImage("arrowR_en.png");
        this.arrowRightDisabledImage = this.loadImage("arrowR_dis.png");
        this.arrowLeftEnabledImage = this.loadImage("arrowL_en.png");
        this.arrowLeftDisabledImage = this.loadImage("arrowL_dis.png");
        // type 0, 1 or 2 picks the header image; type 2 also swaps the home button for the refresh
        // button, which paint draws bottom-left only while Main.autoRefresh is false.
        if (type == 0) {
            this.headerImage = this.loadImage("prof_header.png");
        } else if (type == 1) {
            this.headerImage = this.loadImage("res_header.png");
        } else if (type == 2) {
            this.headerImage = this.loadImage("scor_header.png");
            this.homeImage = this.loadImage("refresh_button.png");
        }
    }

    /**
     * Clearing every field first keeps a reused view from mixing rows of an earlier section.
     */
    public final void load(String data, String rowname) {
        this.firstColumnWidth = 0;
        this.scrollX = 0;
        this.tableWidth = 0;
        this.scrollY = 0;
        this.headers = null;
        this.rowLabels = null;
        this.cells = null;
        this.title = rowname;

        String builder = new String(data);
        data = builder.trim();
        rowname = rowname.trim();
        // Skips past the first occurrence of rowname; the section then runs to the next "<table>"
        // marker or the end of data.
        int rawend = data.indexOf(rowname) + rowname.length();
        data = data.substring(rawend);

        rawend = data.indexOf("<table>");
        if (rawend == -1) {
            rawend = data.length();
        }

        data = data.substring(0, rawend).trim();
        // A section of the header line alone has no newline: its rows are empty.
        rawend = data.indexOf("\n");
        if (rawend == -1) {
            rawend = data.length();
        }
        // builder now holds the header line and data the remaining row lines.
        builder = data.substring(0, rawend).trim();
        data = data.substring(rawend, data.length()).trim();

        String[] headerCells = split(builder, "\t");
        this.headers = new Vector();
        this.rowLabels = new Vector();
        for (int currentColumn = 0; currentColumn < headerCells.length; ++currentColumn) {
            this.headers.addElement(headerCells[currentColumn].trim());
        }

        // split always returns at least one element, so rawRows[0] exists; an empty data yields
        // one empty row.
        String[] rawRows = split(data, "\n");
        String[] firstRow = split(rawRows[0], "\t");
        // The column count comes from the header or the first data row, whichever is larger; a
        // row with fewer fields, its empty last cells trimmed away, gets empty cells.
        this.cells = new String[rawRows.length][Math.max(firstRow.length - 1, headerCells.length)];
        // Example: three header cells and a first row "Runs\t10\t20\t30" give max(4 - 1, 3) = 3
        // cell columns and four column widths; width 240 makes the label column 96 pixels.
        this.firstColumnWidth = this.width * 40 / 100;
        this.columnWidths = new int[this.cells[0].length + 1];
        this.columnWidths[0] = this.firstColumnWidth;

        for (int currentRow = 0; currentRow < this.cells.length; ++currentRow) {

            String[] rawColumns = split(rawRows[currentRow].trim(), "\t");

            for (int column = 0; column < this.cells[currentRow].length + 1; ++column) {
                if (column == 0) {
                    rawColumns[column] = rawColumns[column].trim();
                    new Integer(4);
                    // A label wider than the label column is cut from the end until the shortened
                    // text plus "..." fits, then "..." is appended.
                    if (Font.getDefaultFont().stringWidth(rawColumns[column]) > this.columnWidths[0]) {
                        int cutIndex = rawColumns[column].length() - 1 - 1;
                        int ellipsisWidth = Font.getDefaultFont().stringWidth("...");

                        while (ellipsisWidth + Font.getDefaultFont().stringWidth(rawColumns[column]) > this.columnWidths[0]) {
                            rawColumns[column] = rawColumns[column].substring(0, cutIndex);
                            --cutIndex;
                        }

                        rawColumns[column] = rawColumns[column].concat("...");
                    }

                    this.rowLabels.addElement(rawColumns[column].trim());
                    this.firstColumnWidth = 0;
                } else if (column >= rawColumns.length) {
                    // Fields missing from a row become empty strings, so paint draws every cell
                    // without meeting null.
                    this.cells[currentRow][column - 1] = "";
                } else {
                    this.cells[currentRow][column - 1] = rawColumns[column].trim();
                    // Text is measured untrimmed, and a column widens only when this text is wider
                    // than any seen in it so far.
                    if (Font.getDefaultFont().stringWidth(rawColumns[column]) > this.columnWidths[column]) {
                        this.firstColumnWidth = Font.getDefaultFont().stringWidth(rawColumns[column]);
                        this.widestText = rawColumns[column];
                        this.columnWidths[column] = this.firstColumnWidth;
                    }
                }
            }
        }

        for (int currentColumn = 0; currentColumn < this.columnWidths.length; ++currentColumn) {
            // Example: a 96-pixel label column and cell columns of 40 and 55 become 126, 70 and
            // 85, giving tableWidth 281.
            this.columnWidths[currentColumn] += 30;
            this.tableWidth += this.columnWidths[currentColumn];
        }

        // Wraps the section name into lines at the view width.
        TextWrapEnumeration textWrapEnumeration = new TextWrapEnumeration(Font.getDefaultFont(), rowname, this.width);
        this.lines = new Vector();

        while (textWrapEnumeration.hasMoreElements()) {
            this.lines.addElement(textWrapEnumeration.nextElement());
        }

    }

    public final void paint(Graphics g) {
        // A splash width more than 25 pixels from the view width replaces the table with a
        // three-line message, worded by whether the splash is taller than wide.
        if (Math.abs(this.splashImage.getWidth() - this.width) > 25) {
            g.setColor(0);
            g.fillRect(0, 0, this.width, this.height);
            int pageWidth = this.width / 2;
            g.setColor(16777215);
            Font font = Font.getFont(0, 0, 8);
            int yPos = this.height / 2 - font.getHeight() * 4;
            g.setFont(font);
            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("Landscape view is not", pageWidth, yPos, 65);
            } else {
                g.drawString("Portrait view is not", pageWidth, yPos, 65);
            }

            yPos += font.getHeight() + 1;
            g.drawString("supported. Please switch", pageWidth, yPos, 65);
            yPos += font.getHeight() + 1;
            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("back to Portrait view", pageWidth, yPos, 65);
            } else {
                g.drawString("back to Landscape view", pageWidth, yPos, 65);
            }

        } else {
            g.setFont(Font.getFont(0, 0, 8));
            g.drawImage(this.bgImage, this.width / 2, this.height / 2, 3);
            int oldClipX = g.getClipX();
            int oldClipY = g.getClipY();
            int oldClipWidth = g.getClipWidth();
            int oldClipHeight = g.getClipHeight();
            int keyWidth;
            if ((keyWidth = this.cachedKeyWidth) == 0) {
                this.cachedKeyWidth = g.getFont().stringWidth("8888.88");
            }

            if (this.cachedTextWidth == 0) {
                this.cachedTextWidth = g.getFont().stringWidth(this.widestText);
            }

            // Title is centred at height / 8, above the header row.
            g.drawString(this.title, this.width / 2, this.height / 8, 17);
            // Header clip begins 20 pixels right of leftMargin, so headers scrolled left disappear
            // before reaching the label column.
            g.setClip(this.leftMargin + 20, 0 + this.height / 8, this.width, this.height);
            int startX = 0;

            for (int i = 0; i < this.headers.size(); ++i) {
                // Each header's x is the running sum of widths up to and including its own index,
                // shifted by scrollX.
                startX += this.columnWidths[i];
                g.drawString(this.headers.elementAt(i).toString(), this.scrollX + startX, 2 * g.getFont().getHeight() + this.height / 8, 4 | 16);
            }

            // Cell clip starts three font heights below height / 8 and leaves the bottom 50 pixels
            // out.
            g.setClip(this.leftMargin + 20, 3 * g.getFont().getHeight() + this.height / 8, this.width, this.height - this.height / 8 - 3 * g.getFont().getHeight() - 50);
            startX = 0;
            if (this.cells != null) {
                for (int i = 0; i < this.cells.length; ++i) {
                    g.setColor(16777215);

                    for (int j = 0; j < this.cells[i].length; ++j) {
                        startX += this.columnWidths[j];
                        // Cell row i goes at (i + 3) font heights plus height / 8 plus scrollY;
                        // startX resets per row so each row restarts at the left.
                        g.drawString(this.cells[i][j], this.scrollX + startX, (i + 1) * g.getFont().getHeight() + (2 * g.getFont().getHeight() + this.height / 8) + this.scrollY, 20);
                    }

                    startX = 0;
                }
            }

            // Labels get a full-width clip over the same vertical band as the cells, so they never
            // move sideways but do scroll vertically.
            g.setClip(0, this.height / 8 + 3 * g.getFont().getHeight(), this.width, this.height - this.height / 8 - 3 * g.getFont().getHeight() - 50);
            g.setColor(1048575);

            for (int i = 0; i < this.rowLabels.size(); ++i) {
                g.setColor(16777215);
                // Label i sits at (3 + i) font heights plus height / 8, level with cell row i; a
                // 14-pixel font, height 320 and scrollY 0 put row 0 at y 82.
                g.drawString(this.rowLabels.elementAt(i).toString(), 0, 3 * g.getFont().getHeight() + this.height / 8 + g.getFont().getHeight() * i + this.scrollY, 4 | 16);
            }

            // Restoring the clip before the arrows and buttons keeps them from being cut by the
            // table regions.
            g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
            // Right is enabled while the table is wider than the area right of leftMargin and its
            // right edge still lies beyond the view.
            if (this.tableWidth > this.width - this.leftMargin && Math.abs(this.scrollX) + this.width < this.tableWidth) {
                g.drawImage(this.arrowRightEnabledImage, this.width / 2 + this.arrowRightDisabledImage.getHeight(), this.height - this.arrowRightEnabledImage.getHeight() / 2, 4 | 32);
            } else {
                g.drawImage(this.arrowRightDisabledImage, this.width / 2 + this.arrowRightDisabledImage.getHeight(), this.height - this.arrowRightEnabledImage.getHeight() / 2, 4 | 32);
            }

            if (this.scrollX < 0) {
                g.drawImage(this.arrowLeftEnabledImage, this.width / 2 - this.arrowLeftDisabledImage.getWidth(), this.height - this.arrowRightEnabledImage.getHeight() / 2, 8 | 32);
            } else {
                g.drawImage(this.arrowLeftDisabledImage, this.width / 2 - this.arrowLeftDisabledImage.getWidth(), this.height - this.arrowRightEnabledImage.getHeight() / 2, 8 | 32);
            }

            if (this.scrollY < 0) {
                g.drawImage(this.arrowUpEnabledImage, this.width / 2, this.height - this.arrowDownDisabledImage.getHeight(), 1 | 32);
            } else {
                g.drawImage(this.arrowUpDisabledImage, this.width / 2, this.height - this.arrowDownDisabledImage.getHeight(), 1 | 32);
            }

            // Same limit as scroll's down test. Example: 20 rows, 14-pixel font, height 320: 280 -
            // 320 + 40 + 50 + 42 = 92, so down stays enabled while the absolute offset is at most
            // 92.
            if (Math.abs(this.scrollY) <= this.rowLabels.size() * Font.getDefaultFont().getHeight() - this.height + this.height / 8 + 50 + 3 * Font.getDefaultFont().getHeight()) {
                g.drawImage(this.arrowDownEnabledImage, this.width / 2, this.height, 1 | 32);
            } else {
                g.drawImage(this.arrowDownDisabledImage, this.width / 2, this.height, 1 | 32);
            }

            g.drawImage(this.backImage, this.width, this.height, 8 | 32);
            if (!Main.autoRefresh) {
                g.drawImage(this.homeImage, 0, this.height, 4 | 32);
            }

            g.drawImage(this.headerImage, this.width, 0, 8 | 16);

        }
    }

    public final void scroll(int direction) {
        if (direction == 32) {
            // Example: tableWidth 500 and width 240 let scrollX fall in steps of 10 to -260, where
            // 260 + 240 is no longer under 500.
            if (this.tableWidth > this.width && Math.abs(this.scrollX) + this.width < this.tableWidth) {
                this.scrollX -= this.scrollStep;
            }

        } else if (direction == 4) {
            if (this.scrollX < 0) {
                this.scrollX += this.scrollStep;
            }

        } else if (direction == 64) {
            if (Math.abs(this.scrollY) <= this.rowLabels.size() * Font.getDefaultFont().getHeight() - this.height + this.height / 8 + 50 + 3 * Font.getDefaultFont().getHeight()) {
                this.scrollY -= this.scrollStep;
            }

        } else if (direction == 2 && this.scrollY < 0) {
            // Up and left stop once the offset is back at 0 or above.
            this.scrollY += this.scrollStep;
        }

    }

    /**
     * An unreadable resource leaves the returned image null.
     */
    private Image loadImage(String filename) {
        Image img = null;

        try {
            img = Image.createImage(this.basePath + filename);
        } catch (IOException e) {
        }

        return img;
    }


    /**
     * Splits at every occurrence of delim and trims each piece; the text after the last delimiter
     * is always added, so split("a\tb", "\t") gives {"a", "b"} and split("", "\n") gives {""}.
     */
    private static String[] split(String source, String delim) {
        Vector vector = new Vector();
        int tokenIndex = source.indexOf(delim);

        while (tokenIndex >= 0) {
            vector.addElement(source.substring(0, tokenIndex));
            source = source.substring(tokenIndex + delim.length());
            tokenIndex = source.indexOf(delim);
        }

        vector.addElement(source);
        String[] result = new String[vector.size()];
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); ++i) {
                result[i] = vector.elementAt(i).toString().trim();
            }
        }

        return result;
    }
}
