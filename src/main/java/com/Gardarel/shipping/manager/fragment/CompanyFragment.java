/*
 * Shows the company's record and opens the screens that edit it, register members or relate
 * accounts. Once the host activity is created, http() asks RequestsManger.companyInfo for the
 * record. The inner CompanyRequest copies the first returned entry into the text views, keeping it
 * in companyInfo and its type in type, which the click handlers pass on. The root view is inflated
 * once and reused, while ButterKnife rebinds its fields on each onCreateView and nulls them in
 * onDestroyView. A result code of 1000 from a started activity makes the host HomeActivity
 * refresh.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.CompanyInfoActivity;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.RelateActivity;
import com.Gardarel.shipping.manager.activity.SailorActivity;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;

/**
 * 企业信息Fragment
 */
public class CompanyFragment extends Fragment implements View.OnClickListener{

    /**
     * Host activity, used as the Context for requests and intents and as the target of onRefresh
     * after a 1000 result.
     */
    private HomeActivity context;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rootLin)
    LinearLayout rootLin;
    @Bind(R.id.newseller_one)
    ImageView newsellerOne;
    @Bind(R.id.newseller_two)
    ImageView newsellerTwo;
    @Bind(R.id.newseller_three)
    ImageView newsellerThree;
    @Bind(R.id.bankStaff_vg)
    LinearLayout bankStaffVg;
    @Bind(R.id.companyName)
    TextView companyName;
    @Bind(R.id.registerNumber)
    TextView registerNumber;
    @Bind(R.id.registerProvince)
    TextView registerProvince;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.managerName)
    TextView managerName;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.managerPhone)
    TextView managerPhone;

    /**
     * Kept across view destruction, so onCreateView hands back the same tree when the fragment is
     * shown again.
     */
    private View view;
    /**
     * First entry of the last company reply, passed to CompanyInfoActivity as the data extra; null
     * until a reply has been handled.
     */
    private CompanyInfo.Content companyInfo;
    /**
     * Company type from the same reply, passed to RelateActivity; null before the first reply.
     */
    private String type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes a HomeActivity host a precondition; attaching to any other activity
        // throws ClassCastException here.
        this.context = (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null){
            // Inflated with a null parent, and only on the first call; later calls reuse the
            // stored tree.
            view = inflater.inflate(R.layout.companyfragment,null);
        }
        // Runs on every call, because onDestroyView unbinds the fields even though the view object
        // itself is kept.
        ButterKnife.bind(this,view);
        initView();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any activity started from here that finishes with
        // 1000 triggers context.onRefresh(), whatever request code it used.
        switch (resultCode) {

            case 1000:
                context.onRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent once the host activity exists; its reply can still arrive after the
        // view has been destroyed.
        http();
    }
    public void http()
    {
        RequestsManger.companyInfo(context,new CompanyRequest());
    }
        private void initView() {
        title.setText("公司管理");
        // OR-ing in the underline flag keeps every flag the paint already had.
        companyName.getPaint().setFlags(companyName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        managerName.getPaint().setFlags(managerName.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        newsellerOne.setOnClickListener(this);
        newsellerTwo.setOnClickListener(this);
        newsellerThree.setOnClickListener(this);
        companyName.setOnClickListener(this);
        managerName.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Built on every click, but only the two registration buttons use it, each adding its own
        // MemberType value.
        Intent i=new Intent(context,SailorActivity.class);
        switch (v.getId())
        {
            case R.id.companyName://公司名字
                // Company name and manager name open the same editor with the stored record and
                // request code 1000; before the first reply the extra is null.
                Intent intent = new Intent(context,CompanyInfoActivity.class);
                intent.putExtra("data",companyInfo);
                startActivityForResult(intent,1000);
                break;
            case R.id.managerName:
                Intent intent2 = new Intent(context,CompanyInfoActivity.class);
                intent2.putExtra("data",companyInfo);
                startActivityForResult(intent2,1000);
                break;
            case R.id.newseller_one://船员注册
                i.putExtra("MemberType","sailor");
                startActivity(i);
                break;
            case R.id.newseller_two:
                i.putExtra("MemberType","bankStaff");
                startActivity(i);
                break;
            case R.id.newseller_three://关联
                Intent intentRelateIn = new Intent();
                intentRelateIn.setClass(context, RelateActivity.class);
                intentRelateIn.putExtra("type",type);
                startActivity(intentRelateIn);
                break;

        }
    }


    class CompanyRequest implements RequestListener<CompanyInfo> {

        @Override
        public void onSuccess(CompanyInfo fromJson) {
            // unbind nulls the fields after onDestroyView, so a late reply is dropped here and
            // companyInfo and type keep their old values.
            if (companyName == null) return;
            // Only the first entry of the reply's content is used.
            companyInfo = fromJson.content.get(0);
            companyName.setText(StringUtil.bundleNull(companyInfo.company_name));
            registerNumber.setText(StringUtil.bundleNull(companyInfo.registration_code));
            registerProvince.setText(StringUtil.bundleNull(companyInfo.province));
            managerName.setText(StringUtil.bundleNull(companyInfo.aName));
            managerPhone.setText(StringUtil.bundleNull(companyInfo.aMobile));

            type = StringUtil.bundleNull(companyInfo.type);
        }

        @Override
        public void onError(String code, String message) {
            // The server message is shown as a short toast, and the values already on screen stay
            // as they were.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
