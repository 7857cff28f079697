/*
 * Dialog that takes one line of text and posts it with RequestsManger.getShipFlagTypeAdd as a new
 * option of the kind named by the Type argument. onCreate reads the title and Type arguments,
 * onCreateDialog builds the view, and onResume installs the real positive-button handler. A
 * successful add reloads the matching list on the host's shipInfoFragment1. Success and failure
 * both show a Snackbar and dismiss the dialog.
 */
package com.Gardarel.shipping.manager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.Ship_InfoActivity;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;

public class AddDialogFragment extends DialogFragment {
    private Ship_InfoActivity context;
    private View dialogView;
    private TextView textView;
    public EditText editText;
    private String title;
    private String Type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Host must be Ship_InfoActivity; any other activity makes this cast throw
        // ClassCastException.
        context = (Ship_InfoActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle. A
        // missing "title" or "Type" key leaves that field null.
        title = getArguments().getString("title");
        Type = getArguments().getString("Type");
    }

    /**
     * Replaces the listener AlertDialog puts on the positive button, which dismisses on every
     * click, so the dialog now stays open on empty input. getButton returns null until the dialog
     * has been shown, which is why this runs from onResume.
     */
    private void check() {
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so input of only spaces counts as empty: "  " becomes ""
                // and only the toast appears.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    Toast.makeText(context, "请检查", Toast.LENGTH_SHORT).show();
                } else {
                    RequestsManger.getShipFlagTypeAdd(context, Type, editText.getText().toString().trim(), new RequestListener<BaseJson>() {

                        @Override
                        public void onSuccess(BaseJson t) {
                            // A Type other than these three values reloads nothing but still shows
                            // success and closes the dialog.
                            if (TextUtils.equals(Type, "flagCountry")) {
                                context.shipInfoFragment1.httpFlagCountry();
                            } else if (TextUtils.equals(Type, "flagHarbour")) {
                                context.shipInfoFragment1.httpFlagHarbour();
                            } else if (TextUtils.equals(Type, "flag")) {
                                context.shipInfoFragment1.httpFlag();
                            }
                            // Anchors on R.id.sail_name, so that view must be in the host
                            // activity's current layout.
                            Snackbar.make(context.findViewById(R.id.sail_name), "增加成功", Snackbar.LENGTH_SHORT).show();
                            dismiss();
                        }

                        @Override
                        public void onError(String errorCode, String msg) {
                            Snackbar.make(context.findViewById(R.id.sail_name), "增加失败", Snackbar.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        check();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialogView = context.getLayoutInflater().inflate(R.layout.add_dialog,null);
        textView = (TextView) dialogView.findViewById(android.R.id.text1);
        editText = (EditText)dialogView.findViewById(android.R.id.edit);
        textView.setText(title);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null);
        // Both buttons were given null listeners. The positive one gets its handler in check(),
        // and the negative one just closes the dialog.
        return builder.create();
    }
}
