/*
 * Reads the page extra and sets the title. 2 gives the privacy policy; any other value, including
 * a missing extra, which defaults to 1, gives the user agreement.
 */
package com.velrolio.sj.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Page 1 is the user agreement, page 2 the privacy policy; the title says which. */
public class UserAgreementActivity extends AppCompatActivity {

    public static void startIntent(Context context, int page) {
        context.startActivity(new Intent(context, UserAgreementActivity.class).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getIntExtra("page", 1) == 2 ? "隐私政策" : "用户协议");
    }
}
