/*
 * Lists members waiting for approval and lets the seller approve each one. Each row shows the
 * member's photo, name, member number and phone, and has an approve button. A tap posts a
 * SellerAuditUserVip request with the member's user id and checktype. When the reply code is "00"
 * the member is removed from the shared list and the rows are redrawn. One issend flag covers
 * every row, so only one request can be in flight at a time.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.DataResult;
import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyMemberistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.RoundImageView;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaishenheAdapter extends BaseAdapter{
    Context mcontext;
    LayoutInflater inflater;
    List<MyMemberistInfo>list=new ArrayList<MyMemberistInfo>();
    TextView text_dsh_name,text_dsh_phone,text_dsh_hyh,btn_tg;
    RoundImageView image_tou;
    /**
     * Shared ImageLoader instance; the public options field is passed on each display call and is
     * expected to be set by the caller.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions options;
    /**
     * Sent unchanged as the checktype parameter of every audit request.
     */
    String checktype="100";
    /**
     * One flag for all rows. A tap clears it, and both response callbacks set it back, so taps
     * made while a request is pending do nothing.
     */
    boolean issend=true;
    public DaishenheAdapter(Context context,List<MyMemberistInfo>infos){
        mcontext=context;
        list=infos;
        inflater=LayoutInflater.from(mcontext);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View recycledView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call; recycledView is ignored and the holder is never
        // stored as a tag.
        View convertView = inflater.inflate(R.layout.iterm_daishenhe,  null);
        text_dsh_name=(TextView)convertView.findViewById(R.id.text_dshname);
        text_dsh_phone=(TextView)convertView.findViewById(R.id.text_dshphone);
        text_dsh_hyh=(TextView)convertView.findViewById(R.id.text_dshhyh);
        image_tou=(RoundImageView)convertView.findViewById(R.id.roundimageView);
        btn_tg=(TextView)convertView.findViewById(R.id.button_tg);
        holder.btn_tg=btn_tg;
        holder.image_tou=image_tou;
        holder.text_dsh_hyh=text_dsh_hyh;
        holder.text_dsh_name=text_dsh_name;
        holder.text_dsh_phone=text_dsh_phone;

        // The photo URL is ApiConfig.url_ban with the member's photo path appended.
        imageLoader.displayImage(ApiConfig.url_ban+list.get(position).getUser_photo(), holder.image_tou, options);
        holder.text_dsh_hyh.setText("会员号:"+list.get(position).getVip_number());
        holder.text_dsh_name.setText(list.get(position).getVip_truename());
        holder.text_dsh_phone.setText("手机号:"+list.get(position).getVip_phone());
        // position is final so the click listener can read the member at that index when the tap
        // happens.
        holder.btn_tg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(issend){
                    issend=false;
                    goToRnzhenTask(list.get(position).getUser_id(),position);
                }

            }

        });
        return convertView;
    }
    /**
     * 审核通过
     */
    private void goToRnzhenTask(String userid,final int position){
        // The member object is taken before the request so the success path can remove it with
        // List.remove(Object), which matches by equals. A position index could point elsewhere by
        // the time the reply arrives.
        final MyMemberistInfo member=list.get(position);
        // The TypeToken tells VolleyUtil to parse the reply into a DataResult.
        Type type=new TypeToken<DataResult>(){}.getType();
        Map<String, String> paramsMap = new HashMap<String, String>();
        // mn picks the server method. resid and token come from LoginUtil and identify the
        // logged-in session.
        paramsMap.put("mn", ApiConfig.SellerAuditUserVip);
        paramsMap.put("vsion", ApiConfig.vsion);
        paramsMap.put("pkey", ApiConfig.pkey);
        paramsMap.put("resid", LoginUtil.getResid());
        paramsMap.put("token", LoginUtil.getToken());
        paramsMap.put("userid", userid);
        paramsMap.put("checktype", checktype);
        String url = ApiConfig.getURL();
        System.out.println("url--2---->" + url);
        VolleyUtil.postObjectApi(url, paramsMap,type, new ResponseListener<DataResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared first so a failed request does not leave every approve button disabled.
                issend=true;
                // With no network only the offline message is shown. Otherwise the text is built
                // from the HTTP status and the error message.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show("无可用网络连接，请设置好网路后刷新");
                } else {
                    String errorMessage ="";
                    // Example: status 500 with message "timeout" gives the status text followed by
                    // the reason text "timeout".
                    if(error!=null&&error.networkResponse!=null){
                        errorMessage=error.networkResponse.statusCode+"错误！";
                    }
                    if(error!=null&&error.getMessage()!=null){
                        // When both are present this is added to the status-code text.
                        errorMessage+=" 原因："+error.getMessage().toString().trim();
                    }
                    // Neither a status nor a message was present, so the generic load-error text
                    // is shown.
                    if(errorMessage.equals("")){
                        errorMessage="加载错误！";				}
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onResponse(DataResult response) {
                issend=true;
                if(response!=null){
                    String code=response.getRescode();
                    String msg=response.getMsg();
                    // Only "00" changes the list. Any other code just shows the server's msg, and
                    // the member stays in the list.
                    if(code.equals("00")){
                        // Removes the member tapped, even if the list changed while the request
                        // was pending.
                        list.remove(member);
                        notifyDataSetChanged();
                        ToastUtils.show(msg);
                    }else{
                        ToastUtils.show(msg);
                    }
                }
            }
        });
    }
    /**
     * Groups the row's views for one getView call.
     */
    public class ViewHolder{
        TextView text_dsh_name,text_dsh_phone,text_dsh_hyh,btn_tg;
        RoundImageView image_tou;
    }
}
