/*
 * Opens SellerWordDetailActivity for the tapped carousel page, passing that page's
 * SellUserWordBean under "seller_word_detail". The adapter's words list is read at click time, and
 * the bean must be Serializable for the cast to succeed.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.SellerWordDetailActivity;

import java.io.Serializable;

final class SellerWordClickListener implements View.OnClickListener {
    final SellerWordPagerAdapter adapter;
    final int position;

    SellerWordClickListener(SellerWordPagerAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, SellerWordDetailActivity.class);
        intent.putExtra("seller_word_detail", (Serializable) adapter.words.get(position));
        adapter.activity.startActivity(intent);
    }
  }
