/*
 * Edits or adds a related record of type "person": name, province, identity document type and
 * number, and address. onCreate binds the views and reads an optional "id" extra. When the id is
 * present, it fetches the record through RequestsManger.viewRelateCompany, and initView then
 * builds a three-entry document-type spinner. The spinner's listener keeps the chosen type in a
 * Register object, which getContent reads along with the text fields. A press on done sends that
 * content as "person" to editRelateCompany or addRelateCompany, depending on the id. Success
 * returns result code 4000 and finishes the screen.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.ClearEditText;

public class GpersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.done)
    TextView done;

    @Bind(R.id.companyName)
    ClearEditText companyName;
    @Bind(R.id.companyProvince)
    ClearEditText companyProvince;
    @Bind(R.id.document)
    ClearEditText document;
    @Bind(R.id.address)
    ClearEditText address;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    private String id;
    /**
     * Used only to hold the selected document type code.
     */
    private Register register;
    private Spinner spinner;
    private CompanyInfo.Content content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpersoninfo);
        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        ButterKnife.bind(this);
        register = new Register();
        title_text.setText("关联公司详情");
        done.setText("提交");
        // The default matches position 0 of the spinner, so a type is set even before any
        // selection callback arrives.
        register.setDocument_type("idCard");
        done.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        content = new CompanyInfo().new Content();
        if (!TextUtils.isEmpty(id)) {
            // The request is issued before initView builds the spinner. GListener.onSuccess calls
            // setSelection on it, so the spinner must exist by the time the reply is delivered.
            RequestsManger.viewRelateCompany(this, id, new GListener());
        }
        initView();
    }


    private void initView() {
        // Positions map to stored codes: 0 is "idCard", 1 is "driverCard" and 2 is "visa".
        // GListener uses the same positions in reverse, so reordering this array means changing
        // both places.
        final String documentTypes[] = {"身份证", "驾驶证", "签证"};
        spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, documentTypes);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label at the chosen position is compared, not the position itself. For
                // example, position 1 matches the second label and stores "driverCard".
                if (TextUtils.equals(documentTypes[position], "身份证")) {
                    register.setDocument_type("idCard");
                } else if (TextUtils.equals(documentTypes[position], "驾驶证")) {
                    register.setDocument_type("driverCard");
                } else if (TextUtils.equals(documentTypes[position], "签证")) {
                    register.setDocument_type("visa");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    class GListener implements RequestListener<CompanyInfo> {
        @Override
        public void onSuccess(CompanyInfo fromJson) {
            // Only the first entry is used, so the list must not be empty. This local shadows the
            // content field that getContent fills.
            CompanyInfo.Content content = fromJson.content.get(0);
            companyName.setText(StringUtil.bundleNull(content.legalName));
            companyProvince.setText(StringUtil.bundleNull(content.province));
            // Each known code moves the spinner to its position, and the item-selected listener
            // then writes that type into register. An unknown or null code leaves both as they
            // were.
            if (TextUtils.equals(content.document_type, "idCard")) {
                spinner.setSelection(0);
            }
            if (TextUtils.equals(content.document_type, "driverCard")) {
                spinner.setSelection(1);
            }
            if (TextUtils.equals(content.document_type, "visa")) {
                spinner.setSelection(2);
            }
            document.setText(StringUtil.bundleNull(content.document));
            address.setText(StringUtil.bundleNull(content.address));

        }

        @Override
        public void onError(String code, String message) {
            // The error code and message are discarded; a generic retry prompt is shown on
            // companyName.
            Snackbar.make(companyName, "请稍后重试", Snackbar.LENGTH_SHORT)
                    .show();

        }
    }

    /**
     * Fills the shared content object in place and returns it. The document type comes from
     * register, which the spinner keeps current, and is trimmed like the text fields.
     */
    private CompanyInfo.Content getContent() {
        content.company_name = companyName.getText().toString().trim();
        content.province = companyProvince.getText().toString().trim();
        content.document_type = register.getDocument_type().trim();
        content.document = document.getText().toString().trim();
        content.address = address.getText().toString().trim();
        return content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                finish();
                break;
            case R.id.done:
                // With an id the existing record is updated; otherwise a new one is added. Both
                // calls tag the content as "person".
                if (!TextUtils.isEmpty(id)) {
                    RequestsManger.editRelateCompany(this, getContent(), "person", id, new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Snackbar.make(done, "修改成功", Snackbar.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent();
                            // Result code 4000 with an empty Intent tells the starting activity
                            // that the save succeeded.
                            setResult(4000, intent);
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(done, "修改失败", Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    });
                } else {
                    RequestsManger.addRelateCompany(this, getContent(), "person", new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Snackbar.make(done, "增加成功", Snackbar.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent();
                            setResult(4000, intent);
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(done, "增加失败", Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
                break;
        }
    }
}
