/*
 * Shows a ship's holds, one row each with a 1-based number, total space, hatchway length and
 * hatchway width. The operation button in every row uses this adapter as its click listener, which
 * passes the click on to the Callback given at construction. The button's tag carries the row
 * position, so the callback can tell which hold was tapped.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.Ship_InfoActivity;
import com.Gardarel.shipping.manager.model.HoldList;

import java.util.List;

public class HolderAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Held as Ship_InfoActivity; the constructor's cast throws ClassCastException for any other
     * Context.
     */
    private Ship_InfoActivity context;
    private LayoutInflater layoutInflater;
    private List<HoldList.Content> list;
    private Callback mCallback;


    /**
     * The callback receives the button itself; its Integer tag gives the row position set in
     * getView.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

    public interface Callback {
        public void click(View v);
    }

    public HolderAdapter(List<HoldList.Content> list, Context context, Callback callback) {
        this.list = list;
        this.context = (Ship_InfoActivity) context;
        layoutInflater = LayoutInflater.from(context);
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_holder, null);
            viewHolder.shipThree_id=(TextView)convertView.findViewById(R.id.shipThree_id);
            viewHolder.shipThree_name=(TextView)convertView.findViewById(R.id.shipThree_name);
            viewHolder.shipThree_length=(TextView)convertView.findViewById(R.id.shipThree_length);
            viewHolder.shipThree_width=(TextView)convertView.findViewById(R.id.shipThree_width);
            viewHolder.operation=(ImageButton)convertView.findViewById(R.id.operation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.shipThree_id.setText(String.valueOf(position+1));
        // The name cell shows totalSpace, not a name field.
        viewHolder.shipThree_name.setText(list.get(position).totalSpace);
        viewHolder.shipThree_length.setText(list.get(position).hatchwayL);
        viewHolder.shipThree_width.setText(list.get(position).hatchwayB);

        viewHolder.operation.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled button reports its current row and not
        // the row it was inflated for.
        viewHolder.operation.setTag(position);
        return convertView;
    }

    class ViewHolder {
        TextView shipThree_id,shipThree_name,shipThree_length,shipThree_width;
        ImageButton operation;
    }
}
