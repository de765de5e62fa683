/*
 * Lists sixteen labels, "Chapter 1" to "Chapter 16". A tap starts SecondActivity with the
 * zero-based position under "selectedId", and the switch writes the static isNightMode flag.
 */
package com.qualetia.ncertphysicsclass11solution;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/** The start: lists the chapters, opens the tapped one, and holds the reader's night mode. */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it is shared across the process and lost with it; nothing here saves it.
     */
    public static boolean isNightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] chapters = new String[16];
        for (int i = 0; i < chapters.length; i++) {
            chapters[i] = "Chapter " + (i + 1);
        }
        ListView list = findViewById(R.id.chapters);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
        // The (Integer) cast makes Java pick putExtra(String, Serializable) over the int overload;
        // tapping "Chapter 4" sends 3.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, SecondActivity.class).putExtra("selectedId", (Integer) position)));

        Switch nightMode = findViewById(R.id.nightMode);
        // Set before the listener is attached, so showing the stored value fires no change.
        nightMode.setChecked(isNightMode);
        nightMode.setOnCheckedChangeListener((button, checked) -> isNightMode = checked);
    }
}
