package com.velrolio.sj.ui.me;

import androidx.appcompat.app.AppCompatActivity;

/** Shows only its title, the manifest's label. */
public class ShareActivity extends AppCompatActivity {
}
