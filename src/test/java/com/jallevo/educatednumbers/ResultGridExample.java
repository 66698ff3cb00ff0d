/*
 * Prints instead of asserting: it builds level-3 settings, inflates result_grid into
 * ResultGridViews in detailed mode with a count of 10, and shows ResultGridViewsTest's fixture
 * result with two fields changed. It then prints the first summary cell, every pair guess with its
 * red state and actual value, two range texts, two count texts, and the share header and share row
 * for size 2, so edits to the fixture can be seen in every output.
 */
package com.jallevo.educatednumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jallevo.lottomegamillions.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shows one result in the result grid and prints a few cells and the share header and row:
 * mvn -q test -Dtest=ResultGridExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ResultGridExample {
    @Test
    public void show() {
        Context context = RuntimeEnvironment.getApplication();
        // Level 3 turns ads off and unlocks; no activity is needed.
        GameSettings settings = new AppFactory().createSettings(3, context, null);
        View view = LayoutInflater.from(context).inflate(R.layout.result_grid, null);
        ResultGridViews grid = new ResultGridViews(context, view, true, 10, settings);
        // The test's result; change any field here to see it in the cells and the row.
        DrawResult result = ResultGridViewsTest.result();
        // In the fixture row 1 of a.e is [2, 0] and b.x is 77; both changes show in the printed
        // cells and share row.
        result.a.e[1] = new int[] {24, 24};
        result.b.x = 5;
        String[] blocks = {"A", "B", "C"};
        // The third argument is the text cleared cells get; the fourth is the MessageFormat
        // pattern the range cells use.
        grid.showResult(result, true, "-", "{0} in {1}", blocks);
        ResultGridViews.DetailViews d = grid.detail;
        System.out.println("summary first: " + grid.summary.first.getText());
        // A pair guess prints "red: true" only when it carries exactly one red colour span.
        for (int i = 0; i < d.pairGuessViews.length; i++) {
            System.out.println("pair " + i + ": guess " + d.pairGuessViews[i].getText() + " (red: "
                    + ResultGridViewsTest.red(d.pairGuessViews[i]) + "), actual " + d.pairActualViews[i].getText());
        }
        System.out.println("range 1: " + d.mainRangeText1.getText() + ", pair range: " + d.pairRangeText.getText());
        System.out.println("word count: " + d.wordCountText.getText() + ", y-number count: " + d.yNumberCountText.getText());
        // Size 2 is the widest variant; ResultGridViewsTest checks that its header and row have
        // the same number of columns.
        System.out.println(ResultGridViews.ShareTextBuilder.buildText(context, settings, 2, result.a.a.length, result.a.b.length, ";", "\"\"", false).trim());
        System.out.println(ResultGridViews.ShareTextBuilder.buildShare(settings, result, 2, true, true, ";", "\"\"", blocks));
    }
}
