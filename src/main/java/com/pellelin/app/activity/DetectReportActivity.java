/*
 * Declares an empty activity that adds nothing to AppActivity.
 */
package com.pellelin.app.activity;

import com.pellelin.app.AppActivity;

public class DetectReportActivity extends AppActivity {
}
