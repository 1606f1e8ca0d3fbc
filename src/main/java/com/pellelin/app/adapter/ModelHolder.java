/*
 * Caches a CarModelsAdapter model row's name TextView and divider view, with its adapter.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.TextView;

final class ModelHolder {
  final CarModelsAdapter adapter;

  ModelHolder(CarModelsAdapter adapter) {
    this.adapter = adapter;
  }

  public TextView nameText;
  public View divider;
}
