/*
 * Shows the activity_rd_test layout and has no behaviour of its own.
 */
package com.example.yoginder.thentou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RdTest extends AppCompatActivity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rd_test);
    }
}
