/*
 * Declares an activity that adds nothing to AppActivity's inherited behaviour.
 */
package com.pellelin.app.activity;

import com.pellelin.app.AppActivity;

public class ShopAddressMapActivity extends AppActivity {
}
