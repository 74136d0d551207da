/*
 * Hosts three tabs as fragments in R.id.content and loads seller data for them. Each tab fragment
 * is created and added on its first selection and is only hidden or shown after that. The chosen
 * index is written to the static ApiConfig.tab so that onResume reselects it when the activity
 * returns. Two GET requests built from LoginUtil's resid and token fetch the space list and the
 * seller info. On rescode "00" they pass the data to static methods of FragmentMyChangGuan and
 * FragmentMyNewsInfo, and on "01" they toast and open Registactivity. onCreate starts the list
 * request, while the first tab is chosen only later, in onResume.
 */
package com.belrimex.hhw.app;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.fragment.FragmentMemberList;
import com.belrimex.fragment.FragmentMyChangGuan;
import com.belrimex.fragment.FragmentMyNewsInfo;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyChangguanInfo;
import com.belrimex.parking.bean.MyFieldInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainActivity extends BaseActivity
{

    /**
     * Framework FragmentManager from getFragmentManager(), used for every tab transaction.
     */
    private FragmentManager manager;

    ImageView first, second, third;// tab页的按钮
    /**
     * The three fragment fields stay null until their tab is first selected; setTabSelection and
     * hideFragments test for null to decide whether to add, show or skip.
     */
    private FragmentMemberList memberListFragment;// 会员列表
    private FragmentMyChangGuan changguanFragment;// 我的场馆
    private FragmentMyNewsInfo newsInfoFragment;// MyNews

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Must be set before onResume calls setTabSelection, which begins its transaction on it.
        manager = getFragmentManager();
        initview();
        goToGetMyTask();

    }

    public void initview()
    {
        first = (ImageView) findViewById(R.id.text_first);
        second = (ImageView) findViewById(R.id.text_second);
        third = (ImageView) findViewById(R.id.text_thrid);

        first.setOnClickListener(onClickListener);
        second.setOnClickListener(onClickListener);
        third.setOnClickListener(onClickListener);

    }

    /**
     * Built in a field initializer, so it already exists when initview assigns it to the three
     * buttons.
     */
    View.OnClickListener onClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            int id = view.getId();
            switch (id)
            {
                // The first tab switches without a request; each of the other two starts a fresh
                // request on every tap.
                case R.id.text_first: // 我的场馆
                    setTabSelection(0);
                    ApiConfig.tab = 0;
                    break;
                case R.id.text_second: // 会员列表
                    // Besides showing index 1, this tab refetches the space list through
                    // goToGetMyTask.
                    setTabSelection(1);
                    ApiConfig.tab = 1;
                    goToGetMyTask();
                    break;
                case R.id.text_thrid: // 商家信息
                    setTabSelection(2);
                    ApiConfig.tab = 2;
                    goToGetInfoTask();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hides every created fragment, then adds the chosen one if it is new or shows it if not, all
     * in one transaction. The chosen button gets its *_l drawable and the other two get *_h. An
     * index outside 0..2 hides everything and changes no button.
     */
    @SuppressLint("CommitTransaction")
    private void setTabSelection(int i)
    {
        FragmentTransaction ft = manager.beginTransaction();
        hideFragments(ft);
        System.out.println("i-----?" + i);
        switch (i)
        {

            case 0: // 我的场馆
                if (changguanFragment == null)
                {
                    changguanFragment = new FragmentMyChangGuan();
                    ft.add(R.id.content, changguanFragment);
                }
                else
                {
                    System.out.println("changguanFragment-----?" + i);
                    ft.show(changguanFragment);
                }
                first.setBackgroundResource(R.drawable.wdcg_l);
                second.setBackgroundResource(R.drawable.hylb_h);
                third.setBackgroundResource(R.drawable.sjxx_h);
                break;

            case 1: // 会员列表
                if (memberListFragment == null)
                {
                    memberListFragment = new FragmentMemberList();
                    ft.add(R.id.content, memberListFragment);
                }
                else
                {
                    System.out.println("memberListFragment-----?" + i);
                    ft.show(memberListFragment);
                }
                second.setBackgroundResource(R.drawable.hylb_l);
                first.setBackgroundResource(R.drawable.wdcg_h);
                third.setBackgroundResource(R.drawable.sjxx_h);
                break;

            case 2:
                if (newsInfoFragment == null)
                {
                    newsInfoFragment = new FragmentMyNewsInfo();
                    ft.add(R.id.content, newsInfoFragment);
                }
                else
                {
                    System.out.println("newsInfoFragment-----?" + i);
                    ft.show(newsInfoFragment);
                }
                third.setBackgroundResource(R.drawable.sjxx_l);
                first.setBackgroundResource(R.drawable.wdcg_h);
                second.setBackgroundResource(R.drawable.hylb_h);
                break;
            default:
                break;
        }
        // The hide, add and show steps all take effect together at this commit.
        ft.commit();
    }

    /**
     * Null fragments are skipped because a tab never selected has nothing in the container to
     * hide.
     */
    private void hideFragments(FragmentTransaction ft)
    {
        if (memberListFragment != null)
        {
            ft.hide(memberListFragment);
        }
        if (changguanFragment != null)
        {
            ft.hide(changguanFragment);
        }
        if (newsInfoFragment != null)
        {
            ft.hide(newsInfoFragment);
        }
    }

    /**
     * 获取商家信息
     */
    private void goToGetInfoTask()
    {
        // The anonymous TypeToken subclass keeps the generic argument, so the response parses into
        // DataResult<MyChangguanInfo>.
        Type classtype = new TypeToken<DataResult<MyChangguanInfo>>()
        {
        }.getType();

        // The query string is built by concatenation, so resid and token go out exactly as
        // LoginUtil returns them, without URL encoding.
        final String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerInfoByToken + "&vsion="
                + ApiConfig.vsion + "&pkey=" + ApiConfig.pkey + "&resid=" + LoginUtil.getResid() + "&token="
                + LoginUtil.getToken();

        System.out.println("url--2---->" + url);

        VolleyUtil.getObjectApi(url, classtype, true,
                new ResponseListener<DataResult<MyChangguanInfo>>()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // No network shows the resource hint and stops. Otherwise status code and
                        // message are joined, e.g. a 404 with no message gives "404错误！", and
                        // "加载错误！" covers an error with neither.
                        if (!NetworkUtils.isNetworkAvailable())
                        {
                            ToastUtils.show(getString(R.string.hint_NoNetwork));
                            return;
                        }
                        String msg = "";
                        if (error != null && error.networkResponse != null)
                            msg = error.networkResponse.statusCode + "错误！";
                        if (error != null && error.getMessage() != null)
                            msg += " 原因：" + error.getMessage().toString().trim();
                        if (msg.equals(""))
                            msg = "加载错误！";
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onResponse(DataResult<MyChangguanInfo> response)
                    {
                        if (response != null)
                        {
                            String status, msg;

                            status = response.getRescode();
                            msg = response.getMsg();

                            // "00" with null data changes nothing; "01" both toasts and opens
                            // Registactivity; any other code only toasts.
                            if (status.equals("00"))
                            {
                                // dataChange is static, so the data reaches FragmentMyNewsInfo
                                // through a class call, not through the newsInfoFragment field.
                                if (response.getData() != null)
                                    FragmentMyNewsInfo.dataChange(response.getData());
                            }
                            else if (status.equals("01"))
                            {
                                ToastUtils.show(msg);
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, Registactivity.class);
                                startActivity(intent);
                            }
                            else
                            {
                                ToastUtils.show(msg);
                            }

                        }
                    }
                });
    }

    /**
     * 获取场馆列表
     */
    private void goToGetMyTask()
    {
        Type classtype = new TypeToken<DataResult<List<MyFieldInfo>>>()
        {
        }.getType();

        final String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerSpaceList + "&vsion="
                + ApiConfig.vsion + "&pkey=" + ApiConfig.pkey + "&resid=" + LoginUtil.getResid() + "&token="
                + LoginUtil.getToken();

        System.out.println("url--2---->" + url);

        // Unlike goToGetInfoTask, this request shows the loading dialog, and both callbacks
        // dismiss it first.
        getlDialog().show();
        VolleyUtil.getObjectApi(url, classtype, true,
                new ResponseListener<DataResult<List<MyFieldInfo>>>()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        getlDialog().dismiss();
                        if (!NetworkUtils.isNetworkAvailable())
                        {
                            ToastUtils.show(getString(R.string.hint_NoNetwork));
                            return;
                        }
                        String msg = "";
                        if (error != null && error.networkResponse != null)
                            msg = error.networkResponse.statusCode + "错误！";
                        if (error != null && error.getMessage() != null)
                            msg += " 原因：" + error.getMessage().toString().trim();
                        if (msg.equals(""))
                            msg = "加载错误！";
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onResponse(DataResult<List<MyFieldInfo>> response)

                    {
                        getlDialog().dismiss();
                        if (response != null)
                        {
                            String status, msg;

                            status = response.getRescode();
                            msg = response.getMsg();

                            if (status.equals("00"))
                            {
                                // A null or empty list leaves FragmentMyChangGuan untouched by
                                // this response.
                                if (response.getData() != null && response.getData().size() != 0)
                                    FragmentMyChangGuan.datachange(response.getData(), MainActivity.this);
                            }
                            else if (status.equals("01"))
                            {
                                ToastUtils.show(msg);
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, Registactivity.class);
                                startActivity(intent);

                            }
                            else
                            {
                                ToastUtils.show(msg);
                            }

                        }
                    }
                });
    }

    /**
     * Runs after onCreate and on every return to this activity, so the tab is reapplied each time.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // An empty value restores the tab from ApiConfig.tab, and a stored value outside 0..2
        // selects nothing. Any other value forces index 1 once and is then cleared, so later
        // resumes use the stored tab again.
        if (LoginUtil.getIsTongzhi().equals(""))
        {
            if (ApiConfig.tab == 0)
                setTabSelection(0);
            else if (ApiConfig.tab == 1)
                setTabSelection(1);
            else if (ApiConfig.tab == 2)
                setTabSelection(2);
        }
        else
        {
            setTabSelection(1);
            ApiConfig.tab = 1;
            LoginUtil.saveIsTongzhi("");
        }

    }

}
