/*
 * Holds one mutable text string behind a getter and setter, null until set.
 */
package com.jaldevan.jojopala;

public class Item1 {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
