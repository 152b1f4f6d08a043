/*
 * Base activity for SDK screens; onCreate only hands off to AppCompatActivity and adds nothing.
 */
package cn.brarorix.sdk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * SDK 基类Activity
 */
public class BaseSDKActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
