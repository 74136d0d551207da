/*
 * Adapter for a list of income records (MyMoneyListInfo). Each row shows an icon chosen by
 * order_isvip, the user name, the total price and the order creation time. The row count is the
 * list size. Every call inflates a new row and tags it with its holder before the fields are
 * filled.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.MyMoneyListInfo;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    TextView text_money,text_time,text_name;
    ImageView tx;
    List<MyMoneyListInfo> infolist =new ArrayList<MyMoneyListInfo>();

    /**
     * Keeps the caller's list reference; that list must be non-null because getCount calls size on
     * it.
     */
    public MyMoneyAdapter(Context context,List<MyMoneyListInfo> infolist){
        this.context=context;
        this.infolist=infolist;
        inflater =LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return infolist.size();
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHold hold=null;
        // hold is null just above, so this branch runs on every call, and each row is inflated and
        // tagged fresh.
        if (hold==null) {
            convertView= inflater.inflate(R.layout.iterm_money, null);
            hold=new ViewHold();
            tx=(ImageView)convertView.findViewById(R.id.img_tx);
            text_name=(TextView)convertView.findViewById(R.id.text_name);
            text_money=(TextView)convertView.findViewById(R.id.text_money);
            text_time=(TextView)convertView.findViewById(R.id.text_day);
            hold.text_money=text_money;
            hold.text_name=text_name;
            hold.text_time=text_time;
            hold.tx=tx;
            convertView.setTag(hold);
        }else{
            hold=(ViewHold) convertView.getTag();

        }
        // Only the exact string "1" gets the member icon wdsr_hy. Any other value, such as "0",
        // gets wdsr_fhy. getOrder_isvip must not return null.
        if(infolist.get(position).getOrder_isvip().equals("1")){
            hold.tx.setImageResource(R.drawable.wdsr_hy);
        }else{
            hold.tx.setImageResource(R.drawable.wdsr_fhy);
        }
        hold.text_name.setText(infolist.get(position).getUser_name());
        // The total price is shown exactly as the record holds it, with no formatting applied.
        hold.text_money.setText(infolist.get(position).getOrder_totleprice());
        hold.text_time.setText(infolist.get(position).getOrder_createtime());
        return convertView;
    }
    /**
     * Carries the row's four views from creation to the field updates below.
     */
    public class ViewHold{
        TextView text_money,text_time,text_name;
        ImageView tx;
    }
}
