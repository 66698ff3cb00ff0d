/*
 * Binds one results screen to a DrawResult. The constructor stores the root view and builds the
 * inner SummaryViews and DetailViews holders, whose constructors look up their TextViews in that
 * view. It then cuts the variable-length cell arrays to sizes taken from GameSettings and shows,
 * hides or turns rows and columns for that size and for count. showResult fills the cells in one
 * of three ways: the full detailed grid, guess cells only, or emptyText everywhere when the result
 * is null. The static nested ShareTextBuilder turns the same DrawResult into one delimited text
 * row and builds header rows from string resources, section by section in the same order as that
 * row.
 */
package com.jallevo.educatednumbers;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Owns the view lookups for one inflated screen: summary holds the six top-line cells and detail
 * holds every grid cell. Both are instances of inner classes that read this object's view field
 * while they are being built, so they cannot exist without a constructed outer instance.
 */
public class ResultGridViews {
    /**
     * Root of the inflated screen. Every findViewById in this class and its inner classes runs
     * against it, so it must be set before SummaryViews or DetailViews is constructed.
     */
    public View view;
    /**
     * Fixed at construction and read only by showResult. When true it fills the whole detail grid;
     * when false it writes only the guess cells of pairs, Y numbers and the two lists.
     */
    public boolean isDetailed;
    /**
     * Six top-line cells, filled by showResult from result.a on both non-null paths and set to
     * emptyText when the result is null.
     */
    public SummaryViews summary;
    /**
     * Every grid cell. Its fixed arrays come from the DetailViews constructor, and its
     * variable-length arrays come from the init* methods that the five-argument constructor calls
     * afterwards.
     */
    public DetailViews detail;
    
    /**
     * Leaves view, summary and detail null and isDetailed false. showResult dereferences summary
     * and detail on every path, so a caller using this form must assign them before the first
     * call.
     */
    public ResultGridViews() {}
    
    /**
     * count decides which numbered columns are visible and, when the Ic container exists, its
     * orientation; settings supplies the sizes of the pair, Y-number and group arrays. The steps
     * run in a fixed order: view is stored, the holders are built, the arrays are cut to size, and
     * only then are visibility and layout parameters changed.
     */
    public ResultGridViews (Context context, View view, boolean isDetailedView, int count, GameSettings settings) {
        // Divides settings.b.n by 10 in float so the fraction survives until Math.ceil: n = 45
        // gives 4.5, rounded up to 5 pairs; n = 50 gives 5; n = 51 gives 6. findPairGuessViews
        // holds ten cells, so n must be at most 100. updateFirstLayouts needs at least two pairs,
        // so n must also be above 10.
        int numberOfPairs = (int)Math.ceil(settings.b.n / 10f);
        // Two Y-number cells per pair, so 5 pairs give 10. The 20-cell findRightColumn and
        // findBottomRow arrays cap this at 20, which again matches n at most 100.
        int numberOfYNumbers = numberOfPairs * 2;
        
        // Must come before the two holder constructions below. Their constructors are inner-class
        // code that calls findViewById on this.view, and building them first would dereference
        // null.
        this.view = view;
        // Copied once; nothing in the class changes it later.
        isDetailed = isDetailedView;
        
        // Looks up the six summary cells at once; nothing else in the constructor configures them.
        summary = new SummaryViews();
        // Fills every fixed-size cell and array. The pair, Y-number and group arrays stay null
        // until the five init* calls that follow.
        detail = new DetailViews();
        // Each init* call assigns arrays on the DetailViews object it receives and returns that
        // same object, so reassigning detail keeps the same reference. This call copies the first
        // numberOfPairs of the ten pair cells.
        detail = initPairArrays(detail, numberOfPairs);
        // Takes the first numberOfYNumbers of the twenty right-column and bottom-row cells. More
        // than 20 would run past the source arrays and throw ArrayIndexOutOfBoundsException.
        detail = initYNumberArrays(detail, numberOfYNumbers);
        detail = initGroupAArrays(detail, settings.b.H.length);
        // Group C guesses come from findFifthSet and its actuals from findLeftColumn, both cut to
        // settings.b.I.length.
        detail = initGroupCArrays(detail, settings.b.I.length);
        // Group B guesses come from findThirdSet and its actuals from findFourthSet, both cut to
        // settings.b.K.length.
        detail = initGroupBArrays(detail, settings.b.K.length);
        
        // More than six pairs stacks container qy vertically, shows dz, hides py and gives Ty and
        // vz new margins; settings.b.n = 61 gives 7 pairs and takes this branch. Six or fewer
        // pairs restores horizontal qy, shows py and hides dz.
        if (numberOfPairs > 6) {
            ((LinearLayout)view.findViewById(ViewIds.qy)).setOrientation(LinearLayout.VERTICAL);
            ((TextView)view.findViewById(ViewIds.dz)).setVisibility(View.VISIBLE);
            ((LinearLayout)view.findViewById(ViewIds.py)).setVisibility(View.GONE);
            
            // A fresh LayoutParams replaces whatever Ty had: wrap-content in both directions, a
            // bottom margin of ViewUtils.d(context, 1), and zero on the other three sides.
            LinearLayout.LayoutParams paramsYZ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsYZ.setMargins(0, 0, 0, ViewUtils.d(context, 1));
            ((LinearLayout)view.findViewById(ViewIds.Ty)).setLayoutParams(paramsYZ);
            
            // Same treatment for vz, except that the only non-zero margin is on the right,
            // ViewUtils.d(context, 3).
            LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsA.setMargins(0, 0, ViewUtils.d(context, 3), 0);
            ((LinearLayout)view.findViewById(ViewIds.vz)).setLayoutParams(paramsA);
        } else {
            ((LinearLayout)view.findViewById(ViewIds.py)).setVisibility(View.VISIBLE);
            ((LinearLayout)view.findViewById(ViewIds.qy)).setOrientation(LinearLayout.HORIZONTAL);
            ((TextView)view.findViewById(ViewIds.dz)).setVisibility(View.GONE);
        }
        
        // findViewById returns null when the tree has no view with this id. The null check skips
        // the orientation change for such a tree instead of throwing.
        LinearLayout phoneTranspose = (LinearLayout)view.findViewById(ViewIds.Ic);
        if (phoneTranspose != null) {
            // Seven or fewer lays the two parts of Ic side by side and eight or more stacks them,
            // so count 7 is horizontal and count 8 vertical.
            if (count <= 7) {
                phoneTranspose.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                phoneTranspose.setOrientation(LinearLayout.VERTICAL);
            }
        }
        
        ((LinearLayout)view.findViewById(ViewIds.o60)).setVisibility(settings.b.G ? View.VISIBLE : View.GONE);
        ((LinearLayout)view.findViewById(ViewIds.p60)).setVisibility(settings.b.J ? View.VISIBLE : View.GONE);
        
        // Shows the pair frames for pairs 2 up to numberOfPairs - 1 and hides the rest of the
        // eight; pairs 0 and 1 have no frame there.
        updateFirstLayouts(view, numberOfPairs);
        // The side strip shows columns 5 to count - 1. Both strips end up with count - 5 visible
        // frames, offset by one column.
        updateSideLayouts(view, count);
        // The main strip shows columns 4 to count - 2, one column earlier than the side strip.
        updateMainLayouts(view, count);
        // settings.b.o becomes the lower bound of the first bucket label and settings.b.n the
        // upper limit for the others. The Y-number count is passed as totalDigits.
        updateRangeLabels(view, numberOfYNumbers, settings.b.o, settings.b.n);
        // Group A and B pieces are both resized and shown or hidden per length; group C pieces are
        // only shown or hidden.
        updateGroupLayoutsA(view, context, settings.b.H.length);
        updateGroupLayoutsC(view, context, settings.b.I.length);
        updateGroupLayoutsB(view, context, settings.b.K.length);
    }
    
    /**
     * Writes an empty string when count is null, so a missing statistic clears the cell. Otherwise
     * RangeFormatter.h gets the complement total - count first and count second. With total 100
     * and count 30 it receives 70 and 30, along with the label text, the caller's format string
     * and the extended flag.
     */
    private static void setRangeText(TextView view, int total, Integer count, String text, String format, boolean extended) {
        // intValue is only reached after the null test, so a null count is never unboxed.
        view.setText(count != null ? RangeFormatter.h(total - count.intValue(), count.intValue(), text, format, extended) : "");
    }
    
    // Shows the guessed number, in red when it matches a non-zero actual number
    private void setComparedNumber(TextView view, int guess, int actual) {
        // Equal values of 0 are not coloured but wrapped in a small tag, and unequal values are
        // plain digits. Guess 7 against 7 is red, 0 against 0 is small, and 3 against 5 is a plain
        // 3. The actual value is used only for the comparison.
        view.setText(guess == actual && guess != 0 ? Html.fromHtml("<font color=red>" + String.valueOf(guess) + "</font>")
                : guess == actual ? Html.fromHtml("<small>" + String.valueOf(guess) + "</small>") : String.valueOf(guess));
    }
    
    /**
     * Unlike setComparedNumber, this has no exception for empty values: two equal strings, even
     * two empty ones, are wrapped in a red font tag. guess must be non-null. A null actual is
     * allowed and never matches.
     */
    private void setComparedText(TextView view, String guess, String actual) {
        view.setText(guess.equals(actual) ? Html.fromHtml("<font color=red>" + guess + "</font>") : guess);
    }
    
    /**
     * Three exclusive paths. A non-null result in detailed mode fills the summary and the whole
     * detail grid. A non-null result otherwise fills the summary plus only the guess cells of
     * pairs, Y numbers and the two lists. A null result writes emptyText into every cell. blocks
     * maps the indices in result.a.f to text, rangeFormat goes to RangeFormatter for every range
     * cell, and showLabels gates the three label rows.
     */
    public void showResult(DrawResult result, boolean showLabels, String emptyText, String rangeFormat, String[] blocks) {
        // Fetched once per call and written into every placeholder cell of the detailed grid. The
        // null-result path writes emptyText there instead.
        String placeholder = PlaceholderText.c();
        if (result != null) {
            // The summary is filled before the mode test, so both non-null paths get it and the
            // guesses-only branch further down does not repeat it.
            summary.first.setText(String.valueOf(result.a.i.b()));
            summary.second.setText(String.valueOf(result.a.j));
            summary.third.setText(String.valueOf(result.a.k));
            summary.fourth.setText(String.valueOf(result.a.l));
            summary.fifth.setText(String.valueOf(result.a.m));
            summary.sixth.setText(String.valueOf(result.a.n));
            // The detailed fill ends with its own return, so the guesses-only loops after it never
            // run in this mode.
            if (isDetailed) {
                // Every range cell in this block uses result.b.a as the total from which
                // setRangeText subtracts the count.
                detail.mainValueText1.setText(String.valueOf(result.b.b));
                detail.mainValueText2.setText(String.valueOf(result.b.d));
                // The first range pairs result.a.i.d with result.a.i.e. The next ones pair the
                // counts G to L of result.b with the labels q0 to v0 in step. mainRangeText1 to 6
                // pass extended = true; mainRangeText7 passes false.
                setRangeText(detail.mainRangeText1, result.b.a, result.a.i.d, result.a.i.e, rangeFormat, true);
                setRangeText(detail.mainRangeText2, result.b.a, result.b.G, result.b.q0, rangeFormat, true);
                setRangeText(detail.mainRangeText3, result.b.a, result.b.H, result.b.r0, rangeFormat, true);
                setRangeText(detail.mainRangeText4, result.b.a, result.b.I, result.b.s0, rangeFormat, true);
                // Uses c() of the same result.a.i object whose b() feeds summary.first and whose d
                // and e feed mainRangeText1.
                detail.mainValueText3.setText(String.valueOf(result.a.i.c()));
                detail.mainValueText4.setText(String.valueOf(result.b.c));
                detail.mainValueText5.setText(String.valueOf(result.b.e));
                detail.mainValueText6.setText(String.valueOf(result.b.f));
                setRangeText(detail.mainRangeText5, result.b.a, result.b.J, result.b.t0, rangeFormat, true);
                detail.mainValueText7.setText(String.valueOf(result.b.g));
                setRangeText(detail.mainRangeText6, result.b.a, result.b.K, result.b.u0, rangeFormat, true);
                detail.mainValueText8.setText(String.valueOf(result.b.h));
                setRangeText(detail.mainRangeText7, result.b.a, result.b.L, result.b.v0, rangeFormat, false);
                detail.mainValueText9.setText(String.valueOf(result.b.i));
                // Each of the four deduce rows takes two value fields and one range count from
                // result.b, with range labels R0 to U0 in row order. Every deduce range passes
                // extended = true.
                detail.deduceValueTextA1.setText(String.valueOf(result.b.e0));
                detail.deduceValueTextB1.setText(String.valueOf(result.b.f0));
                setRangeText(detail.deduceRangeText1, result.b.a, result.b.g0, result.b.R0, rangeFormat, true);
                detail.deduceValueTextA2.setText(String.valueOf(result.b.h0));
                detail.deduceValueTextB2.setText(String.valueOf(result.b.i0));
                setRangeText(detail.deduceRangeText2, result.b.a, result.b.j0, result.b.S0, rangeFormat, true);
                detail.deduceValueTextA3.setText(String.valueOf(result.b.k0));
                detail.deduceValueTextB3.setText(String.valueOf(result.b.l0));
                setRangeText(detail.deduceRangeText3, result.b.a, result.b.m0, result.b.T0, rangeFormat, true);
                detail.deduceValueTextA4.setText(String.valueOf(result.b.n0));
                detail.deduceValueTextB4.setText(String.valueOf(result.b.o0));
                setRangeText(detail.deduceRangeText4, result.b.a, result.b.p0, result.b.U0, rangeFormat, true);
                // Count rows 1 to 3 each have two placeholder cells, row 4 has none, and row 5 has
                // one. The values come from result.c.a, d, g, j and k.
                detail.countValueText1.setText(String.valueOf(result.c.a));
                // Placeholder cells are rewritten on every detailed call, so a cell that a null
                // result cleared gets its text back on the next detailed call.
                detail.countPlaceholderTextA1.setText(placeholder);
                detail.countPlaceholderTextB1.setText(placeholder);
                detail.countValueText2.setText(String.valueOf(result.c.d));
                detail.countPlaceholderTextA2.setText(placeholder);
                detail.countPlaceholderTextB2.setText(placeholder);
                detail.countValueText3.setText(String.valueOf(result.c.g));
                detail.countPlaceholderTextA3.setText(placeholder);
                detail.countPlaceholderTextB3.setText(placeholder);
                detail.countValueText4.setText(String.valueOf(result.c.j));
                detail.countValueText5.setText(String.valueOf(result.c.k));
                detail.countPlaceholderText5.setText(placeholder);
                // When showLabels is false, the three label rows are not written at all and keep
                // whatever text they had. The null-result path, by contrast, clears them
                // unconditionally.
                if (showLabels) {
                    setRangeText(detail.labelRangeText1, result.b.a, result.b.D, result.b.y0, rangeFormat, false);
                    // An empty label string is replaced by emptyText. The range next to it passes
                    // extended = false.
                    detail.labelText1.setText(result.b.z0.length() > 0 ? result.b.z0 : emptyText);
                    setRangeText(detail.labelRangeText2, result.b.a, result.b.E, result.b.w0, rangeFormat, false);
                    detail.labelText2.setText(result.b.x0.length() > 0 ? result.b.x0 : emptyText);
                    setRangeText(detail.labelRangeText3, result.b.a, result.b.F, result.b.A0, rangeFormat, false);
                    detail.labelText3.setText(result.b.B0.length() > 0 ? result.b.B0 : emptyText);
                }
                // The loop runs over the view array, whose length is numberOfPairs from the
                // constructor, so result.a.e must have at least that many rows. Column 0 of each
                // row is the guess and column 1 the actual.
                for (int i = 0; i < detail.pairGuessViews.length; i++) {
                    // setComparedNumber colours the guess; the actual cell below it gets plain
                    // digits.
                    setComparedNumber(detail.pairGuessViews[i], result.a.e[i][0], result.a.e[i][1]);
                    detail.pairActualViews[i].setText(String.valueOf(result.a.e[i][1]));
                }
                // Same pattern for Y numbers: result.b.Z0 must have at least numberOfYNumbers
                // rows, twice the pair count.
                for (int i = 0; i < detail.yNumberGuessViews.length; i++) {
                    setComparedNumber(detail.yNumberGuessViews[i], result.b.Z0[i][0], result.b.Z0[i][1]);
                    detail.yNumberActualViews[i].setText(String.valueOf(result.b.Z0[i][1]));
                }
                // Unlike the loops around it, this one is bounded by result.a.f.length, so f may
                // have at most 50 rows, the size of the letter arrays. Both columns of f are
                // indices into blocks, and the comparison uses the looked-up strings.
                for (int i = 0; i < result.a.f.length; i++) {
                    // Equal indices give the same string and therefore a red guess. Every index in
                    // f must lie inside blocks.
                    setComparedText(detail.letterGuessViews[i], blocks[result.a.f[i][0]], blocks[result.a.f[i][1]]);
                    detail.letterActualViews[i].setText(blocks[result.a.f[i][1]]);
                }
                // Y0[0] holds the guessed words and Y0[1] the actual ones, both joined with
                // dashes. Guessed words past the end of the actual list are written plain with no
                // actual cell, and actual words past the end of the guess list are not shown.
                // Guess 12-5-7 against actual 12-9 gives a red 12, a plain 5 above 9, and a plain
                // 7 with no actual.
                String[] guessWords = result.b.Y0[0].split("-");
                String[] actualWords = result.b.Y0[1].split("-");
                // An empty Y0[0] splits into one empty word, which setComparedText paints red when
                // Y0[1] is empty too. More than 50 guessed words would run past wordGuessViews.
                for (int i = 0; i < guessWords.length; i++) {
                    if (i < actualWords.length) {
                        setComparedText(detail.wordGuessViews[i], guessWords[i], actualWords[i]);
                        detail.wordActualViews[i].setText(actualWords[i]);
                    } else {
                        detail.wordGuessViews[i].setText(guessWords[i]);
                    }
                }
                // The A and B quintet loops share one index, so the four quintet arrays must have
                // the same length, 5 from the DetailViews constructor. V0 and W0 need at least
                // five rows each.
                for (int i = 0; i < detail.quintetAGuessViews.length; i++) {
                    setComparedNumber(detail.quintetAGuessViews[i], result.b.V0[i][0], result.b.V0[i][1]);
                    detail.quintetAActualViews[i].setText(String.valueOf(result.b.V0[i][1]));
                    setComparedNumber(detail.quintetBGuessViews[i], result.b.W0[i][0], result.b.W0[i][1]);
                    detail.quintetBActualViews[i].setText(String.valueOf(result.b.W0[i][1]));
                }
                // Three trio cells, so X0 needs at least three rows. The single trio placeholder
                // is set after the loop.
                for (int i = 0; i < detail.trioGuessViews.length; i++) {
                    setComparedNumber(detail.trioGuessViews[i], result.b.X0[i][0], result.b.X0[i][1]);
                    detail.trioActualViews[i].setText(String.valueOf(result.b.X0[i][1]));
                }
                detail.trioPlaceholderText.setText(placeholder);
                // From here most range cells are followed by a count cell that shows an empty
                // string for a count of 0 or less, so zero and negative counts read as blank.
                // quintetExtraRangeText has no count cell.
                setRangeText(detail.pairRangeText, result.b.a, result.b.M, result.b.C0, rangeFormat, false);
                detail.pairCountText.setText(result.b.t > 0 ? String.valueOf(result.b.t) : "");
                setRangeText(detail.yNumberRangeText, result.b.a, result.b.S, result.b.I0, rangeFormat, false);
                detail.yNumberCountText.setText(result.b.y > 0 ? String.valueOf(result.b.y) : "");
                setRangeText(detail.quintetARangeText, result.b.a, result.b.N, result.b.D0, rangeFormat, false);
                detail.quintetACountText.setText(result.b.u > 0 ? String.valueOf(result.b.u) : "");
                setRangeText(detail.quintetBRangeText, result.b.a, result.b.O, result.b.E0, rangeFormat, false);
                detail.quintetBCountText.setText(result.b.v > 0 ? String.valueOf(result.b.v) : "");
                setRangeText(detail.quintetExtraRangeText, result.b.a, result.b.P, result.b.F0, rangeFormat, false);
                setRangeText(detail.letterRangeText, result.b.a, result.b.Q, result.b.G0, rangeFormat, false);
                detail.letterCountText.setText(result.b.w > 0 ? String.valueOf(result.b.w) : "");
                setRangeText(detail.wordRangeText, result.b.a, result.b.R, result.b.H0, rangeFormat, false);
                detail.wordCountText.setText(result.b.x > 0 ? String.valueOf(result.b.x) : "");
                // Groups A and C and the extra row are written only when both a1 and b1 are
                // non-null; otherwise all their cells keep the text they had. a1 may have at most
                // settings.b.H.length rows and b1 at most settings.b.I.length, the lengths the
                // constructor gave the group arrays.
                if (result.b.a1 != null && result.b.b1 != null) {
                    for (int i = 0; i < result.b.a1.length; i++) {
                        setComparedNumber(detail.groupAGuessViews[i], result.b.a1[i][0], result.b.a1[i][1]);
                        detail.groupAActualViews[i].setText(String.valueOf(result.b.a1[i][1]));
                    }
                    // The group A range comes after its cells. Its count cell is blank when
                    // result.b.z is 0 or less.
                    setRangeText(detail.groupARangeText, result.b.a, result.b.T, result.b.J0, rangeFormat, false);
                    detail.groupACountText.setText(result.b.z > 0 ? String.valueOf(result.b.z) : "");
                    for (int i = 0; i < result.b.b1.length; i++) {
                        setComparedNumber(detail.groupCGuessViews[i], result.b.b1[i][0], result.b.b1[i][1]);
                        detail.groupCActualViews[i].setText(String.valueOf(result.b.b1[i][1]));
                    }
                    setRangeText(detail.groupCRangeText, result.b.a, result.b.U, result.b.K0, rangeFormat, false);
                    detail.groupCCountText.setText(result.b.A > 0 ? String.valueOf(result.b.A) : "");
                    // The extra range and count sit inside the same guard, so they are skipped
                    // together with groups A and C.
                    setRangeText(detail.extraRangeText, result.b.a, result.b.V, result.b.L0, rangeFormat, false);
                    detail.extraCountText.setText(result.b.B > 0 ? String.valueOf(result.b.B) : "");
                }
                // Group B is written only when c1 and b1 are both non-null; otherwise its cells
                // keep their text. c1 may have at most settings.b.K.length rows.
                if (result.b.c1 != null && result.b.b1 != null) {
                    for (int i = 0; i < result.b.c1.length; i++) {
                        setComparedNumber(detail.groupBGuessViews[i], result.b.c1[i][0], result.b.c1[i][1]);
                        detail.groupBActualViews[i].setText(String.valueOf(result.b.c1[i][1]));
                    }
                    setRangeText(detail.groupBRangeText, result.b.a, result.b.W, result.b.M0, rangeFormat, false);
                    detail.groupBCountText.setText(result.b.C > 0 ? String.valueOf(result.b.C) : "");
                }
                // Both lists share the loop index and the 10-cell length of firstListGuessViews,
                // so g and h need at least ten rows each.
                for (int i = 0; i < detail.firstListGuessViews.length; i++) {
                    setComparedNumber(detail.firstListGuessViews[i], result.a.g[i][0], result.a.g[i][1]);
                    detail.firstListActualViews[i].setText(String.valueOf(result.a.g[i][1]));
                    setComparedNumber(detail.secondListGuessViews[i], result.a.h[i][0], result.a.h[i][1]);
                    detail.secondListActualViews[i].setText(String.valueOf(result.a.h[i][1]));
                }
                // The two list ranges and the combined list range all use result.b.a as total and
                // pass extended = false.
                setRangeText(detail.firstListRangeText, result.b.a, result.b.Y, result.b.O0, rangeFormat, false);
                detail.firstListCountText.setText(result.b.Z > 0 ? String.valueOf(result.b.Z) : "");
                setRangeText(detail.secondListRangeText, result.b.a, result.b.a0, result.b.P0, rangeFormat, false);
                detail.secondListCountText.setText(result.b.b0 > 0 ? String.valueOf(result.b.b0) : "");
                setRangeText(detail.listRangeText, result.b.a, result.b.c0, result.b.Q0, rangeFormat, false);
                detail.listCountText.setText(result.b.d0 > 0 ? String.valueOf(result.b.d0) : "");
                // Five compare rows: the guess is coloured against its actual, the middle cell
                // gets the placeholder, and the actual is shown as plain digits.
                setComparedNumber(detail.compareGuessText1, result.b.d1, result.b.f1);
                detail.comparePlaceholderText1.setText(placeholder);
                detail.compareActualText1.setText(String.valueOf(result.b.f1));
                setComparedNumber(detail.compareGuessText2, result.b.g1, result.b.i1);
                detail.comparePlaceholderText2.setText(placeholder);
                detail.compareActualText2.setText(String.valueOf(result.b.i1));
                setComparedNumber(detail.compareGuessText3, result.b.j1, result.b.l1);
                detail.comparePlaceholderText3.setText(placeholder);
                detail.compareActualText3.setText(String.valueOf(result.b.l1));
                setComparedNumber(detail.compareGuessText4, result.b.m1, result.b.o1);
                detail.comparePlaceholderText4.setText(placeholder);
                detail.compareActualText4.setText(String.valueOf(result.b.o1));
                setComparedNumber(detail.compareGuessText5, result.b.p1, result.b.r1);
                detail.comparePlaceholderText5.setText(placeholder);
                detail.compareActualText5.setText(String.valueOf(result.b.r1));
                setRangeText(detail.compareRangeText, result.b.a, result.b.X, result.b.N0, rangeFormat, false);
                detail.compareCountText.setText(result.b.s1 > 0 ? String.valueOf(result.b.s1) : "");
                // Series rows 1 to 3 come from result.b.t1, u1 and v1, and row 4 from result.a.o.
                // Each shows b(), c() and a range built from the object's own d and e.
                detail.seriesFirstText1.setText(String.valueOf(result.b.t1.b()));
                detail.seriesSecondText1.setText(String.valueOf(result.b.t1.c()));
                // Series ranges pass extended = true, like the main ranges 1 to 6 and the four
                // deduce ranges.
                setRangeText(detail.seriesRangeText1, result.b.a, result.b.t1.d, result.b.t1.e, rangeFormat, true);
                detail.seriesFirstText2.setText(String.valueOf(result.b.u1.b()));
                detail.seriesSecondText2.setText(String.valueOf(result.b.u1.c()));
                setRangeText(detail.seriesRangeText2, result.b.a, result.b.u1.d, result.b.u1.e, rangeFormat, true);
                detail.seriesFirstText3.setText(String.valueOf(result.b.v1.b()));
                detail.seriesSecondText3.setText(String.valueOf(result.b.v1.c()));
                setRangeText(detail.seriesRangeText3, result.b.a, result.b.v1.d, result.b.v1.e, rangeFormat, true);
                detail.seriesFirstText4.setText(String.valueOf(result.a.o.b()));
                detail.seriesSecondText4.setText(String.valueOf(result.a.o.c()));
                setRangeText(detail.seriesRangeText4, result.b.a, result.a.o.d, result.a.o.e, rangeFormat, true);
                // Eight trend rows each show one b() value with two placeholders. The two total
                // cells sit after the second and sixth rows.
                detail.trendValueText1.setText(String.valueOf(result.b.j.b()));
                detail.trendPlaceholderTextA1.setText(placeholder);
                detail.trendPlaceholderTextB1.setText(placeholder);
                detail.trendValueText2.setText(String.valueOf(result.b.k.b()));
                detail.trendPlaceholderTextA2.setText(placeholder);
                detail.trendPlaceholderTextB2.setText(placeholder);
                // result.b.a() is a method call, distinct from the field result.b.a used as the
                // total for every range cell.
                detail.trendTotalText1.setText(String.valueOf(result.b.a()));
                detail.trendValueText3.setText(String.valueOf(result.b.l.b()));
                detail.trendPlaceholderTextA3.setText(placeholder);
                detail.trendPlaceholderTextB3.setText(placeholder);
                detail.trendValueText4.setText(String.valueOf(result.b.m.b()));
                detail.trendPlaceholderTextA4.setText(placeholder);
                detail.trendPlaceholderTextB4.setText(placeholder);
                detail.trendValueText5.setText(String.valueOf(result.b.o.b()));
                detail.trendPlaceholderTextA5.setText(placeholder);
                detail.trendPlaceholderTextB5.setText(placeholder);
                detail.trendValueText6.setText(String.valueOf(result.b.p.b()));
                detail.trendPlaceholderTextA6.setText(placeholder);
                detail.trendPlaceholderTextB6.setText(placeholder);
                // Likewise result.b.b() is a method, distinct from the field result.b.b shown in
                // mainValueText1.
                detail.trendTotalText2.setText(String.valueOf(result.b.b()));
                detail.trendValueText7.setText(String.valueOf(result.b.q.b()));
                detail.trendPlaceholderTextA7.setText(placeholder);
                detail.trendPlaceholderTextB7.setText(placeholder);
                detail.trendValueText8.setText(String.valueOf(result.b.r.b()));
                detail.trendPlaceholderTextA8.setText(placeholder);
                detail.trendPlaceholderTextB8.setText(placeholder);
                // Leaves before the guesses-only loops and the clearing code.
                return;
            }
            // Guesses-only mode writes just column 0 of each row as plain text, with no colouring.
            // Actual, range, count and label cells keep their previous text.
            for (int i = 0; i < detail.pairGuessViews.length; i++) {
                detail.pairGuessViews[i].setText(String.valueOf(result.a.e[i][0]));
            }
            for (int i = 0; i < detail.yNumberGuessViews.length; i++) {
                detail.yNumberGuessViews[i].setText(String.valueOf(result.b.Z0[i][0]));
            }
            for (int i = 0; i < detail.firstListGuessViews.length; i++) {
                detail.firstListGuessViews[i].setText(String.valueOf(result.a.g[i][0]));
                detail.secondListGuessViews[i].setText(String.valueOf(result.a.h[i][0]));
            }
            // Skips the clearing code below.
            return;
        }
        // Null result: every summary and detail cell gets emptyText, including the label rows
        // regardless of showLabels.
        summary.first.setText(emptyText);
        summary.second.setText(emptyText);
        summary.third.setText(emptyText);
        summary.fourth.setText(emptyText);
        summary.fifth.setText(emptyText);
        summary.sixth.setText(emptyText);
        detail.mainValueText1.setText(emptyText);
        detail.mainValueText2.setText(emptyText);
        detail.mainRangeText1.setText(emptyText);
        detail.mainRangeText2.setText(emptyText);
        detail.mainRangeText3.setText(emptyText);
        detail.mainRangeText4.setText(emptyText);
        detail.mainRangeText5.setText(emptyText);
        // These three value cells get null instead of emptyText. TextView shows null text as
        // empty, so they go blank even when emptyText is not.
        detail.mainValueText7.setText(null);
        detail.mainRangeText6.setText(emptyText);
        detail.mainValueText8.setText(null);
        detail.mainRangeText7.setText(emptyText);
        detail.mainValueText9.setText(null);
        detail.mainValueText3.setText(emptyText);
        detail.mainValueText4.setText(emptyText);
        detail.mainValueText5.setText(emptyText);
        detail.mainValueText6.setText(emptyText);
        detail.deduceValueTextA1.setText(emptyText);
        detail.deduceValueTextB1.setText(emptyText);
        detail.deduceRangeText1.setText(emptyText);
        detail.deduceValueTextA2.setText(emptyText);
        detail.deduceValueTextB2.setText(emptyText);
        detail.deduceRangeText2.setText(emptyText);
        detail.deduceValueTextA3.setText(emptyText);
        detail.deduceValueTextB3.setText(emptyText);
        detail.deduceRangeText3.setText(emptyText);
        detail.deduceValueTextA4.setText(emptyText);
        detail.deduceValueTextB4.setText(emptyText);
        detail.deduceRangeText4.setText(emptyText);
        detail.countValueText1.setText(emptyText);
        detail.countPlaceholderTextA1.setText(emptyText);
        detail.countPlaceholderTextB1.setText(emptyText);
        detail.countValueText2.setText(emptyText);
        detail.countPlaceholderTextA2.setText(emptyText);
        detail.countPlaceholderTextB2.setText(emptyText);
        detail.countValueText3.setText(emptyText);
        detail.countPlaceholderTextA3.setText(emptyText);
        detail.countPlaceholderTextB3.setText(emptyText);
        detail.countValueText4.setText(emptyText);
        detail.countValueText5.setText(emptyText);
        detail.countPlaceholderText5.setText(emptyText);
        detail.labelRangeText1.setText(emptyText);
        detail.labelText1.setText(emptyText);
        detail.labelRangeText2.setText(emptyText);
        detail.labelText2.setText(emptyText);
        detail.labelRangeText3.setText(emptyText);
        detail.labelText3.setText(emptyText);
        // The clearing loops run over the full view arrays, so every cell the constructor assigned
        // is reset, even where an earlier result wrote fewer.
        for (int i = 0; i < detail.pairGuessViews.length; i++) {
            detail.pairGuessViews[i].setText(emptyText);
            detail.pairActualViews[i].setText(emptyText);
        }
        for (int i = 0; i < detail.yNumberGuessViews.length; i++) {
            detail.yNumberGuessViews[i].setText(emptyText);
            detail.yNumberActualViews[i].setText(emptyText);
        }
        if (detail.groupAGuessViews != null && detail.groupAActualViews != null) {
            for (int i = 0; i < detail.groupAGuessViews.length; i++) {
                detail.groupAGuessViews[i].setText(emptyText);
                detail.groupAActualViews[i].setText(emptyText);
            }
        }
        if (detail.groupCGuessViews != null && detail.groupCActualViews != null) {
            for (int i = 0; i < detail.groupCGuessViews.length; i++) {
                detail.groupCGuessViews[i].setText(emptyText);
                detail.groupCActualViews[i].setText(emptyText);
            }
        }
        if (detail.groupBGuessViews != null && detail.groupBActualViews != null) {
            for (int i = 0; i < detail.groupBGuessViews.length; i++) {
                detail.groupBGuessViews[i].setText(emptyText);
                detail.groupBActualViews[i].setText(emptyText);
            }
        }
        // These range and count cells are cleared unconditionally, although the detailed fill
        // writes them only when the group data is present.
        detail.groupARangeText.setText(emptyText);
        detail.groupACountText.setText(emptyText);
        detail.groupCRangeText.setText(emptyText);
        detail.groupCCountText.setText(emptyText);
        detail.extraRangeText.setText(emptyText);
        detail.extraCountText.setText(emptyText);
        detail.groupBRangeText.setText(emptyText);
        detail.groupBCountText.setText(emptyText);
        detail.seriesFirstText1.setText(emptyText);
        detail.seriesSecondText1.setText(emptyText);
        detail.seriesRangeText1.setText(emptyText);
        detail.seriesFirstText2.setText(emptyText);
        detail.seriesSecondText2.setText(emptyText);
        detail.seriesRangeText2.setText(emptyText);
        detail.seriesFirstText3.setText(emptyText);
        detail.seriesSecondText3.setText(emptyText);
        detail.seriesRangeText3.setText(emptyText);
        detail.seriesFirstText4.setText(emptyText);
        detail.seriesSecondText4.setText(emptyText);
        detail.seriesRangeText4.setText(emptyText);
        // Clears all 50 letter cells, while the detailed fill wrote only result.a.f.length of
        // them.
        for (int i = 0; i < detail.letterGuessViews.length; i++) {
            detail.letterGuessViews[i].setText(emptyText);
            detail.letterActualViews[i].setText(emptyText);
        }
        // Clears all 50 word cells, including those that held guessed words with no actual
        // partner.
        for (int i = 0; i < detail.wordGuessViews.length; i++) {
            detail.wordGuessViews[i].setText(emptyText);
            detail.wordActualViews[i].setText(emptyText);
        }
        for (int i = 0; i < detail.quintetAGuessViews.length; i++) {
            detail.quintetAGuessViews[i].setText(emptyText);
            detail.quintetAActualViews[i].setText(emptyText);
            detail.quintetBGuessViews[i].setText(emptyText);
            detail.quintetBActualViews[i].setText(emptyText);
        }
        for (int i = 0; i < detail.trioGuessViews.length; i++) {
            detail.trioGuessViews[i].setText(emptyText);
            detail.trioActualViews[i].setText(emptyText);
        }
        detail.trioPlaceholderText.setText(emptyText);
        detail.pairRangeText.setText(emptyText);
        detail.pairCountText.setText(emptyText);
        detail.yNumberRangeText.setText(emptyText);
        detail.yNumberCountText.setText(emptyText);
        detail.quintetARangeText.setText(emptyText);
        detail.quintetACountText.setText(emptyText);
        detail.quintetBRangeText.setText(emptyText);
        detail.quintetBCountText.setText(emptyText);
        detail.quintetExtraRangeText.setText(emptyText);
        detail.letterRangeText.setText(emptyText);
        detail.letterCountText.setText(emptyText);
        detail.wordRangeText.setText(emptyText);
        detail.wordCountText.setText(emptyText);
        for (int i = 0; i < detail.firstListGuessViews.length; i++) {
            detail.firstListGuessViews[i].setText(emptyText);
            detail.firstListActualViews[i].setText(emptyText);
            detail.secondListGuessViews[i].setText(emptyText);
            detail.secondListActualViews[i].setText(emptyText);
        }
        detail.firstListRangeText.setText(emptyText);
        detail.firstListCountText.setText(emptyText);
        detail.secondListRangeText.setText(emptyText);
        detail.secondListCountText.setText(emptyText);
        detail.listRangeText.setText(emptyText);
        detail.listCountText.setText(emptyText);
        detail.compareGuessText1.setText(emptyText);
        detail.comparePlaceholderText1.setText(emptyText);
        detail.compareActualText1.setText(emptyText);
        detail.compareGuessText2.setText(emptyText);
        detail.comparePlaceholderText2.setText(emptyText);
        detail.compareActualText2.setText(emptyText);
        detail.compareGuessText3.setText(emptyText);
        detail.comparePlaceholderText3.setText(emptyText);
        detail.compareActualText3.setText(emptyText);
        detail.compareGuessText4.setText(emptyText);
        detail.comparePlaceholderText4.setText(emptyText);
        detail.compareActualText4.setText(emptyText);
        detail.compareGuessText5.setText(emptyText);
        detail.comparePlaceholderText5.setText(emptyText);
        detail.compareActualText5.setText(emptyText);
        detail.compareRangeText.setText(emptyText);
        detail.compareCountText.setText(emptyText);
        detail.trendValueText1.setText(emptyText);
        detail.trendPlaceholderTextA1.setText(emptyText);
        detail.trendPlaceholderTextB1.setText(emptyText);
        detail.trendValueText2.setText(emptyText);
        detail.trendPlaceholderTextA2.setText(emptyText);
        detail.trendPlaceholderTextB2.setText(emptyText);
        detail.trendTotalText1.setText(emptyText);
        detail.trendValueText3.setText(emptyText);
        detail.trendPlaceholderTextA3.setText(emptyText);
        detail.trendPlaceholderTextB3.setText(emptyText);
        detail.trendValueText4.setText(emptyText);
        detail.trendPlaceholderTextA4.setText(emptyText);
        detail.trendPlaceholderTextB4.setText(emptyText);
        detail.trendValueText5.setText(emptyText);
        detail.trendPlaceholderTextA5.setText(emptyText);
        detail.trendPlaceholderTextB5.setText(emptyText);
        detail.trendValueText6.setText(emptyText);
        detail.trendPlaceholderTextA6.setText(emptyText);
        detail.trendPlaceholderTextB6.setText(emptyText);
        detail.trendTotalText2.setText(emptyText);
        detail.trendValueText7.setText(emptyText);
        detail.trendPlaceholderTextA7.setText(emptyText);
        detail.trendPlaceholderTextB7.setText(emptyText);
        detail.trendValueText8.setText(emptyText);
        detail.trendPlaceholderTextA8.setText(emptyText);
        detail.trendPlaceholderTextB8.setText(emptyText);
    }
    
    /**
     * Labels up to twenty five-wide buckets. Bucket 0 reads minValue followed by -5, and this
     * method leaves its visibility alone. Bucket i from 1 to 19 spans start + 1 to start + 5 with
     * start = 5 * i. It is shown with full bounds when max fits within rangeSize, shown cut at
     * rangeSize when max is exactly rangeSize + 1, and hidden otherwise.
     */
    static void updateRangeLabels(View view, final int totalDigits, final int minValue, final int rangeSize) {
        // The label count is fixed by the two 20-entry arrays that follow.
        final int numberOfLabels = 20;
        // ids and layouts are parallel: the text view ids[i] and the frame layouts[i] both belong
        // to bucket i, so the two lists must keep the same order and length.
        int[] ids = {ViewIds.RI, ViewIds.cJ, ViewIds.eJ, ViewIds.fJ, ViewIds.gJ, ViewIds.hJ, ViewIds.iJ, ViewIds.jJ, ViewIds.kJ, ViewIds.SI, ViewIds.TI, ViewIds.UI, ViewIds.VI, ViewIds.WI, ViewIds.XI, ViewIds.YI, ViewIds.ZI, ViewIds.aJ, ViewIds.bJ, ViewIds.dJ};
        FrameLayout[] layouts = {(FrameLayout)view.findViewById(ViewIds.mJ), (FrameLayout)view.findViewById(ViewIds.xJ), (FrameLayout)view.findViewById(ViewIds.zJ), (FrameLayout)view.findViewById(ViewIds.AJ), (FrameLayout)view.findViewById(ViewIds.BJ), (FrameLayout)view.findViewById(ViewIds.CJ), (FrameLayout)view.findViewById(ViewIds.DJ), (FrameLayout)view.findViewById(ViewIds.EJ), (FrameLayout)view.findViewById(ViewIds.FJ), (FrameLayout)view.findViewById(ViewIds.nJ), (FrameLayout)view.findViewById(ViewIds.oJ), (FrameLayout)view.findViewById(ViewIds.pJ), (FrameLayout)view.findViewById(ViewIds.qJ), (FrameLayout)view.findViewById(ViewIds.rJ), (FrameLayout)view.findViewById(ViewIds.sJ), (FrameLayout)view.findViewById(ViewIds.tJ), (FrameLayout)view.findViewById(ViewIds.uJ), (FrameLayout)view.findViewById(ViewIds.vJ), (FrameLayout)view.findViewById(ViewIds.wJ), (FrameLayout)view.findViewById(ViewIds.yJ)};
        ((TextView)view.findViewById(ids[0])).setText(String.valueOf(minValue)+"-5");
        // Starts at 1 because bucket 0 was already written with minValue as its lower bound.
        for (int i = 1; i < numberOfLabels; i++) {
            // With rangeSize 49: i = 8 gives 41-45 because 45 is at most 49. i = 9 gives 46-49
            // because max 50 minus 1 is 49. i = 10 has max 55, so bucket 10 and all later ones are
            // hidden.
            int start = 5*i;
            int max = start + 5;
            // When this test fails, the next one holds only if max - 1 equals rangeSize.
            if (max <= rangeSize) {
                ((TextView)view.findViewById(ids[i])).setText(String.valueOf(start+1)+"-"+String.valueOf(max));
                layouts[i].setVisibility(View.VISIBLE);
            } else if (max-1 <= rangeSize) {
                ((TextView)view.findViewById(ids[i])).setText(String.valueOf(start+1)+"-"+String.valueOf(rangeSize));
                layouts[i].setVisibility(View.VISIBLE);
            } else {
                // GONE removes the frame from layout, so hidden buckets take no space.
                layouts[i].setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Shows one frame per column from 4 to count - 2 and hides columns count - 1 to 49; a frame's
     * index is its column minus 4. With count 10, columns 4 to 8 (frames 0 to 4) are visible and
     * frames 5 to 45 hidden. count must lie between 5 and 51: below 5 the hiding loop reaches a
     * negative index, and above 51 the showing loop runs past frame 45.
     */
    static void updateMainLayouts(View view, int count) {
        // Exclusive upper bound of the column range; columns 0 to 3 have no frame in this strip.
        final int numberOfColumns = 50;
        final int firstColumn = 4;
        // 46 frames for columns 4 to 49. Position in this list, not the id, decides which column a
        // frame stands for.
        FrameLayout[] layouts = {(FrameLayout)view.findViewById(ViewIds.sB), (FrameLayout)view.findViewById(ViewIds.tB), (FrameLayout)view.findViewById(ViewIds.uB), (FrameLayout)view.findViewById(ViewIds.vB), (FrameLayout)view.findViewById(ViewIds.wB), (FrameLayout)view.findViewById(ViewIds.DA), (FrameLayout)view.findViewById(ViewIds.EA), (FrameLayout)view.findViewById(ViewIds.FA), (FrameLayout)view.findViewById(ViewIds.GA), (FrameLayout)view.findViewById(ViewIds.HA), (FrameLayout)view.findViewById(ViewIds.IA), (FrameLayout)view.findViewById(ViewIds.JA), (FrameLayout)view.findViewById(ViewIds.KA), (FrameLayout)view.findViewById(ViewIds.LA), (FrameLayout)view.findViewById(ViewIds.MA), (FrameLayout)view.findViewById(ViewIds.NA), (FrameLayout)view.findViewById(ViewIds.OA), (FrameLayout)view.findViewById(ViewIds.PA), (FrameLayout)view.findViewById(ViewIds.QA), (FrameLayout)view.findViewById(ViewIds.RA), (FrameLayout)view.findViewById(ViewIds.SA), (FrameLayout)view.findViewById(ViewIds.TA), (FrameLayout)view.findViewById(ViewIds.UA), (FrameLayout)view.findViewById(ViewIds.VA), (FrameLayout)view.findViewById(ViewIds.WA), (FrameLayout)view.findViewById(ViewIds.XA), (FrameLayout)view.findViewById(ViewIds.YA), (FrameLayout)view.findViewById(ViewIds.ZA), (FrameLayout)view.findViewById(ViewIds.aB), (FrameLayout)view.findViewById(ViewIds.bB), (FrameLayout)view.findViewById(ViewIds.cB), (FrameLayout)view.findViewById(ViewIds.dB), (FrameLayout)view.findViewById(ViewIds.eB), (FrameLayout)view.findViewById(ViewIds.fB), (FrameLayout)view.findViewById(ViewIds.gB), (FrameLayout)view.findViewById(ViewIds.hB), (FrameLayout)view.findViewById(ViewIds.iB), (FrameLayout)view.findViewById(ViewIds.jB), (FrameLayout)view.findViewById(ViewIds.kB), (FrameLayout)view.findViewById(ViewIds.lB), (FrameLayout)view.findViewById(ViewIds.mB), (FrameLayout)view.findViewById(ViewIds.nB), (FrameLayout)view.findViewById(ViewIds.oB), (FrameLayout)view.findViewById(ViewIds.pB), (FrameLayout)view.findViewById(ViewIds.qB), (FrameLayout)view.findViewById(ViewIds.rB)};
        // The bound count - 1 is exclusive, so the last visible column is count - 2.
        for (int i = firstColumn; i < count-1; i++) {
            layouts[i-firstColumn].setVisibility(View.VISIBLE);
        }
        // Starts at count - 1, so that column is hidden, and runs to column 49, frame 45.
        for (int i = count-1; i < numberOfColumns; i++) {
            layouts[i-firstColumn].setVisibility(View.GONE);
        }
    }
    
    /**
     * Array entry k stands for pair k + 2; pairs 0 and 1 have no frame here and are never touched.
     * With 5 pairs, entries 0 to 2 are shown and 3 to 7 hidden. numberOfPairs must be between 2
     * and 10, since 1 or 0 makes the hiding loop index -1 or -2.
     */
    static void updateFirstLayouts(View view, int numberOfPairs) {
        FrameLayout[] layouts = {(FrameLayout)view.findViewById(ViewIds.Vy), (FrameLayout)view.findViewById(ViewIds.Wy), (FrameLayout)view.findViewById(ViewIds.Xy), (FrameLayout)view.findViewById(ViewIds.Yy), (FrameLayout)view.findViewById(ViewIds.Zy), (FrameLayout)view.findViewById(ViewIds.az), (FrameLayout)view.findViewById(ViewIds.bz), (FrameLayout)view.findViewById(ViewIds.Uy)};
        for (int i = 2; i < numberOfPairs; i++) {
            layouts[i-2].setVisibility(View.VISIBLE);
        }
        for (int i = numberOfPairs; i < 10; i++) {
            layouts[i-2].setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows columns 5 to count - 1 and hides count to 49 in a 45-frame array indexed by column
     * minus 5. With count 10, frames 0 to 4 show, the same number of frames updateMainLayouts
     * shows. count must be 5 to 50: 4 or less gives a negative index, and 51 or more runs past
     * frame 44.
     */
    static void updateSideLayouts(View view, int count) {
        final int numberOfColumns = 50;
        // Columns 0 to 4 have no frame in this strip.
        final int firstColumn = 5;
        FrameLayout[] layouts = {(FrameLayout)view.findViewById(ViewIds.sH), (FrameLayout)view.findViewById(ViewIds.tH), (FrameLayout)view.findViewById(ViewIds.uH), (FrameLayout)view.findViewById(ViewIds.vH), (FrameLayout)view.findViewById(ViewIds.DG), (FrameLayout)view.findViewById(ViewIds.EG), (FrameLayout)view.findViewById(ViewIds.FG), (FrameLayout)view.findViewById(ViewIds.GG), (FrameLayout)view.findViewById(ViewIds.HG), (FrameLayout)view.findViewById(ViewIds.IG), (FrameLayout)view.findViewById(ViewIds.JG), (FrameLayout)view.findViewById(ViewIds.KG), (FrameLayout)view.findViewById(ViewIds.LG), (FrameLayout)view.findViewById(ViewIds.MG), (FrameLayout)view.findViewById(ViewIds.NG), (FrameLayout)view.findViewById(ViewIds.OG), (FrameLayout)view.findViewById(ViewIds.PG), (FrameLayout)view.findViewById(ViewIds.QG), (FrameLayout)view.findViewById(ViewIds.RG), (FrameLayout)view.findViewById(ViewIds.SG), (FrameLayout)view.findViewById(ViewIds.TG), (FrameLayout)view.findViewById(ViewIds.UG), (FrameLayout)view.findViewById(ViewIds.VG), (FrameLayout)view.findViewById(ViewIds.WG), (FrameLayout)view.findViewById(ViewIds.XG), (FrameLayout)view.findViewById(ViewIds.YG), (FrameLayout)view.findViewById(ViewIds.ZG), (FrameLayout)view.findViewById(ViewIds.aH), (FrameLayout)view.findViewById(ViewIds.bH), (FrameLayout)view.findViewById(ViewIds.cH), (FrameLayout)view.findViewById(ViewIds.dH), (FrameLayout)view.findViewById(ViewIds.eH), (FrameLayout)view.findViewById(ViewIds.fH), (FrameLayout)view.findViewById(ViewIds.gH), (FrameLayout)view.findViewById(ViewIds.hH), (FrameLayout)view.findViewById(ViewIds.iH), (FrameLayout)view.findViewById(ViewIds.jH), (FrameLayout)view.findViewById(ViewIds.kH), (FrameLayout)view.findViewById(ViewIds.lH), (FrameLayout)view.findViewById(ViewIds.mH), (FrameLayout)view.findViewById(ViewIds.nH), (FrameLayout)view.findViewById(ViewIds.oH), (FrameLayout)view.findViewById(ViewIds.pH), (FrameLayout)view.findViewById(ViewIds.qH), (FrameLayout)view.findViewById(ViewIds.rH)};
        for (int i = firstColumn; i < count; i++) {
            layouts[i-firstColumn].setVisibility(View.VISIBLE);
        }
        for (int i = count; i < numberOfColumns; i++) {
            layouts[i-firstColumn].setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the first numberOfDigits of ten pieces, gives them one shared width and height, and
     * hides the rest. Width is ViewUtils.d(context, 170 / numberOfDigits) with integer division,
     * so 4 digits pass 42 and 3 digits pass 56. More than 10 digits runs past the array.
     */
    static void updateGroupLayoutsA(View view, Context context, final int numberOfDigits) {
        FrameLayout[] pieces = {(FrameLayout)view.findViewById(ViewIds.HD), (FrameLayout)view.findViewById(ViewIds.JD), (FrameLayout)view.findViewById(ViewIds.KD), (FrameLayout)view.findViewById(ViewIds.LD), (FrameLayout)view.findViewById(ViewIds.MD), (FrameLayout)view.findViewById(ViewIds.ND), (FrameLayout)view.findViewById(ViewIds.OD), (FrameLayout)view.findViewById(ViewIds.PD), (FrameLayout)view.findViewById(ViewIds.QD), (FrameLayout)view.findViewById(ViewIds.ID)};
        
        // The zero test avoids a division by zero. The raw 10 is then never applied, because the
        // loop that sets params runs zero times.
        int layoutWidth = (numberOfDigits == 0) ? 10 : ViewUtils.d(context, 170/numberOfDigits);
        int layoutHeight = ViewUtils.d(context, 31);

        // One LayoutParams instance is attached to every visible piece, so all of them share the
        // same width and height object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        for (int i = 0; i < numberOfDigits; i++) {
            pieces[i].setVisibility(View.VISIBLE);
            pieces[i].setLayoutParams(params);
        }
        
        for (int i = numberOfDigits; i < 10; i++) {
            pieces[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < numberOfDigits; i++) {
            pieces[i].setVisibility(View.VISIBLE);
        }
        for (int i = numberOfDigits; i < 10; i++) {
            pieces[i].setVisibility(View.GONE);
        }
    }
    
    /**
     * Same show-and-hide rule over ten pieces as for group A, but sizes are left as the layout
     * defines them.
     */
    static void updateGroupLayoutsC(View view, Context context, final int numberOfDigits) {
        FrameLayout[] pieces = {(FrameLayout)view.findViewById(ViewIds.ZE), (FrameLayout)view.findViewById(ViewIds.bF), (FrameLayout)view.findViewById(ViewIds.cF), (FrameLayout)view.findViewById(ViewIds.dF), (FrameLayout)view.findViewById(ViewIds.eF), (FrameLayout)view.findViewById(ViewIds.fF), (FrameLayout)view.findViewById(ViewIds.gF), (FrameLayout)view.findViewById(ViewIds.hF), (FrameLayout)view.findViewById(ViewIds.iF), (FrameLayout)view.findViewById(ViewIds.aF)};
        for (int i = 0; i < numberOfDigits; i++) {
            pieces[i].setVisibility(View.VISIBLE);
        }
        for (int i = numberOfDigits; i < 10; i++) {
            pieces[i].setVisibility(View.GONE);
        }
    }
    
    /**
     * Same as updateGroupLayoutsA for the group B pieces: one width from 170 / numberOfDigits, and
     * the zero guard for an empty K.
     */
    static void updateGroupLayoutsB(View view, Context context, final int numberOfDigits) {
        FrameLayout[] pieces = {(FrameLayout)view.findViewById(ViewIds.rE), (FrameLayout)view.findViewById(ViewIds.tE), (FrameLayout)view.findViewById(ViewIds.uE), (FrameLayout)view.findViewById(ViewIds.vE), (FrameLayout)view.findViewById(ViewIds.wE), (FrameLayout)view.findViewById(ViewIds.xE), (FrameLayout)view.findViewById(ViewIds.yE), (FrameLayout)view.findViewById(ViewIds.zE), (FrameLayout)view.findViewById(ViewIds.AE), (FrameLayout)view.findViewById(ViewIds.sE)};
        
        int layoutWidth = (numberOfDigits == 0) ? 10 : ViewUtils.d(context, 170/numberOfDigits);
        int layoutHeight = ViewUtils.d(context, 31);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        for (int i = 0; i < numberOfDigits; i++) {
            pieces[i].setVisibility(View.VISIBLE);
            pieces[i].setLayoutParams(params);
        }
        for (int i = numberOfDigits; i < 10; i++) {
            pieces[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < numberOfDigits; i++) {
            pieces[i].setVisibility(View.VISIBLE);
        }
        for (int i = numberOfDigits; i < 10; i++) {
            pieces[i].setVisibility(View.GONE);
        }
    }
    
    /**
     * Inner, non-static class: its constructor reads the outer instance's view, which is why the
     * outer constructor assigns view before creating it.
     */
    public class SummaryViews {
        public TextView first;
        public TextView second;
        public TextView third;
        public TextView fourth;
        public TextView fifth;
        public TextView sixth;
        
        /**
         * showResult writes result.a.i.b() and result.a.j to n into first to sixth in that order;
         * buildShare writes the same six values in the same order when count is 2.
         */
        public SummaryViews() {
            first = (TextView)view.findViewById(ViewIds.Fo);
            second = (TextView)view.findViewById(ViewIds.io);
            third = (TextView)view.findViewById(ViewIds.vo);
            fourth = (TextView)view.findViewById(ViewIds.uo);
            fifth = (TextView)view.findViewById(ViewIds.to);
            sixth = (TextView)view.findViewById(ViewIds.zo);
        }
    }
    
    /**
     * Holds every cell of the detailed grid. Its constructor fills the single cells and the
     * fixed-length arrays. The pair, Y-number and three group arrays are assigned afterwards by
     * the outer constructor's init* calls, so they are null between the two steps.
     */
    public class DetailViews {
        /**
         * Length numberOfPairs, copied from the first entries of the ten pair cells; index i pairs
         * with pairActualViews[i] and row i of result.a.e.
         */
        public TextView[] pairGuessViews;
        public TextView[] pairActualViews;
        /**
         * Length numberOfYNumbers, twice the pair count, matched to rows of result.b.Z0.
         */
        public TextView[] yNumberGuessViews;
        public TextView[] yNumberActualViews;
        public TextView[] groupAGuessViews;
        public TextView[] groupAActualViews;
        public TextView[] groupCGuessViews;
        public TextView[] groupCActualViews;
        TextView[] groupBGuessViews;
        TextView[] groupBActualViews;
        
        /**
         * Deduce cells: A and B hold the two values of a row, and the range cell holds the
         * RangeFormatter output for that row's count.
         */
        public TextView deduceValueTextA1;
        public TextView deduceValueTextB1;
        public TextView deduceRangeText1;
        public TextView deduceValueTextA2;
        public TextView deduceValueTextB2;
        public TextView deduceRangeText2;
        
        public TextView deduceValueTextA3;
        public TextView deduceValueTextB3;
        public TextView deduceRangeText3;
        public TextView deduceValueTextA4;
        public TextView deduceValueTextB4;
        public TextView deduceRangeText4;
        
        /**
         * mainRangeText1 to 6 are filled with extended = true, and mainRangeText7 with false.
         */
        public TextView mainValueText1;
        public TextView mainValueText2;
        public TextView mainRangeText1;
        public TextView mainRangeText2;
        public TextView mainRangeText3;
        public TextView mainRangeText4;
        
        public TextView mainValueText3;
        public TextView mainValueText4;
        public TextView mainValueText5;
        public TextView mainValueText6;
        
        public TextView mainRangeText5;
        /**
         * mainValueText7, 8 and 9 are the cells the null-result path sets to null instead of
         * emptyText.
         */
        public TextView mainValueText7;
        public TextView mainRangeText6;
        public TextView mainValueText8;
        public TextView mainRangeText7;
        public TextView mainValueText9;
        
        /**
         * Placeholder cells receive the PlaceholderText.c() text in detailed mode and emptyText on
         * a null result; nothing else writes them.
         */
        public TextView countValueText1;
        public TextView countPlaceholderTextA1;
        public TextView countPlaceholderTextB1;
        public TextView countValueText2;
        public TextView countPlaceholderTextA2;
        public TextView countPlaceholderTextB2;
        
        public TextView countValueText3;
        public TextView countPlaceholderTextA3;
        public TextView countPlaceholderTextB3;
        public TextView countValueText4;
        public TextView countValueText5;
        public TextView countPlaceholderText5;
        
        /**
         * Label cells are written only when showResult gets showLabels = true, but cleared on
         * every null result.
         */
        public TextView labelRangeText1;
        public TextView labelText1;
        public TextView labelRangeText2;
        public TextView labelText2;
        public TextView labelRangeText3;
        public TextView labelText3;
        
        /**
         * List range and count cells; each count cell is blank when its count is 0 or less.
         */
        public TextView firstListRangeText;
        public TextView firstListCountText;
        public TextView secondListRangeText;
        public TextView secondListCountText;
        public TextView listRangeText;
        public TextView listCountText;
        
        public TextView pairRangeText;
        public TextView pairCountText;
        
        public TextView yNumberRangeText;
        public TextView yNumberCountText;
        
        public TextView groupARangeText;
        public TextView groupACountText;
        
        public TextView groupCRangeText;
        public TextView groupCCountText;
        public TextView extraRangeText;
        public TextView extraCountText;

        TextView groupBRangeText;
        TextView groupBCountText;
        
        /**
         * Series cells. Row 4 is the only one fed from result.a instead of result.b.
         */
        TextView seriesFirstText1;
        TextView seriesSecondText1;
        TextView seriesRangeText1;
        TextView seriesFirstText2;
        TextView seriesSecondText2;
        TextView seriesRangeText2;
        TextView seriesFirstText3;
        TextView seriesSecondText3;
        TextView seriesRangeText3;
        TextView seriesFirstText4;
        TextView seriesSecondText4;
        TextView seriesRangeText4;
        
        /**
         * Fixed at five entries each by the constructor. showResult walks A and B with one index,
         * so the four quintet arrays must stay equal in length.
         */
        public TextView[] quintetAGuessViews;
        public TextView[] quintetAActualViews;
        public TextView quintetARangeText;
        public TextView quintetACountText;
        public TextView[] quintetBGuessViews;
        public TextView[] quintetBActualViews;
        public TextView quintetBRangeText;
        public TextView quintetBCountText;
        public TextView quintetExtraRangeText;
        
        /**
         * Three entries each, plus one placeholder cell for the trio block.
         */
        public TextView[] trioGuessViews;
        public TextView[] trioActualViews;
        public TextView trioPlaceholderText;
        
        /**
         * Fifty entries each; letter i shows blocks[result.a.f[i][0]] and
         * blocks[result.a.f[i][1]].
         */
        public TextView[] letterGuessViews;
        public TextView[] letterActualViews;
        public TextView letterRangeText;
        public TextView letterCountText;
        /**
         * Fifty entries each; word i shows the i-th dash-separated part of result.b.Y0[0] and
         * Y0[1].
         */
        public TextView[] wordGuessViews;
        public TextView[] wordActualViews;
        
        public TextView wordRangeText;
        public TextView wordCountText;
        /**
         * Five compare rows of guess, placeholder and actual. The guess is coloured against the
         * actual by setComparedNumber.
         */
        public TextView compareGuessText1;
        public TextView comparePlaceholderText1;
        public TextView compareActualText1;
        public TextView compareGuessText2;
        public TextView comparePlaceholderText2;
        public TextView compareActualText2;
        public TextView compareGuessText3;
        public TextView comparePlaceholderText3;
        public TextView compareActualText3;
        public TextView compareGuessText4;
        public TextView comparePlaceholderText4;
        public TextView compareActualText4;
        public TextView compareGuessText5;
        public TextView comparePlaceholderText5;
        public TextView compareActualText5;
        public TextView compareRangeText;
        public TextView compareCountText;
        
        /**
         * Ten entries each, filled from rows of result.a.g and result.a.h. The second-list arrays
         * are walked with the first list's length.
         */
        public TextView[] firstListGuessViews;
        public TextView[] firstListActualViews;
        public TextView[] secondListGuessViews;
        public TextView[] secondListActualViews;
        
        /**
         * Eight trend rows of one value plus two placeholders, with trendTotalText1 between rows 2
         * and 3 and trendTotalText2 between rows 6 and 7.
         */
        public TextView trendValueText1;
        public TextView trendPlaceholderTextA1;
        public TextView trendPlaceholderTextB1;
        public TextView trendValueText2;
        public TextView trendPlaceholderTextA2;
        public TextView trendPlaceholderTextB2;
        public TextView trendTotalText1;
        public TextView trendValueText3;
        public TextView trendPlaceholderTextA3;
        public TextView trendPlaceholderTextB3;
        public TextView trendValueText4;
        public TextView trendPlaceholderTextA4;
        public TextView trendPlaceholderTextB4;
        public TextView trendValueText5;
        public TextView trendPlaceholderTextA5;
        public TextView trendPlaceholderTextB5;
        public TextView trendValueText6;
        public TextView trendPlaceholderTextA6;
        public TextView trendPlaceholderTextB6;
        public TextView trendTotalText2;
        public TextView trendValueText7;
        public TextView trendPlaceholderTextA7;
        public TextView trendPlaceholderTextB7;
        public TextView trendValueText8;
        public TextView trendPlaceholderTextA8;
        public TextView trendPlaceholderTextB8;
        
        /**
         * Runs while the outer constructor is still executing, after view has been set. Each
         * lookup is a plain findViewById on that root, so an id absent from the tree leaves its
         * field null and the NullPointerException appears later, when showResult calls setText on
         * it.
         */
        public DetailViews() {
            deduceValueTextA1 = (TextView)view.findViewById(ViewIds.Ho);
            deduceValueTextB1 = (TextView)view.findViewById(ViewIds.Mo);
            deduceRangeText1 = (TextView)view.findViewById(ViewIds.Ko);
            deduceValueTextA2 = (TextView)view.findViewById(ViewIds.co);
            deduceValueTextB2 = (TextView)view.findViewById(ViewIds.ho);
            deduceRangeText2 = (TextView)view.findViewById(ViewIds.fo);
            
            deduceValueTextA3 = (TextView)view.findViewById(ViewIds.Po);
            deduceValueTextB3 = (TextView)view.findViewById(ViewIds.Uo);
            deduceRangeText3 = (TextView)view.findViewById(ViewIds.So);
            deduceValueTextA4 = (TextView)view.findViewById(ViewIds.ko);
            deduceValueTextB4 = (TextView)view.findViewById(ViewIds.po);
            deduceRangeText4 = (TextView)view.findViewById(ViewIds.no);
            
            mainValueText1 = (TextView)view.findViewById(ViewIds.ao);
            mainValueText2 = (TextView)view.findViewById(ViewIds.No);
            mainRangeText1 = (TextView)view.findViewById(ViewIds.Jo);
            mainRangeText2 = (TextView)view.findViewById(ViewIds.eo);
            mainRangeText3 = (TextView)view.findViewById(ViewIds.Ro);
            mainRangeText4 = (TextView)view.findViewById(ViewIds.mo);
            
            mainValueText3 = (TextView)view.findViewById(ViewIds.Lo);
            mainValueText4 = (TextView)view.findViewById(ViewIds.go);
            mainValueText5 = (TextView)view.findViewById(ViewIds.To);
            mainValueText6 = (TextView)view.findViewById(ViewIds.oo);
            
            mainRangeText5 = (TextView)view.findViewById(ViewIds.Ao);
            mainValueText7 = (TextView)view.findViewById(ViewIds.Eo);
            mainRangeText6 = (TextView)view.findViewById(ViewIds.wo);
            mainValueText8 = (TextView)view.findViewById(ViewIds.yo);
            mainRangeText7 = (TextView)view.findViewById(ViewIds.Co);
            mainValueText9 = (TextView)view.findViewById(ViewIds.Do);
            
            countValueText1 = (TextView)view.findViewById(ViewIds.km);
            countPlaceholderTextA1 = (TextView)view.findViewById(ViewIds.mm);
            countPlaceholderTextB1 = (TextView)view.findViewById(ViewIds.lm);
            countValueText2 = (TextView)view.findViewById(ViewIds.Tl);
            countPlaceholderTextA2 = (TextView)view.findViewById(ViewIds.Vl);
            countPlaceholderTextB2 = (TextView)view.findViewById(ViewIds.Ul);
            
            countValueText3 = (TextView)view.findViewById(ViewIds.Zl);
            countPlaceholderTextA3 = (TextView)view.findViewById(ViewIds.bm);
            countPlaceholderTextB3 = (TextView)view.findViewById(ViewIds.am);
            countValueText4 = (TextView)view.findViewById(ViewIds.Wl);
            countValueText5 = (TextView)view.findViewById(ViewIds.Yl);
            countPlaceholderText5 = (TextView)view.findViewById(ViewIds.Xl);
            
            labelRangeText1 = (TextView)view.findViewById(ViewIds.G1);
            labelText1 = (TextView)view.findViewById(ViewIds.F1);
            labelRangeText2 = (TextView)view.findViewById(ViewIds.E1);
            labelText2 = (TextView)view.findViewById(ViewIds.D1);
            labelRangeText3 = (TextView)view.findViewById(ViewIds.I1);
            labelText3 = (TextView)view.findViewById(ViewIds.H1);
            
            firstListRangeText = (TextView)view.findViewById(ViewIds.IC);
            firstListCountText = (TextView)view.findViewById(ViewIds.JC);
            secondListRangeText = (TextView)view.findViewById(ViewIds.iD);
            secondListCountText = (TextView)view.findViewById(ViewIds.jD);
            
            listRangeText = (TextView)view.findViewById(ViewIds.WC);
            listCountText = (TextView)view.findViewById(ViewIds.XC);
            pairRangeText = (TextView)view.findViewById(ViewIds.cz);
            pairCountText = (TextView)view.findViewById(ViewIds.pz);
            
            yNumberRangeText = (TextView)view.findViewById(ViewIds.GJ);
            yNumberCountText = (TextView)view.findViewById(ViewIds.cK);
            
            groupARangeText = (TextView)view.findViewById(ViewIds.RD);
            groupACountText = (TextView)view.findViewById(ViewIds.dE);
            
            groupCRangeText = (TextView)view.findViewById(ViewIds.jF);
            groupCCountText = (TextView)view.findViewById(ViewIds.vF);
            extraRangeText = (TextView)view.findViewById(ViewIds.eE);
            extraCountText = (TextView)view.findViewById(ViewIds.fE);
            
            groupBRangeText = (TextView)view.findViewById(ViewIds.BE);
            groupBCountText = (TextView)view.findViewById(ViewIds.NE);
            
            seriesFirstText1 = (TextView)view.findViewById(ViewIds.jk);
            seriesSecondText1 = (TextView)view.findViewById(ViewIds.lk);
            seriesRangeText1 = (TextView)view.findViewById(ViewIds.kk);
            seriesFirstText2 = (TextView)view.findViewById(ViewIds.nk);
            seriesSecondText2 = (TextView)view.findViewById(ViewIds.pk);
            seriesRangeText2 = (TextView)view.findViewById(ViewIds.ok);
            seriesFirstText3 = (TextView)view.findViewById(ViewIds.rk);
            seriesSecondText3 = (TextView)view.findViewById(ViewIds.tk);
            seriesRangeText3 = (TextView)view.findViewById(ViewIds.sk);
            seriesFirstText4 = (TextView)view.findViewById(ViewIds.yn);
            seriesSecondText4 = (TextView)view.findViewById(ViewIds.Bn);
            seriesRangeText4 = (TextView)view.findViewById(ViewIds.An);
            
            // Position in each quintet array, not the id, decides which row of V0 or W0 a cell
            // shows; index i of a guess array pairs with index i of its actual array.
            quintetAGuessViews = new TextView[] {
                (TextView)view.findViewById(ViewIds.qz), (TextView)view.findViewById(ViewIds.rz), (TextView)view.findViewById(ViewIds.sz), (TextView)view.findViewById(ViewIds.tz), (TextView)view.findViewById(ViewIds.uz)
            };
            quintetAActualViews = new TextView[] {
                (TextView)view.findViewById(ViewIds.xz), (TextView)view.findViewById(ViewIds.yz), (TextView)view.findViewById(ViewIds.zz), (TextView)view.findViewById(ViewIds.Az), (TextView)view.findViewById(ViewIds.Bz)
            };
            quintetARangeText = (TextView)view.findViewById(ViewIds.wz);
            quintetACountText = (TextView)view.findViewById(ViewIds.Dz);
            quintetBGuessViews = new TextView[] {
                (TextView)view.findViewById(ViewIds.dK), (TextView)view.findViewById(ViewIds.eK), (TextView)view.findViewById(ViewIds.fK), (TextView)view.findViewById(ViewIds.gK), (TextView)view.findViewById(ViewIds.hK)
            };
            quintetBActualViews = new TextView[] {
                (TextView)view.findViewById(ViewIds.kK), (TextView)view.findViewById(ViewIds.lK), (TextView)view.findViewById(ViewIds.mK), (TextView)view.findViewById(ViewIds.nK), (TextView)view.findViewById(ViewIds.oK)
            };
            quintetBRangeText = (TextView)view.findViewById(ViewIds.jK);
            quintetBCountText = (TextView)view.findViewById(ViewIds.qK);
            quintetExtraRangeText = (TextView)view.findViewById(ViewIds.ny);
            
            // Index i of trioGuessViews and trioActualViews both show row i of result.b.X0.
            trioGuessViews = new TextView[] {
                (TextView)view.findViewById(ViewIds.wF), (TextView)view.findViewById(ViewIds.AF), (TextView)view.findViewById(ViewIds.yF)
            };
            trioActualViews = new TextView[] {
                (TextView)view.findViewById(ViewIds.BF), (TextView)view.findViewById(ViewIds.DF), (TextView)view.findViewById(ViewIds.CF)
            };
            trioPlaceholderText = (TextView)view.findViewById(ViewIds.zF);
            
            // Letter and word arrays come from the outer class's helper methods.
            // findLetterActualViews is an instance method, and it can be called here because
            // DetailViews is an inner class.
            letterGuessViews = findLetterGuessViews(view);
            
            letterActualViews = findLetterActualViews(view);
            wordGuessViews = findWordGuessViews(view);
            wordActualViews = findWordActualViews(view);
            letterRangeText = (TextView)view.findViewById(ViewIds.wH);
            letterCountText = (TextView)view.findViewById(ViewIds.wI);
            wordRangeText = (TextView)view.findViewById(ViewIds.xB);
            wordCountText = (TextView)view.findViewById(ViewIds.xC);
            
            // Ten cells per list array, matched by position to rows of result.a.g and result.a.h.
            firstListGuessViews = findFirstListGuessViews(view);
            firstListActualViews = findFirstListActualViews(view);
            secondListGuessViews = findSecondListGuessViews(view);
            secondListActualViews = findSecondListActualViews(view);
            
            // The compare rows share one range cell and one count cell, looked up after the fifth
            // row.
            compareGuessText1 = (TextView)view.findViewById(ViewIds.bL);
            comparePlaceholderText1 = (TextView)view.findViewById(ViewIds.dL);
            compareActualText1 = (TextView)view.findViewById(ViewIds.cL);
            compareGuessText2 = (TextView)view.findViewById(ViewIds.VK);
            comparePlaceholderText2 = (TextView)view.findViewById(ViewIds.XK);
            compareActualText2 = (TextView)view.findViewById(ViewIds.WK);
            compareGuessText3 = (TextView)view.findViewById(ViewIds.eL);
            comparePlaceholderText3 = (TextView)view.findViewById(ViewIds.gL);
            compareActualText3 = (TextView)view.findViewById(ViewIds.fL);
            compareGuessText4 = (TextView)view.findViewById(ViewIds.YK);
            comparePlaceholderText4 = (TextView)view.findViewById(ViewIds.aL);
            compareActualText4 = (TextView)view.findViewById(ViewIds.ZK);
            compareGuessText5 = (TextView)view.findViewById(ViewIds.PK);
            comparePlaceholderText5 = (TextView)view.findViewById(ViewIds.RK);
            compareActualText5 = (TextView)view.findViewById(ViewIds.QK);
            compareRangeText = (TextView)view.findViewById(ViewIds.TK);
            compareCountText = (TextView)view.findViewById(ViewIds.iL);
            
            // The two trend halves each have four value rows and one total cell.
            trendValueText1 = (TextView)view.findViewById(ViewIds.sy);
            trendPlaceholderTextA1 = (TextView)view.findViewById(ViewIds.uy);
            trendPlaceholderTextB1 = (TextView)view.findViewById(ViewIds.ty);
            trendValueText2 = (TextView)view.findViewById(ViewIds.wy);
            trendPlaceholderTextA2 = (TextView)view.findViewById(ViewIds.yy);
            trendPlaceholderTextB2 = (TextView)view.findViewById(ViewIds.xy);
            trendTotalText1 = (TextView)view.findViewById(ViewIds.Ey);
            trendValueText3 = (TextView)view.findViewById(ViewIds.By);
            trendPlaceholderTextA3 = (TextView)view.findViewById(ViewIds.Dy);
            trendPlaceholderTextB3 = (TextView)view.findViewById(ViewIds.Cy);
            trendValueText4 = (TextView)view.findViewById(ViewIds.Gy);
            trendPlaceholderTextA4 = (TextView)view.findViewById(ViewIds.Iy);
            trendPlaceholderTextB4 = (TextView)view.findViewById(ViewIds.Hy);
            
            trendValueText5 = (TextView)view.findViewById(ViewIds.sK);
            trendPlaceholderTextA5 = (TextView)view.findViewById(ViewIds.uK);
            trendPlaceholderTextB5 = (TextView)view.findViewById(ViewIds.tK);
            trendValueText6 = (TextView)view.findViewById(ViewIds.wK);
            trendPlaceholderTextA6 = (TextView)view.findViewById(ViewIds.yK);
            trendPlaceholderTextB6 = (TextView)view.findViewById(ViewIds.xK);
            trendTotalText2 = (TextView)view.findViewById(ViewIds.DK);
            trendValueText7 = (TextView)view.findViewById(ViewIds.BK);
            trendPlaceholderTextA7 = (TextView)view.findViewById(ViewIds.CK);
            trendPlaceholderTextB7 = (TextView)view.findViewById(ViewIds.IK);
            trendValueText8 = (TextView)view.findViewById(ViewIds.FK);
            trendPlaceholderTextA8 = (TextView)view.findViewById(ViewIds.HK);
            trendPlaceholderTextB8 = (TextView)view.findViewById(ViewIds.GK);
        }
    }
    
    /**
     * Y-number guesses come from the 20-cell findRightColumn set through seventhNViews, and
     * actuals from the 20-cell findBottomRow set through eighthNViews.
     */
    private DetailViews initYNumberArrays(DetailViews detail, int numberOfYNumbers) {
        detail.yNumberGuessViews = seventhNViews(view, numberOfYNumbers);
        detail.yNumberActualViews = eighthNViews(view, numberOfYNumbers);
        return detail;
    }
    
    /**
     * Group C: guesses from findFifthSet and actuals from findLeftColumn, up to ten cells each.
     */
    private DetailViews initGroupCArrays(DetailViews detail, int numberOfLetters) {
        detail.groupCGuessViews = fifthNViews(view, numberOfLetters);
        detail.groupCActualViews = sixthNViews(view, numberOfLetters);
        return detail;
    }
    
    /**
     * Group B: guesses from findThirdSet and actuals from findFourthSet, up to ten cells each.
     */
    private DetailViews initGroupBArrays(DetailViews detail, int numberOfDigitsE) {
        detail.groupBGuessViews = thirdNViews(view, numberOfDigitsE);
        detail.groupBActualViews = fourthNViews(view, numberOfDigitsE);
        return detail;
    }
    
    /**
     * Group A: guesses from findFirstSet and actuals from findSecondSet, up to ten cells each.
     */
    private DetailViews initGroupAArrays(DetailViews detail, int digits) {
        detail.groupAGuessViews = firstNViews(view, digits);
        detail.groupAActualViews = secondNViews(view, digits);
        return detail;
    }

    /**
     * Copies the first numberOfPairs of the ten guess and actual cells into new arrays. A count
     * above 10 throws ArrayIndexOutOfBoundsException, and a negative one throws
     * NegativeArraySizeException. The object passed in is modified and then returned.
     */
    private DetailViews initPairArrays(DetailViews detail, int numberOfPairs) {
        TextView[] piecesA = findPairGuessViews(view);
        TextView[] piecesB = findPairActualViews(view);
        detail.pairGuessViews = new TextView[numberOfPairs];
        detail.pairActualViews = new TextView[numberOfPairs];
        for (int i = 0; i < numberOfPairs; i++) {
            detail.pairGuessViews[i] = piecesA[i];
            detail.pairActualViews[i] = piecesB[i];
        }
        return detail;
    }
    
    /**
     * Fifty actual-letter cells; index i goes with index i of findLetterGuessViews and row i of
     * result.a.f. Unlike the other finders, this one is an instance method.
     */
    TextView[] findLetterActualViews(View view) {
      return new TextView[] {
                (TextView)view.findViewById(ViewIds.xH), (TextView)view.findViewById(ViewIds.IH), (TextView)view.findViewById(ViewIds.TH), (TextView)view.findViewById(ViewIds.eI), (TextView)view.findViewById(ViewIds.pI), (TextView)view.findViewById(ViewIds.rI), (TextView)view.findViewById(ViewIds.sI), (TextView)view.findViewById(ViewIds.tI), (TextView)view.findViewById(ViewIds.uI), (TextView)view.findViewById(ViewIds.yH), (TextView)view.findViewById(ViewIds.zH), (TextView)view.findViewById(ViewIds.AH), (TextView)view.findViewById(ViewIds.BH), (TextView)view.findViewById(ViewIds.CH), (TextView)view.findViewById(ViewIds.DH), (TextView)view.findViewById(ViewIds.EH), (TextView)view.findViewById(ViewIds.FH), (TextView)view.findViewById(ViewIds.GH), (TextView)view.findViewById(ViewIds.HH), (TextView)view.findViewById(ViewIds.JH), (TextView)view.findViewById(ViewIds.KH), (TextView)view.findViewById(ViewIds.LH), (TextView)view.findViewById(ViewIds.MH), (TextView)view.findViewById(ViewIds.NH), (TextView)view.findViewById(ViewIds.OH), (TextView)view.findViewById(ViewIds.PH), (TextView)view.findViewById(ViewIds.QH), (TextView)view.findViewById(ViewIds.RH), (TextView)view.findViewById(ViewIds.SH), (TextView)view.findViewById(ViewIds.UH), (TextView)view.findViewById(ViewIds.VH), (TextView)view.findViewById(ViewIds.WH), (TextView)view.findViewById(ViewIds.XH), (TextView)view.findViewById(ViewIds.YH), (TextView)view.findViewById(ViewIds.ZH), (TextView)view.findViewById(ViewIds.aI), (TextView)view.findViewById(ViewIds.bI), (TextView)view.findViewById(ViewIds.cI), (TextView)view.findViewById(ViewIds.dI), (TextView)view.findViewById(ViewIds.fI), (TextView)view.findViewById(ViewIds.gI), (TextView)view.findViewById(ViewIds.hI), (TextView)view.findViewById(ViewIds.iI), (TextView)view.findViewById(ViewIds.jI), (TextView)view.findViewById(ViewIds.kI), (TextView)view.findViewById(ViewIds.lI), (TextView)view.findViewById(ViewIds.mI), (TextView)view.findViewById(ViewIds.nI), (TextView)view.findViewById(ViewIds.oI), (TextView)view.findViewById(ViewIds.qI)
        };
    }
    
    /**
     * Fifty guessed-letter cells, in the same position order as findLetterActualViews.
     */
    public static TextView[] findLetterGuessViews(View view) {
        return new TextView[] {
            (TextView)view.findViewById(ViewIds.EF), (TextView)view.findViewById(ViewIds.PF), (TextView)view.findViewById(ViewIds.aG), (TextView)view.findViewById(ViewIds.lG), (TextView)view.findViewById(ViewIds.wG), (TextView)view.findViewById(ViewIds.yG), (TextView)view.findViewById(ViewIds.zG), (TextView)view.findViewById(ViewIds.AG), (TextView)view.findViewById(ViewIds.BG), (TextView)view.findViewById(ViewIds.FF), (TextView)view.findViewById(ViewIds.GF), (TextView)view.findViewById(ViewIds.HF), (TextView)view.findViewById(ViewIds.IF), (TextView)view.findViewById(ViewIds.JF), (TextView)view.findViewById(ViewIds.KF), (TextView)view.findViewById(ViewIds.LF), (TextView)view.findViewById(ViewIds.MF), (TextView)view.findViewById(ViewIds.NF), (TextView)view.findViewById(ViewIds.OF), (TextView)view.findViewById(ViewIds.QF), (TextView)view.findViewById(ViewIds.RF), (TextView)view.findViewById(ViewIds.SF), (TextView)view.findViewById(ViewIds.TF), (TextView)view.findViewById(ViewIds.UF), (TextView)view.findViewById(ViewIds.VF), (TextView)view.findViewById(ViewIds.WF), (TextView)view.findViewById(ViewIds.XF), (TextView)view.findViewById(ViewIds.YF), (TextView)view.findViewById(ViewIds.ZF), (TextView)view.findViewById(ViewIds.bG), (TextView)view.findViewById(ViewIds.cG), (TextView)view.findViewById(ViewIds.dG), (TextView)view.findViewById(ViewIds.eG), (TextView)view.findViewById(ViewIds.fG), (TextView)view.findViewById(ViewIds.gG), (TextView)view.findViewById(ViewIds.hG), (TextView)view.findViewById(ViewIds.iG), (TextView)view.findViewById(ViewIds.jG), (TextView)view.findViewById(ViewIds.kG), (TextView)view.findViewById(ViewIds.mG), (TextView)view.findViewById(ViewIds.nG), (TextView)view.findViewById(ViewIds.oG), (TextView)view.findViewById(ViewIds.pG), (TextView)view.findViewById(ViewIds.qG), (TextView)view.findViewById(ViewIds.rG), (TextView)view.findViewById(ViewIds.sG), (TextView)view.findViewById(ViewIds.tG), (TextView)view.findViewById(ViewIds.uG), (TextView)view.findViewById(ViewIds.vG), (TextView)view.findViewById(ViewIds.xG)
        };
    }
    
    /**
     * Returns a new array holding the first count cells of the ten-cell findFirstSet array. count
     * 0 gives an empty array, more than 10 throws ArrayIndexOutOfBoundsException, and a negative
     * count throws NegativeArraySizeException. The seven methods below follow the same pattern
     * with other source sets.
     */
    public static TextView[] firstNViews(View view, final int count) {
        TextView[] pieces = findFirstSet(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Group A actual cells from findSecondSet, up to ten.
     */
    static TextView[] secondNViews(View view, final int count) {
        TextView[] pieces = findSecondSet(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Group B guess cells from findThirdSet, up to ten.
     */
    public static TextView[] thirdNViews(View view, final int count) {
        TextView[] pieces = findThirdSet(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Group B actual cells from findFourthSet, up to ten.
     */
    static TextView[] fourthNViews(View view, final int count) {
        TextView[] pieces = findFourthSet(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Group C guess cells from findFifthSet, up to ten.
     */
    public static TextView[] fifthNViews(View view, final int count) {
        TextView[] pieces = findFifthSet(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Group C actual cells from findLeftColumn, which has ten entries.
     */
    static TextView[] sixthNViews(View view, final int count) {
        TextView[] pieces = findLeftColumn(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Y-number guess cells from findRightColumn, which has twenty entries, so count may reach 20
     * here.
     */
    public static TextView[] seventhNViews(View view, final int count) {
        TextView[] pieces = findRightColumn(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }

    /**
     * Y-number actual cells from findBottomRow, which has twenty entries.
     */
    static TextView[] eighthNViews(View view, final int count) {
        TextView[] pieces = findBottomRow(view);
        TextView[] firstNPieces = new TextView[count];
        for (int i = 0; i < count; i++) {
            firstNPieces[i] = pieces[i];
        }
        return firstNPieces;
    }
    
    /**
     * Ten pair guess cells. Element i belongs to pair i and goes with element i of
     * findPairActualViews.
     */
    public static TextView[] findPairGuessViews(View view) {
        // Position in the array, not the id, decides which pair a cell stands for; initPairArrays
        // keeps positions 0 to numberOfPairs - 1.
        return new TextView[] {
            (TextView)view.findViewById(ViewIds.Jy), (TextView)view.findViewById(ViewIds.Ly), (TextView)view.findViewById(ViewIds.My), (TextView)view.findViewById(ViewIds.Ny), (TextView)view.findViewById(ViewIds.Oy), (TextView)view.findViewById(ViewIds.Py), (TextView)view.findViewById(ViewIds.Qy), (TextView)view.findViewById(ViewIds.Ry), (TextView)view.findViewById(ViewIds.Sy), (TextView)view.findViewById(ViewIds.Ky)
        };
    }
    
    /**
     * Ten actual cells, in the same position order as findPairGuessViews.
     */
    static TextView[] findPairActualViews(View view) {
        return new TextView[] {
            (TextView)view.findViewById(ViewIds.ez), (TextView)view.findViewById(ViewIds.gz), (TextView)view.findViewById(ViewIds.hz), (TextView)view.findViewById(ViewIds.iz), (TextView)view.findViewById(ViewIds.jz), (TextView)view.findViewById(ViewIds.kz), (TextView)view.findViewById(ViewIds.lz), (TextView)view.findViewById(ViewIds.mz), (TextView)view.findViewById(ViewIds.nz), (TextView)view.findViewById(ViewIds.fz)
        };
    }
    
    /**
     * Fifty word guess cells; position i shows the i-th dash-separated guessed word.
     */
    public static TextView[] findWordGuessViews(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.Ez),  (TextView)view.findViewById(ViewIds.Pz),  (TextView)view.findViewById(ViewIds.aA),  (TextView)view.findViewById(ViewIds.lA), (TextView)view.findViewById(ViewIds.wA),  (TextView)view.findViewById(ViewIds.yA),  (TextView)view.findViewById(ViewIds.zA),  (TextView)view.findViewById(ViewIds.AA),  (TextView)view.findViewById(ViewIds.BA), 
                (TextView)view.findViewById(ViewIds.Fz),  (TextView)view.findViewById(ViewIds.Gz),  (TextView)view.findViewById(ViewIds.Hz),  (TextView)view.findViewById(ViewIds.Iz), (TextView)view.findViewById(ViewIds.Jz),  (TextView)view.findViewById(ViewIds.Kz),  (TextView)view.findViewById(ViewIds.Lz),  (TextView)view.findViewById(ViewIds.Mz),  (TextView)view.findViewById(ViewIds.Nz),
                (TextView)view.findViewById(ViewIds.Oz),  (TextView)view.findViewById(ViewIds.Qz),  (TextView)view.findViewById(ViewIds.Rz),  (TextView)view.findViewById(ViewIds.Sz), (TextView)view.findViewById(ViewIds.Tz),  (TextView)view.findViewById(ViewIds.Uz),  (TextView)view.findViewById(ViewIds.Vz),  (TextView)view.findViewById(ViewIds.Wz),  (TextView)view.findViewById(ViewIds.Xz),
                (TextView)view.findViewById(ViewIds.Yz),  (TextView)view.findViewById(ViewIds.Zz),  (TextView)view.findViewById(ViewIds.bA),  (TextView)view.findViewById(ViewIds.cA), (TextView)view.findViewById(ViewIds.dA),  (TextView)view.findViewById(ViewIds.eA),  (TextView)view.findViewById(ViewIds.fA),  (TextView)view.findViewById(ViewIds.gA),  (TextView)view.findViewById(ViewIds.hA),
                (TextView)view.findViewById(ViewIds.iA),  (TextView)view.findViewById(ViewIds.jA),  (TextView)view.findViewById(ViewIds.kA),  (TextView)view.findViewById(ViewIds.mA), (TextView)view.findViewById(ViewIds.nA),  (TextView)view.findViewById(ViewIds.oA),  (TextView)view.findViewById(ViewIds.pA),  (TextView)view.findViewById(ViewIds.qA),  (TextView)view.findViewById(ViewIds.rA),
                (TextView)view.findViewById(ViewIds.sA),  (TextView)view.findViewById(ViewIds.tA),  (TextView)view.findViewById(ViewIds.uA),  (TextView)view.findViewById(ViewIds.vA), (TextView)view.findViewById(ViewIds.xA)
        };
    }

    /**
     * Fifty word actual cells, in the same positions as findWordGuessViews.
     */
    static TextView[] findWordActualViews(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.yB),  (TextView)view.findViewById(ViewIds.JB),  (TextView)view.findViewById(ViewIds.UB),  (TextView)view.findViewById(ViewIds.fC), (TextView)view.findViewById(ViewIds.qC),  (TextView)view.findViewById(ViewIds.sC),  (TextView)view.findViewById(ViewIds.tC),  (TextView)view.findViewById(ViewIds.uC),  (TextView)view.findViewById(ViewIds.vC),
                (TextView)view.findViewById(ViewIds.zB),  (TextView)view.findViewById(ViewIds.AB),  (TextView)view.findViewById(ViewIds.BB),  (TextView)view.findViewById(ViewIds.CB), (TextView)view.findViewById(ViewIds.DB),  (TextView)view.findViewById(ViewIds.EB),  (TextView)view.findViewById(ViewIds.FB),  (TextView)view.findViewById(ViewIds.GB),  (TextView)view.findViewById(ViewIds.HB),
                (TextView)view.findViewById(ViewIds.IB),  (TextView)view.findViewById(ViewIds.KB),  (TextView)view.findViewById(ViewIds.LB),  (TextView)view.findViewById(ViewIds.MB), (TextView)view.findViewById(ViewIds.NB),  (TextView)view.findViewById(ViewIds.OB),  (TextView)view.findViewById(ViewIds.PB),  (TextView)view.findViewById(ViewIds.QB),  (TextView)view.findViewById(ViewIds.RB),
                (TextView)view.findViewById(ViewIds.SB),  (TextView)view.findViewById(ViewIds.TB),  (TextView)view.findViewById(ViewIds.VB),  (TextView)view.findViewById(ViewIds.WB), (TextView)view.findViewById(ViewIds.XB),  (TextView)view.findViewById(ViewIds.YB),  (TextView)view.findViewById(ViewIds.ZB),  (TextView)view.findViewById(ViewIds.aC),  (TextView)view.findViewById(ViewIds.bC),
                (TextView)view.findViewById(ViewIds.cC),  (TextView)view.findViewById(ViewIds.dC),  (TextView)view.findViewById(ViewIds.eC),  (TextView)view.findViewById(ViewIds.gC), (TextView)view.findViewById(ViewIds.hC),  (TextView)view.findViewById(ViewIds.iC),  (TextView)view.findViewById(ViewIds.jC),  (TextView)view.findViewById(ViewIds.kC),  (TextView)view.findViewById(ViewIds.lC),
                (TextView)view.findViewById(ViewIds.mC),  (TextView)view.findViewById(ViewIds.nC),  (TextView)view.findViewById(ViewIds.oC),  (TextView)view.findViewById(ViewIds.pC), (TextView)view.findViewById(ViewIds.rC)
        };
    }

    /**
     * Ten first-list actual cells, matched by position to findFirstListGuessViews and to rows of
     * result.a.g.
     */
    static TextView[] findFirstListActualViews(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.LC), (TextView)view.findViewById(ViewIds.MC), (TextView)view.findViewById(ViewIds.NC), (TextView)view.findViewById(ViewIds.OC), (TextView)view.findViewById(ViewIds.PC), (TextView)view.findViewById(ViewIds.QC), (TextView)view.findViewById(ViewIds.RC), (TextView)view.findViewById(ViewIds.SC), (TextView)view.findViewById(ViewIds.TC), (TextView)view.findViewById(ViewIds.UC)
        };
    }

    /**
     * Ten second-list actual cells, matched by position to findSecondListGuessViews and to rows of
     * result.a.h.
     */
    static TextView[] findSecondListActualViews(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.lD), (TextView)view.findViewById(ViewIds.mD), (TextView)view.findViewById(ViewIds.nD), (TextView)view.findViewById(ViewIds.oD), (TextView)view.findViewById(ViewIds.pD), (TextView)view.findViewById(ViewIds.qD), (TextView)view.findViewById(ViewIds.rD), (TextView)view.findViewById(ViewIds.sD), (TextView)view.findViewById(ViewIds.tD), (TextView)view.findViewById(ViewIds.uD)
        };
    }
    
    public static TextView[] findFirstListGuessViews(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.yC), (TextView)view.findViewById(ViewIds.zC), (TextView)view.findViewById(ViewIds.AC), (TextView)view.findViewById(ViewIds.BC), (TextView)view.findViewById(ViewIds.CC), (TextView)view.findViewById(ViewIds.DC), (TextView)view.findViewById(ViewIds.EC), (TextView)view.findViewById(ViewIds.FC), (TextView)view.findViewById(ViewIds.GC), (TextView)view.findViewById(ViewIds.HC) 
        };
    }

    public static TextView[] findSecondListGuessViews(View view) {
        return new TextView[] { 
                (TextView)view.findViewById(ViewIds.YC), (TextView)view.findViewById(ViewIds.ZC), (TextView)view.findViewById(ViewIds.aD), (TextView)view.findViewById(ViewIds.bD), (TextView)view.findViewById(ViewIds.cD), (TextView)view.findViewById(ViewIds.dD), (TextView)view.findViewById(ViewIds.eD), (TextView)view.findViewById(ViewIds.fD), (TextView)view.findViewById(ViewIds.gD), (TextView)view.findViewById(ViewIds.hD) 
        };
    }
    
    /**
     * Ten cells used only for group C actuals, through sixthNViews.
     */
    private static TextView[] findLeftColumn(View view) {
        return new TextView[] { 
                (TextView)view.findViewById(ViewIds.kF), (TextView)view.findViewById(ViewIds.mF), (TextView)view.findViewById(ViewIds.nF), (TextView)view.findViewById(ViewIds.oF), (TextView)view.findViewById(ViewIds.pF), (TextView)view.findViewById(ViewIds.qF), (TextView)view.findViewById(ViewIds.rF), (TextView)view.findViewById(ViewIds.sF), (TextView)view.findViewById(ViewIds.tF), (TextView)view.findViewById(ViewIds.lF) 
        };
    }
    
    /**
     * Twenty cells used for Y-number guesses, through seventhNViews.
     */
    private static TextView[] findRightColumn(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.xI), (TextView)view.findViewById(ViewIds.II), (TextView)view.findViewById(ViewIds.KI), (TextView)view.findViewById(ViewIds.LI), (TextView)view.findViewById(ViewIds.MI), (TextView)view.findViewById(ViewIds.NI), (TextView)view.findViewById(ViewIds.OI), (TextView)view.findViewById(ViewIds.PI), (TextView)view.findViewById(ViewIds.QI), (TextView)view.findViewById(ViewIds.yI), (TextView)view.findViewById(ViewIds.zI), (TextView)view.findViewById(ViewIds.AI), (TextView)view.findViewById(ViewIds.BI), (TextView)view.findViewById(ViewIds.CI), (TextView)view.findViewById(ViewIds.DI), (TextView)view.findViewById(ViewIds.EI), (TextView)view.findViewById(ViewIds.FI), (TextView)view.findViewById(ViewIds.GI), (TextView)view.findViewById(ViewIds.HI), (TextView)view.findViewById(ViewIds.JI)
        };
    }

    /**
     * Twenty cells used for Y-number actuals, through eighthNViews.
     */
    private static TextView[] findBottomRow(View view) {
        return new TextView[] {
            (TextView)view.findViewById(ViewIds.HJ), (TextView)view.findViewById(ViewIds.SJ), (TextView)view.findViewById(ViewIds.UJ), (TextView)view.findViewById(ViewIds.VJ), (TextView)view.findViewById(ViewIds.WJ), (TextView)view.findViewById(ViewIds.XJ), (TextView)view.findViewById(ViewIds.YJ), (TextView)view.findViewById(ViewIds.ZJ), (TextView)view.findViewById(ViewIds.aK), (TextView)view.findViewById(ViewIds.IJ), (TextView)view.findViewById(ViewIds.JJ), (TextView)view.findViewById(ViewIds.KJ), (TextView)view.findViewById(ViewIds.LJ), (TextView)view.findViewById(ViewIds.MJ), (TextView)view.findViewById(ViewIds.NJ), (TextView)view.findViewById(ViewIds.OJ), (TextView)view.findViewById(ViewIds.PJ), (TextView)view.findViewById(ViewIds.QJ), (TextView)view.findViewById(ViewIds.RJ), (TextView)view.findViewById(ViewIds.TJ)
        };
    }

    /**
     * Ten cells each. The five numbered sets feed the group A (first, second), B (third, fourth)
     * and C (fifth) arrays.
     */
    private static TextView[] findFirstSet(View view) {
        return new TextView[] {
            (TextView)view.findViewById(ViewIds.wD), (TextView)view.findViewById(ViewIds.yD), (TextView)view.findViewById(ViewIds.zD), (TextView)view.findViewById(ViewIds.AD), (TextView)view.findViewById(ViewIds.BD), (TextView)view.findViewById(ViewIds.CD), (TextView)view.findViewById(ViewIds.DD), (TextView)view.findViewById(ViewIds.ED), (TextView)view.findViewById(ViewIds.FD), (TextView)view.findViewById(ViewIds.xD)
        };
    }
    
    private static TextView[] findSecondSet(View view) {
        return new TextView[] {
            (TextView)view.findViewById(ViewIds.SD), (TextView)view.findViewById(ViewIds.UD), (TextView)view.findViewById(ViewIds.VD), (TextView)view.findViewById(ViewIds.WD), (TextView)view.findViewById(ViewIds.XD), (TextView)view.findViewById(ViewIds.YD), (TextView)view.findViewById(ViewIds.ZD), (TextView)view.findViewById(ViewIds.aE), (TextView)view.findViewById(ViewIds.bE), (TextView)view.findViewById(ViewIds.TD)
        };
    }
    
    private static TextView[] findThirdSet(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.gE), (TextView)view.findViewById(ViewIds.iE), (TextView)view.findViewById(ViewIds.jE), (TextView)view.findViewById(ViewIds.kE), (TextView)view.findViewById(ViewIds.lE), (TextView)view.findViewById(ViewIds.mE), (TextView)view.findViewById(ViewIds.nE), (TextView)view.findViewById(ViewIds.oE), (TextView)view.findViewById(ViewIds.pE), (TextView)view.findViewById(ViewIds.hE)
        };
    }

    private static TextView[] findFourthSet(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.CE), (TextView)view.findViewById(ViewIds.EE), (TextView)view.findViewById(ViewIds.FE), (TextView)view.findViewById(ViewIds.GE), (TextView)view.findViewById(ViewIds.HE), (TextView)view.findViewById(ViewIds.IE), (TextView)view.findViewById(ViewIds.JE), (TextView)view.findViewById(ViewIds.KE), (TextView)view.findViewById(ViewIds.LE), (TextView)view.findViewById(ViewIds.DE)
        };
    }

    private static TextView[] findFifthSet(View view) {
        return new TextView[] {
                (TextView)view.findViewById(ViewIds.OE), (TextView)view.findViewById(ViewIds.QE), (TextView)view.findViewById(ViewIds.RE), (TextView)view.findViewById(ViewIds.SE), (TextView)view.findViewById(ViewIds.TE), (TextView)view.findViewById(ViewIds.UE), (TextView)view.findViewById(ViewIds.VE), (TextView)view.findViewById(ViewIds.WE), (TextView)view.findViewById(ViewIds.XE), (TextView)view.findViewById(ViewIds.PE)            
        };
    }
    
    /**
     * Text export helpers. Every builder puts a divider in front of each field, so a row starts
     * with one divider. buildShare and buildText remove it with substring(1); buildHeader,
     * joinEntries and formatLine keep it. substring(1) drops exactly one character, so the divider
     * must be a single character for those two rows to start cleanly.
     */
    static class ShareTextBuilder {
        /**
         * count picks the depth of the row. 0 writes only the numbers. 2 writes the full record
         * with three fields per number. Any other value writes one field per number plus the first
         * two summary values and result.b.b and d. When count is 0 and there are no numbers, s
         * stays empty and the final substring(1) throws StringIndexOutOfBoundsException.
         */
        static String buildShare(GameSettings settings, DrawResult result, int count, boolean includeAdditional, boolean includeLeadingZero, String divide, String escapeQuote, String[] numberBlocks) {
            // Built by repeated string concatenation, one divider-plus-value step per field.
            String s = "";
            // Pads numbers below 10 with one zero when includeLeadingZero is set: 7 becomes 07 and
            // 12 stays 12.
            String zero = includeLeadingZero ? "0" : "";
            // With count 2, each number writes three fields: the padded value a, then b and d. An
            // entry with a = 7 adds a divider and 07, then b and d, each after its own divider.
            if (count == 2) {
                for (int i = 0; i < result.a.a.length; i++) {
                    s += divide;
                    s += String.valueOf(result.a.a[i].a.intValue() < 10 ? zero : "") + String.valueOf(result.a.a[i].a);
                    s += divide + String.valueOf(result.a.a[i].b) + divide + String.valueOf(result.a.a[i].d);
                }
                // Additional numbers from result.a.b are added only when the caller asks for them
                // and settings.b.r is true, in the same per-number format.
                if (includeAdditional && settings.b.r) {
                    for (int i = 0; i < result.a.b.length; i++) {
                        s += divide;
                        s += String.valueOf(result.a.b[i].a.intValue() < 10 ? zero : "") + String.valueOf(result.a.b[i].a);
                        s += divide + String.valueOf(result.a.b[i].b) + divide + String.valueOf(result.a.b[i].d);
                    }
                }
            } else {
                // Other counts write one padded field per number.
                for (int i = 0; i < result.a.a.length; i++) {
                    s += divide;
                    s += String.valueOf(result.a.a[i].a.intValue() < 10 ? zero : "") + String.valueOf(result.a.a[i].a);
                }
                if (includeAdditional && settings.b.r) {
                    for (int i = 0; i < result.a.b.length; i++) {
                        s += divide;
                        s += String.valueOf(result.a.b[i].a.intValue() < 10 ? zero : "") + String.valueOf(result.a.b[i].a);
                    }
                }
            }
            // count 0 ends the row after the numbers.
            if (count != 0) {
                // The first two summary values are written for every non-zero count; k, l, m and n
                // follow only for count 2, in the order showResult uses for the summary cells.
                s += divide + result.a.i.b();
                s += divide + String.valueOf(result.a.j);
                if (count == 2) {
                    s += divide + String.valueOf(result.a.k);
                    s += divide + String.valueOf(result.a.l);
                    s += divide + String.valueOf(result.a.m);
                    s += divide + result.a.n;
                }
                s += divide + String.valueOf(result.b.b);
                s += divide + String.valueOf(result.b.d);
                // The rest of the full record is a fixed field sequence that buildText mirrors
                // column for column. Here it is seven groups of a range triple from formatRange
                // followed by one value field, 28 fields.
                if (count == 2) {
                    s += formatRange(result.b.a, result.a.i.d, result.a.i.e, divide);
                    s += divide + result.a.i.c();
                    s += formatRange(result.b.a, result.b.G, result.b.q0, divide);
                    s += divide + String.valueOf(result.b.c);
                    s += formatRange(result.b.a, result.b.H, result.b.r0, divide);
                    s += divide + String.valueOf(result.b.e);
                    s += formatRange(result.b.a, result.b.I, result.b.s0, divide);
                    s += divide + String.valueOf(result.b.f);
                    s += formatRange(result.b.a, result.b.J, result.b.t0, divide);
                    s += divide + String.valueOf(result.b.g);
                    s += formatRange(result.b.a, result.b.K, result.b.u0, divide);
                    s += divide + String.valueOf(result.b.h);
                    s += formatRange(result.b.a, result.b.L, result.b.v0, divide);
                    s += divide + String.valueOf(result.b.i);
                    // Each deduce row writes its first value, its range triple and its second
                    // value, five fields per row and 20 in all.
                    s += divide + String.valueOf(result.b.e0);
                    s += formatRange(result.b.a, result.b.g0, result.b.R0, divide);
                    s += divide + String.valueOf(result.b.f0);
                    s += divide + String.valueOf(result.b.h0);
                    s += formatRange(result.b.a, result.b.j0, result.b.S0, divide);
                    s += divide + String.valueOf(result.b.i0);
                    s += divide + String.valueOf(result.b.k0);
                    s += formatRange(result.b.a, result.b.m0, result.b.T0, divide);
                    s += divide + String.valueOf(result.b.l0);
                    s += divide + String.valueOf(result.b.n0);
                    s += formatRange(result.b.a, result.b.p0, result.b.U0, divide);
                    s += divide + String.valueOf(result.b.o0);
                    
                    // When settings.c.u is null, four count rows of three fields are written: the
                    // value and two empty fields. buildText writes a label and two escapeQuote
                    // columns for each row under the same condition.
                    if (settings.c.u == null) {
                        s += divide + String.valueOf(result.c.a);
                        s += divide + divide;
                        s += divide + String.valueOf(result.c.d);
                        s += divide + divide;
                        s += divide + String.valueOf(result.c.g);
                        s += divide + divide;
                        s += divide + String.valueOf(result.c.j);
                        s += divide + divide;
                    }
                    // Each label text follows its own range triple and is wrapped in double
                    // quotes, so a divider inside it stays within one field for CSV-style readers.
                    s += formatRange(result.b.a, result.b.D, result.b.y0, divide);
                    s += divide + "\"" + result.b.z0 + "\"";
                    s += formatRange(result.b.a, result.b.E, result.b.w0, divide);
                    s += divide + "\"" + result.b.x0 + "\"";
                    s += formatRange(result.b.a, result.b.F, result.b.A0, divide);
                    s += divide + "\"" + result.b.B0 + "\"";
                    // Lists are joined with dashes by putting one before each entry and dropping
                    // the first character. Guesses 3, 8 and 1 build -3-8-1 and are written as
                    // 3-8-1. An empty list gives an empty field.
                    String fList = "";
                    for (int i = 0; i < result.a.e.length; i++) {
                        fList += "-" + result.a.e[i][0];
                    }
                    s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                    fList = "";
                    // Bounded by NumberUtils.c(settings.b.n) instead of the length of Z0, so Z0
                    // must have at least that many rows.
                    for (int i = 0; i < NumberUtils.c(settings.b.n); i++) {
                        fList += "-" + result.b.Z0[i][0];
                    }
                    s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                    fList = "";
                    // Bounded by the number of entries in result.a.a but reading result.a.f, so f
                    // needs at least that many rows. Each guess index is turned into text through
                    // numberBlocks.
                    for (int i = 0; i < result.a.a.length; i++) {
                        fList += "-" + numberBlocks[result.a.f[i][0]];
                    }
                    s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                    // Y0[0] is already a dash-joined string, so it is written unchanged.
                    s += divide + result.b.Y0[0];
                    fList = "";
                    for (int i = 0; i < result.b.V0.length; i++) {
                        fList += "-" + result.b.V0[i][0];
                    }
                    s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                    fList = "";
                    for (int i = 0; i < result.b.W0.length; i++) {
                        fList += "-" + result.b.W0[i][0];
                    }
                    s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                    fList = "";
                    for (int i = 0; i < result.b.X0.length; i++) {
                        fList += "-" + result.b.X0[i][0];
                    }
                    s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                    // An empty label makes formatRange write three empty fields, so this adds a
                    // fixed blank triple.
                    s += formatRange(0, 0, "", divide);
                    // From here most range triples are followed by a count field that is blank for
                    // a count of 0 or less. The P triple has no count field, as on screen.
                    s += formatRange(result.b.a, result.b.M, result.b.C0, divide);
                    s += divide + (result.b.t > 0 ? String.valueOf(result.b.t) : "");
                    s += formatRange(result.b.a, result.b.S, result.b.I0, divide);
                    s += divide + (result.b.y > 0 ? String.valueOf(result.b.y) : "");
                    s += formatRange(result.b.a, result.b.N, result.b.D0, divide);
                    s += divide + (result.b.u > 0 ? String.valueOf(result.b.u) : "");
                    s += formatRange(result.b.a, result.b.O, result.b.E0, divide);
                    s += divide + (result.b.v > 0 ? String.valueOf(result.b.v) : "");
                    s += formatRange(result.b.a, result.b.P, result.b.F0, divide);
                    s += formatRange(result.b.a, result.b.Q, result.b.G0, divide);
                    s += divide + (result.b.w > 0 ? String.valueOf(result.b.w) : "");
                    s += formatRange(result.b.a, result.b.R, result.b.H0, divide);
                    s += divide + (result.b.x > 0 ? String.valueOf(result.b.x) : "");
                    
                    // Groups A and C, the lists, the compare rows and the trends are written only
                    // when settings.c.u is null.
                    if (settings.c.u == null) {
                        // With group data present, this branch writes 14 fields: list, range
                        // triple and count for A (5), the same for C (5), and the extra range
                        // triple with its count (4).
                        if (result.b.a1 != null && result.b.b1 != null) {
                            fList = "";
                            for (int i = 0; i < result.b.a1.length; i++) {
                                fList += "-" + result.b.a1[i][0];
                            }
                            s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                            s += formatRange(result.b.a, result.b.T, result.b.J0, divide);
                            s += divide + (result.b.z > 0 ? String.valueOf(result.b.z) : "");
                            fList = "";
                            for (int i = 0; i < result.b.b1.length; i++) {
                                fList += "-" + result.b.b1[i][0];
                            }
                            s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                            s += formatRange(result.b.a, result.b.U, result.b.K0, divide);
                            s += divide + (result.b.A > 0 ? String.valueOf(result.b.A) : "");
                            s += formatRange(result.b.a, result.b.V, result.b.L0, divide);
                            s += divide + (result.b.B > 0 ? String.valueOf(result.b.B) : "");
                        } else {
                            // one empty field for each of the 14 columns written above
                            s += divide + divide + divide + divide + divide + divide + divide
                                    + divide + divide + divide + divide + divide + divide + divide;
                        }
                        
                        // Both lists write their dash-joined guesses, range triple and count,
                        // followed by the combined list range and count, 14 fields in all.
                        fList = "";
                        for (int i = 0; i < result.a.g.length; i++) {
                            fList += "-" + result.a.g[i][0];
                        }
                        s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                        s += formatRange(result.b.a, result.b.Y, result.b.O0, divide);
                        s += divide + (result.b.Z > 0 ? String.valueOf(result.b.Z) : "");
                        fList = "";
                        for (int i = 0; i < result.a.h.length; i++) {
                            fList += "-" + result.a.h[i][0];
                        }
                        s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                        s += formatRange(result.b.a, result.b.a0, result.b.P0, divide);
                        s += divide + (result.b.b0 > 0 ? String.valueOf(result.b.b0) : "");
                        s += formatRange(result.b.a, result.b.c0, result.b.Q0, divide);
                        s += divide + (result.b.d0 > 0 ? String.valueOf(result.b.d0) : "");
                        
                        // Compare rows export only the guesses, each followed by an empty field;
                        // the actual values shown on screen are not written. With the range triple
                        // and count this gives 14 fields.
                        s += divide + result.b.d1;
                        // This lone divider adds the empty field after the guess.
                        s += divide;
                        s += divide + result.b.g1;
                        s += divide;
                        s += divide + result.b.j1;
                        s += divide;
                        s += divide + result.b.m1;
                        s += divide;
                        s += divide + result.b.p1;
                        s += divide;
                        s += formatRange(result.b.a, result.b.X, result.b.N0, divide);
                        s += divide + (result.b.s1 > 0 ? String.valueOf(result.b.s1) : "");
                        
                        // Each of the eight trend objects writes b(), c(), a(), d and e.
                        // result.b.a() follows the second object and result.b.b() the sixth, 42
                        // fields in total.
                        s += divide + result.b.j.b();
                        s += divide + result.b.j.c();
                        s += divide + result.b.j.a();
                        s += divide + result.b.j.d;
                        s += divide + result.b.j.e;
                        s += divide + result.b.k.b();
                        s += divide + result.b.k.c();
                        s += divide + result.b.k.a();
                        s += divide + result.b.k.d;
                        s += divide + result.b.k.e;
                        // result.b.a() is a method value, distinct from the field result.b.a
                        // passed as sum to formatRange.
                        s += divide + result.b.a();
                        s += divide + result.b.l.b();
                        s += divide + result.b.l.c();
                        s += divide + result.b.l.a();
                        s += divide + result.b.l.d;
                        s += divide + result.b.l.e;
                        s += divide + result.b.m.b();
                        s += divide + result.b.m.c();
                        s += divide + result.b.m.a();
                        s += divide + result.b.m.d;
                        s += divide + result.b.m.e;
                        s += divide + result.b.o.b();
                        s += divide + result.b.o.c();
                        s += divide + result.b.o.a();
                        s += divide + result.b.o.d;
                        s += divide + result.b.o.e;
                        s += divide + result.b.p.b();
                        s += divide + result.b.p.c();
                        s += divide + result.b.p.a();
                        s += divide + result.b.p.d;
                        s += divide + result.b.p.e;
                        s += divide + result.b.b();
                        s += divide + result.b.q.b();
                        s += divide + result.b.q.c();
                        s += divide + result.b.q.a();
                        s += divide + result.b.q.d;
                        s += divide + result.b.q.e;
                        s += divide + result.b.r.b();
                        s += divide + result.b.r.c();
                        s += divide + result.b.r.a();
                        s += divide + result.b.r.d;
                        s += divide + result.b.r.e;
                    }
                    
                    // Group B sits outside the settings.c.u check. With c1 and b1 present it
                    // writes list, range triple and count, five fields; otherwise it writes five
                    // empty ones.
                    if (result.b.c1 != null && result.b.b1 != null) {
                        fList = "";
                        for (int i = 0; i < result.b.c1.length; i++) {
                            fList += "-" + result.b.c1[i][0];
                        }
                        s += divide + (fList.length() > 0 ? fList.substring(1) : "");
                        s += formatRange(result.b.a, result.b.W, result.b.M0, divide);
                        s += divide + (result.b.C > 0 ? String.valueOf(result.b.C) : "");
                    } else {
                        // Five dividers, one per group B field written by the other branch.
                        s += divide + divide + divide + divide + divide;
                    }
                    
                    // Four series objects write five fields each in the order b(), a(), c(), d, e,
                    // which differs from the trend rows' b(), c(), a().
                    s += divide + result.b.t1.b();
                    s += divide + result.b.t1.a();
                    s += divide + result.b.t1.c();
                    s += divide + result.b.t1.d;
                    s += divide + result.b.t1.e;
                    s += divide + result.b.u1.b();
                    s += divide + result.b.u1.a();
                    s += divide + result.b.u1.c();
                    s += divide + result.b.u1.d;
                    s += divide + result.b.u1.e;
                    s += divide + result.b.v1.b();
                    s += divide + result.b.v1.a();
                    s += divide + result.b.v1.c();
                    s += divide + result.b.v1.d;
                    s += divide + result.b.v1.e;
                    s += divide + result.a.o.b();
                    s += divide + result.a.o.a();
                    s += divide + result.a.o.c();
                    s += divide + result.a.o.d;
                    s += divide + result.a.o.e;
                }
            }            
            // substring(1) drops the leading divider. Newlines then become spaces, and each pair
            // of spaces becomes one in a single pass, so three spaces end up as two and four
            // spaces as two.
            return s.substring(1).replace("\n", " ").replace("  ", " ");
        }
     
        /**
         * Writes three fields: the complement sum - sortedCount, sortedCount itself, and the
         * unquoted label. With sum 100, count 30, label x and divider comma it returns ,70,30,x.
         * Both branches write three fields, so the column count does not depend on the data.
         */
        private static String formatRange(int sum, Integer sortedCount, String sortedL, String divide) {
            String s = "";
            // The label must be non-null and non-empty for the triple to be filled, so a count
            // with an empty label still gives three blanks.
            if (sortedCount != null && sortedL != null && sortedL.length() > 0) {
                s += divide + String.valueOf(sum-sortedCount);
                s += divide + sortedCount;
                s += divide + sortedL;
            } else {
                s += divide + divide + divide;
            }
            return s;
        }
        
        /**
         * Header for the numbers part only: three columns per block for the first size labels from
         * ResourceLabels.p, then four fixed columns. The result keeps its leading divider.
         */
        static String buildHeader(Context context, int size, String divider, boolean newLinesMode) {
            String arrayR = "";
            // Label index i is used for the i-th block, so the array needs at least size entries.
            String[] blocks = ResourceLabels.p(context);
            // In newlines mode, the quoted headers carry the system line separator between their
            // two words, and the quotes keep the break inside one field. Otherwise a space is
            // used.
            String newLine = newLinesMode ? System.getProperty("line.separator") : " ";
            // exact and amount are looked up once and reused in every block's column names.
            String exact = context.getResources().getString(StringIds.X0);
            String amount = context.getResources().getString(StringIds.z2);
            String first;
            for (int i = 0; i < size; i++) {
                first = context.getResources().getString(StringIds.M2) + " " + blocks[i];
                // Three columns per block: the block label, the label with the exact text, and the
                // label with the amount text, one for each of the three fields buildShare writes
                // per number at count 2.
                arrayR += divider + first + divider + first + " " + exact + divider + first + " " + amount;
            }
            // These two headers are quoted because they may contain the line separator.
            arrayR += divider + "\"" + context.getResources().getString(StringIds.Y2) + newLine + context.getResources().getString(StringIds.B4) + "\"";
            arrayR += divider + "\"" + context.getResources().getString(StringIds.B2) + newLine + context.getResources().getString(StringIds.B4) + "\"";
            // These two are unquoted; they contain only a space between the two resource texts.
            arrayR += divider + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4);
            arrayR += divider + context.getResources().getString(StringIds.z2) + " " + context.getResources().getString(StringIds.B4);
            return arrayR;
        }
        
        /**
         * Header row for buildShare. size plays the role of buildShare's count, and the two block
         * counts say how many full and additional numbers the row holds. The sections below follow
         * buildShare's order, and the field counts noted for them show what each covers.
         */
        static String buildText(Context context, GameSettings settings, int size, int numberOfFullNumberBlocks, int numberOfAdditionalNumberBlocks, String divider, String escapeQuote, boolean newLinesMode) {
            String arrayR = "";
            String[] blocks = ResourceLabels.p(context);
            String newLine = newLinesMode ? System.getProperty("line.separator") : " ";
            String exact = context.getResources().getString(StringIds.X0);
            String amount = context.getResources().getString(StringIds.z2);
            String first;
            // size 2 gives three columns per block, as buildShare does for count 2; any other size
            // gives one column per block.
            if (size == 2) {
                for (int i = 0; i < numberOfFullNumberBlocks; i++) {
                    first = context.getResources().getString(StringIds.M2) + " " + blocks[i];
                    arrayR += divider + first + divider + first + " " + exact + divider + first + " " + amount;
                }
                for (int i = 0; i < numberOfAdditionalNumberBlocks; i++) {
                    // Additional blocks take their names from blocks starting again at index 0.
                    // The third additional number carries the same name as the third full number
                    // and differs only by the q0 prefix.
                    first = context.getResources().getString(StringIds.q0) + " " + blocks[i];
                    arrayR += divider + first + divider + first + " " + exact + divider + first + " " + amount;
                }
            } else {
                for (int i = 0; i < numberOfFullNumberBlocks; i++) {
                    first = context.getResources().getString(StringIds.M2) + " " + blocks[i];
                    arrayR += divider + first;
                }
                for (int i = 0; i < numberOfAdditionalNumberBlocks; i++) {
                    first = context.getResources().getString(StringIds.q0) + " " + blocks[i];
                    arrayR += divider + first;
                }
            }
            // size 0 stops after the block columns, as buildShare does for count 0.
            if (size != 0) {
                // Two quoted columns for the first two summary values, four more for size 2, then
                // the two columns for result.b.b and d. That makes 8 columns for size 2, against
                // buildShare's i.b(), j, k, l, m, n, b and d.
                arrayR += divider + "\"" + context.getResources().getString(StringIds.Y2) + newLine + context.getResources().getString(StringIds.B4) + "\"";
                arrayR += divider + "\"" + context.getResources().getString(StringIds.B2) + newLine + context.getResources().getString(StringIds.B4) + "\"";
                if (size == 2) {
                    arrayR += divider + "\"" + context.getResources().getString(StringIds.d3) + newLine + context.getResources().getString(StringIds.B4) + "\"";
                    arrayR += divider + "\"" + context.getResources().getString(StringIds.w1) + newLine + context.getResources().getString(StringIds.B4) + "\"";
                    arrayR += divider + "\"" + context.getResources().getString(StringIds.p0) + newLine + context.getResources().getString(StringIds.B4) + "\"";
                    arrayR += divider + "\"" + context.getResources().getString(StringIds.T3) + newLine + context.getResources().getString(StringIds.B4) + "\"";
                }
                arrayR += divider + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4);
                arrayR += divider + context.getResources().getString(StringIds.z2) + " " + context.getResources().getString(StringIds.B4);

                // Seven groups of four columns: formatLine gives the three range columns and the
                // next line the value column, matching buildShare's 28 fields from result.a.i
                // through result.b.L.
                if (size == 2) {
                    arrayR += formatLine(context, context.getResources().getString(StringIds.Y2), true, divider);
                    // The y2 text has its line breaks replaced by spaces before it is joined into
                    // a quoted column.
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.Y2) + '"';
                    arrayR += formatLine(context, context.getResources().getString(StringIds.X0), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.X0) + '"';
                    arrayR += formatLine(context, context.getResources().getString(StringIds.z2), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.z2) + '"';
                    arrayR += formatLine(context, context.getResources().getString(StringIds.B2), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.B2) + '"';
                    arrayR += formatLine(context, context.getResources().getString(StringIds.T3) + '-' + context.getResources().getString(StringIds.p0), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.T3) + '-' + context.getResources().getString(StringIds.p0) + ' ' + context.getResources().getString(StringIds.y2).replace("\n", " ") + '"';
                    arrayR += formatLine(context, context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1) + ' ' + context.getResources().getString(StringIds.y2).replace("\n", " ") + '"';
                    arrayR += formatLine(context, context.getResources().getString(StringIds.T3) + '-' + context.getResources().getString(StringIds.p0) + '-' + context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.T3) + '-' + context.getResources().getString(StringIds.p0) + '-' + context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1) + ' ' + context.getResources().getString(StringIds.y2).replace("\n", " ") + '"';

                    // Four deduce rows of five columns each: first value, formatLine's three range
                    // columns, then the second value.
                    arrayR += divider + context.getResources().getString(StringIds.Y2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.Y2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.Y2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1) + '"';
                    arrayR += divider + context.getResources().getString(StringIds.X0) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.X0) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.X0) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1) + '"';
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1) + '"';
                    arrayR += divider + context.getResources().getString(StringIds.B2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.B2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1), true, divider);
                    arrayR += divider + '"' + context.getResources().getString(StringIds.y2).replace("\n", " ") + ' ' + context.getResources().getString(StringIds.B2) + ' ' + context.getResources().getString(StringIds.B4) + ' ' + context.getResources().getString(StringIds.a1) + '"';

                    // Twelve count columns, a label then two escapeQuote entries per row, under
                    // the same settings.c.u check that buildShare uses.
                    if (settings.c.u == null) {
                        arrayR += divider + context.getResources().getString(StringIds.e3) + ' ' + context.getResources().getString(StringIds.B4);
                        // escapeQuote is the header text of each of the two empty fields
                        // buildShare writes after a count value.
                        arrayR += divider + escapeQuote;
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.e3) + ' ' + context.getResources().getString(StringIds.X0);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.e3) + ' ' + context.getResources().getString(StringIds.z2);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.e3) + ' ' + context.getResources().getString(StringIds.a1);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + escapeQuote;
                    }

                    // Three label rows of four columns each: formatLine's three for the range,
                    // then the label text column.
                    first = context.getResources().getString(StringIds.I0);
                    arrayR += formatLine(context, first + " " + context.getResources().getString(StringIds.Y2), false, divider);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.Y2);
                    arrayR += formatLine(context, first + " " + context.getResources().getString(StringIds.G2), false, divider);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.G2);
                    arrayR += formatLine(context, first + " " + context.getResources().getString(StringIds.a3), false, divider);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.a3);
                    // Seven single columns for the six dash-joined lists and the Y0[0] word string
                    // that buildShare writes at this point.
                    arrayR += divider + context.getResources().getString(StringIds.W3) + " " + context.getResources().getString(StringIds.q5);
                    arrayR += divider + context.getResources().getString(StringIds.q4) + " " + context.getResources().getString(StringIds.q5);
                    arrayR += divider + context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += divider + context.getResources().getString(StringIds.H2) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += divider + context.getResources().getString(StringIds.X0) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += divider + context.getResources().getString(StringIds.k4) + ' ' + context.getResources().getString(StringIds.q5);
                    // The formatLine and label pairs from here line up with buildShare's blank
                    // triple, the M, S, N and O ranges with their counts, the P range without a
                    // count, and the Q and R ranges with their counts.
                    arrayR += formatLine(context, context.getResources().getString(StringIds.k4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.W3) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.W3) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.q4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.q4) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.G2) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.G2) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.a3) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.a3) + ' ' + context.getResources().getString(StringIds.q5);
                    // Three columns for the P range triple, which has no count column after it.
                    arrayR += formatLine(context, context.getResources().getString(StringIds.W3) + '-' + context.getResources().getString(StringIds.G2) + '-' + context.getResources().getString(StringIds.a3) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += divider + context.getResources().getString(StringIds.d3) + '-' + context.getResources().getString(StringIds.w1) + ' ' + context.getResources().getString(StringIds.a3) + ' ' + context.getResources().getString(StringIds.q5);
                    arrayR += formatLine(context, context.getResources().getString(StringIds.H2) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                    arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.H2) + ' ' + context.getResources().getString(StringIds.q5);
                    if (settings.c.u == null) {
                        if (settings.b.H != null && settings.b.I != null) {
                            arrayR += divider + context.getResources().getString(StringIds.h4) + ' ' + context.getResources().getString(StringIds.q5);
                            arrayR += formatLine(context, context.getResources().getString(StringIds.h4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                            arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.h4) + ' ' + context.getResources().getString(StringIds.q5);
                            arrayR += divider + context.getResources().getString(StringIds.j4) + ' ' + context.getResources().getString(StringIds.q5);
                            arrayR += formatLine(context, context.getResources().getString(StringIds.j4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                            arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.j4) + ' ' + context.getResources().getString(StringIds.q5);
                            arrayR += formatLine(context, context.getResources().getString(StringIds.h4) + " - " + context.getResources().getString(StringIds.j4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                            arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.h4) + " - " + context.getResources().getString(StringIds.j4) + ' ' + context.getResources().getString(StringIds.q5);
                        }
                        // List columns: 5 for each list and 4 for the combined range, 14 in all.
                        arrayR += divider + context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.q5);
                        arrayR += formatLine(context, context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                        arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.q5);
                        arrayR += divider + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.q5);
                        arrayR += formatLine(context, context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                        arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.q5);
                        arrayR += formatLine(context, context.getResources().getString(StringIds.e4) + " - " + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                        arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.e4) + " - " + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.q5);

                        // Compare columns: a label and an escapeQuote per row (10), then
                        // formatLine's three and one count column, 14 in all.
                        arrayR += divider + context.getResources().getString(StringIds.A4) + ' ' + context.getResources().getString(StringIds.Y2);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.A4) + ' ' + context.getResources().getString(StringIds.X0);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.A4) + ' ' + context.getResources().getString(StringIds.z2);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.A4) + ' ' + context.getResources().getString(StringIds.B2);
                        arrayR += divider + escapeQuote;
                        arrayR += divider + context.getResources().getString(StringIds.A4) + ' ' + context.getResources().getString(StringIds.p5);
                        arrayR += divider + escapeQuote;
                        // addExact = true makes formatLine add the B4 text after the word in each
                        // of its three columns.
                        arrayR += formatLine(context, context.getResources().getString(StringIds.p5) + ' ' + context.getResources().getString(StringIds.A4), true, divider);
                        arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.A4);
                    }

                    // Trend headers: 21 columns with the F2 prefix and 21 with M0, 42 in all, the
                    // number of fields buildShare writes for its trend rows.
                    first = context.getResources().getString(StringIds.F2);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    // This single T2 P0 column makes each 21-column half one longer than four
                    // blocks of five.
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.P0);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    // The M0 half repeats the F2 half's 21-column layout with the other prefix.
                    first = context.getResources().getString(StringIds.M0);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.p5) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.P0);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.X0) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4);
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.y2).replace("\n", " ");
                    arrayR += divider + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.X0);
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
                    arrayR += divider + "\"" + first + " " + context.getResources().getString(StringIds.T2) + " " + context.getResources().getString(StringIds.r4) + " " + context.getResources().getString(StringIds.B4) + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";

                    // Five group B columns (label, formatLine's three, amount) when settings.b.K
                    // is non-null.
                    if (settings.b.K != null) {
                        arrayR += divider + context.getResources().getString(StringIds.i4) + ' ' + context.getResources().getString(StringIds.q5);
                        arrayR += formatLine(context, context.getResources().getString(StringIds.i4) + ' ' + context.getResources().getString(StringIds.q5), false, divider);
                        arrayR += divider + context.getResources().getString(StringIds.z2) + ' ' + context.getResources().getString(StringIds.i4) + ' ' + context.getResources().getString(StringIds.q5);
                    }

                    // Four series blocks of five quoted columns, matching the 20 fields buildShare
                    // writes for t1, u1, v1 and result.a.o.
                    first = context.getResources().getString(StringIds.C2);
                    arrayR += divider + '"' + first + ' ' + context.getResources().getString(StringIds.e4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.X0) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.r4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.g1) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.e4) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.d1) + '"';

                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.f4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.X0) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.r4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.g1) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.f4) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.d1) + '"';

                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.q4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.q4) + ' ' + context.getResources().getString(StringIds.X0) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.q4) + ' ' + context.getResources().getString(StringIds.r4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.q4) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.g1) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.q4) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.d1) + '"';

                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.u3) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.u3) + ' ' + context.getResources().getString(StringIds.X0) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.u3) + ' ' + context.getResources().getString(StringIds.r4) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.u3) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.g1) + '"';
                    arrayR += divider + '"' + context.getResources().getString(StringIds.C2) + ' ' + context.getResources().getString(StringIds.u3) + ' ' + context.getResources().getString(StringIds.t3) + ' ' + context.getResources().getString(StringIds.d1) + '"';
                }
            }
            // Drops the leading divider and ends the row with CRLF.
            return arrayR.substring(1) + "\r\n";
        }
    
        /**
         * Writes three fields per entry (a, b and d), then four fixed fields in the order first,
         * missing, exact, amount, which differs from the parameter order. The leading divider
         * stays.
         */
        static String joinEntries(FilterCriteria.Entry[] list, String first, String exact, String amount, String missing, String divide) {
            String arrayR = "";
            for (int i = 0; i < list.length; i++) {
                arrayR += divide + list[i].a;
                arrayR += divide + String.valueOf(list[i].b);
                arrayR += divide + String.valueOf(list[i].d);
            }
            arrayR += divide + first;
            arrayR += divide + missing;
            arrayR += divide + exact;
            arrayR += divide + amount;
            return arrayR;
        }

        /**
         * Three quoted header columns for one range triple. The first is the word with the Y0
         * resource text; the next two are the word with t3 followed by g1 or by d1. addExact
         * inserts the B4 text after the word in all three, and only the Y0 text has its line
         * breaks replaced by spaces.
         */
        private static String formatLine(Context context, String word, boolean addExact, String divide) {
            String arrayR = divide + '"' + word + (addExact ? " " + context.getResources().getString(StringIds.B4) : "") + ' ' + context.getResources().getString(StringIds.Y0).replace("\n", " ") + '"';
            arrayR += divide + "\"" + word + (addExact ? " " + context.getResources().getString(StringIds.B4) : "") + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.g1) + "\"";
            arrayR += divide + "\"" + word + (addExact ? " " + context.getResources().getString(StringIds.B4) : "") + " " + context.getResources().getString(StringIds.t3) + " " + context.getResources().getString(StringIds.d1) + "\"";
            return arrayR;            
        }
    }
}
