/*
 * Shows one related record of type "company" as a form, and creates or updates that record on the
 * server. onCreate inflates and binds the layout and reads an optional "id" extra. With an id, it
 * locks the form and asks RequestsManger.viewRelateCompany for the record, and GListener copies
 * the reply into the fields. A press on done1 gathers the fields through getContent and sends them
 * as "company": to editRelateCompany when an id exists, otherwise to addRelateCompany. Success
 * sets result code 4000 and closes the screen; failure only shows a Snackbar.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.ClearEditText;

public class GcompanyInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.done1)
    Button done1;
    @Bind(R.id.imageView1)
    TextView imageView1;

    @Bind(R.id.companyName)
    ClearEditText companyName;
    @Bind(R.id.companyProvince)
    ClearEditText companyProvince;
    @Bind(R.id.companyNum)
    ClearEditText companyNum;
    @Bind(R.id.organizationCode)
    ClearEditText organizationCode;
    @Bind(R.id.licenseAddress)
    ClearEditText licenseAddress;
    @Bind(R.id.companyAddress)
    ClearEditText companyAddress;
    /**
     * Single request body reused by every getContent call; it is created empty in onCreate and
     * overwritten on each save.
     */
    private CompanyInfo.Content content;
    /**
     * Record id taken from the launching Intent; null or empty means a new record is being added.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcompanyinfo);
        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        // Binding must follow setContentView, because the binder searches the inflated layout. It
        // must also come before the calls below that use the bound fields.
        ButterKnife.bind(this);
        title_text.setText("关联公司详情");
        done1.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        // Content is an inner class, so a throwaway CompanyInfo instance is created to enclose it.
        content = new CompanyInfo().new Content();
        // With an id the screen becomes view-only: the save button is hidden, all six text fields
        // are disabled, and the stored values are fetched to fill them.
        if (!TextUtils.isEmpty(id)) {
            done1.setVisibility(View.GONE);
            companyName.setEnabled(false);
            companyProvince.setEnabled(false);
            companyNum.setEnabled(false);
            companyAddress.setEnabled(false);
            licenseAddress.setEnabled(false);
            organizationCode.setEnabled(false);
            RequestsManger.viewRelateCompany(this, id, new GListener());
        }
    }

    class GListener implements RequestListener<CompanyInfo> {
        @Override
        public void onSuccess(CompanyInfo fromJson) {
            // Only the first entry of the returned list is shown, so the list must hold at least
            // one entry. This local shadows the activity's content field, which stays untouched.
            CompanyInfo.Content content = fromJson.content.get(0);
            companyName.setText(StringUtil.bundleNull(content.legalName));
            companyProvince.setText(StringUtil.bundleNull(content.province));
            companyNum.setText(StringUtil.bundleNull(content.registration_code));
            organizationCode.setText(StringUtil.bundleNull(content.organization_code));
            licenseAddress.setText(StringUtil.bundleNull(content.license_address));
            companyAddress.setText(StringUtil.bundleNull(content.company_address));

        }

        @Override
        public void onError(String code, String message) {
            Snackbar.make(companyName, "请稍后重试", Snackbar.LENGTH_SHORT)
                    .show();

        }
    }


    /**
     * Copies the trimmed text of the six fields into the shared content object and returns that
     * same instance, so any fields it does not set keep their earlier values.
     */
    private CompanyInfo.Content getContent() {
        content.company_name=companyName.getText().toString().trim();
        content.province=companyProvince.getText().toString().trim();
        content.registration_code=companyNum.getText().toString().trim();
        content.organization_code=organizationCode.getText().toString().trim();
        content.license_address=licenseAddress.getText().toString().trim();
        content.company_address=companyAddress.getText().toString().trim();
        return content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageView1:
                finish();
                break;
            case R.id.done1:
                // An id selects an update of the existing record; without one, a new record is
                // added. Both requests send the type "company".
                if (!TextUtils.isEmpty(id)) {
                    RequestsManger.editRelateCompany(this, getContent(), "company", id, new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Snackbar.make(done1, "修改成功", Snackbar.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent();
                            // 4000 is the result code the starting activity receives; the Intent
                            // carries no extras.
                            setResult(4000, intent);
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(done1, "修改失败", Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    });
                } else {
                    RequestsManger.addRelateCompany(this, getContent(), "company", new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Snackbar.make(done1, "增加成功", Snackbar.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent();
                            setResult(4000, intent);
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(done1, "增加失败", Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
                break;
        }
    }
}
