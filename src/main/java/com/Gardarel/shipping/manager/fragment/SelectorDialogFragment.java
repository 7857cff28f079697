/*
 * Builds a plain Dialog in code: a padded title TextView above a ListView that an ArrayAdapter
 * fills from the data list. onCreateDialog reads title, data and listener, so setData must be
 * called before the dialog is shown. Without setData the title is null and the list is empty. A
 * tap only forwards the row index and text to the listener.
 */
package com.Gardarel.shipping.manager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Picker dialog: a title over a list of strings. Tapping row i reports i and its string; the
 * caller dismisses the dialog itself.
 */
public class SelectorDialogFragment extends DialogFragment {
    /**
     * Starts as an empty list, so the adapter has a list even when setData is never called.
     */
    private ArrayList<String> data = new ArrayList<String>();
    private String title;
    private OnSelectListener listener;

    public SelectorDialogFragment() {
    }

    /**
     * Takes a context but keeps nothing from it.
     */
    public SelectorDialogFragment(Context context) {
    }

    public void setData(ArrayList<String> data, String title, OnSelectListener listener) {
        this.data = data;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // 10dp in pixels, e.g. 20 px at density 2.0; the same padding goes on all four sides of
        // the title.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(padding, padding, padding, padding);
        layout.addView(titleView);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, data));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is the row index as a string, e.g. the third row gives "2" together with
                // its text.
                listener.onSelect(String.valueOf(position), data.get(position));
            }
        });
        layout.addView(listView);
        // The title is drawn in the content, so the window title bar is removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    public interface OnSelectListener {
        void onSelect(String id, String value);
    }
}
