/*
 * Opens a route to a stored destination in an external map app. Subclasses fill lat, lng and
 * addr_name, then call invokingGD. It builds a route URI from those fields and starts it only if
 * the app's package is reported installed, otherwise it shows a toast. The layout and init hooks
 * here are empty.
 */
package com.dranobex.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.base.utils.AppUtil;
import com.example.base.utils.MyLog;

/**
 * 地图跳转基类
 */
public class MapBaseAct extends BaseAct {


    /**
     * Read only by invokingGD, which concatenates these strings as they stand into the URI query.
     */
    public String lat;
    public String lng;
    public String addr_name;


    /**
     * 调用高德地图
     */
    public void invokingGD() {
        MyLog.e("lat:"+lat+"        lng:"+lng +"          addr_name"+addr_name);
        try {
            Uri uri = Uri.parse("androidamap://route?sourceApplication={品租}&dlat=" + lat + "&dlon=" + lng + "&dname=" + addr_name + "&dev=0&m=0&t=0");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The install check chooses between launching and the toast. Any exception from
            // parsing or starting is only logged below.
            boolean installByread = AppUtil.isInstallByread("com.autonavi.minimap");
            if (installByread) {
                startActivity(intent);
                Log.e("GasStation", "高德地图客户端已经安装");
            } else {
                Toast.makeText(MapBaseAct.this, "没有安装高德地图客户端", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            MyLog.e(e.getMessage());
        }

    }

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
