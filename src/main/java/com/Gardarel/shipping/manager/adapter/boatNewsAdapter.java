/*
 * Fills news rows with a title, a date and an image loaded through Universal Image Loader. The
 * type passed in decides which title and date fields are used. The display options are built once
 * in the constructor and shared by every row.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.News_list;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class boatNewsAdapter extends CommonAdapter<News_list.News>implements View.OnClickListener{
	List<News_list.News> news_list;
	Context context;
	private int type;

	public boatNewsAdapter(Context context, List<News_list.News> mDatas, int type) {
		super(context, mDatas, R.layout.item_home_lv);
        this.context=context;
        this.news_list=mDatas;
        this.type = type;
        setImageLoader();
	}

	/**
	 * 初始化ImageLoader
	 */
	private DisplayImageOptions options;
	/**
	 * Holds the library's shared singleton; this adapter only uses it to display images.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Builds the options for every row: one placeholder drawable serves for loading, empty URI and
	 * failure. Images are cached in memory and on disk, follow EXIF rotation and are decoded as
	 * RGB_565, which uses half the memory of ARGB_8888.
	 */
	private void setImageLoader() {
		// Universal Image Loader 初始化
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.xinwen)
				.showImageForEmptyUri(R.drawable.xinwen) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.xinwen) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	@Override
	public void onClick(View v) {

	}
	
	@Override
	public void convert(ViewHolder holder, News_list.News item) {
	}

	@Override
	public void convert(ViewHolder holder, News_list.News item, int position) {
		super.convert(holder, item, position);
		// Type 10 takes besede and modifyDate; any other type takes title and createDate.
		if (type== 10) {
			holder.setText(R.id.home_lv_item_title, item.besede);
			holder.setText(R.id.home_lv_item_date, item.modifyDate);
		}else{
			holder.setText(R.id.home_lv_item_title, item.title);
			holder.setText(R.id.home_lv_item_date, item.createDate);
		}
		ImageView pic = holder.getView(R.id.home_lv_item_photo);
			// This runs on every bind, so a recycled ImageView is given the new row's image path.
			imageLoader.displayImage(item.imgPath,pic,options);
	}

}
