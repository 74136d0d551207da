/*
 * Lists frozen members and lets the seller restore each one. Each row shows photo, name, member
 * number and phone, plus a restore button. A tap posts a SellerModifyVipInfo request that carries
 * the member's user id, current balance state and break note, and vipstate "1". When the reply
 * code is "00" that member is dropped from the shared list and the rows are redrawn. The private
 * issend flag allows only one request at a time across all rows. Both callbacks reset it.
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

public class DongjieAdapter extends BaseAdapter{

    Context mcontext;
    LayoutInflater inflater;
    List<MyMemberistInfo> list=new ArrayList<MyMemberistInfo>();
    TextView text_dj_name,text_dj_phone,text_dj_hyh,btn_hf;
    RoundImageView image_tou;
    /**
     * Shared ImageLoader instance; the caller sets the public options used for each photo.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions options;
    /**
     * Cleared when a restore starts and set back to true in both callbacks. Taps on any row in
     * between are ignored.
     */
    private boolean issend=true;
    public DongjieAdapter(Context context,List<MyMemberistInfo>lists){
        mcontext=context;
        this.list=lists;
        inflater=LayoutInflater.from(mcontext);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null rather than the member, so callers cannot get row data through getItem.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View recycledView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call; recycledView is unused and the holder is not stored
        // as a tag.
        View convertView = inflater.inflate(R.layout.iterm_dongjie,  null);
        text_dj_name=(TextView)convertView.findViewById(R.id.text_dj_name);
        text_dj_phone=(TextView)convertView.findViewById(R.id.text_dj_phone);
        text_dj_hyh=(TextView)convertView.findViewById(R.id.text_dj_hyh);
        image_tou=(RoundImageView)convertView.findViewById(R.id.imageView);
        btn_hf=(TextView)convertView.findViewById(R.id.text_hf);
        holder.btn_hf=btn_hf;
        holder.image_tou=image_tou;
        holder.text_dj_hyh=text_dj_hyh;
        holder.text_dj_name=text_dj_name;
        holder.text_dj_phone=text_dj_phone;

        // The photo URL is ApiConfig.url_ban with the member's photo path appended.
        imageLoader.displayImage(ApiConfig.url_ban+list.get(position).getUser_photo(), holder.image_tou, options);
        holder.text_dj_name.setText(list.get(position).getVip_truename());
        holder.text_dj_hyh.setText("会员号:"+list.get(position).getVip_number());
        holder.text_dj_phone.setText("手机号:"+list.get(position).getVip_phone());
        holder.btn_hf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //恢复会员
                if(issend){
                    issend=false;
                    // The member's current balance state and break note are sent back as they are,
                    // with vipstate "1" as the requested state.
                    goToXiugaiTask(list.get(position).getUser_id(),list.get(position).getVip_balancestate(),list.get(position).getVip_breaknote(),"1",position);
                }

            }

        });
        return convertView;
    }
    /**
     * 修改会员信息
     */
    private void goToXiugaiTask(String userid,String yuetype,String breaknote,String vipstate,final int position){
        // The member is taken now so that, on success, List.remove(Object) drops this entry by
        // equals, not whatever now sits at position.
        final MyMemberistInfo member=list.get(position);
        // Tells VolleyUtil to parse the reply as a DataResult.
        Type type=new TypeToken<DataResult>(){}.getType();
        Map<String, String> paramsMap = new HashMap<String, String>();
        // mn names the server method. resid and token from LoginUtil identify the session.
        paramsMap.put("mn", ApiConfig.SellerModifyVipInfo);
        paramsMap.put("vsion", ApiConfig.vsion);
        paramsMap.put("pkey", ApiConfig.pkey);
        paramsMap.put("resid", LoginUtil.getResid());
        paramsMap.put("token", LoginUtil.getToken());
        paramsMap.put("userid", userid);
        paramsMap.put("yuetype", yuetype);
        paramsMap.put("breaknote", breaknote);
        paramsMap.put("vipstate", vipstate);
        String url = ApiConfig.getURL();
        System.out.println("url--2---->" + url);
        VolleyUtil.postObjectApi(url, paramsMap,type, new ResponseListener<DataResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reset before anything else so an error never leaves restore taps blocked.
                issend=true;
                // Offline shows a fixed message. Otherwise the toast text is built from the status
                // code and the error message.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show("无可用网络连接，请设置好网路后刷新！");
                } else {
                    String errorMessage ="";
                    // Example: status 404 with no message gives just the status text, "404"
                    // followed by the error suffix.
                    if(error!=null&&error.networkResponse!=null){
                        errorMessage=error.networkResponse.statusCode+"错误！";
                    }
                    if(error!=null&&error.getMessage()!=null){
                        // Appended to any status-code text set above.
                        errorMessage+=" 原因："+error.getMessage().toString().trim();
                    }
                    // Neither piece was present, so the generic load-error text is shown.
                    if(errorMessage.equals("")){
                        errorMessage="加载错误！";				}
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onResponse(DataResult response) {
                // Reset on every reply, success or not, before the code is checked.
                issend=true;
                if(response!=null){
                    String code=response.getRescode();
                    String msg=response.getMsg();
                    // Any code other than "00" only shows msg and leaves the list as it is.
                    if(code.equals("00")){
                        // The member tapped goes, wherever the list has moved it since.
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
     * Holds the row's views for a single getView call.
     */
    public class ViewHolder{
        TextView text_dj_name,text_dj_phone,text_dj_hyh,btn_hf;
        RoundImageView image_tou;
    }
}
