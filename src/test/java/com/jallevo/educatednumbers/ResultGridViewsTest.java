/*
 * Robolectric tests of ResultGridViews on an inflated result_grid, using level-3 AppFactory
 * settings and a fixture DrawResult whose fields hold predictable numbers. The tests check that
 * detailed mode fills guesses, actual values and ranges and marks matching pairs red, that compact
 * mode writes only guesses, and that a null result sets every cell to the placeholder. Others
 * check that layout orientation, shown columns and range labels follow the settings, and that the
 * share header and share row have the same number of columns for each size.
 */
package com.jallevo.educatednumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevo.lottomegamillions.AppFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultGridViewsTest {
    /**
     * "{0}x {1}" with count 3 and text "1-35" gives the "3x 1-35" start of the first range text.
     */
    static final String FORMAT = "{0}x {1}";
    static final String[] BLOCKS = {"A", "B", "C"};

    /** A result with every field the grid reads. Row i of a list is [i + 1, i + 1] for even i, else [i + 1, 0]. */
    static DrawResult result() {
        DrawResult r = new DrawResult();
        DrawResult.Main a = r.a = new DrawResult.Main();
        DrawResult.Stats b = r.b = new DrawResult.Stats();
        r.c = new DrawResult.Counts();
        // Entry values are 7, 12, 17, 22 and 27.
        a.a = entries(5);
        a.b = entries(1);
        a.e = rows(10);
        a.g = rows(10);
        a.h = rows(10);
        // Explicit pairs, unlike the generated rows lists.
        a.f = new int[][] {{0, 0}, {1, 2}, {2, 2}, {0, 1}, {1, 1}};
        // First 11, second 12, third 13, count 3 and text "1-35"; the summary's first cell shows
        // 11.
        a.i = series(11, 3, "1-35");
        a.o = series(21, null, null);
        a.j = 5;
        b.a = 20;
        b.b = 4;
        b.G = 2;
        b.q0 = "36-70";
        b.M = 3;
        b.C0 = "pairs";
        b.x = 77;
        b.y = 88;
        b.z0 = "z0";
        // Empty text here, while z0 and B0 hold text.
        b.x0 = "";
        b.B0 = "B0";
        b.Y0 = new String[] {"3-7-9", "3-8"};
        b.Z0 = rows(20);
        b.V0 = rows(5);
        b.W0 = rows(5);
        b.X0 = rows(3);
        b.a1 = rows(5);
        b.b1 = rows(1);
        b.c1 = rows(2);
        b.j = series(1, null, null);
        b.k = series(2, null, null);
        // Chained assignment makes these six fields share one Series object, so changing one
        // changes all of them.
        b.l = b.m = b.o = b.p = b.q = b.r = series(3, null, null);
        b.t1 = b.u1 = b.v1 = series(31, 4, "t");
        return r;
    }

    static int[][] rows(int n) {
        int[][] rows = new int[n][];
        // rows(3) gives [1, 1], [2, 0], [3, 3]: even indexes hold equal values.
        for (int i = 0; i < n; i++) rows[i] = new int[] {i + 1, i % 2 == 0 ? i + 1 : 0};
        return rows;
    }

    static FilterCriteria.Entry[] entries(int n) {
        FilterCriteria.Entry[] entries = new FilterCriteria.Entry[n];
        for (int i = 0; i < n; i++) {
            entries[i] = new FilterCriteria.Entry();
            // Index 0 gives 7, which the share row pads to "07".
            entries[i].a = 5 * i + 7;
        }
        return entries;
    }

    static DrawResult.Series series(int first, Integer count, String text) {
        DrawResult.Series s = new DrawResult.Series();
        s.first = first;
        // series(21, …) gives 21, 22, 23.
        s.second = first + 1;
        s.third = first + 2;
        s.d = count;
        s.e = text;
        return s;
    }

    static Context context() { return RuntimeEnvironment.getApplication(); }

    static GameSettings settings() { return new AppFactory().createSettings(3, context(), null); }

    static ResultGridViews grid(GameSettings settings, boolean detailed, int count) {
        // Inflated with no parent, so each grid gets its own view tree.
        View view = LayoutInflater.from(context()).inflate(R.layout.result_grid, null);
        return new ResultGridViews(context(), view, detailed, count, settings);
    }

    static String text(TextView v) { return v.getText().toString(); }

    /**
     * A plain String has no spans and counts as not red; the check needs exactly one foreground
     * span in Color.RED.
     */
    static boolean red(TextView v) {
        if (!(v.getText() instanceof Spanned)) return false;
        Spanned s = (Spanned) v.getText();
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        return spans.length == 1 && spans[0].getForegroundColor() == Color.RED;
    }

    @Test
    public void detailedModeMarksMatchingGuessesRedAndFillsRanges() {
        ResultGridViews grid = grid(settings(), true, 10);
        grid.showResult(result(), true, "–", FORMAT, BLOCKS);
        ResultGridViews.DetailViews d = grid.detail;
        // Row 0 of a rows() list is [1, 1], equal and red; row 1 is [2, 0], shown as guess 2 and
        // actual 0 and not red.
        assertTrue(red(d.pairGuessViews[0]));
        assertFalse(red(d.pairGuessViews[1]));
        assertEquals("2", text(d.pairGuessViews[1]));
        assertEquals("0", text(d.pairActualViews[1]));
        // Index 12 is even, so its row holds equal values.
        assertTrue(red(d.yNumberGuessViews[12]));
        assertTrue(red(d.letterGuessViews[2]));
        // The letter cells show BLOCKS letters: guess B and actual C at index 1.
        assertEquals("B", text(d.letterGuessViews[1]));
        assertEquals("C", text(d.letterActualViews[1]));
        assertTrue(red(d.wordGuessViews[0]));
        assertEquals(Arrays.asList("7", "8", "9"), Arrays.asList(text(d.wordGuessViews[1]), text(d.wordActualViews[1]), text(d.wordGuessViews[2])));
        assertTrue(red(d.groupAGuessViews[4]));
        assertEquals("11", text(grid.summary.first));
        // Count 3 and text "1-35" come from a.i; the second range uses b.G 2 and b.q0 "36-70".
        assertEquals("3x 1-35 (17)", text(d.mainRangeText1));
        assertEquals("2x 36-70 (18)", text(d.mainRangeText2));
        assertEquals("", text(d.mainRangeText3));
        // Built from b.M 3 and b.C0 "pairs".
        assertEquals("3x pairs", text(d.pairRangeText));
        // The word and y-number counts show b.x 77 and b.y 88.
        assertEquals("77", text(d.wordCountText));
        assertEquals("88", text(d.yNumberCountText));
        // This label gets the placeholder passed to showResult.
        assertEquals("–", text(d.labelText2));
        assertEquals("z0", text(d.labelText1));
        assertEquals("-", text(d.trioPlaceholderText));
        assertEquals("3", text(d.trendTotalText1));
        assertEquals("12", text(d.trendTotalText2));
    }

    @Test
    public void compactModeWritesOnlyGuesses() {
        ResultGridViews grid = grid(settings(), false, 10);
        grid.showResult(result(), true, "–", FORMAT, BLOCKS);
        ResultGridViews.DetailViews d = grid.detail;
        assertEquals("11", text(grid.summary.first));
        // Compact mode writes guess 1 without any red span.
        assertEquals("1", text(d.pairGuessViews[0]));
        assertFalse(red(d.pairGuessViews[0]));
        // Index 13 shows i + 1 = 14.
        assertEquals("14", text(d.yNumberGuessViews[13]));
        assertEquals("10", text(d.secondListGuessViews[9]));
        // Actual values, main values, ranges, letters, words and counts stay empty in compact
        // mode.
        for (TextView v : new TextView[] {d.pairActualViews[0], d.yNumberActualViews[0], d.firstListActualViews[0],
                d.mainValueText1, d.mainRangeText1, d.letterGuessViews[0], d.wordGuessViews[0], d.trioPlaceholderText, d.wordCountText}) {
            assertEquals("", text(v));
        }
    }

    @Test
    public void nullResultClearsEveryCell() throws Exception {
        ResultGridViews grid = grid(settings(), true, 10);
        // A filled result is shown first, so the null call must clear cells that held text.
        grid.showResult(result(), true, "–", FORMAT, BLOCKS);
        grid.showResult(null, true, "–", FORMAT, BLOCKS);
        ResultGridViews.DetailViews d = grid.detail;
        // These three cells end empty instead of showing the placeholder.
        List<TextView> cleared = Arrays.asList(d.mainValueText7, d.mainValueText8, d.mainValueText9);
        List<TextView> cells = new ArrayList<>();
        for (Object holder : new Object[] {grid.summary, d}) {
            // Reflection gathers every TextView field and every element of TextView array fields
            // from both holders.
            for (Field f : holder.getClass().getDeclaredFields()) {
                Object value = f.get(holder);
                if (value instanceof TextView) cells.add((TextView) value);
                if (value instanceof TextView[]) cells.addAll(Arrays.asList((TextView[]) value));
            }
        }
        // 6 summary cells, 129 single detail cells and 324 array cells: 459 in all.
        assertEquals(6 + 129 + 324, cells.size()); // summary, single detail cells, array cells
        for (TextView v : cells) {
            assertEquals(cleared.contains(v) ? "" : "–", text(v));
        }
    }

    @Test
    public void rangeLabelsAndShownColumnsFollowTheSettings() {
        GameSettings settings = settings();
        View v = grid(settings, true, 10).view;
        // With b.n 70 and b.G true both layouts are vertical.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) v.findViewById(ViewIds.qy)).getOrientation());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) v.findViewById(ViewIds.Ic)).getOrientation());
        assertShown(v, true, ViewIds.dz, ViewIds.o60, ViewIds.rJ, ViewIds.Zy, ViewIds.wB, ViewIds.DG, ViewIds.MD);
        assertShown(v, false, ViewIds.py, ViewIds.sJ, ViewIds.az, ViewIds.DA, ViewIds.EG, ViewIds.ND);
        // At 70 the first label is "1-5" and the last "66-70".
        assertEquals("1-5", text(v.findViewById(ViewIds.RI)));
        assertEquals("66-70", text(v.findViewById(ViewIds.WI)));
        // The width is 34 dp, converted with the same ViewUtils.d rounding.
        assertEquals(ViewUtils.d(context(), 34), v.findViewById(ViewIds.MD).getLayoutParams().width);

        // With 49 numbers, b.G off, three H slots and count 7, the layouts turn horizontal and the
        // shown columns change.
        settings.b.n = 49;
        settings.b.G = false;
        settings.b.H = new int[3];
        v = grid(settings, true, 7).view;
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) v.findViewById(ViewIds.qy)).getOrientation());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) v.findViewById(ViewIds.Ic)).getOrientation());
        assertShown(v, true, ViewIds.py, ViewIds.p60, ViewIds.nJ, ViewIds.Xy, ViewIds.tB, ViewIds.tH, ViewIds.KD);
        assertShown(v, false, ViewIds.dz, ViewIds.o60, ViewIds.oJ, ViewIds.Yy, ViewIds.uB, ViewIds.uH, ViewIds.LD);
        // At 49 the range label reads "46-49".
        assertEquals("46-49", text(v.findViewById(ViewIds.SI)));
    }

    static void assertShown(View root, boolean shown, int... ids) {
        // Hidden means GONE, not INVISIBLE.
        for (int id : ids) assertEquals(shown ? View.VISIBLE : View.GONE, root.findViewById(id).getVisibility());
    }

    @Test
    public void shareHeaderAndRowHaveTheSameColumns() {
        GameSettings settings = settings();
        DrawResult r = result();
        // The -1 limit keeps trailing empty fields, so empty last columns still count.
        for (int size = 0; size <= 2; size++) {
            String header = ResultGridViews.ShareTextBuilder.buildText(context(), settings, size, r.a.a.length, r.a.b.length, ";", "\"\"", false);
            String[] row = ResultGridViews.ShareTextBuilder.buildShare(settings, r, size, true, true, ";", "\"\"", BLOCKS).split(";", -1);
            assertEquals("size " + size, header.trim().split(";", -1).length, row.length);
            // The first share field is the first entry's 7 padded to two digits.
            assertEquals("07", row[0]);
            // b.x's 77 appears in the row only at size 2.
            assertEquals(size == 2, Arrays.asList(row).contains("77"));
        }
    }
}
