/*
 * Lists the fleet's ships with a 1-based row number, name, type and total space, and lets each row
 * delete its ship after the user confirms. convert binds the row and gives its operation view a
 * DelClick carrying that ship's shipsId. Confirming the dialog calls RequestsManger.getdelectShips
 * and reports the outcome in a Snackbar.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;

import java.util.List;

public class FleetAdapter extends CommonAdapter<Ship_list.Content> implements View.OnClickListener {

    Context context;
    List<Ship_list.Content> ship_list;

    public FleetAdapter(Context context, List<Ship_list.Content> mDatas) {
        super(context, mDatas, R.layout.item_fleet);
        this.context = context;
        this.ship_list = mDatas;
    }

    /**
     * Empty. The clicks that act come from the DelClick listeners set in convert.
     */
    @Override
    public void onClick(View view) {
    }


    @Override
    public void convert(final ViewHolder holder,Ship_list.Content item, int position) {
        super.convert(holder, item, position);
        holder.setText(R.id.fleet_id, String.valueOf(position+1));
        holder.setText(R.id.fleet_name,item.shipsName);
        holder.setText(R.id.fleet_type,item.shipType);
        holder.setText(R.id.fleet_total,item.totalSpace);
        // A new DelClick is attached on each bind so that a recycled row deletes the ship it
        // currently shows.
        holder.setOnClickListener(R.id.operation,new DelClick(item.shipsId));
    }

    @Override
    public void convert(ViewHolder holder, Ship_list.Content item) {
    }

    /**
     * Delete action for one ship. Choosing the negative button closes the dialog without sending a
     * request.
     */
    class DelClick implements View.OnClickListener{
        String shipsId;

        public DelClick(String shipsId) {
            this.shipsId = shipsId;
        }

        @Override
        public void onClick(final View v) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setTitle("提示");
            b.setMessage("你确定要删除么");
            b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // v is the tapped view and anchors the Snackbar for both outcomes.
                    RequestsManger.getdelectShips(context, shipsId, new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson result) {
                            Snackbar.make(v,"删除成功",Snackbar.LENGTH_SHORT).show();
                            // The item is not removed from ship_list here. The row stays until
                            // something handling the local "fleet_refresh" broadcast reloads the
                            // list.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("fleet_refresh"));
                        }

                        @Override
                        public void onError(String code, String message) {
                            // On error the server's message is shown as is and no refresh is
                            // broadcast.
                            Snackbar.make(v,message,Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            b.setNegativeButton("取消",null);
            b.show();
        }
    }
}
