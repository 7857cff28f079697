/*
 * First page of CompanyInfoActivity's two-page company editor, holding the company registration
 * details and the save action. Both pages read the host's companyInfo to fill their fields and
 * write edits into the host's content, which updateCompanyInfo sends. button1 moves to the second
 * page with setChoiceItem(1), and imageView1 closes the editor. A successful save sets result 1000
 * and finishes; a failure only shows the server message.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.CompanyInfoActivity;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;

public class CoFragmentOne extends Fragment implements View.OnClickListener{
    @Bind(R.id.imageView1)
    TextView imageView1;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.companyName)
    EditText companyName;
    @Bind(R.id.companyProvince)
    EditText companyProvince;
    @Bind(R.id.companyNum)
    EditText companyNum;
    @Bind(R.id.LicenseAddress)
    EditText LicenseAddress;
    @Bind(R.id.officeAddress)
    EditText officeAddress;
    @Bind(R.id.groupNum)
    EditText groupNum;
    @Bind(android.R.id.button1)
    Button button1;

    private CompanyInfoActivity activity;
    private View view;
    /**
     * content and companyInfo refer to the host's own objects, so writes here are seen by
     * CoFragmentTwo and the activity.
     */
    private CompanyInfo.Content content;
    private CompanyInfo.Content companyInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is CompanyInfoActivity.
        activity = (CompanyInfoActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields must already be set on the host when this fragment is created; a null
        // companyInfo makes initView throw.
        companyInfo = activity.companyInfo;
        content = activity.content;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again. bind still
        // runs every time because onDestroyView unbinds.
        if (null == view) {
            view = inflater.inflate(R.layout.company_info1, null);
        }
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titleText.setText("公司信息");
        imageView1.setOnClickListener(this);
        button1.setOnClickListener(this);
        done.setText("保存");
        done.setOnClickListener(this);
        companyName.setText(StringUtil.bundleNull(companyInfo.company_name));
        companyProvince.setText(StringUtil.bundleNull(companyInfo.province));
        companyNum.setText(StringUtil.bundleNull(companyInfo.registration_code));
        LicenseAddress.setText(StringUtil.bundleNull(companyInfo.license_address));
        officeAddress.setText(StringUtil.bundleNull(companyInfo.company_address));
        // initView runs on each onCreateView, so the fields are refilled from companyInfo whenever
        // the view is created.
        groupNum.setText(StringUtil.bundleNull(companyInfo.organization_code));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding copies anything; becoming visible (hidden false) changes nothing. Values are
        // trimmed, so " abc " is stored as "abc".
        if (hidden) {
            content.company_name = companyName.getText().toString().trim();
            // The id comes from companyInfo rather than from a field, so the update carries the
            // loaded record's id.
            content.id = companyInfo.id;
            content.province = companyProvince.getText().toString().trim();
            content.registration_code = companyNum.getText().toString().trim();
            content.license_address = LicenseAddress.getText().toString().trim();
            content.company_address = officeAddress.getText().toString().trim();
            content.organization_code = groupNum.getText().toString().trim();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                // The back arrow closes the editor without saving and without calling setResult.
                activity.finish();
                break;
            case android.R.id.button1:
                activity.setChoiceItem(1);
                break;
            case R.id.done:
                // Copies this page into content as hiding it would; CoFragmentTwo's fields are
                // already there, copied each time that page was hidden.
                onHiddenChanged(true);
                RequestsManger.updateCompanyInfo(activity, content, new RequestListener<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson fromJson) {
                        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                        activity.setResult(1000);
                        activity.finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        // The editor stays open, so the user can correct the input and tap "done"
                        // again.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
