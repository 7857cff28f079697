/*
 * Registration entry screen with three buttons. onCreate sets the layout, binds the buttons with
 * ButterKnife and registers this activity as their click listener. onClick then opens
 * PersonActivity, LegalActivity or LoginActivity depending on the button's id.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.incorporatedPerson)
    Button incorporatedPerson;
    @Bind(R.id.incorporatedCompany)
    Button incorporatedCompany;
    @Bind(R.id.existingAccount)
    Button existingAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipowner_register_home);

        // bind must follow setContentView, since it looks the buttons up in the inflated layout.
        // The listeners come after bind because the fields are null before it.
        ButterKnife.bind(this);
        incorporatedPerson.setOnClickListener(this);
        incorporatedCompany.setOnClickListener(this);
        existingAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // None of these branches finishes this activity, so pressing back returns here.
        switch (v.getId()) {
            case R.id.incorporatedPerson:
                Intent ii = new Intent(this, PersonActivity.class);
                startActivity(ii);
                break;
            case R.id.incorporatedCompany:
                Intent i = new Intent(this, LegalActivity.class);
                startActivity(i);
                break;
            case R.id.existingAccount:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;

        }
    }
}
