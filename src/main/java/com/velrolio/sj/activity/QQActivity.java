package com.velrolio.sj.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Shows only its title, the manifest's label. */
public class QQActivity extends AppCompatActivity {
}
