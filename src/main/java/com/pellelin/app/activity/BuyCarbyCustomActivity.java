/*
 * Empty activity that only inherits AppActivity behaviour and adds no code.
 */
package com.pellelin.app.activity;

import com.pellelin.app.AppActivity;

public class BuyCarbyCustomActivity extends AppActivity {

}
