/*
 * Caches a CarModelsAdapter header row's TextView, alongside the adapter it belongs to.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class HeaderHolder {
    final CarModelsAdapter adapter;

    HeaderHolder(CarModelsAdapter adapter) {
      this.adapter = adapter;
    }

    public TextView headerText;
    
  }
