/*
 * One page of a paged intro. It picks a background image from its position argument, and on the
 * last page it shows a button that opens HomeActivity and finishes the host. The position travels
 * in the arguments Bundle, so a fragment re-created through the empty constructor still finds it.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.HomeActivity;

public class NavigationFragment extends Fragment implements View.OnClickListener
{

	private int position;
	private View mRootView;
	private ImageView iv_img;
	private TextView tv_title;
	private TextView tv_desc;
	private TextView btn;

	/**
	 * The framework re-creates fragments through this constructor. position is then read back from
	 * the arguments in onCreateView.
	 */
	public NavigationFragment()
	{
	}

	/**
	 * Only position is stored, and it goes into the arguments Bundle, which the framework keeps
	 * across re-creation.
	 */
	public NavigationFragment(int position, String title, String desc)
	{
		this.position = position;
		Bundle args = new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// getInt returns 0 if "position" is absent, which falls to the default case below.
		position = getArguments().getInt("position");
		mRootView = inflater.inflate(R.layout.frag_navigation, null, false);
		initView();
		return mRootView;
	}

	private void initView()
	{
		btn = (TextView) mRootView.findViewById(R.id.btn);
		iv_img = (ImageView) mRootView.findViewById(R.id.iv_img);
		btn.setOnClickListener(this);
		// Positions 1 to 3 set an image. Any other value leaves the layout's image unchanged. Only
		// page 3 makes the button visible.
		switch (position)
		{

		case 1:
			iv_img.setBackgroundResource(R.drawable.huanying2);
			break;
		case 2:
			iv_img.setBackgroundResource(R.drawable.huanying3);
			break;
		case 3:
			iv_img.setBackgroundResource(R.drawable.huanying4);
			btn.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Finishing the host after starting HomeActivity keeps back navigation from returning to
		// the intro.
		Intent intent = new Intent(getActivity(), HomeActivity.class);
		startActivity(intent);
		getActivity().finish();
	}
}
