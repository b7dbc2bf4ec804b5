/*
 * Opens OpenDataActivity with the extras that iv4 sends in DisplayAvtivityTest and checks two
 * things: the heading shows the upper extra, and the list holds one row per line of
 * R.array.datafour, in order and with that line's text.
 */
package com.jaldevan.jojopala;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenDataActivityTest {

    @Test
    public void showsTheHeadingAndTheLinesOfTheNamedDataSet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenDataActivity.class)
                .putExtra("name", "datafour").putExtra("upper", "Reporter");
        OpenDataActivity data = Robolectric.buildActivity(OpenDataActivity.class, intent).setup().get();
        // Runs pending main-looper work before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Reporter", ((TextView) data.findViewById(R.id.upper)).getText().toString());
        String[] lines = data.getResources().getStringArray(R.array.datafour);
        ListView list = data.findViewById(R.id.list);
        // getChildCount counts only the rows laid out, so this check also needs every line of the
        // array to fit in the list's height.
        assertEquals(lines.length, list.getChildCount());
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }
}
