/*
 * Caches the child views of one loan-car row, filled once by LoanCarsAdapter and kept as the row's
 * tag.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LoanCarViewHolder
{
  public TextView desc;
  public TextView interview;
  public TextView price;
  public TextView title;
  public ImageView thumbnail;
  final LoanCarsAdapter adapter;
  
  LoanCarViewHolder(LoanCarsAdapter adapter)
  {
    this.adapter = adapter;
  }
}
