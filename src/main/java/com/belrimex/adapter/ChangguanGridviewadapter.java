/*
 * Grid adapter that shows one coloured cell per ChangguanSellerCatesinfo entry, with the entry's
 * cate_name as the label. The cell count is the list size, so the list must not be null. Each call
 * inflates a new cell and ignores the recycled view. The cell's background colour rotates through
 * three colours by position.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.ChangguanSellerCatesinfo;

import java.util.List;

public class ChangguanGridviewadapter extends BaseAdapter{
    Context mcontext;
    LayoutInflater inflater;
    TextView text_nameTextView;
    List<ChangguanSellerCatesinfo>list;
    public ChangguanGridviewadapter(Context context,List<ChangguanSellerCatesinfo> infos){
        mcontext=context;
        this.list=infos;
        inflater=LayoutInflater.from(mcontext);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new cell is inflated on every call; recycledView is not used.
        View convertView = inflater.inflate(R.layout.iterm_gridview,  null);
        text_nameTextView=(TextView)convertView.findViewById(R.id.text_name);

        holder.text_nameTextView=text_nameTextView;
        // The colour follows position % 3. Example: position 4 gives 4 % 3 = 1, so the cell is
        // red_bg, and position 6 gives 0, so the cell is green_bg.
        if(position%3==0){
            holder.text_nameTextView.setBackgroundResource(R.color.green_bg);
        }else if(position%3==1){
            holder.text_nameTextView.setBackgroundResource(R.color.red_bg);
        }else if(position%3==2){
            holder.text_nameTextView.setBackgroundResource(R.color.blue_bg);
        }else{
            holder.text_nameTextView.setBackgroundResource(R.color.zi_bg);
        }
        holder.text_nameTextView.setText(list.get(position).getCate_name());
        return convertView;
    }
    public class ViewHolder{
        TextView text_nameTextView;

    }
}
