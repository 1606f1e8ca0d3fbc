/*
 * Caches the child views of one favourite-car row; FavouriteCarsAdapter fills it when a row is
 * inflated and stores it as the row's tag for reuse.
 */
package com.pellelin.app.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FavouriteCarViewHolder
{
  public CheckBox checkBox;
  public TextView intro;
  public ImageView locationBackIcon;
  public ImageView locationIcon;
  public TextView mileageAndDate;
  public TextView price;
  public ImageView thumbnail;
  public TextView location;
  final FavouriteCarsAdapter adapter;
  
  FavouriteCarViewHolder(FavouriteCarsAdapter adapter)
  {
    this.adapter = adapter;
  }
}
