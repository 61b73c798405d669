/*
 * Puts a start point, an optional end point and an optional mode into the intent, and shows them
 * as lines of one TextView. Points travel as Serializable extras, so PoiBean.toString decides how
 * each one reads.
 */
package com.velrolio.sj.ui.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrolio.sj.ui.map.model.PoiBean;

/** Shows the route's start and, where given, its end and mode. */
public class RouteActivity extends AppCompatActivity {

    public static void startIntent(Context context, PoiBean start, PoiBean end, String mode) {
        context.startActivity(new Intent(context, RouteActivity.class)
                .putExtra("start", start).putExtra("end", end).putExtra("mode", mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // A missing start prints as null, since string concatenation turns a null extra into the
        // text null.
        textView.setText("起点：" + getIntent().getSerializableExtra("start"));
        // startIntent may pass a null end; the extra then holds null and this line is skipped.
        if (getIntent().getSerializableExtra("end") != null) {
            textView.append("\n终点：" + getIntent().getSerializableExtra("end"));
        }
        if (getIntent().getStringExtra("mode") != null) {
            textView.append("\n" + getIntent().getStringExtra("mode"));
        }
        setContentView(textView);
    }
}
