/*
 * Shows the details of one seller post, which arrives as a serializable SellUserWordBean under the
 * extra "seller_word_detail". onCreate sets a white title bar and sizes the post image. It then
 * fills a header image, the post picture, the seller name, a year-and-month date and the text.
 * Each field is filled only when the bean and that field are non-null, otherwise the view keeps
 * its layout default.
 */
package com.pellelin.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.SellUserWordBean;
import com.pellelin.app.config.PagingState;
import com.pellelin.app.util.ImageLoaderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SellerWordDetailActivity extends AppActivity{
	
	private ImageView headImage;
	private TextView sellerNameView;
	private TextView timeView;
	private TextView contentView;
	private ImageView infoImageView;
	private SellUserWordBean sb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_word_detail);
		applyTitleStyle(this.getString(R.string.seller_word_detail), this.getResources().getColor(R.color.text_color_3), 17, false, null, 0, -1);
		this.setTitleBackgroundColor(this.getResources().getColor(R.color.white));
		headImage = (ImageView)findViewById(R.id.head_img);
		sellerNameView = (TextView)findViewById(R.id.seller_name);
		timeView = (TextView)findViewById(R.id.time);
		contentView = (TextView)findViewById(R.id.text);
		infoImageView = (ImageView)findViewById(R.id.img);
		// The image fills the parent's width, and its height is three quarters of
		// PagingState.pageCount in integer arithmetic, so a value of 718 gives 538.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,PagingState.pageCount*3/4);
		infoImageView.setLayoutParams(lp);
	    sb = (SellUserWordBean)this.getIntent().getSerializableExtra("seller_word_detail");
	    // With no extra, every view keeps its layout default.
	    if(sb!=null){
		    if(sb.getInfoPicture() !=null){
			    // An empty or failed URI falls back to R.drawable.header, and loaded images are
			    // cached in memory and on disk. RGB_565 uses two bytes per pixel.
			    DisplayImageOptions options = new DisplayImageOptions.Builder()  
				.showImageForEmptyUri(R.drawable.header)  
				.showImageOnFail(R.drawable.header) 
				.cacheInMemory(true)  
				.imageScaleType(ImageScaleType.EXACTLY)   
				.cacheOnDisc(true)  
				.considerExifParams(true)  
				.bitmapConfig(Bitmap.Config.RGB_565)  
				.build();
			    ImageLoaderUtils.displayWithOptions(sb.getInfoUrl(), headImage, options);
		    }
		    if (sb.getInfoPicture() != null) {
		    	ImageLoaderUtils.display(sb.getInfoPicture(), infoImageView);
		    }
		    if(sb.getInfoName()!=null){
		    	sellerNameView.setText(sb.getInfoName());
		    }
		    if(sb.getInfoDate()!=null){
		    	// infoDate is read as a millisecond timestamp string; a non-numeric value makes
		    	// Long.parseLong throw NumberFormatException.
		    	long i = Long.parseLong(sb.getInfoDate());  
		    	Date date = new Date(i);	
		    	// Only year and month are shown, formatted in the device's default time zone, so
		    	// the same timestamp can show a different month near a month boundary.
		    	DateFormat f2 = new java.text.SimpleDateFormat("yyyy年MM月"); 
		    	timeView.setText(f2.format(date));//返回的是时间戳
		    }
		    if(sb.getInfoContent()!=null){
		    	contentView.setText(sb.getInfoContent());
		    }
	    }
	}
}
