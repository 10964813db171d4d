/*
 * Binds three titles through MLActivityAdapter into a RecyclerView and checks the text, row
 * colours, the tapped index and rebinding after updata.
 */
package com.raldeto.maiysdk.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MLActivityAdapterTest {

    private static TextView cell(RecyclerView list, int row, String name) {
        return list.getChildAt(row).findViewById(list.getResources().getIdentifier(name, "id", list.getContext().getPackageName()));
    }

    private static int colour(RecyclerView list, String name) {
        return list.getResources().getColor(list.getResources().getIdentifier(name, "color", list.getContext().getPackageName()));
    }

    @Test
    public void showsRowsInAlternatingColoursAndReportsTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> tapped = new ArrayList<>();
        // tapped::add collects every position the adapter reports.
        MLActivityAdapter adapter = new MLActivityAdapter(activity, Arrays.asList("A", "B", "C"), tapped::add);
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(adapter);

        // This RecyclerView creates and binds a row per item as soon as the adapter is set, so the
        // rows exist with no layout pass.
        assertEquals(3, list.getChildCount());
        for (int row = 0; row < 3; row++) {
            assertEquals("ABC".substring(row, row + 1), cell(list, row, "tv_title").getText().toString());
            // Even rows get ml_mine_yellow and odd rows ml_mine_blue: rows 0 and 2 yellow, row 1
            // blue.
            assertEquals(colour(list, row % 2 == 0 ? "ml_mine_yellow" : "ml_mine_blue"),
                    ((ColorDrawable) cell(list, row, "tv_type").getBackground()).getColor());
        }
        // Tapping the second row reports index 1.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), tapped);

        // updata swaps in two items and the list rebinds to exactly two rows, the second titled E.
        adapter.updata(Arrays.asList("D", "E"));
        assertEquals(2, list.getChildCount());
        assertEquals("E", cell(list, 1, "tv_title").getText().toString());
    }
}
