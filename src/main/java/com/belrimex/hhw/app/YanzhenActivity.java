/*
 * Lets a user type a 19-digit code on an on-screen keypad, or scan one, to look up a matching
 * order on the server and then confirm it. Digit and delete clicks keep yzmlist and yzmstring in
 * step, and the entry field shows the string. Tapping verify with exactly 19 digits, or returning
 * from CaptureActivity with RESULT_SCANNED, stores the code in ckcode and calls goToGetMylistTask.
 * A successful lookup saves the order in orderInfo, builds and shows a full-screen popup, then
 * fills it through setPopDetial. The popup's confirm view posts ckcode through goToYanZhenTask.
 * Either request answered with rescode "01" opens Registactivity.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.DingdanDetialinfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that looks up an order from a typed or scanned code and confirms it. All state lives in
 * instance fields and is only changed from click and network callbacks.
 */
public class YanzhenActivity extends BaseActivity {

    Button btn_0;
    Button btn_1;
    Button btn_2;
    Button btn_3;
    Button btn_4;
    Button btn_5;
    Button btn_6;
    Button btn_7;
    Button btn_8;
    Button btn_9;
    Button btn_yz;
    ImageView img_del;
    TextView edit;
    /**
     * The digits typed so far as one string, always rebuilt or appended together with yzmlist, so
     * both hold the same digits in the same order.
     */
    String yzmstring = "";
    /**
     * One entry per typed digit. Its size is what the 19-digit cap and the verify check read, and
     * delete uses it to rebuild yzmstring without the last digit.
     */
    List<String>yzmlist=new ArrayList<String>();
    Button titlebar_right;
    /**
     * This is the request code passed to CaptureActivity.
     */
    int YAN_ZHENG = 10;
    /**
     * The code most recently sent for lookup, from the keypad or the scanner. The popup's confirm
     * action posts this value.
     */
    String ckcode="";
    /**
     * Rebuilt by initmPopupWindowView on every successful lookup. The confirm callback dismisses
     * it, and so does the cancel view.
     */
    private PopupWindow popupwindow;
    /**
     * Views inside the popup layout. They are assigned only in initmPopupWindowView, so
     * setPopDetial can only run after that call.
     */
    TextView text_name,text_phone,text_hyh,text_ddh,text_xd_time,text_sy_time,text_zt,text_lx,text_num,text_je,text_qx,text_qd;
    ImageView image_result,image_tx;
    /**
     * Order returned by the last successful lookup, read field by field in setPopDetial.
     */
    DingdanDetialinfo orderInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng);
        initview();
    }

    /**
     * Sets up the title bar with a visible right-hand scan button, finds the keypad views, and
     * routes every click to the shared onClickListener.
     */
    private void initview() {
        setName("订单验证");
        setBack(null);
        titlebar_right = (Button) findViewById(R.id.titlebar_right);
        titlebar_right.setVisibility(View.VISIBLE);
        titlebar_right.setBackgroundResource(R.drawable.hyyz_ewm);
        titlebar_right.setText("扫码");

        btn_0 = (Button)findViewById(R.id.btn_0);
        btn_1 = (Button)findViewById(R.id.btn_1);
        btn_2 = (Button)findViewById(R.id.btn_2);
        btn_3 = (Button)findViewById(R.id.btn_3);
        btn_4 = (Button)findViewById(R.id.btn_4);
        btn_5 = (Button)findViewById(R.id.btn_5);
        btn_6 = (Button)findViewById(R.id.btn_6);
        btn_7 = (Button)findViewById(R.id.btn_7);
        btn_8 = (Button)findViewById(R.id.btn_8);
        btn_9 = (Button)findViewById(R.id.btn_9);
        btn_yz = (Button)findViewById(R.id.btn_yz);
        img_del =(ImageView)findViewById(R.id.image_del) ;
        edit=(TextView)findViewById(R.id.edit);

        btn_0.setOnClickListener(onClickListener);
        btn_1.setOnClickListener(onClickListener);
        btn_2.setOnClickListener(onClickListener);
        btn_3.setOnClickListener(onClickListener);
        btn_4.setOnClickListener(onClickListener);
        btn_5.setOnClickListener(onClickListener);
        btn_6.setOnClickListener(onClickListener);
        btn_7.setOnClickListener(onClickListener);
        btn_8.setOnClickListener(onClickListener);
        btn_9.setOnClickListener(onClickListener);
        btn_yz.setOnClickListener(onClickListener);
        img_del.setOnClickListener(onClickListener);
        titlebar_right.setOnClickListener(onClickListener);

    }

    /**
     * A single listener for all keypad, delete, verify and scan views, dispatching on the clicked
     * view's id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {


                // Each digit case appends to both yzmstring and yzmlist only while fewer than 19
                // digits are held. For example, the 20th press leaves both unchanged and the
                // display stays at 19 digits.
                case R.id.btn_1:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "1";
                    yzmlist.add("1");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_2:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "2";
                    yzmlist.add("2");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_3:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "3";
                    yzmlist.add("3");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_4:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "4";
                    yzmlist.add("4");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_5:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "5";
                    yzmlist.add("5");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_6:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "6";
                    yzmlist.add("6");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_7:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "7";
                    yzmlist.add("7");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_8:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "8";
                    yzmlist.add("8");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_9:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "9";
                    yzmlist.add("9");
                    edit.setText(yzmstring);
                    }
                    break;
                case R.id.btn_0:
                    if(yzmlist.size()<19)
                    {
                        yzmstring += "0";
                    yzmlist.add("0");
                    edit.setText(yzmstring);
                    }
                    break;
                // Delete rebuilds yzmstring from every list entry except the last, then drops that
                // entry. For example, [1,2,3] gives count 3, the loop joins indexes 0 and 1 into
                // "12", and index 2 is removed. With one digit left, the field shows the prompt
                // text instead. With none, only yzmstring is reset to empty.
                case R.id.image_del:
                    int count=yzmlist.size();
                    System.out.println("list--->"+yzmlist);
                    yzmstring="";
                    if (count-1==0)
                    {
                        edit.setText("请输入会员验证码");
                        yzmlist.remove(count - 1);
                    }else if (count-1>0)
                    {
                            for (int i = 0; i < count - 1; i++)
                            {
                                yzmstring +=yzmlist.get(i);
                                System.out.println("listinfo--->"+yzmlist.get(i));
                            }
                            edit.setText(yzmstring);
                            yzmlist.remove(count - 1);
                    }
                    break;
                case R.id.btn_yz:
                    // Only a full 19-digit entry is sent. Storing it in ckcode first lets the popup's
                    // confirm button send the same code later.
                    if (yzmlist.size()==19)
                    {
                         ckcode = yzmstring;
                        goToGetMylistTask(yzmstring);
                    }else {
                        ToastUtils.show("验证码位数错误");
                    }
                    break;
                // Opens the scanner with request code YAN_ZHENG. The result comes back through
                // onActivityResult.
                case R.id.titlebar_right:
                    Intent intent=new Intent();
                    intent.setClass(YanzhenActivity.this, CaptureActivity.class);
                    startActivityForResult(intent,YAN_ZHENG);
                    break;
            }
        }
    };

    /**
     * Reacts only when the result code equals CaptureActivity.RESULT_SCANNED. It does not check
     * the request code. The scanned text is read from the "string" extra and looked up the same
     * way as a typed code, but without the 19-digit check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描二维码
        if (resultCode == CaptureActivity.RESULT_SCANNED) {
             ckcode =data.getStringExtra("string");
            goToGetMylistTask(ckcode);
        }
    }

    /**
     * Inflates the popup layout at full screen, then binds its text and image views to the fields
     * that setPopDetial fills. The confirm view posts ckcode, and the cancel view closes the
     * popup.
     */
    protected void initmPopupWindowView() {
        // 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(R.layout.pop_yanzheng, null,
                true);
        // 创建全屏的PopupWindow实例
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         text_name=(TextView)customView.findViewById(R.id.text_name);
         text_phone=(TextView)customView.findViewById(R.id.text_phone);
         text_hyh=(TextView)customView.findViewById(R.id.text_hyh);
         text_ddh=(TextView)customView.findViewById(R.id.text_ddh);
         text_xd_time=(TextView)customView.findViewById(R.id.text_xd_time);
         text_sy_time=(TextView)customView.findViewById(R.id.text_sy_time);
         text_zt=(TextView)customView.findViewById(R.id.text_ysy);
         text_lx=(TextView)customView.findViewById(R.id.text_lx);
        text_num=(TextView)customView.findViewById(R.id.text_num);
        text_je=(TextView)customView.findViewById(R.id.text_money);
        text_qx=(TextView)customView.findViewById(R.id.text_qx);
        text_qd=(TextView)customView.findViewById(R.id.text_qd);
        image_result=(ImageView)customView.findViewById(R.id.image_result);
        image_tx=(ImageView)customView.findViewById(R.id.image_tx);
        text_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // This confirms whatever ckcode held when the popup was built. That is the last
             // looked-up code from either the keypad or the scanner.
             goToYanZhenTask(ckcode);
            }
        });
        text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });
    }

    /**
     * 确认验证
     */
    private void goToYanZhenTask(String ckcode) {
        // Raw DataResult type: this call reads only the result code and message, not a data
        // payload.
        final Type classtype = new TypeToken<DataResult>() {}.getType();
        // Every value goes into the POST body as a form parameter. The method name, version and
        // key come from ApiConfig, and the token and resid come from LoginUtil.
        Map<String, String> param = new HashMap<String, String>();
        param.put("mn", ApiConfig.SellerCheckVouNumber);
        param.put("vsion", ApiConfig.vsion);
        param.put("pkey", ApiConfig.pkey);
        param.put("token", LoginUtil.getToken());
        param.put("resid", LoginUtil.getResid());
        param.put("ckcode",ckcode);
        String url = ApiConfig.getURL();
        // Results arrive in the ResponseListener callbacks. A rescode of "00" closes the popup,
        // "01" shows the message and opens Registactivity, and any other code only shows the
        // message.
        VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no network, a fixed hint is shown. Otherwise the toast is built from the
                // HTTP status and the error message.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.hint_NoNetwork));
                } else {
                    // For example, status 500 with message "timeout" gives "500错误！ 原因：timeout".
                    // When neither part is present, msg stays empty and the fallback text is
                    // shown.
                    String msg = "";
                    if (error != null && error.networkResponse != null) {
                        msg = error.networkResponse.statusCode + "错误！";
                    }
                    // A non-null error message is added after the status-code text, so both show.
                    if (error != null && error.getMessage() != null) {
                        msg += " 原因：" + error.getMessage().toString().trim();
                    }
                    if (msg.equals("")) {
                        msg = "加载错误！";
                    }
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onResponse(DataResult response) {
                // A null response is ignored without any toast. getRescode is then compared
                // directly, so this branch relies on rescode being non-null.
                if (response != null) {
                    String status = response.getRescode();
                    String msg = response.getMsg();
                    if (status.equals("00")) {
                        ToastUtils.show("验证成功");
                        popupwindow.dismiss();
                    } else if (status.equals("01")) {
                        ToastUtils.show(msg);
                        Intent intent = new Intent();
                        intent.setClass(YanzhenActivity.this, Registactivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            }
        });
    }

    /**
     * 获取订单
     */
    private void goToGetMylistTask(String ckcode) {
        // Typed as DataResult<DingdanDetialinfo> so that getData returns the order already parsed
        // into the details object.
        Type classtype = new TypeToken<DataResult<DingdanDetialinfo>>() {}.getType();
        // Every parameter is joined into the query string by plain concatenation. The code is
        // appended as it was typed or scanned, with no URL encoding.
        String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetVoucherInfoByNumber + "&vsion=" + ApiConfig.vsion +
                "&pkey=" + ApiConfig.pkey + "&resid=" + LoginUtil.getResid() + "&token=" + LoginUtil.getToken() + "&ckcode=" + ckcode;
        // Shows the code being looked up as a toast before the request is sent.
        ToastUtils.show(ckcode);
        // Sends a GET request. The error handling below matches goToYanZhenTask, building the
        // message from the HTTP status and the error text.
        VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult<DingdanDetialinfo>>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.hint_NoNetwork));
                } else {
                    String msg = "";
                    if (error != null && error.networkResponse != null) {
                        msg = error.networkResponse.statusCode + "错误！";
                    }
                    if (error != null && error.getMessage() != null) {
                        msg += " 原因：" + error.getMessage().toString().trim();
                    }
                    if (msg.equals("")) {
                        msg = "加载错误！";
                    }
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onResponse(DataResult<DingdanDetialinfo> response) {
                if (response != null) {
                    String status = response.getRescode();
                    String msg = response.getMsg();
                    // On success the order is stored first, then the popup is built and shown
                    // centered, using the entry field only to reach the window. setPopDetial must
                    // come after initmPopupWindowView, because that call assigns the popup's
                    // views. Each success builds a new popup.
                    if (status.equals("00")) {

                            orderInfo = response.getData();
                        initmPopupWindowView();
                        popupwindow.showAtLocation(edit, Gravity.CENTER, 0, 0);
                    setPopDetial();
                    } else if (status.equals("01")) {
                        ToastUtils.show(msg);
                        Intent intent = new Intent();
                        intent.setClass(YanzhenActivity.this, Registactivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            }
        });

    }

    /**
     * Copies orderInfo into the popup views. Status and booking-type codes are turned into display
     * labels, and any value not matched below leaves its label empty.
     */
    private void setPopDetial() {
        text_name.setText(orderInfo.getUser_truename());
        text_phone.setText(orderInfo.getUser_phone());
        // An empty vip number picks the non-member icon, a blank number and the zfcg result image.
        // Any other value shows the number with the member icon and the yycg image.
        if (orderInfo.getVip_number().equals(""))
        {
            image_tx.setImageResource(R.drawable.hyxq_hy_h);
            text_hyh.setText("");
            image_result.setImageResource(R.drawable.zfcg);
        }else {
            image_tx.setImageResource(R.drawable.hyxq_hy);
            text_hyh.setText(orderInfo.getVip_number());
            image_result.setImageResource(R.drawable.yycg);
        }
        text_ddh.setText(orderInfo.getOrder_id());
        text_xd_time.setText(orderInfo.getOrder_createtime());
        // Usage time is shown as date, a space, then begin-end. For example, "2024-05-01", "09:00"
        // and "10:00" give "2024-05-01 09:00-10:00".
        text_sy_time.setText(orderInfo.getCourse_date()+" "+orderInfo.getCourse_begintime()+"-"+orderInfo.getCourse_endtime());


        // Only states "0", "1", "2", "6" and "7" have labels. Any other value, such as "3", sets
        // the status view to an empty string.
        String orderState=orderInfo.getOrder_state();
        String zt="";
        if (orderState.equals("0")) {
            zt="已取消";
        }else if (orderState.equals("1"))
        {
            zt="下单成功(待支付)";
        }else if (orderState.equals("2")) {
            zt="预约成功";
        }else if (orderState.equals("6"))
        {
            zt="已使用";
        }else if (orderState.equals("7"))
        {
            zt="已过期";
        }
        text_zt.setText(zt);


        // The type label depends on both the booking type and parent_id. For example, type "1"
        // with parent "11" gives 半场, but type "1" with parent "10" matches no branch and leaves
        // the label empty.
        String type=orderInfo.getOrder_ydtype();
        String typeName = "";
        if (type.equals("0")) {
            if (orderInfo.getParent_id().equals("10")) {
                typeName = "包场";
            } else if (orderInfo.getParent_id().equals("11")) {
                typeName = "全场";
            } else if (orderInfo.getParent_id().equals("16")) {
                typeName = "散客";
            } else if (orderInfo.getParent_id().equals("15")||orderInfo.getParent_id().equals("17")) {
                typeName = "一对一";
            }
        } else if (type.equals("1")) {
            if (orderInfo.getParent_id().equals("11")) {
                typeName = "半场";
            } else if (orderInfo.getParent_id().equals("16")) {
                typeName = "散客";
            }
        } else if (type.equals("2")) {
            if (orderInfo.getParent_id().equals("10")) {
                typeName = "散队";
            } else if (orderInfo.getParent_id().equals("11")) {
                typeName = "散客";
            } else if (orderInfo.getParent_id().equals("15")||orderInfo.getParent_id().equals("17")) {
                typeName = "一对多";
            } else if (orderInfo.getParent_id().equals("16")) {
                typeName = "散客";
            }
        }
        // The type line is the category name, then the space name, then the label, joined with no
        // separators.
        text_lx.setText(orderInfo.getCate_name()+orderInfo.getSpace_name()+typeName);
        text_num.setText(orderInfo.getOrder_num());
        // The total price is shown with the 元 unit appended directly after it.
        text_je.setText(orderInfo.getOrder_totleprice()+"元");
    }
}
