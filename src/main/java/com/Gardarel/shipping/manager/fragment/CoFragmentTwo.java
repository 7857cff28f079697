/*
 * Edits the administrator part of the record that the host CompanyInfoActivity shares between its
 * two pages. Fields are filled from companyInfo each time the view is created and written to
 * content when the page is hidden. Nothing is sent from here; CoFragmentOne's save sends content,
 * and imageView1 switches back to the first page with setChoiceItem(0).
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.CompanyInfoActivity;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.util.StringUtil;

/**
 * Second page of the company editor, showing administrator details. It needs CompanyInfoActivity
 * as host. Fields are filled from companyInfo and copied into content when the page is hidden.
 */
public class CoFragmentTwo extends Fragment implements View.OnClickListener{
    @Bind(R.id.imageView1)
    TextView imageView1;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.managerName)
    EditText managerName;
    @Bind(R.id.managerPhone)
    EditText managerPhone;
    @Bind(R.id.managerMail)
    EditText managerMail;
    @Bind(R.id.managerNumber)
    EditText managerNumber;
    @Bind(R.id.managerAddressNumber)
    EditText managerAddressNumber;
    @Bind(R.id.managerQQ)
    EditText managerQQ;

    private CompanyInfoActivity activity;
    private View view;
    private CompanyInfo.Content companyInfo;
    /**
     * These are the same host objects CoFragmentOne holds, so what is written here becomes part of
     * that page's update request.
     */
    private CompanyInfo.Content content;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (CompanyInfoActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set on the host before this fragment is created, or initView throws.
        companyInfo = activity.companyInfo;
        content = activity.content;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept and reused across onCreateView calls. bind repeats each time because
        // onDestroyView unbinds.
        if (null == view) {
            view = inflater.inflate(R.layout.company_info2, null);
        }
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titleText.setText("管理员信息");
        imageView1.setOnClickListener(this);
        managerName.setText(StringUtil.bundleNull(companyInfo.aName));
        // Note the mapping: managerPhone shows aMobile, managerNumber shows aPhone and
        // managerAddressNumber shows fax. onHiddenChanged writes them back with the same mapping.
        managerPhone.setText(StringUtil.bundleNull(companyInfo.aMobile));
        managerMail.setText(StringUtil.bundleNull(companyInfo.aEmail));
        managerNumber.setText(StringUtil.bundleNull(companyInfo.aPhone));
        managerAddressNumber.setText(StringUtil.bundleNull(companyInfo.fax));
        managerQQ.setText(StringUtil.bundleNull(companyInfo.aQq));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Also runs when the activity first adds this page hidden, so content holds the loaded
        // values even if the page is never shown.
        if (hidden) {
            // Trimmed like the first page, so "  x " is saved as "x". An empty field becomes an
            // empty string, not null.
            content.aName = managerName.getText().toString().trim();
            content.aMobile = managerPhone.getText().toString().trim();
            content.aEmail = managerMail.getText().toString().trim();
            content.aPhone = managerNumber.getText().toString().trim();
            content.fax = managerAddressNumber.getText().toString().trim();
            content.aQq = managerQQ.getText().toString().trim();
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
                // The back arrow on this page returns to the first page instead of closing the
                // editor.
                activity.setChoiceItem(0);
                break;
        }
    }
}
