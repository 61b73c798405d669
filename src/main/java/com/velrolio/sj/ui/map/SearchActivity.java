package com.velrolio.sj.ui.map;

import androidx.appcompat.app.AppCompatActivity;

/** Shows only its title, the manifest's label. */
public class SearchActivity extends AppCompatActivity {
}
