/*
 * Holds a parsed version-check response: the latest version number, download URL, title, notes,
 * force flag and per-version stop entries.
 */
package com.example.base.update;

import com.example.base.bean.HttpResult;

import java.util.List;

public class VersionResult extends HttpResult {
    public VersionData data;


    public class VersionData {
        public String description;
        public int version;
        public String download_url;// 版本更新
        public String title;
        /**
         * VersionUpdateTipDialog compares this only with 1, so any other value acts as an ordinary
         * update.
         */
        public int is_update;// 1 强制更新  0 普通升级
        public List<String> update_desc;
        public List<String> force_update;
        public List<AppStopBean> app_stop;
        public String is_new;
    }

    public class AppStopBean {
        public String desc;//app停止服务按钮描述
        public int version;//版本号
    }
}
