/*
 * Backs a list of intentions shown as one checkbox row each, with the single chosen intention held
 * in mIntention. The caller fills the public mIntentions; setChecked picks a selection by list
 * index and asks the list to redraw, and getView then checks whichever row matches it by name.
 * Toggling a box is reported to the listener passed in, which can learn the row from tags set on
 * the checkbox.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyvolix.R;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.Intentions;

public class IntentionsAdapter extends BaseAdapter {
    static final String TAG = "FoultListAdapter";

    private LayoutInflater mInflater;

    public Intentions mIntentions;
    public Intention mIntention;
    private CompoundButton.OnCheckedChangeListener mCheckBoxListener;

    public IntentionsAdapter(Context context, CompoundButton.OnCheckedChangeListener listener) {
        mInflater = LayoutInflater.from(context);
        mCheckBoxListener = listener;
    }

    @Override
    public int getCount() {
        if (mIntentions == null || mIntentions.getIntentions() == null) {
            return 0;
        }

        return mIntentions.getIntentions().size();
    }

    @Override
    public Object getItem(int position) {
        if (mIntentions == null || mIntentions.getIntentions() == null) {
            return null;
        }
        // Gives back the whole intentions list whatever position is asked for.
        return mIntentions.getIntentions();
    }

    @Override
    public long getItemId(int position) {
        if (mIntentions == null || mIntentions.getIntentions() == null) {
            return 0;
        }

        return position;
    }

    /**
     * No selection or no data means the row is drawn unchecked.
     */
    private boolean checkSelected(int position) {
        if (mIntention == null) {
            return false;
        }

        if (mIntentions == null) {
            return false;
        }

        // Matching is by name, so two entries with equal names both show as checked; the selected
        // intention's name must be non-null.
        return mIntention.getName().equals(mIntentions.getIntentions().get(position).getName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mIntentions == null || mIntentions.getIntentions() == null) {
            return null;
        }

        Intention intention = mIntentions.getIntentions().get(position);

        if (intention == null) {
            return null;
        }

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.intention_list_cell_layout, null);

            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mCheckBox.setText(intention.getName());
        // Detach the listener first so restoring the checked state on a recycled row does not
        // report a change the user never made.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(checkSelected(position));

        // The row index goes both into the checkbox's plain tag and under R.id.tag_check, apart
        // from the row view's own tag, which holds the ViewHolder.
        holder.mCheckBox.setTag(new Integer(position));
        holder.mCheckBox.setTag(R.id.tag_check, new Integer(position));

        holder.mCheckBox.setOnCheckedChangeListener(mCheckBoxListener);

        return convertView;
    }

    private class ViewHolder {
        CheckBox mCheckBox;
    }

    /**
     * id is used as an index into the list; an index past the end is ignored and the current
     * selection kept.
     */
    public void setChecked(int id) {
        if (mIntentions == null) {
            return;
        }

        if (id >= mIntentions.getIntentions().size()) {
            return;
        }

        mIntention = mIntentions.getIntentions().get(id);
        // Redraw so each visible row's checkbox follows the new selection.
        notifyDataSetChanged();
    }
}
