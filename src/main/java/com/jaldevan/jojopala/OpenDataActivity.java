/*
 * Builds its list from a resource found by name at run time. The "name" extra is resolved with
 * getIdentifier to an array id, and each string becomes an Item1. An ArrayAdapter over those items
 * renders each row by copying Item1's text into the stock one-line layout.
 */
package com.jaldevan.jojopala;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Data screen: shows the "upper" extra as its heading and, below it, the lines of the string-array
 * named by the "name" extra, each line an Item1.
 */
public class OpenDataActivity extends Activity {

    TextView upper;
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_data_activity);
        upper = findViewById(R.id.upper);
        list = findViewById(R.id.list);
        upper.setText(getIntent().getStringExtra("upper"));

        // getIdentifier returns 0 when no array has that name, and getStringArray(0) then throws
        // Resources.NotFoundException, so the extra must name an existing string-array such as
        // "datafour".
        int data = getResources().getIdentifier(getIntent().getStringExtra("name"), "array", getPackageName());
        ArrayList<Item1> items = new ArrayList<>();
        for (String line : getResources().getStringArray(data)) {
            Item1 item = new Item1();
            item.setText(line);
            items.add(item);
        }
        list.setAdapter(new ArrayAdapter<Item1>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock layout's root is a TextView, so the cast holds. setText replaces the
                // default row text, which ArrayAdapter takes from Item1's toString.
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setText(getItem(position).getText());
                return text;
            }
        });
    }
}
