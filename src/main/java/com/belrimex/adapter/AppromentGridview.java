/*
 * Grid adapter that reports zero cells and returns no item data or IDs. Its getView inflates the
 * detail cell layout, keeps the text_bg view in a ViewHolder stored as the view's tag, and reads
 * that holder back when a recycled view is passed in. The inflater field is read in getView but is
 * not assigned here, so it has to be set before any cell is built.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrimex.hhw.app.R;

public class AppromentGridview extends BaseAdapter {
    Context mcontext;
    LayoutInflater inflater;
    TextView text_bg;

    @Override
    public int getCount(){
        return 0;
    }
    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no recycled view a new cell is inflated and tagged with its holder; a recycled view
        // already carries its holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(
                    R.layout.iterm_approment_detial_layout, null);
            text_bg = (TextView) convertView.findViewById(R.id.text_bg);

            holder.text_bg = text_bg;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    public class ViewHolder{
        TextView text_bg;
    }
}
