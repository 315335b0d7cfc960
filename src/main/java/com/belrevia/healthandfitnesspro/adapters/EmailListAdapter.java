/*
 * Shows a fixed array of address strings as list rows, one per element in array order. The
 * constructor wraps each string in an EmailItem. getView inflates or reuses row_email_list rows,
 * keeping an EmailViewHolder in each row's tag.
 */
package com.belrevia.healthandfitnesspro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrevia.healthandfitnesspro.R;

import java.util.ArrayList;

public class EmailListAdapter extends BaseAdapter {

    Context context;
    ArrayList items;
    String[] emails;

    public EmailListAdapter(Context context, String[] emails) {
        this.context = context;
        this.emails = emails;
        items = new ArrayList();
        // A null array would throw on length, and an empty array gives zero rows. Later changes to
        // the array do not alter items.
        for(int i = 0; i < emails.length; i++) {
            items.add(new EmailItem(this, emails[i]));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position is the id, matching the array index.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        EmailViewHolder holder = null;
        // Creates a row and its holder only when no recycled view is passed in, and otherwise
        // reads the holder back from the tag.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_email_list, parent, false);
            holder = new EmailViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmailViewHolder) convertView.getTag();
        }
        EmailItem item = (EmailItem)items.get(pos);
        // Only the one text field is bound, so every reused row is fully overwritten.
        holder.emailView.setText(item.email);
        return convertView;
    }
}
