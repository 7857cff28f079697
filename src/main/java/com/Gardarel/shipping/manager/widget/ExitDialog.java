/*
 * Shows a confirmation dialog for deleting one logbook entry. OK closes it and sends a delete
 * request with the stored ids. On success the listener removes the row at the stored position from
 * the adapter's list and refreshes the adapter; on error it toasts the server message. Cancel or a
 * touch outside just closes the dialog.
 */
package com.Gardarel.shipping.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.logBookListAdapter;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;

public class ExitDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by the constructor and read later by onCreate and the request callbacks.
     */
    Activity activity;
    String title;
    String shipsLogId;
    logBookListAdapter logBAdapter;
    int position;
    String ShipId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_exit);
        this.setCanceledOnTouchOutside(true); //点击外部Dialog消失
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        // title must be set before show, which is what first triggers onCreate.
        tv_title.setText(title);
        TextView tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        TextView tv_ok = (TextView) this.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
    }

    /**
     * shipsLogId and ShipId are passed unchanged to the delete request; position is the adapter row
     * removed on success.
     */
    public ExitDialog(Activity activity, String title, String shipsLogId, logBookListAdapter logBAdapter, int position, String ShipId) {
        super(activity, R.style.DialogStyle);
        this.activity = activity;
        this.title = title;
        this.logBAdapter = logBAdapter;
        this.position = position;
        this.shipsLogId = shipsLogId;
        this.ShipId = ShipId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            // The dialog closes before the request, so the callbacks touch only the adapter and
            // the activity.
            dismiss();
            //向服务器发送删除日志的请求
            RequestsManger.deleteLogBook(activity, shipsLogId, ShipId, true, new deleteLogBookRequestListener());
        }
    }


    /**
     * Inner, not static, so it reads the enclosing dialog's position, logBAdapter and activity.
     */
    class deleteLogBookRequestListener implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            LogUtil.e("deleteLogBookRequestListener", " onSuccess--fromJson.message= " + fromJson.message);
            // position is the index fixed when the dialog was built; the row is removed before
            // notifyDataSetChanged so the list redraws without it.
            logBAdapter.logBook_list.remove(position);
            logBAdapter.notifyDataSetChanged();

        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("deleteLogBookRequestListener", " onError-- code= " + code);
            // TextToast shows nothing for an empty message or a callback off the main thread.
            ToastUtil.TextToast(activity, message);
        }
    }
}
