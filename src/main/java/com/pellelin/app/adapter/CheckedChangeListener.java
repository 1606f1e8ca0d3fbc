/*
 * Copies a row checkbox's checked state into its favourite-car bean, so the adapter can restore
 * the box from the bean when the row is bound again.
 */
package com.pellelin.app.adapter;

import android.widget.CompoundButton;

import com.pellelin.app.bean.MyFavouriteCarBean;

final class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FavouriteCarsAdapter adapter;
  final MyFavouriteCarBean bean;
  
  CheckedChangeListener(FavouriteCarsAdapter adapter, MyFavouriteCarBean bean)
  {
    this.adapter = adapter;
    this.bean = bean;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked) {
      this.bean.setIsChecked(true);
    } else {
      this.bean.setIsChecked(false);
    }
  }
}
